/*
 * Holds typed references to the age picker's text view and wheel; the constructor stores them
 * after the parent has taken the component, root view and observed-field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zyyoona7.wheel.WheelView;

public abstract class FragmentSelectAgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  @NonNull
  public final WheelView wvAge;

  public FragmentSelectAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv, WheelView wvAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.wvAge = wvAge;
  }
}
