/*
 * Holds the steps-history layout's seven ID-bearing views as final fields. A subclass resolves
 * each view from the inflated root and passes them to the constructor once. Nothing here reads
 * data or changes a view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStepsHistoryBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnPrev;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.TextView btnCalendar;

  /**
   * Typed as EditText, unlike the TextView fields around it, so callers get text-input methods on
   * it without a cast.
   */
  @NonNull
  public final android.widget.EditText btnTarget;

  /**
   * Arguments are matched by position to the subclass's bindings[1] to bindings[7] casts. Five of
   * them share the TextView type, so swapping two would still compile but store the wrong views.
   */
  protected ActivityStepsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.TextView btnBack, android.widget.TextView btnPrev, android.widget.TextView btnNext, android.widget.TextView tvMonth, android.widget.TextView btnCalendar, android.widget.EditText btnTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.btnBack = btnBack;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.tvMonth = tvMonth;
    this.btnCalendar = btnCalendar;
    this.btnTarget = btnTarget;
  }
}
