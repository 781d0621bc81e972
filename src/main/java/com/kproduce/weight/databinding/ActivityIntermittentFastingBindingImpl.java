/*
 * Builds the binding for the intermittent fasting layout from an inflated view tree and runs the
 * dirty-flag cycle that ViewDataBinding expects. A static table assigns each view id a slot. The
 * public constructor passes that table to mapBindings, and the second constructor casts the
 * resulting array into the parent's fields, tags the root and calls invalidateAll. The layout has
 * no variables or expressions, so a rebind only clears mDirtyFlags.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityIntermittentFastingBindingImpl extends ActivityIntermittentFastingBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 21 follow the parent constructor's parameter order. Slot 0 is not in this table;
    // it holds the root view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.f, 1);
    sViewsWithIds.put(R.id.v, 2);
    sViewsWithIds.put(R.id.b, 3);
    sViewsWithIds.put(R.id.m, 4);
    sViewsWithIds.put(R.id.a, 5);
    sViewsWithIds.put(R.id.g, 6);
    sViewsWithIds.put(R.id.h, 7);
    sViewsWithIds.put(R.id.k, 8);
    sViewsWithIds.put(R.id.o, 9);
    sViewsWithIds.put(R.id.j, 10);
    sViewsWithIds.put(R.id.i, 11);
    sViewsWithIds.put(R.id.s, 12);
    sViewsWithIds.put(R.id.u, 13);
    sViewsWithIds.put(R.id.e, 14);
    sViewsWithIds.put(R.id.r, 15);
    sViewsWithIds.put(R.id.l, 16);
    sViewsWithIds.put(R.id.d, 17);
    sViewsWithIds.put(R.id.c, 18);
    sViewsWithIds.put(R.id.q, 19);
    sViewsWithIds.put(R.id.p, 20);
    sViewsWithIds.put(R.id.t, 21);
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll resets it to 1. Any nonzero
   * value means a rebind is pending, and only executeBindings sets it back to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityIntermittentFastingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the size of the array: the 21 table entries at slots 1 to 21, plus slot 0 for the
    // root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public ActivityIntermittentFastingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.kproduce.weight.widget.common.SegmentedControlThreeWidget) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        );
    // Slot 0 is the root view; this cast throws if the layout's root is not a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag so that the tag is free once mapping is done.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Must come after all fields are set. It marks the binding dirty and schedules the first pass,
    // so hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of the flag happens under this object's lock. Without it, a set here
    // could race with the clear in executeBindings.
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
    // Returns true for any id and keeps nothing, because the class has no field to hold a
    // variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so a field change
    // never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to apply to the views, so clearing the flags is the entire pass. After it,
    // hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
