/*
 * Holds the back button and web view of the user service screen as final fields filled by a
 * concrete subclass, and passes the observed-field count on to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserServiceBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityUserServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView backButton, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.webView = webView;
  }
}
