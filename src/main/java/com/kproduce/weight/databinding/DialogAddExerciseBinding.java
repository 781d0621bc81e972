/*
 * Declares typed references to eight views of one dialog layout, including two EditTexts and a
 * custom three-way segmented control. A subclass finds the views and passes them to the protected
 * constructor, which stores each one after ViewDataBinding is set up with the root.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAddExerciseBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etExerciseName;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.EditText etKcal;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.LinearLayout layoutTypeSelector;

  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlThreeWidget segmentType;

  @NonNull
  public final android.widget.TextView tvTextCount;

  /**
   * The two EditTexts (etExerciseName and etKcal) and the three plain TextViews are the same type.
   * Passing them in the wrong order compiles but binds the wrong view to each field.
   */
  protected DialogAddExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etExerciseName, android.widget.TextView tvTitle, android.widget.TextView btnConfirm, android.widget.EditText etKcal, android.widget.TextView btnCancel, android.widget.LinearLayout layoutTypeSelector, com.kproduce.weight.widget.common.SegmentedControlThreeWidget segmentType, android.widget.TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etExerciseName = etExerciseName;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
    this.etKcal = etKcal;
    this.btnCancel = btnCancel;
    this.layoutTypeSelector = layoutTypeSelector;
    this.segmentType = segmentType;
    this.tvTextCount = tvTextCount;
  }
}
