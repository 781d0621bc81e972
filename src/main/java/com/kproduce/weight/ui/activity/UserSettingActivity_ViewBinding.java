/*
 * Wires a UserSettingActivity to its layout. Seven text views are assigned by type, and two views,
 * tvDeleteTime and llKgPoint, are both fields and click targets. Seven more views only carry
 * listeners, for back, age, height, sex, unit, target and start time. Every click target is stored
 * in this binder so unbind can detach it, and three strings are loaded from resources after the
 * views. unbind resets the nine view fields and the nine listeners, and throws if run twice.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class UserSettingActivity_ViewBinding implements Unbinder {
  public UserSettingActivity activity;

  /**
   * Same object as activity.tvDeleteTime, but kept as a View so unbind can detach its listener.
   */
  public View deleteTimeView;

  /**
   * Same object as activity.llKgPoint. Its handler is onPointClick, not a name formed from the
   * field.
   */
  public View kgPointView;

  /**
   * From here on, the click targets have no activity field.
   */
  public View backView;

  public View ageView;

  public View heightView;

  public View sexView;

  public View unitView;

  public View targetView;

  public View startTimeView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity activity, View source) {
    this.activity = activity;
    // Plain display fields, each found and cast in a single call.
    activity.tvAge = ViewBindingUtils.findViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    activity.tvHeight = ViewBindingUtils.findViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    activity.tvSex = ViewBindingUtils.findViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    activity.tvUnit = ViewBindingUtils.findViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    activity.tvTarget = ViewBindingUtils.findViewAsType(source, R.id.tvTarget, "field 'tvTarget'", TextView.class);
    activity.tvKgPoint = ViewBindingUtils.findViewAsType(source, R.id.tvKgPoint, "field 'tvKgPoint'", TextView.class);
    activity.tvStartTime = ViewBindingUtils.findViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    View view;
    // Found once as a View, and the description names both the field and the handler served by
    // this single lookup. The cast result goes to the activity and the raw view to deleteTimeView.
    view = ViewBindingUtils.findView(source, R.id.tvDeleteTime, "field 'tvDeleteTime' and method 'onDeleteTimeClick'");
    activity.tvDeleteTime = ViewBindingUtils.castView(view, R.id.tvDeleteTime, "field 'tvDeleteTime'", TextView.class);
    deleteTimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onDeleteTimeClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.llKgPoint, "field 'llKgPoint' and method 'onPointClick'");
    activity.llKgPoint = ViewBindingUtils.castView(view, R.id.llKgPoint, "field 'llKgPoint'", LinearLayout.class);
    kgPointView = view;
    // Clicks on llKgPoint reach onPointClick, with the view as the argument.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPointClick(v);
      }
    });
    // The remaining click targets are bound by id only and never cast, since nothing stores them
    // with a specific type.
    view = ViewBindingUtils.findView(source, R.id.backView, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.ageView, "method 'onAgeClick'");
    ageView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAgeClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.heightView, "method 'onHeightClick'");
    heightView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onHeightClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.sexView, "method 'onSexClick'");
    sexView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSexClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.unitView, "method 'onUnitClick'");
    unitView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUnitClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.targetView, "method 'onTargetClick'");
    targetView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTargetClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.startTimeView, "method 'onStartTimeClick'");
    startTimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onStartTimeClick(v);
      }
    });
    // The strings are read from the resources of the source view's context, and unbind does not
    // reset them.
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.strNoSet = res.getString(2131755572);
    activity.strPointOne = res.getString(2131755520);
    activity.strPointTwo = res.getString(2131755521);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = activity;
    // A repeated unbind throws here, before any of the already null view references are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvSex = null;
    target.tvUnit = null;
    target.tvTarget = null;
    target.tvKgPoint = null;
    target.tvStartTime = null;
    // These two are cleared as activity fields here; their listeners are removed below through the
    // binder's own references.
    target.tvDeleteTime = null;
    target.llKgPoint = null;

    // Each listener is removed before its reference is dropped, which releases the anonymous
    // objects that hold the activity.
    deleteTimeView.setOnClickListener(null);
    deleteTimeView = null;
    kgPointView.setOnClickListener(null);
    kgPointView = null;
    backView.setOnClickListener(null);
    backView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
  }
}
