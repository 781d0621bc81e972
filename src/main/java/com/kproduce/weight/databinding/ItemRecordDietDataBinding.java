/*
 * Exposes one public FrameLayout field and returns it from getRoot, which is all this ViewBinding
 * implementation does.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordDietDataBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordDietDataView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordDietDataView;
  }
}
