/*
 * Gives typed, final access to seven views of one inflated layout: a back image, a rounded card,
 * two linear layouts and three text views. A subclass finds the views and hands them to the
 * protected constructor. That constructor passes the binding component, root view and local field
 * count to ViewDataBinding, then stores each view, so callers read fields instead of searching by
 * id.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProfileManageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout cardMainProfile;

  @NonNull
  public final android.widget.LinearLayout llAdd;

  @NonNull
  public final android.widget.TextView tvLimitHint;

  @NonNull
  public final android.widget.TextView tvMainNickname;

  @NonNull
  public final android.widget.TextView tvMainCurrentTag;

  @NonNull
  public final android.widget.LinearLayout llList;

  /**
   * Views are taken by position and stored with no null check, so the subclass alone decides which
   * view lands in which field.
   */
  protected ActivityProfileManageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, net.torrilor.roundview.RoundLinearLayout cardMainProfile, android.widget.LinearLayout llAdd, android.widget.TextView tvLimitHint, android.widget.TextView tvMainNickname, android.widget.TextView tvMainCurrentTag, android.widget.LinearLayout llList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.cardMainProfile = cardMainProfile;
    this.llAdd = llAdd;
    this.tvLimitHint = tvLimitHint;
    this.tvMainNickname = tvMainNickname;
    this.tvMainCurrentTag = tvMainCurrentTag;
    this.llList = llList;
  }
}
