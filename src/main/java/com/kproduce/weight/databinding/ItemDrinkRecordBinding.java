/*
 * Supplies a RoundLinearLayout as the binding root, and getRoot returns the public field, so
 * reassigning it changes the root.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemDrinkRecordBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout drinkRecordRoot;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return drinkRecordRoot;
  }

}
