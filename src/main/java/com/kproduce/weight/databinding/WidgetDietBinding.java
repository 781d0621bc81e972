/*
 * View binding for a widget layout that exposes only its root. bind wraps the view without finding
 * children, and getRoot hands the same view back.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetDietBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private WidgetDietBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDietBinding bind(@NonNull View rootView) {
    return new WidgetDietBinding(rootView);
  }
}
