/*
 * Provides a LinearLayout root for ViewBinding, and getRoot returns the public field holding
 * whatever was last assigned.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar5Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar5Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar5Root;
  }

}
