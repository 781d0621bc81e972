/*
 * Keeps final, typed references to five views of one layout: three text views, one image view and
 * one edit text. The subclass resolves them and passes them in through the protected constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgetOpenPwdBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvSendCode;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.EditText etCode;

  /**
   * The argument order must match the subclass's casts of bindings slots 1 to 5, and each field is
   * set only here.
   */
  protected ActivityForgetOpenPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvEmail, android.widget.ImageView ivBack, android.widget.TextView tvSendCode, android.widget.TextView btnConfirm, android.widget.EditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmail = tvEmail;
    this.ivBack = ivBack;
    this.tvSendCode = tvSendCode;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
  }
}
