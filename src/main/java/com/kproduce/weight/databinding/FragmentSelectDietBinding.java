/*
 * Wraps a single WheelView, wvDiet, which a subclass finds in the layout and passes in once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectDietBinding extends ViewDataBinding {

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvDiet;

  protected FragmentSelectDietBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zyyoona7.wheel.WheelView wvDiet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvDiet = wvDiet;
  }
}
