/*
 * Holds the home screen's views and two included toolbar bindings. The single constructor stores
 * each reference once, so subclasses expose them as final public fields. Besides plain views, two
 * fields hold whole child bindings, whose lifecycle and rebinds the subclass ties to this binding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddHome;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAiCamera;
    @NonNull
    public final android.widget.FrameLayout flAiCamera;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListHome;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final View viewStatusBar1;
    /**
     * This is the child binding of an included layout, not a view. The views inside that layout
     * are reached through the child's own fields.
     */
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeToolbarBinding layoutHomeToolbar;
    @NonNull
    public final com.kproduce.weight.databinding.LayoutHomeToolbarWeightBinding layoutHomeToolbarWeight;

  /**
   * Values are stored in parameter order without checks. viewStatusBar and viewStatusBar1 share
   * the type View, so swapping them in a call still compiles but mixes them up.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBarLayout
      , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
      , com.google.android.material.floatingactionbutton.FloatingActionButton fabAddHome
      , com.google.android.material.floatingactionbutton.FloatingActionButton fabAiCamera
      , android.widget.FrameLayout flAiCamera
      , androidx.recyclerview.widget.RecyclerView rvListHome
      , androidx.core.widget.NestedScrollView nestedScrollView
      , View viewStatusBar
      , View viewStatusBar1
      , com.kproduce.weight.databinding.LayoutHomeToolbarBinding layoutHomeToolbar
      , com.kproduce.weight.databinding.LayoutHomeToolbarWeightBinding layoutHomeToolbarWeight
  ) {
    // ViewDataBinding sizes its table of field listeners from _localFieldCount. That table must
    // exist before onFieldChange can be reached.
    super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.fabAddHome = fabAddHome;
        this.fabAiCamera = fabAiCamera;
        this.flAiCamera = flAiCamera;
        this.rvListHome = rvListHome;
        this.nestedScrollView = nestedScrollView;
        this.viewStatusBar = viewStatusBar;
        this.viewStatusBar1 = viewStatusBar1;
        this.layoutHomeToolbar = layoutHomeToolbar;
        this.layoutHomeToolbarWeight = layoutHomeToolbarWeight;
  }
}
