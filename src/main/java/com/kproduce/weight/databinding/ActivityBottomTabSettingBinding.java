/*
 * Holds the ten views of the bottom tab settings layout. These are three TextViews, a
 * SegmentedControlThreeWidget, visible and hidden RecyclerViews with a matching pair of empty
 * views, a ScrollView and a LinearLayout for the bar preview. A subclass constructor supplies them
 * once, and the final fields keep them fixed.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBottomTabSettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView showDescText;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView resetButton;

  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlThreeWidget displayModeSelector;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView visibleRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hiddenRecyclerView;

  @NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * Typed as plain View, so the layout may use any view class here and the subclass cast cannot
   * fail on type.
   */
  @NonNull
  public final android.view.View visibleEmptyView;

  @NonNull
  public final android.view.View hiddenEmptyView;

  @NonNull
  public final android.widget.LinearLayout bottomBarPreview;

  /**
   * Assignment is positional. The three TextViews, the two RecyclerViews and the two Views each
   * share a type, so a reordered call compiles yet swaps them.
   */
  protected ActivityBottomTabSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView showDescText, android.widget.TextView backButton, android.widget.TextView resetButton, com.kproduce.weight.widget.common.SegmentedControlThreeWidget displayModeSelector, androidx.recyclerview.widget.RecyclerView visibleRecyclerView, androidx.recyclerview.widget.RecyclerView hiddenRecyclerView, android.widget.ScrollView scrollView, android.view.View visibleEmptyView, android.view.View hiddenEmptyView, android.widget.LinearLayout bottomBarPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showDescText = showDescText;
    this.backButton = backButton;
    this.resetButton = resetButton;
    this.displayModeSelector = displayModeSelector;
    this.visibleRecyclerView = visibleRecyclerView;
    this.hiddenRecyclerView = hiddenRecyclerView;
    this.scrollView = scrollView;
    this.visibleEmptyView = visibleEmptyView;
    this.hiddenEmptyView = hiddenEmptyView;
    this.bottomBarPreview = bottomBarPreview;
  }
}
