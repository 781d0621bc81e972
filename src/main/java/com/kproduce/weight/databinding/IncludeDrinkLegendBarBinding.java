/*
 * Holds the drink legend bar's target label and its two dot views in final fields, assigned once
 * by the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeDrinkLegendBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDrinkLegendTarget;

  @NonNull
  public final View viewDrinkLegendLowDot;

  @NonNull
  public final View viewDrinkLegendTargetDot;

  /**
   * Stores the arguments after the local field count in the order they are declared.
   */
  public IncludeDrinkLegendBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDrinkLegendTarget, View viewDrinkLegendLowDot, View viewDrinkLegendTargetDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDrinkLegendTarget = tvDrinkLegendTarget;
    this.viewDrinkLegendLowDot = viewDrinkLegendLowDot;
    this.viewDrinkLegendTargetDot = viewDrinkLegendTargetDot;
  }
}
