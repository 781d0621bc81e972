/*
 * Holds final references to the views of a drink-amount dialog so callers reach them as typed
 * fields instead of looking them up by id. A subclass finds the views and passes them to the
 * protected constructor in a fixed positional order, and the constructor copies each one into a
 * field once. The parameter names often differ from the field names (btnAddCustomDrink lands in
 * btnAddCustomAmount, tvConfirm in btnSubmit). The argument order, not the names, decides which
 * view ends up in which field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract with no inflate or bind method of its own, so an instance comes from a subclass that
 * locates the views and calls the constructor below.
 */
public abstract class DialogDrinkValueBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout btnAddCustomAmount;

  /**
   * The six quick-amount views come from parameters named btnQuick followed by the amount, in the
   * order 100, 1000, 250, 50, 500, 800, which is also the order a subclass must pass them.
   */
  @NonNull
  public final android.widget.TextView tvQuick100;

  @NonNull
  public final android.widget.TextView tvQuick1000;

  @NonNull
  public final android.widget.TextView tvQuick250;

  @NonNull
  public final android.widget.TextView tvQuick50;

  @NonNull
  public final android.widget.TextView tvQuick500;

  @NonNull
  public final android.widget.TextView tvQuick800;

  @NonNull
  public final android.widget.LinearLayout llCustomAmounts;

  @NonNull
  public final android.widget.EditText etDrinkValue;

  /**
   * targetHeaderLayout is filled from flDrinkTitleBar and recordHeaderLayout from flTimeBar.
   */
  @NonNull
  public final android.widget.FrameLayout targetHeaderLayout;

  @NonNull
  public final android.widget.FrameLayout recordHeaderLayout;

  @NonNull
  public final android.widget.HorizontalScrollView hsvCustomChips;

  @NonNull
  public final android.widget.HorizontalScrollView quickAmountsLayout;

  @NonNull
  public final android.widget.ImageView ivBeverageIcon;

  @NonNull
  public final android.widget.LinearLayout beverageSelectLayout;

  @NonNull
  public final android.widget.LinearLayout customAmountsLayout;

  @NonNull
  public final android.widget.LinearLayout recordTimeLayout;

  @NonNull
  public final android.widget.LinearLayout dateTimeLayout;

  /**
   * Filled from the seekDrink argument.
   */
  @NonNull
  public final android.widget.SeekBar sbDrinkValue;

  @NonNull
  public final android.view.View spacerBeforeConfirm;

  @NonNull
  public final android.widget.TextView tvBeverageName;

  /**
   * A RoundTextView from the roundview library rather than a plain button, filled from the
   * tvConfirm argument.
   */
  @NonNull
  public final net.torrilor.roundview.RoundTextView btnSubmit;

  @NonNull
  public final android.widget.TextView tvCustomAmountsTitle;

  @NonNull
  public final android.widget.TextView tvEditCustomAmounts;

  @NonNull
  public final android.widget.TextView tvSetDefaultAmount;

  @NonNull
  public final android.widget.TextView tvRecommend;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvMaxValue;

  @NonNull
  public final android.widget.TextView tvMinValue;

  protected DialogDrinkValueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout btnAddCustomDrink, android.widget.TextView btnQuick100, android.widget.TextView btnQuick1000, android.widget.TextView btnQuick250, android.widget.TextView btnQuick50, android.widget.TextView btnQuick500, android.widget.TextView btnQuick800, android.widget.LinearLayout containerCustomChips, android.widget.EditText etDrinkValue, android.widget.FrameLayout flDrinkTitleBar, android.widget.FrameLayout flTimeBar, android.widget.HorizontalScrollView hsvCustomChips, android.widget.HorizontalScrollView hsvQuickButtons, android.widget.ImageView ivBeverageIcon, android.widget.LinearLayout llBeverageSelector, android.widget.LinearLayout llCustomAmountsSection, android.widget.LinearLayout llTimeSelector, android.widget.SeekBar seekDrink, android.view.View spacerBeforeConfirm, android.widget.TextView tvBeverageName, net.torrilor.roundview.RoundTextView tvConfirm, android.widget.TextView tvCustomAmountsTitle, android.widget.TextView tvCustomEdit, android.widget.TextView tvDrinkDefaultAmount, android.widget.TextView tvDrinkSystemRecommend, android.widget.TextView tvDrinkTitle, android.widget.TextView tvDrinkUnit, android.widget.TextView tvTime, android.widget.TextView tvValueMax, android.widget.TextView tvValueMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCustomAmount = btnAddCustomDrink;
    this.tvQuick100 = btnQuick100;
    this.tvQuick1000 = btnQuick1000;
    this.tvQuick250 = btnQuick250;
    this.tvQuick50 = btnQuick50;
    this.tvQuick500 = btnQuick500;
    this.tvQuick800 = btnQuick800;
    this.llCustomAmounts = containerCustomChips;
    this.etDrinkValue = etDrinkValue;
    this.targetHeaderLayout = flDrinkTitleBar;
    this.recordHeaderLayout = flTimeBar;
    this.hsvCustomChips = hsvCustomChips;
    this.quickAmountsLayout = hsvQuickButtons;
    this.ivBeverageIcon = ivBeverageIcon;
    this.beverageSelectLayout = llBeverageSelector;
    this.customAmountsLayout = llCustomAmountsSection;
    // recordTimeLayout and dateTimeLayout both receive llTimeSelector, so they hold the same view
    // object and a visibility or listener change made through either field affects both.
    this.recordTimeLayout = llTimeSelector;
    this.dateTimeLayout = llTimeSelector;
    this.sbDrinkValue = seekDrink;
    this.spacerBeforeConfirm = spacerBeforeConfirm;
    this.tvBeverageName = tvBeverageName;
    this.btnSubmit = tvConfirm;
    this.tvCustomAmountsTitle = tvCustomAmountsTitle;
    this.tvEditCustomAmounts = tvCustomEdit;
    // tvSetDefaultAmount comes from tvDrinkDefaultAmount and tvRecommend from
    // tvDrinkSystemRecommend.
    this.tvSetDefaultAmount = tvDrinkDefaultAmount;
    this.tvRecommend = tvDrinkSystemRecommend;
    this.tvTitle = tvDrinkTitle;
    this.tvUnit = tvDrinkUnit;
    this.tvTime = tvTime;
    // tvMaxValue is filled from tvValueMax and tvMinValue from tvValueMin.
    this.tvMaxValue = tvValueMax;
    this.tvMinValue = tvValueMin;
  }
}
