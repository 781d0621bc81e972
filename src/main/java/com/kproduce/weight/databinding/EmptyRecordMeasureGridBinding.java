/*
 * Wraps a single root view for a layout that exposes no child views: bind stores the given view
 * and getRoot returns it unchanged. It implements ViewBinding directly instead of extending
 * ViewDataBinding, so it has no dirty flags or rebind scheduling.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyRecordMeasureGridBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private EmptyRecordMeasureGridBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecordMeasureGridBinding bind(@NonNull View rootView) {
    return new EmptyRecordMeasureGridBinding(rootView);
  }
}
