/*
 * Holds a single LinearLayout, and getRoot hands back that public field directly to its
 * ViewBinding callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar6Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar6Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar6Root;
  }

}
