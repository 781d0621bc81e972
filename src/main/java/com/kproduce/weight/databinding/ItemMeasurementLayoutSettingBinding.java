/*
 * Holds one public RoundLinearLayout field and returns it from getRoot, which is the whole of this
 * ViewBinding implementation's behaviour.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.torrilor.roundview.RoundLinearLayout;

public final class ItemMeasurementLayoutSettingBinding implements ViewBinding {
  @NonNull
  public RoundLinearLayout measurementLayoutSettingView;

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return measurementLayoutSettingView;
  }
}
