/*
 * Maps an inflated view tree to typed fields and tracks whether a rebind is pending. The static
 * table gives each view id a slot number. The view-only constructor has mapBindings fill a 15-slot
 * array from the root. The array constructor passes slots 1 to 14 to the superclass and keeps slot
 * 0 as rootLayout. A single dirty bit, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings, which writes nothing to the views.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityWeightShapeImageBindingImpl extends ActivityWeightShapeImageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because no included layouts are mapped into this binding.
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 holds the root layout, so these fourteen ids plus the
    // root give the array size 15 used below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.ok_button, 2);
    sViewsWithIds.put(R.id.freedom_select_layout, 3);
    sViewsWithIds.put(R.id.front_select_layout, 4);
    sViewsWithIds.put(R.id.side_select_layout, 5);
    sViewsWithIds.put(R.id.back_select_layout, 6);
    sViewsWithIds.put(R.id.freedom_delete_icon, 7);
    sViewsWithIds.put(R.id.front_delete_icon, 8);
    sViewsWithIds.put(R.id.side_delete_icon, 9);
    sViewsWithIds.put(R.id.back_delete_icon, 10);
    sViewsWithIds.put(R.id.freedom_image_view, 11);
    sViewsWithIds.put(R.id.front_image_view, 12);
    sViewsWithIds.put(R.id.side_image_view, 13);
    sViewsWithIds.put(R.id.back_image_view, 14);
  }
  /**
   * Starts with every bit set, so the binding counts as dirty even before the constructor's
   * invalidateAll narrows it to bit 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWeightShapeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityWeightShapeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class at that slot, or construction throws ClassCastException;
    // the 0 passed first means no observable fields are registered.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag left on the root for mapping, once the view is stored.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; it schedules executeBindings for a later frame instead of running
    // it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // For example, right after construction the flag is 0x1, so this returns true until
        // executeBindings resets it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and discards the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole rebind, since nothing is bound to the views.
        mDirtyFlags = 0L;
    }
  }
}
