/*
 * Builds the target-management binding from an inflated root. The static table gives each of the
 * twenty-five view IDs a slot from 1 to 25. mapBindings uses it to fill an array of 26 with the
 * root at slot 0, and the second constructor casts slots 1 to 25 into the base fields in order. A
 * single dirty flag, read and written under this object's lock, records whether a rebind is owed.
 * There are no variables or observable fields, so executeBindings only clears that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityTargetManageBindingImpl extends ActivityTargetManageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // With no included layouts, mapBindings resolves only views inside this root.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots must stay contiguous and match the casts in the second constructor. Adding an ID here
    // also means raising the 26 passed to mapBindings; otherwise the new slot falls outside the
    // array.
    sViewsWithIds.put(R.id.btn_add, 1);
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.widget_container, 3);
    sViewsWithIds.put(R.id.widget_progress_bar, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
    sViewsWithIds.put(R.id.widget_arrow, 6);
    sViewsWithIds.put(R.id.tv_widget_start_weight_value, 7);
    sViewsWithIds.put(R.id.tv_widget_goal_weight_value, 8);
    sViewsWithIds.put(R.id.tv_widget_diff_value, 9);
    sViewsWithIds.put(R.id.tv_widget_start_weight_unit, 10);
    sViewsWithIds.put(R.id.tv_widget_diff_unit, 11);
    sViewsWithIds.put(R.id.tv_widget_goal_weight_unit, 12);
    sViewsWithIds.put(R.id.block_count, 13);
    sViewsWithIds.put(R.id.interval_text_prefix, 14);
    sViewsWithIds.put(R.id.interval_text_day, 15);
    sViewsWithIds.put(R.id.interval_text_suffix, 16);
    sViewsWithIds.put(R.id.upcoming_phase_list, 17);
    sViewsWithIds.put(R.id.completed_phase_list, 18);
    sViewsWithIds.put(R.id.upcoming_header, 19);
    sViewsWithIds.put(R.id.upcoming_section, 20);
    sViewsWithIds.put(R.id.completed_header, 21);
    sViewsWithIds.put(R.id.origin, 22);
    sViewsWithIds.put(R.id.upcoming_container_help, 23);
    sViewsWithIds.put(R.id.phase_recycler, 24);
    sViewsWithIds.put(R.id.scroll_view, 25);
  }
  /**
   * Starts at -1 (every bit set) so a binding is pending from creation; invalidateAll then sets it
   * to 1 and executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityTargetManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the array size: 25 ID slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public ActivityTargetManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, because nothing observable is tracked. Each cast throws
    // ClassCastException if the layout's view at that ID has another type, and a missing ID leaves
    // its slot null.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.kproduce.weight.widget.TargetProgressView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.ScrollView) bindings[25]
        );
    // Slot 0 is the root, so the layout's root must be a LinearLayout for this cast to succeed.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the rebind is requested only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Made after the lock is released, so scheduling the rebind does not run under this object's
    // lock.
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
    // Reports every variable id as accepted without storing it, since executeBindings reads no
    // variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock makes hasPendingBindings return false until invalidateAll runs
    // again.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
