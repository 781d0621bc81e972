/*
 * Stores one LinearLayout as the root, and getRoot returns the public field as last assigned.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeOldBinding implements ViewBinding {
  @NonNull
  public LinearLayout homeOldRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return homeOldRoot;
  }

}
