/*
 * Wraps one LinearLayout for ViewBinding, and getRoot returns the public field holding it without
 * any further work.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDateRangeGoalPickBinding implements ViewBinding {
  @NonNull
  public LinearLayout dateRangeGoalPickRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return dateRangeGoalPickRoot;
  }

}
