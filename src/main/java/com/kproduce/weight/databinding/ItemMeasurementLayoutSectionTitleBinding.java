/*
 * Implements ViewBinding where the root is itself a TextView, held in one public field and
 * returned directly by getRoot.
 */
package com.kproduce.weight.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMeasurementLayoutSectionTitleBinding implements ViewBinding {
  @NonNull
  public TextView measurementLayoutSectionTitleView;

  @Override
  @NonNull
  public TextView getRoot() {
    return measurementLayoutSectionTitleView;
  }
}
