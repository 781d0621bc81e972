/*
 * Holds final references to a segmented control, a ViewPager2 pager, two text views and a wrapping
 * linear layout of one layout. The protected constructor forwards the binding component, root and
 * local field count to ViewDataBinding, then stores each view the subclass passes.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySkinBinding extends ViewDataBinding {

  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 skinPager;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView applyButton;

  @NonNull
  public final android.widget.LinearLayout applyWrapLayout;

  /**
   * Arguments are stored by position, so their order decides which field each view fills.
   */
  protected ActivitySkinBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl, androidx.viewpager2.widget.ViewPager2 skinPager, android.widget.TextView backButton, android.widget.TextView applyButton, android.widget.LinearLayout applyWrapLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentedControl = segmentedControl;
    this.skinPager = skinPager;
    this.backButton = backButton;
    this.applyButton = applyButton;
    this.applyWrapLayout = applyWrapLayout;
  }
}
