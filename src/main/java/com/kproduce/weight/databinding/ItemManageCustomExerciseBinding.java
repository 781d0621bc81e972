/*
 * Implements ViewBinding by holding one public RoundLinearLayout field and returning that same
 * instance from getRoot whenever the root is requested.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemManageCustomExerciseBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout manageCustomExerciseView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return manageCustomExerciseView;
  }
}
