/*
 * Holds final references to thirty-one views of one layout. These are a QuillEditor, a
 * NoteImageUploadView, a NestedScrollView, a CheckBox, two EditTexts, four ImageViews and many
 * TextViews. The subclass casts each mapped view and passes it by position to the constructor,
 * which stores it once, and nothing here reads or changes the views.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteEditorQuillBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView keyboardSpace;

  /**
   * Declared as ImageView, so it exposes image methods rather than access to child views.
   */
  @NonNull
  public final android.widget.ImageView imagePanelLayout;

  /**
   * This is the app-specific QuillEditor, so the layout must declare this exact class at the
   * editor id, or the subclass cast throws ClassCastException.
   */
  @NonNull
  public final com.kproduce.weight.widget.editor.quill.QuillEditor editor;

  @NonNull
  public final android.widget.TextView redoButton;

  @NonNull
  public final android.widget.TextView undoButton;

  @NonNull
  public final android.widget.TextView boldButton;

  @NonNull
  public final android.widget.TextView italicButton;

  @NonNull
  public final android.widget.TextView underlineButton;

  @NonNull
  public final android.widget.TextView strikeButton;

  @NonNull
  public final android.widget.TextView orderListButton;

  /**
   * This is the only CheckBox among the fields, so unlike the TextView buttons it carries a
   * checked state that callers can read or set.
   */
  @NonNull
  public final android.widget.CheckBox checkListButton;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView saveButton;

  /**
   * This is an EditText rather than a TextView, so it accepts typed input, and editToolbar below
   * is the other EditText.
   */
  @NonNull
  public final android.widget.EditText editTimeButton;

  @NonNull
  public final android.widget.TextView fontSizeButton;

  @NonNull
  public final android.widget.TextView fontColorButton;

  @NonNull
  public final android.widget.ImageView imageButton;

  /**
   * Typed as the app's upload widget, so callers can use its own methods without casting.
   */
  @NonNull
  public final com.kproduce.weight.widget.NoteImageUploadView imageUploadView;

  @NonNull
  public final android.widget.TextView timeView;

  @NonNull
  public final android.widget.TextView textCountView;

  @NonNull
  public final android.widget.TextView headerBar;

  @NonNull
  public final android.widget.TextView bottomBar;

  @NonNull
  public final android.widget.TextView imageCountView;

  @NonNull
  public final android.widget.ImageView fontColorIcon;

  @NonNull
  public final android.widget.ImageView imagePanelSpace;

  @NonNull
  public final android.widget.TextView timeButton;

  @NonNull
  public final android.widget.TextView timeText;

  /**
   * imageCountText and fontCountText, like timeText, are plain TextViews whose content is set by
   * callers, because this binding writes nothing to them.
   */
  @NonNull
  public final android.widget.TextView imageCountText;

  @NonNull
  public final android.widget.TextView fontCountText;

  /**
   * A NestedScrollView, so its content can scroll inside another scrolling parent.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollToolbar;

  @NonNull
  public final android.widget.EditText editToolbar;

  /**
   * The thirty-one view parameters follow the subclass's slot order 1 to 31. Because most of them
   * share the TextView type, swapping two raises no type error and silently binds the wrong view
   * to a field.
   */
  protected ActivityNoteEditorQuillBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView keyboardSpace, android.widget.ImageView imagePanelLayout, com.kproduce.weight.widget.editor.quill.QuillEditor editor, android.widget.TextView redoButton, android.widget.TextView undoButton, android.widget.TextView boldButton, android.widget.TextView italicButton, android.widget.TextView underlineButton, android.widget.TextView strikeButton, android.widget.TextView orderListButton, android.widget.CheckBox checkListButton, android.widget.TextView backButton, android.widget.TextView saveButton, android.widget.EditText editTimeButton, android.widget.TextView fontSizeButton, android.widget.TextView fontColorButton, android.widget.ImageView imageButton, com.kproduce.weight.widget.NoteImageUploadView imageUploadView, android.widget.TextView timeView, android.widget.TextView textCountView, android.widget.TextView headerBar, android.widget.TextView bottomBar, android.widget.TextView imageCountView, android.widget.ImageView fontColorIcon, android.widget.ImageView imagePanelSpace, android.widget.TextView timeButton, android.widget.TextView timeText, android.widget.TextView imageCountText, android.widget.TextView fontCountText, androidx.core.widget.NestedScrollView scrollToolbar, android.widget.EditText editToolbar) {
    // Passes the component, root and local field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardSpace = keyboardSpace;
    this.imagePanelLayout = imagePanelLayout;
    this.editor = editor;
    this.redoButton = redoButton;
    this.undoButton = undoButton;
    this.boldButton = boldButton;
    this.italicButton = italicButton;
    this.underlineButton = underlineButton;
    this.strikeButton = strikeButton;
    this.orderListButton = orderListButton;
    this.checkListButton = checkListButton;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.editTimeButton = editTimeButton;
    this.fontSizeButton = fontSizeButton;
    this.fontColorButton = fontColorButton;
    this.imageButton = imageButton;
    this.imageUploadView = imageUploadView;
    this.timeView = timeView;
    this.textCountView = textCountView;
    this.headerBar = headerBar;
    this.bottomBar = bottomBar;
    this.imageCountView = imageCountView;
    this.fontColorIcon = fontColorIcon;
    this.imagePanelSpace = imagePanelSpace;
    this.timeButton = timeButton;
    this.timeText = timeText;
    this.imageCountText = imageCountText;
    this.fontCountText = fontCountText;
    this.scrollToolbar = scrollToolbar;
    this.editToolbar = editToolbar;
  }
}
