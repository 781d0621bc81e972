/*
 * Binds a card whose root is a RoundRelativeLayout with four required TextViews. bind finds the
 * children by id in a fixed order and builds the binding only if all four exist. If one is absent,
 * it throws with that id's resource name. getRoot returns the root stored at construction.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundRelativeLayout;

public final class LayoutExerciseSummaryCardBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationUnit;

  /**
   * The constructor trusts its arguments; bind is what checks each view before calling it.
   */
  public LayoutExerciseSummaryCardBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull TextView tvCalorie, @NonNull TextView tvCalorieUnit, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationUnit) {
    this.rootView = rootView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tv_calorie, tv_calorie_unit, tv_duration, tv_duration_unit. A break leaves
    // id on the first missing view, so if only tv_duration_unit is absent, the first three succeed
    // and the message names tv_duration_unit.
    missingId: {
      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_unit;
      TextView tvCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_unit;
      TextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      // The root must be a RoundRelativeLayout, or this cast throws ClassCastException.
      return new LayoutExerciseSummaryCardBinding((RoundRelativeLayout) rootView, tvCalorie,
          tvCalorieUnit, tvDuration, tvDurationUnit);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
