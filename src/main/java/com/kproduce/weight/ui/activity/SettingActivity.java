/*
 * Shows and edits the app's display preferences. onCreate caches localized strings, loadSettings
 * copies the stored values from AppPreferences into the switches, segmented controls and label
 * rows, and only then does initListeners attach the handlers that write changes back. Toggle
 * handlers read the switch's current selected state, flip it and store the new value; segmented
 * handlers turn the chosen index into a boolean, a string mode or the raw index. Most changes then
 * pass a new InputSettingSuccess to vn0.c().l. A preview of the bottom tab bar is rebuilt from the
 * saved tab config on load and on every resume. Results from the language, font-scale and
 * day-cutoff pickers come back through onActivityResult.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivitySettingBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.widget.common.SegmentedControlWidget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.ContextUtil;
import unnamed.DefaultTabOrder;
import unnamed.StatusBarUtil;
import unnamed.WidgetIntentHelper;
import unnamed.vn0;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    /**
     * Stores the segment index unchanged, so the segment order in the layout must match the stored
     * mode values read back by loadSettings. The segmented handlers are static and reached through
     * SettingActivity:: method references, so they touch only AppPreferences and vn0, never the
     * binding.
     */
    private static void onCalendarPeriodShowChanged(int selectedIndex) {
        AppPreferences.setCalendarPeriodShowMode(selectedIndex);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Index 0 stores true. loadSettings reverses this with isShowFat() ? 0 : 1, so the first
     * segment must stay the "show" choice.
     */
    public static void onShowFatChanged(int selectedIndex) {
        AppPreferences.setShowFat(selectedIndex == 0);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Index 0 means the week starts on Sunday; any other index stores false.
     */
    public static void onWeekStartChanged(int selectedIndex) {
        AppPreferences.setCalendarWeekStartSunday(selectedIndex == 0);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Index 0 stores ascending order and index 1 stores descending, matching the
     * isDietExerciseRecordAsc() ? 0 : 1 mapping in loadSettings.
     */
    public static void onDietExerciseSortChanged(int selectedIndex) {
        AppPreferences.setDietExerciseRecordAsc(selectedIndex == 0);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Stores the raw index; loadSettings feeds getMineTimeDimension() straight back into
     * setSelectedIndex.
     */
    public static void onMineTimeDimensionChanged(int selectedIndex) {
        AppPreferences.setMineTimeDimension(selectedIndex);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Stores the raw index, read back the same way as the mine dimension.
     */
    public static void onTrendTimeDimensionChanged(int selectedIndex) {
        AppPreferences.setTrendTimeDimension(selectedIndex);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Maps 0 to "list" and any other index to "grid". When the stored style already equals the new
     * one, it returns before writing or sending InputSettingSuccess, so re-selecting the current
     * segment triggers no refresh.
     */
    public static void onHomeBodyStyleChanged(int selectedIndex) {
        String mode = selectedIndex == 0 ? "list" : "grid";
        if (mode.equals(AppPreferences.getHomeBodyStyle())) return;
        AppPreferences.setHomeBodyStyle(mode);
        vn0.c().l(new com.kproduce.weight.model.event.InputSettingSuccess());
    }

    /**
     * Maps 0 to "weight" and any other index to "comprehensive". Like the body-style handler, it
     * returns early when nothing changes, so no event is sent.
     */
    private static void onFabRecordDialogChanged(int selectedIndex) {
        String mode = selectedIndex == 0 ? "weight" : "comprehensive";
        if (mode.equals(AppPreferences.getFabRecordDialogStyle())) return;
        AppPreferences.setFabRecordDialogStyle(mode);
        vn0.c().l(new com.kproduce.weight.model.event.InputSettingSuccess());
    }

    /**
     * Index 0 stores true, the first comparison type; loadSettings maps true back to index 0.
     */
    public static void onCalendarMonthChangeCompareChanged(int selectedIndex) {
        AppPreferences.setCalendarMonthChangeCompareType(selectedIndex == 0);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Stores the list-mode index as-is.
     */
    public static void onCalendarListModeChanged(int selectedIndex) {
        AppPreferences.setCalendarListModeType(selectedIndex);
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Localized labels cached in onCreate before loadSettings runs. They are null until then, and
     * the label getters and dialogs read them directly.
     */
    public String firstText;
    public String lastText;
    public String trendLowText;
    public String trendHighText;
    public String mondayText;
    public String sundayText;
    public String remarkDefaultText;
    public String remarkTwoLineText;
    public String remarkExpandText;
    public String remarkCollapseText;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        mondayText = getResources().getString(R.string.monday);
        sundayText = getResources().getString(R.string.sunday);
        remarkDefaultText = getResources().getString(R.string.setting_remark_show_type_default);
        remarkTwoLineText = getResources().getString(R.string.setting_remark_show_type_two_line);
        remarkExpandText = getResources().getString(R.string.setting_remark_show_type_expand);
        remarkCollapseText = getResources().getString(R.string.setting_remark_show_type_collapse);

        firstText = getResources().getString(R.string.first);
        lastText = getResources().getString(R.string.last);
        trendLowText = getResources().getString(R.string.trend_record_low);
        trendHighText = getResources().getString(R.string.trend_record_high);
        init();
        initListeners();
        scrollToSectionIfNeeded();
    }

    private void init() {
        loadSettings();
    }

    /**
     * Runs after loadSettings, so the setSelected and setSelectedIndex calls made while loading
     * happen before any handler here is registered.
     */
    private void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.svHapticFeedback.setOnClickListener(this::onHapticFeedbackClick);
        binding.svAiFeature.setOnClickListener(this::onAiFeatureClick);
        binding.svHomeAiCameraFab.setOnClickListener(this::onHomeAiCameraFabClick);
        binding.svTrendShowNum.setOnClickListener(this::onTrendShowNumClick);
        binding.svTrendShowAllDate.setOnClickListener(this::onTrendShowAllDateClick);
        binding.llTrendValueMode.setOnClickListener(this::onTrendValueModeClick);
        binding.llTrendDefaultDisplay.setOnClickListener(this::onTrendDefaultDisplayClick);
        binding.svTrendShowArc.setOnClickListener(this::onTrendShowFirstArc);
        binding.llCalendarValueMode.setOnClickListener(this::onCalendarValueModeClick);

        // 绑定分段控件的选中监听
        binding.scvCalendarPeriodShow.setOnSelectedIndexChangedListener(SettingActivity::onCalendarPeriodShowChanged);
        binding.scvCalendarMonthChangeCompare.setOnSelectedIndexChangedListener(SettingActivity::onCalendarMonthChangeCompareChanged);
        binding.scvCalendarListMode.setOnSelectedIndexChangedListener(SettingActivity::onCalendarListModeChanged);

        binding.svCalendarShowNum.setOnClickListener(this::onCalendarShowNumClick);
        binding.svCalendarShowTrend.setOnClickListener(this::onCalendarShowTrendClick);
        binding.svUseRain.setOnClickListener(this::onCancelRainClick);
        // The "use trend" segmented control writes the show-fat preference through
        // onShowFatChanged.
        binding.scvUseTrend.setOnSelectedIndexChangedListener(SettingActivity::onShowFatChanged);
        binding.svAdRecommend.setOnClickListener(this::onAdRecommendClick);
        binding.svNotUploadNotice.setOnClickListener(this::onNotUploadNoticeClick);
        binding.svNoteCharCount.setOnClickListener(this::onNoteCharCountClick);
        binding.svCalendarShowImage.setOnClickListener(this::onCalendarShowImageClick);
        binding.svListShowImage.setOnClickListener(this::onListShowImageClick);
        binding.svListShowWeekday.setOnClickListener(this::onListWeekDayClick);
        binding.svTimelineExpandContent.setOnClickListener(this::onTimelineExpandContentClick);
        binding.scvWeekStart.setOnSelectedIndexChangedListener(SettingActivity::onWeekStartChanged);
        binding.svCalendarShowDailyChange.setOnClickListener(this::onCalendarShowDailyChangeClick);
        binding.llEarlyLateMode.setOnClickListener(this::onEarlyLateModeClick);
        binding.svCalendarShowTimelineDot.setOnClickListener(this::onCalendarShowTimelineDotClick);
        binding.svCalendarShowAdjacentMonth.setOnClickListener(this::onCalendarShowAdjacentMonthClick);
        binding.svCalendarShowOtherRecords.setOnClickListener(this::onCalendarShowOtherRecordsClick);
        binding.llRemarkShowType.setOnClickListener(this::onExpandRemarkClick);
        binding.llWeightListSort.setOnClickListener(this::onWeightListSortClick);

        // Index 0 stores true. Unlike the other segmented handlers, this one sends no
        // InputSettingSuccess.
        binding.scvRecordDefault.setOnSelectedIndexChangedListener(new SegmentedControlWidget.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                AppPreferences.setShowRecordDefault(selectedIndex == 0);
            }
        });
        binding.llRecordLayoutSetting.setOnClickListener(this::onRecordLayoutSettingClick);
        binding.svRecordCalendarShowImage.setOnClickListener(this::onRecordCalendarShowImageClick);
        binding.svRecordCalendarShowOtherContent.setOnClickListener(this::onRecordCalendarShowOtherContentClick);
        binding.svRecordCalendarShowMonthlyAverage.setOnClickListener(this::onRecordCalendarShowMonthlyAverageClick);
        binding.scvDietExerciseRecordSort.setOnSelectedIndexChangedListener(SettingActivity::onDietExerciseSortChanged);
        binding.svDietShowContent.setOnClickListener(this::onDietShowContentClick);
        binding.svDietShowIndulge.setOnClickListener(this::onDietShowIndulgeClick);
        binding.scvMineTimeDimension.setOnSelectedIndexChangedListener(SettingActivity::onMineTimeDimensionChanged);
        binding.scvTrendTimeDimension.setOnSelectedIndexChangedListener(SettingActivity::onTrendTimeDimensionChanged);
        binding.scvHomeBodyStyle.setOnSelectedIndexChangedListener(SettingActivity::onHomeBodyStyleChanged);
        binding.scvFabRecordDialog.setOnSelectedIndexChangedListener(SettingActivity::onFabRecordDialogChanged);
        // Bound as an instance method reference because refreshing the widgets needs this activity
        // as a Context.
        binding.scvWidgetDietExerciseSort.setOnSelectedIndexChangedListener(this::onWidgetDietExerciseSortChanged);
        binding.llClearData.setOnClickListener(v -> {
            Intent intent = new Intent(this, DataClearActivity.class);
            startActivity(intent);
        });
        binding.llLanguage.setOnClickListener(this::onLanguageClick);
        binding.llFontScale.setOnClickListener(this::onFontScaleClick);
        // Request code 1003 is matched in onActivityResult, which refreshes the day-cutoff row
        // when the picker returns RESULT_OK.
        binding.llDayCutoff.setOnClickListener(v ->
                startActivityForResult(new Intent(this, DayCutoffSelectActivity.class), 1003));
        binding.llBottomTabCustom.setOnClickListener(v -> {
            Intent intent = new Intent(this, BottomTabSettingActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Request code 1002 is matched in onActivityResult, which restarts MainActivity on RESULT_OK.
     */
    private void onFontScaleClick(View v) {
        startActivityForResult(new Intent(this, FontScaleSelectActivity.class), 1002);
    }

    /**
     * Request code 1001 is matched in onActivityResult, which updates the language label and
     * restarts MainActivity on RESULT_OK.
     */
    private void onLanguageClick(View v) {
        startActivityForResult(new Intent(this, LanguageSelectActivity.class), 1001);
    }

    private void onRecordLayoutSettingClick(View v) {
        Intent intent = new Intent(this, RecordLayoutSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Pulls each preference into its view. Boolean segmented choices map true to index 0 and false
     * to index 1, the reverse of the handlers' selectedIndex == 0 checks. Label rows go through
     * the same getters the dialogs use, so load and edit show identical text.
     */
    private void loadSettings() {
        // 加载语言设置
        String languageCode = ContextUtil.getLanguageCode();
        binding.tvLanguageValue.setText(getLanguageLabel(languageCode));

        // 加载显示字号设置
        binding.tvFontScaleValue.setText(getFontScaleLabel());

        // 日界时间
        updateDayCutoffText();

        // 加载触感反馈开关
        binding.svHapticFeedback.setSelected(AppPreferences.isHapticFeedbackEnabled());

        // 加载AI功能开关
        binding.svAiFeature.setSelected(AppPreferences.isShowAiFeature());

        // 加载趋势页设置
        binding.svTrendShowNum.setSelected(AppPreferences.isShowTrendNum());
        binding.svTrendShowAllDate.setSelected(AppPreferences.isShowTrendAllDate());
        binding.tvTrendValueMode.setText(getTrendValueModeLabel());
        binding.tvTrendDefaultDisplay.setText(getTrendDefaultDisplayLabel());
        binding.svTrendShowArc.setSelected(AppPreferences.isShowTrendArc());

        binding.tvCalendarValueMode.setText(getCalendarValueModeLabel());
        binding.scvCalendarPeriodShow.setSelectedIndex(AppPreferences.getCalendarPeriodShowMode());
        binding.svCalendarShowNum.setSelected(AppPreferences.isShowCalendarNum());
        binding.svCalendarShowTrend.setSelected(AppPreferences.isShowCalendarTrend());

        // A stored true becomes index 0, matching onShowFatChanged, which stores selectedIndex ==
        // 0.
        binding.scvUseTrend.setSelectedIndex(AppPreferences.isShowFat() ? 0 : 1);
        binding.svUseRain.setSelected(AppPreferences.isShowRain());
        binding.svAdRecommend.setSelected(AppPreferences.isCloseAdRecommend());
        binding.svNotUploadNotice.setSelected(AppPreferences.isOpenUploadNotice());
        binding.svNoteCharCount.setSelected(AppPreferences.isShowNoteCharCount());
        binding.svCalendarShowImage.setSelected(AppPreferences.isShowCalendarImage());
        binding.svRecordCalendarShowImage.setSelected(AppPreferences.isShowRecordCalendarImage());
        binding.svRecordCalendarShowOtherContent.setSelected(AppPreferences.isShowRecordCalendarOtherContent());
        binding.svRecordCalendarShowMonthlyAverage.setSelected(AppPreferences.isShowRecordCalendarMonthlyAverage());
        binding.scvDietExerciseRecordSort.setSelectedIndex(AppPreferences.isDietExerciseRecordAsc() ? 0 : 1);
        binding.svDietShowContent.setSelected(AppPreferences.isShowDietContentInCalendar());
        binding.svDietShowIndulge.setSelected(AppPreferences.isShowDietIndulgeInCalendar());

        binding.svListShowImage.setSelected(AppPreferences.isShowListImage());
        binding.svListShowWeekday.setSelected(AppPreferences.isShowListWeekday());

        binding.svTimelineExpandContent.setSelected(AppPreferences.isCalendarTimelineExpandContent());

        binding.scvWeekStart.setSelectedIndex(AppPreferences.isCalendarWeekStartSunday() ? 0 : 1);
        binding.svCalendarShowDailyChange.setSelected(AppPreferences.isShowCalendarDailyChange());
        binding.tvEarlyLateMode.setText(getEarlyLateModeLabel());
        binding.svCalendarShowTimelineDot.setSelected(AppPreferences.isShowCalendarTimelineDot());
        binding.svCalendarShowAdjacentMonth.setSelected(AppPreferences.isShowCalendarAdjacentMonth());
        binding.svCalendarShowOtherRecords.setSelected(AppPreferences.isShowCalendarOtherRecords());
        binding.scvCalendarMonthChangeCompare.setSelectedIndex(AppPreferences.isCalendarMonthChangeCompareType() ? 0 : 1);
        binding.scvCalendarListMode.setSelectedIndex(AppPreferences.getCalendarListModeType());

        binding.tvRemarkShowType.setText(getRemarkShowTypeLabel());
        binding.tvWeightListSort.setText(getWeightListSortLabel());
        binding.scvRecordDefault.setSelectedIndex(AppPreferences.isShowRecordDefault() ? 0 : 1);
        binding.scvMineTimeDimension.setSelectedIndex(AppPreferences.getMineTimeDimension());
        binding.scvTrendTimeDimension.setSelectedIndex(AppPreferences.getTrendTimeDimension());
        // Only the exact string "grid" selects index 1. Any other stored value, including null,
        // shows the list segment, because the comparison is "grid".equals(...).
        binding.scvHomeBodyStyle.setSelectedIndex("grid".equals(AppPreferences.getHomeBodyStyle()) ? 1 : 0);
        binding.svHomeAiCameraFab.setSelected(AppPreferences.isShowHomeAiCameraFab());
        binding.scvFabRecordDialog.setSelectedIndex("comprehensive".equals(AppPreferences.getFabRecordDialogStyle()) ? 1 : 0);
        binding.scvWidgetDietExerciseSort.setSelectedIndex(AppPreferences.isWidgetDietExerciseAsc() ? 0 : 1);

        // 刷新底部栏显示
        refreshBottomBar();
    }

    /**
     * Stores ascending for index 0, then asks both the diet and exercise widgets to refresh. No
     * InputSettingSuccess is sent here.
     */
    public final void onWidgetDietExerciseSortChanged(int selectedIndex) {
        AppPreferences.setWidgetDietExerciseAsc(selectedIndex == 0);
        // 刷新饮食和运动小组件
        DietWidget.requestWidgetRefresh(SettingActivity.this);
        ExerciseWidget.refreshWidgetsAsync(SettingActivity.this);
    }


    /**
     * 获取底部 Tab 对应的图标资源（未选中状态）
     */
    private int getTabIconRes(String tabKey) {
        // Only the three middle tabs are mapped. "home" and "mine" are drawn separately by
        // refreshBottomBar, and an unknown key returns 0 so the caller skips setImageResource.
        switch (tabKey) {
            case "trend":
                return R.mipmap.ic_trend_nol;
            case "calendar":
                return R.mipmap.ic_calendar_nol;
            case "record":
                return R.mipmap.ic_note_nol;
            default:
                return 0;
        }
    }


    /**
     * Clears the preview container first, so repeated calls from loadSettings and onResume never
     * stack duplicate views. The text or icon style follows AppUtil.isTextDisplayMode(), and the
     * middle tabs come from getVisibleTabs in saved order.
     */
    public final void refreshBottomBar() {
        ViewGroup container = binding.llBottomTabPreview;
        container.removeAllViews();

        // Icons are 17dp square, truncated to whole pixels: at density 2.75, 46.75 becomes 46px.
        // The tint keeps the bar colour's RGB and forces alpha to 0x80; for example, 0xFF336699
        // becomes 0x80336699.
        int height = (int) (17 * getResources().getDisplayMetrics().density);
        // 保留底栏颜色的 RGB，透明度设为 50%
        int normalColor = (getResources().getColor(R.color.bottom_bar_color, null) & 0x00ffffff) | 0x80000000;

        // Text mode wraps the visible tabs between "home" and "mine". With three visible tabs this
        // builds five TextViews.
        if (AppUtil.isTextDisplayMode()) {// 模式1：文字
            int normalTextColor = getResources().getColor(R.color.bottom_tab_text_color);

            List<String> displayTabs = new ArrayList<>();
            displayTabs.add("home");
            displayTabs.addAll(getVisibleTabs());
            displayTabs.add("mine");

            for (int i = 0; i < displayTabs.size(); i++) {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only the last label has no end margin. With five labels at density 3, the first
                // four get a 15px gap.
                if (i < displayTabs.size() - 1) {// 除了最后一个元素外，其它都设置右边 Margin 5dp
                    params.setMarginEnd((int) (getResources().getDisplayMetrics().density * 5));
                }
                tv.setLayoutParams(params);

                // A tab with no title resource, where getTitleResForTab returns 0, is still added
                // as an empty label.
                int titleRes = AppUtil.getTitleResForTab(displayTabs.get(i));
                if (titleRes != 0) {
                    tv.setText(titleRes);
                }

                tv.setTextColor(normalTextColor);
                tv.setTextSize(10);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setSingleLine(true);
                container.addView(tv);
            }
        } else {// 模式2：图标
            // Icon mode draws home, the visible middle tabs, then mine, each tinted with
            // normalColor via SRC_IN so the drawable's shape keeps the translucent bar colour.
            ImageView homeIcon = new ImageView(this);
            LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(height, height);
            homeParams.setMarginEnd((int) (getResources().getDisplayMetrics().density * 5));
            homeIcon.setLayoutParams(homeParams);
            homeIcon.setImageResource(R.mipmap.ic_home_nol);
            if (null != homeIcon.getDrawable()) {
                homeIcon.getDrawable().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
            }
            container.addView(homeIcon);

            // Tabs other than "record" reuse the homeParams instance: the same size and the 5dp
            // end margin as the home icon.
            for (String tab : getVisibleTabs()) {
                ImageView icon = new ImageView(this);

                if ("record".equals(tab)) {
                    LinearLayout.LayoutParams recordParams = new LinearLayout.LayoutParams(height, height);
                    recordParams.setMarginEnd((int) (getResources().getDisplayMetrics().density * 5));
                    // "record" gets its own params with a half-dp top offset. At density 1.5 this
                    // is 0.75, which truncates to 0px, so the offset only appears on denser
                    // screens.
                    recordParams.topMargin = (int) (getResources().getDisplayMetrics().density * 0.5f);
                    icon.setLayoutParams(recordParams);
                } else {
                    icon.setLayoutParams(homeParams);
                }

                // An unknown tab key yields 0, so its ImageView is added empty but still takes a
                // height-by-height slot.
                int resId = getTabIconRes(tab);
                if (resId != 0) {
                    icon.setImageResource(resId);
                    if (null != icon.getDrawable()) {
                        icon.getDrawable().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
                    }
                }
                container.addView(icon);
            }

            // The last icon gets no end margin, matching the text mode rule.
            ImageView mineIcon = new ImageView(this);
            LinearLayout.LayoutParams mineParams = new LinearLayout.LayoutParams(height, height);
            mineIcon.setLayoutParams(mineParams);
            mineIcon.setImageResource(R.mipmap.ic_mine_nol);
            if (null != mineIcon.getDrawable()) {
                mineIcon.getDrawable().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
            }
            container.addView(mineIcon);
        }
    }

    /**
     * 获取可见的 Tab 列表（按保存的顺序和可见性过滤后的结果）
     */
    public final List<String> getVisibleTabs() {
        // Starts from DefaultTabOrder.ORDER with all three middle tabs visible, then overlays the
        // saved JSON config. The result lists the tabs in the chosen order, keeping those whose
        // visibility is Boolean.TRUE.
        String tabConfig = AppPreferences.getMainTabConfig();
        List<String> order = new ArrayList<>();
        for (String tab : DefaultTabOrder.ORDER) {
            order.add(tab);
        }

        Map<String, Boolean> visible = new HashMap<>();
        visible.put("trend", true);
        visible.put("calendar", true);
        visible.put("record", true);

        // A null or empty config keeps the defaults. Any exception during parsing or reading is
        // swallowed, leaving whatever order and visibility had been set before it was thrown.
        if (null != tabConfig && !tabConfig.isEmpty()) {
            try {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> config = new Gson().fromJson(tabConfig, type);

                // A saved order replaces the default only when it has exactly three entries. For
                // example, a two-element list is ignored and the default order is used.
                if (config.get("order") instanceof List) {
                    List<String> savedOrder = (List<String>) config.get("order");
                    if (savedOrder != null && savedOrder.size() == 3) {
                        order = new ArrayList<>(savedOrder);
                    }
                }

                // Only the three known keys are copied over the defaults; any other key in the
                // saved map is ignored, and a missing key keeps its default of true.
                if (config.get("visible") instanceof Map) {
                    Map<String, Boolean> savedVisible = (Map<String, Boolean>) config.get("visible");
                    if (savedVisible != null) {
                        if (savedVisible.containsKey("trend"))
                            visible.put("trend", savedVisible.get("trend"));
                        if (savedVisible.containsKey("calendar"))
                            visible.put("calendar", savedVisible.get("calendar"));
                        if (savedVisible.containsKey("record"))
                            visible.put("record", savedVisible.get("record"));
                    }
                }
            } catch (Exception e) {
                // 解析失败，使用默认值
            }
        }

        // 过滤出可见的 Tab
        List<String> result = new ArrayList<>();
        // Boolean.TRUE.equals treats a null value, or any value that is not Boolean.TRUE, as
        // hidden. For example, {"trend":false} with the default order yields only calendar and
        // record.
        for (String tab : order) {
            if (Boolean.TRUE.equals(visible.get(tab))) {
                result.add(tab);
            }
        }
        return result;
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * When turning the setting on, the preference is written before performHapticFeedback, so the
     * user feels the new setting at once. Turning it off gives no feedback.
     */
    public void onHapticFeedbackClick(View view) {
        if (!binding.svHapticFeedback.isSelected()) {
            binding.svHapticFeedback.select();
            AppPreferences.setHapticFeedbackEnabled(true);
            view.performHapticFeedback(3, 1);
        } else {
            binding.svHapticFeedback.deselect();
            AppPreferences.setHapticFeedbackEnabled(false);
        }
    }

    /**
     * The switch's selected state means "close recommendations". This toggle writes the preference
     * but sends no InputSettingSuccess.
     */
    public void onAdRecommendClick(View view) {
        if (binding.svAdRecommend.isSelected()) {
            binding.svAdRecommend.deselect();
            AppPreferences.setCloseAdRecommend(false);
        } else {
            binding.svAdRecommend.select();
            AppPreferences.setCloseAdRecommend(true);
        }
    }

    /**
     * Flips the AI switch and its preference, then sends InputSettingSuccess whichever way it
     * went.
     */
    public void onAiFeatureClick(View view) {
        if (!binding.svAiFeature.isSelected()) {
            binding.svAiFeature.select();
            AppPreferences.setShowAiFeature(true);
        } else {
            binding.svAiFeature.deselect();
            AppPreferences.setShowAiFeature(false);
        }
        vn0.c().l(new com.kproduce.weight.model.event.InputSettingSuccess());
    }

    public void onHomeAiCameraFabClick(View view) {
        // The new state is computed once and used both for the view and for the stored value, so
        // the two cannot disagree.
        boolean turnOn = !binding.svHomeAiCameraFab.isSelected();
        if (turnOn) {
            binding.svHomeAiCameraFab.select();
        } else {
            binding.svHomeAiCameraFab.deselect();
        }
        AppPreferences.setShowHomeAiCameraFab(turnOn);
        vn0.c().l(new com.kproduce.weight.model.event.InputSettingSuccess());
    }

    /**
     * Same pattern as the other switches: the view's current selected state decides the direction,
     * the view is flipped, the preference is written, and InputSettingSuccess follows.
     */
    public void onNotUploadNoticeClick(View view) {
        if (binding.svNotUploadNotice.isSelected()) {
            binding.svNotUploadNotice.deselect();
            AppPreferences.setOpenUploadNotice(false);
        } else {
            binding.svNotUploadNotice.select();
            AppPreferences.setOpenUploadNotice(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onNoteCharCountClick(View view) {
        if (binding.svNoteCharCount.isSelected()) {
            binding.svNoteCharCount.deselect();
            AppPreferences.setShowNoteCharCount(false);
        } else {
            binding.svNoteCharCount.select();
            AppPreferences.setShowNoteCharCount(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * The array order must match getRemarkShowTypeLabel's cases 0 to 3, because the stored value
     * is the dialog row index. Choosing a row stores it, refreshes the label, notifies through
     * vn0.c().l, and dismisses the dialog.
     */
    public void onExpandRemarkClick(View view) {
        String[] alphabet = new String[]{remarkDefaultText, remarkTwoLineText, remarkExpandText, remarkCollapseText};
        int selectedIndex = AppPreferences.getRemarkShowType();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(alphabet, selectedIndex, (dialog, which) -> {
            AppPreferences.setRemarkShowType(which);
            binding.tvRemarkShowType.setText(getRemarkShowTypeLabel());
            vn0.c().l(new InputSettingSuccess());
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Rows 0 to 2 are descending, ascending and daily ascending, the same order
     * getWeightListSortLabel switches on.
     */
    public void onWeightListSortClick(View view) {
        String[] items = new String[]{
                getString(R.string.setting_weight_list_sort_desc),
                getString(R.string.setting_weight_list_sort_asc),
                getString(R.string.setting_weight_list_sort_daily_asc)
        };
        int selectedIndex = AppPreferences.getWeightListSortMode();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
            AppPreferences.setWeightListSortMode(which);
            binding.tvWeightListSort.setText(getWeightListSortLabel());
            vn0.c().l(new InputSettingSuccess());
            dialog.dismiss();
        });
        builder.create().show();
    }

    public void onTrendShowAllDateClick(View view) {
        if (binding.svTrendShowAllDate.isSelected()) {
            binding.svTrendShowAllDate.deselect();
            AppPreferences.setShowTrendAllDate(false);
        } else {
            binding.svTrendShowAllDate.select();
            AppPreferences.setShowTrendAllDate(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Rows follow the first, last, low, high order used by getTrendValueModeLabel, so for example
     * picking row 2 stores 2 and the label shows trendLowText.
     */
    public void onTrendValueModeClick(View view) {
        String[] alphabet = new String[]{firstText, lastText, trendLowText, trendHighText};
        int selectedIndex = AppPreferences.getTrendValueMode();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(alphabet, selectedIndex, (dialog, which) -> {
            AppPreferences.setTrendValueMode(which);
            binding.tvTrendValueMode.setText(getTrendValueModeLabel());
            vn0.c().l(new InputSettingSuccess());
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Row indexes 0 to 3 match getTrendDefaultDisplayLabel. This dialog updates the preference and
     * label but sends no InputSettingSuccess.
     */
    public void onTrendDefaultDisplayClick(View view) {
        String[] items = new String[]{
                getString(R.string.trend_filter_default),
                getString(R.string.trend_filter_one_month),
                getString(R.string.trend_filter_three_month),
                getString(R.string.trend_filter_all)
        };
        int selectedIndex = AppPreferences.getTrendDefaultDisplay();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
            AppPreferences.setTrendDefaultDisplay(which);
            binding.tvTrendDefaultDisplay.setText(getTrendDefaultDisplayLabel());
            dialog.dismiss();
        });
        builder.create().show();
    }

    public void onTrendShowFirstArc(View view) {
        if (binding.svTrendShowArc.isSelected()) {
            binding.svTrendShowArc.deselect();
            AppPreferences.setShowTrendArc(false);
        } else {
            binding.svTrendShowArc.select();
            AppPreferences.setShowTrendArc(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Besides InputSettingSuccess, this toggle also sends WidgetIntentHelper's refresh broadcast,
     * so home-screen widgets pick up the number setting.
     */
    public void onTrendShowNumClick(View view) {
        if (binding.svTrendShowNum.isSelected()) {
            binding.svTrendShowNum.deselect();
            AppPreferences.setShowTrendNum(false);

        } else {
            binding.svTrendShowNum.select();
            AppPreferences.setShowTrendNum(true);
        }
        vn0.c().l(new InputSettingSuccess());

        WidgetIntentHelper.sendRefreshBroadcast(this);
    }

    /**
     * Uses the same four labels and order as the trend value mode, but stores its choice in the
     * calendar preferences.
     */
    public void onCalendarValueModeClick(View view) {
        String[] alphabet = new String[]{firstText, lastText, trendLowText, trendHighText};
        int selectedIndex = AppPreferences.getCalendarValueMode();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(alphabet, selectedIndex, (dialog, which) -> {
            AppPreferences.setCalendarValueMode(which);
            // Keeps the older boolean in step with the index: row 0 (first) stores true, and rows
            // 1 to 3 store false.
            AppPreferences.setShowCalendarFirst(which == 0);
            binding.tvCalendarValueMode.setText(getCalendarValueModeLabel());
            vn0.c().l(new InputSettingSuccess());
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Shares the flip-then-store pattern; vn0.c().l receives an InputSettingSuccess after either
     * direction.
     */
    public void onCalendarShowNumClick(View view) {
        if (binding.svCalendarShowNum.isSelected()) {
            binding.svCalendarShowNum.deselect();
            AppPreferences.setShowCalendarNum(false);
        } else {
            binding.svCalendarShowNum.select();
            AppPreferences.setShowCalendarNum(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onCalendarShowTrendClick(View view) {
        if (binding.svCalendarShowTrend.isSelected()) {
            binding.svCalendarShowTrend.deselect();
            AppPreferences.setShowCalendarTrend(false);
        } else {
            binding.svCalendarShowTrend.select();
            AppPreferences.setShowCalendarTrend(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * The switch named for rain writes the show-rain preference: selected means shown.
     */
    public void onCancelRainClick(View view) {
        if (binding.svUseRain.isSelected()) {
            binding.svUseRain.deselect();
            AppPreferences.setShowRain(false);
        } else {
            binding.svUseRain.select();
            AppPreferences.setShowRain(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Writes the calendar image flag; onRecordCalendarShowImageClick keeps a separate flag for the
     * record calendar.
     */
    public void onCalendarShowImageClick(View view) {
        if (binding.svCalendarShowImage.isSelected()) {
            binding.svCalendarShowImage.deselect();
            AppPreferences.setShowCalendarImage(false);
        } else {
            binding.svCalendarShowImage.select();
            AppPreferences.setShowCalendarImage(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onCalendarShowOtherRecordsClick(View view) {
        if (binding.svCalendarShowOtherRecords.isSelected()) {
            binding.svCalendarShowOtherRecords.deselect();
            AppPreferences.setShowCalendarOtherRecords(false);
        } else {
            binding.svCalendarShowOtherRecords.select();
            AppPreferences.setShowCalendarOtherRecords(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onCalendarShowTimelineDotClick(View view) {
        if (binding.svCalendarShowTimelineDot.isSelected()) {
            binding.svCalendarShowTimelineDot.deselect();
            AppPreferences.setShowCalendarTimelineDot(false);
        } else {
            binding.svCalendarShowTimelineDot.select();
            AppPreferences.setShowCalendarTimelineDot(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onCalendarShowAdjacentMonthClick(View view) {
        if (binding.svCalendarShowAdjacentMonth.isSelected()) {
            binding.svCalendarShowAdjacentMonth.deselect();
            AppPreferences.setShowCalendarAdjacentMonth(false);
        } else {
            binding.svCalendarShowAdjacentMonth.select();
            AppPreferences.setShowCalendarAdjacentMonth(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onListShowImageClick(View view) {
        if (binding.svListShowImage.isSelected()) {
            binding.svListShowImage.deselect();
            AppPreferences.setShowListImage(false);
        } else {
            binding.svListShowImage.select();
            AppPreferences.setShowListImage(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onListWeekDayClick(View view) {
        if (binding.svListShowWeekday.isSelected()) {
            binding.svListShowWeekday.deselect();
            AppPreferences.setShowListWeekday(false);
        } else {
            binding.svListShowWeekday.select();
            AppPreferences.setShowListWeekday(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Selected means timeline entries start expanded in the calendar view.
     */
    public void onTimelineExpandContentClick(View view) {
        if (binding.svTimelineExpandContent.isSelected()) {
            binding.svTimelineExpandContent.deselect();
            AppPreferences.setCalendarTimelineExpandContent(false);
        } else {
            binding.svTimelineExpandContent.select();
            AppPreferences.setCalendarTimelineExpandContent(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onCalendarShowDailyChangeClick(View view) {
        if (binding.svCalendarShowDailyChange.isSelected()) {
            binding.svCalendarShowDailyChange.deselect();
            AppPreferences.setShowCalendarDailyChange(false);
        } else {
            binding.svCalendarShowDailyChange.select();
            AppPreferences.setShowCalendarDailyChange(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * The dialog lists the longer *_desc strings, while the row shows the short forms from
     * getEarlyLateModeLabel. Both use index 0 for off, 1 for auto and 2 for align.
     */
    public void onEarlyLateModeClick(View view) {
        String[] modes = new String[]{
                getResources().getString(R.string.calendar_early_late_off_desc),
                getResources().getString(R.string.calendar_early_late_auto_desc),
                getResources().getString(R.string.calendar_early_late_align_desc)
        };
        int selectedIndex = AppPreferences.getCalendarEarlyLateMode();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(modes, selectedIndex, (dialog, which) -> {
            AppPreferences.setCalendarEarlyLateMode(which);
            binding.tvEarlyLateMode.setText(getEarlyLateModeLabel());
            vn0.c().l(new InputSettingSuccess());
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Any stored value outside 0 to 3, for example 7, falls back to the "last" label rather than
     * failing.
     */
    public String getTrendValueModeLabel() {
        switch (AppPreferences.getTrendValueMode()) {
            case 0:
                return firstText;
            case 1:
                return lastText;
            case 2:
                return trendLowText;
            case 3:
                return trendHighText;
            default:
                return lastText;
        }
    }

    /**
     * Same mapping and fallback as getTrendValueModeLabel, applied to the calendar preference.
     */
    public String getCalendarValueModeLabel() {
        switch (AppPreferences.getCalendarValueMode()) {
            case 0:
                return firstText;
            case 1:
                return lastText;
            case 2:
                return trendLowText;
            case 3:
                return trendHighText;
            default:
                return lastText;
        }
    }

    /**
     * Only 1 and 2 have their own labels; 0 and any unexpected value show "off".
     */
    public String getEarlyLateModeLabel() {
        switch (AppPreferences.getCalendarEarlyLateMode()) {
            case 1:
                return getResources().getString(R.string.calendar_early_late_auto);
            case 2:
                return getResources().getString(R.string.calendar_early_late_align);
            default:
                return getResources().getString(R.string.calendar_early_late_off);
        }
    }

    /**
     * Values 0 and anything unknown both show the default filter label.
     */
    public String getTrendDefaultDisplayLabel() {
        switch (AppPreferences.getTrendDefaultDisplay()) {
            case 1:
                return getString(R.string.trend_filter_one_month);
            case 2:
                return getString(R.string.trend_filter_three_month);
            case 3:
                return getString(R.string.trend_filter_all);
            case 0:
            default:
                return getString(R.string.trend_filter_default);
        }
    }


    /**
     * Unknown values show the default remark label, like index 0.
     */
    public String getRemarkShowTypeLabel() {
        switch (AppPreferences.getRemarkShowType()) {
            case 1:
                return remarkTwoLineText;
            case 2:
                return remarkExpandText;
            case 3:
                return remarkCollapseText;
            case 0:
            default:
                return remarkDefaultText;
        }
    }

    /**
     * Unknown values fall back to descending, the same as index 0.
     */
    public String getWeightListSortLabel() {
        switch (AppPreferences.getWeightListSortMode()) {
            case 1:
                return getString(R.string.setting_weight_list_sort_asc);
            case 2:
                return getString(R.string.setting_weight_list_sort_daily_asc);
            case 0:
            default:
                return getString(R.string.setting_weight_list_sort_desc);
        }
    }

    /**
     * Controls images on the record calendar, independent of the main calendar's image setting.
     */
    public void onRecordCalendarShowImageClick(View view) {
        if (binding.svRecordCalendarShowImage.isSelected()) {
            binding.svRecordCalendarShowImage.deselect();
            AppPreferences.setShowRecordCalendarImage(false);
        } else {
            binding.svRecordCalendarShowImage.select();
            AppPreferences.setShowRecordCalendarImage(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onRecordCalendarShowOtherContentClick(View view) {
        if (binding.svRecordCalendarShowOtherContent.isSelected()) {
            binding.svRecordCalendarShowOtherContent.deselect();
            AppPreferences.setShowRecordCalendarOtherContent(false);
        } else {
            binding.svRecordCalendarShowOtherContent.select();
            AppPreferences.setShowRecordCalendarOtherContent(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Selected means the record calendar shows a monthly average; the flag is sent like the other
     * record-calendar toggles.
     */
    public void onRecordCalendarShowMonthlyAverageClick(View view) {
        if (binding.svRecordCalendarShowMonthlyAverage.isSelected()) {
            binding.svRecordCalendarShowMonthlyAverage.deselect();
            AppPreferences.setShowRecordCalendarMonthlyAverage(false);
        } else {
            binding.svRecordCalendarShowMonthlyAverage.select();
            AppPreferences.setShowRecordCalendarMonthlyAverage(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Writes whether diet content appears in the calendar; the event lets other screens reread it.
     */
    public void onDietShowContentClick(View view) {
        if (binding.svDietShowContent.isSelected()) {
            binding.svDietShowContent.deselect();
            AppPreferences.setShowDietContentInCalendar(false);
        } else {
            binding.svDietShowContent.select();
            AppPreferences.setShowDietContentInCalendar(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    /**
     * Same pattern for the indulge marker in the calendar.
     */
    public void onDietShowIndulgeClick(View view) {
        if (binding.svDietShowIndulge.isSelected()) {
            binding.svDietShowIndulge.deselect();
            AppPreferences.setShowDietIndulgeInCalendar(false);
        } else {
            binding.svDietShowIndulge.select();
            AppPreferences.setShowDietIndulgeInCalendar(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 更新语言显示
            binding.tvLanguageValue.setText(getLanguageLabel(ContextUtil.getLanguageCode()));
            // 跳转到MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing task, this activity included,
            // so every screen is recreated under the new language or font scale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 跳转到MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 日界时间设置改变，刷新显示
            updateDayCutoffText();
        }
    }

    /**
     * A stored hour of 0 or less hides the badge and shows "24:00". A positive hour such as 4
     * shows the badge and "4:00", without a leading zero.
     */
    public final void updateDayCutoffText() {
        int hour = AppPreferences.getDayCutoffOffsetHour();
        if (hour <= 0) {
            binding.tvDayCutoffBadge.setVisibility(View.GONE);
            binding.tvDayCutoffValue.setText("24:00");
        } else {
            binding.tvDayCutoffBadge.setVisibility(View.VISIBLE);
            binding.tvDayCutoffValue.setText(hour + ":00");
        }
    }

    /**
     * Values 0 to 4 run from small to extra large. Anything else, such as -1, shows "follow
     * system".
     */
    public final String getFontScaleLabel() {
        switch (AppPreferences.getAppFontScale()) {
            case 0:
                return getString(R.string.font_scale_small);
            case 1:
                return getString(R.string.font_scale_medium);
            case 2:
                return getString(R.string.font_scale_standard);
            case 3:
                return getString(R.string.font_scale_large);
            case 4:
                return getString(R.string.font_scale_extra_large);
            default:
                return getString(R.string.font_scale_follow_system);
        }
    }

    /**
     * 获取语言显示文本
     */
    public final String getLanguageLabel(String languageCode) {
        // A null or empty code means no app-level choice is stored, so the label follows the
        // device's current configuration locale.
        if (languageCode == null || languageCode.isEmpty()) {
            // 获取系统语言
            Locale systemLocale = getResources().getConfiguration().locale;
            return getLanguageLabelForLocale(systemLocale);
        }

        // Matches whole codes, so "zh_TW" must be exact. An unrecognised code such as "fr" shows
        // the simplified Chinese label.
        switch (languageCode) {
            case "zh":
                return getString(R.string.language_zh);
            case "zh_TW":
                return getString(R.string.language_zh_tw);
            case "en":
                return getString(R.string.language_en);
            case "ja":
                return getString(R.string.language_ja);
            case "ko":
                return getString(R.string.language_ko);
            default:
                return getString(R.string.language_zh); // 默认简体中文
        }
    }

    /**
     * 根据Locale获取语言显示文本
     */
    public final String getLanguageLabelForLocale(Locale locale) {
        // A null locale falls back to simplified Chinese, the same default as unknown languages.
        if (locale == null) {
            return getString(R.string.language_zh);
        }

        String language = locale.getLanguage();
        String country = locale.getCountry();

        // This check runs before the switch because "zh" alone maps to simplified Chinese. For
        // example, zh-TW gets the traditional label, while zh-HK falls through to simplified.
        if ("zh".equals(language) && "TW".equals(country)) {
            return getString(R.string.language_zh_tw);
        }

        switch (language) {
            case "zh":
                return getString(R.string.language_zh);
            case "ja":
                return getString(R.string.language_ja);
            case "ko":
                return getString(R.string.language_ko);
            case "en":
                return getString(R.string.language_en);
            default:
                return getString(R.string.language_zh); // 默认简体中文
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the preview after returning from BottomTabSettingActivity, whose changes would
        // otherwise not appear. On first start this follows the build already done in
        // loadSettings.
        super.onResume();
        // 当从其他Activity返回时，刷新底部栏显示
        refreshBottomBar();
    }

    /**
     * 根据 Intent 中的 section 参数，滚动到对应设置区块
     */
    public final void scrollToSectionIfNeeded() {
        // The caller may pass the "section" extra; only "trend" and "calendar" scroll. A missing
        // or other value leaves the page at the top.
        String section = getIntent().getStringExtra("section");
        if (section == null) return;
        View target;
        if ("trend".equals(section)) {
            target = binding.dividerTrend;
        } else if ("calendar".equals(section)) {
            target = binding.dividerCalendar;
        } else {
            return;
        }
        // Posted to the scroll view rather than run now, so it executes after the current layout
        // pass, when target.getTop() holds the divider's real position.
        binding.svScroll.post(() -> binding.svScroll.scrollTo(0, target.getTop()));
    }
}
