/*
 * Holds the RoundFrameLayout root of this item, and getRoot returns that public field directly to
 * ViewBinding callers.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardEnergyBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardEnergyRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardEnergyRoot;
  }

}
