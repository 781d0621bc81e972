package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for pop_trend_more layout.
 */
public final class PopTrendMoreBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public FrameLayout rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
