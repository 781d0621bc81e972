/*
 * Holds the user-measurements layout's six ID-bearing views as final fields, which a subclass
 * resolves from the inflated root and passes to the constructor once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserMeasurementsBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView settingButton;

  /**
   * A FrameLayout, unlike the two TextView buttons above, so it can hold child views.
   */
  @NonNull
  public final android.widget.FrameLayout addButton;

  @NonNull
  public final android.widget.LinearLayout measureList;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout noDataLayout;

  /**
   * Arguments are matched by position to the subclass's casts; backButton and settingButton share
   * a type, so swapping them would compile but store the wrong views.
   */
  protected ActivityUserMeasurementsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView backButton, android.widget.TextView settingButton, android.widget.FrameLayout addButton, android.widget.LinearLayout measureList, android.widget.ScrollView scrollView, android.widget.LinearLayout noDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.settingButton = settingButton;
    this.addButton = addButton;
    this.measureList = measureList;
    this.scrollView = scrollView;
    this.noDataLayout = noDataLayout;
  }
}
