/*
 * Abstract binding holding 68 non-null view references, all assigned once by a single constructor.
 * Most come in pairs, a base name and the same name ending in White, giving 30 pairs, plus eight
 * fields that exist only in the White form. Fields are declared, passed and assigned in the same
 * alphabetical order, so a pair is not always adjacent, and the constructor's parameter list is
 * the one contract a subclass must match.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWidgetShowcaseWeightBinding extends ViewDataBinding {

  /**
   * Exists only in the White form, and it is the only FrameLayout field in this class.
   */
  @NonNull
  public final android.widget.FrameLayout flTargetIconBgWhite;

  /**
   * The only two GridView fields, a base and White pair, so calendar grid code that targets both
   * must handle each one.
   */
  @NonNull
  public final android.widget.GridView gvCalendar;

  @NonNull
  public final android.widget.GridView gvCalendarWhite;

  /**
   * Three ImageView fields start here: the target icon pair, and ivWidgetAddWhite, which has no
   * base twin.
   */
  @NonNull
  public final android.widget.ImageView ivTargetIcon;

  @NonNull
  public final android.widget.ImageView ivTargetIconWhite;

  @NonNull
  public final android.widget.ImageView ivWidgetAddWhite;

  /**
   * The only LinearLayout without a base twin; the ten LinearLayout fields after it form five base
   * and White pairs.
   */
  @NonNull
  public final android.widget.LinearLayout llCalendarWeekWhite;

  /**
   * llCalendarWidget sorts after llCalendarWeekWhite because "Week" precedes "Widget", which is
   * why the calendar pair does not start this group.
   */
  @NonNull
  public final android.widget.LinearLayout llCalendarWidget;

  @NonNull
  public final android.widget.LinearLayout llCalendarWidgetWhite;

  @NonNull
  public final android.widget.LinearLayout llGoalWidget;

  @NonNull
  public final android.widget.LinearLayout llGoalWidgetWhite;

  @NonNull
  public final android.widget.LinearLayout llSmallTargetWidget;

  @NonNull
  public final android.widget.LinearLayout llSmallTargetWidgetWhite;

  @NonNull
  public final android.widget.LinearLayout llTargetWidget;

  @NonNull
  public final android.widget.LinearLayout llTargetWidgetWhite;

  @NonNull
  public final android.widget.LinearLayout llWeightWidget;

  @NonNull
  public final android.widget.LinearLayout llWeightWidgetWhite;

  /**
   * The only ProgressBar fields are two pairs, pbDiff and pbGoalProgress, each with a White twin;
   * nothing in this class sets their range or progress.
   */
  @NonNull
  public final android.widget.ProgressBar pbDiff;

  @NonNull
  public final android.widget.ProgressBar pbDiffWhite;

  @NonNull
  public final android.widget.ProgressBar pbGoalProgress;

  @NonNull
  public final android.widget.ProgressBar pbGoalProgressWhite;

  /**
   * Typed as TargetProgressView from the app's widget package rather than a platform view, and its
   * White twin uses the same type.
   */
  @NonNull
  public final com.kproduce.weight.widget.TargetProgressView targetProgressView;

  @NonNull
  public final com.kproduce.weight.widget.TargetProgressView targetProgressViewWhite;

  /**
   * A White-only TextView; unlike the paired fields, it has no base view to keep in step with it.
   */
  @NonNull
  public final android.widget.TextView tvAppNameWhite;

  /**
   * The current-weight group has three TextView pairs, Behind, Main and Title, each followed at
   * once by its White twin.
   */
  @NonNull
  public final android.widget.TextView tvCurrWeightBehind;

  @NonNull
  public final android.widget.TextView tvCurrWeightBehindWhite;

  @NonNull
  public final android.widget.TextView tvCurrWeightMain;

  @NonNull
  public final android.widget.TextView tvCurrWeightMainWhite;

  @NonNull
  public final android.widget.TextView tvCurrWeightTitle;

  @NonNull
  public final android.widget.TextView tvCurrWeightTitleWhite;

  /**
   * The goal group has five TextView pairs: BottomLeft, BottomRight, CurrentWeight, PercentPill
   * and TopLabel.
   */
  @NonNull
  public final android.widget.TextView tvGoalBottomLeft;

  @NonNull
  public final android.widget.TextView tvGoalBottomLeftWhite;

  @NonNull
  public final android.widget.TextView tvGoalBottomRight;

  @NonNull
  public final android.widget.TextView tvGoalBottomRightWhite;

  @NonNull
  public final android.widget.TextView tvGoalCurrentWeight;

  @NonNull
  public final android.widget.TextView tvGoalCurrentWeightWhite;

  @NonNull
  public final android.widget.TextView tvGoalPercentPill;

  @NonNull
  public final android.widget.TextView tvGoalPercentPillWhite;

  @NonNull
  public final android.widget.TextView tvGoalTopLabel;

  @NonNull
  public final android.widget.TextView tvGoalTopLabelWhite;

  /**
   * The White-only label comes before the tvInitialWeight pair because "Label" sorts ahead of
   * "Weight".
   */
  @NonNull
  public final android.widget.TextView tvInitialLabelWhite;

  @NonNull
  public final android.widget.TextView tvInitialWeight;

  @NonNull
  public final android.widget.TextView tvInitialWeightWhite;

  /**
   * The tvTargetDiff pair is followed by two White-only TextViews, tvTargetLabelWhite and
   * tvTargetTotalWhite.
   */
  @NonNull
  public final android.widget.TextView tvTargetDiff;

  @NonNull
  public final android.widget.TextView tvTargetDiffWhite;

  @NonNull
  public final android.widget.TextView tvTargetLabelWhite;

  @NonNull
  public final android.widget.TextView tvTargetTotalWhite;

  /**
   * Pairs with tvTargetWeightWhite, declared further down, because the Behind, Main and Title
   * names sort between them.
   */
  @NonNull
  public final android.widget.TextView tvTargetWeight;

  @NonNull
  public final android.widget.TextView tvTargetWeightBehind;

  @NonNull
  public final android.widget.TextView tvTargetWeightBehindWhite;

  @NonNull
  public final android.widget.TextView tvTargetWeightMain;

  @NonNull
  public final android.widget.TextView tvTargetWeightMainWhite;

  @NonNull
  public final android.widget.TextView tvTargetWeightTitle;

  @NonNull
  public final android.widget.TextView tvTargetWeightTitleWhite;

  /**
   * Twin of tvTargetWeight; keep it in mind when changing that field, since the two are not
   * adjacent.
   */
  @NonNull
  public final android.widget.TextView tvTargetWeightWhite;

  /**
   * The weight group has five pairs: Behind, Change, Main, Point and Unit.
   * tvWeightChangeLabelWhite sits between tvWeightChange and its White twin for the same sorting
   * reason.
   */
  @NonNull
  public final android.widget.TextView tvWeightBehind;

  @NonNull
  public final android.widget.TextView tvWeightBehindWhite;

  @NonNull
  public final android.widget.TextView tvWeightChange;

  @NonNull
  public final android.widget.TextView tvWeightChangeLabelWhite;

  @NonNull
  public final android.widget.TextView tvWeightChangeWhite;

  @NonNull
  public final android.widget.TextView tvWeightMain;

  @NonNull
  public final android.widget.TextView tvWeightMainWhite;

  @NonNull
  public final android.widget.TextView tvWeightPoint;

  @NonNull
  public final android.widget.TextView tvWeightPointWhite;

  @NonNull
  public final android.widget.TextView tvWeightUnit;

  @NonNull
  public final android.widget.TextView tvWeightUnitWhite;

  /**
   * The last pair in sort order; the constructor ends with these two parameters.
   */
  @NonNull
  public final android.widget.TextView tvYearMonth;

  @NonNull
  public final android.widget.TextView tvYearMonthWhite;

  /**
   * Takes the three values for ViewDataBinding, then all 68 views in declared order. Most
   * parameters share the TextView type, so swapping two positions still compiles but wires the
   * wrong field. This signature and any subclass call must change together whenever a view is
   * added, removed or renamed.
   */
  protected FragmentWidgetShowcaseWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTargetIconBgWhite, android.widget.GridView gvCalendar, android.widget.GridView gvCalendarWhite, android.widget.ImageView ivTargetIcon, android.widget.ImageView ivTargetIconWhite, android.widget.ImageView ivWidgetAddWhite, android.widget.LinearLayout llCalendarWeekWhite, android.widget.LinearLayout llCalendarWidget, android.widget.LinearLayout llCalendarWidgetWhite, android.widget.LinearLayout llGoalWidget, android.widget.LinearLayout llGoalWidgetWhite, android.widget.LinearLayout llSmallTargetWidget, android.widget.LinearLayout llSmallTargetWidgetWhite, android.widget.LinearLayout llTargetWidget, android.widget.LinearLayout llTargetWidgetWhite, android.widget.LinearLayout llWeightWidget, android.widget.LinearLayout llWeightWidgetWhite, android.widget.ProgressBar pbDiff, android.widget.ProgressBar pbDiffWhite, android.widget.ProgressBar pbGoalProgress, android.widget.ProgressBar pbGoalProgressWhite, com.kproduce.weight.widget.TargetProgressView targetProgressView, com.kproduce.weight.widget.TargetProgressView targetProgressViewWhite, android.widget.TextView tvAppNameWhite, android.widget.TextView tvCurrWeightBehind, android.widget.TextView tvCurrWeightBehindWhite, android.widget.TextView tvCurrWeightMain, android.widget.TextView tvCurrWeightMainWhite, android.widget.TextView tvCurrWeightTitle, android.widget.TextView tvCurrWeightTitleWhite, android.widget.TextView tvGoalBottomLeft, android.widget.TextView tvGoalBottomLeftWhite, android.widget.TextView tvGoalBottomRight, android.widget.TextView tvGoalBottomRightWhite, android.widget.TextView tvGoalCurrentWeight, android.widget.TextView tvGoalCurrentWeightWhite, android.widget.TextView tvGoalPercentPill, android.widget.TextView tvGoalPercentPillWhite, android.widget.TextView tvGoalTopLabel, android.widget.TextView tvGoalTopLabelWhite, android.widget.TextView tvInitialLabelWhite, android.widget.TextView tvInitialWeight, android.widget.TextView tvInitialWeightWhite, android.widget.TextView tvTargetDiff, android.widget.TextView tvTargetDiffWhite, android.widget.TextView tvTargetLabelWhite, android.widget.TextView tvTargetTotalWhite, android.widget.TextView tvTargetWeight, android.widget.TextView tvTargetWeightBehind, android.widget.TextView tvTargetWeightBehindWhite, android.widget.TextView tvTargetWeightMain, android.widget.TextView tvTargetWeightMainWhite, android.widget.TextView tvTargetWeightTitle, android.widget.TextView tvTargetWeightTitleWhite, android.widget.TextView tvTargetWeightWhite, android.widget.TextView tvWeightBehind, android.widget.TextView tvWeightBehindWhite, android.widget.TextView tvWeightChange, android.widget.TextView tvWeightChangeLabelWhite, android.widget.TextView tvWeightChangeWhite, android.widget.TextView tvWeightMain, android.widget.TextView tvWeightMainWhite, android.widget.TextView tvWeightPoint, android.widget.TextView tvWeightPointWhite, android.widget.TextView tvWeightUnit, android.widget.TextView tvWeightUnitWhite, android.widget.TextView tvYearMonth, android.widget.TextView tvYearMonthWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name, so a rename must update the declaration,
    // the parameter and this line together.
    this.flTargetIconBgWhite = flTargetIconBgWhite;
    this.gvCalendar = gvCalendar;
    this.gvCalendarWhite = gvCalendarWhite;
    this.ivTargetIcon = ivTargetIcon;
    this.ivTargetIconWhite = ivTargetIconWhite;
    this.ivWidgetAddWhite = ivWidgetAddWhite;
    this.llCalendarWeekWhite = llCalendarWeekWhite;
    this.llCalendarWidget = llCalendarWidget;
    this.llCalendarWidgetWhite = llCalendarWidgetWhite;
    this.llGoalWidget = llGoalWidget;
    this.llGoalWidgetWhite = llGoalWidgetWhite;
    this.llSmallTargetWidget = llSmallTargetWidget;
    this.llSmallTargetWidgetWhite = llSmallTargetWidgetWhite;
    this.llTargetWidget = llTargetWidget;
    this.llTargetWidgetWhite = llTargetWidgetWhite;
    this.llWeightWidget = llWeightWidget;
    this.llWeightWidgetWhite = llWeightWidgetWhite;
    this.pbDiff = pbDiff;
    this.pbDiffWhite = pbDiffWhite;
    this.pbGoalProgress = pbGoalProgress;
    this.pbGoalProgressWhite = pbGoalProgressWhite;
    // The TargetProgressView pair is stored between the ProgressBar pairs and the TextView block,
    // following the same sort order as the parameters.
    this.targetProgressView = targetProgressView;
    this.targetProgressViewWhite = targetProgressViewWhite;
    this.tvAppNameWhite = tvAppNameWhite;
    this.tvCurrWeightBehind = tvCurrWeightBehind;
    this.tvCurrWeightBehindWhite = tvCurrWeightBehindWhite;
    this.tvCurrWeightMain = tvCurrWeightMain;
    this.tvCurrWeightMainWhite = tvCurrWeightMainWhite;
    this.tvCurrWeightTitle = tvCurrWeightTitle;
    this.tvCurrWeightTitleWhite = tvCurrWeightTitleWhite;
    this.tvGoalBottomLeft = tvGoalBottomLeft;
    this.tvGoalBottomLeftWhite = tvGoalBottomLeftWhite;
    this.tvGoalBottomRight = tvGoalBottomRight;
    this.tvGoalBottomRightWhite = tvGoalBottomRightWhite;
    this.tvGoalCurrentWeight = tvGoalCurrentWeight;
    this.tvGoalCurrentWeightWhite = tvGoalCurrentWeightWhite;
    this.tvGoalPercentPill = tvGoalPercentPill;
    this.tvGoalPercentPillWhite = tvGoalPercentPillWhite;
    this.tvGoalTopLabel = tvGoalTopLabel;
    this.tvGoalTopLabelWhite = tvGoalTopLabelWhite;
    this.tvInitialLabelWhite = tvInitialLabelWhite;
    this.tvInitialWeight = tvInitialWeight;
    this.tvInitialWeightWhite = tvInitialWeightWhite;
    this.tvTargetDiff = tvTargetDiff;
    this.tvTargetDiffWhite = tvTargetDiffWhite;
    this.tvTargetLabelWhite = tvTargetLabelWhite;
    this.tvTargetTotalWhite = tvTargetTotalWhite;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTargetWeightBehind = tvTargetWeightBehind;
    this.tvTargetWeightBehindWhite = tvTargetWeightBehindWhite;
    this.tvTargetWeightMain = tvTargetWeightMain;
    this.tvTargetWeightMainWhite = tvTargetWeightMainWhite;
    this.tvTargetWeightTitle = tvTargetWeightTitle;
    this.tvTargetWeightTitleWhite = tvTargetWeightTitleWhite;
    // tvTargetWeightWhite is assigned after the Title pair, matching where it is declared, not
    // next to tvTargetWeight.
    this.tvTargetWeightWhite = tvTargetWeightWhite;
    this.tvWeightBehind = tvWeightBehind;
    this.tvWeightBehindWhite = tvWeightBehindWhite;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightChangeLabelWhite = tvWeightChangeLabelWhite;
    this.tvWeightChangeWhite = tvWeightChangeWhite;
    this.tvWeightMain = tvWeightMain;
    this.tvWeightMainWhite = tvWeightMainWhite;
    this.tvWeightPoint = tvWeightPoint;
    this.tvWeightPointWhite = tvWeightPointWhite;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightUnitWhite = tvWeightUnitWhite;
    this.tvYearMonth = tvYearMonth;
    // Last assignment; after it, every final field in this class has been set exactly once.
    this.tvYearMonthWhite = tvYearMonthWhite;
  }
}
