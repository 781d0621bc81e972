/*
 * Holds direct references to the views of the trend screen's layout, so code can reach each view
 * as a typed field instead of looking it up by id. The class only stores what its constructor
 * receives. A concrete subclass finds the views, casts each one and passes them in a fixed
 * argument order, after which every field is final and never reassigned. It extends
 * ViewDataBinding without implementing that class's abstract binding methods, so it stays abstract
 * and the subclass also supplies the rebind and dirty-flag logic.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.torrilor.roundview.RoundFrameLayout;
import net.torrilor.roundview.RoundLinearLayout;

/**
 * Declared abstract because the ViewDataBinding methods for dirty tracking and executing bindings
 * are left to the subclass; code that only needs the views can hold a reference of this type.
 */
public abstract class FragmentTrendBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabAddTrend;

  @NonNull
  public final RoundFrameLayout flTrendSummary;

  @NonNull
  public final ImageView ivLandscapeBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOption;

  /**
   * Typed as the charting library's LineChart rather than a plain View, so callers can use chart
   * methods on it without a cast.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llDataChange;

  @NonNull
  public final LinearLayout llFilterNoData;

  @NonNull
  public final LinearLayout llFilterTime;

  /**
   * Several containers use the roundview layout types instead of LinearLayout. The subclass casts
   * the found view to exactly this type, so the view in the layout must be of this class or
   * construction throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout llHeaderContainer;

  @NonNull
  public final LinearLayout llLandscapeType;

  @NonNull
  public final LinearLayout llLineChart;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RoundLinearLayout llPeriodAveragePanel;

  @NonNull
  public final RoundLinearLayout llPeriodEffectiveDays;

  @NonNull
  public final RoundLinearLayout llPeriodRecords;

  @NonNull
  public final RoundLinearLayout llPeriodSummary;

  @NonNull
  public final LinearLayout llTrendData;

  /**
   * A separate view from llTrendData, told apart only by the trailing 1; each has its own
   * constructor argument.
   */
  @NonNull
  public final LinearLayout llTrendData1;

  @NonNull
  public final RoundLinearLayout llTrendFilters;

  @NonNull
  public final LinearLayout llTrendHigh;

  @NonNull
  public final LinearLayout llTrendLow;

  @NonNull
  public final LinearLayout llTrendRecordDay;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView nsvTrendList;

  @NonNull
  public final RelativeLayout rlAppBar;

  @NonNull
  public final RelativeLayout rlChartArea;

  @NonNull
  public final RelativeLayout rlListNoData;

  @NonNull
  public final RelativeLayout rlTrendContent;

  @NonNull
  public final RelativeLayout rlTrendListContainer;

  @NonNull
  public final RecyclerView rvListTrend;

  /**
   * tvFilterAll, tvFilterDefault, tvFilterOneMonth and tvFilterThreeMonth are four separate
   * TextViews. The constructor takes them in alphabetical order, All before Default, which differs
   * from their order in the subclass's id table.
   */
  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterDefault;

  @NonNull
  public final TextView tvFilterOneMonth;

  @NonNull
  public final TextView tvFilterThreeMonth;

  @NonNull
  public final TextView tvFilterTime;

  @NonNull
  public final TextView tvLandscapeType;

  @NonNull
  public final TextView tvPeriodAverage;

  @NonNull
  public final TextView tvPeriodAverageLabel;

  @NonNull
  public final TextView tvPeriodEffectiveDaysPrefix;

  @NonNull
  public final TextView tvPeriodEffectiveDaysSuffix;

  @NonNull
  public final TextView tvPeriodEffectiveDaysValue;

  @NonNull
  public final TextView tvPeriodRange;

  @NonNull
  public final TextView tvPeriodRecordsPrefix;

  @NonNull
  public final TextView tvPeriodRecordsSuffix;

  @NonNull
  public final TextView tvPeriodRecordsValue;

  @NonNull
  public final TextView tvPeriodTitle;

  @NonNull
  public final TextView tvPeriodUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrendChangeDayDown;

  @NonNull
  public final TextView tvTrendChangeDayUp;

  @NonNull
  public final TextView tvTrendRecordChange;

  @NonNull
  public final TextView tvTrendRecordDay;

  @NonNull
  public final TextView tvTrendRecordDayLabel;

  @NonNull
  public final TextView tvTrendRecordHigh;

  @NonNull
  public final TextView tvTrendRecordLow;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  /**
   * The three divider fields are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View viewLandscapeSummaryDivider1;

  @NonNull
  public final View viewLandscapeSummaryDivider2;

  @NonNull
  public final View viewLandscapeSummaryDivider3;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View viewTrendSummaryBackground;

  /**
   * View arguments arrive sorted by field name rather than in layout order, and many share a type.
   * Passing two TextViews in swapped positions therefore still compiles but wires each field to
   * the other view, so the subclass must follow this exact order. For example, among the view
   * arguments the eleventh is llLandscapeType and the twelfth is llLineChart.
   */
  public FragmentTrendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddTrend, RoundFrameLayout flTrendSummary, ImageView ivLandscapeBack,
      ImageView ivMore, ImageView ivOption, LineChart lineChart, LinearLayout llDataChange,
      LinearLayout llFilterNoData, LinearLayout llFilterTime, RoundLinearLayout llHeaderContainer,
      LinearLayout llLandscapeType, LinearLayout llLineChart, LinearLayout llNoData,
      RoundLinearLayout llPeriodAveragePanel, RoundLinearLayout llPeriodEffectiveDays,
      RoundLinearLayout llPeriodRecords, RoundLinearLayout llPeriodSummary,
      LinearLayout llTrendData, LinearLayout llTrendData1, RoundLinearLayout llTrendFilters,
      LinearLayout llTrendHigh, LinearLayout llTrendLow, LinearLayout llTrendRecordDay,
      LinearLayout llType, NestedScrollView nsvTrendList, RelativeLayout rlAppBar,
      RelativeLayout rlChartArea, RelativeLayout rlListNoData, RelativeLayout rlTrendContent,
      RelativeLayout rlTrendListContainer, RecyclerView rvListTrend, TextView tvFilterAll,
      TextView tvFilterDefault, TextView tvFilterOneMonth, TextView tvFilterThreeMonth,
      TextView tvFilterTime, TextView tvLandscapeType, TextView tvPeriodAverage,
      TextView tvPeriodAverageLabel, TextView tvPeriodEffectiveDaysPrefix,
      TextView tvPeriodEffectiveDaysSuffix, TextView tvPeriodEffectiveDaysValue,
      TextView tvPeriodRange, TextView tvPeriodRecordsPrefix, TextView tvPeriodRecordsSuffix,
      TextView tvPeriodRecordsValue, TextView tvPeriodTitle, TextView tvPeriodUnit,
      TextView tvTitle, TextView tvTrendChangeDayDown, TextView tvTrendChangeDayUp,
      TextView tvTrendRecordChange, TextView tvTrendRecordDay, TextView tvTrendRecordDayLabel,
      TextView tvTrendRecordHigh, TextView tvTrendRecordLow, TextView tvType, TextView tvUnit,
      View viewLandscapeSummaryDivider1, View viewLandscapeSummaryDivider2,
      View viewLandscapeSummaryDivider3, View viewStatusBar, View viewTrendSummaryBackground) {
    // Hands the binding component, root view and observed-field count to ViewDataBinding before
    // any view field is set; the count is how many observable fields the base class watches, and
    // FragmentTrendBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference assignments in declaration order; no argument is checked or copied, so each
    // field points at the exact view instance the caller found.
    this.fabAddTrend = fabAddTrend;
    this.flTrendSummary = flTrendSummary;
    this.ivLandscapeBack = ivLandscapeBack;
    this.ivMore = ivMore;
    this.ivOption = ivOption;
    this.lineChart = lineChart;
    this.llDataChange = llDataChange;
    this.llFilterNoData = llFilterNoData;
    this.llFilterTime = llFilterTime;
    this.llHeaderContainer = llHeaderContainer;
    this.llLandscapeType = llLandscapeType;
    this.llLineChart = llLineChart;
    this.llNoData = llNoData;
    this.llPeriodAveragePanel = llPeriodAveragePanel;
    this.llPeriodEffectiveDays = llPeriodEffectiveDays;
    this.llPeriodRecords = llPeriodRecords;
    this.llPeriodSummary = llPeriodSummary;
    this.llTrendData = llTrendData;
    this.llTrendData1 = llTrendData1;
    this.llTrendFilters = llTrendFilters;
    this.llTrendHigh = llTrendHigh;
    this.llTrendLow = llTrendLow;
    this.llTrendRecordDay = llTrendRecordDay;
    this.llType = llType;
    this.nsvTrendList = nsvTrendList;
    this.rlAppBar = rlAppBar;
    this.rlChartArea = rlChartArea;
    this.rlListNoData = rlListNoData;
    this.rlTrendContent = rlTrendContent;
    this.rlTrendListContainer = rlTrendListContainer;
    this.rvListTrend = rvListTrend;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterDefault = tvFilterDefault;
    this.tvFilterOneMonth = tvFilterOneMonth;
    this.tvFilterThreeMonth = tvFilterThreeMonth;
    this.tvFilterTime = tvFilterTime;
    this.tvLandscapeType = tvLandscapeType;
    this.tvPeriodAverage = tvPeriodAverage;
    this.tvPeriodAverageLabel = tvPeriodAverageLabel;
    this.tvPeriodEffectiveDaysPrefix = tvPeriodEffectiveDaysPrefix;
    this.tvPeriodEffectiveDaysSuffix = tvPeriodEffectiveDaysSuffix;
    this.tvPeriodEffectiveDaysValue = tvPeriodEffectiveDaysValue;
    this.tvPeriodRange = tvPeriodRange;
    this.tvPeriodRecordsPrefix = tvPeriodRecordsPrefix;
    this.tvPeriodRecordsSuffix = tvPeriodRecordsSuffix;
    this.tvPeriodRecordsValue = tvPeriodRecordsValue;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvPeriodUnit = tvPeriodUnit;
    this.tvTitle = tvTitle;
    this.tvTrendChangeDayDown = tvTrendChangeDayDown;
    this.tvTrendChangeDayUp = tvTrendChangeDayUp;
    this.tvTrendRecordChange = tvTrendRecordChange;
    this.tvTrendRecordDay = tvTrendRecordDay;
    this.tvTrendRecordDayLabel = tvTrendRecordDayLabel;
    this.tvTrendRecordHigh = tvTrendRecordHigh;
    this.tvTrendRecordLow = tvTrendRecordLow;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.viewLandscapeSummaryDivider1 = viewLandscapeSummaryDivider1;
    this.viewLandscapeSummaryDivider2 = viewLandscapeSummaryDivider2;
    this.viewLandscapeSummaryDivider3 = viewLandscapeSummaryDivider3;
    this.viewStatusBar = viewStatusBar;
    this.viewTrendSummaryBackground = viewTrendSummaryBackground;
  }
}
