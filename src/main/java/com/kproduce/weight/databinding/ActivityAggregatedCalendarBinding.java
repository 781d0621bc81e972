/*
 * Holds the views of the aggregated calendar screen. These include an app bar with a collapsing
 * toolbar, a date selector, chips, an add button, a record list and empty-state layouts. Nine
 * fields are bindings of included sub-layouts, such as the legend bars for diet, drink, exercise,
 * period and sleep, the period and record calendar bodies, a period action panel and a monthly
 * average bar. Views inside an included layout are reached through the nested binding rather than
 * directly. A subclass creates the binding and passes every view or nested binding to the
 * constructor once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAggregatedCalendarBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;

  /**
   * Nested binding for an included layout. Its own fields expose that layout's views; this field
   * only holds the binding object.
   */
  @NonNull
  public final com.kproduce.weight.databinding.IncludeDietLegendBarBinding dietLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding drinkLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding exerciseLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludePeriodLegendBarBinding periodLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludePeriodActionPanelBinding periodActionPanel;

  @NonNull
  public final com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding periodCalendarBody;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding recordCalendarBody;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding recordMonthlyAverageBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeSleepLegendBarBinding sleepLegendBar;

  @NonNull
  public final android.widget.ImageView ivAppSetting;

  @NonNull
  public final android.widget.ImageView ivBackToday;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llChipRow;

  @NonNull
  public final android.widget.LinearLayout llDateSelector;

  @NonNull
  public final android.widget.LinearLayout llEmptyContainer;

  @NonNull
  public final android.widget.LinearLayout llEmptyLayout;

  /**
   * Declared as a FrameLayout despite its prefix, so code must not cast it to LinearLayout.
   */
  @NonNull
  public final android.widget.FrameLayout llRecordBottom;

  @NonNull
  public final android.widget.LinearLayout llRecordDivider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecordList;

  /**
   * A scroll container for the no-data state. The list itself lives in rvRecordList, and screen
   * code chooses which of the two is visible.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView svNoData;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView tvYear;

  @NonNull
  public final android.view.View viewRecordDividerWhite;

  /**
   * The included bindings arrive as view3 to view11, and the numeric suffixes do not follow field
   * order. For example, view4 fills dietLegendBar and view3 fills drinkLegendBar. The mapping
   * depends only on argument position: fourth is diet, fifth is drink, and so on through twelfth,
   * which is sleep. Callers must keep that order.
   */
  protected ActivityAggregatedCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd, com.kproduce.weight.databinding.IncludeDietLegendBarBinding view4, com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding view3, com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding view5, com.kproduce.weight.databinding.IncludePeriodLegendBarBinding view10, com.kproduce.weight.databinding.IncludePeriodActionPanelBinding view11, com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding view9, com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding view8, com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding view6, com.kproduce.weight.databinding.IncludeSleepLegendBarBinding view7, android.widget.ImageView ivAppSetting, android.widget.ImageView ivBackToday, android.widget.ImageView ivClose, android.widget.LinearLayout llChipRow, android.widget.LinearLayout llDateSelector, android.widget.LinearLayout llEmptyContainer, android.widget.LinearLayout llEmptyLayout, android.widget.FrameLayout llRecordBottom, android.widget.LinearLayout llRecordDivider, androidx.recyclerview.widget.RecyclerView rvRecordList, androidx.core.widget.NestedScrollView svNoData, android.widget.TextView tvDay, android.widget.TextView tvMonth, android.widget.TextView tvYear, android.view.View viewRecordDividerWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.fabAdd = fabAdd;
    this.dietLegendBar = view4;
    this.drinkLegendBar = view3;
    this.exerciseLegendBar = view5;
    this.periodLegendBar = view10;
    this.periodActionPanel = view11;
    this.periodCalendarBody = view9;
    this.recordCalendarBody = view8;
    this.recordMonthlyAverageBar = view6;
    this.sleepLegendBar = view7;
    this.ivAppSetting = ivAppSetting;
    this.ivBackToday = ivBackToday;
    this.ivClose = ivClose;
    this.llChipRow = llChipRow;
    this.llDateSelector = llDateSelector;
    this.llEmptyContainer = llEmptyContainer;
    this.llEmptyLayout = llEmptyLayout;
    this.llRecordBottom = llRecordBottom;
    this.llRecordDivider = llRecordDivider;
    this.rvRecordList = rvRecordList;
    this.svNoData = svNoData;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewRecordDividerWhite = viewRecordDividerWhite;
  }
}
