/*
 * Holds seventeen view references for the calendar layout: three ImageViews, four LinearLayouts,
 * one RecyclerView, eight TextViews and one ViewPager. A subclass constructor passes them in once,
 * and the final fields keep them for the binding's lifetime. The class holds no other state or
 * logic.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCalendarBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final android.widget.LinearLayout llSelectDate;

  @NonNull
  public final android.widget.LinearLayout llWeekStartMonday;

  @NonNull
  public final android.widget.LinearLayout llWeekStartSunday;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWeight;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView tvTrendGainDay;

  @NonNull
  public final android.widget.TextView tvTrendLossDay;

  @NonNull
  public final android.widget.TextView tvTrendRecordChange;

  @NonNull
  public final android.widget.TextView tvTrendRecordDay;

  @NonNull
  public final android.widget.TextView tvYear;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpMonth;

  /**
   * Parameters and fields follow alphabetical name order, from ivClose to vpMonth, so a subclass
   * must pass views in this sorted sequence. The eight TextView parameters, from tvDay to tvYear,
   * can be swapped with no compile error and would end up in the wrong fields.
   */
  protected ActivityCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivSetting, android.widget.ImageView ivShare, android.widget.LinearLayout llEmpty, android.widget.LinearLayout llSelectDate, android.widget.LinearLayout llWeekStartMonday, android.widget.LinearLayout llWeekStartSunday, androidx.recyclerview.widget.RecyclerView rvWeight, android.widget.TextView tvDay, android.widget.TextView tvEmpty, android.widget.TextView tvMonth, android.widget.TextView tvTrendGainDay, android.widget.TextView tvTrendLossDay, android.widget.TextView tvTrendRecordChange, android.widget.TextView tvTrendRecordDay, android.widget.TextView tvYear, androidx.viewpager.widget.ViewPager vpMonth) {
    // The base constructor runs before any view is stored, so these fields are still unset while
    // it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.llEmpty = llEmpty;
    this.llSelectDate = llSelectDate;
    this.llWeekStartMonday = llWeekStartMonday;
    this.llWeekStartSunday = llWeekStartSunday;
    this.rvWeight = rvWeight;
    this.tvDay = tvDay;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
    this.tvTrendGainDay = tvTrendGainDay;
    this.tvTrendLossDay = tvTrendLossDay;
    this.tvTrendRecordChange = tvTrendRecordChange;
    this.tvTrendRecordDay = tvTrendRecordDay;
    this.tvYear = tvYear;
    this.vpMonth = vpMonth;
  }
}
