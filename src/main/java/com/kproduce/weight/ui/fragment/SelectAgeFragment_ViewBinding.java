/*
 * Sets SelectAgeFragment's wvAge from the wv_age wheel in source when constructed, and clears it
 * again on unbind.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectAgeFragment_ViewBinding implements Unbinder {
    public SelectAgeFragment target;

    @UiThread
    public SelectAgeFragment_ViewBinding(SelectAgeFragment target, View source) {
        this.target = target;

        target.wvAge = BindingUtils.findRequiredViewAsType(source, R.id.wv_age, "field 'wvAge'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAgeFragment target = this.target;
        // unbind may run only once: clearing target on the next line makes any second call fail
        // here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvAge = null;
    }
}
