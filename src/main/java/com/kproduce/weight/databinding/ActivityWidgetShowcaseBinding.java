/*
 * Declares typed, non-null references to four views of one layout: a custom segmented control, a
 * ViewPager2, an image and a text view. A subclass finds the views and passes them through the
 * protected constructor. The constructor stores them after ViewDataBinding has been set up with
 * the root.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWidgetShowcaseBinding extends ViewDataBinding {

  /**
   * Typed to the app's own control class, so the subclass cast fails if the layout places another
   * view at this slot.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 widgetPager;

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView howToSetupText;

  protected ActivityWidgetShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl, androidx.viewpager2.widget.ViewPager2 widgetPager, android.widget.ImageView backIcon, android.widget.TextView howToSetupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentedControl = segmentedControl;
    this.widgetPager = widgetPager;
    this.backIcon = backIcon;
    this.howToSetupText = howToSetupText;
  }
}
