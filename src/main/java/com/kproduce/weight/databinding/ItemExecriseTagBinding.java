/*
 * Wraps a FrameLayout root for ViewBinding, and getRoot returns the public field that holds it
 * unchanged.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemExecriseTagBinding implements ViewBinding {
  @NonNull
  public FrameLayout execriseTagRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return execriseTagRoot;
  }

}
