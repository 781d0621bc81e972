package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExerciseTargetBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText a;

  @NonNull
  public final android.widget.SeekBar b;

  @NonNull
  public final net.torrilor.roundview.RoundTextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView i;

  protected DialogExerciseTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etExerciseValue, android.widget.SeekBar seekExercise, net.torrilor.roundview.RoundTextView tvConfirm, android.widget.TextView tvDeleteTarget, android.widget.TextView tvExerciseTargetTitle, android.widget.TextView tvExerciseUnit, android.widget.TextView tvSwitchTargetType, android.widget.TextView tvValueMax, android.widget.TextView tvValueMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = etExerciseValue;
    this.b = seekExercise;
    this.c = tvConfirm;
    this.d = tvDeleteTarget;
    this.e = tvExerciseTargetTitle;
    this.f = tvExerciseUnit;
    this.g = tvSwitchTargetType;
    this.h = tvValueMax;
    this.i = tvValueMin;
  }
}
