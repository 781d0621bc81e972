/*
 * Stores a LinearLayout root for a grid item, and getRoot returns that public field to ViewBinding
 * callers.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDietTypeGridBinding implements ViewBinding {
  @NonNull
  public LinearLayout dietTypeGridRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return dietTypeGridRoot;
  }

}
