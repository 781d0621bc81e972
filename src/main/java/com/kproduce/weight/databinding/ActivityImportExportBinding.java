/*
 * Holds the four views of its layout, including a RoundTextView from the roundview library and the
 * app's own SegmentedControlWidget. All four are set once by the protected constructor from views
 * that are already located.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImportExportBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContent;

  /**
   * The layout must declare this same RoundTextView class at this position, or the subclass cast
   * fails.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView tvCancel;

  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl;

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ActivityImportExportBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 vpContent, net.torrilor.roundview.RoundTextView tvCancel, com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpContent = vpContent;
    this.tvCancel = tvCancel;
    this.segmentedControl = segmentedControl;
    this.ivBack = ivBack;
  }
}
