/*
 * Exposes the weight comparison screen's views as final public fields: back, share and two pick
 * buttons, start and end accent labels, a before-and-after widget, a day count, compare, report
 * and empty containers, start and end date and time labels for both the compare and report areas,
 * a report capture container, a metrics list and a change label. The constructor only stores the
 * views it is handed and forwards the observed-field count to ViewDataBinding. A concrete subclass
 * chooses the view for each field by casting binding slots in the order of these parameters.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeightCompareBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.TextView btnPickBefore;

  @NonNull
  public final android.widget.TextView btnPickNow;

  @NonNull
  public final android.widget.TextView tvStartAccent;

  @NonNull
  public final android.widget.TextView tvEndAccent;

  /**
   * Unlike the other fields this uses the app's own WeightCompareBeforeAfterView type, so the view
   * that fills it must be an instance of that widget.
   */
  @NonNull
  public final com.kproduce.weight.widget.WeightCompareBeforeAfterView themeColorView;

  @NonNull
  public final android.widget.TextView tvDays;

  @NonNull
  public final android.widget.LinearLayout layoutCompare;

  @NonNull
  public final android.widget.LinearLayout layoutReport;

  @NonNull
  public final android.widget.LinearLayout layoutEmpty;

  @NonNull
  public final android.widget.TextView tvStartDate;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvEndDate;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvReportStartDate;

  @NonNull
  public final android.widget.TextView tvReportStartTime;

  @NonNull
  public final android.widget.TextView tvReportEndDate;

  @NonNull
  public final android.widget.TextView tvReportEndTime;

  @NonNull
  public final android.widget.LinearLayout layoutReportCapture;

  @NonNull
  public final android.widget.LinearLayout llMetrics;

  @NonNull
  public final android.widget.TextView tvChange;

  /**
   * The 22 view parameters arrive in slot order; almost all are TextViews or LinearLayouts, so
   * reordering two same-typed ones, such as tvStartDate and tvReportStartDate, still compiles but
   * leaves each field pointing at the other view.
   */
  protected ActivityWeightCompareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView btnShare, android.widget.TextView btnPickBefore, android.widget.TextView btnPickNow, android.widget.TextView tvStartAccent, android.widget.TextView tvEndAccent, com.kproduce.weight.widget.WeightCompareBeforeAfterView themeColorView, android.widget.TextView tvDays, android.widget.LinearLayout layoutCompare, android.widget.LinearLayout layoutReport, android.widget.LinearLayout layoutEmpty, android.widget.TextView tvStartDate, android.widget.TextView tvStartTime, android.widget.TextView tvEndDate, android.widget.TextView tvEndTime, android.widget.TextView tvReportStartDate, android.widget.TextView tvReportStartTime, android.widget.TextView tvReportEndDate, android.widget.TextView tvReportEndTime, android.widget.LinearLayout layoutReportCapture, android.widget.LinearLayout llMetrics, android.widget.TextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.btnPickBefore = btnPickBefore;
    this.btnPickNow = btnPickNow;
    this.tvStartAccent = tvStartAccent;
    this.tvEndAccent = tvEndAccent;
    this.themeColorView = themeColorView;
    this.tvDays = tvDays;
    this.layoutCompare = layoutCompare;
    this.layoutReport = layoutReport;
    this.layoutEmpty = layoutEmpty;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvReportStartDate = tvReportStartDate;
    this.tvReportStartTime = tvReportStartTime;
    this.tvReportEndDate = tvReportEndDate;
    this.tvReportEndTime = tvReportEndTime;
    this.layoutReportCapture = layoutReportCapture;
    this.llMetrics = llMetrics;
    this.tvChange = tvChange;
  }
}
