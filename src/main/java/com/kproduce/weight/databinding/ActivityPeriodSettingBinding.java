/*
 * An abstract holder of five final views for the period settings screen: a back ImageView, two
 * LinearLayout rows and two TextViews. The protected constructor assigns them once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPeriodSettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout periodDaysLayout;

  @NonNull
  public final android.widget.LinearLayout cycleDaysLayout;

  @NonNull
  public final android.widget.TextView tvPeriodDays;

  @NonNull
  public final android.widget.TextView tvCycleDays;

  /**
   * The order matches slots 1 to 5 in the subclass table; for example, tvPeriodDays is slot 4.
   */
  protected ActivityPeriodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout periodDaysLayout, android.widget.LinearLayout cycleDaysLayout, android.widget.TextView tvPeriodDays, android.widget.TextView tvCycleDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.periodDaysLayout = periodDaysLayout;
    this.cycleDaysLayout = cycleDaysLayout;
    this.tvPeriodDays = tvPeriodDays;
    this.tvCycleDays = tvCycleDays;
  }
}
