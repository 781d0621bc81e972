/*
 * Exposes a TextView root that the caller assigns; getRoot returns the field as it currently
 * stands.
 */
package com.kproduce.weight.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetCalendarLoadingItemBinding implements ViewBinding {
  @NonNull
  public TextView root;

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
