package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for sheet_manage_custom_workout layout.
 */
public final class SheetManageCustomWorkoutBinding implements ViewBinding {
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
        // Returns the same instance on every call until rootView is reassigned.
        return rootView;
    }
}
