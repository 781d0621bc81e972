/*
 * Builds the concrete binding for the five-view layout declared by ActivitySkinBinding. Ids map to
 * slots 1 to 5, and mapBindings fills a six-element array from the inflated root. The second
 * constructor casts each slot into the parent's fields and keeps slot 0 as the root LinearLayout.
 * A single dirty bit, read and set under a lock on this, marks a pending bind pass, and
 * executeBindings only clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivitySkinBindingImpl extends ActivitySkinBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.segmented_control, 1);
    sViewsWithIds.put(R.id.skin_pager, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.apply_button, 4);
    sViewsWithIds.put(R.id.apply_wrap_layout, 5);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivitySkinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 covers the root at index 0 plus the five ids in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivitySkinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in slot order 1 to 5 and must match the parent constructor's parameter order. A
    // view of a different class throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the bit before requestRebind makes hasPendingBindings report true until the
        // scheduled pass clears it.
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
    // Every variable id is reported as handled, though nothing is stored or bound.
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
