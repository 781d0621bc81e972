/*
 * Exposes a LinearLayout root through ViewBinding, and getRoot simply returns the public field
 * that currently holds it.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyWeekBar1Binding implements ViewBinding {
  @NonNull
  public LinearLayout energyWeekBar1Root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return energyWeekBar1Root;
  }

}
