/*
 * Holds final references to fourteen views of one editing layout, each assigned once in the
 * constructor and never reassigned. They include an EditText, a SeekBar, a RelativeLayout, four
 * ImageViews, three TextViews, two LinearLayouts and two fields typed only as View.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNoteEditBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCorrect;

  /**
   * Declared as plain View, so only View methods are available without a cast, and the same holds
   * for viewEditFontSel.
   */
  @NonNull
  public final android.view.View viewBottomBg;

  @NonNull
  public final android.widget.ImageView ivEditTime;

  @NonNull
  public final android.widget.ImageView ivEditFont;

  @NonNull
  public final android.widget.RelativeLayout rlEditDown;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvCount;

  /**
   * This field and llFontSetting share the LinearLayout type, so only their constructor order
   * keeps them apart.
   */
  @NonNull
  public final android.widget.LinearLayout llNoteInfoBar;

  @NonNull
  public final android.widget.TextView frameNoteInfoBar;

  @NonNull
  public final android.view.View viewEditFontSel;

  @NonNull
  public final android.widget.LinearLayout llFontSetting;

  /**
   * The parameter order matches bindings slots 1 to 14 in the subclass. The same-typed parameters,
   * such as the four ImageViews or the two plain Views, can be swapped without any type error and
   * would then bind the wrong view to a field.
   */
  protected ActivityNoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.SeekBar seekBar, android.widget.ImageView ivBack, android.widget.ImageView ivCorrect, android.view.View viewBottomBg, android.widget.ImageView ivEditTime, android.widget.ImageView ivEditFont, android.widget.RelativeLayout rlEditDown, android.widget.TextView tvTime, android.widget.TextView tvCount, android.widget.LinearLayout llNoteInfoBar, android.widget.TextView frameNoteInfoBar, android.view.View viewEditFontSel, android.widget.LinearLayout llFontSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.seekBar = seekBar;
    this.ivBack = ivBack;
    this.ivCorrect = ivCorrect;
    this.viewBottomBg = viewBottomBg;
    this.ivEditTime = ivEditTime;
    this.ivEditFont = ivEditFont;
    this.rlEditDown = rlEditDown;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
    this.llNoteInfoBar = llNoteInfoBar;
    this.frameNoteInfoBar = frameNoteInfoBar;
    this.viewEditFontSel = viewEditFontSel;
    this.llFontSetting = llFontSetting;
  }
}
