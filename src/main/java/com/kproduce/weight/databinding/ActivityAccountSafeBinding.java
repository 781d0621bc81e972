package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {

  @NonNull
  public final net.torrilor.roundview.RoundImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatarNoData;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCopyUsername;

  @NonNull
  public final android.widget.LinearLayout llBindEmail;

  @NonNull
  public final android.widget.LinearLayout llBindQq;

  @NonNull
  public final android.widget.LinearLayout llBindWechat;

  @NonNull
  public final android.widget.LinearLayout llChangePsw;

  @NonNull
  public final android.widget.LinearLayout llDelete;

  @NonNull
  public final android.widget.LinearLayout llForgetPsw;

  @NonNull
  public final android.widget.LinearLayout llNickname;

  @NonNull
  public final android.widget.LinearLayout llUsername;

  @NonNull
  public final android.widget.RelativeLayout rlAvatar;

  @NonNull
  public final android.widget.TextView tvBindEmailDesc;

  @NonNull
  public final android.widget.TextView tvBindQqDesc;

  @NonNull
  public final android.widget.TextView tvBindWechatDesc;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvExit;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvUsername;

  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount, net.torrilor.roundview.RoundImageView ivAvatar, android.widget.ImageView ivAvatarNoData, android.widget.ImageView ivBack, android.widget.ImageView ivCopyUsername, android.widget.LinearLayout llBindEmail, android.widget.LinearLayout llBindQq, android.widget.LinearLayout llBindWechat, android.widget.LinearLayout llChangePsw, android.widget.LinearLayout llDelete, android.widget.LinearLayout llForgetPsw, android.widget.LinearLayout llNickname, android.widget.LinearLayout llUsername, android.widget.RelativeLayout rlAvatar, android.widget.TextView tvBindEmailDesc, android.widget.TextView tvBindQqDesc, android.widget.TextView tvBindWechatDesc, net.torrilor.roundview.RoundTextView tvExit, android.widget.TextView tvNickname, android.widget.TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarNoData = ivAvatarNoData;
    this.ivBack = ivBack;
    this.ivCopyUsername = ivCopyUsername;
    this.llBindEmail = llBindEmail;
    this.llBindQq = llBindQq;
    this.llBindWechat = llBindWechat;
    this.llChangePsw = llChangePsw;
    this.llDelete = llDelete;
    this.llForgetPsw = llForgetPsw;
    this.llNickname = llNickname;
    this.llUsername = llUsername;
    this.rlAvatar = rlAvatar;
    this.tvBindEmailDesc = tvBindEmailDesc;
    this.tvBindQqDesc = tvBindQqDesc;
    this.tvBindWechatDesc = tvBindWechatDesc;
    this.tvExit = tvExit;
    this.tvNickname = tvNickname;
    this.tvUsername = tvUsername;
  }
}
