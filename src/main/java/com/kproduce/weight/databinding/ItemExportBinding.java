/*
 * Keeps a LinearLayout root in a public field, and getRoot returns it directly for ViewBinding.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemExportBinding implements ViewBinding {
  @NonNull
  public LinearLayout exportRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return exportRoot;
  }

}
