/*
 * Holds a title TextView and two WheelViews, wvWaist and wvWaistLittle, for a custom measurement
 * screen. A subclass locates all three in the inflated layout and passes them to the constructor
 * in that order. They are then fixed as final fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectCustomMeasureBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvWaist;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvWaistLittle;

  /**
   * Stores the views only; it does not look anything up.
   */
  protected FragmentSelectCustomMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, com.zyyoona7.wheel.WheelView wvWaist, com.zyyoona7.wheel.WheelView wvWaistLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.wvWaist = wvWaist;
    this.wvWaistLittle = wvWaistLittle;
  }
}
