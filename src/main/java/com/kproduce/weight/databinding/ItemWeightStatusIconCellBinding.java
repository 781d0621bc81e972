/*
 * Implements ViewBinding over one RoundFrameLayout, returning the public rootView field from
 * getRoot with no child views bound.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemWeightStatusIconCellBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout rootView;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
