/*
 * Exposes the exercise page's views and its included summary-card layouts as final fields. Each
 * included card is represented by its own binding object, so its inner views are reached through
 * that binding rather than directly here. The static inflate helper creates the concrete subclass
 * through DataBindingUtil.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentExercisePageBinding extends ViewDataBinding {

  /**
   * includeSummaryEmpty and includeSummaryScroll share the LayoutExerciseSummaryCardBinding type,
   * while the two progress cards each use a separate binding type.
   */
  @NonNull
  public final com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding includeSummaryEmpty;

  @NonNull
  public final com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressEmptyBinding includeSummaryEmptyProgress;

  @NonNull
  public final com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding includeSummaryScroll;

  @NonNull
  public final com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressBinding includeSummaryScrollProgress;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExerciseList;

  @NonNull
  public final android.widget.ScrollView svContent;

  /**
   * The LinearLayout passed as view2 is what llContent holds. Callers of this constructor must
   * pass it fifth, after the four include bindings.
   */
  protected FragmentExercisePageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding includeSummaryEmpty, com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressEmptyBinding includeSummaryEmptyProgress, com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding includeSummaryScroll, com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressBinding includeSummaryScrollProgress, android.widget.LinearLayout view2, android.widget.LinearLayout llNoData, androidx.recyclerview.widget.RecyclerView rvExerciseList, android.widget.ScrollView svContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeSummaryEmpty = includeSummaryEmpty;
    this.includeSummaryEmptyProgress = includeSummaryEmptyProgress;
    this.includeSummaryScroll = includeSummaryScroll;
    this.includeSummaryScrollProgress = includeSummaryScrollProgress;
    this.llContent = view2;
    this.llNoData = llNoData;
    this.rvExerciseList = rvExerciseList;
    this.svContent = svContent;
  }

  @NonNull
  public static FragmentExercisePageBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Returns the binding registered for fragment_exercise_page, typed as this abstract class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.kproduce.weight.R.layout.fragment_exercise_page, root, attachToRoot);
  }
}
