/*
 * Implements ViewBinding by keeping one public RoundLinearLayout field and returning it unchanged
 * from getRoot as this item's root view.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemMeasurementLayoutEmptyBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout measurementLayoutEmptyView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return measurementLayoutEmptyView;
  }
}
