/*
 * Keeps final references to the six views of the remark editing screen, so activity code reads
 * contentEdit, countText and the icons and layouts as fields. The protected constructor fills them
 * once from what ActivityWeightRemarkEditBindingImpl passes in.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightRemarkEditBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.EditText contentEdit;

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.ImageView correctIcon;

  @NonNull
  public final android.widget.LinearLayout dietLayout;

  @NonNull
  public final android.widget.LinearLayout exerciseLayout;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * Parameters match field order. backIcon and correctIcon are both ImageViews, and dietLayout and
   * exerciseLayout are both LinearLayouts, so swapping either pair compiles but swaps the views.
   */
  protected ActivityWeightRemarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText contentEdit, android.widget.ImageView backIcon, android.widget.ImageView correctIcon, android.widget.LinearLayout dietLayout, android.widget.LinearLayout exerciseLayout, android.widget.TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.backIcon = backIcon;
    this.correctIcon = correctIcon;
    this.dietLayout = dietLayout;
    this.exerciseLayout = exerciseLayout;
    this.countText = countText;
  }
}
