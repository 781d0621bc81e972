/*
 * Implements ViewBinding with one public FrameLayout field; getRoot returns exactly the view
 * currently assigned to that field.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardEmptyBinding implements ViewBinding {
  @NonNull
  public FrameLayout keyboardEmptyView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return keyboardEmptyView;
  }
}
