/*
 * Holds final references to the goal card's add-button container, four text views and a circular
 * progress view, all resolved under one RelativeLayout root. The static bind method searches
 * rootView for each child id in a fixed order, jumps out of its labeled block at the first lookup
 * that returns null, and otherwise passes every view to the constructor. When a child is absent it
 * converts the failing id to a resource name and throws a NullPointerException, so a successful
 * bind means every field is non-null.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.CircularProgressView;

/**
 * This class implements {@link ViewBinding} to provide direct reference to any
 * child view with an ID in the corresponding layout.
 */
public final class ItemRecordCardGoalBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flGoalRecordAdd;

    @NonNull
    public final TextView tvGoalCardSummary;

    @NonNull
    public final TextView tvGoalCardTargetValue;

    @NonNull
    public final TextView tvGoalCardTitle;

    @NonNull
    public final TextView tvGoalRecordProgress;

    @NonNull
    public final CircularProgressView viewGoalRecordProgressCircle;

    /**
     * Only assigns the supplied views; the presence checks live in bind, so constructing directly
     * relies on the caller to pass the right views.
     */
    public ItemRecordCardGoalBinding(@NonNull final RelativeLayout rootView,
                                      @NonNull final FrameLayout flGoalRecordAdd,
                                      @NonNull final TextView tvGoalCardSummary,
                                      @NonNull final TextView tvGoalCardTargetValue,
                                      @NonNull final TextView tvGoalCardTitle,
                                      @NonNull final TextView tvGoalRecordProgress,
                                      @NonNull final CircularProgressView viewGoalRecordProgressCircle) {
        this.rootView = rootView;
        this.flGoalRecordAdd = flGoalRecordAdd;
        this.tvGoalCardSummary = tvGoalCardSummary;
        this.tvGoalCardTargetValue = tvGoalCardTargetValue;
        this.tvGoalCardTitle = tvGoalCardTitle;
        this.tvGoalRecordProgress = tvGoalRecordProgress;
        this.viewGoalRecordProgressCircle = viewGoalRecordProgressCircle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a RelativeLayout, since the final cast would otherwise throw
     * ClassCastException after all six lookups succeed.
     */
    @NonNull
    public static ItemRecordCardGoalBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup writes its id before searching, so on break the id variable names the
        // missing view; for instance a null at tv_goal_card_title skips the two later lookups and
        // reports R.id.tv_goal_card_title.
        missingId:
        {
            id = R.id.fl_goal_record_add;
            FrameLayout flGoalRecordAdd = ViewBindings.findChildViewById(rootView, id);
            if (flGoalRecordAdd == null) {
                break missingId;
            }

            id = R.id.tv_goal_card_summary;
            TextView tvGoalCardSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalCardSummary == null) {
                break missingId;
            }

            id = R.id.tv_goal_card_target_value;
            TextView tvGoalCardTargetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalCardTargetValue == null) {
                break missingId;
            }

            id = R.id.tv_goal_card_title;
            TextView tvGoalCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_goal_record_progress;
            TextView tvGoalRecordProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalRecordProgress == null) {
                break missingId;
            }

            id = R.id.view_goal_record_progress_circle;
            CircularProgressView viewGoalRecordProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (viewGoalRecordProgressCircle == null) {
                break missingId;
            }

            return new ItemRecordCardGoalBinding((RelativeLayout) rootView, flGoalRecordAdd,
                    tvGoalCardSummary, tvGoalCardTargetValue, tvGoalCardTitle, tvGoalRecordProgress,
                    viewGoalRecordProgressCircle);
        }
        // getResourceName yields a readable package:type/entry name for the message instead of the
        // raw integer id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
