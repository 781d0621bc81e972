/*
 * Stores the wv_waist and wv_waist_little wheels from source into SelectWaistFragment's two wheel
 * fields and undoes that on unbind.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectWaistFragment_ViewBinding implements Unbinder {
    public SelectWaistFragment target;

    @UiThread
    public SelectWaistFragment_ViewBinding(SelectWaistFragment target, View source) {
        this.target = target;

        target.wvWaist = BindingUtils.findRequiredViewAsType(source, R.id.wv_waist, "field 'wvWaist'", WheelView.class);
        target.wvWaistLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_waist_little, "field 'wvWaistLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWaistFragment target = this.target;
        // this.target is read into a local and nulled before the fields are cleared, so unbind
        // works once and any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvWaist = null;
        target.wvWaistLittle = null;
    }
}
