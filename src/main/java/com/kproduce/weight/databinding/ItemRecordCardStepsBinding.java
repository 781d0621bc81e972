package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.CircularProgressView;

import net.torrilor.roundview.RoundLinearLayout;

/**
 * This class implements {@link ViewBinding} to provide direct reference to any
 * child view with an ID in the corresponding layout.
 */
public final class ItemRecordCardStepsBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RoundLinearLayout rootView;

    @NonNull
    public final TextView tvStepsCount;

    @NonNull
    public final TextView tvStepsRecordProgress;

    @NonNull
    public final TextView tvStepsReference;

    @NonNull
    public final CircularProgressView viewStepsRecordProgressCircle;

    /**
     * Assigns the located views directly; bind is the route that confirms each one exists before
     * this runs.
     */
    public ItemRecordCardStepsBinding(@NonNull final RoundLinearLayout rootView,
                                       @NonNull final TextView tvStepsCount,
                                       @NonNull final TextView tvStepsRecordProgress,
                                       @NonNull final TextView tvStepsReference,
                                       @NonNull final CircularProgressView viewStepsRecordProgressCircle) {
        this.rootView = rootView;
        this.tvStepsCount = tvStepsCount;
        this.tvStepsRecordProgress = tvStepsRecordProgress;
        this.tvStepsReference = tvStepsReference;
        this.viewStepsRecordProgressCircle = viewStepsRecordProgressCircle;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView has to be a RoundLinearLayout for the cast at the end to succeed; a root of another
     * type ends in ClassCastException even when every child is found.
     */
    @NonNull
    public static ItemRecordCardStepsBinding bind(@NonNull final View rootView) {
        int id;
        // Breaking out of this labeled block skips the construction and leaves id set to the
        // failed lookup, e.g. a missing tv_steps_reference leaves id equal to
        // R.id.tv_steps_reference.
        missingId:
        {
            id = R.id.tv_steps_count;
            TextView tvStepsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsCount == null) {
                break missingId;
            }

            id = R.id.tv_steps_record_progress;
            TextView tvStepsRecordProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsRecordProgress == null) {
                break missingId;
            }

            id = R.id.tv_steps_reference;
            TextView tvStepsReference = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsReference == null) {
                break missingId;
            }

            id = R.id.view_steps_record_progress_circle;
            CircularProgressView viewStepsRecordProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (viewStepsRecordProgressCircle == null) {
                break missingId;
            }

            return new ItemRecordCardStepsBinding((RoundLinearLayout) rootView, tvStepsCount,
                    tvStepsRecordProgress, tvStepsReference, viewStepsRecordProgressCircle);
        }
        // The resource name rather than the integer id goes into the message, so the error shows
        // which view the inflated layout lacks.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
