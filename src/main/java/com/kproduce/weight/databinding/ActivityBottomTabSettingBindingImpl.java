/*
 * Connects the bottom tab settings layout to the parent's ten fields. The id table assigns slots 1
 * to 10, and mapBindings fills an 11-slot array from the root. The second constructor casts each
 * slot, keeps slot 0 as rootLayout and requests a rebind. With no variables bound, rebinding only
 * clears the dirty flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityBottomTabSettingBindingImpl extends ActivityBottomTabSettingBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put pairs a resource id with the bindings index read in the constructor. For example,
    // display_mode_selector goes to slot 4 and is cast to SegmentedControlThreeWidget there.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.show_desc_text, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.reset_button, 3);
    sViewsWithIds.put(R.id.display_mode_selector, 4);
    sViewsWithIds.put(R.id.visible_recycler_view, 5);
    sViewsWithIds.put(R.id.hidden_recycler_view, 6);
    sViewsWithIds.put(R.id.scroll_view, 7);
    sViewsWithIds.put(R.id.visible_empty_view, 8);
    sViewsWithIds.put(R.id.hidden_empty_view, 9);
    sViewsWithIds.put(R.id.bottom_bar_preview, 10);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityBottomTabSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the ten registered slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ActivityBottomTabSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.kproduce.weight.widget.common.SegmentedControlThreeWidget) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ScrollView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Called from the constructor and also open to callers. It sets the flag to 1 under the lock,
   * then leaves the actual pass to the base class's scheduled executeBindings.
   */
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

  /**
   * Returns false because zero local fields were declared, so no field ever reports a change.
   */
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
