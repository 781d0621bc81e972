/*
 * Implements ViewBinding with one public FrameLayout field whose current value getRoot returns as
 * the root of this item.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarDefecateBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarDefecateView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarDefecateView;
  }
}
