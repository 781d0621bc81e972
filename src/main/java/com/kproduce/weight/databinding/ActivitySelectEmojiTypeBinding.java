/*
 * References a back icon, a three-segment control and a ViewPager2, assigned once by a subclass
 * that locates them in the inflated tree.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.widget.common.SegmentedControlThreeWidget;

public abstract class ActivitySelectEmojiTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SegmentedControlThreeWidget segmentedControl;

  @NonNull
  public final ViewPager2 vpEmoji;

  /**
   * Views are stored as given; _localFieldCount passes straight to ViewDataBinding.
   */
  public ActivitySelectEmojiTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, SegmentedControlThreeWidget segmentedControl,
      ViewPager2 vpEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.segmentedControl = segmentedControl;
    this.vpEmoji = vpEmoji;
  }
}
