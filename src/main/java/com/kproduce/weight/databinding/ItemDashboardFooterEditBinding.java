/*
 * Supplies a RoundFrameLayout as this binding's root view, and getRoot returns the public field
 * directly, without any lookup or copy.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardFooterEditBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardFooterEditRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardFooterEditRoot;
  }

}
