package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDietValueBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText a;

  @NonNull
  public final net.torrilor.roundview.RoundTextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView g;

  protected DialogDietValueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDietValue, net.torrilor.roundview.RoundTextView tvConfirm, android.widget.TextView tvDeleteTarget, android.widget.TextView tvDietTitle, android.widget.TextView tvKcalUnit, android.widget.TextView tvRecommendHint, android.widget.TextView tvSystemRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = etDietValue;
    this.b = tvConfirm;
    this.c = tvDeleteTarget;
    this.d = tvDietTitle;
    this.e = tvKcalUnit;
    this.f = tvRecommendHint;
    this.g = tvSystemRecommend;
  }
}
