/*
 * Binds the pager and the two text views of a UserDetailSettingActiviy and loads four strings from
 * resources into the activity. No click listeners are set, so the binder keeps only the activity
 * reference.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.common.ContactViewPager;

import unnamed.ViewBindingUtils;

public class UserDetailSettingActiviy_ViewBinding implements Unbinder {
  public UserDetailSettingActiviy activity;

  @UiThread
  public UserDetailSettingActiviy_ViewBinding(UserDetailSettingActiviy activity, View source) {
    this.activity = activity;
    activity.vpContent = ViewBindingUtils.findViewAsType(source, R.id.vpContent, "field 'vpContent'", ContactViewPager.class);
    activity.tvBefore = ViewBindingUtils.findViewAsType(source, R.id.tvBefore, "field 'tvBefore'", TextView.class);
    activity.tvNext = ViewBindingUtils.findViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    // The strings are resolved once, at binding time, from the resources of the source view's
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each numeric id is passed unchanged to Resources.getString.
    activity.strBefore = res.getString(2131755075);
    activity.strNext = res.getString(2131755469);
    activity.strCancel = res.getString(2131755140);
    activity.strDone = res.getString(2131755239);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailSettingActiviy target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind resets only the three view fields; the four loaded strings stay on the activity.
    activity = null;
    target.vpContent = null;
    target.tvBefore = null;
    target.tvNext = null;
  }
}
