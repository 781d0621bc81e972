/*
 * Connects a VipAccountActivity to its layout. svAutoUpload and llRemind are stored on the
 * activity and also receive clicks, while backView only receives clicks. Each of the three click
 * targets is held in this binder, so unbind can detach its listener after clearing the two
 * activity fields.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.common.SelectView;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class VipAccountActivity_ViewBinding implements Unbinder {
  public VipAccountActivity activity;

  public View autoUploadView;

  public View remindView;

  public View backView;

  @UiThread
  public VipAccountActivity_ViewBinding(VipAccountActivity activity, View source) {
    this.activity = activity;
    View view;
    // There are no plain fields here. Every lookup serves a click handler, and two of them are
    // also cast for the activity.
    view = ViewBindingUtils.findView(source, R.id.svAutoUpload, "field 'svAutoUpload' and method 'onAutoUploadClick'");
    // Cast to SelectView for the activity, while the raw view stays in autoUploadView for unbind.
    activity.svAutoUpload = ViewBindingUtils.castView(view, R.id.svAutoUpload, "field 'svAutoUpload'", SelectView.class);
    autoUploadView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAutoUploadClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.llRemind, "field 'llRemind' and method 'onRemindClick'");
    activity.llRemind = ViewBindingUtils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    remindView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onRemindClick(v);
      }
    });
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
    VipAccountActivity target = activity;
    // Checked first, so a repeated call throws instead of dereferencing the already null
    // autoUploadView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.svAutoUpload = null;
    target.llRemind = null;

    autoUploadView.setOnClickListener(null);
    autoUploadView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
