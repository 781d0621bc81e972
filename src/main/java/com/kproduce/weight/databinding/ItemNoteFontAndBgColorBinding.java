/*
 * Returns the LinearLayout held in its one public mutable field from getRoot, satisfying the
 * ViewBinding interface and nothing else.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNoteFontAndBgColorBinding implements ViewBinding {
  @NonNull
  public LinearLayout noteFontAndBgColorView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return noteFontAndBgColorView;
  }
}
