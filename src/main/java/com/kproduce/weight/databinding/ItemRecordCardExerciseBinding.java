/*
 * Implements ViewBinding with one public RelativeLayout field; getRoot returns exactly the view
 * currently stored there, with no lookup.
 */
package com.kproduce.weight.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecordCardExerciseBinding implements ViewBinding {
  @NonNull
  public RelativeLayout recordCardExerciseView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return recordCardExerciseView;
  }
}
