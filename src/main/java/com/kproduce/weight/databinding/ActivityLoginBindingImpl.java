/*
 * Builds the login binding from an inflated view tree. The static table gives each of the 20 ids a
 * slot, mapBindings fills an array of 21, the second constructor casts each slot into the parent's
 * fields, and invalidateAll schedules a pass. The layout has no variables, so each pass only
 * clears the dirty flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 20 mirror the parent constructor's parameters. A new view needs an entry here, a
    // larger count for mapBindings, and a cast in the same position.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.btn_finish, 2);
    sViewsWithIds.put(R.id.iv_agree, 3);
    sViewsWithIds.put(R.id.tv_forget_pwd, 4);
    sViewsWithIds.put(R.id.btn_login, 5);
    sViewsWithIds.put(R.id.btn_wechat_login, 6);
    sViewsWithIds.put(R.id.btn_qq_login, 7);
    sViewsWithIds.put(R.id.iv_clear_username, 8);
    sViewsWithIds.put(R.id.iv_clear_pwd, 9);
    sViewsWithIds.put(R.id.iv_pwd_visible, 10);
    sViewsWithIds.put(R.id.login_mode_switch, 11);
    sViewsWithIds.put(R.id.tv_send_code, 12);
    sViewsWithIds.put(R.id.tv_agreement, 13);
    sViewsWithIds.put(R.id.et_username, 14);
    sViewsWithIds.put(R.id.et_pwd, 15);
    sViewsWithIds.put(R.id.iv_login_bg, 16);
    sViewsWithIds.put(R.id.iv_username_icon, 17);
    sViewsWithIds.put(R.id.iv_pwd_icon, 18);
    sViewsWithIds.put(R.id.tv_username_remind, 19);
    sViewsWithIds.put(R.id.tv_pwd_remind, 20);
  }
  /**
   * Any nonzero value means a pass is pending. It starts at all ones and is set to 1 when the
   * constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: twenty ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[15]
        , (com.kproduce.weight.widget.AnimatedBackgroundImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        );
    // Slot 0 is the root; the cast fails unless the root is a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view.
    setRootTag(root);
    // Scheduled last, once all fields are assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the flag against the clear in executeBindings.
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
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // The only work of a pass is to reset the flag to 0.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
