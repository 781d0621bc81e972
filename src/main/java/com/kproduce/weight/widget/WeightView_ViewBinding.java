/*
 * Binds a WeightView to three text views found in a layout and copies two string resources into
 * it; unbind drops the view references and the link to the target, and throws if called a second
 * time.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.BindUtils;

public class WeightView_ViewBinding implements Unbinder {
  public WeightView target;

  @UiThread
  public WeightView_ViewBinding(WeightView target, View source) {
    this.target = target;

    target.mainText = BindUtils.findRequiredViewAsType(source, R.id.tv_weight_main, "field 'mainText'", TextView.class);
    target.behindText = BindUtils.findRequiredViewAsType(source, R.id.tv_weight_behind, "field 'behindText'", TextView.class);
    target.unitText = BindUtils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'unitText'", TextView.class);
    // Both strings are read once, while binding, from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pointSeparator = res.getString(R.string.str_point);
    target.zeroText = res.getString(R.string.str_zero);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later call stops at the check above.
    this.target = null;

    // Only the view fields are cleared; pointSeparator and zeroText stay on the target.
    target.mainText = null;
    target.behindText = null;
    target.unitText = null;
  }
}
