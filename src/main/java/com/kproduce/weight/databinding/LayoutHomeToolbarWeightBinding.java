/*
 * Data-binding base for the home toolbar weight layout. It holds final references to the
 * WeightView reading, the trend icon and number, the BMI and fat-rate rows, and a target block.
 * The target block has two round containers: llTargetHaveData for when there is data and
 * llTargetNoData for when there is none. All references are set once by the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeToolbarWeightBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivTrendStatus;

  @NonNull
  public final android.widget.LinearLayout ll;

  @NonNull
  public final android.widget.LinearLayout llBmi;

  @NonNull
  public final android.widget.LinearLayout llFat;

  @NonNull
  public final android.widget.LinearLayout llTarget;

  /**
   * These two are RoundLinearLayout, not plain LinearLayout, so code that casts or inflates them
   * must use that type.
   */
  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout llTargetHaveData;

  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout llTargetNoData;

  /**
   * Filled from the constructor's view0 parameter, not from a parameter named root.
   */
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.TextView tvBmi;

  @NonNull
  public final android.widget.TextView tvBmiTitle;

  @NonNull
  public final android.widget.TextView tvFatRate;

  @NonNull
  public final android.widget.TextView tvTargetDesc;

  @NonNull
  public final android.widget.TextView tvTargetDistanceLeft;

  @NonNull
  public final android.widget.TextView tvTargetDistanceRight;

  @NonNull
  public final android.widget.TextView tvTrendNum;

  @NonNull
  public final com.kproduce.weight.widget.WeightView wvData;

  /**
   * Parameters arrive in the fields' declaration order. The one exception in naming is view0,
   * which lands in root; every other parameter lands in the field of the same name.
   */
  protected LayoutHomeToolbarWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTrendStatus, android.widget.LinearLayout ll, android.widget.LinearLayout llBmi, android.widget.LinearLayout llFat, android.widget.LinearLayout llTarget, net.torrilor.roundview.RoundLinearLayout llTargetHaveData, net.torrilor.roundview.RoundLinearLayout llTargetNoData, android.widget.LinearLayout view0, android.widget.TextView tvBmi, android.widget.TextView tvBmiTitle, android.widget.TextView tvFatRate, android.widget.TextView tvTargetDesc, android.widget.TextView tvTargetDistanceLeft, android.widget.TextView tvTargetDistanceRight, android.widget.TextView tvTrendNum, com.kproduce.weight.widget.WeightView wvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTrendStatus = ivTrendStatus;
    this.ll = ll;
    this.llBmi = llBmi;
    this.llFat = llFat;
    this.llTarget = llTarget;
    this.llTargetHaveData = llTargetHaveData;
    this.llTargetNoData = llTargetNoData;
    this.root = view0;
    this.tvBmi = tvBmi;
    this.tvBmiTitle = tvBmiTitle;
    this.tvFatRate = tvFatRate;
    this.tvTargetDesc = tvTargetDesc;
    this.tvTargetDistanceLeft = tvTargetDistanceLeft;
    this.tvTargetDistanceRight = tvTargetDistanceRight;
    this.tvTrendNum = tvTrendNum;
    this.wvData = wvData;
  }
}
