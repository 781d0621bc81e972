/*
 * Binds the two TextView fields of SelectSexFragment, tvMan and tvWoman, from source; no click
 * listeners are installed here, so unbind only has the fields to null.
 */
package com.kproduce.weight.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kproduce.weight.R;

import unnamed.BindingUtils;

public class SelectSexFragment_ViewBinding implements Unbinder {
    public SelectSexFragment target;

    @UiThread
    public SelectSexFragment_ViewBinding(SelectSexFragment target, View source) {
        this.target = target;

        target.tvMan = BindingUtils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
        target.tvWoman = BindingUtils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSexFragment target = this.target;
        // A repeat unbind throws here because target is already null; the local copy lets the
        // first call still clear both fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMan = null;
        target.tvWoman = null;
    }
}
