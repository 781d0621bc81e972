/*
 * Holds one LinearLayout for ViewBinding, and getRoot returns the public field exactly as it is
 * stored.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGoalPhaseMetricBinding implements ViewBinding {
  @NonNull
  public LinearLayout goalPhaseMetricRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return goalPhaseMetricRoot;
  }

}
