/*
 * Binds the VIP purchase screen: mapBindings fills a seventeen-slot array from the view tree, and
 * the constructor casts slots 1 to 16 into the parent's fields and keeps slot 0 as the root
 * LinearLayout. invalidateAll sets mDirtyFlags and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it, all under the instance lock. The layout has no variables or
 * observed fields, so rebinding changes no view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityVipBuyBindingImpl extends ActivityVipBuyBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id's number is the slot the constructor casts, so back_image goes to slot 1 as an
    // ImageView and recommend_view to slot 16 as a plain View.
    sViewsWithIds.put(R.id.back_image, 1);
    sViewsWithIds.put(R.id.user_service_text, 2);
    sViewsWithIds.put(R.id.buy_text, 3);
    sViewsWithIds.put(R.id.basic_card_layout, 4);
    sViewsWithIds.put(R.id.ai_card_layout, 5);
    sViewsWithIds.put(R.id.buy_layout, 6);
    sViewsWithIds.put(R.id.title_text, 7);
    sViewsWithIds.put(R.id.intro_text, 8);
    sViewsWithIds.put(R.id.ai_price_text, 9);
    sViewsWithIds.put(R.id.ai_name_text, 10);
    sViewsWithIds.put(R.id.basic_name_text, 11);
    sViewsWithIds.put(R.id.basic_desc_layout, 12);
    sViewsWithIds.put(R.id.ai_desc_layout, 13);
    sViewsWithIds.put(R.id.ai_sub_text, 14);
    sViewsWithIds.put(R.id.basic_sub_text, 15);
    sViewsWithIds.put(R.id.recommend_view, 16);
  }
  /**
   * Starts with every bit set, so a pending rebind is reported even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityVipBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots are the root at 0 plus sixteen mapped ids, the highest being 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public ActivityVipBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[16]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find this view, so it is not read as a
    // binding target again.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Defers executeBindings instead of calling it here, so the flag stays at 1 until that run.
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
