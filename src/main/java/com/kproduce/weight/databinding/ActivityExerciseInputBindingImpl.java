/*
 * Resolves sixteen views into slots 1 to 16 and hands them to ActivityExerciseInputBinding, with
 * the root LinearLayout in slot 0. mDirtyFlags carries the rebind state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, and executeBindings zeroes it without touching
 * the views.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityExerciseInputBindingImpl extends ActivityExerciseInputBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to a slot from 1 to 16. For example, R.id.m maps to 9, the slot cast to
    // RecyclerView, and R.id.u maps to 16, cast to LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.a, 1);
    sViewsWithIds.put(R.id.b, 2);
    sViewsWithIds.put(R.id.c, 3);
    sViewsWithIds.put(R.id.f, 4);
    sViewsWithIds.put(R.id.i, 5);
    sViewsWithIds.put(R.id.j, 6);
    sViewsWithIds.put(R.id.k, 7);
    sViewsWithIds.put(R.id.l, 8);
    sViewsWithIds.put(R.id.m, 9);
    sViewsWithIds.put(R.id.n, 10);
    sViewsWithIds.put(R.id.o, 11);
    sViewsWithIds.put(R.id.p, 12);
    sViewsWithIds.put(R.id.r, 13);
    sViewsWithIds.put(R.id.s, 14);
    sViewsWithIds.put(R.id.t, 15);
    sViewsWithIds.put(R.id.u, 16);
  }
  /**
   * -1 keeps every bit set, so pending bindings are reported from construction until invalidateAll
   * stores 1 and executeBindings stores 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityExerciseInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots are needed: index 0 for the root and 1 to 16 for the mapped views. If the map
    // gained a slot 17 without raising this count, the array would be too short.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public ActivityExerciseInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run in slot order: slots 1 to 3 are EditText, 4 to 8 View, 9 RecyclerView, 10
    // SegmentedControlWidget, 11 to 15 TextView and 16 LinearLayout. A view of any other type at a
    // slot throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, so the rebind it requests never sees a partly built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses the same lock as hasPendingBindings and executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // True whenever any flag bit is still set.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id but keeps nothing, since there are no variable fields to fill.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never starts a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the whole bind step; all sixteen views stay as they are.
        mDirtyFlags = 0L;
    }
  }
}
