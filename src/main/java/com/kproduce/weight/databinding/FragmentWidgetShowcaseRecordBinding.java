/*
 * Stores twelve FrameLayout containers from the widget showcase layout as final typed fields. A
 * concrete subclass finds the views and passes them in through the constructor. The class stays
 * abstract because the ViewDataBinding binding methods are supplied by that subclass.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWidgetShowcaseRecordBinding extends ViewDataBinding {
  /**
   * Fields are declared in text order of their names (1, 10, 11, 12, 2, ...), while the
   * constructor parameters run 1 to 12 numerically, so match parameters by name, not by position,
   * when editing.
   */
  @NonNull
  public final FrameLayout containerFrame1;

  @NonNull
  public final FrameLayout containerFrame10;

  @NonNull
  public final FrameLayout containerFrame11;

  @NonNull
  public final FrameLayout containerFrame12;

  @NonNull
  public final FrameLayout containerFrame2;

  @NonNull
  public final FrameLayout containerFrame3;

  @NonNull
  public final FrameLayout containerFrame4;

  @NonNull
  public final FrameLayout containerFrame5;

  @NonNull
  public final FrameLayout containerFrame6;

  @NonNull
  public final FrameLayout containerFrame7;

  @NonNull
  public final FrameLayout containerFrame8;

  @NonNull
  public final FrameLayout containerFrame9;

  public FragmentWidgetShowcaseRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerFrame1, FrameLayout containerFrame2,
      FrameLayout containerFrame3, FrameLayout containerFrame4, FrameLayout containerFrame5,
      FrameLayout containerFrame6, FrameLayout containerFrame7, FrameLayout containerFrame8,
      FrameLayout containerFrame9, FrameLayout containerFrame10, FrameLayout containerFrame11,
      FrameLayout containerFrame12) {
    // The count goes to ViewDataBinding as the number of observed fields; the assignments that
    // follow store each argument's reference unchecked.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame1 = containerFrame1;
    this.containerFrame2 = containerFrame2;
    this.containerFrame3 = containerFrame3;
    this.containerFrame4 = containerFrame4;
    this.containerFrame5 = containerFrame5;
    this.containerFrame6 = containerFrame6;
    this.containerFrame7 = containerFrame7;
    this.containerFrame8 = containerFrame8;
    this.containerFrame9 = containerFrame9;
    this.containerFrame10 = containerFrame10;
    this.containerFrame11 = containerFrame11;
    this.containerFrame12 = containerFrame12;
  }
}
