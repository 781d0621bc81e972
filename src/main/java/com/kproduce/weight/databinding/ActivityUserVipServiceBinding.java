/*
 * Holds the back image and web view of the VIP service screen as final fields filled by a concrete
 * subclass, and passes the observed-field count on to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserVipServiceBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityUserVipServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backImage, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.webView = webView;
  }
}
