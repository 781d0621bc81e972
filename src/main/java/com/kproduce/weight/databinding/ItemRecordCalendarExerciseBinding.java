/*
 * Implements ViewBinding by keeping one public FrameLayout field and returning that same view from
 * getRoot whenever it is requested.
 */
package com.kproduce.weight.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCalendarExerciseBinding implements ViewBinding {
  @NonNull
  public FrameLayout recordCalendarExerciseView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return recordCalendarExerciseView;
  }
}
