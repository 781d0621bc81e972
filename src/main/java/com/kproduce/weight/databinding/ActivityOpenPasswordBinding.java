/*
 * An abstract holder of 21 final view references for a passcode-entry layout. It holds four
 * indicator TextViews, ten digit TextViews, close and delete ImageViews, three other texts, and a
 * LinearLayout with a TextView for the biometric option. The protected constructor is the only
 * place they are assigned; the subclass supplies them cast from mapped slots.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOpenPasswordBinding extends ViewDataBinding {

  /**
   * These are four separate fields, not an array, so code that steps through them must name each
   * one.
   */
  @NonNull
  public final android.widget.TextView dot1;

  @NonNull
  public final android.widget.TextView dot2;

  @NonNull
  public final android.widget.TextView dot3;

  @NonNull
  public final android.widget.TextView dot4;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvForgetPassword;

  @NonNull
  public final android.widget.TextView tvHint;

  /**
   * tvNum0 to tvNum9 take slots 9 to 18 in order, so digit n sits in slot 9 + n; for example,
   * tvNum7 is in slot 16.
   */
  @NonNull
  public final android.widget.TextView tvNum0;

  @NonNull
  public final android.widget.TextView tvNum1;

  @NonNull
  public final android.widget.TextView tvNum2;

  @NonNull
  public final android.widget.TextView tvNum3;

  @NonNull
  public final android.widget.TextView tvNum4;

  @NonNull
  public final android.widget.TextView tvNum5;

  @NonNull
  public final android.widget.TextView tvNum6;

  @NonNull
  public final android.widget.TextView tvNum7;

  @NonNull
  public final android.widget.TextView tvNum8;

  @NonNull
  public final android.widget.TextView tvNum9;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.LinearLayout llBiometric;

  @NonNull
  public final android.widget.TextView tvBiometric;

  /**
   * The 21 view parameters come in the same order as the subclass's slots 1 to 21; for example,
   * ivClose, an ImageView, sits between dot4 and tvTitle at slot 5. Moving a parameter here
   * without moving its cast there assigns the wrong view or makes the cast fail.
   */
  protected ActivityOpenPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dot1, android.widget.TextView dot2, android.widget.TextView dot3, android.widget.TextView dot4, android.widget.ImageView ivClose, android.widget.TextView tvTitle, android.widget.TextView tvForgetPassword, android.widget.TextView tvHint, android.widget.TextView tvNum0, android.widget.TextView tvNum1, android.widget.TextView tvNum2, android.widget.TextView tvNum3, android.widget.TextView tvNum4, android.widget.TextView tvNum5, android.widget.TextView tvNum6, android.widget.TextView tvNum7, android.widget.TextView tvNum8, android.widget.TextView tvNum9, android.widget.ImageView ivDelete, android.widget.LinearLayout llBiometric, android.widget.TextView tvBiometric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvForgetPassword = tvForgetPassword;
    this.tvHint = tvHint;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.ivDelete = ivDelete;
    this.llBiometric = llBiometric;
    this.tvBiometric = tvBiometric;
  }
}
