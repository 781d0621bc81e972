/*
 * Declares typed, final fields for the views of one screen layout. Alongside an app bar,
 * collapsing toolbar, floating button, list, scroll view and text views, it holds five nested
 * bindings for included layouts. A subclass finds all of them and calls the protected constructor.
 * That constructor passes the binding component, root and local field count to ViewDataBinding,
 * then copies each argument into its field. The included layouts' views are reached through the
 * nested bindings' own typed fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRecordCalendarBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;

  /**
   * Holds the binding object of an included layout rather than a View, so its views are read
   * through this object's fields.
   */
  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding includeRecordCalendarBody;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeDietLegendBarBinding includeDietLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding includeDrinkLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding includeExerciseLegendBar;

  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding includeRecordMonthlyAverageBar;

  @NonNull
  public final android.widget.ImageView ivAppSetting;

  @NonNull
  public final android.widget.ImageView ivBackToday;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llDateSelector;

  @NonNull
  public final android.widget.LinearLayout llEmptyContainer;

  @NonNull
  public final android.widget.LinearLayout llEmptyLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecordList;

  @NonNull
  public final androidx.core.widget.NestedScrollView svNoData;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView tvYear;

  /**
   * Typed as a plain View, so only View members such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final android.view.View viewRecordDividerWhite;

  /**
   * The five binding parameters are named view6, view3, view2, view4 and view5. Only their
   * position in the list decides which field each one fills, so a subclass must keep the argument
   * order as declared.
   */
  protected ActivityRecordCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd, com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding view6, com.kproduce.weight.databinding.IncludeDietLegendBarBinding view3, com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding view2, com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding view4, com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding view5, android.widget.ImageView ivAppSetting, android.widget.ImageView ivBackToday, android.widget.ImageView ivClose, android.widget.LinearLayout llDateSelector, android.widget.LinearLayout llEmptyContainer, android.widget.LinearLayout llEmptyLayout, androidx.recyclerview.widget.RecyclerView rvRecordList, androidx.core.widget.NestedScrollView svNoData, android.widget.TextView tvDay, android.widget.TextView tvMonth, android.widget.TextView tvYear, android.view.View viewRecordDividerWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.fabAdd = fabAdd;
    this.includeRecordCalendarBody = view6;
    // includeDietLegendBar takes view3 and includeDrinkLegendBar takes view2, so the numbers in
    // the parameter names do not follow the field order.
    this.includeDietLegendBar = view3;
    this.includeDrinkLegendBar = view2;
    this.includeExerciseLegendBar = view4;
    this.includeRecordMonthlyAverageBar = view5;
    this.ivAppSetting = ivAppSetting;
    this.ivBackToday = ivBackToday;
    this.ivClose = ivClose;
    this.llDateSelector = llDateSelector;
    this.llEmptyContainer = llEmptyContainer;
    this.llEmptyLayout = llEmptyLayout;
    this.rvRecordList = rvRecordList;
    this.svNoData = svNoData;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewRecordDividerWhite = viewRecordDividerWhite;
  }
}
