/*
 * Holds the older home layout's views plus four child bindings for included layouts. Its single
 * constructor stores each given reference once in a public final field, to be filled by the
 * concrete subclass.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentHomeOldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddHome;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAiCamera;
    @NonNull
    public final android.widget.FrameLayout flAiCamera;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListHome;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    /**
     * Included-layout fields such as this one hold bindings, not views. The views inside them are
     * reached through the child's own fields.
     */
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeNodataBinding layoutHomeNodata;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeToolbarOldBinding layoutHomeToolbarOld;
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBinding layoutHomeToolbarWeightOld;
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBinding layoutHomeToolbarWeightNodata;

  /**
   * References are stored in parameter order without null checks. The two FloatingActionButton
   * parameters share a type, so swapping them still compiles but wires the wrong button.
   */
  public FragmentHomeOldBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.floatingactionbutton.FloatingActionButton fabAddHome
      , com.google.android.material.floatingactionbutton.FloatingActionButton fabAiCamera
      , android.widget.FrameLayout flAiCamera
      , androidx.recyclerview.widget.RecyclerView rvListHome
      , android.widget.LinearLayout linearLayout
      , com.kproduce.weight.databinding.LayoutHomeNodataBinding layoutHomeNodata
      , View viewStatusBar
      , com.kproduce.weight.databinding.LayoutHomeToolbarOldBinding layoutHomeToolbarOld
      , com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBinding layoutHomeToolbarWeightOld
      , com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBinding layoutHomeToolbarWeightNodata
  ) {
    // ViewDataBinding sizes its field-listener array from _localFieldCount. Java requires this
    // call before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
        this.fabAddHome = fabAddHome;
        this.fabAiCamera = fabAiCamera;
        this.flAiCamera = flAiCamera;
        this.rvListHome = rvListHome;
        this.linearLayout = linearLayout;
        this.layoutHomeNodata = layoutHomeNodata;
        this.viewStatusBar = viewStatusBar;
        this.layoutHomeToolbarOld = layoutHomeToolbarOld;
        this.layoutHomeToolbarWeightOld = layoutHomeToolbarWeightOld;
        this.layoutHomeToolbarWeightNodata = layoutHomeToolbarWeightNodata;
  }
}
