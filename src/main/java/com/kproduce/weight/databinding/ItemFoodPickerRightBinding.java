/*
 * Stores a LinearLayout root for ViewBinding, and getRoot returns the public field, whatever was
 * last assigned to it.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodPickerRightBinding implements ViewBinding {
  @NonNull
  public LinearLayout foodPickerRightRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return foodPickerRightRoot;
  }

}
