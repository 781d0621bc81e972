/*
 * Gives callers this item's RoundFrameLayout root through ViewBinding, and getRoot returns the
 * public field exactly as it is stored.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardDrinkBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardDrinkRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardDrinkRoot;
  }

}
