/*
 * Holds final references to one back ImageView and three LinearLayout rows, and each is assigned
 * once in the constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreAppBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llWater;

  @NonNull
  public final android.widget.LinearLayout llEverything;

  @NonNull
  public final android.widget.LinearLayout llChild;

  /**
   * The argument order is fixed because the subclass passes bindings slots 1 to 4 in this order,
   * so reordering the three LinearLayout parameters would swap views between fields with no type
   * error.
   */
  protected ActivityMoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.LinearLayout llWater, android.widget.LinearLayout llEverything, android.widget.LinearLayout llChild) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llWater = llWater;
    this.llEverything = llEverything;
    this.llChild = llChild;
  }
}
