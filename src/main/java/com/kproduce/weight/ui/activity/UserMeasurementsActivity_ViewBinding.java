/*
 * Connects a UserMeasurementsActivity to its layout. Six text views are stored on the activity,
 * and seven views (back plus the bust, waist, hip, upper arm, thigh and calf rows) get listeners
 * that call the matching click method. Those seven views are kept only in this binder so unbind
 * can detach them. One string is read from resources at the end of construction. unbind clears the
 * text views and listeners, and throws if called again.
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

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class UserMeasurementsActivity_ViewBinding implements Unbinder {
  public UserMeasurementsActivity activity;

  /**
   * Click targets with no activity field; these references are the only way unbind reaches them.
   */
  public View backView;

  public View bustView;

  public View waistView;

  public View hipView;

  public View upperArmView;

  public View thighView;

  public View calfView;

  /**
   * Runs on the UI thread. The text fields are bound before any listener is attached.
   */
  @UiThread
  public UserMeasurementsActivity_ViewBinding(UserMeasurementsActivity activity, View source) {
    this.activity = activity;
    activity.tvBust = ViewBindingUtils.findViewAsType(source, R.id.tvBust, "field 'tvBust'", TextView.class);
    activity.tvWaist = ViewBindingUtils.findViewAsType(source, R.id.tvWaist, "field 'tvWaist'", TextView.class);
    activity.tvHip = ViewBindingUtils.findViewAsType(source, R.id.tvHip, "field 'tvHip'", TextView.class);
    activity.tvUpperArm = ViewBindingUtils.findViewAsType(source, R.id.tvUpperArm, "field 'tvUpperArm'", TextView.class);
    activity.tvThigh = ViewBindingUtils.findViewAsType(source, R.id.tvThigh, "field 'tvThigh'", TextView.class);
    activity.tvCalf = ViewBindingUtils.findViewAsType(source, R.id.tvCalf, "field 'tvCalf'", TextView.class);
    // Reused for each click target, and copied to its field before the next lookup overwrites it.
    View view;
    view = ViewBindingUtils.findView(source, R.id.backView, "method 'onBackClick'");
    backView = view;
    // The listener captures the activity parameter and passes the clicked view through to
    // onBackClick.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick(v);
      }
    });
    // The measurement rows follow the same pattern with one handler each; the rows themselves are
    // never stored on the activity.
    view = ViewBindingUtils.findView(source, R.id.bustView, "method 'onBustClick'");
    bustView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBustClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.waistView, "method 'onWaistClick'");
    waistView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onWaistClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.hipView, "method 'onHipClick'");
    hipView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onHipClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.upperArmView, "method 'onUpperArmClick'");
    upperArmView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUpperArmClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.thighView, "method 'onThighClick'");
    thighView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onThighClick(v);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.calfView, "method 'onCalfClick'");
    calfView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCalfClick(v);
      }
    });
    // The string is read after all views are bound, from the resources of the source view's
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.strNoSet = res.getString(2131755572);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMeasurementsActivity target = activity;
    // Checked before any clearing, so a second call throws instead of dereferencing the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    // Only view references are reset; strNoSet keeps its value.
    target.tvBust = null;
    target.tvWaist = null;
    target.tvHip = null;
    target.tvUpperArm = null;
    target.tvThigh = null;
    target.tvCalf = null;

    // Detaching the listeners drops the anonymous objects that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    bustView.setOnClickListener(null);
    bustView = null;
    waistView.setOnClickListener(null);
    waistView = null;
    hipView.setOnClickListener(null);
    hipView = null;
    upperArmView.setOnClickListener(null);
    upperArmView = null;
    thighView.setOnClickListener(null);
    thighView = null;
    calfView.setOnClickListener(null);
    calfView = null;
  }
}
