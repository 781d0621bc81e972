/*
 * Wires a LevelView to the child views of a layout: the constructor looks up eleven views by id
 * and stores each in a field of the target, and unbind later clears those same fields and the link
 * to the target. The constructor must run first, and unbind succeeds only once per instance.
 */
package com.kproduce.weight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.BindUtils;

public class LevelView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which object to clear; the first unbind sets it to null, which is how a
   * repeated call is detected.
   */
  public LevelView target;

  @UiThread
  public LevelView_ViewBinding(LevelView target, View source) {
    this.target = target;

    // Each lookup passes the source view, a layout id, a label naming the target field, and the
    // expected class; the result goes straight into the target's field, so those fields must be
    // visible to this package.
    target.tvNum1 = BindUtils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = BindUtils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = BindUtils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.ivFlat = BindUtils.findRequiredViewAsType(source, R.id.iv_flat, "field 'ivFlat'", ImageView.class);
    target.ivGood = BindUtils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivBad = BindUtils.findRequiredViewAsType(source, R.id.iv_bad, "field 'ivBad'", ImageView.class);
    target.ivTooBad = BindUtils.findRequiredViewAsType(source, R.id.iv_too_bad, "field 'ivTooBad'", ImageView.class);
    target.tvFlat = BindUtils.findRequiredViewAsType(source, R.id.tv_flat, "field 'tvFlat'", TextView.class);
    target.tvGood = BindUtils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvBad = BindUtils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tvBad'", TextView.class);
    target.tvTooBad = BindUtils.findRequiredViewAsType(source, R.id.tv_too_bad, "field 'tvTooBad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelView target = this.target;
    // A second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.ivFlat = null;
    target.ivGood = null;
    target.ivBad = null;
    target.ivTooBad = null;
    target.tvFlat = null;
    target.tvGood = null;
    target.tvBad = null;
    target.tvTooBad = null;
  }
}
