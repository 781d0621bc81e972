package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a WheelView, wvPeriod, and a title TextView. A subclass finds both and passes them in that
 * order, after which they are final.
 */
public abstract class FragmentSelectPeriodBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvPeriod;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected FragmentSelectPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvPeriod, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPeriod = wvPeriod;
    this.tvTitle = tvTitle;
  }
}
