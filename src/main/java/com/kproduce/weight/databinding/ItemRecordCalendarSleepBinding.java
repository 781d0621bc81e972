/*
 * Exposes one public, reassignable FrameLayout field and returns it from getRoot to meet the
 * ViewBinding interface.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarSleepBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarSleepView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarSleepView;
  }
}
