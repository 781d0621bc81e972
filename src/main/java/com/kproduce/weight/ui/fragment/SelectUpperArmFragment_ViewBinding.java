/*
 * Binds wvUpperArm and wvUpperArmLittle on SelectUpperArmFragment from the wv_upper_arm and
 * wv_upper_arm_little wheels in source, then nulls both along with its own target when unbind
 * runs.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectUpperArmFragment_ViewBinding implements Unbinder {
    public SelectUpperArmFragment target;

    @UiThread
    public SelectUpperArmFragment_ViewBinding(SelectUpperArmFragment target, View source) {
        this.target = target;

        target.wvUpperArm = BindingUtils.findRequiredViewAsType(source, R.id.wv_upper_arm, "field 'wvUpperArm'", WheelView.class);
        target.wvUpperArmLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_upper_arm_little, "field 'wvUpperArmLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectUpperArmFragment target = this.target;
        // unbind is single-use: this check throws when target was already cleared by an earlier
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvUpperArm = null;
        target.wvUpperArmLittle = null;
    }
}
