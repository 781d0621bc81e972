/*
 * Implements ViewBinding by returning the FrameLayout kept in its single public, non-final field
 * as this item's root.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarView;
  }
}
