/*
 * Holds a single LinearLayout, legendContainer, set once through the constructor, while the other
 * arguments go to ViewDataBinding unchanged.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludePeriodLegendBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout legendContainer;

  public IncludePeriodLegendBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout legendContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendContainer = legendContainer;
  }
}
