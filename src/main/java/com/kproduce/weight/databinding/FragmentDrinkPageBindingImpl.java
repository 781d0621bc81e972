/*
 * Creates the drink page binding by having mapBindings fill twelve slots from the inflated tree:
 * the root LinearLayout at slot 0 and the eleven ids from sViewsWithIds at slots 1 to 11. The
 * second constructor casts each slot to its widget type and passes them in slot order to
 * FragmentDrinkPageBinding. The layout has no variables or observed fields, so the dirty-flag
 * methods only track whether a rebind was requested.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentDrinkPageBindingImpl extends FragmentDrinkPageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps resource ids to slots; for example R.id.progress_drink goes to slot 6, which the
    // constructor casts to ProgressBar and passes as progressDrink.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rv_drink, 1);
    sViewsWithIds.put(R.id.layout_drink_list, 2);
    sViewsWithIds.put(R.id.layout_empty, 3);
    sViewsWithIds.put(R.id.tv_current, 4);
    sViewsWithIds.put(R.id.tv_target, 5);
    sViewsWithIds.put(R.id.progress_drink, 6);
    sViewsWithIds.put(R.id.tv_percent, 7);
    sViewsWithIds.put(R.id.tv_current_mini, 8);
    sViewsWithIds.put(R.id.tv_target_mini, 9);
    sViewsWithIds.put(R.id.progress_drink_mini, 10);
    sViewsWithIds.put(R.id.tv_percent_mini, 11);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentDrinkPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0 plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentDrinkPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the parameter order of FragmentDrinkPageBinding; the two
    // ProgressBars at slots 6 and 10 would still compile if swapped.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag attaches this binding to root so it can later be looked up from the view.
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

  /**
   * Accepts any variable id and drops the value, so no view is updated.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the flag, leaving every view as it was.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
