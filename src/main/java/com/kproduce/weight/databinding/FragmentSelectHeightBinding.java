/*
 * Exposes five views of a height picker: a unit TextView, two WheelViews (wvHeight and
 * wvHeightDec), a FrameLayout called pointContainer and a TextView called tvShowDecimal. A
 * subclass supplies them in constructor order, and they stay fixed as final fields. Both the two
 * TextViews and the two WheelViews share a type, so swapped arguments would not be caught by the
 * compiler.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectHeightBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvHeightUnit;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvHeight;

  @NonNull
  public final com.zyyoona7.wheel.WheelView wvHeightDec;

  @NonNull
  public final android.widget.FrameLayout pointContainer;

  @NonNull
  public final android.widget.TextView tvShowDecimal;

  /**
   * Only assigns the five views after passing the root to the base class.
   */
  protected FragmentSelectHeightBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHeightUnit, com.zyyoona7.wheel.WheelView wvHeight, com.zyyoona7.wheel.WheelView wvHeightDec, android.widget.FrameLayout pointContainer, android.widget.TextView tvShowDecimal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeightUnit = tvHeightUnit;
    this.wvHeight = wvHeight;
    this.wvHeightDec = wvHeightDec;
    this.pointContainer = pointContainer;
    this.tvShowDecimal = tvShowDecimal;
  }
}
