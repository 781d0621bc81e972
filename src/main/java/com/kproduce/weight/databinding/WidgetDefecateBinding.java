/*
 * View binding for a widget layout that exposes only its root. bind wraps the given view without
 * looking up any child, and getRoot returns that same view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetDefecateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private WidgetDefecateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefecateBinding bind(@NonNull View rootView) {
    return new WidgetDefecateBinding(rootView);
  }
}
