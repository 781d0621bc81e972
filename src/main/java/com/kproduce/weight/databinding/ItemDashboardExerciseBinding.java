/*
 * Presents one RoundFrameLayout as the ViewBinding root, and getRoot reads the public field, which
 * outside code can reassign.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemDashboardExerciseBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout dashboardExerciseRoot;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return dashboardExerciseRoot;
  }

}
