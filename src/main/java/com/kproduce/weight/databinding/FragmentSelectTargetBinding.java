/*
 * Abstract binding holding seven non-null views, five TextViews and two WheelViews. The
 * constructor sets them once, and callers read them as public final fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectTargetBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView unitText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView pickerDescText;

  @NonNull
  public final android.widget.TextView skipButton;

  @NonNull
  public final android.widget.TextView decimalSeparator;

  @NonNull
  public final com.zyyoona7.wheel.WheelView weightWheel;

  @NonNull
  public final com.zyyoona7.wheel.WheelView decimalWheel;

  /**
   * ViewDataBinding first receives the component, root and local field count, and the views are
   * then stored in parameter order; if a subclass swaps two parameters of the same type, the code
   * still compiles but wires the wrong views.
   */
  protected FragmentSelectTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView unitText, android.widget.TextView titleText, android.widget.TextView pickerDescText, android.widget.TextView skipButton, android.widget.TextView decimalSeparator, com.zyyoona7.wheel.WheelView weightWheel, com.zyyoona7.wheel.WheelView decimalWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitText = unitText;
    this.titleText = titleText;
    this.pickerDescText = pickerDescText;
    this.skipButton = skipButton;
    this.decimalSeparator = decimalSeparator;
    this.weightWheel = weightWheel;
    this.decimalWheel = decimalWheel;
  }
}
