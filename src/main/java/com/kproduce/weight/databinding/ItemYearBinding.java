/*
 * Implements ViewBinding where the root itself is a TextView, held in rootView and returned by
 * getRoot.
 */
package com.kproduce.weight.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemYearBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
