/*
 * Builds the concrete binding for the layout behind ActivitySleepCalendarBinding. Two included
 * layouts fill slots 1 and 12 of a fifteen-element array as nested bindings, twelve ids fill the
 * other non-root slots, and slot 0 is the root LinearLayout. The nested bindings are registered as
 * contained bindings. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirty bit, then pass through to both of them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivitySleepCalendarBindingImpl extends ActivitySleepCalendarBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 15 is the slot count. setIncludes(0, ...) places both includes directly inside the root at
    // slot 0 and routes them into slots 1 and 12. Each include's layout resource decides which
    // binding class fills its slot.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0,
            new String[] {"include_record_calendar_body", "include_sleep_legend_bar"},
            new int[] {1, 12},
            new int[] {R.layout.include_record_calendar_body, R.layout.include_sleep_legend_bar});
    // Ids take the slots that are left: 2 to 11, 13 and 14, skipping 1 and 12, which hold the
    // includes.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fab_add, 2);
    sViewsWithIds.put(R.id.rv_records, 3);
    sViewsWithIds.put(R.id.record_section, 4);
    sViewsWithIds.put(R.id.iv_back_today, 5);
    sViewsWithIds.put(R.id.layout_date, 6);
    sViewsWithIds.put(R.id.iv_back, 7);
    sViewsWithIds.put(R.id.iv_setting, 8);
    sViewsWithIds.put(R.id.tv_month, 9);
    sViewsWithIds.put(R.id.tv_weekday, 10);
    sViewsWithIds.put(R.id.tv_year, 11);
    sViewsWithIds.put(R.id.empty_view, 13);
    sViewsWithIds.put(R.id.content_layout, 14);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivitySleepCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots are the root, the two includes and the twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivitySleepCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 12 yield binding objects rather than views, and the local field count passed up
    // is 2 instead of 0.
    super(bindingComponent, root, 2
        , (com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (com.kproduce.weight.databinding.IncludeSleepLegendBarBinding) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        );
    // Registering each nested binding makes this one its container, so a rebind requested by
    // either child is handed up here. This has to happen before invalidateAll below, which calls
    // into both children.
    setContainedBinding(this.calendarLayout);
    setContainedBinding(this.averageLayout);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Children are invalidated too, so their views rebind in the same pass instead of keeping old
    // values.
    calendarLayout.invalidateAll();
    averageLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work is pending if this binding's bit is set or either nested binding still has work. The
    // second child is only asked when the first reports none.
    return calendarLayout.hasPendingBindings() || averageLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // Runs each nested binding's pending pass right after clearing this binding's flags, calendar
    // body first, so one executeBindings call settles all three bindings.
    executeBindingsOn(calendarLayout);
    executeBindingsOn(averageLayout);
  }
}
