/*
 * Builds the binding for a layout of twenty-five id-bearing views under a root LinearLayout. The
 * static table gives mapBindings the slot for each id, the second constructor casts those slots
 * into the base fields, and the flag methods track whether a rebind is pending. No variables or
 * observed fields exist, so a rebind only resets the flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityFoodPickerBindingImpl extends ActivityFoodPickerBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The twenty-five ids map to slots 1 through 25. Slot 0 is left for the root LinearLayout,
    // which mapBindings identifies by its layout tag rather than by an id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.btn_add_custom_food, 2);
    sViewsWithIds.put(R.id.tv_edit, 3);
    sViewsWithIds.put(R.id.rv_tabs, 4);
    sViewsWithIds.put(R.id.rv_foods, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.iv_clear_search, 7);
    sViewsWithIds.put(R.id.rv_cart, 8);
    sViewsWithIds.put(R.id.cart_mask, 9);
    sViewsWithIds.put(R.id.cart_bar, 10);
    sViewsWithIds.put(R.id.btn_cart_confirm, 11);
    sViewsWithIds.put(R.id.btn_save_combo, 12);
    sViewsWithIds.put(R.id.iv_cart_icon, 13);
    sViewsWithIds.put(R.id.custom_pager, 14);
    sViewsWithIds.put(R.id.tv_tab_my, 15);
    sViewsWithIds.put(R.id.tv_tab_combos, 16);
    sViewsWithIds.put(R.id.tv_sheet_count, 17);
    sViewsWithIds.put(R.id.cart_sheet, 18);
    sViewsWithIds.put(R.id.tv_cart_count, 19);
    sViewsWithIds.put(R.id.tv_cart_kcal, 20);
    sViewsWithIds.put(R.id.tv_empty, 21);
    sViewsWithIds.put(R.id.custom_tabs, 22);
    sViewsWithIds.put(R.id.right_content, 23);
    sViewsWithIds.put(R.id.tv_recent, 24);
    sViewsWithIds.put(R.id.loading_view, 25);
  }
  /**
   * Every bit is set at first, so hasPendingBindings reports true even before the constructor's
   * invalidateAll replaces the value with 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityFoodPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 26 is the 25 mapped views plus the root. If the size were smaller than the largest
    // slot plus one, mapBindings would write past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  public ActivityFoodPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing in the layout is observed. The casts must follow the
    // base constructor's parameter order exactly.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (androidx.viewpager2.widget.ViewPager2) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.view.View) bindings[25]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag now that mapBindings has used it to identify the root view.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from that view.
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
