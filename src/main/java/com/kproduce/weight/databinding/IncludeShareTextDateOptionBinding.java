/*
 * Wraps a given root view as a ViewBinding with no child lookups; bind accepts any view without
 * checking it, and getRoot returns that same view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeShareTextDateOptionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private IncludeShareTextDateOptionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareTextDateOptionBinding bind(@NonNull View rootView) {
    return new IncludeShareTextDateOptionBinding(rootView);
  }
}
