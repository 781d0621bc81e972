/*
 * Keeps a single RoundFrameLayout reference, and getRoot returns it unchanged, so the root is
 * whatever was last assigned there.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardFastingBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardFastingRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardFastingRoot;
  }

}
