/*
 * Binds the user setting screen: mapBindings fills a sixteen-slot array from the view tree, the
 * constructor casts slots 1 to 15 into the parent's fields and keeps slot 0 as the root
 * LinearLayout. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock: it is set when a rebind is requested and cleared when one runs. The layout
 * declares no variables or observed fields, so there is nothing else to bind.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityUserSettingBindingImpl extends ActivityUserSettingBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id's number is the slot the constructor casts, so back_button goes to slot 1 and the
    // first view parameter, and avatar_view goes to slot 15 and the last.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.birthday_layout, 2);
    sViewsWithIds.put(R.id.age_layout, 3);
    sViewsWithIds.put(R.id.height_layout, 4);
    sViewsWithIds.put(R.id.sex_layout, 5);
    sViewsWithIds.put(R.id.birthday_text, 6);
    sViewsWithIds.put(R.id.age_arrow, 7);
    sViewsWithIds.put(R.id.birthday_hint, 8);
    sViewsWithIds.put(R.id.age_text, 9);
    sViewsWithIds.put(R.id.height_text, 10);
    sViewsWithIds.put(R.id.sex_text, 11);
    sViewsWithIds.put(R.id.role_card, 12);
    sViewsWithIds.put(R.id.role_icon, 13);
    sViewsWithIds.put(R.id.nickname_text, 14);
    sViewsWithIds.put(R.id.avatar_view, 15);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityUserSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots are the root at 0 plus fifteen mapped ids, the highest being 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityUserSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find this view, so it is not read as a
    // binding target again.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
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
