/*
 * Binds the VIP account screen: mapBindings fills a twelve-slot array from the view tree, and the
 * constructor casts slots 1 to 11 into the parent's fields and keeps slot 0 as the root
 * LinearLayout. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under the instance lock. With no variables or observed fields, a rebind only clears that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityVipAccountBindingImpl extends ActivityVipAccountBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id's number is the slot the constructor casts, so password_switch goes to slot 1 as a
    // SwitchCompat and ai_divider to slot 11 as a plain View.
    sViewsWithIds.put(R.id.password_switch, 1);
    sViewsWithIds.put(R.id.biometric_divider, 2);
    sViewsWithIds.put(R.id.biometric_layout, 3);
    sViewsWithIds.put(R.id.biometric_switch, 4);
    sViewsWithIds.put(R.id.remind_layout, 5);
    sViewsWithIds.put(R.id.back_image, 6);
    sViewsWithIds.put(R.id.vip_right_layout, 7);
    sViewsWithIds.put(R.id.ai_chat_layout, 8);
    sViewsWithIds.put(R.id.ai_camera_layout, 9);
    sViewsWithIds.put(R.id.upgrade_layout, 10);
    sViewsWithIds.put(R.id.ai_divider, 11);
  }
  /**
   * All bits set marks everything dirty until the first executeBindings.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityVipAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots are the root at 0 plus the eleven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ActivityVipAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[11]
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
