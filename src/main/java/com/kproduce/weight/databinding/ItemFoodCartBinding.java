/*
 * Holds the cart row's LinearLayout, and getRoot returns that public field to callers with no
 * lookup.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodCartBinding implements ViewBinding {
  @NonNull
  public LinearLayout foodCartRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return foodCartRoot;
  }

}
