/*
 * Stores references to two WheelViews, wvBust and wvBustLittle. A subclass finds them in the
 * inflated layout and passes them in once, and the fields are final.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectBustBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvBust;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvBustLittle;

  /**
   * Only stores the two wheels; the base class receives the binding component, the root and the
   * field count.
   */
  protected FragmentSelectBustBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvBust, com.zyyoona7.wheel.WheelView wvBustLittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvBust = wvBust;
    this.wvBustLittle = wvBustLittle;
  }
}
