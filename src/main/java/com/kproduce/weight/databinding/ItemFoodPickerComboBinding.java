/*
 * Exposes one LinearLayout through ViewBinding, and getRoot returns the public field exactly as it
 * is stored there.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodPickerComboBinding implements ViewBinding {
  @NonNull
  public LinearLayout foodPickerComboRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return foodPickerComboRoot;
  }

}
