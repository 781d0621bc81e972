/*
 * Binds one RoundFrameLayout as the root, and getRoot returns the public field as stored, so
 * reassigning it changes the root.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardMeasureBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardMeasureRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardMeasureRoot;
  }

}
