/*
 * Holds typed references to eight views of a settings screen: a back icon, reset and title texts,
 * a scroll view, and two list-plus-empty-placeholder pairs, one visible and one hidden. It carries
 * no binding logic; a concrete subclass finds the views in the inflated tree and passes them to
 * the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.widget.common.WrapContentRecyclerView;

import net.torrilor.roundview.RoundLinearLayout;

public abstract class ActivityRecordLayoutSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundLinearLayout llHiddenEmpty;

  @NonNull
  public final RoundLinearLayout llVisibleEmpty;

  @NonNull
  public final WrapContentRecyclerView rvHiddenList;

  @NonNull
  public final WrapContentRecyclerView rvVisibleList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvShowTitle;

  /**
   * Each view is stored once in a final field; _localFieldCount goes straight to ViewDataBinding
   * as the number of observable fields the subclass tracks.
   */
  public ActivityRecordLayoutSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RoundLinearLayout llHiddenEmpty,
      RoundLinearLayout llVisibleEmpty, WrapContentRecyclerView rvHiddenList,
      WrapContentRecyclerView rvVisibleList, ScrollView scrollView, TextView tvReset,
      TextView tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llHiddenEmpty = llHiddenEmpty;
    this.llVisibleEmpty = llVisibleEmpty;
    this.rvHiddenList = rvHiddenList;
    this.rvVisibleList = rvVisibleList;
    this.scrollView = scrollView;
    this.tvReset = tvReset;
    this.tvShowTitle = tvShowTitle;
  }
}
