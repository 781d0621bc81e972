/*
 * Builds the toolbox tool binding from an inflated root. The static table assigns each of
 * twenty-five view IDs a slot from 1 to 25, mapBindings fills an array of 26 with the root at slot
 * 0, and the second constructor casts slots 1 to 25 into the base fields in declaration order. One
 * dirty flag, guarded by this object's lock, records whether a rebind is owed. With no variables
 * or observable fields, executeBindings only clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityToolboxToolBindingImpl extends ActivityToolboxToolBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings resolves only views inside this root.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots must be contiguous and line up with the casts in the second constructor; a new ID here
    // also requires raising the 26 passed to mapBindings, or its slot falls outside the array.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.input_panel, 3);
    sViewsWithIds.put(R.id.result_panel, 4);
    sViewsWithIds.put(R.id.tv_result_title, 5);
    sViewsWithIds.put(R.id.unit_panel, 6);
    sViewsWithIds.put(R.id.energy_panel, 7);
    sViewsWithIds.put(R.id.et_calorie, 8);
    sViewsWithIds.put(R.id.et_joule, 9);
    sViewsWithIds.put(R.id.sex_panel, 10);
    sViewsWithIds.put(R.id.age_panel, 11);
    sViewsWithIds.put(R.id.sex_divider, 12);
    sViewsWithIds.put(R.id.age_divider, 13);
    sViewsWithIds.put(R.id.bmi_compare, 14);
    sViewsWithIds.put(R.id.sex_toggle, 15);
    sViewsWithIds.put(R.id.input_height, 16);
    sViewsWithIds.put(R.id.input_weight, 17);
    sViewsWithIds.put(R.id.input_age, 18);
    sViewsWithIds.put(R.id.input_weight_kg, 19);
    sViewsWithIds.put(R.id.input_weight_jin, 20);
    sViewsWithIds.put(R.id.input_weight_pound, 21);
    sViewsWithIds.put(R.id.tv_result, 22);
    sViewsWithIds.put(R.id.tv_tag_title, 23);
    sViewsWithIds.put(R.id.tv_result_unit, 24);
    sViewsWithIds.put(R.id.tv_weight_unit, 25);
  }
  /**
   * Starts at -1 (all bits set), marking a rebind as pending from creation until executeBindings
   * resets it to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityToolboxToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the array length: 25 ID slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public ActivityToolboxToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, because nothing observable is tracked. Each cast throws
    // ClassCastException if the layout's view at that ID has another type, including the two
    // app-specific widgets at slots 14 and 15.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (com.kproduce.weight.widget.LevelView) bindings[14]
        , (com.kproduce.weight.widget.common.SegmentedControlThreeWidget) bindings[15]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[19]
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        );
    // The layout's root must be a LinearLayout, since slot 0 is cast to one here.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, so the first rebind request sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requested after the lock is released, so scheduling does not run under this object's lock.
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
    // Reports every variable id as accepted without storing it; executeBindings reads nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so this always reports no rebind
    // needed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing under the lock makes hasPendingBindings return false until invalidateAll sets
        // the flag again.
        mDirtyFlags = 0L;
    }
  }
}
