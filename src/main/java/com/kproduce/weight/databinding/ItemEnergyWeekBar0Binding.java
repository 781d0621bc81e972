/*
 * Holds one LinearLayout for ViewBinding, and getRoot returns the public field directly, with no
 * lookup or copy.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar0Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar0Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar0Root;
  }

}
