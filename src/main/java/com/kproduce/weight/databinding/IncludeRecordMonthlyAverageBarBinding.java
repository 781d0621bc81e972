/*
 * Exposes the single TextView tvSummary of a monthly average bar layout, stored once by the
 * protected constructor that a generated subclass calls.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeRecordMonthlyAverageBarBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvSummary;

  protected IncludeRecordMonthlyAverageBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSummary = tvSummary;
  }
}
