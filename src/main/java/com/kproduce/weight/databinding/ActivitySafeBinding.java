/*
 * Holds final references to a back image and five row containers of one layout. A subclass
 * supplies them through the protected constructor, which hands the binding component, root and
 * local field count to ViewDataBinding before storing each view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySafeBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Despite the tv prefix, this field and the four after it are LinearLayouts, so TextView methods
   * are not available on them.
   */
  @NonNull
  public final android.widget.LinearLayout tvPersonalInfo;

  @NonNull
  public final android.widget.LinearLayout tvWithdraw;

  @NonNull
  public final android.widget.LinearLayout tvAboutUs;

  @NonNull
  public final android.widget.LinearLayout tvSdk;

  @NonNull
  public final android.widget.LinearLayout tvUserService;

  protected ActivitySafeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout tvPersonalInfo, android.widget.LinearLayout tvWithdraw, android.widget.LinearLayout tvAboutUs, android.widget.LinearLayout tvSdk, android.widget.LinearLayout tvUserService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvWithdraw = tvWithdraw;
    this.tvAboutUs = tvAboutUs;
    this.tvSdk = tvSdk;
    this.tvUserService = tvUserService;
  }
}
