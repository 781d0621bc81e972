package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for view_nine_image layout.
 */
public final class ViewNineImageBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same instance on every call until rootView is reassigned.
        return rootView;
    }
}
