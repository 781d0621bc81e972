/*
 * Wraps a single WheelView, wvPoint, which is set once by a subclass's constructor call.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectPointBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvPoint;

  protected FragmentSelectPointBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPoint = wvPoint;
  }
}
