/*
 * Wraps one LinearLayout as the binding root, and getRoot returns the public field as stored,
 * without copying.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar3Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar3Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar3Root;
  }

}
