/*
 * Holds final, non-null references to the 20 views of the login layout: nine TextViews, six
 * ImageViews, two EditTexts, one LinearLayout, one SegmentedControlWidget and one
 * AnimatedBackgroundImageView. ActivityLoginBindingImpl casts each mapped slot to these types and
 * passes them to the protected constructor, which stores them once.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout layoutTop;

  /**
   * Fields whose names begin with btn are typed TextView, so callers get only TextView methods on
   * them.
   */
  @NonNull
  public final android.widget.TextView btnFinish;

  @NonNull
  public final android.widget.ImageView ivAgree;

  @NonNull
  public final android.widget.TextView tvForgetPwd;

  @NonNull
  public final android.widget.TextView btnLogin;

  @NonNull
  public final android.widget.TextView btnWechatLogin;

  @NonNull
  public final android.widget.TextView btnQqLogin;

  @NonNull
  public final android.widget.ImageView ivClearUsername;

  @NonNull
  public final android.widget.ImageView ivClearPwd;

  @NonNull
  public final android.widget.ImageView ivPwdVisible;

  /**
   * This is a project widget type; the subclass casts slot 11 to it, so the view at that id must
   * be this class.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget loginModeSwitch;

  @NonNull
  public final android.widget.TextView tvSendCode;

  @NonNull
  public final android.widget.TextView tvAgreement;

  /**
   * The two EditTexts in slots 14 and 15 are the only editable views among the fields.
   */
  @NonNull
  public final android.widget.EditText etUsername;

  @NonNull
  public final android.widget.EditText etPwd;

  /**
   * This is another project widget type, filled from slot 16.
   */
  @NonNull
  public final com.kproduce.weight.widget.AnimatedBackgroundImageView ivLoginBg;

  @NonNull
  public final android.widget.ImageView ivUsernameIcon;

  @NonNull
  public final android.widget.ImageView ivPwdIcon;

  @NonNull
  public final android.widget.TextView tvUsernameRemind;

  @NonNull
  public final android.widget.TextView tvPwdRemind;

  /**
   * The order must follow the casts in ActivityLoginBindingImpl from bindings[1] to bindings[20].
   * Several neighbouring parameters share a type, such as the four TextViews from btnLogin to
   * btnQqLogin, so a reordering there would compile and silently swap views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutTop, android.widget.TextView btnFinish, android.widget.ImageView ivAgree, android.widget.TextView tvForgetPwd, android.widget.TextView btnLogin, android.widget.TextView btnWechatLogin, android.widget.TextView btnQqLogin, android.widget.ImageView ivClearUsername, android.widget.ImageView ivClearPwd, android.widget.ImageView ivPwdVisible, com.kproduce.weight.widget.common.SegmentedControlWidget loginModeSwitch, android.widget.TextView tvSendCode, android.widget.TextView tvAgreement, android.widget.EditText etUsername, android.widget.EditText etPwd, com.kproduce.weight.widget.AnimatedBackgroundImageView ivLoginBg, android.widget.ImageView ivUsernameIcon, android.widget.ImageView ivPwdIcon, android.widget.TextView tvUsernameRemind, android.widget.TextView tvPwdRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.btnFinish = btnFinish;
    this.ivAgree = ivAgree;
    this.tvForgetPwd = tvForgetPwd;
    this.btnLogin = btnLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.btnQqLogin = btnQqLogin;
    this.ivClearUsername = ivClearUsername;
    this.ivClearPwd = ivClearPwd;
    this.ivPwdVisible = ivPwdVisible;
    this.loginModeSwitch = loginModeSwitch;
    this.tvSendCode = tvSendCode;
    this.tvAgreement = tvAgreement;
    this.etUsername = etUsername;
    this.etPwd = etPwd;
    this.ivLoginBg = ivLoginBg;
    this.ivUsernameIcon = ivUsernameIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.tvUsernameRemind = tvUsernameRemind;
    this.tvPwdRemind = tvPwdRemind;
  }
}
