/*
 * Implements ViewBinding by holding a single public RoundRelativeLayout field and returning it
 * unchanged from getRoot as this card's root view.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundRelativeLayout;

public final class ItemRecordCardDefecateBinding implements ViewBinding {
  @NonNull
  public RoundRelativeLayout recordCardDefecateView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return recordCardDefecateView;
  }
}
