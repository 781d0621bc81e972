package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.EnergyProgressFlameView;

/**
 * This class implements {@link ViewBinding} to provide direct reference to any
 * child view with an ID in the corresponding layout.
 */
public final class ItemRecordCardEnergyBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EnergyProgressFlameView energyProgressFlame;

    @NonNull
    public final FrameLayout ivEnergyAdd;

    @NonNull
    public final TextView tvEnergyCalorie;

    @NonNull
    public final TextView tvEnergyContent;

    @NonNull
    public final TextView tvEnergyTitle;

    /**
     * Stores the given views as they are; the existence checks happen in bind before it calls
     * here.
     */
    public ItemRecordCardEnergyBinding(@NonNull final RelativeLayout rootView,
                                        @NonNull final EnergyProgressFlameView energyProgressFlame, @NonNull final FrameLayout ivEnergyAdd,
                                        @NonNull final TextView tvEnergyCalorie, @NonNull final TextView tvEnergyContent,
                                        @NonNull final TextView tvEnergyTitle) {
        this.rootView = rootView;
        this.energyProgressFlame = energyProgressFlame;
        this.ivEnergyAdd = ivEnergyAdd;
        this.tvEnergyCalorie = tvEnergyCalorie;
        this.tvEnergyContent = tvEnergyContent;
        this.tvEnergyTitle = tvEnergyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout, or the final cast throws ClassCastException even after
     * every child is found.
     */
    @NonNull
    public static ItemRecordCardEnergyBinding bind(@NonNull final View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id being searched,
        // e.g. a null at iv_energy_add leaves id as R.id.iv_energy_add and skips the three later
        // lookups.
        missingId:
        {
            id = R.id.energy_progress_flame;
            EnergyProgressFlameView energyProgressFlame = ViewBindings.findChildViewById(rootView, id);
            if (energyProgressFlame == null) {
                break missingId;
            }

            id = R.id.iv_energy_add;
            FrameLayout ivEnergyAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnergyAdd == null) {
                break missingId;
            }

            id = R.id.tv_energy_calorie;
            TextView tvEnergyCalorie = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyCalorie == null) {
                break missingId;
            }

            id = R.id.tv_energy_content;
            TextView tvEnergyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyContent == null) {
                break missingId;
            }

            id = R.id.tv_energy_title;
            TextView tvEnergyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyTitle == null) {
                break missingId;
            }

            return new ItemRecordCardEnergyBinding((RelativeLayout) rootView, energyProgressFlame, ivEnergyAdd,
                    tvEnergyCalorie, tvEnergyContent, tvEnergyTitle);
        }
        // Converts the numeric id to its resource name so the message shows which view is missing;
        // only the first absent id is reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
