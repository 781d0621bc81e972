/*
 * Implements ViewBinding by returning the RoundFrameLayout kept in its single public, reassignable
 * field as this item's root.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemNineImageBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout nineImageView;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return nineImageView;
  }
}
