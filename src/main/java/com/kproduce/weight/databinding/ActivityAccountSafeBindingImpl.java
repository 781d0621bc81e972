/*
 * Binds a layout of nineteen identified views under a LinearLayout root: image views, LinearLayout
 * rows, a RelativeLayout and text views. mapBindings places each view in the slot given below, and
 * the constructor casts every slot into the parent's fields. One dirty flag records whether a
 * rebind is pending; since there are no variables or observed fields, a rebind only clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityAccountSafeBindingImpl extends ActivityAccountSafeBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 19 are the identified views and slot 0 is the root, hence the array size of 20
    // passed to mapBindings.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.rl_avatar, 2);
    sViewsWithIds.put(R.id.iv_avatar_no_data, 3);
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.ll_username, 5);
    sViewsWithIds.put(R.id.tv_username, 6);
    sViewsWithIds.put(R.id.iv_copy_username, 7);
    sViewsWithIds.put(R.id.ll_nickname, 8);
    sViewsWithIds.put(R.id.tv_nickname, 9);
    sViewsWithIds.put(R.id.ll_bind_wechat, 10);
    sViewsWithIds.put(R.id.tv_bind_wechat_desc, 11);
    sViewsWithIds.put(R.id.ll_bind_qq, 12);
    sViewsWithIds.put(R.id.tv_bind_qq_desc, 13);
    sViewsWithIds.put(R.id.ll_bind_email, 14);
    sViewsWithIds.put(R.id.tv_bind_email_desc, 15);
    sViewsWithIds.put(R.id.ll_change_psw, 16);
    sViewsWithIds.put(R.id.ll_forget_psw, 17);
    sViewsWithIds.put(R.id.tv_exit, 18);
    sViewsWithIds.put(R.id.ll_delete, 19);
  }
  /**
   * -1 sets every bit, so the binding counts as pending from creation; invalidateAll then resets
   * it to 0x1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ActivityAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in the parent constructor's parameter order, so slot 4 (a RoundImageView) comes
    // first and the text views come last. Each cast must match the view's type in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (net.torrilor.roundview.RoundImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (net.torrilor.roundview.RoundTextView) bindings[18]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag associates this binding with root.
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
    return true;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change notification is ignored and no rebind is
    // requested.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
