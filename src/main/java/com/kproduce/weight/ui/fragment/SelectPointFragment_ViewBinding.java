/*
 * Sets the single wheel field wvPoint on SelectPointFragment from the wv_point view in source, and
 * unbind reverses it.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectPointFragment_ViewBinding implements Unbinder {
    public SelectPointFragment target;

    @UiThread
    public SelectPointFragment_ViewBinding(SelectPointFragment target, View source) {
        this.target = target;

        target.wvPoint = BindingUtils.findRequiredViewAsType(source, R.id.wv_point, "field 'wvPoint'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPointFragment target = this.target;
        // Throws on a second unbind, since the first one has already set this.target to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvPoint = null;
    }
}
