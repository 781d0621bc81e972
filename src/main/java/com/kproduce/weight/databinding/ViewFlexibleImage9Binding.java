package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for view_flexible_image_9 layout.
 */
public final class ViewFlexibleImage9Binding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public LinearLayout rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
