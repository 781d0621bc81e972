/*
 * Concrete binding for the seven-view layout. The static table gives each child id a slot in the
 * array that mapBindings fills from the root, and the constructor casts slots 1 to 7 into the
 * parent's fields. mDirtyFlags records whether a rebind is pending until executeBindings resets
 * it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentSelectTargetBindingImpl extends FragmentSelectTargetBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.unit_text, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.picker_desc_text, 3);
    sViewsWithIds.put(R.id.skip_button, 4);
    sViewsWithIds.put(R.id.decimal_separator, 5);
    sViewsWithIds.put(R.id.weight_wheel, 6);
    sViewsWithIds.put(R.id.decimal_wheel, 7);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentSelectTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 covers slot 0 for the root plus the seven mapped children; a smaller count would
    // leave the highest casts below out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentSelectTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.zyyoona7.wheel.WheelView) bindings[6]
        , (com.zyyoona7.wheel.WheelView) bindings[7]
        );
    // Slot 0 holds the root, so this cast requires the layout's root to be a LinearLayout or it
    // throws ClassCastException.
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value, including the initial -1L, reports pending work.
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
    // With no variables or observed fields, clearing the flag under the same lock is the whole
    // binding step.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
