/*
 * Looks up SelectTargetFragment's wheel, unit label and delete label under source and stores them
 * on the fragment; unbind nulls them again. No listeners are attached, so the binding keeps no
 * views of its own.
 */
package com.kproduce.weight.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.ViewUtils;

public class SelectTargetFragment_ViewBinding implements Unbinder {
  public SelectTargetFragment target;

  /**
   * source must contain all three ids.
   */
  @UiThread
  public SelectTargetFragment_ViewBinding(SelectTargetFragment target, View source) {
    this.target = target;

    target.wvTarget = ViewUtils.findRequiredViewAsType(source, R.id.wv_target, "field 'wvTarget'", WheelView.class);
    target.tvUnit = ViewUtils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDelete = ViewUtils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTargetFragment target = this.target;
    // Nulling target before the fields makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTarget = null;
    target.tvUnit = null;
    target.tvDelete = null;
  }
}
