/*
 * Implements ViewBinding with a single public RelativeLayout field whose value getRoot returns as
 * this card's root view.
 */
package com.kproduce.weight.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCardDrinkBinding implements ViewBinding {
  @NonNull
  public RelativeLayout recordCardDrinkView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return recordCardDrinkView;
  }
}
