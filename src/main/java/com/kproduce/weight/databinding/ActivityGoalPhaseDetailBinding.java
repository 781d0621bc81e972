/*
 * Exposes thirty-four views of one layout as final, typed fields, including two custom widget
 * classes from com.kproduce.weight.widget and a CardView. A concrete subclass casts each view out
 * of its bindings array in a fixed order and passes it through the protected constructor. That
 * constructor forwards the root and the local field count to ViewDataBinding and assigns every
 * field once, so screen code reads the views but cannot swap them.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGoalPhaseDetailBinding extends ViewDataBinding {

  /**
   * Every field is annotated non-null, which holds only if the layout contains each id. A missing
   * id leaves its array slot null, and the matching field would then be null. The field is
   * declared as a TextView, so the view here may be a TextView or any subclass of it, such as
   * Button.
   */
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.TextView tvProgressTitle;

  @NonNull
  public final android.widget.LinearLayout layoutRunning;

  @NonNull
  public final android.widget.LinearLayout layoutEnded;

  @NonNull
  public final android.widget.TextView tvRunningMeta;

  @NonNull
  public final android.widget.TextView tvStatusTag;

  @NonNull
  public final android.widget.TextView tvChangeSummary;

  /**
   * Typed as the custom TargetProgressView, so the layout's view with this id must be that class
   * or a subclass. Otherwise the cast in the subclass constructor throws ClassCastException.
   */
  @NonNull
  public final com.kproduce.weight.widget.TargetProgressView phaseProgressBar;

  @NonNull
  public final android.widget.TextView tvStartValue;

  @NonNull
  public final android.widget.TextView tvStartLabel;

  @NonNull
  public final android.widget.TextView tvCurrentValue;

  @NonNull
  public final android.widget.TextView tvCurrentLabel;

  @NonNull
  public final android.widget.TextView tvTargetValue;

  @NonNull
  public final android.widget.TextView tvTargetLabel;

  @NonNull
  public final android.widget.TextView tvEndedBadge;

  @NonNull
  public final android.widget.TextView tvEndedTitle;

  @NonNull
  public final android.widget.TextView tvEndedSummary;

  @NonNull
  public final android.widget.LinearLayout layoutReached;

  @NonNull
  public final android.widget.LinearLayout layoutNotReached;

  @NonNull
  public final android.widget.ImageView ivEndedIcon;

  @NonNull
  public final android.widget.TextView tvEndedStartValue;

  @NonNull
  public final android.widget.TextView tvEndedStartLabel;

  @NonNull
  public final android.widget.TextView tvEndedEndValue;

  @NonNull
  public final android.widget.TextView tvEndedEndLabel;

  @NonNull
  public final android.widget.TextView tvTrendTitle;

  @NonNull
  public final android.widget.TextView tvDateRange;

  /**
   * Also a custom widget type, GoalPhaseTrendView, and it carries the same rule: the layout must
   * use that class for this id.
   */
  @NonNull
  public final com.kproduce.weight.widget.GoalPhaseTrendView trendChart;

  @NonNull
  public final android.widget.TextView tvWeeklyChange;

  @NonNull
  public final android.widget.TextView tvRecordDays;

  @NonNull
  public final android.widget.LinearLayout layoutMetrics;

  @NonNull
  public final android.widget.TextView tvMetricEndHeader;

  /**
   * Declared as an androidx CardView, so screen code gets CardView methods. The layout's view for
   * this id must be a CardView.
   */
  @NonNull
  public final androidx.cardview.widget.CardView metricsCard;

  @NonNull
  public final android.widget.LinearLayout layoutShareContent;

  /**
   * Takes the thirty-four views in the same order as bindings slots 1 to 34 in the subclass.
   * Changing a field's type means changing the field, this parameter and the subclass's cast
   * together, or compilation or the cast fails.
   */
  protected ActivityGoalPhaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView btnShare, android.widget.TextView tvProgressTitle, android.widget.LinearLayout layoutRunning, android.widget.LinearLayout layoutEnded, android.widget.TextView tvRunningMeta, android.widget.TextView tvStatusTag, android.widget.TextView tvChangeSummary, com.kproduce.weight.widget.TargetProgressView phaseProgressBar, android.widget.TextView tvStartValue, android.widget.TextView tvStartLabel, android.widget.TextView tvCurrentValue, android.widget.TextView tvCurrentLabel, android.widget.TextView tvTargetValue, android.widget.TextView tvTargetLabel, android.widget.TextView tvEndedBadge, android.widget.TextView tvEndedTitle, android.widget.TextView tvEndedSummary, android.widget.LinearLayout layoutReached, android.widget.LinearLayout layoutNotReached, android.widget.ImageView ivEndedIcon, android.widget.TextView tvEndedStartValue, android.widget.TextView tvEndedStartLabel, android.widget.TextView tvEndedEndValue, android.widget.TextView tvEndedEndLabel, android.widget.TextView tvTrendTitle, android.widget.TextView tvDateRange, com.kproduce.weight.widget.GoalPhaseTrendView trendChart, android.widget.TextView tvWeeklyChange, android.widget.TextView tvRecordDays, android.widget.LinearLayout layoutMetrics, android.widget.TextView tvMetricEndHeader, androidx.cardview.widget.CardView metricsCard, android.widget.LinearLayout layoutShareContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.tvProgressTitle = tvProgressTitle;
    this.layoutRunning = layoutRunning;
    this.layoutEnded = layoutEnded;
    this.tvRunningMeta = tvRunningMeta;
    this.tvStatusTag = tvStatusTag;
    this.tvChangeSummary = tvChangeSummary;
    this.phaseProgressBar = phaseProgressBar;
    this.tvStartValue = tvStartValue;
    this.tvStartLabel = tvStartLabel;
    this.tvCurrentValue = tvCurrentValue;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvTargetValue = tvTargetValue;
    this.tvTargetLabel = tvTargetLabel;
    this.tvEndedBadge = tvEndedBadge;
    this.tvEndedTitle = tvEndedTitle;
    this.tvEndedSummary = tvEndedSummary;
    this.layoutReached = layoutReached;
    this.layoutNotReached = layoutNotReached;
    this.ivEndedIcon = ivEndedIcon;
    this.tvEndedStartValue = tvEndedStartValue;
    this.tvEndedStartLabel = tvEndedStartLabel;
    this.tvEndedEndValue = tvEndedEndValue;
    this.tvEndedEndLabel = tvEndedEndLabel;
    this.tvTrendTitle = tvTrendTitle;
    this.tvDateRange = tvDateRange;
    this.trendChart = trendChart;
    this.tvWeeklyChange = tvWeeklyChange;
    this.tvRecordDays = tvRecordDays;
    this.layoutMetrics = layoutMetrics;
    this.tvMetricEndHeader = tvMetricEndHeader;
    this.metricsCard = metricsCard;
    this.layoutShareContent = layoutShareContent;
  }
}
