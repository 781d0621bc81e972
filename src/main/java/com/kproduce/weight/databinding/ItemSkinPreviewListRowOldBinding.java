/*
 * Data-binding base for an older list-row preview layout, with the same six text views and the
 * same constructor order as ItemSkinPreviewListRowBinding. The two types are unrelated classes, so
 * code written against one cannot take the other.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSkinPreviewListRowOldBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvPreviewRowDate;

  @NonNull
  public final android.widget.TextView tvPreviewRowTime;

  @NonNull
  public final android.widget.TextView tvPreviewRowTrend;

  @NonNull
  public final android.widget.TextView tvPreviewRowTrendUnit;

  @NonNull
  public final android.widget.TextView tvPreviewRowWeight;

  @NonNull
  public final android.widget.TextView tvPreviewRowWeightUnit;

  /**
   * Views are stored under their own parameter names, which also name the fields.
   */
  protected ItemSkinPreviewListRowOldBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPreviewRowDate, android.widget.TextView tvPreviewRowTime, android.widget.TextView tvPreviewRowTrend, android.widget.TextView tvPreviewRowTrendUnit, android.widget.TextView tvPreviewRowWeight, android.widget.TextView tvPreviewRowWeightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreviewRowDate = tvPreviewRowDate;
    this.tvPreviewRowTime = tvPreviewRowTime;
    this.tvPreviewRowTrend = tvPreviewRowTrend;
    this.tvPreviewRowTrendUnit = tvPreviewRowTrendUnit;
    this.tvPreviewRowWeight = tvPreviewRowWeight;
    this.tvPreviewRowWeightUnit = tvPreviewRowWeightUnit;
  }
}
