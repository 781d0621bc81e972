/*
 * Exposes seven view references of a record screen: a status-bar View, a ViewPager, a
 * SegmentedControlWidget and four ImageViews. The fields are final and marked non-null, so callers
 * can use them right after construction. The subclass must pass the views in the exact order of
 * the constructor's parameters. Swapping two ImageView arguments would still compile but would
 * bind the wrong icons.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecordBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View viewStatusBar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl;

  @NonNull
  public final android.widget.ImageView ivRecordLayoutSetting;

  @NonNull
  public final android.widget.ImageView ivAggregatedCalendar;

  @NonNull
  public final android.widget.ImageView ivNoteStyleSwitch;

  @NonNull
  public final android.widget.ImageView ivNoteSearch;

  /**
   * All seven views arrive already located; this constructor only stores them.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewStatusBar, androidx.viewpager.widget.ViewPager viewPager, com.kproduce.weight.widget.common.SegmentedControlWidget segmentedControl, android.widget.ImageView ivRecordLayoutSetting, android.widget.ImageView ivAggregatedCalendar, android.widget.ImageView ivNoteStyleSwitch, android.widget.ImageView ivNoteSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewStatusBar = viewStatusBar;
    this.viewPager = viewPager;
    this.segmentedControl = segmentedControl;
    this.ivRecordLayoutSetting = ivRecordLayoutSetting;
    this.ivAggregatedCalendar = ivAggregatedCalendar;
    this.ivNoteStyleSwitch = ivNoteStyleSwitch;
    this.ivNoteSearch = ivNoteSearch;
  }
}
