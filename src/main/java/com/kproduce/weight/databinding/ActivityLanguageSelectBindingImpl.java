/*
 * Builds the language selection binding from an inflated tree. The static table gives each of the
 * 19 view ids a slot, mapBindings fills an array of 20, and the second constructor casts the slots
 * into the parent's fields before tagging the root and scheduling a pass. The binding has no
 * variables, so the dirty flag is the only state it keeps.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityLanguageSelectBindingImpl extends ActivityLanguageSelectBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Entries 1 to 6 are the TextViews, 7 is the back ImageView, 8 to 13 are the LinearLayouts and
    // 14 to 19 are the check ImageViews. This mirrors the parent's parameter list, and slot 0
    // stays free for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_follow_system, 1);
    sViewsWithIds.put(R.id.tv_simplified_chinese, 2);
    sViewsWithIds.put(R.id.tv_english, 3);
    sViewsWithIds.put(R.id.tv_traditional_chinese, 4);
    sViewsWithIds.put(R.id.tv_japanese, 5);
    sViewsWithIds.put(R.id.tv_korean, 6);
    sViewsWithIds.put(R.id.iv_back, 7);
    sViewsWithIds.put(R.id.ll_follow_system, 8);
    sViewsWithIds.put(R.id.ll_simplified_chinese, 9);
    sViewsWithIds.put(R.id.ll_english, 10);
    sViewsWithIds.put(R.id.ll_traditional_chinese, 11);
    sViewsWithIds.put(R.id.ll_japanese, 12);
    sViewsWithIds.put(R.id.ll_korean, 13);
    sViewsWithIds.put(R.id.iv_check_follow_system, 14);
    sViewsWithIds.put(R.id.iv_check_simplified_chinese, 15);
    sViewsWithIds.put(R.id.iv_check_english, 16);
    sViewsWithIds.put(R.id.iv_check_traditional_chinese, 17);
    sViewsWithIds.put(R.id.iv_check_japanese, 18);
    sViewsWithIds.put(R.id.iv_check_korean, 19);
  }
  /**
   * Starts as all ones; the constructor sets it to 1 through invalidateAll, and executeBindings
   * sets it to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityLanguageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 = 19 table entries plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityLanguageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        );
    // The root must be a LinearLayout, or this cast throws.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be recovered from that view later.
    setRootTag(root);
    // Placed last so that the scheduled pass sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the clear in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the starting all-ones value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since the count passed up is 0, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag ends the pending state; no view is changed.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
