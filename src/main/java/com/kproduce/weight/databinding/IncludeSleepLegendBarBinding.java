/*
 * Exposes the one TextView tvAverage of a sleep legend bar layout, assigned once by the protected
 * constructor that a generated subclass calls.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSleepLegendBarBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvAverage;

  protected IncludeSleepLegendBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAverage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAverage = tvAverage;
  }
}
