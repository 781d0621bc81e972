/*
 * Holds final references to nine views of one layout: four ImageViews, three TextViews, a
 * QuillEditor and a NineImageView, all set once in the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteDetailBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Typed as the app's QuillEditor, so the layout must declare that exact class at this id, or the
   * subclass cast throws ClassCastException.
   */
  @NonNull
  public final com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor;

  @NonNull
  public final com.kproduce.weight.widget.NineImageView imageGrid;

  /**
   * The nine view parameters arrive in the same order as bindings slots 1 to 9 in the subclass,
   * and the four ImageView parameters can be swapped with no type error.
   */
  protected ActivityNoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivShare, android.widget.ImageView ivEdit, android.widget.ImageView ivDelete, android.widget.TextView tvTime, android.widget.TextView tvCount, android.widget.TextView tvContent, com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor, com.kproduce.weight.widget.NineImageView imageGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivEdit = ivEdit;
    this.ivDelete = ivDelete;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
    this.tvContent = tvContent;
    this.quillEditor = quillEditor;
    this.imageGrid = imageGrid;
  }
}
