/*
 * Exposes the 24 views of the second remark editor screen as final fields: the QuillEditor, the
 * tag container, the image upload widget, the dock and toolbar layouts, the buttons and the two
 * counters. ActivityWeightRemarkV2EditBindingImpl gathers these views from the inflated layout and
 * passes them through the protected constructor. The constructor only stores them; nothing here
 * reads or changes a view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightRemarkV2EditBinding extends ViewDataBinding {

  /**
   * Typed as the app's QuillEditor widget, so callers use its own methods on it without casting.
   */
  @NonNull
  public final com.kproduce.weight.widget.editor.quill.QuillEditor editor;

  @NonNull
  public final android.widget.FrameLayout tagContainer;

  @NonNull
  public final com.kproduce.weight.widget.NoteImageUploadView imageUploadView;

  @NonNull
  public final android.widget.LinearLayout dockLayout;

  @NonNull
  public final android.widget.TextView uploadPanelBar;

  @NonNull
  public final android.widget.TextView btnBold;

  @NonNull
  public final android.widget.TextView btnItalic;

  @NonNull
  public final android.widget.TextView btnUnderline;

  @NonNull
  public final android.widget.TextView btnStrike;

  @NonNull
  public final android.widget.TextView btnOrderedList;

  @NonNull
  public final android.widget.TextView btnCheckedList;

  @NonNull
  public final android.widget.TextView btnRedo;

  @NonNull
  public final android.widget.TextView btnUndo;

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnSave;

  /**
   * btnDiet is an EditText, while the other btn fields are TextViews or, for btnUploadImage, an
   * ImageView, so this one accepts text input.
   */
  @NonNull
  public final android.widget.EditText btnDiet;

  @NonNull
  public final android.widget.TextView btnExercise;

  @NonNull
  public final android.widget.TextView btnFontSize;

  @NonNull
  public final android.widget.TextView btnFontColor;

  @NonNull
  public final android.widget.ImageView btnUploadImage;

  @NonNull
  public final android.widget.TextView tvImageCount;

  @NonNull
  public final android.widget.TextView tvTextCount;

  /**
   * ivFontColor is an ImageView kept apart from the btnFontColor TextView; both are stored, and
   * neither is linked to the other here.
   */
  @NonNull
  public final android.widget.ImageView ivFontColor;

  @NonNull
  public final android.widget.LinearLayout toolbarLayout;

  /**
   * Parameters follow field order. Since most are TextViews, moving one here without moving the
   * matching slot in ActivityWeightRemarkV2EditBindingImpl still compiles but assigns the wrong
   * view, for example btnRedo and btnUndo trading places.
   */
  protected ActivityWeightRemarkV2EditBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.widget.editor.quill.QuillEditor editor, android.widget.FrameLayout tagContainer, com.kproduce.weight.widget.NoteImageUploadView imageUploadView, android.widget.LinearLayout dockLayout, android.widget.TextView uploadPanelBar, android.widget.TextView btnBold, android.widget.TextView btnItalic, android.widget.TextView btnUnderline, android.widget.TextView btnStrike, android.widget.TextView btnOrderedList, android.widget.TextView btnCheckedList, android.widget.TextView btnRedo, android.widget.TextView btnUndo, android.widget.TextView btnBack, android.widget.TextView btnSave, android.widget.EditText btnDiet, android.widget.TextView btnExercise, android.widget.TextView btnFontSize, android.widget.TextView btnFontColor, android.widget.ImageView btnUploadImage, android.widget.TextView tvImageCount, android.widget.TextView tvTextCount, android.widget.ImageView ivFontColor, android.widget.LinearLayout toolbarLayout) {
    // The local field count sizes ViewDataBinding's table of watched observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.editor = editor;
    this.tagContainer = tagContainer;
    this.imageUploadView = imageUploadView;
    this.dockLayout = dockLayout;
    this.uploadPanelBar = uploadPanelBar;
    this.btnBold = btnBold;
    this.btnItalic = btnItalic;
    this.btnUnderline = btnUnderline;
    this.btnStrike = btnStrike;
    this.btnOrderedList = btnOrderedList;
    this.btnCheckedList = btnCheckedList;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnDiet = btnDiet;
    this.btnExercise = btnExercise;
    this.btnFontSize = btnFontSize;
    this.btnFontColor = btnFontColor;
    this.btnUploadImage = btnUploadImage;
    this.tvImageCount = tvImageCount;
    this.tvTextCount = tvTextCount;
    this.ivFontColor = ivFontColor;
    this.toolbarLayout = toolbarLayout;
  }
}
