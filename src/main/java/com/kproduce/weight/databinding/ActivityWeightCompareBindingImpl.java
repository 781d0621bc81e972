/*
 * Wires the compare screen's layout to the ActivityWeightCompareBinding fields. The static table
 * gives each view id a slot. The two-argument constructor has mapBindings walk the root view and
 * fill a 23-entry array, and the array constructor casts each slot to the field type it feeds.
 * Dirty tracking uses one flag bit: invalidateAll sets it and schedules a bind pass, and
 * executeBindings only clears it because no variable or observable field drives any view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityWeightCompareBindingImpl extends ActivityWeightCompareBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers 1 to 22 are indexes into the bindings array. Slot 0 is kept for the root, so
    // the array size passed to mapBindings is one more than the highest slot here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.btn_share, 2);
    sViewsWithIds.put(R.id.btn_pick_before, 3);
    sViewsWithIds.put(R.id.btn_pick_now, 4);
    sViewsWithIds.put(R.id.tv_start_accent, 5);
    sViewsWithIds.put(R.id.tv_end_accent, 6);
    sViewsWithIds.put(R.id.theme_color_view, 7);
    sViewsWithIds.put(R.id.tv_days, 8);
    sViewsWithIds.put(R.id.layout_compare, 9);
    sViewsWithIds.put(R.id.layout_report, 10);
    sViewsWithIds.put(R.id.layout_empty, 11);
    sViewsWithIds.put(R.id.tv_start_date, 12);
    sViewsWithIds.put(R.id.tv_start_time, 13);
    sViewsWithIds.put(R.id.tv_end_date, 14);
    sViewsWithIds.put(R.id.tv_end_time, 15);
    sViewsWithIds.put(R.id.tv_report_start_date, 16);
    sViewsWithIds.put(R.id.tv_report_start_time, 17);
    sViewsWithIds.put(R.id.tv_report_end_date, 18);
    sViewsWithIds.put(R.id.tv_report_end_time, 19);
    sViewsWithIds.put(R.id.layout_report_capture, 20);
    sViewsWithIds.put(R.id.ll_metrics, 21);
    sViewsWithIds.put(R.id.tv_change, 22);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0x1, and a bind
   * pass resets it to zero.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWeightCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public ActivityWeightCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the parent constructor's parameter order. Two TextView slots
    // swapped here still compile but hand each field the wrong view, while a slot whose view is
    // another type fails with ClassCastException at the cast.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.kproduce.weight.widget.WeightCompareBeforeAfterView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, then tags the root with this binding so
    // the binding can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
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
  }
}
