/*
 * Holds a SelectHeightFragment and sets its wvHeight wheel from the wv_height view in source,
 * releasing both on unbind.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectHeightFragment_ViewBinding implements Unbinder {
    public SelectHeightFragment target;

    @UiThread
    public SelectHeightFragment_ViewBinding(SelectHeightFragment target, View source) {
        this.target = target;

        target.wvHeight = BindingUtils.findRequiredViewAsType(source, R.id.wv_height, "field 'wvHeight'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectHeightFragment target = this.target;
        // Copying target to a local before nulling the field lets unbind still clear wvHeight,
        // while a repeat call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvHeight = null;
    }
}
