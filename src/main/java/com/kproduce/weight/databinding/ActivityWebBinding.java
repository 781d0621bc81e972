/*
 * Holds the title text, web view and back image of the web screen as final fields filled by a
 * concrete subclass, and passes the observed-field count on to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final android.widget.ImageView backImage;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.webkit.WebView webView, android.widget.ImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.webView = webView;
    this.backImage = backImage;
  }
}
