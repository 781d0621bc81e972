/*
 * Holds final, typed references to eight views of one layout: three edit texts, three text views
 * and two image views. A concrete subclass casts them out of its bindings array and passes them in
 * through the protected constructor, which hands the root and the local field count to
 * ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.TextView tvEmailTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvSend;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Declared as an ImageView, so the layout's view with this id must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final android.widget.ImageView viewPwdVisible;

  @NonNull
  public final android.widget.EditText etPwd;

  @NonNull
  public final android.widget.EditText etCode;

  /**
   * Arguments follow the subclass's slot order 1 to 8, and every field is assigned once here.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etEmail, android.widget.TextView tvEmailTitle, android.widget.ImageView ivBack, android.widget.TextView tvSend, android.widget.TextView tvConfirm, android.widget.ImageView viewPwdVisible, android.widget.EditText etPwd, android.widget.EditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.ivBack = ivBack;
    this.tvSend = tvSend;
    this.tvConfirm = tvConfirm;
    this.viewPwdVisible = viewPwdVisible;
    this.etPwd = etPwd;
    this.etCode = etCode;
  }
}
