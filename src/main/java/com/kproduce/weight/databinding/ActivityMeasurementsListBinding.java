/*
 * Holds final, non-null references to six views: a FloatingActionButton, two LinearLayouts, a
 * RecyclerView, an ImageView and a TextView. The protected constructor stores them once for a
 * subclass to supply.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMeasurementsListBinding extends ViewDataBinding {

  /**
   * This field's type comes from the Material Components library rather than android.widget.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;

  @NonNull
  public final android.widget.LinearLayout llFatRemark;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  /**
   * llFatRemark and llNoData are both LinearLayouts, so swapping them in a caller would compile
   * but give each field the other's view.
   */
  protected ActivityMeasurementsListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd, android.widget.LinearLayout llFatRemark, androidx.recyclerview.widget.RecyclerView rv, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.LinearLayout llNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAdd = fabAdd;
    this.llFatRemark = llFatRemark;
    this.rv = rv;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.llNoData = llNoData;
  }
}
