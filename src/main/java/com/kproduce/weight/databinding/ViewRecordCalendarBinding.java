/*
 * Minimal view binding whose getRoot returns the root LinearLayout field; the field holds null
 * until something assigns it.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Record Calendar
 */
public final class ViewRecordCalendarBinding implements ViewBinding {

    @NonNull
    public LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
