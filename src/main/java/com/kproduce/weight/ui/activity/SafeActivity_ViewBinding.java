/*
 * Binds a SafeActivity to its layout by attaching click listeners to five required views: back,
 * about-us, user service, personal info and SDK. Each listener forwards the clicked view to the
 * same-named handler on target. No views are stored on target, so unbind only detaches and drops
 * the five listener views after marking the binding cleared. Calling it again throws.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Read directly by unbind without a local copy, because no fields on target need clearing.
   */
  public SafeActivity target;

  public View backView;

  public View aboutUsView;

  public View userServiceView;

  public View personalInfoView;

  public View sdkView;

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // The same id is looked up with onBackClick by every binding here, so each of these layouts
    // must define it.
    view = ViewFinder.findRequiredView(source, 2131231123, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231262, "method 'onAboutUsClick'");
    aboutUsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutUsClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231285, "method 'onUserServiceClick'");
    userServiceView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserServiceClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231261, "method 'onPersonalInfoClick'");
    personalInfoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onPersonalInfoClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231267, "method 'onSdkClick'");
    sdkView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onSdkClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what makes a repeated unbind hit the exception above.
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    userServiceView.setOnClickListener(null);
    userServiceView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    sdkView.setOnClickListener(null);
    sdkView = null;
  }
}
