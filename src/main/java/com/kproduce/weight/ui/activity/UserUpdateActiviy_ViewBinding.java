/*
 * Assigns the tvCancel and tvConfirm text views of a UserUpdateActiviy by resource id. No
 * listeners are attached, so unbind only resets those two fields and the activity reference, and
 * it throws if called again.
 */
package com.kproduce.weight.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ViewBindingUtils;

public class UserUpdateActiviy_ViewBinding implements Unbinder {
  public UserUpdateActiviy activity;

  @UiThread
  public UserUpdateActiviy_ViewBinding(UserUpdateActiviy activity, View source) {
    this.activity = activity;
    activity.tvCancel = ViewBindingUtils.findViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    activity.tvConfirm = ViewBindingUtils.findViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateActiviy target = activity;
    // A second call finds activity already null and throws before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
