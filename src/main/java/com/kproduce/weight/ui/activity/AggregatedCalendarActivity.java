/*
 * Runs one calendar screen that switches between six record types (drink, diet, exercise,
 * defecate, sleep, steps) and a period view. It builds a row of chips from the user's record-type
 * order and profile. The selected day lives in a single Calendar that is changed in place and
 * shared with the record and period calendar controllers, which read it and the per-date maps
 * through the callback getters. In record modes, loadRecords reads every row of the current type
 * on an io thread, groups the non-deleted rows by their slash-formatted date, and then refreshes
 * the calendar and the day list. Adds, edits and soft deletes also write on an io thread and post
 * a success event, which this activity receives to trigger that reload. refreshTabs must run
 * before refreshModeViews because it can reset viewMode to a visible mode.
 */
package com.kproduce.weight.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.SleepRecordAdapter;
import com.kproduce.weight.adapter.record.DefecateRecordAdapter;
import com.kproduce.weight.adapter.record.DietRecordAdapter;
import com.kproduce.weight.adapter.record.DrinkRecordAdapter;
import com.kproduce.weight.adapter.record.ExerciseRecordAdapter;
import com.kproduce.weight.adapter.record.StepRecordAdapter;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.databinding.ActivityAggregatedCalendarBinding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.event.InputDefecateSuccess;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputSleepSuccess;
import com.kproduce.weight.model.event.InputStepsSuccess;
import com.kproduce.weight.model.event.PeriodDailySuccess;
import com.kproduce.weight.model.event.PeriodSettingEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.TodayStepsReader;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;
import com.kproduce.weight.widget.dialog.SelectYearMonthDialog;
import com.kproduce.weight.widget.period.PeriodMonthPanel;
import com.kproduce.weight.widget.period.PeriodPanelPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.DensityUtils;
import unnamed.Disposable;
import unnamed.DrinkTypes;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.KeyListProvider;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.PeriodCalculator;
import unnamed.ProfileStore;
import unnamed.RecordCalendarController;
import unnamed.RecordInputDialog;
import unnamed.RecordSync;
import unnamed.RecordTypeUtil;
import unnamed.SingleObserver;
import unnamed.SleepEditDialog;
import unnamed.StatsCalculator;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ThemeColors;
import unnamed.ToastUtil;
import unnamed.UserSettings;

/**
 * 统一日历页面
 * 将各类记录和生理时期功能整合到一个日历页面中
 * 通过顶部标签切换来控制显示逻辑
 */
public class AggregatedCalendarActivity extends BaseActivity<ActivityAggregatedCalendarBinding> implements PeriodPanelPresenter.PeriodDataProvider, PeriodMonthPanel.Callback, RecordCalendarController.Callback2 {

    /**
     * Mode ids are compared against viewMode everywhere. getRecordType hands them to the calendar
     * controller, and computeMaxDate passes them to RecordTypeUtil, so changing a value changes
     * what those receive.
     */
    private static final int MODE_DRINK = 2;
    private static final int MODE_DIET = 1;
    private static final int MODE_EXERCISE = 3;
    private static final int MODE_PERIOD = 4;
    private static final int MODE_DEFECATE = 8;
    private static final int MODE_SLEEP = 10;
    private static final int MODE_STEPS = 11;

    /**
     * Current mode. onCreate replaces it with the first visible type, and refreshTabs forces it
     * onto a visible chip, so it is not always MODE_DRINK.
     */
    private int viewMode = MODE_DRINK;

    /**
     * Selected day shared with both calendar panels. It is never reassigned, only changed through
     * set or setTimeInMillis, so references held by the controllers stay current.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Panel that acts on the selected day in period mode. It gets its data through this activity
     * as its PeriodDataProvider.
     */
    private PeriodPanelPresenter periodTodayPanel;
    private PeriodMonthPanel periodMonthPanel;
    /**
     * The three period maps are replaced with new objects on each load rather than cleared, so a
     * caller must go through the getters again to see fresh data.
     */
    private Map<String, Period> periodRecords = new HashMap<>();
    private Map<String, Period> predictedPeriods = new HashMap<>();
    private Map<String, PeriodDaily> periodDailyByDate = new HashMap<>();

    /**
     * All six adapters share one RecyclerView. updateRecyclerAdapter swaps which one is attached
     * according to viewMode.
     */
    private DrinkRecordAdapter drinkAdapter;
    private DietRecordAdapter dietAdapter;
    private ExerciseRecordAdapter exerciseAdapter;
    private DefecateRecordAdapter defecateAdapter;
    private SleepRecordAdapter sleepAdapter;
    private StepRecordAdapter stepAdapter;
    /**
     * Controller for the record-mode month grid. It reads the selected date, the mode and the
     * record maps back through the Callback2 getters.
     */
    private RecordCalendarController calendarPanel;
    /**
     * Record maps keyed by the same slash date string that CalendarUtils.formatSlashDate produces.
     * They are final and cleared and refilled in place, so references handed out by the getters
     * remain valid.
     */
    private final Map<String, List<Drink>> drinkRecordsByDate = new HashMap<>();
    private final Map<String, List<Diet>> dietRecordsByDate = new HashMap<>();
    private final Map<String, List<Exercise>> exerciseRecordsByDate = new HashMap<>();
    private final Map<String, List<Defecate>> defecateRecordsByDate = new HashMap<>();
    private final Map<String, List<Sleep>> sleepRecordsByDate = new HashMap<>();
    private final Map<String, List<StepRecord>> stepRecordsByDate = new HashMap<>();
    /**
     * Together with reloadPending, this merges overlapping loadRecords calls: while a query is in
     * flight, further calls only set reloadPending, and finishLoadingRecords runs one more load
     * afterwards.
     */
    private boolean loadingRecords = false;
    private boolean reloadPending = false;
    /**
     * Month already queried for step totals, encoded as year*12+month. Integer.MIN_VALUE means
     * none, so the first call in steps mode always queries.
     */
    private int lastLoadedMonth = Integer.MIN_VALUE;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_aggregated_calendar;
    }

    /**
     * Setup order matters: the panels and adapters must exist before refreshModeViews touches
     * them, and the tabs must fix viewMode before the mode views and data load read it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load starts, so success events posted by this screen's own writes
        // come back here and trigger reloads.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Picks the first recognised key in the user's order. refreshTabs later corrects it again
        // if that key has no chip.
        viewMode = initialModeFor(getVisibleModes());
        binding.ivBackToday.setImageResource(ContextUtil.isEnglish(this) ? R.mipmap.ic_calendar_back_today_en : R.mipmap.ic_calendar_back_today);
        periodTodayPanel = new PeriodPanelPresenter(binding.periodActionPanel, this);
        periodMonthPanel = new PeriodMonthPanel(binding.periodCalendarBody, this);
        // Both month grids start expanded. Only one of them is made visible later, by
        // refreshModeViews.
        periodMonthPanel.setExpanded(true);
        calendarPanel = new RecordCalendarController(binding.recordCalendarBody, this);
        calendarPanel.setExpanded(true);
        // 初始化RecyclerView
        setupRecyclerViews();
        setupListeners();
        // refreshTabs runs first because it may change viewMode. The calls after it all branch on
        // that value.
        refreshTabs();
        updateDateHeader();
        adjustTopMargin();
        refreshModeViews();
        refreshSummary();
        // Has an effect only in steps mode with step permission. Other modes return at once.
        loadMonthStats(calendar);
    }

    /**
     * Press listeners on the editable adapters all lead to showRecordActions, which offers edit or
     * delete for the pressed record.
     */
    private void setupRecyclerViews() {
        binding.rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        
        drinkAdapter = new DrinkRecordAdapter(this);
        drinkAdapter.setOnDrinkPressListener(this::showRecordActions);
        
        dietAdapter = new DietRecordAdapter(this);
        dietAdapter.setOnDietPressListener(this::showRecordActions);
        
        exerciseAdapter = new ExerciseRecordAdapter(this);
        exerciseAdapter.setOnExercisePressListener(this::showRecordActions);

        defecateAdapter = new DefecateRecordAdapter(this);
        defecateAdapter.setOnDefecatePressListener(this::showRecordActions);

        sleepAdapter = new SleepRecordAdapter(this);
        // Sleep rows open the same edit/delete menu on both tap and long press.
        sleepAdapter.setOnItemClickListener(new SleepRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Sleep record) {
                showRecordActions(record);
            }

            @Override
            public void onItemLongClick(Sleep record) {
                showRecordActions(record);
            }
        });

        // No press listener is set, so step rows cannot be edited or deleted from this screen.
        stepAdapter = new StepRecordAdapter();
    }

    private void setupListeners() {
        binding.ivClose.setOnClickListener(v -> finish());
        // The extra tells SettingActivity which settings section to show.
        binding.ivAppSetting.setOnClickListener(v -> {
            android.content.Intent intent = new android.content.Intent(this, SettingActivity.class);
            intent.putExtra("section", "calendar");
            startActivity(intent);
        });
        binding.llDateSelector.setOnClickListener(v -> {
            HapticUtil.light(v);
            showYearMonthPicker();
        });
        binding.ivBackToday.setOnClickListener(v -> {
            HapticUtil.light(v);
            goToToday();
        });
        binding.fabAdd.setOnClickListener(v -> addRecord());
        // Tapping the period legend opens the glossary screen.
        binding.periodLegendBar.legendContainer.setOnClickListener(v ->
                startActivity(new android.content.Intent(this, PeriodGlossaryActivity.class)));
    }

    /**
     * 显示年月选择器
     */
    private void showYearMonthPicker() {
        // The dialog opens on the selected day. The upper bound comes from computeMaxDate, so it
        // changes with the mode.
        Calendar currentDate = this.calendar != null ? this.calendar : Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // A fixed earliest selectable day, set in code.
        minDate.set(2000, 0, 1);

        SelectYearMonthDialog dialog = new SelectYearMonthDialog(this, currentDate, minDate, computeMaxDate());
        dialog.setOnConfirmListener(this::onDatePicked);
        dialog.show();
    }

    /**
     * Handles the year-month dialog result.
     */
    private void onDatePicked(Calendar picked) {
        // Only year, month and day are copied, so the selected Calendar keeps its current time of
        // day.
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        updateDateHeader();
        // Despite its name, refreshPeriodPanel refreshes whichever calendar the current mode
        // shows. This is also why record modes get their day list updated here.
        refreshPeriodPanel();
    }

    private boolean isPeriodMode() {
        return viewMode == MODE_PERIOD;
    }

    /**
     * Full rebuild after a mode switch: tabs (which may fix viewMode), then visibility and
     * adapters, then data for the new mode, then step totals.
     */
    private void refreshAll() {
        refreshTabs();
        refreshModeViews();
        refreshSummary();
        loadMonthStats(calendar);
    }

    /**
     * Period mode loads period results and daily entries. Every other mode reloads only the
     * records of the current type.
     */
    private void refreshSummary() {
        if (isPeriodMode()) {
            loadPeriodData();
        } else {
            loadRecords();
        }
    }

    /**
     * Applies visibility, legends, header-bar behaviour and list adapter for viewMode, then
     * redraws whichever calendar is shown. It reads the maps as they are, so data loaded later
     * refreshes the screen again through the load callbacks.
     */
    private void refreshModeViews() {
        boolean showPeriod = isPeriodMode();
        binding.recordCalendarBody.getRoot().setVisibility(showPeriod ? View.GONE : View.VISIBLE);
        binding.periodCalendarBody.getRoot().setVisibility(showPeriod ? View.VISIBLE : View.GONE);
        binding.llRecordDivider.setVisibility(showPeriod ? View.GONE : View.VISIBLE);
        binding.periodLegendBar.getRoot().setVisibility(showPeriod ? View.VISIBLE : View.GONE);

        // Drink and steps share one legend bar. Steps mode fills it with the step target and the
        // steps colour, and drink mode with the water target and the drink colour.
        boolean showEmptyTip = !showPeriod && (viewMode == MODE_DRINK || viewMode == MODE_STEPS);
        binding.drinkLegendBar.getRoot().setVisibility(showEmptyTip ? View.VISIBLE : View.GONE);
        if (showEmptyTip) {
            boolean stepsTip = (viewMode == MODE_STEPS);
            int target = stepsTip ? AppPreferences.getStepsTarget() : AppPreferences.getDrinkTarget();
            binding.drinkLegendBar.tvDrinkLegendTarget.setText(stepsTip ? buildStepsTargetLabel(target) : buildWaterTargetLabel(target));
            // 步数模式使用步数颜色，否则使用饮水颜色
            ColorStateList tipTint = ThemeColors.createStateList(
                    getResources().getColor(stepsTip ? R.color.steps_color : R.color.drink_color));
            binding.drinkLegendBar.viewDrinkLegendTargetDot.setBackgroundTintList(tipTint);
            binding.drinkLegendBar.viewDrinkLegendLowDot.setBackgroundTintList(tipTint);
        }

        // The diet legend appears only in diet mode with a positive calorie target. A target of 0
        // leaves the monthly average bar to updateSummary.
        int dietTarget = AppPreferences.getDietTarget();
        final boolean showDietTarget = !showPeriod && viewMode == MODE_DIET
                && dietTarget > 0;
        binding.dietLegendBar.getRoot().setVisibility(showDietTarget ? View.VISIBLE : View.GONE);
        if (showDietTarget) {
            binding.dietLegendBar.tvDietLegendTarget.setText(buildKcalTargetLabel(dietTarget));
        }

        int exerciseTarget = AppPreferences.getExerciseTarget();
        final boolean showExerciseTarget = !showPeriod && viewMode == MODE_EXERCISE
                && exerciseTarget > 0;
        binding.exerciseLegendBar.getRoot().setVisibility(showExerciseTarget ? View.VISIBLE : View.GONE);
        if (showExerciseTarget) {
            binding.exerciseLegendBar.tvExerciseLegendTarget.setText(buildExerciseMinuteLabel(exerciseTarget));
            // Target type 1 switches the exercise legend to the duration drawable.
            // buildExerciseLabel uses the same test to choose minutes instead of kcal.
            boolean isDurationMode = AppPreferences.getExerciseTargetType() == 1;
            binding.exerciseLegendBar.viewExerciseTargetReached.setBackgroundResource(isDurationMode ? R.drawable.shape_circle_exercise_duration_target : R.drawable.shape_circle_exercise_target);
        }

        // This runs after the plain target labels are set, so when a daily average is available it
        // overwrites them with the shorter label-plus-average form.
        updateSummary();
        final boolean showSleepTarget = !showPeriod && viewMode == MODE_SLEEP;
        // The toggle header bar above the record calendar is shown only for diet and exercise. The
        // white divider is shown in its place for other modes.
        boolean showDietOrExercise = (!showPeriod && viewMode == MODE_DIET) || (!showPeriod && viewMode == MODE_EXERCISE);
        binding.sleepLegendBar.getRoot().setVisibility(showSleepTarget ? View.VISIBLE : View.GONE);
        if (showSleepTarget) {
            binding.sleepLegendBar.tvAverage.setText(buildSleepAverageLabel());
        }

        binding.recordCalendarBody.headerBar.setVisibility(showDietOrExercise ? View.VISIBLE : View.GONE);
        binding.viewRecordDividerWhite.setVisibility(showDietOrExercise ? View.GONE : View.VISIBLE);
        
        if (!showPeriod && viewMode == MODE_DIET) {
            // The click listener is reassigned on every call. Diet refreshes the calendar with
            // refresh() after flipping its switch, and exercise uses refreshAfterChange(); other
            // modes keep the old listener but the bar is hidden.
            binding.recordCalendarBody.headerBar.setOnClickListener(v -> {
                AppPreferences.setDietCalendarSwitchOn(!AppPreferences.isDietCalendarSwitchOn());
                calendarPanel.refresh();
            });
        } else if (!showPeriod && viewMode == MODE_EXERCISE) {
            binding.recordCalendarBody.headerBar.setOnClickListener(v -> {
                AppPreferences.setExerciseCalendarSwitchOn(!AppPreferences.isExerciseCalendarSwitchOn());
                calendarPanel.refreshAfterChange();
            });
        }

        binding.llRecordBottom.setVisibility(showPeriod ? View.GONE : View.VISIBLE);
        binding.periodActionPanel.getRoot().setVisibility(showPeriod ? View.VISIBLE : View.GONE);
        // Expands the app bar without animation so that each mode switch starts from the top of
        // the screen.
        if (binding.appBarLayout != null) {
            binding.appBarLayout.setExpanded(true, false);
        }

        if (showPeriod) {
            // Period mode has no add action. The FAB is hidden here, and in record modes
            // updateRecyclerAdapter decides its visibility instead.
            binding.fabAdd.setVisibility(View.GONE);
            periodMonthPanel.selectDate(calendar);
            periodMonthPanel.refreshPages();
            if (periodTodayPanel != null) {
                periodTodayPanel.refreshPanel();
            }
        } else {
            // The adapter is attached before the controller is reset and pointed at the selected
            // day, so updateDayList fills the list that is actually on screen.
            updateRecyclerAdapter();
            calendarPanel.reset();
            calendarPanel.setSelectedDate(calendar);
            calendarPanel.refreshAdapters();
            updateDayList();
        }
    }

    /**
     * Attaches the current mode's adapter and tints the add button with that mode's colour.
     * Unknown modes, and steps, hide the button.
     */
    private void updateRecyclerAdapter() {
        if (viewMode == MODE_DRINK) {
            binding.rvRecordList.setAdapter(drinkAdapter);
            binding.fabAdd.setBackgroundTintList(ThemeColors.createStateList(getResources().getColor(R.color.drink_color)));
            binding.fabAdd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_DIET) {
            binding.rvRecordList.setAdapter(dietAdapter);
            binding.fabAdd.setBackgroundTintList(ThemeColors.createStateList(getResources().getColor(R.color.diet_color)));
            binding.fabAdd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_EXERCISE) {
            binding.rvRecordList.setAdapter(exerciseAdapter);
            binding.fabAdd.setBackgroundTintList(ThemeColors.createStateList(getResources().getColor(R.color.exercise_color)));
            binding.fabAdd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_DEFECATE) {
            binding.rvRecordList.setAdapter(defecateAdapter);
            binding.fabAdd.setBackgroundTintList(ThemeColors.createStateList(getResources().getColor(R.color.defecate_color)));
            binding.fabAdd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_SLEEP) {
            binding.rvRecordList.setAdapter(sleepAdapter);
            binding.fabAdd.setBackgroundTintList(ThemeColors.createStateList(getResources().getColor(R.color.sleep_color)));
            binding.fabAdd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_STEPS) {
            binding.rvRecordList.setAdapter(stepAdapter);
            binding.fabAdd.setVisibility(View.GONE); // 步数是只读视图，不支持添加/编辑
        } else {
            // 其他情况隐藏添加按钮
            binding.fabAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Decides where the daily average appears. With a positive target it goes into the diet or
     * exercise legend next to the target. With no target it goes into the separate monthly-average
     * bar. Other modes hide that bar.
     */
    private void updateSummary() {
        boolean showDietSummary = !isPeriodMode() && viewMode == MODE_DIET;
        boolean showExerciseSummary = !isPeriodMode() && viewMode == MODE_EXERCISE;
        // The target is the diet target in diet mode and the exercise target in exercise mode, and
        // 0 otherwise. A target of 0 or less counts as "no target" below.
        final int target = showDietSummary
                ? AppPreferences.getDietTarget()
                : showExerciseSummary
                ? AppPreferences.getExerciseTarget()
                : 0;
        // The average is computed only when the user enabled daily averages. Otherwise averageText
        // stays empty and no average is shown anywhere.
        boolean hasAverage = AppPreferences.isShowDailyAverage();
        String averageText = "";
        if (hasAverage && calendar != null) {
            if (showExerciseSummary) {
                // Exercise averages can have both a kcal part and a minute part.
                // buildRecordSummary returns an empty string when both are 0.
                averageText = buildRecordSummary(StatsCalculator.summarizeExercise(exerciseRecordsByDate, calendar));
            } else if (showDietSummary) {
                int dietAverage = StatsCalculator.averageDietPerDay(dietRecordsByDate, calendar);
                // A diet average of 0 or less leaves averageText empty, so no average label is
                // shown.
                if (dietAverage > 0) {
                    averageText = dietAverage + getString(R.string.diet_kcal_unit);
                }
            }
        }
        // The separate bar needs three things: diet or exercise mode, no positive target, and some
        // average text. For example, diet mode with target 0 and an average of 1800 shows "1800"
        // plus the kcal unit in this bar.
        boolean showSummary = (showDietSummary || showExerciseSummary) 
                && target <= 0 && !averageText.isEmpty();
        binding.recordMonthlyAverageBar.getRoot().setVisibility(showSummary ? View.VISIBLE : View.GONE);

        // With a target, the legend shows the short "target" label, a separator and the average,
        // or just the full target label when there is no average.
        if (showDietSummary && target > 0) {
            boolean showAverage = hasAverage && !averageText.isEmpty();
            binding.dietLegendBar.tvDietLegendTarget.setText(buildKcalLabel(target, showAverage));
            binding.dietLegendBar.viewDietLegendSeparator.setVisibility(showAverage ? View.VISIBLE : View.GONE);
            binding.dietLegendBar.tvDietLegendAverage.setVisibility(showAverage ? View.VISIBLE : View.GONE);
            if (showAverage) {
                binding.dietLegendBar.tvDietLegendAverage.setText(buildDailyAverageLabel(averageText));
            }
        } else if (showExerciseSummary && target > 0) {
            boolean showAverage = hasAverage && !averageText.isEmpty();
            binding.exerciseLegendBar.tvExerciseLegendTarget.setText(buildExerciseLabel(target, showAverage));
            binding.exerciseLegendBar.viewExerciseLegendSeparator.setVisibility(showAverage ? View.VISIBLE : View.GONE);
            binding.exerciseLegendBar.tvExerciseLegendAverage.setVisibility(showAverage ? View.VISIBLE : View.GONE);
            if (showAverage) {
                binding.exerciseLegendBar.tvExerciseLegendAverage.setText(buildDailyAverageLabel(averageText));
            }
        }

        // The summary text is set only when the bar is visible, so a hidden bar may keep stale
        // text.
        if (!showSummary) {
            return;
        }

        binding.recordMonthlyAverageBar.tvSummary.setText(buildDailyAverageLabel(averageText));
    }

    /**
     * Turns the visible keys into chip rows of {mode, label string id, colour id}, in the user's
     * order. Unknown keys are skipped.
     */
    private List<int[]> getSortedModes() {
        List<String> visibleModes = getVisibleModes();
        List<int[]> modeItems = new ArrayList<>();
        for (String key : visibleModes) {
            switch (key) {
                case "period":
                    modeItems.add(new int[]{MODE_PERIOD, R.string.period, R.color.period_color});
                    break;
                case "diet":
                    modeItems.add(new int[]{MODE_DIET, R.string.diet, R.color.diet_color});
                    break;
                case "drink":
                    modeItems.add(new int[]{MODE_DRINK, R.string.drink_water, R.color.drink_color});
                    break;
                case "sleep":
                    modeItems.add(new int[]{MODE_SLEEP, R.string.sleep_title, R.color.sleep_color});
                    break;
                case "steps":
                    modeItems.add(new int[]{MODE_STEPS, R.string.steps_title, R.color.steps_color});
                    break;
                case "defecate":
                    modeItems.add(new int[]{MODE_DEFECATE, R.string.defecate, R.color.defecate_color});
                    break;
                case "exercise":
                    modeItems.add(new int[]{MODE_EXERCISE, R.string.exercise, R.color.exercise_color});
                    break;
            }
        }
        // If no key is recognised, a single drink chip is shown, so the list is never empty and
        // refreshTabs can safely read index 0.
        if (modeItems.isEmpty()) {
            modeItems.add(new int[]{MODE_DRINK, R.string.drink_water, R.color.drink_color});
        }
        return modeItems;
    }

    /**
     * Keys in the user's record-type order as resolved for the stored sex.
     */
    private List<String> getVisibleModes() {
        // Copies the keys into a new list so the removal below only touches this copy.
        List<String> keys = new ArrayList<>(KeyListProvider.resolve(AppPreferences.getRecordTypeOrder(), UserSettings.getSex()).keys);
        // Only the main profile gets the steps chip.
        if (!ProfileStore.isMainProfile()) {
            // 非主档案时隐藏步数项
            keys.remove("steps");
        }
        return keys;
    }

    /**
     * Maps the first recognised key to its mode. If no key matches, the result is MODE_DRINK, the
     * same fallback getSortedModes uses.
     */
    private int initialModeFor(List<String> modeKeys) {
        for (String key : modeKeys) {
            switch (key) {
                case "period": return MODE_PERIOD;
                case "diet": return MODE_DIET;
                case "drink": return MODE_DRINK;
                case "sleep": return MODE_SLEEP;
                case "steps": return MODE_STEPS;
                case "defecate": return MODE_DEFECATE;
                case "exercise": return MODE_EXERCISE;
            }
        }
        return MODE_DRINK;
    }

    /**
     * Rebuilds the chip row from scratch on every call, which is why a settings change can reorder
     * or hide chips without restarting the screen.
     */
    @SuppressLint("DefaultLocale")
    private void refreshTabs() {
        binding.llChipRow.removeAllViews();
        List<int[]> modeItems = getSortedModes();

        // 确保 viewMode 在可见标签中
        boolean found = false;
        for (int[] item : modeItems) {
            if (item[0] == viewMode) { found = true; break; }
        }
        // If the current mode has no chip, for example steps on a non-main profile, the first
        // chip's mode is selected instead.
        if (!found) {
            viewMode = modeItems.get(0)[0];
        }

        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < modeItems.size(); i++) {
            int[] item = modeItems.get(i);
            int mode = item[0];
            int labelRes = item[1];
            int colorRes = item[2];
            int color = ContextCompat.getColor(this, colorRes);
            View tabView = createTabView(mode, getString(labelRes), color);
            // Every chip after the first gets an 8dp left gap. The first keeps the default params
            // that addView supplies.
            if (i > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) (8 * density);
                tabView.setLayoutParams(lp);
            }
            binding.llChipRow.addView(tabView);
        }
    }

    /**
     * Builds one chip by hand: a rounded rectangle with a dot and bold 12sp text. A selected chip
     * is filled with its colour and uses white dot and text; an unselected chip is white with a
     * grey outline and a coloured dot.
     */
    private View createTabView(int tabMode, String title, int color) {
        int radius = 15;
        boolean selected = tabMode == viewMode;
        float density = getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        layout.setPadding((int) (14 * density), (int) (4 * density), (int) (14 * density), (int) (4 * density));

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius((float) radius * density);
        bg.setColor(selected ? color : Color.WHITE);
        // The stroke is half a dp but at least 1px. At density 1.5, 0.75 truncates to 0 and
        // becomes 1; at density 4 it is 2px.
        bg.setStroke(Math.max(1, (int) (0.5f * density)), selected ? color : ContextCompat.getColor(this, R.color.item_line_color));
        layout.setBackground(bg);

        View dot = new View(this);
        int dotSize = (int) (8 * density);
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(selected ? Color.WHITE : color);
        dot.setBackground(dotDrawable);
        layout.addView(dot, new LinearLayout.LayoutParams(dotSize, dotSize));

        TextView text = new TextView(this);
        text.setText(title);
        text.setTextSize(12);
        text.setTypeface(null, android.graphics.Typeface.BOLD);
        text.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(this, R.color.text_black_color));
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = (int) (6 * density);
        layout.addView(text, textLp);

        // Each chip captures its own mode, so a tap on the chip that is already selected is
        // ignored by selectMode.
        layout.setOnClickListener(v -> selectMode(tabMode, v));
        return layout;
    }

    /**
     * Switches mode, clamps the selected day to the new mode's upper bound, updates the header,
     * and then rebuilds everything.
     */
    private void selectMode(int mode, View anchor) {
        if (viewMode == mode) return;
        viewMode = mode;
        clampCalendarToMax();
        updateDateHeader();
        // Posted rather than run inline, because refreshAll removes every chip, including the
        // anchor whose click handler is running.
        anchor.post(this::refreshAll);
    }

    /**
     * Latest selectable moment for the current mode. Period mode allows 12 months ahead, up to the
     * last day of that month. Range modes use RecordTypeUtil's bound unchanged. Other modes end at
     * today 23:59:59.
     */
    private Calendar computeMaxDate() {
        Calendar maxDate = Calendar.getInstance();
        if (viewMode == MODE_PERIOD) {
            // After moving 12 months ahead, the day is set to that month's real length, for
            // example 28 or 31, so the whole month is selectable.
            maxDate.add(Calendar.MONTH, 12);
            maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (RecordTypeUtil.isRangeMode(viewMode)) {
            // Returns early, so the 23:59:59 adjustment below does not apply to the range bound.
            return RecordTypeUtil.getRangeMax();
        }
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        return maxDate;
    }

    /**
     * Called on mode switch. A date allowed in period mode, such as a future month, is pulled back
     * when switching to a mode with an earlier bound.
     */
    private void clampCalendarToMax() {
        Calendar maxDate = computeMaxDate();
        if (RecordTypeUtil.isAfter(this.calendar, maxDate)) {
            // Reached only when the selection lies after maxDate, so this moves the selection to
            // the bound itself.
            this.calendar.setTimeInMillis(RecordTypeUtil.minOf(this.calendar, maxDate).getTimeInMillis());
        }
    }
    /**
     * 获取选中的日历日期
     */
    @Override
    public Calendar getSelectedCalendar() {
        // Returns the field itself, not a copy. The controllers see every in-place change, and any
        // change they make to it moves this screen's selection as well.
        return calendar;
    }

    /**
     * 获取当前记录类型
     */
    @Override
    public int getRecordType() {
        // Returns one of the MODE_ constants, which the controller uses to pick which record map
        // to draw.
        return viewMode;
    }

    /**
     * 获取 Activity 引用
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 获取生理时期数据
     */
    @Override
    public Map<String, Period> getPeriodsByDate() {
        // Returns the map currently held. loadPeriodData swaps in a new one, so the panels must
        // call this again after a refresh.
        return periodRecords;
    }

    /**
     * 获取预测的生理时期数据
     */
    @Override
    public Map<String, Period> getPredictedPeriods() {
        return predictedPeriods;
    }

    /**
     * 获取当日详情 Map
     */
    @Override
    public Map<String, PeriodDaily> getPeriodDailyMap() {
        return periodDailyByDate;
    }

    @Override
    public Map<String, List<Drink>> getDrinkRecords() {
        // Record getters hand out the live maps that loadRecords refills. Only the current mode's
        // map is fresh, because each load fills one type.
        return drinkRecordsByDate;
    }

    @Override
    public Map<String, List<Diet>> getDietRecords() {
        return dietRecordsByDate;
    }

    @Override
    public Map<String, List<Exercise>> getExerciseRecords() {
        return exerciseRecordsByDate;
    }

    @Override
    public Map<String, List<Defecate>> getDefecateRecords() {
        return defecateRecordsByDate;
    }

    @Override
    public Map<String, List<Sleep>> getSleepRecords() {
        return sleepRecordsByDate;
    }

    @Override
    public Map<String, List<StepRecord>> getStepRecords() {
        return stepRecordsByDate;
    }

    /**
     * 刷新生理时期数据
     */
    @Override
    public void refreshData() {
        // Called by the period panels after they change period data. It reloads both the period
        // results and the daily entries.
        loadPeriodData();
    }

    /**
     * Pushes the empty-state block and the period future tip down so they sit halfway through the
     * space left below 458dp of header and 100dp of log area.
     */
    private void adjustTopMargin() {
        int screenHeight = DensityUtils.getScreenHeight(this);
        int headerHeight = DensityUtils.dpToPx(this, 458);
        int logHeight = DensityUtils.dpToPx(this, 100);
        int remainingHeight = screenHeight - headerHeight - logHeight;
        // For example, with a 2400px screen where the two dp amounts convert to 1374px and 300px,
        // the margin is (2400-1374-300)/2 = 363px. Negative space is clamped to 0.
        int topMargin = remainingHeight / 2;
        if (topMargin < 0) topMargin = 0;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llEmptyContainer.getLayoutParams();
        params.topMargin = topMargin;
        binding.llEmptyContainer.setLayoutParams(params);

        // The period tip gets the same margin so both modes place their empty message at the same
        // height.
        LinearLayout.LayoutParams periodParams = (LinearLayout.LayoutParams) binding.periodActionPanel.futureTipView.getLayoutParams();
        periodParams.topMargin = topMargin;
        binding.periodActionPanel.futureTipView.setLayoutParams(periodParams);
    }

    /**
     * Moves the selection to the current moment, time of day included, and redraws only the
     * calendar of the current mode.
     */
    private void goToToday() {
        Calendar now = Calendar.getInstance();
        calendar.setTimeInMillis(now.getTimeInMillis());
        updateDateHeader();
        if (isPeriodMode()) {
            refreshPeriodPanel();
        } else {
            calendarPanel.setSelectedDate(calendar);
            calendarPanel.refreshAdapters();
            updateDayList();
        }
    }

    private void updateDateHeader() {
        // Calendar months are 0-based, so 1 is added before asking for the month name; for
        // example, index 0 becomes 1.
        int monthNumber = calendar.get(Calendar.MONTH) + 1;
        binding.tvMonth.setText(CalendarUtils.getMonthName(monthNumber));
        binding.tvDay.setText(CalendarUtils.getWeekdayName(calendar));
        binding.tvYear.setText(getString(R.string.calendar_year, calendar.get(Calendar.YEAR)));
    }

    /**
     * Callback from either calendar when the user taps a day. The parameter shadows the field, so
     * only its time value is copied in.
     */
    @Override
    public void onDateChanged(Calendar calendar) {
        this.calendar.setTimeInMillis(calendar.getTimeInMillis());
        updateDateHeader();
        if (isPeriodMode()) {
            if (periodTodayPanel != null) {
                periodTodayPanel.refreshPanel();
            }
        } else {
            updateDayList();
            // Step totals are queried per month, so switching to a day in another month may start
            // a new query. loadMonthStats ignores repeats within the same month.
            loadMonthStats(calendar);
        }
    }

    /**
     * Fills the shared list with the selected day's records for the current mode. When that day
     * has none, the no-data view replaces the list and the adapter is left as it was.
     */
    private void updateDayList() {
        // The summary is refreshed first because it reads the maps that a load has just replaced.
        updateSummary();
        if (isPeriodMode()) {
            return;
        }
        // This key must match how records store their date. Records created here set date through
        // the same formatSlashDate call.
        String dateKey = CalendarUtils.formatSlashDate(calendar.getTimeInMillis());
        if (viewMode == MODE_DRINK) {
            List<Drink> drinks = drinkRecordsByDate.get(dateKey);
            setEmptyViewVisible(drinks == null || drinks.isEmpty());
            if (drinks != null && !drinks.isEmpty()) {
                drinkAdapter.setDatas(drinks);
                scheduleScrollToTop();
            }
        } else if (viewMode == MODE_DIET) {
            List<Diet> diets = dietRecordsByDate.get(dateKey);
            setEmptyViewVisible(diets == null || diets.isEmpty());
            if (diets != null && !diets.isEmpty()) {
                // Diet and exercise are sorted on a copy by createTime, ascending or descending
                // according to the user's preference, so the map's own list order is not changed.
                List<Diet> sorted = new ArrayList<>(diets);
                boolean ascending = AppPreferences.isRecordSortAscending();
                Collections.sort(sorted, (a, b) -> ascending
                        ? Long.compare(a.createTime, b.createTime)
                        : Long.compare(b.createTime, a.createTime));
                dietAdapter.setDiets(sorted);
                scheduleScrollToTop();
            }
        } else if (viewMode == MODE_EXERCISE) {
            List<Exercise> exercises = exerciseRecordsByDate.get(dateKey);
            setEmptyViewVisible(exercises == null || exercises.isEmpty());
            if (exercises != null && !exercises.isEmpty()) {
                List<Exercise> sorted = new ArrayList<>(exercises);
                boolean ascending = AppPreferences.isRecordSortAscending();
                Collections.sort(sorted, (a, b) -> ascending
                        ? Long.compare(a.createTime, b.createTime)
                        : Long.compare(b.createTime, a.createTime));
                exerciseAdapter.setExercises(sorted);
                scheduleScrollToTop();
            }
        } else if (viewMode == MODE_DEFECATE) {
            List<Defecate> defecates = defecateRecordsByDate.get(dateKey);
            setEmptyViewVisible(defecates == null || defecates.isEmpty());
            if (defecates != null && !defecates.isEmpty()) {
                defecateAdapter.setDatas(defecates);
                scheduleScrollToTop();
            }
        } else if (viewMode == MODE_SLEEP) {
            List<Sleep> sleeps = sleepRecordsByDate.get(dateKey);
            setEmptyViewVisible(sleeps == null || sleeps.isEmpty());
            if (sleeps != null && !sleeps.isEmpty()) {
                // Sleeps are sorted newest start first, directly in the cached list, so the map's
                // list keeps this order afterwards.
                Collections.sort(sleeps, (a, b) -> Long.compare(b.startTime, a.startTime));
                sleepAdapter.setRecords(sleeps);
                scheduleScrollToTop();
            }
        } else if (viewMode == MODE_STEPS) {
            // Each date holds at most one step record, as loadRecords builds it.
            List<StepRecord> stepRecords = stepRecordsByDate.get(dateKey);
            setEmptyViewVisible(stepRecords == null || stepRecords.isEmpty());
            if (stepRecords != null && !stepRecords.isEmpty()) {
                stepAdapter.setRecords(stepRecords);
                scheduleScrollToTop();
            }
        }
    }

    /**
     * RecyclerView 绘制完成后再滚回顶部
     */
    private void scheduleScrollToTop() {
        // Posted so the scroll runs after the new data has been laid out. Scrolling in the same
        // frame could act on the old item positions.
        binding.rvRecordList.post(this::scrollListToTop);
    }

    private void scrollListToTop() {
        // Scrolling is skipped if no layout manager is attached.
        if (binding.rvRecordList.getLayoutManager() != null) {
            binding.rvRecordList.scrollToPosition(0);
        }
    }

    /**
     * 设置空视图可见性
     */
    private void setEmptyViewVisible(boolean isEmpty) {
        // The no-data view and the list are always shown exclusively.
        binding.svNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvRecordList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes, dropping seconds. For example,
     * 5,400,000 gives 1 hour 30 minutes; 3,600,000 gives the hour part only; 59,999 gives "0" plus
     * the minute unit.
     */
    private String formatDuration(long ms) {
        long hours = ms / (1000 * 60 * 60);
        long minutes = (ms % (1000 * 60 * 60)) / (1000 * 60);
        String h = getString(R.string.sleep_unit_hour);
        String m = getString(R.string.sleep_unit_minute);
        // Under one minute, including 0 and negative input, yields "0" with the minute unit rather
        // than an empty string.
        if (hours <= 0 && minutes <= 0) return "0" + m;
        if (hours <= 0) return minutes + m;
        if (minutes == 0) return hours + h;
        return hours + h + minutes + m;
    }

    /**
     * Builds "label value" with the label in 60% black and the value in bold black. The other
     * label builders in this class use the same scheme.
     */
    private CharSequence buildLabelSpan(String label, String value) {
        String content = label + " " + value;
        // The value starts after the single space; for a 3-character label it spans from index 4
        // to the end.
        int valueStart = label.length() + 1;
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)), 0, label.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)), valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Sleep legend text: the average nightly duration over every loaded sleep date, formatted by
     * formatDuration.
     */
    private CharSequence buildSleepAverageLabel() {
        String duration = formatDuration(computeAverageSleepDuration());
        return buildSleepAverageLabelText(duration);
    }

    private CharSequence buildSleepAverageLabelText(String value) {
        return buildLabelSpan(getString(R.string.sleep_daily_average_label), value);
    }

    private CharSequence buildDailyAverageLabel(String value) {
        return buildLabelSpan(getString(R.string.record_calendar_daily_average_label), value);
    }

    /**
     * Sums durations per date and averages over dates whose sum is positive. For example, dates
     * totalling 8h and 6h plus an empty date give (8h+6h)/2 = 7h. It covers all loaded sleeps, not
     * just the visible month.
     */
    private long computeAverageSleepDuration() {
        long total = 0;
        int count = 0;
        for (List<Sleep> list : sleepRecordsByDate.values()) {
            if (list == null || list.isEmpty()) continue;
            long nightDuration = 0;
            for (Sleep sleep : list) {
                nightDuration += sleep.getDurationMs();
            }
            // Dates whose durations add up to 0 are left out of the count, so they do not pull the
            // average down.
            if (nightDuration > 0) {
                total += nightDuration;
                count++;
            }
        }
        // Returns 0 when there are no usable dates, which avoids dividing by zero; formatDuration
        // then shows "0" minutes.
        return count == 0 ? 0 : total / count;
    }

    /**
     * Starts adding a record on the selected day at the current clock time. Drink and defecate use
     * dialogs, diet and exercise open their input screens, and sleep first checks for an existing
     * night record.
     */
    private void addRecord() {
        if (isPeriodMode()) return;
        // targetCalendar is the selected Calendar itself, so the time fields set below stay on the
        // selection. Only the time of day changes, so the date key is unaffected.
        Calendar targetCalendar = calendar != null ? calendar : Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        targetCalendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        targetCalendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        targetCalendar.set(Calendar.SECOND, now.get(Calendar.SECOND));
        targetCalendar.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        long createTime = targetCalendar.getTimeInMillis();

        if (viewMode == MODE_DRINK) {
            DrinkValueDialog dialog = new DrinkValueDialog(this, 0, null, Long.valueOf(createTime));
            // The dialog may return its own time. addDrinkRecord falls back to the captured
            // createTime when that is null.
            dialog.setOnDrinkRecordListener(((value, dialogCreateTime, beverageKey) ->
                    addDrinkRecord(createTime, value, dialogCreateTime, beverageKey)));
            dialog.show();
        } else if (viewMode == MODE_DIET) {
            // Diet and exercise are prefilled with time and date key only. Their input screens do
            // the save and post the success event that reloads this screen.
            Diet diet = new Diet();
            diet.createTime = createTime;
            diet.updateTime = createTime;
            diet.date = CalendarUtils.formatSlashDate(createTime);
            android.content.Intent intent = new android.content.Intent(this, DietInputActivity.class);
            intent.putExtra("diet_data", diet);
            startActivity(intent);
        } else if (viewMode == MODE_EXERCISE) {
            Exercise exercise = new Exercise();
            exercise.createTime = createTime;
            exercise.updateTime = createTime;
            exercise.date = CalendarUtils.formatSlashDate(createTime);
            android.content.Intent intent = new android.content.Intent(this, ExerciseInputActivity.class);
            intent.putExtra("exercise_data", exercise);
            startActivity(intent);
        } else if (viewMode == MODE_DEFECATE) {
            // The defecate dialog starts with type 0, and its own time replaces createTime when it
            // is not null.
            RecordInputDialog dialog = new RecordInputDialog(this, 0, Long.valueOf(createTime),
                    (type, dialogCreateTime, remark) -> addDefecateRecord(createTime, type, dialogCreateTime, remark));
            dialog.showDialog();
        } else if (viewMode == MODE_SLEEP) {
            // Sleep has no direct dialog here. checkSleepAndSave first looks up whether the day
            // already has a record.
            checkSleepAndSave(targetCalendar, null);
        }
    }

    /**
     * Looks up the day's sleep record on an io thread and opens the edit dialog with whether one
     * was found. Editing passes the record being changed, adding passes null.
     */
    private void checkSleepAndSave(Calendar calendar, Sleep existing) {
        String date = CalendarUtils.formatSlashDate(calendar.getTimeInMillis());
        SleepDatabase.getInstance().getSleepDao().getByDate(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        record -> {
                            // Any record arriving means the day has a night record. An error is
                            // treated as having none, so the dialog still opens.
                            showSleepDialog(calendar, record != null, existing);
                        },
                        throwable -> showSleepDialog(calendar, false, existing)
                );
    }

    private void showSleepDialog(Calendar calendar, boolean hasNightRecord, Sleep editingSleep) {
        SleepEditDialog dialog = new SleepEditDialog(this, calendar, editingSleep, hasNightRecord,
                this::saveSleepAsync);
        dialog.showDialog();
    }

    /**
     * Saves a sleep from the dialog on an io thread. A positive id means update; otherwise the row
     * is inserted and the returned id is stored on the object.
     */
    private void saveSleepAsync(Sleep sleep) {
        Observable.fromCallable(() -> {
            if (sleep.id > 0) {
                SleepDatabase.getInstance().getSleepDao().update(sleep);
            } else {
                long id = SleepDatabase.getInstance().getSleepDao().insert(sleep);
                sleep.id = id;
            }
            // Runs RecordSync.restoreSleeps on the same io thread after the write, before success
            // is reported.
            RecordSync.restoreSleeps();
            return sleep;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        record -> {
                            ToastUtil.showResource(R.string.toast_record_success);
                            // Posting this event brings the update back to onSleepDataChanged,
                            // which reloads the list.
                            EventBus.getDefault().post(new InputSleepSuccess(record));
                        },
                        throwable -> ToastUtil.showResource(R.string.toast_record_fail)
                );
    }

    /**
     * 加载当月步数数据
     */
    private void loadMonthStats(Calendar cal) {
        // Step totals are read only in steps mode and only with step permission. Other modes rely
        // on loadRecords alone.
        if (viewMode != MODE_STEPS || cal == null) return;
        if (!TodayStepsReader.isPermissionGranted(this)) return;

        // Gives a single month index. December (11) of one year and January (0) of the next differ
        // by exactly 1, so month changes across a year boundary are still detected.
        int calendarMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
        // The same month is not queried twice. onMonthStatsLoaded resets this on failure so a
        // later call can retry.
        if (lastLoadedMonth == calendarMonth) return;
        lastLoadedMonth = calendarMonth;

        // Clones the calendar so that truncating to the first of the month at midnight does not
        // touch the caller's selection.
        Calendar start = (Calendar) cal.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        // end is midnight on the first of the next month, so the range covers the whole month and
        // excludes its end.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);

        long now = System.currentTimeMillis();
        // A month that starts in the future has nothing to read, so no query is made.
        // lastLoadedMonth is already set, so it is not retried for that month.
        if (start.getTimeInMillis() >= now) return;

        // The current month is read only up to now.
        long queryEnd = Math.min(end.getTimeInMillis(), now);

        TodayStepsReader.readStepsForRange(this, start.getTimeInMillis(), queryEnd,
                (success, count) -> onMonthStatsLoaded(success, count));
    }

    /**
     * 月度步数加载回调
     */
    private void onMonthStatsLoaded(boolean success, int totalSteps) {
        // A failed read clears the cached month, so the next loadMonthStats call for this month
        // queries again.
        if (!success) {
            lastLoadedMonth = Integer.MIN_VALUE;
            return;
        }
        // Reloads the stored step records only when some steps were counted and the user is still
        // in steps mode.
        if (totalSteps > 0 && viewMode == MODE_STEPS) {
            loadRecords();
        }
    }

    /**
     * Ends a load. If another load was asked for meanwhile, it runs now, and that load reads
     * whatever viewMode is current by then.
     */
    private void finishLoadingRecords() {
        loadingRecords = false;
        if (reloadPending) {
            loadRecords();
        }
    }

    /**
     * Reads all rows of the current mode's type on an io thread and rebuilds that mode's date map
     * on the main thread. Only one load runs at a time; calls made meanwhile become a single
     * follow-up load.
     */
    private void loadRecords() {
        if (loadingRecords) {
            reloadPending = true;
            return;
        }
        loadingRecords = true;
        // The pending flag is cleared when a load starts, so any number of calls during this load
        // lead to just one more load.
        reloadPending = false;
        if (viewMode == MODE_DRINK) {
            DrinkDatabase.getInstance().getDrinkDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Drink>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<Drink> drinks) {
                            // The map is rebuilt from the full table each time, so records removed
                            // or moved to another date do not linger.
                            drinkRecordsByDate.clear();
                            for (Drink drink : drinks) {
                                // Rows without a date, or soft-deleted ones (deleteFlag set to 1
                                // by the delete methods), are left out of the map and of every
                                // view built from it.
                                if (drink.date == null || drink.deleteFlag != 0) continue;
                                List<Drink> dayRecords = drinkRecordsByDate.get(drink.date);
                                if (dayRecords == null) {
                                    dayRecords = new ArrayList<>();
                                }
                                dayRecords.add(drink);
                                drinkRecordsByDate.put(drink.date, dayRecords);
                            }
                            // The calendar cells are refreshed first, then the selected day's
                            // list, from the same new map.
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                            }
                            updateDayList();
                            // Must run on success and on error, otherwise loadingRecords stays
                            // true and every later call only sets reloadPending.
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On error the old map stays and the screen is not refreshed; only the
                            // loading flag is released.
                            finishLoadingRecords();
                        }
                    });
        } else if (viewMode == MODE_DIET) {
            DietDatabase.getInstance().getDietDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Diet>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<Diet> diets) {
                            // Same grouping as drinks. The diet list is sorted later, in
                            // updateDayList, not here.
                            dietRecordsByDate.clear();
                            for (Diet diet : diets) {
                                if (diet.date == null || diet.deleteFlag != 0) continue;
                                List<Diet> dayRecords = dietRecordsByDate.get(diet.date);
                                if (dayRecords == null) {
                                    dayRecords = new ArrayList<>();
                                }
                                dayRecords.add(diet);
                                dietRecordsByDate.put(diet.date, dayRecords);
                            }
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                            }
                            updateDayList();
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishLoadingRecords();
                        }
                    });
        } else if (viewMode == MODE_EXERCISE) {
            ExerciseDatabase.getInstance().getExerciseDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Exercise>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<Exercise> exercises) {
                            exerciseRecordsByDate.clear();
                            for (Exercise exercise : exercises) {
                                if (exercise.date == null || exercise.deleteFlag != 0) continue;
                                List<Exercise> dayRecords = exerciseRecordsByDate.get(exercise.date);
                                if (dayRecords == null) {
                                    dayRecords = new ArrayList<>();
                                }
                                dayRecords.add(exercise);
                                exerciseRecordsByDate.put(exercise.date, dayRecords);
                            }
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                                // Only exercise also asks the controller to recompute its height
                                // after the data changes.
                                calendarPanel.updateHeight();
                            }
                            updateDayList();
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishLoadingRecords();
                        }
                    });
        } else if (viewMode == MODE_DEFECATE) {
            DefecateDatabase.getInstance().getDefecateDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Defecate>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<Defecate> defecates) {
                            defecateRecordsByDate.clear();
                            for (Defecate defecate : defecates) {
                                if (defecate.date == null || defecate.deleteFlag != 0) continue;
                                List<Defecate> dayRecords = defecateRecordsByDate.get(defecate.date);
                                if (dayRecords == null) {
                                    dayRecords = new ArrayList<>();
                                }
                                dayRecords.add(defecate);
                                defecateRecordsByDate.put(defecate.date, dayRecords);
                            }
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                            }
                            updateDayList();
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishLoadingRecords();
                        }
                    });
        } else if (viewMode == MODE_SLEEP) {
            SleepDatabase.getInstance().getSleepDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Sleep>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<Sleep> sleeps) {
                            sleepRecordsByDate.clear();
                            for (Sleep sleep : sleeps) {
                                if (sleep.date == null || sleep.deleteFlag != 0) continue;
                                List<Sleep> dayRecords = sleepRecordsByDate.get(sleep.date);
                                if (dayRecords == null) {
                                    dayRecords = new ArrayList<>();
                                }
                                dayRecords.add(sleep);
                                sleepRecordsByDate.put(sleep.date, dayRecords);
                            }
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                            }
                            updateDayList();
                            // The sleep average covers all loaded sleeps, so it is recomputed
                            // after every sleep load rather than when the day changes.
                            binding.sleepLegendBar.tvAverage.setText(buildSleepAverageLabel());
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishLoadingRecords();
                        }
                    });
        } else if (viewMode == MODE_STEPS) {
            StepRecordDatabase.getInstance().getStepRecordDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<StepRecord>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(List<StepRecord> stepRecords) {
                            stepRecordsByDate.clear();
                            for (StepRecord record : stepRecords) {
                                if (record.date == null || record.deleteFlag != 0) continue;
                                // Each date gets a fresh one-element list, so if several step rows
                                // share a date, the last one read replaces the others.
                                List<StepRecord> dayRecords = new ArrayList<>();
                                dayRecords.add(record);
                                stepRecordsByDate.put(record.date, dayRecords);
                            }
                            if (calendarPanel != null) {
                                calendarPanel.refreshAdapters();
                            }
                            updateDayList();
                            finishLoadingRecords();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            finishLoadingRecords();
                        }
                    });
        } else {
            // Period mode loads nothing here, so the flag is released at once and a pending reload
            // is left as it is.
            loadingRecords = false;
        }
    }

    /**
     * Inserts a new drink on an io thread, then toasts and posts InputDrinkSuccess, which makes
     * this screen reload.
     */
    private void addDrinkRecord(long createTime, int value, Long dialogCreateTime, String beverageKey) {
        // A time picked in the dialog takes priority; otherwise the drink uses the selected day at
        // the time the add began.
        Drink drink = createDrink(value, dialogCreateTime == null ? createTime : dialogCreateTime, beverageKey);
        Observable.<Drink>create(emitter -> {
            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
            emitter.onNext(drink);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drink>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Drink drinkRecord) {
                        ToastUtil.showResource(R.string.toast_record_success);
                        // The event returns through onDrinkDataChanged, which reloads the drink
                        // map while not in period mode.
                        EventBus.getDefault().post(new InputDrinkSuccess(drinkRecord));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showResource(R.string.toast_record_fail);
                    }
                });
    }

    /**
     * Builds and inserts a defecate record. The date key is derived from the final createTime so
     * the record is grouped under the day it was timed for.
     */
    private void addDefecateRecord(long createTime, int type, Long dialogCreateTime, String remark) {
        Defecate defecate = new Defecate();
        defecate.type = type;
        defecate.createTime = dialogCreateTime == null ? createTime : dialogCreateTime;
        defecate.updateTime = defecate.createTime;
        defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
        defecate.remark = remark;
        Observable.<Defecate>create(emitter -> {
            DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
            emitter.onNext(defecate);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Defecate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Defecate defecateRecord) {
                        ToastUtil.showResource(R.string.toast_record_success);
                        EventBus.getDefault().post(new InputDefecateSuccess(defecateRecord));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showResource(R.string.toast_record_fail);
                    }
                });
    }

    /**
     * The date key comes from the same createTime, so a drink timed on another day is listed under
     * that day.
     */
    private Drink createDrink(int value, long createTime, String beverageKey) {
        Drink drink = new Drink();
        drink.value = value;
        drink.beverageKey = beverageKey;
        drink.createTime = createTime;
        drink.updateTime = createTime;
        drink.date = CalendarUtils.formatSlashDate(createTime);
        return drink;
    }

    /**
     * Shows an edit/delete menu. Item 0 edits and item 1 asks for delete confirmation. A null
     * record does nothing.
     */
    private void showRecordActions(Object record) {
        if (record == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{getString(R.string.edit), getString(R.string.delete)},
                (dialog, which) -> {
                    if (which == 0) {
                        editRecord(record);
                    } else if (which == 1) {
                        showRecordActionDialog(record);
                    }
                });
        builder.show();
    }

    /**
     * Opens the editor that matches the record's runtime class. Steps are not covered, and their
     * adapter never calls here.
     */
    private void editRecord(Object record) {
        if (record instanceof Drink) {
            Drink drink = (Drink) record;
            // The dialog is prefilled with the drink's amount, time and beverage key, and its
            // result updates this same object.
            DrinkValueDialog dialog = new DrinkValueDialog(this, 0, Double.valueOf(drink.value), Long.valueOf(drink.createTime), drink.beverageKey);
            dialog.setOnDrinkRecordListener((value, createTime, beverageKey) ->
                    updateDrinkFromDialog(drink, value, createTime, beverageKey));
            dialog.show();
        } else if (record instanceof Diet) {
            Diet diet = (Diet) record;
            // Diet and exercise pass the record to their input screens, which handle saving.
            android.content.Intent intent = new android.content.Intent(this, DietInputActivity.class);
            intent.putExtra("diet_data", diet);
            startActivity(intent);
        } else if (record instanceof Exercise) {
            Exercise exercise = (Exercise) record;
            android.content.Intent intent = new android.content.Intent(this, ExerciseInputActivity.class);
            intent.putExtra("exercise_data", exercise);
            startActivity(intent);
        } else if (record instanceof Defecate) {
            Defecate defecate = (Defecate) record;
            RecordInputDialog dialog = new RecordInputDialog(this, defecate.type, Long.valueOf(defecate.createTime), defecate.remark,
                    (type, createTime, remark) -> updateDefecateFromDialog(defecate, type, createTime, remark));
            dialog.showDialog();
        } else if (record instanceof Sleep) {
            // A sleep is edited under the day it ended: the end time truncated to midnight is used
            // for the night-record lookup and the dialog.
            Sleep sleep = (Sleep) record;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sleep.endTime);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            checkSleepAndSave(cal, sleep);
        }
    }

    /**
     * A null time from the dialog keeps the drink's original createTime.
     */
    private void updateDrinkFromDialog(Drink drink, int value, Long createTime, String beverageKey) {
        updateDrinkRecord(drink, value, createTime == null ? drink.createTime : createTime, beverageKey);
    }

    private void updateDefecateFromDialog(Defecate defecate, int type, Long createTime, String remark) {
        updateDefecateRecord(defecate, type, createTime == null ? defecate.createTime : createTime, remark);
    }

    /**
     * Applies the edit on an io thread. createTime and the date key move together, so changing the
     * time can move the drink to another day. updateTime is set to the moment of the edit.
     */
    private void updateDrinkRecord(Drink drink, int value, long createTime, String beverageKey) {
        Observable.<Drink>create(emitter -> {
            drink.value = value;
            drink.createTime = createTime;
            drink.updateTime = System.currentTimeMillis();
            drink.date = CalendarUtils.formatSlashDate(drink.createTime);
            // The beverage key from the dialog goes through DrinkTypes.resolveKey before it is
            // stored.
            drink.beverageKey = DrinkTypes.resolveKey(beverageKey);
            // 已同步的记录修改后标记为待上传
            if (drink.uploadStatus == 2) {
                drink.uploadStatus = 1;
            }
            // The changed object, still carrying its id, is written back through the DAO's insert
            // method.
            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
            emitter.onNext(drink);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drink>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Drink value) {
                        ToastUtil.showResource(R.string.toast_update_success);
                        EventBus.getDefault().post(new InputDrinkSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_modify_fail);
                    }
                });
    }

    /**
     * Same update path as drinks: the type, time, date key and remark are replaced, and a record
     * with upload status 2 goes back to status 1.
     */
    private void updateDefecateRecord(Defecate defecate, int type, long createTime, String remark) {
        Observable.<Defecate>create(emitter -> {
                    defecate.type = type;
                    defecate.createTime = createTime;
                    defecate.updateTime = System.currentTimeMillis();
                    defecate.date = CalendarUtils.formatSlashDate(defecate.createTime);
                    defecate.remark = remark;
                    // 已同步的记录修改后标记为待上传
                    if (defecate.uploadStatus == 2) {
                        defecate.uploadStatus = 1;
                    }
                    DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
                    emitter.onNext(defecate);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Defecate>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Defecate value) {
                        ToastUtil.showResource(R.string.toast_update_success);
                        EventBus.getDefault().post(new InputDefecateSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_modify_fail);
                    }
                });
    }

    /**
     * Asks for confirmation before deleting. The positive button only dismisses; the negative
     * button dismisses and then deletes.
     */
    private void showRecordActionDialog(Object record) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.weight_detail_delete_confirm);
        builder.setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            deleteRecord(record);
        });
        builder.show();
    }

    /**
     * Dispatches on the record's runtime class. Any other type is ignored.
     */
    private void deleteRecord(Object record) {
        if (record instanceof Drink) {
            deleteDrinkRecord((Drink) record);
        } else if (record instanceof Diet) {
            deleteDietRecord((Diet) record);
        } else if (record instanceof Exercise) {
            deleteExerciseRecord((Exercise) record);
        } else if (record instanceof Defecate) {
            deleteDefecateRecord((Defecate) record);
        } else if (record instanceof Sleep) {
            deleteSleepRecord((Sleep) record);
        }
    }

    /**
     * Soft delete: sets deleteFlag 1, upload status 1 and a new updateTime, and writes the row
     * back. loadRecords then leaves it out.
     */
    private void deleteDrinkRecord(Drink drink) {
        Observable.<Drink>create(emitter -> {
            drink.deleteFlag = 1;
            drink.uploadStatus = 1;
            drink.updateTime = System.currentTimeMillis();
            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
            emitter.onNext(drink);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drink>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Drink value) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        // The success event triggers a reload, which drops the deleted drink from
                        // the map.
                        EventBus.getDefault().post(new InputDrinkSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }
                });
    }

    /**
     * Diet delete sets only deleteFlag and upload status before the write-back, then posts
     * InputDietSuccess.
     */
    private void deleteDietRecord(Diet diet) {
        Observable.<Diet>create(emitter -> {
            diet.deleteFlag = 1;
            diet.uploadStatus = 1;
            DietDatabase.getInstance().getDietDao().insert(diet);
            emitter.onNext(diet);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diet>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Diet value) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        EventBus.getDefault().post(new InputDietSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }
                });
    }

    /**
     * Exercise delete follows the same soft-delete path as diet and posts InputExerciseSuccess.
     */
    private void deleteExerciseRecord(Exercise exercise) {
        Observable.<Exercise>create(emitter -> {
            exercise.deleteFlag = 1;
            exercise.uploadStatus = 1;
            ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
            emitter.onNext(exercise);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Exercise>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Exercise value) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        EventBus.getDefault().post(new InputExerciseSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }
                });
    }

    /**
     * Defecate delete marks the row deleted with upload status 1 and posts InputDefecateSuccess.
     */
    private void deleteDefecateRecord(Defecate defecate) {
        Observable.<Defecate>create(emitter -> {
            defecate.deleteFlag = 1;
            defecate.uploadStatus = 1;
            DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
            emitter.onNext(defecate);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Defecate>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Defecate value) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        EventBus.getDefault().post(new InputDefecateSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }
                });
    }

    /**
     * Sleep delete sets upload status 0 rather than 1 and refreshes updateTime before writing
     * back.
     */
    private void deleteSleepRecord(Sleep sleep) {
        Observable.<Sleep>create(emitter -> {
            sleep.deleteFlag = 1;
            sleep.uploadStatus = 0;
            sleep.updateTime = System.currentTimeMillis();
            SleepDatabase.getInstance().getSleepDao().insert(sleep);
            emitter.onNext(sleep);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Sleep>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Sleep value) {
                        ToastUtil.showResource(R.string.toast_delete_success);
                        EventBus.getDefault().post(new InputSleepSuccess(value));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showResource(R.string.toast_delete_fail);
                    }
                });
    }

    /**
     * Unregisters first so that events arriving during teardown no longer reach this screen. It
     * then stops panel animations and pending controller work before the base class tears down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (periodMonthPanel != null) {
            periodMonthPanel.cancelAnimations();
        }
        if (calendarPanel != null) {
            calendarPanel.cancelPending();
        }
        super.onDestroy();
    }

    /**
     * Plain diet target label, the one without an average, used by refreshModeViews.
     */
    private CharSequence buildKcalTargetLabel(int kcal) {
        return buildKcalLabel(kcal, false);
    }

    private CharSequence buildExerciseMinuteLabel(int minutes) {
        return buildExerciseLabel(minutes, false);
    }

    /**
     * Water target label such as "<daily target> 2000ml". The unit is the literal "ml", and the
     * styling matches buildLabelSpan.
     */
    private CharSequence buildWaterTargetLabel(int ml) {
        String label = getString(R.string.daily_target_label);
        String value = ml + "ml";
        String full = label + " " + value;
        SpannableString span = new SpannableString(full);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)),
                0, label.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)),
                label.length() + 1, full.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                label.length() + 1, full.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Step target label. The unit comes from the steps_unit string instead of a literal.
     */
    private CharSequence buildStepsTargetLabel(int steps) {
        String label = getString(R.string.daily_target_label);
        String value = steps + getString(R.string.steps_unit);
        String full = label + " " + value;
        SpannableString span = new SpannableString(full);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)),
                0, label.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)),
                label.length() + 1, full.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                label.length() + 1, full.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Exercise target label. Target type 1 uses minutes as the unit, any other type uses kcal.
     */
    private CharSequence buildExerciseLabel(int value, boolean showAverage) {
    boolean isDurationMode = AppPreferences.getExerciseTargetType() == 1;
    String targetValue = value + getString(isDurationMode ? R.string.exercise_minute : R.string.diet_kcal_unit);
    // Next to an average, the short "target" label is used. Otherwise the longer label matching
    // the target type is used.
    String targetLabel = getString(showAverage ? R.string.target : (isDurationMode ? R.string.exercise_target_duration_label : R.string.exercise_calendar_target_kcal_label));
    String content = targetLabel + " " + targetValue;
    int valueStart = targetLabel.length() + 1;
    SpannableString span = new SpannableString(content);
    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)), 0, targetLabel.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)), valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
}

    private CharSequence buildKcalLabel(int value, boolean showAverage) {
        String targetValue = value + getString(R.string.diet_kcal_unit);
        // The short "target" label is used when the average sits beside it, as in updateSummary.
        String targetLabel = getString(showAverage ? R.string.target : R.string.diet_target_kcal_label);
        String content = targetLabel + " " + targetValue;
        int valueStart = targetLabel.length() + 1;
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color_trans_60)),
                0, targetLabel.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_color)),
                valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                valueStart, content.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Joins the average kcal and the average minutes with " · ", leaving out any part that is 0 or
     * less. For example, 320 and 45 give "320" plus the kcal unit, then the separator, then "45"
     * plus the minute unit.
     */
    private String buildRecordSummary(StatsCalculator.ExerciseSummary summary) {
        StringBuilder sb = new StringBuilder();
        if (summary.averageValue > 0) {
            sb.append(summary.averageValue).append(getString(R.string.diet_kcal_unit));
        }
        if (summary.averageDuration > 0) {
            if (sb.length() > 0) sb.append(" \u00b7 ");
            sb.append(summary.averageDuration).append(getString(R.string.exercise_minute));
        }
        return sb.toString();
    }

    /**
     * Starts two independent loads, daily entries and period results. Each refreshes the month
     * pages when it finishes, in whatever order they complete.
     */
    private void loadPeriodData() {
        loadPeriodDailies();
        PeriodCalculator.getInstance().load(new SingleObserver<PeriodCalculator.Result>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onSuccess(PeriodCalculator.Result result) {
                // Both period maps are replaced with the result's own objects, not copied, which
                // is why the getters must be called again.
                periodRecords = result.periodsByDate;
                predictedPeriods = result.predictedPeriods;
                if (periodMonthPanel != null) {
                    periodMonthPanel.refreshPages();
                }
                // The action panel is refreshed only in period mode, because a result can arrive
                // after the user has switched away.
                if (isPeriodMode() && periodTodayPanel != null) {
                    periodTodayPanel.refreshPanel();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the per-date daily map from the whole table on an io thread. Errors are only
     * printed and leave the old map in place.
     */
    private void loadPeriodDailies() {
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<PeriodDaily>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(List<PeriodDaily> dailies) {
                        Map<String, PeriodDaily> map = new HashMap<>();
                        for (PeriodDaily d : dailies) {
                            // Entries without a date are skipped. For duplicate dates, the last
                            // row read wins.
                            if (d.date != null) {
                                map.put(d.date, d);
                            }
                        }
                        // A new map is assigned instead of clearing the old one, so the panel sees
                        // a complete set at once.
                        periodDailyByDate = map;
                        if (periodMonthPanel != null) {
                            periodMonthPanel.refreshPages();
                        }
                    }

                    @Override
                    public void onError(Throwable e) { e.printStackTrace(); }
                });
    }

    /**
     * Redraws the current mode's calendar for the selected day: the period grid and action panel
     * in period mode, otherwise the record calendar and the day list.
     */
    private void refreshPeriodPanel() {
        if (isPeriodMode()) {
            periodMonthPanel.selectDate(calendar);
            periodMonthPanel.refreshPages();
            if (periodTodayPanel != null) {
                periodTodayPanel.refreshPanel();
            }
        } else {
            calendarPanel.setSelectedDate(calendar);
            calendarPanel.refreshAdapters();
            updateDayList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkDataChanged(InputDrinkSuccess event) {
        // Record events only reload in record modes. loadRecords fills the current mode's map, so
        // a drink event while in diet mode reloads diets.
        if (!isPeriodMode()) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDietDataChanged(InputDietSuccess event) {
        if (!isPeriodMode()) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExerciseDataChanged(InputExerciseSuccess event) {
        if (!isPeriodMode()) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefecateDataChanged(InputDefecateSuccess event) {
        if (!isPeriodMode()) loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepDataChanged(InputSleepSuccess event) {
        if (!isPeriodMode()) loadRecords();
    }

    /**
     * Settings may change chip order, visible types, weekday start, targets or averages, so tabs,
     * weekday labels, summary and data are all refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(InputSettingSuccess event) {
        // Rebuilding the tabs can switch viewMode if the current type was hidden, and the later
        // calls then use the new mode.
        refreshTabs();
        if (periodMonthPanel != null) {
            periodMonthPanel.setWeekdayLabels();
        }
        if (calendarPanel != null) {
            calendarPanel.bindWeekdayLabels();
        }
        updateSummary();
        refreshSummary();
    }

    /**
     * A saved daily entry reloads the daily map and is handed to the action panel, both only in
     * period mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPeriodDailySuccess(PeriodDailySuccess event) {
        if (isPeriodMode()) {
            loadPeriodDailies();
        }
        if (isPeriodMode() && periodTodayPanel != null) {
            periodTodayPanel.onDailySaved(event);
        }
    }

    /**
     * A change to period settings reloads the calculated periods and daily entries, but only while
     * period mode is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPeriodSettingEvent(PeriodSettingEvent event) {
        if (isPeriodMode()) {
            loadPeriodData();
        }
    }

    /**
     * New step data reloads the step map only when steps mode is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepsDataChanged(InputStepsSuccess event) {
        if (viewMode == MODE_STEPS) {
            loadRecords();
        }
    }

}
