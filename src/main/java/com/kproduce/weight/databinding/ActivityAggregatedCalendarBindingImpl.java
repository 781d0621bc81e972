/*
 * Binds a screen built from a CoordinatorLayout root, eighteen identified views and nine included
 * sub-layouts, each with its own binding. mapBindings fills 30 slots: 0 to 2 are the root views, 3
 * to 11 the included bindings, and 12 to 29 the identified views. The included bindings are
 * registered as contained children and as observed local fields 0 to 8, and a change reported with
 * field id 0 sets that child's dirty bit and asks for a rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all nine children in slot order.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityAggregatedCalendarBindingImpl extends ActivityAggregatedCalendarBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Size 30 covers every slot; the two setIncludes calls say which parent view holds each
    // included layout.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
    // The eight layouts included inside slot 1 (linearRoot) take slots 3 to 10, in the same order
    // as the names and layout IDs listed alongside.
    sIncludes.setIncludes(1, 
            new String[] {"include_drink_legend_bar", "include_diet_legend_bar", "include_exercise_legend_bar", "include_record_monthly_average_bar", "include_sleep_legend_bar", "include_record_calendar_body", "include_period_calendar_body", "include_period_legend_bar"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.include_drink_legend_bar,
                R.layout.include_diet_legend_bar,
                R.layout.include_exercise_legend_bar,
                R.layout.include_record_monthly_average_bar,
                R.layout.include_sleep_legend_bar,
                R.layout.include_record_calendar_body,
                R.layout.include_period_calendar_body,
                R.layout.include_period_legend_bar});
    // The single panel included inside slot 2 (frameRoot) takes slot 11.
    sIncludes.setIncludes(2, 
            new String[] {"include_period_action_panel"},
            new int[] {11},
            new int[] {R.layout.include_period_action_panel});
    sViewsWithIds = new android.util.SparseIntArray();
    // Identified views start at 12, after the roots and the included slots.
    sViewsWithIds.put(R.id.app_bar_layout, 12);
    sViewsWithIds.put(R.id.collapsing_toolbar, 13);
    sViewsWithIds.put(R.id.ll_record_divider, 14);
    sViewsWithIds.put(R.id.view_record_divider_white, 15);
    sViewsWithIds.put(R.id.ll_date_selector, 16);
    sViewsWithIds.put(R.id.tv_month, 17);
    sViewsWithIds.put(R.id.tv_day, 18);
    sViewsWithIds.put(R.id.tv_year, 19);
    sViewsWithIds.put(R.id.iv_back_today, 20);
    sViewsWithIds.put(R.id.iv_app_setting, 21);
    sViewsWithIds.put(R.id.iv_close, 22);
    sViewsWithIds.put(R.id.ll_chip_row, 23);
    sViewsWithIds.put(R.id.ll_record_bottom, 24);
    sViewsWithIds.put(R.id.rv_record_list, 25);
    sViewsWithIds.put(R.id.sv_no_data, 26);
    sViewsWithIds.put(R.id.ll_empty_container, 27);
    sViewsWithIds.put(R.id.ll_empty_layout, 28);
    sViewsWithIds.put(R.id.fab_add, 29);
  }
  /**
   * Bits 0x1 to 0x100 belong to local fields 0 to 8, one per included binding, and 0x200 is the
   * bit invalidateAll sets; -1 leaves every bit set until then.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
  @NonNull
  public final android.widget.LinearLayout linearRoot;
  @NonNull
  public final android.widget.FrameLayout frameRoot;

  public ActivityAggregatedCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing 30 sizes the array for slots 0 to 29.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  public ActivityAggregatedCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of observed local fields, one per included binding. Arguments follow the
    // parent's parameter order, not slot order: diet (slot 4) is passed before drink (slot 3).
    super(bindingComponent, root, 9
        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[29]
        , (com.kproduce.weight.databinding.IncludeDietLegendBarBinding) bindings[4]
        , (com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding) bindings[3]
        , (com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding) bindings[5]
        , (com.kproduce.weight.databinding.IncludePeriodLegendBarBinding) bindings[10]
        , (com.kproduce.weight.databinding.IncludePeriodActionPanelBinding) bindings[11]
        , (com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding) bindings[9]
        , (com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding) bindings[8]
        , (com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding) bindings[6]
        , (com.kproduce.weight.databinding.IncludeSleepLegendBarBinding) bindings[7]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.FrameLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (androidx.core.widget.NestedScrollView) bindings[26]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.view.View) bindings[15]
        );
    // Marks each included binding as contained by this one, so the rebinds they request are
    // carried out through this binding rather than scheduled on their own.
    setContainedBinding(this.dietLegendBar);
    setContainedBinding(this.drinkLegendBar);
    setContainedBinding(this.exerciseLegendBar);
    setContainedBinding(this.periodLegendBar);
    setContainedBinding(this.periodActionPanel);
    setContainedBinding(this.periodCalendarBody);
    setContainedBinding(this.recordCalendarBody);
    setContainedBinding(this.recordMonthlyAverageBar);
    setContainedBinding(this.sleepLegendBar);
    // Each of the three root views has its layout tag cleared, and setRootTag then links this
    // binding to root.
    this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.linearRoot = (android.widget.LinearLayout) bindings[1];
    this.linearRoot.setTag(null);
    this.frameRoot = (android.widget.FrameLayout) bindings[2];
    this.frameRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x200 bit and leaves the per-child bits clear; each child is invalidated
        // directly below, and then a single rebind is requested.
        mDirtyFlags = 0x200L;
    }
    drinkLegendBar.invalidateAll();
    dietLegendBar.invalidateAll();
    exerciseLegendBar.invalidateAll();
    recordMonthlyAverageBar.invalidateAll();
    sleepLegendBar.invalidateAll();
    recordCalendarBody.invalidateAll();
    periodCalendarBody.invalidateAll();
    periodLegendBar.invalidateAll();
    periodActionPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // This binding's own flags are checked first, then each child in turn; the first one with work
    // pending ends the search.
    if (drinkLegendBar.hasPendingBindings()) {
        return true;
    }
    if (dietLegendBar.hasPendingBindings()) {
        return true;
    }
    if (exerciseLegendBar.hasPendingBindings()) {
        return true;
    }
    if (recordMonthlyAverageBar.hasPendingBindings()) {
        return true;
    }
    if (sleepLegendBar.hasPendingBindings()) {
        return true;
    }
    if (recordCalendarBody.hasPendingBindings()) {
        return true;
    }
    if (periodCalendarBody.hasPendingBindings()) {
        return true;
    }
    if (periodLegendBar.hasPendingBindings()) {
        return true;
    }
    if (periodActionPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child gets the same owner, so any lifecycle-bound observation in a child follows the
    // same owner as this binding.
    drinkLegendBar.setLifecycleOwner(lifecycleOwner);
    dietLegendBar.setLifecycleOwner(lifecycleOwner);
    exerciseLegendBar.setLifecycleOwner(lifecycleOwner);
    recordMonthlyAverageBar.setLifecycleOwner(lifecycleOwner);
    sleepLegendBar.setLifecycleOwner(lifecycleOwner);
    recordCalendarBody.setLifecycleOwner(lifecycleOwner);
    periodCalendarBody.setLifecycleOwner(lifecycleOwner);
    periodLegendBar.setLifecycleOwner(lifecycleOwner);
    periodActionPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids do not follow slot order: 0 drink, 1 exercise, 2 record calendar body, 3
    // period calendar body, 4 period legend, 5 sleep, 6 period action panel, 7 monthly average, 8
    // diet. The handler for each id sets bit 1 << id.
    switch (localFieldId) {
      case 0 :
        return onChangeDrinkLegend((com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding) object, fieldId);
      case 1 :
        return onChangeExerciseLegend((com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding) object, fieldId);
      case 2 :
        return onChangeRecordCalendarBody((com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding) object, fieldId);
      case 3 :
        return onChangePeriodCalendarBody((com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding) object, fieldId);
      case 4 :
        return onChangePeriodLegend((com.kproduce.weight.databinding.IncludePeriodLegendBarBinding) object, fieldId);
      case 5 :
        return onChangeSleepLegend((com.kproduce.weight.databinding.IncludeSleepLegendBarBinding) object, fieldId);
      case 6 :
        return onChangePeriodActionPanel((com.kproduce.weight.databinding.IncludePeriodActionPanelBinding) object, fieldId);
      case 7 :
        return onChangeRecordMonthlyAverage((com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding) object, fieldId);
      case 8 :
        return onChangeDietLegend((com.kproduce.weight.databinding.IncludeDietLegendBarBinding) object, fieldId);
    }
    // An unknown local field id reports no change.
    return false;
  }

  /**
   * Only field id 0 counts: it ORs in bit 0x1 and returns true so a rebind follows. Any other
   * field id returns false and leaves the flags alone.
   */
  public final boolean onChangeDrinkLegend(com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding somDrinkLegend, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Follows the same rule as the drink handler, using bit 0x2 for local field 1.
   */
  public final boolean onChangeExerciseLegend(com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding somExerciseLegend, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4, for local field 2; only field id 0 sets it.
   */
  public final boolean onChangeRecordCalendarBody(com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding somRecordCalendarBody, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 for local field 3, set only on field id 0.
   */
  public final boolean onChangePeriodCalendarBody(com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding somPeriodCalendarBody, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 for local field 4, set only on field id 0.
   */
  public final boolean onChangePeriodLegend(com.kproduce.weight.databinding.IncludePeriodLegendBarBinding somPeriodLegend, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 for local field 5; any other field id returns false.
   */
  public final boolean onChangeSleepLegend(com.kproduce.weight.databinding.IncludeSleepLegendBarBinding somSleepLegend, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40, for local field 6.
   */
  public final boolean onChangePeriodActionPanel(com.kproduce.weight.databinding.IncludePeriodActionPanelBinding somPeriodActionPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x80, for local field 7.
   */
  public final boolean onChangeRecordMonthlyAverage(com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding somRecordMonthlyAverage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100, the highest per-child bit, for local field 8.
   */
  public final boolean onChangeDietLegend(com.kproduce.weight.databinding.IncludeDietLegendBarBinding somDietLegend, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

 
  
  @Override
  public void executeBindings() {
        synchronized(this) {
            // All bits are cleared at once. Every child is re-executed below no matter which bit
            // was set, so the bits do not change what runs.
            mDirtyFlags = 0;
        }
    // Runs each child's pending bindings now, in slot order; the rebind requests of contained
    // children are routed here, so this is where their bindings actually run.
    executeBindingsOn(drinkLegendBar);
    executeBindingsOn(dietLegendBar);
    executeBindingsOn(exerciseLegendBar);
    executeBindingsOn(recordMonthlyAverageBar);
    executeBindingsOn(sleepLegendBar);
    executeBindingsOn(recordCalendarBody);
    executeBindingsOn(periodCalendarBody);
    executeBindingsOn(periodLegendBar);
    executeBindingsOn(periodActionPanel);
  }
}
