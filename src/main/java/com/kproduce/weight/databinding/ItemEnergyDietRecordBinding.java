/*
 * Binds a RoundFrameLayout as the item root, and getRoot returns the public field that holds
 * whatever was last assigned.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemEnergyDietRecordBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout energyDietRecordRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return energyDietRecordRoot;
  }

}
