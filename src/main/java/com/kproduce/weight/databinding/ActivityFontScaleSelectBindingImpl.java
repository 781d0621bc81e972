/*
 * Resolves fourteen views into slots 1 to 14 and hands them to ActivityFontScaleSelectBinding,
 * with the root LinearLayout in slot 0. The dirty state in mDirtyFlags is shared: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without changing any view, so check states and texts are not set by the bind pass.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityFontScaleSelectBindingImpl extends ActivityFontScaleSelectBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to a slot. For example, R.id.row_scale100 maps to 5 and R.id.check_scale100 to
    // 11, keeping each row 6 slots before its check box.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.row_follow_system, 2);
    sViewsWithIds.put(R.id.row_scale090, 3);
    sViewsWithIds.put(R.id.row_scale095, 4);
    sViewsWithIds.put(R.id.row_scale100, 5);
    sViewsWithIds.put(R.id.row_scale110, 6);
    sViewsWithIds.put(R.id.row_scale120, 7);
    sViewsWithIds.put(R.id.check_follow_system, 8);
    sViewsWithIds.put(R.id.check_scale090, 9);
    sViewsWithIds.put(R.id.check_scale095, 10);
    sViewsWithIds.put(R.id.check_scale100, 11);
    sViewsWithIds.put(R.id.check_scale110, 12);
    sViewsWithIds.put(R.id.check_scale120, 13);
    sViewsWithIds.put(R.id.tv_preview, 14);
  }
  /**
   * Starts at -1, all bits set, so the binding is pending from construction until executeBindings
   * stores 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityFontScaleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: index 0 for the root plus the 14 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityFontScaleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 7 and 14 are cast to TextView and slots 8 to 13 to CheckBox. A view of another
    // type throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.TextView) bindings[14]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Last step, so every field is set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock that hasPendingBindings and executeBindings also take.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left set means a bind is due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id but stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so the result is always false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets the flags only; no check box or text is changed.
        mDirtyFlags = 0L;
    }
  }
}
