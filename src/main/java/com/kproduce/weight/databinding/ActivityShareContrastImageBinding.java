/*
 * Keeps final references to the views of one layout: two images, each with a time and a weight
 * text view, plus a content container and two relative-layout controls. A subclass passes the
 * views to the protected constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding and then stores each view in its field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareContrastImageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * ivNow and ivOld match tvNowTime/tvNowWeight and tvOldTime/tvOldWeight only by name, because
   * nothing in this class links them.
   */
  @NonNull
  public final android.widget.ImageView ivNow;

  @NonNull
  public final android.widget.ImageView ivOld;

  @NonNull
  public final android.widget.LinearLayout llSharePicContent;

  @NonNull
  public final android.widget.RelativeLayout rlSavePic;

  @NonNull
  public final android.widget.RelativeLayout rlSharePic;

  @NonNull
  public final android.widget.TextView tvNowTime;

  @NonNull
  public final android.widget.TextView tvNowWeight;

  @NonNull
  public final android.widget.TextView tvOldTime;

  @NonNull
  public final android.widget.TextView tvOldWeight;

  /**
   * Arguments are stored by position, so a subclass must pass the views in exactly this order.
   */
  protected ActivityShareContrastImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivNow, android.widget.ImageView ivOld, android.widget.LinearLayout llSharePicContent, android.widget.RelativeLayout rlSavePic, android.widget.RelativeLayout rlSharePic, android.widget.TextView tvNowTime, android.widget.TextView tvNowWeight, android.widget.TextView tvOldTime, android.widget.TextView tvOldWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivNow = ivNow;
    this.ivOld = ivOld;
    this.llSharePicContent = llSharePicContent;
    this.rlSavePic = rlSavePic;
    this.rlSharePic = rlSharePic;
    this.tvNowTime = tvNowTime;
    this.tvNowWeight = tvNowWeight;
    this.tvOldTime = tvOldTime;
    this.tvOldWeight = tvOldWeight;
  }
}
