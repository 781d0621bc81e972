/*
 * Wraps the row's LinearLayout for ViewBinding, and getRoot returns that public field with no
 * lookup.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  public LinearLayout homeRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return homeRoot;
  }

}
