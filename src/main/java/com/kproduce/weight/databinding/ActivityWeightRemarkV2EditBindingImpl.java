/*
 * Builds ActivityWeightRemarkV2EditBinding from the inflated editor layout. The static table
 * assigns 24 view ids to slots 1 to 24, and mapBindings fills a 25-entry array from the root down,
 * with the root LinearLayout at slot 0. The array constructor casts each slot to the field type
 * the parent constructor expects. invalidateAll sets a single dirty bit and schedules a bind pass;
 * executeBindings clears it without touching a view because no variables or observable fields are
 * bound.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityWeightRemarkV2EditBindingImpl extends ActivityWeightRemarkV2EditBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Example: R.id.btn_diet maps to 16, so bindings[16] must hold an EditText for the cast that
    // feeds btnDiet. Giving that id to a plain TextView in the layout throws ClassCastException
    // when the binding is built.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.editor, 1);
    sViewsWithIds.put(R.id.tag_container, 2);
    sViewsWithIds.put(R.id.image_upload_view, 3);
    sViewsWithIds.put(R.id.dock_layout, 4);
    sViewsWithIds.put(R.id.upload_panel_bar, 5);
    sViewsWithIds.put(R.id.btn_bold, 6);
    sViewsWithIds.put(R.id.btn_italic, 7);
    sViewsWithIds.put(R.id.btn_underline, 8);
    sViewsWithIds.put(R.id.btn_strike, 9);
    sViewsWithIds.put(R.id.btn_ordered_list, 10);
    sViewsWithIds.put(R.id.btn_checked_list, 11);
    sViewsWithIds.put(R.id.btn_redo, 12);
    sViewsWithIds.put(R.id.btn_undo, 13);
    sViewsWithIds.put(R.id.btn_back, 14);
    sViewsWithIds.put(R.id.btn_save, 15);
    sViewsWithIds.put(R.id.btn_diet, 16);
    sViewsWithIds.put(R.id.btn_exercise, 17);
    sViewsWithIds.put(R.id.btn_font_size, 18);
    sViewsWithIds.put(R.id.btn_font_color, 19);
    sViewsWithIds.put(R.id.btn_upload_image, 20);
    sViewsWithIds.put(R.id.tv_image_count, 21);
    sViewsWithIds.put(R.id.tv_text_count, 22);
    sViewsWithIds.put(R.id.iv_font_color, 23);
    sViewsWithIds.put(R.id.toolbar_layout, 24);
  }
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityWeightRemarkV2EditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the top slot, 24, plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  public ActivityWeightRemarkV2EditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable is watched, so onFieldChange has nothing to report
    // and always returns false.
    super(bindingComponent, root, 0
        , (com.kproduce.weight.widget.editor.quill.QuillEditor) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.kproduce.weight.widget.NoteImageUploadView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.EditText) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to locate the root; setRootTag then links the root view back
    // to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the bind pass it schedules sees every field set.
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
        // Stays true from the constructor's invalidateAll until executeBindings runs, because
        // setVariable and onFieldChange never set a bit.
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
