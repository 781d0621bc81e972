/*
 * Holds final, non-null references to three views set by the subclass: an ImageView, a TextView
 * and a RecyclerView, in that parameter order.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMeasurementLayoutSettingBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvReset;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUnifiedList;

  /**
   * The subclass passes slots 1, 2 and 3 in this order; each has a different type, so a mismatch
   * fails at compile time.
   */
  protected ActivityMeasurementLayoutSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvReset, androidx.recyclerview.widget.RecyclerView rvUnifiedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvReset = tvReset;
    this.rvUnifiedList = rvUnifiedList;
  }
}
