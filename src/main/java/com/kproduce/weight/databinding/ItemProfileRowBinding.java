/*
 * Implements ViewBinding with a WeightGoalSwipeLayout as root, stored in one public field and
 * returned unchanged by getRoot.
 */
package com.kproduce.weight.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kproduce.weight.widget.WeightGoalSwipeLayout;

public final class ItemProfileRowBinding implements ViewBinding {
  @NonNull
  public WeightGoalSwipeLayout profileRowView;

  @Override
  @NonNull
  public WeightGoalSwipeLayout getRoot() {
    return profileRowView;
  }
}
