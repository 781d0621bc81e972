/*
 * Keeps final references to two WheelViews, wvCalf and wvCalfLittle. They are supplied once
 * through the constructor by a subclass that has already found them in the layout.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The two wheels are the only views this binding exposes.
 */
public abstract class FragmentSelectCalfBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvCalf;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvCalfLittle;

  protected FragmentSelectCalfBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvCalf, com.zyyoona7.wheel.WheelView wvCalfLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvCalf = wvCalf;
    this.wvCalfLittle = wvCalfLittle;
  }
}
