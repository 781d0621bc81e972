/*
 * Keeps typed, non-null references to every view on the account screen. These cover the avatar,
 * username and nickname display and their edit rows, the rows for linking an email and two other
 * sign-in accounts, the password and account-deletion rows, and the exit button. A subclass
 * supplies each view through the constructor, and the fields are final, so they stay fixed for the
 * binding's lifetime.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {

  @NonNull
  public final net.torrilor.roundview.RoundImageView avatarImage;

  /**
   * Shown alongside avatarImage, typically while no avatar image is available; which one is
   * visible is decided by the screen code.
   */
  @NonNull
  public final android.widget.ImageView avatarPlaceholder;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.ImageView copyUsername;

  /**
   * The three bind rows each pair with a status text field (emailText, qqStatusText,
   * wechatStatusText) that shows whether that link is set.
   */
  @NonNull
  public final android.widget.LinearLayout bindEmail;

  @NonNull
  public final android.widget.LinearLayout bindQq;

  @NonNull
  public final android.widget.LinearLayout bindWechat;

  @NonNull
  public final android.widget.LinearLayout changePwd;

  @NonNull
  public final android.widget.LinearLayout deleteAccount;

  @NonNull
  public final android.widget.LinearLayout forgetPwd;

  @NonNull
  public final android.widget.LinearLayout changeNickname;

  @NonNull
  public final android.widget.LinearLayout llUsername;

  @NonNull
  public final android.widget.RelativeLayout changeAvatar;

  @NonNull
  public final android.widget.TextView emailText;

  @NonNull
  public final android.widget.TextView qqStatusText;

  @NonNull
  public final android.widget.TextView wechatStatusText;

  /**
   * exit is a rounded text view used as a button, not a plain Button.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView exit;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final android.widget.TextView usernameText;

  /**
   * The nineteen view arguments map to fields strictly by position. Several neighbours share a
   * type (nine LinearLayouts, five TextViews), so a swapped argument compiles but binds the wrong
   * view.
   */
  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount, net.torrilor.roundview.RoundImageView avatarImage, android.widget.ImageView avatarPlaceholder, android.widget.ImageView back, android.widget.ImageView copyUsername, android.widget.LinearLayout bindEmail, android.widget.LinearLayout bindQq, android.widget.LinearLayout bindWechat, android.widget.LinearLayout changePwd, android.widget.LinearLayout deleteAccount, android.widget.LinearLayout forgetPwd, android.widget.LinearLayout changeNickname, android.widget.LinearLayout llUsername, android.widget.RelativeLayout changeAvatar, android.widget.TextView emailText, android.widget.TextView qqStatusText, android.widget.TextView wechatStatusText, net.torrilor.roundview.RoundTextView exit, android.widget.TextView nicknameText, android.widget.TextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarPlaceholder = avatarPlaceholder;
    this.back = back;
    this.copyUsername = copyUsername;
    this.bindEmail = bindEmail;
    this.bindQq = bindQq;
    this.bindWechat = bindWechat;
    this.changePwd = changePwd;
    this.deleteAccount = deleteAccount;
    this.forgetPwd = forgetPwd;
    this.changeNickname = changeNickname;
    this.llUsername = llUsername;
    this.changeAvatar = changeAvatar;
    this.emailText = emailText;
    this.qqStatusText = qqStatusText;
    this.wechatStatusText = wechatStatusText;
    this.exit = exit;
    this.nicknameText = nicknameText;
    this.usernameText = usernameText;
  }
}
