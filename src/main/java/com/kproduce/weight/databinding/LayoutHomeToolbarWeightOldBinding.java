/*
 * Data-binding base for an older home toolbar weight layout. It holds the WeightView, an edit
 * icon, BMI and fat rows with their title and value texts, and a trend text, all final and set
 * once by the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeToolbarWeightOldBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.LinearLayout llBmi;

  @NonNull
  public final android.widget.LinearLayout llFat;

  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.TextView tvBmi;

  @NonNull
  public final android.widget.TextView tvBmiTitle;

  @NonNull
  public final android.widget.TextView tvFatRate;

  @NonNull
  public final android.widget.TextView tvFatTitle;

  @NonNull
  public final android.widget.TextView tvTrend;

  @NonNull
  public final com.kproduce.weight.widget.WeightView wvData;

  /**
   * view0 is stored in the root field; every other parameter keeps its own name as the field name.
   */
  protected LayoutHomeToolbarWeightOldBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEdit, android.widget.LinearLayout llBmi, android.widget.LinearLayout llFat, android.widget.LinearLayout view0, android.widget.TextView tvBmi, android.widget.TextView tvBmiTitle, android.widget.TextView tvFatRate, android.widget.TextView tvFatTitle, android.widget.TextView tvTrend, com.kproduce.weight.widget.WeightView wvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.llBmi = llBmi;
    this.llFat = llFat;
    this.root = view0;
    this.tvBmi = tvBmi;
    this.tvBmiTitle = tvBmiTitle;
    this.tvFatRate = tvFatRate;
    this.tvFatTitle = tvFatTitle;
    this.tvTrend = tvTrend;
    this.wvData = wvData;
  }
}
