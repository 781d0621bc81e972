/*
 * Holds the target-management layout's twenty-five ID-bearing views as final fields, so screen
 * code reaches them without view lookups. A subclass resolves each view from the inflated root and
 * hands all of them to the single constructor, which only stores them. The fields are set once and
 * never reassigned, and nothing in this type listens for data or updates a view. Most fields are
 * TextViews, alongside a few containers, one RecyclerView, one ScrollView and one view of the
 * app's own TargetProgressView type.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTargetManageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnAdd;

  @NonNull
  public final android.widget.TextView backBtn;

  @NonNull
  public final android.widget.FrameLayout widgetContainer;

  /**
   * Declared with the app's own TargetProgressView type, so the layout must use that exact class
   * at this ID or the subclass's cast fails.
   */
  @NonNull
  public final com.kproduce.weight.widget.TargetProgressView widgetProgressBar;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.TextView widgetArrow;

  /**
   * The three value views come in start, goal, diff order, while the unit views below come in
   * start, diff, goal order; the constructor parameters and subclass slots follow this same order.
   */
  @NonNull
  public final android.widget.TextView tvWidgetStartWeightValue;

  @NonNull
  public final android.widget.TextView tvWidgetGoalWeightValue;

  @NonNull
  public final android.widget.TextView tvWidgetDiffValue;

  @NonNull
  public final android.widget.TextView tvWidgetStartWeightUnit;

  @NonNull
  public final android.widget.TextView tvWidgetDiffUnit;

  @NonNull
  public final android.widget.TextView tvWidgetGoalWeightUnit;

  @NonNull
  public final android.widget.TextView blockCount;

  @NonNull
  public final android.widget.TextView intervalTextPrefix;

  @NonNull
  public final android.widget.TextView intervalTextDay;

  @NonNull
  public final android.widget.TextView intervalTextSuffix;

  /**
   * Plain LinearLayout containers, unlike phaseRecycler further down, which is a RecyclerView.
   */
  @NonNull
  public final android.widget.LinearLayout upcomingPhaseList;

  @NonNull
  public final android.widget.LinearLayout completedPhaseList;

  @NonNull
  public final android.widget.TextView upcomingHeader;

  @NonNull
  public final android.widget.TextView upcomingSection;

  @NonNull
  public final android.widget.TextView completedHeader;

  @NonNull
  public final android.widget.TextView origin;

  @NonNull
  public final android.widget.TextView upcomingContainerHelp;

  /**
   * The only RecyclerView here; as with any RecyclerView, it shows nothing until screen code gives
   * it an adapter and a layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView phaseRecycler;

  @NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * The twenty-five view arguments follow the field order and are matched by position to the
   * subclass's bindings[1] to bindings[25] casts. Many share the TextView type, so reordering them
   * would still compile but bind the wrong views.
   */
  protected ActivityTargetManageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAdd, android.widget.TextView backBtn, android.widget.FrameLayout widgetContainer, com.kproduce.weight.widget.TargetProgressView widgetProgressBar, android.view.View emptyView, android.widget.TextView widgetArrow, android.widget.TextView tvWidgetStartWeightValue, android.widget.TextView tvWidgetGoalWeightValue, android.widget.TextView tvWidgetDiffValue, android.widget.TextView tvWidgetStartWeightUnit, android.widget.TextView tvWidgetDiffUnit, android.widget.TextView tvWidgetGoalWeightUnit, android.widget.TextView blockCount, android.widget.TextView intervalTextPrefix, android.widget.TextView intervalTextDay, android.widget.TextView intervalTextSuffix, android.widget.LinearLayout upcomingPhaseList, android.widget.LinearLayout completedPhaseList, android.widget.TextView upcomingHeader, android.widget.TextView upcomingSection, android.widget.TextView completedHeader, android.widget.TextView origin, android.widget.TextView upcomingContainerHelp, androidx.recyclerview.widget.RecyclerView phaseRecycler, android.widget.ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.backBtn = backBtn;
    this.widgetContainer = widgetContainer;
    this.widgetProgressBar = widgetProgressBar;
    this.emptyView = emptyView;
    this.widgetArrow = widgetArrow;
    this.tvWidgetStartWeightValue = tvWidgetStartWeightValue;
    this.tvWidgetGoalWeightValue = tvWidgetGoalWeightValue;
    this.tvWidgetDiffValue = tvWidgetDiffValue;
    this.tvWidgetStartWeightUnit = tvWidgetStartWeightUnit;
    this.tvWidgetDiffUnit = tvWidgetDiffUnit;
    this.tvWidgetGoalWeightUnit = tvWidgetGoalWeightUnit;
    this.blockCount = blockCount;
    this.intervalTextPrefix = intervalTextPrefix;
    this.intervalTextDay = intervalTextDay;
    this.intervalTextSuffix = intervalTextSuffix;
    this.upcomingPhaseList = upcomingPhaseList;
    this.completedPhaseList = completedPhaseList;
    this.upcomingHeader = upcomingHeader;
    this.upcomingSection = upcomingSection;
    this.completedHeader = completedHeader;
    this.origin = origin;
    this.upcomingContainerHelp = upcomingContainerHelp;
    this.phaseRecycler = phaseRecycler;
    this.scrollView = scrollView;
  }
}
