/*
 * Holds typed references to the views of the about-widget screen: a back button, a rounded
 * container, and four text views for parts of a weight reading. A subclass builds it by passing
 * each view to the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutWidgetBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout llWeightWidget;

  @NonNull
  public final android.widget.TextView tvWeightBehind;

  @NonNull
  public final android.widget.TextView tvWeightMain;

  @NonNull
  public final android.widget.TextView tvWeightPoint;

  @NonNull
  public final android.widget.TextView tvWeightUnit;

  /**
   * Arguments are assigned by position. Passing views in a different order would bind them to the
   * wrong fields with no error, where the types match.
   */
  protected ActivityAboutWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, net.torrilor.roundview.RoundLinearLayout llWeightWidget, android.widget.TextView tvWeightBehind, android.widget.TextView tvWeightMain, android.widget.TextView tvWeightPoint, android.widget.TextView tvWeightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llWeightWidget = llWeightWidget;
    this.tvWeightBehind = tvWeightBehind;
    this.tvWeightMain = tvWeightMain;
    this.tvWeightPoint = tvWeightPoint;
    this.tvWeightUnit = tvWeightUnit;
  }
}
