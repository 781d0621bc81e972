/*
 * Holds the save text, back image, time and remark rows, their value texts and the time icon of
 * the user update screen as final fields for a concrete subclass to fill. The constructor only
 * stores each view and passes the observed-field count on to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserUpdateBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llTime;

  @NonNull
  public final android.widget.LinearLayout llRemark;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.ImageView ivTime;

  /**
   * Parameter order matches the subclass's slots 1 to 7, so moving one parameter means moving the
   * matching cast and slot number too, or a field ends up holding another view.
   */
  protected ActivityUserUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSave, android.widget.ImageView ivBack, android.widget.LinearLayout llTime, android.widget.LinearLayout llRemark, android.widget.TextView tvTime, android.widget.TextView tvRemark, android.widget.ImageView ivTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSave = tvSave;
    this.ivBack = ivBack;
    this.llTime = llTime;
    this.llRemark = llRemark;
    this.tvTime = tvTime;
    this.tvRemark = tvRemark;
    this.ivTime = ivTime;
  }
}
