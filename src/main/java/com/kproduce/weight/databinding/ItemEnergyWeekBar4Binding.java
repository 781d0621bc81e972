/*
 * Stores this bar's LinearLayout root, and getRoot returns the public field, which outside code
 * can reassign.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar4Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar4Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar4Root;
  }

}
