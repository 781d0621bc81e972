/*
 * Holds typed references to the body-fat picker's title and unit labels and its value and decimal
 * wheels. The constructor assigns them once, after the parent has stored the component, root view
 * and observed-field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zyyoona7.wheel.WheelView;

public abstract class FragmentSelectBodyFatBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final WheelView wvValue;

  @NonNull
  public final WheelView wvDecimal;

  public FragmentSelectBodyFatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvUnit, WheelView wvValue,
      WheelView wvDecimal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.wvValue = wvValue;
    this.wvDecimal = wvDecimal;
  }
}
