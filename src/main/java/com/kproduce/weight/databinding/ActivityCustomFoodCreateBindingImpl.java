/*
 * Finds the root LinearLayout and thirteen views with ids in one layout through
 * ViewDataBinding.mapBindings, casts each slot to its widget type and passes them to the abstract
 * parent. The class declares no variables, so after construction its only state is mDirtyFlags.
 * invalidateAll sets it to 0x1 and executeBindings clears it; no view is ever written here.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityCustomFoodCreateBindingImpl extends ActivityCustomFoodCreateBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run from 1 to 13 in the same order as the constructor's parameters. For example,
    // R.id.energy_unit_control is slot 6, is read back as bindings[6] and is cast to
    // SegmentedControlWidget.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.save_text, 2);
    sViewsWithIds.put(R.id.count_input, 3);
    sViewsWithIds.put(R.id.unit_input, 4);
    sViewsWithIds.put(R.id.kcal_input, 5);
    sViewsWithIds.put(R.id.energy_unit_control, 6);
    sViewsWithIds.put(R.id.add_base_unit_button, 7);
    sViewsWithIds.put(R.id.carb_input, 8);
    sViewsWithIds.put(R.id.protein_input, 9);
    sViewsWithIds.put(R.id.fat_input, 10);
    sViewsWithIds.put(R.id.name_input, 11);
    sViewsWithIds.put(R.id.unit_entries, 12);
    sViewsWithIds.put(R.id.base_unit_actions, 13);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityCustomFoodCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is slot 0 for the root plus the 13 id slots. It must stay at least one above the highest
    // slot put in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ActivityCustomFoodCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and calls requestRebind, which schedules executeBindings instead of
    // running it inline.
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
    // Reports success for every variableId but stores nothing, since this layout declares no
    // variables.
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
