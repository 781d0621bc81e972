/*
 * Binds two WheelView fields of SelectCalfFragment, wvCalf and wvCalfLittle, from the source view
 * at construction and nulls them on unbind.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import unnamed.BindingUtils;

public class SelectCalfFragment_ViewBinding implements Unbinder {
    public SelectCalfFragment target;

    @UiThread
    public SelectCalfFragment_ViewBinding(SelectCalfFragment target, View source) {
        this.target = target;

        target.wvCalf = BindingUtils.findRequiredViewAsType(source, R.id.wv_calf, "field 'wvCalf'", WheelView.class);
        target.wvCalfLittle = BindingUtils.findRequiredViewAsType(source, R.id.wv_calf_little, "field 'wvCalfLittle'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCalfFragment target = this.target;
        // The null check rejects a second unbind; target is first copied into a local so the
        // fields can still be cleared after this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvCalf = null;
        target.wvCalfLittle = null;
    }
}
