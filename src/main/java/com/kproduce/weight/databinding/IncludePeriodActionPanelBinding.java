/*
 * Abstract binding holding 22 non-null views of mixed types: platform layouts and TextViews,
 * rounded containers from the roundview library, a NestedScrollView, a plain View and two app
 * widgets. The constructor receives them under one set of names and stores them under another.
 * Because of that, position in the assignment list alone pairs each parameter with its field.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludePeriodActionPanelBinding extends ViewDataBinding {

  /**
   * The only RoundFrameLayout field; it is filled from the parameter flPeriodRemarkImage.
   */
  @NonNull
  public final net.torrilor.roundview.RoundFrameLayout remarkImageLayout;

  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout periodActionLayout;

  @NonNull
  public final android.widget.LinearLayout futureTipView;

  /**
   * Receives llPeriodRemarkBody, while the RelativeLayout remarkCardLayout receives
   * llPeriodRemarkContentContainer, so check the constructor before relying on either name.
   */
  @NonNull
  public final android.widget.LinearLayout remarkContentLayout;

  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout remarkCard;

  @NonNull
  public final android.widget.RelativeLayout remarkCardLayout;

  @NonNull
  public final android.widget.LinearLayout remarkHeaderLayout;

  /**
   * The only field that keeps the same name as its constructor parameter.
   */
  @NonNull
  public final android.widget.LinearLayout llPeriodRemarkTimeContainer;

  /**
   * Holds the RoundLinearLayout passed as llPeriodTrackingCard, not a tag view by type.
   */
  @NonNull
  public final net.torrilor.roundview.RoundLinearLayout periodTagView;

  @NonNull
  public final android.widget.LinearLayout colorRow;

  @NonNull
  public final android.widget.LinearLayout flowRow;

  @NonNull
  public final android.widget.LinearLayout painRow;

  /**
   * Holds the PeriodCustomSegmentedControl passed as segmentedControl, the app's own widget type.
   */
  @NonNull
  public final com.kproduce.weight.widget.period.PeriodCustomSegmentedControl periodActionWheel;

  /**
   * Filled from the parameter view0, the only NestedScrollView here.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView actionPanelScrollView;

  @NonNull
  public final android.widget.TextView periodActionText;

  @NonNull
  public final android.widget.TextView remarkText;

  @NonNull
  public final android.widget.TextView remarkTimeText;

  @NonNull
  public final android.widget.TextView colorText;

  @NonNull
  public final android.widget.TextView flowText;

  @NonNull
  public final android.widget.TextView painText;

  @NonNull
  public final com.kproduce.weight.widget.FlexibleImageGridView remarkImageGrid;

  /**
   * Declared as a plain View, not a subclass, and taken from viewPeriodTrackingColorDot.
   */
  @NonNull
  public final android.view.View colorDot;

  /**
   * Parameter order, field declaration order and assignment order all agree, so inserting a view
   * means adding it at the same position in all three. Several parameters share TextView or
   * LinearLayout types, so a misplaced argument from a subclass would still compile.
   */
  protected IncludePeriodActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, net.torrilor.roundview.RoundFrameLayout flPeriodRemarkImage, net.torrilor.roundview.RoundLinearLayout llActionArea, android.widget.LinearLayout llPeriodFutureEmpty, android.widget.LinearLayout llPeriodRemarkBody, net.torrilor.roundview.RoundLinearLayout llPeriodRemarkCard, android.widget.RelativeLayout llPeriodRemarkContentContainer, android.widget.LinearLayout llPeriodRemarkHeader, android.widget.LinearLayout llPeriodRemarkTimeContainer, net.torrilor.roundview.RoundLinearLayout llPeriodTrackingCard, android.widget.LinearLayout llPeriodTrackingColor, android.widget.LinearLayout llPeriodTrackingFlow, android.widget.LinearLayout llPeriodTrackingPain, com.kproduce.weight.widget.period.PeriodCustomSegmentedControl segmentedControl, androidx.core.widget.NestedScrollView view0, android.widget.TextView tvActionTitle, android.widget.TextView tvPeriodRemarkContent, android.widget.TextView tvPeriodRemarkTime, android.widget.TextView tvPeriodTrackingColor, android.widget.TextView tvPeriodTrackingFlow, android.widget.TextView tvPeriodTrackingPain, com.kproduce.weight.widget.FlexibleImageGridView viewPeriodRemarkImages, android.view.View viewPeriodTrackingColorDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkImageLayout = flPeriodRemarkImage;
    this.periodActionLayout = llActionArea;
    this.futureTipView = llPeriodFutureEmpty;
    this.remarkContentLayout = llPeriodRemarkBody;
    this.remarkCard = llPeriodRemarkCard;
    this.remarkCardLayout = llPeriodRemarkContentContainer;
    this.remarkHeaderLayout = llPeriodRemarkHeader;
    this.llPeriodRemarkTimeContainer = llPeriodRemarkTimeContainer;
    this.periodTagView = llPeriodTrackingCard;
    this.colorRow = llPeriodTrackingColor;
    this.flowRow = llPeriodTrackingFlow;
    this.painRow = llPeriodTrackingPain;
    this.periodActionWheel = segmentedControl;
    this.actionPanelScrollView = view0;
    this.periodActionText = tvActionTitle;
    this.remarkText = tvPeriodRemarkContent;
    this.remarkTimeText = tvPeriodRemarkTime;
    this.colorText = tvPeriodTrackingColor;
    this.flowText = tvPeriodTrackingFlow;
    this.painText = tvPeriodTrackingPain;
    this.remarkImageGrid = viewPeriodRemarkImages;
    this.colorDot = viewPeriodTrackingColorDot;
  }
}
