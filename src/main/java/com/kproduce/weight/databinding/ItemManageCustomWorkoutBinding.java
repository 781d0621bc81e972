/*
 * Implements ViewBinding with a single public LinearLayout field whose current value getRoot
 * returns as this item's root view.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemManageCustomWorkoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout manageCustomWorkoutView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return manageCustomWorkoutView;
  }
}
