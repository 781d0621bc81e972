/*
 * Wraps a LinearLayout root for ViewBinding, and getRoot hands back the public field with no
 * lookup or copy.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDashboardEmptyBinding implements ViewBinding {
  @NonNull
  public LinearLayout dashboardEmptyRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return dashboardEmptyRoot;
  }

}
