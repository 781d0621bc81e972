/*
 * Implements ViewBinding around a single public RoundFrameLayout field that getRoot returns as
 * this item's root view.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemNoteImageBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout noteImageView;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return noteImageView;
  }
}
