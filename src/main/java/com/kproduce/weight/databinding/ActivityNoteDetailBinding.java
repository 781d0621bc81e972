package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteDetailBinding extends ViewDataBinding {

  @NonNull
  public final com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView saveButton;

  @NonNull
  public final android.widget.TextView publishButton;

  @NonNull
  public final android.widget.TextView deleteButton;

  @NonNull
  public final android.widget.EditText editButton;

  @NonNull
  public final android.widget.TextView tvFontCount;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView plainContent;

  @NonNull
  public final com.kproduce.weight.widget.NineImageView imageGrid;

  protected ActivityNoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.editor.quill.QuillEditor quillEditor, android.widget.ImageView ivBack, android.widget.TextView saveButton, android.widget.TextView publishButton, android.widget.TextView deleteButton, android.widget.EditText editButton, android.widget.TextView tvFontCount, android.widget.TextView tvTime, android.widget.TextView plainContent, com.kproduce.weight.widget.NineImageView imageGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quillEditor = quillEditor;
    this.ivBack = ivBack;
    this.saveButton = saveButton;
    this.publishButton = publishButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.tvFontCount = tvFontCount;
    this.tvTime = tvTime;
    this.plainContent = plainContent;
    this.imageGrid = imageGrid;
  }
}
