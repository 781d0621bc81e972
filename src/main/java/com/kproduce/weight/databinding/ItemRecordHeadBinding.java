/*
 * Implements ViewBinding with a single public RoundRelativeLayout field whose current value
 * getRoot returns as this item's root view.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundRelativeLayout;

public final class ItemRecordHeadBinding implements ViewBinding {
  @NonNull
  public RoundRelativeLayout recordHeadView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return recordHeadView;
  }
}
