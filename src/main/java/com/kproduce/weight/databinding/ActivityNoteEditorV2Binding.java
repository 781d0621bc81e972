/*
 * Holds final references to twenty-nine views of one editor layout, assigned once in the
 * constructor in parameter order. They include an EditText, a FrameLayout, two SeekBars, nine
 * LinearLayouts, ten ImageViews, three TextViews and three fields typed only as View. Nothing here
 * reads or changes view state, so callers act on the views through these fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteEditorV2Binding extends ViewDataBinding {

  /**
   * Typed as plain View rather than a specific widget, so callers must cast it to reach anything
   * beyond View methods.
   */
  @NonNull
  public final android.view.View noteImageUploadView;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * This is the only EditText in this binding, and it is the field through which text input is
   * reached.
   */
  @NonNull
  public final android.widget.EditText etNote;

  /**
   * A FrameLayout is a ViewGroup, so callers can add or remove children in this panel.
   */
  @NonNull
  public final android.widget.FrameLayout flKeyboardPanel;

  /**
   * This is one of two SeekBars, with seekbarContainer further down being the other, and only
   * their positions in the constructor keep them apart.
   */
  @NonNull
  public final android.widget.SeekBar sbFontSize;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.TextView tvCorrect;

  @NonNull
  public final android.view.View viewBottomBg;

  /**
   * llEditDown through llEditTime are eight LinearLayouts of the same type, so their order in the
   * constructor decides which view each field gets.
   */
  @NonNull
  public final android.widget.LinearLayout llEditDown;

  @NonNull
  public final android.widget.LinearLayout llEditFontColor;

  @NonNull
  public final android.widget.LinearLayout llEditSize;

  @NonNull
  public final android.widget.LinearLayout llEditorBold;

  @NonNull
  public final android.widget.LinearLayout llEditorItalic;

  @NonNull
  public final android.widget.LinearLayout llEditorUnderline;

  @NonNull
  public final android.widget.LinearLayout llEditorStrikethrough;

  @NonNull
  public final android.widget.LinearLayout llEditTime;

  /**
   * The ten ImageView fields from here to ivFontColor share one type, so swapping any two
   * arguments would raise no type error and would bind the wrong icon.
   */
  @NonNull
  public final android.widget.ImageView ivOrderedList;

  @NonNull
  public final android.widget.ImageView ivCheckList;

  @NonNull
  public final android.widget.ImageView ivOpenUpload;

  @NonNull
  public final android.widget.ImageView ivUndo;

  @NonNull
  public final android.widget.ImageView ivRedo;

  @NonNull
  public final android.widget.ImageView ivEditorBold;

  @NonNull
  public final android.widget.ImageView ivEditorItalic;

  @NonNull
  public final android.widget.ImageView ivEditorUnderline;

  @NonNull
  public final android.widget.ImageView ivEditorStrikethrough;

  @NonNull
  public final android.widget.ImageView ivFontColor;

  @NonNull
  public final android.widget.SeekBar seekbarContainer;

  @NonNull
  public final android.widget.TextView tvFontCount;

  /**
   * Another field typed as plain View, like viewBottomBg and noteImageUploadView.
   */
  @NonNull
  public final android.view.View viewPanelBg;

  /**
   * Twenty-nine view parameters follow the three ViewDataBinding ones, and a subclass must pass
   * them in exactly this order.
   */
  protected ActivityNoteEditorV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View noteImageUploadView, android.widget.TextView tvTime, android.widget.EditText etNote, android.widget.FrameLayout flKeyboardPanel, android.widget.SeekBar sbFontSize, android.widget.LinearLayout llBack, android.widget.TextView tvCorrect, android.view.View viewBottomBg, android.widget.LinearLayout llEditDown, android.widget.LinearLayout llEditFontColor, android.widget.LinearLayout llEditSize, android.widget.LinearLayout llEditorBold, android.widget.LinearLayout llEditorItalic, android.widget.LinearLayout llEditorUnderline, android.widget.LinearLayout llEditorStrikethrough, android.widget.LinearLayout llEditTime, android.widget.ImageView ivOrderedList, android.widget.ImageView ivCheckList, android.widget.ImageView ivOpenUpload, android.widget.ImageView ivUndo, android.widget.ImageView ivRedo, android.widget.ImageView ivEditorBold, android.widget.ImageView ivEditorItalic, android.widget.ImageView ivEditorUnderline, android.widget.ImageView ivEditorStrikethrough, android.widget.ImageView ivFontColor, android.widget.SeekBar seekbarContainer, android.widget.TextView tvFontCount, android.view.View viewPanelBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteImageUploadView = noteImageUploadView;
    this.tvTime = tvTime;
    this.etNote = etNote;
    this.flKeyboardPanel = flKeyboardPanel;
    this.sbFontSize = sbFontSize;
    this.llBack = llBack;
    this.tvCorrect = tvCorrect;
    this.viewBottomBg = viewBottomBg;
    this.llEditDown = llEditDown;
    this.llEditFontColor = llEditFontColor;
    this.llEditSize = llEditSize;
    this.llEditorBold = llEditorBold;
    this.llEditorItalic = llEditorItalic;
    this.llEditorUnderline = llEditorUnderline;
    this.llEditorStrikethrough = llEditorStrikethrough;
    this.llEditTime = llEditTime;
    this.ivOrderedList = ivOrderedList;
    this.ivCheckList = ivCheckList;
    this.ivOpenUpload = ivOpenUpload;
    this.ivUndo = ivUndo;
    this.ivRedo = ivRedo;
    this.ivEditorBold = ivEditorBold;
    this.ivEditorItalic = ivEditorItalic;
    this.ivEditorUnderline = ivEditorUnderline;
    this.ivEditorStrikethrough = ivEditorStrikethrough;
    this.ivFontColor = ivFontColor;
    this.seekbarContainer = seekbarContainer;
    this.tvFontCount = tvFontCount;
    this.viewPanelBg = viewPanelBg;
  }
}
