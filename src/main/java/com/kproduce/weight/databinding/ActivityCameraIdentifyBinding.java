/*
 * Holds thirteen view references for the camera identify layout: three ImageViews, eight
 * TextViews, a LinearLayout and an EditText. The constructor first passes the binding component,
 * root and local field count to the base class, then stores each view in its final field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraIdentifyBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivResultPhoto;

  @NonNull
  public final android.widget.TextView tvScanStatus;

  @NonNull
  public final android.widget.TextView tvScanError;

  @NonNull
  public final android.widget.TextView tvMeal;

  /**
   * Declared as a LinearLayout. This class keeps only the reference and adds no children to it.
   */
  @NonNull
  public final android.widget.LinearLayout llFoods;

  @NonNull
  public final android.widget.TextView tvTotal;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.EditText etCorrect;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.ImageView ivAlbum;

  @NonNull
  public final android.widget.TextView tvSave;

  /**
   * Storage is positional, so a subclass must follow this parameter order. With eight TextView
   * parameters, from tvTitle to tvSave, a misordered call still compiles and attaches the wrong
   * text views.
   */
  protected ActivityCameraIdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.ImageView ivResultPhoto, android.widget.TextView tvScanStatus, android.widget.TextView tvScanError, android.widget.TextView tvMeal, android.widget.LinearLayout llFoods, android.widget.TextView tvTotal, android.widget.TextView tvComment, android.widget.EditText etCorrect, android.widget.TextView tvConfirm, android.widget.ImageView ivAlbum, android.widget.TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivResultPhoto = ivResultPhoto;
    this.tvScanStatus = tvScanStatus;
    this.tvScanError = tvScanError;
    this.tvMeal = tvMeal;
    this.llFoods = llFoods;
    this.tvTotal = tvTotal;
    this.tvComment = tvComment;
    this.etCorrect = etCorrect;
    this.tvConfirm = tvConfirm;
    this.ivAlbum = ivAlbum;
    this.tvSave = tvSave;
  }
}
