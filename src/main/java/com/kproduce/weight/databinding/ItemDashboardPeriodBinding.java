/*
 * Carries a RoundFrameLayout root for ViewBinding, and getRoot simply returns the public field
 * that holds it.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardPeriodBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardPeriodRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardPeriodRoot;
  }

}
