/*
 * Exposes a public FrameLayout field and returns it from getRoot, the only behaviour this
 * ViewBinding implementation has.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardKeyBinding implements ViewBinding {
  @NonNull
  public FrameLayout keyboardKeyView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return keyboardKeyView;
  }
}
