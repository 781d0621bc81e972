/*
 * Binds a thirty-one-view editor layout with no data variables. The static block maps each view id
 * to a slot, mapBindings walks the root to fill a thirty-two-slot array, and the constructor casts
 * every slot to the field type the parent declares, then tags the root and marks itself dirty. The
 * methods that follow only set or clear one dirty bit under the instance lock.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityNoteEditorQuillBindingImpl extends ActivityNoteEditorQuillBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 31 follow the parent constructor's parameter order, so inserting an id in the
    // middle means renumbering every later slot and its matching cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.keyboard_space, 1);
    sViewsWithIds.put(R.id.image_panel_layout, 2);
    sViewsWithIds.put(R.id.editor, 3);
    sViewsWithIds.put(R.id.redo_button, 4);
    sViewsWithIds.put(R.id.undo_button, 5);
    sViewsWithIds.put(R.id.bold_button, 6);
    sViewsWithIds.put(R.id.italic_button, 7);
    sViewsWithIds.put(R.id.underline_button, 8);
    sViewsWithIds.put(R.id.strike_button, 9);
    sViewsWithIds.put(R.id.order_list_button, 10);
    sViewsWithIds.put(R.id.check_list_button, 11);
    sViewsWithIds.put(R.id.back_button, 12);
    sViewsWithIds.put(R.id.save_button, 13);
    sViewsWithIds.put(R.id.edit_time_button, 14);
    sViewsWithIds.put(R.id.font_size_button, 15);
    sViewsWithIds.put(R.id.font_color_button, 16);
    sViewsWithIds.put(R.id.image_button, 17);
    sViewsWithIds.put(R.id.image_upload_view, 18);
    sViewsWithIds.put(R.id.time_view, 19);
    sViewsWithIds.put(R.id.text_count_view, 20);
    sViewsWithIds.put(R.id.header_bar, 21);
    sViewsWithIds.put(R.id.bottom_bar, 22);
    sViewsWithIds.put(R.id.image_count_view, 23);
    sViewsWithIds.put(R.id.font_color_icon, 24);
    sViewsWithIds.put(R.id.image_panel_space, 25);
    sViewsWithIds.put(R.id.time_button, 26);
    sViewsWithIds.put(R.id.time_text, 27);
    sViewsWithIds.put(R.id.image_count_text, 28);
    sViewsWithIds.put(R.id.font_count_text, 29);
    sViewsWithIds.put(R.id.scroll_toolbar, 30);
    sViewsWithIds.put(R.id.edit_toolbar, 31);
  }
  /**
   * A value of -1 sets every bit, so before invalidateAll runs, hasPendingBindings already answers
   * true.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityNoteEditorQuillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 32 slots, the root at 0 plus 31 ids, and because the array is sized from this
    // literal, it must grow with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  public ActivityNoteEditorQuillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or a mismatch throws ClassCastException
    // when the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.kproduce.weight.widget.editor.quill.QuillEditor) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (com.kproduce.weight.widget.NoteImageUploadView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (androidx.core.widget.NestedScrollView) bindings[30]
        , (android.widget.EditText) bindings[31]
        );
    // The root sits at slot 0, outside the id table.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the lone dirty bit, and requestRebind sits outside the synchronized block, so the
        // lock covers only the flag write.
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
    // Accepts any id and value without storing them and returns true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Marks the binding clean without touching any view, because no view in the layout is
        // driven by expressions.
        mDirtyFlags = 0L;
    }
  }
}
