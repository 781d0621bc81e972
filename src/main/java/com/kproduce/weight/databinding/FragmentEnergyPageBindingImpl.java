/*
 * Builds the energy page binding from an inflated view tree. The static id table tells the
 * library's mapBindings which view goes in which array slot, and the three-argument constructor
 * casts those slots into the parent's fields. No variables or observable fields are bound, so the
 * dirty-flag methods only record whether a pass is pending, and executeBindings writes nothing to
 * the views.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentEnergyPageBindingImpl extends FragmentEnergyPageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 1 to 15 follow the parent
    // constructor's parameter order, and slot 0 is left for the root layout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.progress_energy, 1);
    sViewsWithIds.put(R.id.iv_energy_info, 2);
    sViewsWithIds.put(R.id.tv_energy_info, 3);
    sViewsWithIds.put(R.id.tv_intake, 4);
    sViewsWithIds.put(R.id.tv_burn, 5);
    sViewsWithIds.put(R.id.tv_available, 6);
    sViewsWithIds.put(R.id.tv_available_label, 7);
    sViewsWithIds.put(R.id.tv_target, 8);
    sViewsWithIds.put(R.id.tv_carb, 9);
    sViewsWithIds.put(R.id.tv_protein, 10);
    sViewsWithIds.put(R.id.tv_fat, 11);
    sViewsWithIds.put(R.id.ll_records, 12);
    sViewsWithIds.put(R.id.scroll_view, 13);
    sViewsWithIds.put(R.id.layout_records, 14);
    sViewsWithIds.put(R.id.layout_empty, 15);
  }
  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to 0x1, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentEnergyPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and puts each view whose id is a key in sViewsWithIds
    // at its mapped index. The array has 16 slots: 15 views plus the root at index 0. If a listed
    // id is absent from the layout, its slot stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public FragmentEnergyPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.kproduce.weight.ui.widget.CircularProgressView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ScrollView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the library read on the root while mapping. setRootTag then stores this
    // binding on the root, so DataBindingUtil.getBinding(root) can find it.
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
    // Returns true for any id and stores nothing, since no view reads a variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flag, so hasPendingBindings reports false until the next invalidateAll.
        mDirtyFlags = 0L;
    }
  }
}
