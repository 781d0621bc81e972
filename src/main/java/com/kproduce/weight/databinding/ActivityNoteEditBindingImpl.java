/*
 * Connects a fourteen-view editing layout to typed fields and holds no data variables. A static
 * block fills the id-to-slot table, and the two-argument constructor asks mapBindings for a
 * fifteen-slot array and hands it to the three-argument constructor, which casts each slot to the
 * type the parent expects. After construction the binding stays dirty until executeBindings clears
 * the single flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityNoteEditBindingImpl extends ActivityNoteEditBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The keys are resource ids and the values are slot indices 1 to 14. The root takes slot 0 and
    // is not listed.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_content, 1);
    sViewsWithIds.put(R.id.seek_bar, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.iv_correct, 4);
    sViewsWithIds.put(R.id.view_bottom_bg, 5);
    sViewsWithIds.put(R.id.iv_edit_time, 6);
    sViewsWithIds.put(R.id.iv_edit_font, 7);
    sViewsWithIds.put(R.id.rl_edit_down, 8);
    sViewsWithIds.put(R.id.tv_time, 9);
    sViewsWithIds.put(R.id.tv_count, 10);
    sViewsWithIds.put(R.id.ll_note_info_bar, 11);
    sViewsWithIds.put(R.id.frame_note_info_bar, 12);
    sViewsWithIds.put(R.id.view_edit_font_sel, 13);
    sViewsWithIds.put(R.id.ll_font_setting, 14);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityNoteEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 covers the root plus fourteen mapped ids, because the size must be at least the highest
    // slot plus one, here 14 + 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityNoteEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which matches
    // onFieldChange returning false unconditionally.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.SeekBar) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings, and setRootTag then links this binding
    // to the root view.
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
    // Returning false means no field change ever triggers a rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
