/*
 * Holds non-null references to thirteen views of one layout: seven EditText inputs, one
 * SegmentedControlWidget, two TextViews, one ImageView and two LinearLayouts. The subclass finds
 * and casts each view, and this class only stores them in final fields.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomFoodCreateBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView saveText;

  @NonNull
  public final android.widget.EditText countInput;

  @NonNull
  public final android.widget.EditText unitInput;

  @NonNull
  public final android.widget.EditText kcalInput;

  /**
   * Typed as the app's own widget class, so the view with this id in the layout must be that class
   * or a subclass. Otherwise the subclass's cast throws ClassCastException during construction.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlWidget energyUnitControl;

  @NonNull
  public final android.widget.TextView addBaseUnitButton;

  @NonNull
  public final android.widget.EditText carbInput;

  @NonNull
  public final android.widget.EditText proteinInput;

  @NonNull
  public final android.widget.EditText fatInput;

  @NonNull
  public final android.widget.EditText nameInput;

  @NonNull
  public final android.widget.LinearLayout unitEntries;

  @NonNull
  public final android.widget.LinearLayout baseUnitActions;

  /**
   * Parameter order must match the cast order in the subclass's super call, because each argument
   * is stored in the field of the same name. Swapping two EditText parameters would still compile
   * but would cross the fields.
   */
  protected ActivityCustomFoodCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView saveText, android.widget.EditText countInput, android.widget.EditText unitInput, android.widget.EditText kcalInput, com.kproduce.weight.widget.common.SegmentedControlWidget energyUnitControl, android.widget.TextView addBaseUnitButton, android.widget.EditText carbInput, android.widget.EditText proteinInput, android.widget.EditText fatInput, android.widget.EditText nameInput, android.widget.LinearLayout unitEntries, android.widget.LinearLayout baseUnitActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.saveText = saveText;
    this.countInput = countInput;
    this.unitInput = unitInput;
    this.kcalInput = kcalInput;
    this.energyUnitControl = energyUnitControl;
    this.addBaseUnitButton = addBaseUnitButton;
    this.carbInput = carbInput;
    this.proteinInput = proteinInput;
    this.fatInput = fatInput;
    this.nameInput = nameInput;
    this.unitEntries = unitEntries;
    this.baseUnitActions = baseUnitActions;
  }
}
