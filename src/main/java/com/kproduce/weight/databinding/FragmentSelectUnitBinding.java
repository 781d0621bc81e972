/*
 * Abstract binding holding two non-null WheelView references, wheelUnit and wheelPoint, assigned
 * once in the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectUnitBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wheelUnit;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wheelPoint;

  /**
   * Subclasses must pass wheelUnit before wheelPoint; both share a type, so a swap would compile
   * unnoticed.
   */
  protected FragmentSelectUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wheelUnit, com.zyyoona7.wheel.WheelView wheelPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelUnit = wheelUnit;
    this.wheelPoint = wheelPoint;
  }
}
