/*
 * Holds typed references to the views of one settings layout, so callers use fields in place of id
 * lookups. All of its state is a set of final view fields. The only constructor first hands the
 * binding component, root view and observed-field count to ViewDataBinding, then stores each view
 * argument in its field. The class is abstract: ActivitySettingBindingImpl resolves the views from
 * the inflated tree and passes them in this constructor's parameter order, which is also the field
 * order, sorted by name.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.widget.common.SegmentedControlThreeWidget;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.kproduce.weight.widget.common.SelectView;

/**
 * Declares fields only; rebinding, dirty tracking and variable handling come from the subclass's
 * overrides of ViewDataBinding's abstract methods, so this type cannot be created directly.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dividerCalendar;

  @NonNull
  public final TextView dividerTrend;

  /**
   * The only ImageView here; the subclass takes it from bindings[1], the first index in
   * sViewsWithIds, keyed by R.id.iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomTabCustom;

  @NonNull
  public final LinearLayout llBottomTabPreview;

  @NonNull
  public final LinearLayout llCalendarValueMode;

  @NonNull
  public final LinearLayout llClearData;

  @NonNull
  public final LinearLayout llDayCutoff;

  @NonNull
  public final LinearLayout llEarlyLateMode;

  @NonNull
  public final LinearLayout llFontScale;

  /**
   * Filled from bindings[3]; in sViewsWithIds the ids R.id.ll_language and R.id.tv_language_value
   * sit next to each other, at 3 and 4.
   */
  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llRecordLayoutSetting;

  @NonNull
  public final LinearLayout llRemarkShowType;

  @NonNull
  public final LinearLayout llTrendDefaultDisplay;

  @NonNull
  public final LinearLayout llTrendValueMode;

  @NonNull
  public final LinearLayout llWeightListSort;

  @NonNull
  public final SegmentedControlWidget scvCalendarListMode;

  @NonNull
  public final SegmentedControlWidget scvCalendarMonthChangeCompare;

  /**
   * The only SegmentedControlThreeWidget field; every other scv field is a SegmentedControlWidget,
   * so code that handles the scv fields together must allow for this type.
   */
  @NonNull
  public final SegmentedControlThreeWidget scvCalendarPeriodShow;

  @NonNull
  public final SegmentedControlWidget scvDietExerciseRecordSort;

  @NonNull
  public final SegmentedControlWidget scvFabRecordDialog;

  @NonNull
  public final SegmentedControlWidget scvHomeBodyStyle;

  @NonNull
  public final SegmentedControlWidget scvMineTimeDimension;

  @NonNull
  public final SegmentedControlWidget scvRecordDefault;

  @NonNull
  public final SegmentedControlWidget scvTrendTimeDimension;

  @NonNull
  public final SegmentedControlWidget scvUseTrend;

  @NonNull
  public final SegmentedControlWidget scvWeekStart;

  @NonNull
  public final SegmentedControlWidget scvWidgetDietExerciseSort;

  /**
   * Starts a run of SelectView fields broken once, by svScroll; in the constructor they stand side
   * by side, so swapping two of them still compiles but binds the wrong view.
   */
  @NonNull
  public final SelectView svAdRecommend;

  @NonNull
  public final SelectView svAiFeature;

  @NonNull
  public final SelectView svCalendarShowAdjacentMonth;

  @NonNull
  public final SelectView svCalendarShowDailyChange;

  @NonNull
  public final SelectView svCalendarShowImage;

  @NonNull
  public final SelectView svCalendarShowNum;

  @NonNull
  public final SelectView svCalendarShowOtherRecords;

  @NonNull
  public final SelectView svCalendarShowTimelineDot;

  @NonNull
  public final SelectView svCalendarShowTrend;

  @NonNull
  public final SelectView svDietShowContent;

  @NonNull
  public final SelectView svDietShowIndulge;

  @NonNull
  public final SelectView svHapticFeedback;

  @NonNull
  public final SelectView svHomeAiCameraFab;

  @NonNull
  public final SelectView svListShowImage;

  @NonNull
  public final SelectView svListShowWeekday;

  @NonNull
  public final SelectView svNotUploadNotice;

  @NonNull
  public final SelectView svNoteCharCount;

  @NonNull
  public final SelectView svRecordCalendarShowImage;

  @NonNull
  public final SelectView svRecordCalendarShowMonthlyAverage;

  @NonNull
  public final SelectView svRecordCalendarShowOtherContent;

  /**
   * Despite the sv prefix this is a ScrollView, not a SelectView. ActivitySettingBindingImpl takes
   * it from bindings[2], keyed by R.id.sv_scroll, and its parameter sits between
   * svRecordCalendarShowOtherContent and svTimelineExpandContent.
   */
  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final SelectView svTimelineExpandContent;

  @NonNull
  public final SelectView svTrendShowAllDate;

  @NonNull
  public final SelectView svTrendShowArc;

  @NonNull
  public final SelectView svTrendShowNum;

  @NonNull
  public final SelectView svUseRain;

  @NonNull
  public final TextView tvCalendarValueMode;

  /**
   * tvDayCutoffBadge and tvDayCutoffValue follow llDayCutoff in sViewsWithIds, at indexes 8 and 9
   * after 7.
   */
  @NonNull
  public final TextView tvDayCutoffBadge;

  @NonNull
  public final TextView tvDayCutoffValue;

  @NonNull
  public final TextView tvEarlyLateMode;

  @NonNull
  public final TextView tvFontScaleValue;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvRemarkShowType;

  @NonNull
  public final TextView tvTrendDefaultDisplay;

  @NonNull
  public final TextView tvTrendValueMode;

  @NonNull
  public final TextView tvWeightListSort;

  /**
   * The parameter list mirrors the field list one for one. _localFieldCount sets the
   * observed-field storage in ViewDataBinding, and ActivitySettingBindingImpl passes 0. Because
   * parameters of the same type stand in long runs, only the position tells a subclass which view
   * goes where: its first view argument becomes dividerCalendar, and its last becomes
   * tvWeightListSort.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dividerCalendar, TextView dividerTrend, ImageView ivBack,
      LinearLayout llBottomTabCustom, LinearLayout llBottomTabPreview,
      LinearLayout llCalendarValueMode, LinearLayout llClearData, LinearLayout llDayCutoff,
      LinearLayout llEarlyLateMode, LinearLayout llFontScale, LinearLayout llLanguage,
      LinearLayout llRecordLayoutSetting, LinearLayout llRemarkShowType,
      LinearLayout llTrendDefaultDisplay, LinearLayout llTrendValueMode,
      LinearLayout llWeightListSort, SegmentedControlWidget scvCalendarListMode,
      SegmentedControlWidget scvCalendarMonthChangeCompare,
      SegmentedControlThreeWidget scvCalendarPeriodShow,
      SegmentedControlWidget scvDietExerciseRecordSort, SegmentedControlWidget scvFabRecordDialog,
      SegmentedControlWidget scvHomeBodyStyle, SegmentedControlWidget scvMineTimeDimension,
      SegmentedControlWidget scvRecordDefault, SegmentedControlWidget scvTrendTimeDimension,
      SegmentedControlWidget scvUseTrend, SegmentedControlWidget scvWeekStart,
      SegmentedControlWidget scvWidgetDietExerciseSort, SelectView svAdRecommend,
      SelectView svAiFeature, SelectView svCalendarShowAdjacentMonth,
      SelectView svCalendarShowDailyChange, SelectView svCalendarShowImage,
      SelectView svCalendarShowNum, SelectView svCalendarShowOtherRecords,
      SelectView svCalendarShowTimelineDot, SelectView svCalendarShowTrend,
      SelectView svDietShowContent, SelectView svDietShowIndulge, SelectView svHapticFeedback,
      SelectView svHomeAiCameraFab, SelectView svListShowImage, SelectView svListShowWeekday,
      SelectView svNotUploadNotice, SelectView svNoteCharCount,
      SelectView svRecordCalendarShowImage, SelectView svRecordCalendarShowMonthlyAverage,
      SelectView svRecordCalendarShowOtherContent, ScrollView svScroll,
      SelectView svTimelineExpandContent, SelectView svTrendShowAllDate, SelectView svTrendShowArc,
      SelectView svTrendShowNum, SelectView svUseRain, TextView tvCalendarValueMode,
      TextView tvDayCutoffBadge, TextView tvDayCutoffValue, TextView tvEarlyLateMode,
      TextView tvFontScaleValue, TextView tvLanguageValue, TextView tvRemarkShowType,
      TextView tvTrendDefaultDisplay, TextView tvTrendValueMode, TextView tvWeightListSort) {
    // Java requires super to run first, so ViewDataBinding holds the component, root and field
    // count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line stores its parameter in the final field of the same name. Every final field must
    // be assigned exactly once here, so adding a view means adding a field, a parameter and an
    // assignment together, and extending the subclass's super call to match.
    this.dividerCalendar = dividerCalendar;
    this.dividerTrend = dividerTrend;
    this.ivBack = ivBack;
    this.llBottomTabCustom = llBottomTabCustom;
    this.llBottomTabPreview = llBottomTabPreview;
    this.llCalendarValueMode = llCalendarValueMode;
    this.llClearData = llClearData;
    this.llDayCutoff = llDayCutoff;
    this.llEarlyLateMode = llEarlyLateMode;
    this.llFontScale = llFontScale;
    this.llLanguage = llLanguage;
    this.llRecordLayoutSetting = llRecordLayoutSetting;
    this.llRemarkShowType = llRemarkShowType;
    this.llTrendDefaultDisplay = llTrendDefaultDisplay;
    this.llTrendValueMode = llTrendValueMode;
    this.llWeightListSort = llWeightListSort;
    this.scvCalendarListMode = scvCalendarListMode;
    this.scvCalendarMonthChangeCompare = scvCalendarMonthChangeCompare;
    this.scvCalendarPeriodShow = scvCalendarPeriodShow;
    this.scvDietExerciseRecordSort = scvDietExerciseRecordSort;
    this.scvFabRecordDialog = scvFabRecordDialog;
    this.scvHomeBodyStyle = scvHomeBodyStyle;
    this.scvMineTimeDimension = scvMineTimeDimension;
    this.scvRecordDefault = scvRecordDefault;
    this.scvTrendTimeDimension = scvTrendTimeDimension;
    this.scvUseTrend = scvUseTrend;
    this.scvWeekStart = scvWeekStart;
    this.scvWidgetDietExerciseSort = scvWidgetDietExerciseSort;
    this.svAdRecommend = svAdRecommend;
    this.svAiFeature = svAiFeature;
    this.svCalendarShowAdjacentMonth = svCalendarShowAdjacentMonth;
    this.svCalendarShowDailyChange = svCalendarShowDailyChange;
    this.svCalendarShowImage = svCalendarShowImage;
    this.svCalendarShowNum = svCalendarShowNum;
    this.svCalendarShowOtherRecords = svCalendarShowOtherRecords;
    this.svCalendarShowTimelineDot = svCalendarShowTimelineDot;
    this.svCalendarShowTrend = svCalendarShowTrend;
    this.svDietShowContent = svDietShowContent;
    this.svDietShowIndulge = svDietShowIndulge;
    this.svHapticFeedback = svHapticFeedback;
    this.svHomeAiCameraFab = svHomeAiCameraFab;
    this.svListShowImage = svListShowImage;
    this.svListShowWeekday = svListShowWeekday;
    this.svNotUploadNotice = svNotUploadNotice;
    this.svNoteCharCount = svNoteCharCount;
    this.svRecordCalendarShowImage = svRecordCalendarShowImage;
    this.svRecordCalendarShowMonthlyAverage = svRecordCalendarShowMonthlyAverage;
    this.svRecordCalendarShowOtherContent = svRecordCalendarShowOtherContent;
    this.svScroll = svScroll;
    this.svTimelineExpandContent = svTimelineExpandContent;
    this.svTrendShowAllDate = svTrendShowAllDate;
    this.svTrendShowArc = svTrendShowArc;
    this.svTrendShowNum = svTrendShowNum;
    this.svUseRain = svUseRain;
    this.tvCalendarValueMode = tvCalendarValueMode;
    this.tvDayCutoffBadge = tvDayCutoffBadge;
    this.tvDayCutoffValue = tvDayCutoffValue;
    this.tvEarlyLateMode = tvEarlyLateMode;
    this.tvFontScaleValue = tvFontScaleValue;
    this.tvLanguageValue = tvLanguageValue;
    this.tvRemarkShowType = tvRemarkShowType;
    this.tvTrendDefaultDisplay = tvTrendDefaultDisplay;
    this.tvTrendValueMode = tvTrendValueMode;
    // The assignment order has no effect; only the parameter positions bind callers. After this
    // line every field holds its view before the subclass's constructor body runs.
    this.tvWeightListSort = tvWeightListSort;
  }
}
