/*
 * Builds the concrete binding for the seven-view layout. The static table gives each view id a
 * slot, and mapBindings walks the inflated root to fill an eight-slot array. The second
 * constructor casts slots 1 to 7 into the parent's fields and keeps slot 0 as the root.
 * mDirtyFlags is guarded by synchronizing on this and only records whether a bind pass is pending,
 * because no variables or observable values are bound.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityProfileManageBindingImpl extends ActivityProfileManageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 holds the root, and each number is the array index
    // the second constructor casts.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.card_main_profile, 2);
    sViewsWithIds.put(R.id.ll_add, 3);
    sViewsWithIds.put(R.id.tv_limit_hint, 4);
    sViewsWithIds.put(R.id.tv_main_nickname, 5);
    sViewsWithIds.put(R.id.tv_main_current_tag, 6);
    sViewsWithIds.put(R.id.ll_list, 7);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityProfileManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is the root plus the seven mapped ids, so adding an id means raising this
    // count and adding its cast together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityProfileManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The binding starts with a pending pass, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole bind pass, and the views keep whatever the layout or
        // callers set.
        mDirtyFlags = 0L;
    }
  }
}
