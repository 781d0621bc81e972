/*
 * Binds the note editor screen's layout to typed view references. A static table gives each view
 * id a slot, and the two-argument constructor has mapBindings walk the inflated tree and fill a
 * 30-slot array. The array constructor then casts each slot into the matching superclass field.
 * The layout binds no variables or observables, so the dirty-flag methods only track whether a
 * rebind was requested, and executeBindings just clears that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityNoteEditorV2BindingImpl extends ActivityNoteEditorV2Binding {

  /**
   * No included layouts, so null is what mapBindings receives for them.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its index in the bindings array. Slot 0 is kept for the root
    // LinearLayout, so ids run from 1 to 29; for example, tv_time lands in bindings[2] and becomes
    // the second view passed to super.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.note_image_upload_view, 1);
    sViewsWithIds.put(R.id.tv_time, 2);
    sViewsWithIds.put(R.id.et_note, 3);
    sViewsWithIds.put(R.id.fl_keyboard_panel, 4);
    sViewsWithIds.put(R.id.sb_font_size, 5);
    sViewsWithIds.put(R.id.ll_back, 6);
    sViewsWithIds.put(R.id.tv_correct, 7);
    sViewsWithIds.put(R.id.view_bottom_bg, 8);
    sViewsWithIds.put(R.id.ll_edit_down, 9);
    sViewsWithIds.put(R.id.ll_edit_font_color, 10);
    sViewsWithIds.put(R.id.ll_edit_size, 11);
    sViewsWithIds.put(R.id.ll_editor_bold, 12);
    sViewsWithIds.put(R.id.ll_editor_italic, 13);
    sViewsWithIds.put(R.id.ll_editor_underline, 14);
    sViewsWithIds.put(R.id.ll_editor_strikethrough, 15);
    sViewsWithIds.put(R.id.ll_edit_time, 16);
    sViewsWithIds.put(R.id.iv_ordered_list, 17);
    sViewsWithIds.put(R.id.iv_check_list, 18);
    sViewsWithIds.put(R.id.iv_open_upload, 19);
    sViewsWithIds.put(R.id.iv_undo, 20);
    sViewsWithIds.put(R.id.iv_redo, 21);
    sViewsWithIds.put(R.id.iv_editor_bold, 22);
    sViewsWithIds.put(R.id.iv_editor_italic, 23);
    sViewsWithIds.put(R.id.iv_editor_underline, 24);
    sViewsWithIds.put(R.id.iv_editor_strikethrough, 25);
    sViewsWithIds.put(R.id.iv_font_color, 26);
    sViewsWithIds.put(R.id.seekbar_container, 27);
    sViewsWithIds.put(R.id.tv_font_count, 28);
    sViewsWithIds.put(R.id.view_panel_bg, 29);
  }
  /**
   * All bits are set until the constructor's invalidateAll narrows it to 0x1L. Any nonzero value
   * means a rebind is pending, and executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityNoteEditorV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the root plus 29 views with ids; it must stay one larger than the highest slot in
    // sViewsWithIds, or the array mapBindings fills would be too short.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  public ActivityNoteEditorV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must follow the slot numbers. Each cast throws ClassCastException if the
    // layout puts a different view type under that id. The 0 means no local fields are observed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.SeekBar) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.SeekBar) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.view.View) bindings[29]
        );
    // bindings[0] is the root, which mapBindings found by its layout tag.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears that tag so the root's plain tag slot is free for other use.
    this.rootLayout.setTag(null);
    // Attaches this binding to root so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Marks the fresh binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
    // write under this object.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executePendingBindings for a later frame instead of running it now.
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
    // The layout declares no variables, so any id is accepted and ignored and the method returns
    // true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the dirty flag, because there are no expressions to write into views.
        mDirtyFlags = 0L;
    }
  }
}
