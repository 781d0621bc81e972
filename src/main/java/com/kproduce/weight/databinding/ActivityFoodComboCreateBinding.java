/*
 * Holds typed, final references to seven views of one layout, so screen code can use them without
 * searching the view tree. A concrete subclass finds the views, casts each one to the type
 * declared here and passes them up through the protected constructor. That constructor also hands
 * the root view and the local field count to ViewDataBinding.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFoodComboCreateBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnAddFood;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final android.widget.TextView tvTotalKcal;

  @NonNull
  public final android.widget.LinearLayout llFoodList;

  /**
   * Each field is assigned once, here, and never again. The parameter order must match the order
   * in which the subclass casts slots 1 to 7 of its bindings array, or views end up in the wrong
   * fields.
   */
  protected ActivityFoodComboCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etName, android.widget.TextView tvTitle, android.widget.ImageView ivBack, android.widget.TextView btnAddFood, android.widget.TextView btnSave, android.widget.TextView tvTotalKcal, android.widget.LinearLayout llFoodList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.btnAddFood = btnAddFood;
    this.btnSave = btnSave;
    this.tvTotalKcal = tvTotalKcal;
    this.llFoodList = llFoodList;
  }
}
