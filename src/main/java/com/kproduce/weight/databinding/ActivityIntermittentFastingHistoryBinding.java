/*
 * Holds final, non-null references to the twelve views of the fasting history layout: one
 * ViewPager2, three ImageViews, seven TextViews and one LinearLayout.
 * ActivityIntermittentFastingHistoryBindingImpl finds them and passes them to the protected
 * constructor, which only stores them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntermittentFastingHistoryBinding extends ViewDataBinding {

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpFastingHistory;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvGotIt;

  @NonNull
  public final android.widget.TextView tvNextMonth;

  @NonNull
  public final android.widget.TextView tvMonthYear;

  @NonNull
  public final android.widget.ImageView ivBtnDelete;

  @NonNull
  public final android.widget.TextView tvCancelSelect;

  @NonNull
  public final android.widget.TextView tvConfirmDelete;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.ImageView ivBtnBack;

  /**
   * This is the only container among the fields. The subclass casts slot 11 to LinearLayout, so
   * changing this view's class in the layout also requires changing this field and that cast.
   */
  @NonNull
  public final android.widget.LinearLayout selectModeHeaderLayout;

  @NonNull
  public final android.widget.TextView tvSelectedCount;

  /**
   * Parameters are filled by position from bindings[1] to bindings[12] in the subclass. The three
   * ImageView parameters are interchangeable to the compiler, so their order must match the table
   * in ActivityIntermittentFastingHistoryBindingImpl exactly.
   */
  protected ActivityIntermittentFastingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 vpFastingHistory, android.widget.ImageView ivBack, android.widget.TextView tvGotIt, android.widget.TextView tvNextMonth, android.widget.TextView tvMonthYear, android.widget.ImageView ivBtnDelete, android.widget.TextView tvCancelSelect, android.widget.TextView tvConfirmDelete, android.widget.TextView tvSelectAll, android.widget.ImageView ivBtnBack, android.widget.LinearLayout selectModeHeaderLayout, android.widget.TextView tvSelectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpFastingHistory = vpFastingHistory;
    this.ivBack = ivBack;
    this.tvGotIt = tvGotIt;
    this.tvNextMonth = tvNextMonth;
    this.tvMonthYear = tvMonthYear;
    this.ivBtnDelete = ivBtnDelete;
    this.tvCancelSelect = tvCancelSelect;
    this.tvConfirmDelete = tvConfirmDelete;
    this.tvSelectAll = tvSelectAll;
    this.ivBtnBack = ivBtnBack;
    this.selectModeHeaderLayout = selectModeHeaderLayout;
    this.tvSelectedCount = tvSelectedCount;
  }
}
