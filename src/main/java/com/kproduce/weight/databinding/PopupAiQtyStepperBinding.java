package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for popup_ai_qty_stepper layout.
 */
public final class PopupAiQtyStepperBinding implements ViewBinding {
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
