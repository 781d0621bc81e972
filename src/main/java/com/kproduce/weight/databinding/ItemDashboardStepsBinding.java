/*
 * Provides a RoundFrameLayout root to ViewBinding, and getRoot returns the public field, which
 * holds whatever was last assigned.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardStepsBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardStepsRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardStepsRoot;
  }

}
