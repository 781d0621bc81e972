/*
 * Binds a WebActivity to its layout: the title text and web view go into the activity's fields,
 * and clicks on the back view are forwarded to onBackClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ClickListener;
import unnamed.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View viewBack;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);

    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // Kept here because the back view is not a field of the activity, yet unbind must reach it to
    // remove the listener.
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
