/*
 * Exposes one RoundFrameLayout through the ViewBinding interface, and getRoot returns whatever
 * view the public field currently holds.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardDietBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardDietRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardDietRoot;
  }

}
