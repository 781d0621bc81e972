/*
 * Binds the WebView of a UserServiceActivity and forwards clicks on backView to onBackClick.
 * unbind clears both, and throws if it is called a second time.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class UserServiceActivity_ViewBinding implements Unbinder {
  public UserServiceActivity activity;

  /**
   * Held only so unbind can remove the back listener; the activity has no field for this view.
   */
  public View backView;

  @UiThread
  public UserServiceActivity_ViewBinding(UserServiceActivity activity, View source) {
    this.activity = activity;
    activity.webView = ViewBindingUtils.findViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = ViewBindingUtils.findView(source, R.id.backView, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceActivity target = activity;
    // The check comes before any clearing, so a repeated unbind fails here rather than on the null
    // backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
