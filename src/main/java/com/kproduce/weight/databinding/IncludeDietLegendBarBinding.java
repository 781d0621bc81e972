/*
 * Holds the diet legend bar's two labels and separator view as final fields, filled once through
 * the constructor; it tracks no variables of its own.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeDietLegendBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDietLegendAverage;

  @NonNull
  public final TextView tvDietLegendTarget;

  @NonNull
  public final View viewDietLegendSeparator;

  /**
   * Stores each view argument as given, while the first three arguments go straight to
   * ViewDataBinding.
   */
  public IncludeDietLegendBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDietLegendAverage, TextView tvDietLegendTarget, View viewDietLegendSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDietLegendAverage = tvDietLegendAverage;
    this.tvDietLegendTarget = tvDietLegendTarget;
    this.viewDietLegendSeparator = viewDietLegendSeparator;
  }
}
