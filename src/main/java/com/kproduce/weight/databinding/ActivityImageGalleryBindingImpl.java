/*
 * Connects the layout's views to ActivityImageGalleryBinding. A static table assigns each of 26
 * view ids a slot, the public constructor has mapBindings fill a 27-slot array from the root view,
 * and the array constructor casts slots 1 to 26 into the inherited fields and slot 0 into
 * rootLayout. One dirty flag drives rebinding: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityImageGalleryBindingImpl extends ActivityImageGalleryBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Numbering starts at 1 because slot 0 is the root view. Each number must equal the bindings
    // index cast for the same view in the array constructor; for example, view_pager is 16 and
    // bindings[16] is cast to ViewPager2.
    sViewsWithIds.put(R.id.tab_shape, 1);
    sViewsWithIds.put(R.id.tab_note, 2);
    sViewsWithIds.put(R.id.tab_remark, 3);
    sViewsWithIds.put(R.id.tab_diet, 4);
    sViewsWithIds.put(R.id.tab_exercise, 5);
    sViewsWithIds.put(R.id.indicator_shape, 6);
    sViewsWithIds.put(R.id.indicator_note, 7);
    sViewsWithIds.put(R.id.indicator_remark, 8);
    sViewsWithIds.put(R.id.indicator_diet, 9);
    sViewsWithIds.put(R.id.indicator_exercise, 10);
    sViewsWithIds.put(R.id.cancel_delete, 11);
    sViewsWithIds.put(R.id.switch_mode, 12);
    sViewsWithIds.put(R.id.back, 13);
    sViewsWithIds.put(R.id.cancel, 14);
    sViewsWithIds.put(R.id.manage, 15);
    sViewsWithIds.put(R.id.view_pager, 16);
    sViewsWithIds.put(R.id.filter_all, 17);
    sViewsWithIds.put(R.id.filter_freedom, 18);
    sViewsWithIds.put(R.id.filter_front, 19);
    sViewsWithIds.put(R.id.filter_side, 20);
    sViewsWithIds.put(R.id.filter_back, 21);
    sViewsWithIds.put(R.id.shape_filter, 22);
    sViewsWithIds.put(R.id.empty_view, 23);
    sViewsWithIds.put(R.id.recycler_view, 24);
    sViewsWithIds.put(R.id.contrast, 25);
    sViewsWithIds.put(R.id.delete, 26);
  }
  /**
   * Begins at -1, with all bits set, and the constructor's invalidateAll narrows it to 0x1; any
   * nonzero value means a rebind is still due.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityImageGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the array length: slots 1 to 26 from the table plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public ActivityImageGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (androidx.viewpager2.widget.ViewPager2) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.view.View) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        );
    // Slot 0 is the root view, so if the layout's root is not a LinearLayout this cast throws
    // ClassCastException.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // For example, right after construction the flag is 0x1 and this returns true; after
        // executeBindings it is 0 and the method returns false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the value is ignored and true is returned for any id.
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
