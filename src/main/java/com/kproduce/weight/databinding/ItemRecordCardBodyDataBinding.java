/*
 * Implements ViewBinding with one public RoundLinearLayout field; getRoot returns whatever view is
 * currently assigned to that field.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemRecordCardBodyDataBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout recordCardBodyDataView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return recordCardBodyDataView;
  }
}
