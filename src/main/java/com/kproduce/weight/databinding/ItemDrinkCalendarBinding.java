/*
 * Holds a FrameLayout root in a public field, and getRoot returns it directly for ViewBinding use.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDrinkCalendarBinding implements ViewBinding {
  @NonNull
  public FrameLayout drinkCalendarRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return drinkCalendarRoot;
  }

}
