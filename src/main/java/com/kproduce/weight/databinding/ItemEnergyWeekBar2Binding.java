/*
 * Keeps a LinearLayout in a public field, and getRoot returns that same reference to all
 * ViewBinding callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar2Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar2Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar2Root;
  }

}
