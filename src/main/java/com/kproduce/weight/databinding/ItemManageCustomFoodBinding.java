/*
 * Exposes one public, non-final LinearLayout field and returns it from getRoot to fulfil the
 * ViewBinding interface.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemManageCustomFoodBinding implements ViewBinding {
  @NonNull
  public LinearLayout manageCustomFoodView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return manageCustomFoodView;
  }
}
