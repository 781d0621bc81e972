/*
 * Binds the passcode screen's layout by slot. The static table numbers 21 view ids from 1 to 21,
 * mapBindings fills a 22-slot array with the root at 0, and the array constructor casts each slot
 * for the superclass. The layout binds no variables or observables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag under this
 * object's lock.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityOpenPasswordBindingImpl extends ActivityOpenPasswordBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // This order fixes the constructor's casts: slots 5 and 19 are ImageViews, slot 20 is a
    // LinearLayout, and the rest are TextViews.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dot1, 1);
    sViewsWithIds.put(R.id.dot2, 2);
    sViewsWithIds.put(R.id.dot3, 3);
    sViewsWithIds.put(R.id.dot4, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_forget_password, 7);
    sViewsWithIds.put(R.id.tv_hint, 8);
    sViewsWithIds.put(R.id.tv_num0, 9);
    sViewsWithIds.put(R.id.tv_num1, 10);
    sViewsWithIds.put(R.id.tv_num2, 11);
    sViewsWithIds.put(R.id.tv_num3, 12);
    sViewsWithIds.put(R.id.tv_num4, 13);
    sViewsWithIds.put(R.id.tv_num5, 14);
    sViewsWithIds.put(R.id.tv_num6, 15);
    sViewsWithIds.put(R.id.tv_num7, 16);
    sViewsWithIds.put(R.id.tv_num8, 17);
    sViewsWithIds.put(R.id.tv_num9, 18);
    sViewsWithIds.put(R.id.iv_delete, 19);
    sViewsWithIds.put(R.id.ll_biometric, 20);
    sViewsWithIds.put(R.id.tv_biometric, 21);
  }
  /**
   * -1L marks a binding that is not yet initialised; invalidateAll then sets 0x1L.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityOpenPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: the root plus 21 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public ActivityOpenPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.tv_num0 maps to 9, so bindings[9] is cast to TextView and passed as
    // tvNum0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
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
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[21]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag that mapBindings matched.
    this.rootLayout.setTag(null);
    // Stores this binding on root so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // Makes hasPendingBindings report true and schedules a first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This lock is shared with hasPendingBindings and executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Posts the pass for a later frame.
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
    // Returns true for every id without storing anything, since there are no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never reports a change, because nothing is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No view updates follow; clearing the flag completes the pass.
        mDirtyFlags = 0L;
    }
  }
}
