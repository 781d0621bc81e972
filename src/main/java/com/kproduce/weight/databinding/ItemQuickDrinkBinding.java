/*
 * Exposes one public FrameLayout field and returns it from getRoot as required by the ViewBinding
 * interface.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemQuickDrinkBinding implements ViewBinding {
  @NonNull
  public FrameLayout quickDrinkView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return quickDrinkView;
  }
}
