/*
 * Assigns SelectHipFragment's wvHip and wvHipLittle from the matching wheel ids in source; unbind
 * drops the fragment reference and nulls those two fields.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectHipFragment_ViewBinding implements Unbinder {
    public SelectHipFragment target;

    @UiThread
    public SelectHipFragment_ViewBinding(SelectHipFragment target, View source) {
        // target has to stay set until unbind, which reads it back to reach the fragment's fields.
        this.target = target;

        target.wvHip = BindingUtils.findRequiredViewAsType(source, R.id.wv_hip, "field 'wvHip'", WheelView.class);
        target.wvHipLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_hip_little, "field 'wvHipLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectHipFragment target = this.target;
        // Only the first unbind passes this check, because the next line sets this.target to null
        // for good.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvHip = null;
        target.wvHipLittle = null;
    }
}
