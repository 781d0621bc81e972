/*
 * Keeps final references to the views of a selection screen with one row label and one check box
 * for each choice, a back TextView and a preview TextView. ActivityFontScaleSelectBindingImpl
 * resolves them by slot and passes them to the constructor. The fields are only stored here, so
 * any syncing between a row and its check box happens outside these classes.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFontScaleSelectBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView back;

  /**
   * The row TextViews occupy slots 2 to 7 in the subclass, in the same order as the check boxes at
   * slots 8 to 13.
   */
  @NonNull
  public final android.widget.TextView rowFollowSystem;

  @NonNull
  public final android.widget.TextView rowScale090;

  @NonNull
  public final android.widget.TextView rowScale095;

  @NonNull
  public final android.widget.TextView rowScale100;

  @NonNull
  public final android.widget.TextView rowScale110;

  @NonNull
  public final android.widget.TextView rowScale120;

  /**
   * Each check box sits 6 slots after the row with the same suffix. For example, rowScale090 is
   * slot 3 and checkScale090 is slot 9.
   */
  @NonNull
  public final android.widget.CheckBox checkFollowSystem;

  @NonNull
  public final android.widget.CheckBox checkScale090;

  @NonNull
  public final android.widget.CheckBox checkScale095;

  @NonNull
  public final android.widget.CheckBox checkScale100;

  @NonNull
  public final android.widget.CheckBox checkScale110;

  @NonNull
  public final android.widget.CheckBox checkScale120;

  /**
   * tvPreview is the last slot, 14, after all the check boxes.
   */
  @NonNull
  public final android.widget.TextView tvPreview;

  /**
   * The parameter order is back, six rows, six check boxes and tvPreview, matching slots 1 to 14.
   * Swapping a row with a check box would fail the cast, because TextView and CheckBox are cast
   * separately.
   */
  protected ActivityFontScaleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView back, android.widget.TextView rowFollowSystem, android.widget.TextView rowScale090, android.widget.TextView rowScale095, android.widget.TextView rowScale100, android.widget.TextView rowScale110, android.widget.TextView rowScale120, android.widget.CheckBox checkFollowSystem, android.widget.CheckBox checkScale090, android.widget.CheckBox checkScale095, android.widget.CheckBox checkScale100, android.widget.CheckBox checkScale110, android.widget.CheckBox checkScale120, android.widget.TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.rowFollowSystem = rowFollowSystem;
    this.rowScale090 = rowScale090;
    this.rowScale095 = rowScale095;
    this.rowScale100 = rowScale100;
    this.rowScale110 = rowScale110;
    this.rowScale120 = rowScale120;
    this.checkFollowSystem = checkFollowSystem;
    this.checkScale090 = checkScale090;
    this.checkScale095 = checkScale095;
    this.checkScale100 = checkScale100;
    this.checkScale110 = checkScale110;
    this.checkScale120 = checkScale120;
    this.tvPreview = tvPreview;
  }
}
