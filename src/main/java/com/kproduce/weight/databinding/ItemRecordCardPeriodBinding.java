/*
 * Implements ViewBinding by holding one public RoundRelativeLayout field and returning it
 * unchanged from getRoot as this card's root view.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundRelativeLayout;

public final class ItemRecordCardPeriodBinding implements ViewBinding {
  @NonNull
  public RoundRelativeLayout recordCardPeriodView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return recordCardPeriodView;
  }
}
