/*
 * Resolves nine named views into slots 1 to 9 and hands them to ActivityDrinkBinding, with the
 * root LinearLayout in slot 0. The dirty state in mDirtyFlags runs in a cycle: invalidateAll marks
 * it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it, while no
 * view is written by the bind pass.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityDrinkBindingImpl extends ActivityDrinkBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Key is the view id, value is its slot. For example, R.id.add_button maps to 2, and slot 2 is
    // cast to FrameLayout in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.target_button, 1);
    sViewsWithIds.put(R.id.add_button, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.back_button, 4);
    sViewsWithIds.put(R.id.date_layout, 5);
    sViewsWithIds.put(R.id.previous_button, 6);
    sViewsWithIds.put(R.id.next_button, 7);
    sViewsWithIds.put(R.id.calendar_button, 8);
    sViewsWithIds.put(R.id.date_text, 9);
  }
  /**
   * The value is nonzero from the start, so a pending-bindings check is true before the
   * constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityDrinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine mapped views plus the root give the 10 slots requested. No included layouts are
    // resolved, because sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivityDrinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the actual view type in its slot. For example, slot 5 must be a
    // LinearLayout, or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared first, and then setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invoked only after every field is assigned, so the rebind it requests sees a complete
    // object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses the same lock as executeBindings, so setting and clearing never overlap.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only a flag of exactly 0 counts as no pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without keeping the value, because there are no variable fields.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so field changes never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets the dirty state only; the views are left as they are.
        mDirtyFlags = 0L;
    }
  }
}
