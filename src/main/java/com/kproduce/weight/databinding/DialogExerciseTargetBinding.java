/*
 * Exposes the nine views of an exercise-target dialog (value entry, seek bar, range labels and
 * action texts) as final typed fields that a subclass sets once through the protected constructor.
 * Unlike the other dialog bindings here, each parameter name matches its field name, so the
 * mapping follows declaration order one to one.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExerciseTargetBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etExerciseValue;

  @NonNull
  public final android.widget.SeekBar seekExercise;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvDeleteTarget;

  @NonNull
  public final android.widget.TextView tvExerciseTargetTitle;

  @NonNull
  public final android.widget.TextView tvExerciseUnit;

  @NonNull
  public final android.widget.TextView tvSwitchTargetType;

  @NonNull
  public final android.widget.TextView tvValueMax;

  @NonNull
  public final android.widget.TextView tvValueMin;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding before storing the
   * views; because the fields are final, a binding cannot later be pointed at different views.
   */
  protected DialogExerciseTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etExerciseValue, android.widget.SeekBar seekExercise, net.torrilor.roundview.RoundTextView tvConfirm, android.widget.TextView tvDeleteTarget, android.widget.TextView tvExerciseTargetTitle, android.widget.TextView tvExerciseUnit, android.widget.TextView tvSwitchTargetType, android.widget.TextView tvValueMax, android.widget.TextView tvValueMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etExerciseValue = etExerciseValue;
    this.seekExercise = seekExercise;
    this.tvConfirm = tvConfirm;
    this.tvDeleteTarget = tvDeleteTarget;
    this.tvExerciseTargetTitle = tvExerciseTargetTitle;
    this.tvExerciseUnit = tvExerciseUnit;
    this.tvSwitchTargetType = tvSwitchTargetType;
    this.tvValueMax = tvValueMax;
    this.tvValueMin = tvValueMin;
  }
}
