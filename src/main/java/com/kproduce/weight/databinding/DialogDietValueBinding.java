/*
 * Declares typed references to seven views of one dialog layout: an EditText for the value, a
 * RoundTextView for confirm, and five TextViews. A subclass locates the views and passes them to
 * the protected constructor. The constructor stores each view after ViewDataBinding has taken the
 * root and the local field count.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDietValueBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etDietValue;

  /**
   * Typed to a third-party RoundTextView, so the view at this slot must be that class or the
   * subclass cast throws.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvDeleteTarget;

  @NonNull
  public final android.widget.TextView tvDietTitle;

  @NonNull
  public final android.widget.TextView tvKcalUnit;

  @NonNull
  public final android.widget.TextView tvRecommendHint;

  @NonNull
  public final android.widget.TextView tvSystemRecommend;

  /**
   * The five plain TextView arguments share a type, so their order must match the slots the
   * subclass passes. A swap would compile but bind, for example, tvKcalUnit to the title view.
   */
  protected DialogDietValueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDietValue, net.torrilor.roundview.RoundTextView tvConfirm, android.widget.TextView tvDeleteTarget, android.widget.TextView tvDietTitle, android.widget.TextView tvKcalUnit, android.widget.TextView tvRecommendHint, android.widget.TextView tvSystemRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDietValue = etDietValue;
    this.tvConfirm = tvConfirm;
    this.tvDeleteTarget = tvDeleteTarget;
    this.tvDietTitle = tvDietTitle;
    this.tvKcalUnit = tvKcalUnit;
    this.tvRecommendHint = tvRecommendHint;
    this.tvSystemRecommend = tvSystemRecommend;
  }
}
