package com.kproduce.weight.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for view_select_status_container layout.
 */
public final class ViewSelectStatusContainerBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public RelativeLayout rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance on every call until rootView is reassigned.
        return rootView;
    }
}
