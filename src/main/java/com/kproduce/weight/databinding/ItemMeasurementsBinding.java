/*
 * Exposes one public LinearLayout field and returns it from getRoot, giving callers the root view
 * required by ViewBinding.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMeasurementsBinding implements ViewBinding {
  @NonNull
  public LinearLayout measurementsView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return measurementsView;
  }
}
