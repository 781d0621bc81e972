/*
 * Holds typed, final references to six views of one layout (three ImageViews, two LinearLayouts
 * and a TextView) on top of ViewDataBinding. The concrete subclass finds the views and passes them
 * in. This constructor first hands the binding component, root view and observed-field count to
 * the base class, then stores the views.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivXhs;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUserService;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView ivBack, ImageView ivQq, ImageView ivXhs,
                                   LinearLayout llPrivacy, LinearLayout llUserService,
                                   TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQq = ivQq;
    this.ivXhs = ivXhs;
    this.llPrivacy = llPrivacy;
    this.llUserService = llUserService;
    this.tvVersion = tvVersion;
  }
}
