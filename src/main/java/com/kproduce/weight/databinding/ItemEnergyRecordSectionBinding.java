/*
 * Uses a lone TextView as the binding root, and getRoot returns the public field that holds it
 * unchanged.
 */
package com.kproduce.weight.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEnergyRecordSectionBinding implements ViewBinding {
  @NonNull
  public TextView energyRecordSectionRoot;

  @Override
  @NonNull
  public TextView getRoot() {
    return energyRecordSectionRoot;
  }

}
