/*
 * Resolves the seven record-screen views and the root LinearLayout from the inflated tree and
 * passes the views to the base class in slot order 1 to 7. It keeps one dirty flag. With no
 * variables or observable fields, invalidation schedules a rebind whose only effect is to clear
 * that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentRecordBindingImpl extends FragmentRecordBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // These slot numbers must match the bindings[n] casts in the constructor. For example,
    // iv_note_search is stored in slot 7 and read back as an ImageView from bindings[7].
    sViewsWithIds.put(R.id.view_status_bar, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.segmented_control, 3);
    sViewsWithIds.put(R.id.iv_record_layout_setting, 4);
    sViewsWithIds.put(R.id.iv_aggregated_calendar, 5);
    sViewsWithIds.put(R.id.iv_note_style_switch, 6);
    sViewsWithIds.put(R.id.iv_note_search, 7);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 8 covers the root in slot 0 and the seven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so no observable fields are registered for onFieldChange to
    // react to.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the root's mapping tag, then records this binding as the root's tag.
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
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets the flag so hasPendingBindings reports false until the next invalidateAll.
        mDirtyFlags = 0L;
    }
  }
}
