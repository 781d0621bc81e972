/*
 * Returns the FrameLayout held in its single public mutable field from getRoot, the only behaviour
 * of this ViewBinding class.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarDietBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarDietView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarDietView;
  }
}
