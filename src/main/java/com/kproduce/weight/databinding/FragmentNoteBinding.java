/*
 * Gives the note screen final references to its RecyclerView, two ImageViews, floating action
 * button, empty-state LinearLayout and a status bar View, filled once by a mapping subclass.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNoteBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNote;

  @NonNull
  public final android.widget.ImageView ivChangeTemplate;

  /**
   * A Material Components FloatingActionButton, so the Material library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddNote;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.view.View viewStatusBar;

  /**
   * Order matches the Impl's bindings[1] (rvNote) through bindings[6] (viewStatusBar).
   */
  protected FragmentNoteBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvNote, android.widget.ImageView ivChangeTemplate, com.google.android.material.floatingactionbutton.FloatingActionButton fabAddNote, android.widget.LinearLayout llNoData, android.widget.ImageView ivBack, android.view.View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNote = rvNote;
    this.ivChangeTemplate = ivChangeTemplate;
    this.fabAddNote = fabAddNote;
    this.llNoData = llNoData;
    this.ivBack = ivBack;
    this.viewStatusBar = viewStatusBar;
  }
}
