/*
 * Satisfies ViewBinding by returning the RoundFrameLayout held in its one public, non-final field
 * as the grid card's root.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemIfPresetGridCardBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout gridCardView;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return gridCardView;
  }
}
