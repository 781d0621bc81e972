/*
 * Holds a history row's LinearLayout, and getRoot returns that public field directly for
 * ViewBinding.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIfHistoryBinding implements ViewBinding {
  @NonNull
  public LinearLayout ifHistoryRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return ifHistoryRoot;
  }

}
