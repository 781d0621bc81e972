/*
 * Keeps this item's RoundFrameLayout in a public field, and getRoot returns it directly for
 * ViewBinding consumers.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardSleepBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardSleepRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardSleepRoot;
  }

}
