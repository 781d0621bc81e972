/*
 * Binds a layout made of an ImageView, a RoundLinearLayout and four TextViews under a FrameLayout
 * root. mapBindings collects the views by slot, the constructor casts them into the parent's
 * fields, and one dirty flag tracks whether a rebind is pending. With no variables or observed
 * fields, a rebind does nothing beyond clearing that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityAboutWidgetBindingImpl extends ActivityAboutWidgetBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.ll_weight_widget, 2);
    sViewsWithIds.put(R.id.tv_weight_main, 3);
    sViewsWithIds.put(R.id.tv_weight_point, 4);
    sViewsWithIds.put(R.id.tv_weight_behind, 5);
    sViewsWithIds.put(R.id.tv_weight_unit, 6);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public ActivityAboutWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots are needed: the root at 0 plus the six IDs mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityAboutWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The text views are passed in parameter order, not slot order: slot 5 comes before slots 3
    // and 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (net.torrilor.roundview.RoundLinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
    // No variable is stored; returning true reports every id as accepted.
    return true;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound from expressions, so executing only clears the pending flag that
        // invalidateAll set.
        mDirtyFlags = 0L;
    }
  }
}
