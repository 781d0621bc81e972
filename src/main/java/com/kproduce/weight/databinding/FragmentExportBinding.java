package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds one reference per id'd view in the export layout. Subclasses supply them from the mapped
 * bindings array.
 */
public abstract class FragmentExportBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.kproduce.weight.ui.widget.FlowLayout a;
    @NonNull
    public final android.widget.ImageView b;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout d;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout e;
    @NonNull
    public final android.widget.LinearLayout f;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout g;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout h;
    @NonNull
    public final android.widget.ProgressBar i;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView j;
    @NonNull
    public final com.kproduce.weight.widget.common.SegmentedControlWidget k;
    @NonNull
    public final com.kproduce.weight.widget.common.SelectView l;
    @NonNull
    public final android.widget.TextView m;
    @NonNull
    public final net.torrilor.roundview.RoundTextView n;
    @NonNull
    public final android.widget.TextView o;
    @NonNull
    public final android.widget.TextView p;
    @NonNull
    public final android.widget.TextView q;

  /**
   * Arguments must arrive in field order, not layout order. tvEndTime, tvProgressMsg,
   * tvProgressPercent and tvStartTime are all TextView, and four fields are RoundLinearLayout, so
   * a swapped argument still compiles and binds the wrong view.
   */
  public FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.kproduce.weight.ui.widget.FlowLayout flCategories
      , android.widget.ImageView ivEndClear
      , android.widget.ImageView ivStartClear
      , net.torrilor.roundview.RoundLinearLayout llEndTime
      , net.torrilor.roundview.RoundLinearLayout llFileCard
      , android.widget.LinearLayout llNoData
      , net.torrilor.roundview.RoundLinearLayout llProgress
      , net.torrilor.roundview.RoundLinearLayout llStartTime
      , android.widget.ProgressBar pbProgress
      , androidx.recyclerview.widget.RecyclerView rvExport
      , com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControlFormat
      , com.kproduce.weight.widget.common.SelectView svIncludeImage
      , android.widget.TextView tvEndTime
      , net.torrilor.roundview.RoundTextView tvExport
      , android.widget.TextView tvProgressMsg
      , android.widget.TextView tvProgressPercent
      , android.widget.TextView tvStartTime
  ) {
    // _localFieldCount sets how many observable fields the base class watches; the export binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
        this.a = flCategories;
        this.b = ivEndClear;
        this.c = ivStartClear;
        this.d = llEndTime;
        this.e = llFileCard;
        this.f = llNoData;
        this.g = llProgress;
        this.h = llStartTime;
        this.i = pbProgress;
        this.j = rvExport;
        this.k = segmentedControlFormat;
        this.l = svIncludeImage;
        this.m = tvEndTime;
        this.n = tvExport;
        this.o = tvProgressMsg;
        this.p = tvProgressPercent;
        this.q = tvStartTime;
  }
}
