/*
 * Stores the item's RoundFrameLayout in a public field, and getRoot returns that same field to
 * ViewBinding callers.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardGoalBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardGoalRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardGoalRoot;
  }

}
