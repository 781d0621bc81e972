/*
 * Binds a PrivacyActivity to its layout. The WebView under source is stored in target.webView, and
 * the back view gets a listener that forwards to target.onBackClick. unbind nulls both and works
 * only once; a second call throws because target is already null.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View backView;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = ViewFinder.findRequiredViewAsType(source, 2131231852, "field 'webView'", WebView.class);
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the activity's reference is dropped; the WebView itself is not stopped or destroyed
    // here.
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
