/*
 * Declares typed fields for one layout that combines two nested bindings, one for a calendar body
 * and one for a legend bar, with a floating button, a record list, date text views and several
 * containers. A subclass resolves the views and nested bindings and passes them to the protected
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing each argument in its field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySleepCalendarBinding extends ViewDataBinding {

  /**
   * A nested binding, not a View, so its views are reached through its own fields. The same type
   * backs the record-calendar binding's includeRecordCalendarBody field.
   */
  @NonNull
  public final com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding calendarLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecords;

  @NonNull
  public final android.widget.TextView recordSection;

  @NonNull
  public final android.widget.ImageView ivBackToday;

  @NonNull
  public final android.widget.LinearLayout layoutDate;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView tvWeekday;

  @NonNull
  public final android.widget.TextView tvYear;

  /**
   * Also a nested binding. The subclass registers both nested bindings with this one, so they
   * invalidate and rebind together.
   */
  @NonNull
  public final com.kproduce.weight.databinding.IncludeSleepLegendBarBinding averageLayout;

  /**
   * A plain View, so only View members are available without a cast.
   */
  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * Arguments are stored by position, so the subclass must pass them in this exact order.
   */
  protected ActivitySleepCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding calendarLayout, com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd, androidx.recyclerview.widget.RecyclerView rvRecords, android.widget.TextView recordSection, android.widget.ImageView ivBackToday, android.widget.LinearLayout layoutDate, android.widget.ImageView ivBack, android.widget.ImageView ivSetting, android.widget.TextView tvMonth, android.widget.TextView tvWeekday, android.widget.TextView tvYear, com.kproduce.weight.databinding.IncludeSleepLegendBarBinding averageLayout, android.view.View emptyView, android.widget.LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.fabAdd = fabAdd;
    this.rvRecords = rvRecords;
    this.recordSection = recordSection;
    this.ivBackToday = ivBackToday;
    this.layoutDate = layoutDate;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.tvMonth = tvMonth;
    this.tvWeekday = tvWeekday;
    this.tvYear = tvYear;
    this.averageLayout = averageLayout;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
  }
}
