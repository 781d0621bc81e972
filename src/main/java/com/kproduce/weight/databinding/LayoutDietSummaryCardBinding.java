/*
 * Binds a card whose root is a RoundRelativeLayout with three required TextViews. bind finds each
 * child by id in a fixed order and builds the binding only when all three are present. Otherwise
 * it throws an exception naming the first id not found. getRoot returns the root cast during bind.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundRelativeLayout;

public final class LayoutDietSummaryCardBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvMacro;

  /**
   * The constructor does no null checks of its own; only bind checks each child first.
   */
  public LayoutDietSummaryCardBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull TextView tvCalorie, @NonNull TextView tvCalorieUnit, @NonNull TextView tvMacro) {
    this.rootView = rootView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvMacro = tvMacro;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDietSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first failure, so only one missing view is reported. If
    // tv_calorie_unit and tv_macro are both absent, the message names tv_calorie_unit, because it
    // is checked earlier.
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

      id = R.id.tv_macro;
      TextView tvMacro = ViewBindings.findChildViewById(rootView, id);
      if (tvMacro == null) {
        break missingId;
      }

      // The root must be a RoundRelativeLayout or this cast throws ClassCastException.
      return new LayoutDietSummaryCardBinding((RoundRelativeLayout) rootView, tvCalorie,
          tvCalorieUnit, tvMacro);
    }
    // id still holds the failing lookup, and its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
