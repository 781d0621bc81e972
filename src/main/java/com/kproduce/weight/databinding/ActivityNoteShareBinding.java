/*
 * An abstract holder of nine final view references for the note share screen, including a
 * QuillEditor and a NineImageView from the app's widget packages. The subclass casts each view
 * from a mapped slot, and the protected constructor assigns it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteShareBinding extends ViewDataBinding {

  @NonNull
  public final com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final android.widget.ImageView btnShareImage;

  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.TextView btnShareText;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final com.kproduce.weight.widget.NineImageView imageGrid;

  @NonNull
  public final android.widget.LinearLayout layoutShareContent;

  /**
   * Argument order matches slots 1 to 9 in the subclass's id table, from quill_editor first to
   * layout_share_content last. Every field is final and set only here, so no view can be swapped
   * in later.
   */
  protected ActivityNoteShareBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor, android.widget.ImageView ivBack, android.widget.TextView btnSave, android.widget.ImageView btnShareImage, android.widget.TextView btnCopy, android.widget.TextView btnShareText, android.widget.TextView tvContent, com.kproduce.weight.widget.NineImageView imageGrid, android.widget.LinearLayout layoutShareContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quillEditor = quillEditor;
    this.ivBack = ivBack;
    this.btnSave = btnSave;
    this.btnShareImage = btnShareImage;
    this.btnCopy = btnCopy;
    this.btnShareText = btnShareText;
    this.tvContent = tvContent;
    this.imageGrid = imageGrid;
    this.layoutShareContent = layoutShareContent;
  }
}
