/*
 * Uses a single TextView as the whole binding root, and getRoot returns the public field that
 * holds it.
 */
package com.kproduce.weight.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDateRangeGoalSectionBinding implements ViewBinding {
  @NonNull
  public TextView dateRangeGoalSectionRoot;

  @Override
  @NonNull
  public TextView getRoot() {
    return dateRangeGoalSectionRoot;
  }

}
