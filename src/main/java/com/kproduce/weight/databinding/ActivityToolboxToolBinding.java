/*
 * Holds the toolbox tool layout's twenty-five ID-bearing views as final fields, for screen code to
 * read inputs from and write results to. A subclass resolves each view from the inflated root and
 * passes them all into the single constructor, which only stores them. The fields are fixed after
 * construction. They mix panels, text inputs, result labels, two plain divider views and two views
 * of the app's own types.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityToolboxToolBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout inputPanel;

  @NonNull
  public final android.widget.LinearLayout resultPanel;

  @NonNull
  public final android.widget.TextView tvResultTitle;

  @NonNull
  public final android.widget.LinearLayout unitPanel;

  @NonNull
  public final android.widget.LinearLayout energyPanel;

  /**
   * Two separate EditTexts; nothing in this type links their contents, so any conversion between
   * them happens in screen code.
   */
  @NonNull
  public final android.widget.EditText etCalorie;

  @NonNull
  public final android.widget.EditText etJoule;

  @NonNull
  public final android.widget.LinearLayout sexPanel;

  @NonNull
  public final android.widget.LinearLayout agePanel;

  /**
   * Both dividers are held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View sexDivider;

  @NonNull
  public final android.view.View ageDivider;

  /**
   * Declared with the app's own LevelView type; the layout must use that exact class at this ID or
   * the subclass's cast fails.
   */
  @NonNull
  public final com.kproduce.weight.widget.LevelView bmiCompare;

  /**
   * Also an app-specific type, SegmentedControlThreeWidget, which the layout must declare at this
   * ID for the cast to succeed.
   */
  @NonNull
  public final com.kproduce.weight.widget.common.SegmentedControlThreeWidget sexToggle;

  @NonNull
  public final android.widget.EditText inputHeight;

  @NonNull
  public final android.widget.EditText inputWeight;

  @NonNull
  public final android.widget.EditText inputAge;

  /**
   * Three separate weight inputs, each a distinct EditText with its own ID and slot.
   */
  @NonNull
  public final android.widget.EditText inputWeightKg;

  @NonNull
  public final android.widget.EditText inputWeightJin;

  @NonNull
  public final android.widget.EditText inputWeightPound;

  @NonNull
  public final android.widget.TextView tvResult;

  @NonNull
  public final android.widget.TextView tvTagTitle;

  @NonNull
  public final android.widget.TextView tvResultUnit;

  @NonNull
  public final android.widget.TextView tvWeightUnit;

  /**
   * The twenty-five view arguments are matched by position to the subclass's bindings[1] to
   * bindings[25] casts. Several runs share one type, such as the six EditTexts from inputHeight to
   * inputWeightPound, so swapping two would compile but bind the wrong views.
   */
  protected ActivityToolboxToolBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.LinearLayout inputPanel, android.widget.LinearLayout resultPanel, android.widget.TextView tvResultTitle, android.widget.LinearLayout unitPanel, android.widget.LinearLayout energyPanel, android.widget.EditText etCalorie, android.widget.EditText etJoule, android.widget.LinearLayout sexPanel, android.widget.LinearLayout agePanel, android.view.View sexDivider, android.view.View ageDivider, com.kproduce.weight.widget.LevelView bmiCompare, com.kproduce.weight.widget.common.SegmentedControlThreeWidget sexToggle, android.widget.EditText inputHeight, android.widget.EditText inputWeight, android.widget.EditText inputAge, android.widget.EditText inputWeightKg, android.widget.EditText inputWeightJin, android.widget.EditText inputWeightPound, android.widget.TextView tvResult, android.widget.TextView tvTagTitle, android.widget.TextView tvResultUnit, android.widget.TextView tvWeightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.inputPanel = inputPanel;
    this.resultPanel = resultPanel;
    this.tvResultTitle = tvResultTitle;
    this.unitPanel = unitPanel;
    this.energyPanel = energyPanel;
    this.etCalorie = etCalorie;
    this.etJoule = etJoule;
    this.sexPanel = sexPanel;
    this.agePanel = agePanel;
    this.sexDivider = sexDivider;
    this.ageDivider = ageDivider;
    this.bmiCompare = bmiCompare;
    this.sexToggle = sexToggle;
    this.inputHeight = inputHeight;
    this.inputWeight = inputWeight;
    this.inputAge = inputAge;
    this.inputWeightKg = inputWeightKg;
    this.inputWeightJin = inputWeightJin;
    this.inputWeightPound = inputWeightPound;
    this.tvResult = tvResult;
    this.tvTagTitle = tvTagTitle;
    this.tvResultUnit = tvResultUnit;
    this.tvWeightUnit = tvWeightUnit;
  }
}
