/*
 * Sets SelectUnitFragment's wvUnit from the wv_unit wheel in source; unbind nulls it and the held
 * fragment.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectUnitFragment_ViewBinding implements Unbinder {
    public SelectUnitFragment target;

    @UiThread
    public SelectUnitFragment_ViewBinding(SelectUnitFragment target, View source) {
        this.target = target;

        target.wvUnit = BindingUtils.findRequiredViewAsType(source, R.id.wv_unit, "field 'wvUnit'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectUnitFragment target = this.target;
        // The first unbind nulls this.target right after this check, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvUnit = null;
    }
}
