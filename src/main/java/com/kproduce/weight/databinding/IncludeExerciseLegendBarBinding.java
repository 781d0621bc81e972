/*
 * Holds four views of the exercise legend bar in final fields set once by the constructor: average
 * and target labels, a separator, and viewExerciseTargetReached.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeExerciseLegendBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExerciseLegendAverage;

  @NonNull
  public final TextView tvExerciseLegendTarget;

  @NonNull
  public final View viewExerciseLegendSeparator;

  @NonNull
  public final View viewExerciseTargetReached;

  /**
   * Arguments after the local field count are stored in declaration order, so subclasses must pass
   * the average label first and the target-reached view last.
   */
  public IncludeExerciseLegendBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvExerciseLegendAverage, TextView tvExerciseLegendTarget,
      View viewExerciseLegendSeparator, View viewExerciseTargetReached) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExerciseLegendAverage = tvExerciseLegendAverage;
    this.tvExerciseLegendTarget = tvExerciseLegendTarget;
    this.viewExerciseLegendSeparator = viewExerciseLegendSeparator;
    this.viewExerciseTargetReached = viewExerciseTargetReached;
  }
}
