/*
 * A view binding with a single public, non-final root FrameLayout field that callers assign;
 * getRoot returns it as stored.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetGoalProgressWhiteWineBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
