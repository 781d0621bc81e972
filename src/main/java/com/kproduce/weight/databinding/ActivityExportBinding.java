/*
 * Declares typed access to every view on the export screen as a ViewDataBinding subclass. Each
 * already-located view arrives through the constructor and is kept in a public final field, so
 * screen code writes binding.tvExport instead of looking views up. The first three constructor
 * arguments go straight to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.ui.widget.FlowLayout;
import com.kproduce.weight.widget.common.SelectView;

import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;

public abstract class ActivityExportBinding extends ViewDataBinding {

  /**
   * This starts with no category chips; ExportActivity fills it in code, one chip per category
   * key.
   */
  @NonNull
  public final FlowLayout flCategories;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEndClear;

  @NonNull
  public final ImageView ivStartClear;

  @NonNull
  public final RoundLinearLayout llEndTime;

  @NonNull
  public final RoundLinearLayout llFileCard;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RoundLinearLayout llProgress;

  @NonNull
  public final RoundLinearLayout llStartTime;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvExport;

  @NonNull
  public final SelectView svIncludeImage;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final RoundTextView tvExport;

  @NonNull
  public final TextView tvProgressMsg;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters map one-to-one onto the fields of the same name. Adding, removing or reordering a
   * view means changing this list and the casts that supply it together.
   */
  public ActivityExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flCategories, ImageView ivBack, ImageView ivEndClear, ImageView ivStartClear,
      RoundLinearLayout llEndTime, RoundLinearLayout llFileCard, LinearLayout llNoData,
      RoundLinearLayout llProgress, RoundLinearLayout llStartTime, ProgressBar pbProgress,
      RecyclerView rvExport, SelectView svIncludeImage, RoundTextView tvCancel, TextView tvEndTime,
      RoundTextView tvExport, TextView tvProgressMsg, TextView tvProgressPercent,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCategories = flCategories;
    this.ivBack = ivBack;
    this.ivEndClear = ivEndClear;
    this.ivStartClear = ivStartClear;
    this.llEndTime = llEndTime;
    this.llFileCard = llFileCard;
    this.llNoData = llNoData;
    this.llProgress = llProgress;
    this.llStartTime = llStartTime;
    this.pbProgress = pbProgress;
    this.rvExport = rvExport;
    this.svIncludeImage = svIncludeImage;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvExport = tvExport;
    this.tvProgressMsg = tvProgressMsg;
    this.tvProgressPercent = tvProgressPercent;
    this.tvStartTime = tvStartTime;
  }
}
