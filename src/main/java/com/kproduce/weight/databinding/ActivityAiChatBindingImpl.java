/*
 * Connects the AI chat layout to its typed view fields. The first constructor gathers the views by
 * resource id into a 13-slot array. The second constructor casts slots 1 to 12 into the parent's
 * fields and keeps slot 0 as the root. No variables are bound, so the binding's only state is a
 * dirty flag: invalidateAll marks a rebind as pending and executeBindings clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityAiChatBindingImpl extends ActivityAiChatBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its array slot. Slot 0 is left for the root, so the highest slot here,
    // 12, makes the array size passed below 13.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_body_report, 3);
    sViewsWithIds.put(R.id.iv_more, 4);
    sViewsWithIds.put(R.id.iv_clear, 5);
    sViewsWithIds.put(R.id.rv_messages, 6);
    sViewsWithIds.put(R.id.iv_image, 7);
    sViewsWithIds.put(R.id.fl_ai_chat_add, 8);
    sViewsWithIds.put(R.id.iv_voice, 9);
    sViewsWithIds.put(R.id.et_input, 10);
    sViewsWithIds.put(R.id.iv_send, 11);
    sViewsWithIds.put(R.id.voice_overlay, 12);
  }
  /**
   * Starts at -1 and is set to 1 by the constructor's invalidateAll call. It returns to 0 once
   * executeBindings runs, and hasPendingBindings reports true for any non-zero value.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public ActivityAiChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityAiChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (com.kproduce.weight.widget.VoiceRecordOverlay) bindings[12]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping has read it. setRootTag then stores this binding on
    // the root under a separate keyed tag.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
