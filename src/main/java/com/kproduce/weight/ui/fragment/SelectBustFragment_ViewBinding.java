/*
 * Finds the wv_bust and wv_bust_little wheels in source and assigns them to SelectBustFragment's
 * fields; unbind later nulls both so the fragment stops referring to those views.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectBustFragment_ViewBinding implements Unbinder {
    public SelectBustFragment target;

    @UiThread
    public SelectBustFragment_ViewBinding(SelectBustFragment target, View source) {
        this.target = target;

        target.wvBust = BindingUtils.findRequiredViewAsType(source, R.id.wv_bust, "field 'wvBust'", WheelView.class);
        target.wvBustLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_bust_little, "field 'wvBustLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBustFragment target = this.target;
        // this.target is cleared before the fields, so a repeated unbind reaches this null check
        // and throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvBust = null;
        target.wvBustLittle = null;
    }
}
