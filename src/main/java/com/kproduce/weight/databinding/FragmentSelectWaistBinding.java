/*
 * Abstract binding holding two non-null WheelView references, wheelInteger and wheelDecimal,
 * filled once by the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectWaistBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wheelInteger;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wheelDecimal;

  /**
   * ViewDataBinding receives the component, root and local field count first, and the wheels are
   * then stored in the order received.
   */
  protected FragmentSelectWaistBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wheelInteger, com.zyyoona7.wheel.WheelView wheelDecimal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelInteger = wheelInteger;
    this.wheelDecimal = wheelDecimal;
  }
}
