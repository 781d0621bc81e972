/*
 * Holds typed references to the views of a share screen layout. A subclass maps the inflated tree
 * and passes each view positionally to the single constructor, which hands the binding component,
 * root and observable-field count to ViewDataBinding and stores every view in a public final
 * field. The class declares no variables or binding logic, so callers read these fields directly
 * to show data or attach listeners. Each field is assigned once, in parameter order, and cannot be
 * repointed afterwards, though the views themselves stay mutable.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.kproduce.weight.widget.WeightView;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.kproduce.weight.widget.common.SelectView;

import net.torrilor.roundview.RoundImageView;
import net.torrilor.roundview.RoundLinearLayout;
import net.torrilor.roundview.RoundTextView;
import net.torrilor.roundview.RoundView;

/**
 * Abstract because it leaves the ViewDataBinding lifecycle methods, such as executeBindings,
 * setVariable and hasPendingBindings, to a subclass; it only owns the view fields.
 */
public abstract class ActivityShareOldBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout toolbarLogoContainer;

    @NonNull
    public final ImageView backImage;

    /**
     * RoundImageView and the other Round types come from net.torrilor.roundview; this class holds
     * them only as references and does no setup on them.
     */
    @NonNull
    public final RoundImageView toolbarLogo;

    @NonNull
    public final ImageView trendSettingImage;

    /**
     * A LineChart from the MPAndroidChart library. This class neither configures it nor gives it
     * data, so any chart setup is up to the code that reads this field.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final LinearLayout bmiLayout;

    @NonNull
    public final LinearLayout calendarLayout;

    @NonNull
    public final LinearLayout calendarDailyChangeLayout;

    @NonNull
    public final LinearLayout fatLayout;

    @NonNull
    public final LinearLayout imgShareTabLayout;

    @NonNull
    public final LinearLayout originLayout;

    @NonNull
    public final LinearLayout shareCardHeaderLayout;

    @NonNull
    public final LinearLayout sharePicContentLayout;

    /**
     * The chip and panel fields use RoundLinearLayout rather than LinearLayout, and the parameter
     * types fix what a subclass may pass into each one.
     */
    @NonNull
    public final RoundLinearLayout shareSeparatorStyleChipLayout;

    /**
     * Which view this holds is decided only by its position in the constructor, between
     * shareSeparatorStyleChipLayout and trendLayout.
     */
    @NonNull
    public final RoundLinearLayout roundPanelFour;

    @NonNull
    public final LinearLayout trendLayout;

    @NonNull
    public final RoundLinearLayout trendConfigPanelLayout;

    @NonNull
    public final LinearLayout trendFilterTimeLayout;

    @NonNull
    public final LinearLayout trendShareEmptyLayout;

    @NonNull
    public final RoundLinearLayout trendTypeChipLayout;

    @NonNull
    public final LinearLayout trendUnitRowLayout;

    @NonNull
    public final LinearLayout weekStartMondayLayout;

    @NonNull
    public final LinearLayout weekStartSundayLayout;

    /**
     * Adjacent parameters of the same type, such as this run of RelativeLayouts, can be swapped
     * without a compile error, so a subclass must keep the exact order or the views are silently
     * exchanged.
     */
    @NonNull
    public final RelativeLayout copyTextLayout;

    @NonNull
    public final RelativeLayout savePicLayout;

    @NonNull
    public final RelativeLayout saveTextPicLayout;

    @NonNull
    public final RelativeLayout sharePicLayout;

    @NonNull
    public final RelativeLayout shareTextLayout;

    @NonNull
    public final RelativeLayout shareTextPicLayout;

    @NonNull
    public final RelativeLayout contrastImageLayout;

    /**
     * The image tabs each have a layout, a text and a RoundView field with matching name parts
     * (Calendar, Comprehensive, Origin, Trend). The three fields of one tab sit in separate groups
     * of the parameter list, so nothing here links them except their names.
     */
    @NonNull
    public final RelativeLayout tabImgCalendarLayout;

    @NonNull
    public final RelativeLayout tabImgComprehensiveLayout;

    @NonNull
    public final RelativeLayout tabImgOriginLayout;

    @NonNull
    public final RelativeLayout tabImgTrendLayout;

    @NonNull
    public final LinearLayout textLayout;

    /**
     * SegmentedControlWidget and SelectView are app widgets from
     * com.kproduce.weight.widget.common; as with every field, only the reference is kept.
     */
    @NonNull
    public final SegmentedControlWidget segmentedControl;

    @NonNull
    public final SelectView showDietExerciseView;

    @NonNull
    public final LinearLayout summaryLayout;

    /**
     * The long run of TextView fields from here to unitText is where a misordered argument is
     * hardest to spot, since any TextView fits any of these parameters.
     */
    @NonNull
    public final TextView bmiText;

    @NonNull
    public final TextView bmiTitleText;

    @NonNull
    public final TextView calendarDailyChangeText;

    @NonNull
    public final TextView calendarGainDayText;

    @NonNull
    public final TextView calendarLossDayText;

    @NonNull
    public final TextView calendarRecordChangeText;

    @NonNull
    public final TextView calendarRecordDayText;

    @NonNull
    public final TextView contrastImageEntryText;

    @NonNull
    public final TextView fatRateText;

    @NonNull
    public final TextView recordDayText;

    @NonNull
    public final TextView recordSummaryText;

    /**
     * The three separator length texts are RoundTextView rather than plain TextView, as are the
     * four trend filter texts further down.
     */
    @NonNull
    public final RoundTextView separatorLengthLongText;

    @NonNull
    public final RoundTextView separatorLengthMediumText;

    @NonNull
    public final RoundTextView separatorLengthShortText;

    @NonNull
    public final TextView separatorStyleValueText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView tabImgCalendarText;

    @NonNull
    public final TextView tabImgComprehensiveText;

    @NonNull
    public final TextView tabImgOriginText;

    @NonNull
    public final TextView tabImgTrendText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView timeCalendarText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView toolbarTitleText;

    @NonNull
    public final RoundTextView trendFilterAllText;

    @NonNull
    public final RoundTextView trendFilterOneMonthText;

    @NonNull
    public final RoundTextView trendFilterThreeMonthText;

    @NonNull
    public final RoundTextView trendFilterTimeText;

    @NonNull
    public final TextView trendRecordChangeText;

    @NonNull
    public final TextView trendRecordDayText;

    @NonNull
    public final TextView trendRecordDayLabelText;

    @NonNull
    public final TextView trendRecordHighText;

    @NonNull
    public final TextView trendRecordLowText;

    @NonNull
    public final TextView trendShareAddDaysText;

    @NonNull
    public final TextView trendShareReduceDaysText;

    @NonNull
    public final TextView trendTypeValueText;

    @NonNull
    public final TextView unitText;

    /**
     * These RoundView fields are the last group before the pager and the weight view, so they are
     * passed fourth from the end through seventh from the end.
     */
    @NonNull
    public final RoundView tabImgCalendarIndicator;

    @NonNull
    public final RoundView tabImgComprehensiveIndicator;

    @NonNull
    public final RoundView tabImgOriginIndicator;

    @NonNull
    public final RoundView tabImgTrendIndicator;

    /**
     * An androidx ViewPager. No adapter is set here, so it shows no pages until some other code
     * attaches one.
     */
    @NonNull
    public final ViewPager monthPager;

    /**
     * WeightView is an app widget and is the final constructor parameter, so it is the last
     * argument a subclass passes.
     */
    @NonNull
    public final WeightView dataWeightView;

    /**
     * Takes the binding component and root first, then the number of observable fields for
     * ViewDataBinding to track, then one view per field in declaration order. Parameters map to
     * fields by position only, so this order and the order a subclass uses must stay identical.
     */
    public ActivityShareOldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout toolbarLogoContainer, ImageView backImage, RoundImageView toolbarLogo,
           ImageView trendSettingImage, LineChart lineChart, LinearLayout bmiLayout, LinearLayout calendarLayout,
           LinearLayout calendarDailyChangeLayout, LinearLayout fatLayout, LinearLayout imgShareTabLayout,
           LinearLayout originLayout, LinearLayout shareCardHeaderLayout, LinearLayout sharePicContentLayout,
           RoundLinearLayout shareSeparatorStyleChipLayout, RoundLinearLayout roundPanelFour, LinearLayout trendLayout,
           RoundLinearLayout trendConfigPanelLayout, LinearLayout trendFilterTimeLayout,
           LinearLayout trendShareEmptyLayout, RoundLinearLayout trendTypeChipLayout, LinearLayout trendUnitRowLayout,
           LinearLayout weekStartMondayLayout, LinearLayout weekStartSundayLayout, RelativeLayout copyTextLayout,
           RelativeLayout savePicLayout, RelativeLayout saveTextPicLayout, RelativeLayout sharePicLayout,
           RelativeLayout shareTextLayout, RelativeLayout shareTextPicLayout, RelativeLayout contrastImageLayout,
           RelativeLayout tabImgCalendarLayout, RelativeLayout tabImgComprehensiveLayout,
           RelativeLayout tabImgOriginLayout, RelativeLayout tabImgTrendLayout, LinearLayout textLayout,
           SegmentedControlWidget segmentedControl, SelectView showDietExerciseView, LinearLayout summaryLayout,
           TextView bmiText, TextView bmiTitleText, TextView calendarDailyChangeText, TextView calendarGainDayText,
           TextView calendarLossDayText, TextView calendarRecordChangeText, TextView calendarRecordDayText,
           TextView contrastImageEntryText, TextView fatRateText, TextView recordDayText, TextView recordSummaryText,
           RoundTextView separatorLengthLongText, RoundTextView separatorLengthMediumText,
           RoundTextView separatorLengthShortText, TextView separatorStyleValueText, TextView shareText,
           TextView tabImgCalendarText, TextView tabImgComprehensiveText, TextView tabImgOriginText,
           TextView tabImgTrendText, TextView timeText, TextView timeCalendarText, TextView titleText,
           TextView toolbarTitleText, RoundTextView trendFilterAllText, RoundTextView trendFilterOneMonthText,
           RoundTextView trendFilterThreeMonthText, RoundTextView trendFilterTimeText, TextView trendRecordChangeText,
           TextView trendRecordDayText, TextView trendRecordDayLabelText, TextView trendRecordHighText,
           TextView trendRecordLowText, TextView trendShareAddDaysText, TextView trendShareReduceDaysText,
           TextView trendTypeValueText, TextView unitText, RoundView tabImgCalendarIndicator,
           RoundView tabImgComprehensiveIndicator, RoundView tabImgOriginIndicator, RoundView tabImgTrendIndicator,
           ViewPager monthPager, WeightView dataWeightView) {
        // Must come before the field assignments, as Java requires. ViewDataBinding records the
        // component and root, and uses _localFieldCount to size its tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field is assigned here exactly once. Java rejects the constructor if one is
        // left unassigned, so adding a field means adding both a parameter and an assignment.
        this.toolbarLogoContainer = toolbarLogoContainer;
        this.backImage = backImage;
        this.toolbarLogo = toolbarLogo;
        this.trendSettingImage = trendSettingImage;
        this.lineChart = lineChart;
        this.bmiLayout = bmiLayout;
        this.calendarLayout = calendarLayout;
        this.calendarDailyChangeLayout = calendarDailyChangeLayout;
        this.fatLayout = fatLayout;
        this.imgShareTabLayout = imgShareTabLayout;
        this.originLayout = originLayout;
        this.shareCardHeaderLayout = shareCardHeaderLayout;
        this.sharePicContentLayout = sharePicContentLayout;
        this.shareSeparatorStyleChipLayout = shareSeparatorStyleChipLayout;
        this.roundPanelFour = roundPanelFour;
        this.trendLayout = trendLayout;
        this.trendConfigPanelLayout = trendConfigPanelLayout;
        this.trendFilterTimeLayout = trendFilterTimeLayout;
        this.trendShareEmptyLayout = trendShareEmptyLayout;
        this.trendTypeChipLayout = trendTypeChipLayout;
        this.trendUnitRowLayout = trendUnitRowLayout;
        this.weekStartMondayLayout = weekStartMondayLayout;
        this.weekStartSundayLayout = weekStartSundayLayout;
        this.copyTextLayout = copyTextLayout;
        this.savePicLayout = savePicLayout;
        this.saveTextPicLayout = saveTextPicLayout;
        this.sharePicLayout = sharePicLayout;
        this.shareTextLayout = shareTextLayout;
        this.shareTextPicLayout = shareTextPicLayout;
        this.contrastImageLayout = contrastImageLayout;
        this.tabImgCalendarLayout = tabImgCalendarLayout;
        this.tabImgComprehensiveLayout = tabImgComprehensiveLayout;
        this.tabImgOriginLayout = tabImgOriginLayout;
        this.tabImgTrendLayout = tabImgTrendLayout;
        this.textLayout = textLayout;
        this.segmentedControl = segmentedControl;
        this.showDietExerciseView = showDietExerciseView;
        this.summaryLayout = summaryLayout;
        this.bmiText = bmiText;
        this.bmiTitleText = bmiTitleText;
        this.calendarDailyChangeText = calendarDailyChangeText;
        this.calendarGainDayText = calendarGainDayText;
        this.calendarLossDayText = calendarLossDayText;
        this.calendarRecordChangeText = calendarRecordChangeText;
        this.calendarRecordDayText = calendarRecordDayText;
        this.contrastImageEntryText = contrastImageEntryText;
        this.fatRateText = fatRateText;
        this.recordDayText = recordDayText;
        this.recordSummaryText = recordSummaryText;
        this.separatorLengthLongText = separatorLengthLongText;
        this.separatorLengthMediumText = separatorLengthMediumText;
        this.separatorLengthShortText = separatorLengthShortText;
        this.separatorStyleValueText = separatorStyleValueText;
        this.shareText = shareText;
        this.tabImgCalendarText = tabImgCalendarText;
        this.tabImgComprehensiveText = tabImgComprehensiveText;
        this.tabImgOriginText = tabImgOriginText;
        this.tabImgTrendText = tabImgTrendText;
        this.timeText = timeText;
        this.timeCalendarText = timeCalendarText;
        this.titleText = titleText;
        this.toolbarTitleText = toolbarTitleText;
        this.trendFilterAllText = trendFilterAllText;
        this.trendFilterOneMonthText = trendFilterOneMonthText;
        this.trendFilterThreeMonthText = trendFilterThreeMonthText;
        this.trendFilterTimeText = trendFilterTimeText;
        this.trendRecordChangeText = trendRecordChangeText;
        this.trendRecordDayText = trendRecordDayText;
        this.trendRecordDayLabelText = trendRecordDayLabelText;
        this.trendRecordHighText = trendRecordHighText;
        this.trendRecordLowText = trendRecordLowText;
        this.trendShareAddDaysText = trendShareAddDaysText;
        this.trendShareReduceDaysText = trendShareReduceDaysText;
        this.trendTypeValueText = trendTypeValueText;
        this.unitText = unitText;
        this.tabImgCalendarIndicator = tabImgCalendarIndicator;
        this.tabImgComprehensiveIndicator = tabImgComprehensiveIndicator;
        this.tabImgOriginIndicator = tabImgOriginIndicator;
        this.tabImgTrendIndicator = tabImgTrendIndicator;
        this.monthPager = monthPager;
        // After this assignment every field is set, so a subclass constructor may read any of them
        // once super returns.
        this.dataWeightView = dataWeightView;
    }
}
