/*
 * Holds typed references to the birthday picker's text view, the row containing the wheels, and
 * its year, month and day wheels. The constructor assigns them once, after the parent has taken
 * the component, root view and observed-field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zyyoona7.wheel.WheelView;

public abstract class FragmentSelectBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llWheel;

  @NonNull
  public final TextView tv;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  /**
   * Parameters run in alphabetical order of the field names, so the day wheel comes before month
   * and year. Callers must pass the wheels in that order.
   */
  public FragmentSelectBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llWheel, TextView tv, WheelView wvDay, WheelView wvMonth,
      WheelView wvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWheel = llWheel;
    this.tv = tv;
    this.wvDay = wvDay;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }
}
