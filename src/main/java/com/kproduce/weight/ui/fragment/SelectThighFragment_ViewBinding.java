/*
 * Looks up the wv_thigh and wv_thigh_little wheels in source, stores them in SelectThighFragment's
 * wvThigh and wvThighLittle, and clears both plus its own fragment reference on unbind.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectThighFragment_ViewBinding implements Unbinder {
    public SelectThighFragment target;

    @UiThread
    public SelectThighFragment_ViewBinding(SelectThighFragment target, View source) {
        this.target = target;

        target.wvThigh = BindingUtils.findRequiredViewAsType(source, R.id.wv_thigh, "field 'wvThigh'", WheelView.class);
        target.wvThighLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_thigh_little, "field 'wvThighLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectThighFragment target = this.target;
        // Guards against unbinding twice: once this.target is null, later calls throw instead of
        // touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvThigh = null;
        target.wvThighLittle = null;
    }
}
