/*
 * Wraps the compact grid item's LinearLayout for ViewBinding, and getRoot returns the public field
 * exactly as it is stored.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDietTypeGridCompactBinding implements ViewBinding {
  @NonNull
  public LinearLayout dietTypeGridCompactRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return dietTypeGridCompactRoot;
  }

}
