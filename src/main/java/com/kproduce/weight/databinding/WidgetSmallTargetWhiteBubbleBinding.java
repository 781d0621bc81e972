/*
 * Exposes a FrameLayout through a public, reassignable root field; getRoot returns whatever that
 * field currently holds.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetSmallTargetWhiteBubbleBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
