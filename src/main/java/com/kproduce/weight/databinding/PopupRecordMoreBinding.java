package com.kproduce.weight.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * DataBinding class for popup_record_more layout.
 */
public final class PopupRecordMoreBinding implements ViewBinding {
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
        return rootView;
    }
}
