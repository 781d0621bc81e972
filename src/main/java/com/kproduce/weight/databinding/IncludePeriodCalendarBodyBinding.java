/*
 * Holds direct references to the views of a calendar body layout: a week bar LinearLayout, a
 * RelativeLayout container, seven day-label TextViews and a ViewPager. All of them are set once
 * through the protected constructor, which a generated subclass calls with views taken from its
 * mapped view array, and none are reassigned afterwards.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludePeriodCalendarBodyBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout llWeekBar;

  @NonNull
  public final android.widget.RelativeLayout calendarContainer;

  @NonNull
  public final android.widget.TextView weekLabel1;

  @NonNull
  public final android.widget.TextView weekLabel2;

  @NonNull
  public final android.widget.TextView weekLabel3;

  @NonNull
  public final android.widget.TextView weekLabel4;

  @NonNull
  public final android.widget.TextView weekLabel5;

  @NonNull
  public final android.widget.TextView weekLabel6;

  @NonNull
  public final android.widget.TextView weekLabel7;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Arguments arrive in the order the subclass pulls them from its mapped array, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected IncludePeriodCalendarBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llWeekBar, android.widget.RelativeLayout rlCalendarContainer, android.widget.TextView tvWeek0, android.widget.TextView tvWeek1, android.widget.TextView tvWeek2, android.widget.TextView tvWeek3, android.widget.TextView tvWeek4, android.widget.TextView tvWeek5, android.widget.TextView tvWeek6, androidx.viewpager.widget.ViewPager vpCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWeekBar = llWeekBar;
    // rlCalendarContainer and vpCalendar are stored under the shorter names calendarContainer and
    // viewPager.
    this.calendarContainer = rlCalendarContainer;
    // Label fields are numbered from 1 while the parameters are numbered from 0, so tvWeek0 lands
    // in weekLabel1 and tvWeek6 in weekLabel7.
    this.weekLabel1 = tvWeek0;
    this.weekLabel2 = tvWeek1;
    this.weekLabel3 = tvWeek2;
    this.weekLabel4 = tvWeek3;
    this.weekLabel5 = tvWeek4;
    this.weekLabel6 = tvWeek5;
    this.weekLabel7 = tvWeek6;
    this.viewPager = vpCalendar;
  }
}
