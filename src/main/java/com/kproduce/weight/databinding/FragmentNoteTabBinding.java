/*
 * Holds typed references to three views of a note-tab screen: a RecyclerView, a floating action
 * button and a LinearLayout. All three are final and are set once by the constructor, from a
 * subclass that has already located them in the inflated view tree.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNoteTabBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNote;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddNote;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  protected FragmentNoteTabBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvNote, com.google.android.material.floatingactionbutton.FloatingActionButton fabAddNote, android.widget.LinearLayout llNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNote = rvNote;
    this.fabAddNote = fabAddNote;
    this.llNoData = llNoData;
  }
}
