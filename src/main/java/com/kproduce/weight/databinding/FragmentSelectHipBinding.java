/*
 * Keeps final references to two WheelViews, wvHip and wvHipLittle, which a subclass locates in the
 * layout and passes in once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectHipBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvHip;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvHipLittle;

  protected FragmentSelectHipBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvHip, com.zyyoona7.wheel.WheelView wvHipLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvHip = wvHip;
    this.wvHipLittle = wvHipLittle;
  }
}
