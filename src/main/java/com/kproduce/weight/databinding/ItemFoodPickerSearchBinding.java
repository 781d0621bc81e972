/*
 * Wraps one LinearLayout as the item root, and getRoot returns the public field directly, without
 * any copying.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodPickerSearchBinding implements ViewBinding {
  @NonNull
  public LinearLayout foodPickerSearchRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return foodPickerSearchRoot;
  }

}
