/*
 * Builds the fasting history binding from an inflated view tree. The static id table feeds
 * mapBindings, the second constructor casts each slot into the parent's fields, and mDirtyFlags
 * tracks whether a pass is due. With no variables in the layout, executeBindings only clears that
 * flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityIntermittentFastingHistoryBindingImpl extends ActivityIntermittentFastingHistoryBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 12 in the same order as the parent constructor's parameters. Adding a
    // view means adding an entry here, raising the count passed to mapBindings, and adding a cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vp_fasting_history, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_got_it, 3);
    sViewsWithIds.put(R.id.tv_next_month, 4);
    sViewsWithIds.put(R.id.tv_month_year, 5);
    sViewsWithIds.put(R.id.iv_btn_delete, 6);
    sViewsWithIds.put(R.id.tv_cancel_select, 7);
    sViewsWithIds.put(R.id.tv_confirm_delete, 8);
    sViewsWithIds.put(R.id.tv_select_all, 9);
    sViewsWithIds.put(R.id.iv_btn_back, 10);
    sViewsWithIds.put(R.id.select_mode_header_layout, 11);
    sViewsWithIds.put(R.id.tv_selected_count, 12);
  }
  /**
   * Any nonzero value makes hasPendingBindings return true. It starts at all bits set and is reset
   * to 1 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityIntermittentFastingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the twelve ids in the table plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityIntermittentFastingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // Slot 0 is the root, and the layout must have a LinearLayout there for this cast to succeed.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs only after the fields are set, because it schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is guarded by this object's lock so that setting it here and clearing it in
    // executeBindings cannot interleave.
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
    // Accepts every variable id and stores nothing; the layout has no variables to bind.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, there are no watched fields, so a change never triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view is written.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
