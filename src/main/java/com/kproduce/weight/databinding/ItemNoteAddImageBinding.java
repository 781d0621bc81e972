/*
 * Implements ViewBinding with one public RoundFrameLayout field; getRoot returns whatever view is
 * currently stored in that field.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundFrameLayout;

public final class ItemNoteAddImageBinding implements ViewBinding {
  @NonNull
  public RoundFrameLayout noteAddImageView;

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return noteAddImageView;
  }
}
