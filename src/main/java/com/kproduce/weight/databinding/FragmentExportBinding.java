/*
 * Holds the export screen's views. It keeps one public final reference per view and fills them all
 * in its single constructor, which a concrete subclass calls with views cast from the slots it
 * mapped. Beyond what ViewDataBinding provides, it adds no behaviour of its own.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentExportBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.kproduce.weight.ui.widget.FlowLayout flCategories;
    @NonNull
    public final android.widget.ImageView ivEndClear;
    @NonNull
    public final android.widget.ImageView ivStartClear;
    /**
     * This field and the other rounded containers use a rounded-view class. The matching view in
     * the layout must be of that class, or the subclass's cast throws ClassCastException.
     */
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout llEndTime;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout llFileCard;
    @NonNull
    public final android.widget.LinearLayout llNoData;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout llProgress;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout llStartTime;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvExport;
    /**
     * These two fields use the app's own widget classes. Renaming or moving those classes changes
     * the types the subclass must cast to.
     */
    @NonNull
    public final com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControlFormat;
    @NonNull
    public final com.kproduce.weight.widget.common.SelectView svIncludeImage;
    @NonNull
    public final android.widget.TextView tvEndTime;
    @NonNull
    public final net.torrilor.roundview.RoundTextView tvExport;
    @NonNull
    public final android.widget.TextView tvProgressMsg;
    @NonNull
    public final android.widget.TextView tvProgressPercent;
    @NonNull
    public final android.widget.TextView tvStartTime;

  /**
   * Parameters come in the same order as the fields and are stored as given, without a null check.
   * Callers must therefore pass the views in exactly this order. Swapping two of the same type,
   * such as the four TextView parameters, still compiles but wires the wrong view.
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
    // ViewDataBinding sizes its array of field listeners from _localFieldCount. Java requires this
    // call before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
        this.flCategories = flCategories;
        this.ivEndClear = ivEndClear;
        this.ivStartClear = ivStartClear;
        this.llEndTime = llEndTime;
        this.llFileCard = llFileCard;
        this.llNoData = llNoData;
        this.llProgress = llProgress;
        this.llStartTime = llStartTime;
        this.pbProgress = pbProgress;
        this.rvExport = rvExport;
        this.segmentedControlFormat = segmentedControlFormat;
        this.svIncludeImage = svIncludeImage;
        this.tvEndTime = tvEndTime;
        this.tvExport = tvExport;
        this.tvProgressMsg = tvProgressMsg;
        this.tvProgressPercent = tvProgressPercent;
        this.tvStartTime = tvStartTime;
  }
}
