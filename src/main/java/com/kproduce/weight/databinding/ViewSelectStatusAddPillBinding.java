package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

/**
 * DataBinding class for view_select_status_add_pill layout.
 */
public final class ViewSelectStatusAddPillBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, so it must be assigned before getRoot is first called.
     */
    @NonNull
    public RoundLinearLayout rootView;

    /**
     * Returns the root view of the binding.
     */
    @NonNull
    @Override
    public RoundLinearLayout getRoot() {
        // Returns the same instance on every call until rootView is reassigned.
        return rootView;
    }
}
