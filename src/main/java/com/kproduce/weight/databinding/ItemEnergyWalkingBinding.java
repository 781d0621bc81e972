/*
 * Carries a RoundLinearLayout root for ViewBinding, and getRoot returns that public field exactly
 * as it is stored there.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemEnergyWalkingBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout energyWalkingRoot;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return energyWalkingRoot;
  }

}
