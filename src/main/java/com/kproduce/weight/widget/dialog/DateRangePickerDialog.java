/*
 * Shows a dialog that lets the user choose a start and end day, either by hand through two
 * platform date pickers or by tapping a weight-goal phase from a list. The selection lives in
 * selectStartTime and selectEndTime, where 0 means unset, and in pickedPhaseId for the phase chip
 * that was tapped. onCreate binds the views, wires the listeners, draws the time fields, then
 * builds GoalRow entries from the saved goal config and shows them in a RecyclerView. Every pick,
 * clear or date change updates these fields, then calls refreshTime and refreshGoalSelection so
 * the fields and the check marks stay in step. Confirm passes both values to the listener and
 * closes the dialog.
 */
package com.kproduce.weight.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalConfig;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.util.WeightGoalHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ToastUtil;

/**
 * 日期范围选择对话框
 */
public class DateRangePickerDialog extends Dialog {

    /**
     * Receives the two values on confirm; either may be 0 when that side was left unset or
     * cleared.
     */
    public interface OnRangeSelectListener {
        void onConfirmClick(long startTime, long endTime);
    }

    /** 目标阶段对应的可选区间项 */
    public static final class GoalRangeItem {
        /**
         * Matched against pickedPhaseId to mark the row as selected and to look up its future end
         * text.
         */
        public final String phaseId;
        /**
         * True for phases from the active and upcoming groups and false for completed ones; the
         * adapter uses it to draw the text darker or lighter.
         */
        public final boolean ongoing;
        /**
         * True when the start date parses to a day after today; tapping such a row only shows a
         * toast and changes nothing.
         */
        public final boolean future;
        /**
         * Midnight of the start day, or null when the start is missing, unparseable, in the
         * future, or later than the end.
         */
        @Nullable
        public final Long startMillis;
        /**
         * 23:59:59.999 of the end day, or null when the end is missing, unparseable, after today,
         * or the phase is in the future.
         */
        @Nullable
        public final Long endMillis;
        /** 区间行：「起始 – 结束」 */
        public final String dateRangeText;
        /** 副标题：体重数字行 */
        public final String weightSummary;
        /** 结束日在未来时用于显示的结束日期文案 */
        @Nullable
        public final String futureEndText;

        public GoalRangeItem(String phaseId, boolean ongoing, boolean future, @Nullable Long startMillis,
                             @Nullable Long endMillis, String dateRangeText, String weightSummary,
                             @Nullable String futureEndText) {
            this.phaseId = phaseId;
            this.ongoing = ongoing;
            this.future = future;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            this.dateRangeText = dateRangeText;
            this.weightSummary = weightSummary;
            this.futureEndText = futureEndText;
        }
    }

    /**
     * May stay null, in which case confirm only closes the dialog.
     */
    private OnRangeSelectListener listener;

    private View llStartTime;
    private View llEndTime;

    private TextView tvStartLabel;
    private TextView tvEndLabel;

    private TextView tvStartTime;
    private TextView tvEndTime;

    private View flStartClear;
    private View flEndClear;

    private TextView tvCancel;
    private TextView tvConfirm;

    private LinearLayout llGoalPickSection;
    private TextView tvGoalPickTitle;
    private RecyclerView rvGoals;
    private View vGoalFade;

    /**
     * Both values are epoch millis, and 0 means unset; refreshTime and the date pickers treat any
     * value not greater than 0 as empty.
     */
    private long selectStartTime;
    private long selectEndTime;

    /** 列表行类型 */
    private static final int ROW_GOAL = 0;
    private static final int ROW_SECTION = 1;
    private static final int ROW_DIVIDER = 2;

    /**
     * 列表行：目标项、分区标题或分隔
     */
    public static final class GoalRow {
        /**
         * One of ROW_GOAL, ROW_SECTION or ROW_DIVIDER, returned directly as the RecyclerView view
         * type.
         */
        public final int rowType;
        @Nullable
        public final String title;
        public final boolean emphasized;
        @Nullable
        public final GoalRangeItem goalItem;

        public GoalRow(int rowType, @Nullable String title, boolean emphasized, @Nullable GoalRangeItem goalItem) {
            this.rowType = rowType;
            this.title = title;
            this.emphasized = emphasized;
            this.goalItem = goalItem;
        }

        public static GoalRow newSectionHeader(String title, boolean emphasized) {
            return new GoalRow(ROW_SECTION, title, emphasized, null);
        }

        public static GoalRow newDivider() {
            return new GoalRow(ROW_DIVIDER, null, false, null);
        }

        public static GoalRow newGoalRow(GoalRangeItem item) {
            return new GoalRow(ROW_GOAL, null, false, item);
        }
    }

    /**
     * Filled only by loadGoalItems and read by the adapter, the phase lookups and the end-text
     * lookup; it is empty until onCreate has loaded the goals.
     */
    private final List<GoalRow> rows = new ArrayList<>();
    private GoalAdapter goalAdapter;
    /** 已选「区间快捷片」项；手动改时间或未命中展示区间时为空 */
    @Nullable
    private String pickedPhaseId;

    /**
     * The initial range must be given before the dialog is shown, because onCreate draws the
     * fields from these values.
     */
    public DateRangePickerDialog(Activity context, long selectedStart, long selectedEnd) {
        this(context);
        this.selectStartTime = selectedStart;
        this.selectEndTime = selectedEnd;
    }

    public DateRangePickerDialog(Activity context) {
        super(context, R.style.TipsDialog);
    }

    private static final String RANGE_SEPARATOR = " – ";

    /**
     * Turns one phase into a list item: display text for the date range, a "start → target unit"
     * weight line, and the millis a tap would apply. For example, a start of yesterday and an end
     * of today give st as midnight yesterday and en as 23:59:59.999 today. A start tomorrow marks
     * the item as future and leaves both values null.
     */
    private GoalRangeItem buildItem(WeightGoalPhase p, boolean ongoing, List<Weight> allWeights) {
        String s0 = p.startDate;
        String s1 = p.endDate;
        boolean noS = TextUtils.isEmpty(s0);
        boolean noE = TextUtils.isEmpty(s1);
        String dateRange;
        if (noS && noE) {
            dateRange = getContext().getString(R.string.weight_goal_until_now);
        } else if (noS) {
            dateRange = getContext().getString(R.string.weight_goal_no_date) + RANGE_SEPARATOR + fmtYmdForDisplay(s1);
        } else if (noE) {
            dateRange = fmtYmdForDisplay(s0) + RANGE_SEPARATOR + getContext().getString(R.string.weight_goal_until_now);
        } else {
            dateRange = fmtYmdForDisplay(s0) + RANGE_SEPARATOR + fmtYmdForDisplay(s1);
        }

        // A start weight of 0 or less shows as "--" rather than a converted number.
        double s = WeightGoalHelper.getStartWeight(p, allWeights);
        java.math.BigDecimal sw = s > 0 ? AppUtil.convertWeightDefaultScale((float) s) : null;
        java.math.BigDecimal tw = AppUtil.convertWeightDefaultScale((float) p.targetWeightJin);
        String unit = AppUtil.getWeightUnitName();
        String swText = sw == null ? "--" : AppUtil.trimTrailingZeros(sw.toString());
        String twText = AppUtil.trimTrailingZeros(tw.toString());
        String main = swText + " → " + twText + " " + unit;

        // Dates are compared at day level, so a start date of today counts as not in the future.
        Calendar today = startOfToday();
        Long st = null;
        Long en = null;
        boolean isFuture = false;
        if (!noS) {
            Calendar sc = WeightGoalHelper.parseDate(s0);
            if (sc != null) {
                sc = cloneStartOfDay(sc);
                if (sc.after(today)) {
                    isFuture = true;
                } else {
                    st = sc.getTimeInMillis();
                }
            }
        }
        // The end is skipped for future phases, and it is kept only when its day is not after
        // today, so a phase that is still running gets no end millis.
        if (!isFuture && !noE) {
            Calendar ec = WeightGoalHelper.parseDate(s1);
            if (ec != null) {
                ec = cloneStartOfDay(ec);
                if (!ec.after(today)) {
                    Calendar eEnd = (Calendar) ec.clone();
                    eEnd.set(Calendar.HOUR_OF_DAY, 23);
                    eEnd.set(Calendar.MINUTE, 59);
                    eEnd.set(Calendar.SECOND, 59);
                    eEnd.set(Calendar.MILLISECOND, 999);
                    en = eEnd.getTimeInMillis();
                }
            }
        }
        // Clears both values, so a future phase cannot apply any range even if one was partly
        // computed.
        if (isFuture) {
            st = null;
            en = null;
        }
        // An inverted range keeps only the end, so a tap then sets the start to 0 and the end to
        // the phase end.
        if (st != null && en != null && st > en) {
            st = null;
        }

        @Nullable
        String future = null;
        // Reached when the end date parses but lies after today; the formatted date is kept so
        // refreshTime can show it in the end field even though selectEndTime stays 0.
        if (!isFuture && !noE && en == null) {
            Calendar ec2 = WeightGoalHelper.parseDate(s1);
            if (ec2 != null) {
                future = CalendarUtils.formatSlashDate(ec2.getTimeInMillis());
            }
        }

        return new GoalRangeItem(p.id, ongoing, isFuture, st, en, dateRange, main, future);
    }

    /**
     * Midnight of the current day in the default time zone, used as the cutoff for both the future
     * start and the past end.
     */
    private Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Works on a clone so the parsed calendar passed in is not changed.
     */
    private Calendar cloneStartOfDay(Calendar in) {
        Calendar out = (Calendar) in.clone();
        out.set(Calendar.HOUR_OF_DAY, 0);
        out.set(Calendar.MINUTE, 0);
        out.set(Calendar.SECOND, 0);
        out.set(Calendar.MILLISECOND, 0);
        return out;
    }

    /** rows 中已显示「未来」日期的区间结束文案 */
    @Nullable
    private String lookupPickedFutureEndDisplay() {
        // Returns the future end text of the first row whose phase id matches the current pick, or
        // null when nothing is picked or no row matches.
        String pid = resolveSelectedPhaseId();
        if (pid == null) {
            return null;
        }
        for (GoalRow row : rows) {
            if (row.goalItem != null && pid.equals(row.goalItem.phaseId)) {
                return row.goalItem.futureEndText;
            }
        }
        return null;
    }

    /**
     * Draws the time fields before the goal rows exist, so no future end text can appear yet;
     * loadGoalItems redraws them afterwards.
     */
    private void init() {
        refreshTime();
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> dismiss());
        // Sends the current values as they stand, including 0 for an unset side.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick(selectStartTime, selectEndTime);
            }
            dismiss();
        });

        llStartTime.setOnClickListener(v -> showStartTimeDatePicker());
        llEndTime.setOnClickListener(v -> showEndTimeDatePicker());

        // Clearing either side also drops the picked phase, because the range no longer equals any
        // phase range.
        flStartClear.setOnClickListener(v -> {
            selectStartTime = 0;
            pickedPhaseId = null;
            refreshTime();
            refreshGoalSelection();
        });
        flEndClear.setOnClickListener(v -> {
            selectEndTime = 0;
            pickedPhaseId = null;
            refreshTime();
            refreshGoalSelection();
        });
    }

    /**
     * Hides the goal section when there is no config, no phases, or no rows were produced.
     * Otherwise it fills rows, preselects the phase whose range equals the incoming selection, and
     * attaches the adapter and the height and fade handling.
     */
    private void loadGoalItems() {
        WeightGoalConfig cfg = WeightGoalHelper.loadConfig();
        if (cfg == null || cfg.phases == null || cfg.phases.isEmpty()) {
            llGoalPickSection.setVisibility(View.GONE);
            return;
        }
        List<Weight> all;
        try {
            // Any failure while reading weights falls back to an empty list, so the items still
            // build and the start weight may show as "--".
            all = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
        } catch (Throwable ignored) {
            all = new ArrayList<>();
        }
        // Active phases come before upcoming ones in the open list, and completed phases are
        // listed after them.
        WeightGoalHelper.PhaseGroups groups = WeightGoalHelper.groupPhases(cfg.phases);
        List<GoalRangeItem> openes = new ArrayList<>();
        List<GoalRangeItem> dones = new ArrayList<>();
        for (WeightGoalPhase p : groups.active) {
            openes.add(buildItem(p, true, all));
        }
        for (WeightGoalPhase p : groups.upcoming) {
            openes.add(buildItem(p, true, all));
        }
        for (WeightGoalPhase p : groups.completed) {
            dones.add(buildItem(p, false, all));
        }
        // Section headers and the divider appear only when both the open and the done lists have
        // entries; otherwise the items are listed flat with no headers.
        boolean showSectionHeaders = !openes.isEmpty() && !dones.isEmpty();
        if (showSectionHeaders) {
            rows.add(GoalRow.newSectionHeader(
                    getContext().getString(R.string.weight_goal_section_ongoing), true));
            for (GoalRangeItem it : openes) {
                rows.add(GoalRow.newGoalRow(it));
            }
            rows.add(GoalRow.newDivider());
            rows.add(GoalRow.newSectionHeader(
                    getContext().getString(R.string.weight_goal_section_done), false));
            for (GoalRangeItem it : dones) {
                rows.add(GoalRow.newGoalRow(it));
            }
        } else {
            for (GoalRangeItem it : openes) {
                rows.add(GoalRow.newGoalRow(it));
            }
            for (GoalRangeItem it : dones) {
                rows.add(GoalRow.newGoalRow(it));
            }
        }
        if (rows.isEmpty()) {
            llGoalPickSection.setVisibility(View.GONE);
            return;
        }
        llGoalPickSection.setVisibility(View.VISIBLE);
        // Keeps an existing pick, and otherwise matches the incoming start and end exactly against
        // the non-future items.
        if (pickedPhaseId == null) {
            pickedPhaseId = findPhaseMatchingCurrentRange();
        }

        goalAdapter = new GoalAdapter();
        rvGoals.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoals.setAdapter(goalAdapter);
        // Runs after the first layout, when the real height is known; the listener removes itself
        // so the cap and fade check happen only once.
        rvGoals.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvGoals.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Caps the list at 170dp, which is 340 px at density 2.0, so a long list scrolls
                // inside the dialog.
                int maxH = dp(170f);
                if (rvGoals.getHeight() > maxH) {
                    ViewGroup.LayoutParams lp = rvGoals.getLayoutParams();
                    lp.height = maxH;
                    rvGoals.setLayoutParams(lp);
                }
                updateFadeVisibility();
            }
        });

        // Every scroll re-checks whether more content lies below, so the fade hides once the
        // bottom is reached.
        rvGoals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateFadeVisibility();
            }
        });

        // Redraws the fields now that rows exist, so a preselected phase with a future end shows
        // that end date.
        refreshTime();
    }

    /** 条目是否抵达列表长度无需再滑，是则隐藏渐变，否则显示指示 */
    private void updateFadeVisibility() {
        if (rvGoals == null || vGoalFade == null) {
            return;
        }
        // A direction of 1 asks whether the list can still scroll down.
        boolean canScrollMore = rvGoals.canScrollVertically(1);
        vGoalFade.setVisibility(canScrollMore ? View.VISIBLE : View.GONE);
    }

    private void onPickGoal(GoalRangeItem item) {
        // Future phases have no usable millis, so the selection is left unchanged and only a toast
        // is shown.
        if (item.future) {
            ToastUtil.show(getContext().getString(R.string.calendar_no_data_future));
            return;
        }
        pickedPhaseId = item.phaseId;
        // A missing side becomes 0, so that side shows the hint again, or the future end text when
        // the phase has one.
        selectStartTime = item.startMillis != null ? item.startMillis : 0L;
        selectEndTime = item.endMillis != null ? item.endMillis : 0L;
        refreshTime();
        refreshGoalSelection();
    }

    /**
     * Converts dp to pixels with rounding; for example, 8dp at density 2.75 gives 22 px.
     */
    private int dp(float v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Rebinds every row so that only the row matching pickedPhaseId shows the check mark; it does
     * nothing before the adapter exists.
     */
    private void refreshGoalSelection() {
        if (goalAdapter != null) {
            goalAdapter.notifyDataSetChanged();
        }
    }

    /** 查找起止时间（毫秒）与当前选择完全相同的目标阶段 */
    @Nullable
    private String findPhaseMatchingCurrentRange() {
        // Returns the first match in list order, so when two phases share the same millis, the one
        // listed earlier wins.
        for (GoalRow row : rows) {
            if (row.rowType == ROW_GOAL && row.goalItem != null && !row.goalItem.future) {
                // A missing side counts as 0, so a phase without start millis matches a selection
                // whose start is unset.
                long cs = row.goalItem.startMillis != null ? row.goalItem.startMillis : 0L;
                long ce = row.goalItem.endMillis != null ? row.goalItem.endMillis : 0L;
                if (selectStartTime == cs && selectEndTime == ce) {
                    return row.goalItem.phaseId;
                }
            }
        }
        return null;
    }

    /**
     * An empty input gives an empty string, and an unparseable one is shown unchanged.
     */
    private String fmtYmdForDisplay(String ymd) {
        if (TextUtils.isEmpty(ymd)) {
            return "";
        }
        Calendar c = WeightGoalHelper.parseDate(ymd);
        if (c == null) {
            return ymd;
        }
        return CalendarUtils.formatDateSmart(c.getTimeInMillis());
    }

    private void refreshTime() {
        // The hint is drawn in the text color at 30% alpha, and a chosen date at full color.
        int muted = withAlpha(getContext().getResources().getColor(R.color.text_black_color), 0.3f);
        int onSurface = getContext().getResources().getColor(R.color.text_black_color);
        String startText = getContext().getResources().getString(R.string.dialog_date_range_picker_hint);
        String endText = getContext().getResources().getString(R.string.dialog_date_range_picker_hint);
        boolean hasStart = selectStartTime > 0;
        boolean hasEnd = selectEndTime > 0;
        if (hasStart) {
            startText = CalendarUtils.formatSlashDate(selectStartTime);
        }
        tvStartTime.setText(startText);
        tvStartTime.setTextColor(hasStart ? onSurface : muted);
        flStartClear.setVisibility(hasStart ? View.VISIBLE : View.INVISIBLE);

        // The end field can look filled without a real end value when the picked phase ends in the
        // future; the clear button then shows too, and tapping it drops the pick so the hint
        // returns.
        boolean hasEndDisplay = hasEnd;
        String pickedFutureEnd = lookupPickedFutureEndDisplay();
        if (!hasEnd && pickedFutureEnd != null) {
            endText = pickedFutureEnd;
            hasEndDisplay = true;
        }
        if (hasEnd) {
            endText = CalendarUtils.formatSlashDate(selectEndTime);
        }
        tvEndTime.setText(endText);
        tvEndTime.setTextColor(hasEndDisplay ? onSurface : muted);
        flEndClear.setVisibility(hasEndDisplay ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The picker opens on the current start, else seven days before the end, else today. Any
     * chosen day replaces the start at midnight and drops the phase pick.
     */
    private void showStartTimeDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (selectStartTime > 0) {
            calendar.setTimeInMillis(selectStartTime);
        } else if (selectEndTime > 0) {
            calendar.setTimeInMillis(selectEndTime);
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, month);
            startCalendar.set(Calendar.DAY_OF_MONTH, day);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            selectStartTime = startCalendar.getTimeInMillis();
            pickedPhaseId = null;
            refreshTime();
            refreshGoalSelection();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // 设置最小日期
        Calendar minDate = Calendar.getInstance();
        // Month 0 is January, so the earliest start day is 1 January 2019.
        minDate.set(2019, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        // 如果有结束日期，设置开始日期的最大日期为结束日期的前一天
        if (selectEndTime > 0) {
            // Caps the start one day before the end; with no end, the cap is the current moment.
            Calendar maxDate = Calendar.getInstance();
            maxDate.setTimeInMillis(selectEndTime);
            maxDate.add(Calendar.DAY_OF_MONTH, -1);
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        } else {
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }

        datePickerDialog.show();
    }

    /**
     * The picker opens on the current end or on today. Any chosen day becomes 23:59:59 of that day
     * and drops the phase pick.
     */
    private void showEndTimeDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (selectEndTime > 0) {
            calendar.setTimeInMillis(selectEndTime);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, month);
            endCalendar.set(Calendar.DAY_OF_MONTH, day);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            selectEndTime = endCalendar.getTimeInMillis();
            pickedPhaseId = null;
            refreshTime();
            refreshGoalSelection();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Without a start, the earliest end day is 1 January 2019, with month 0 being January.
        Calendar minDate = Calendar.getInstance();
        if (selectStartTime > 0) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(selectStartTime);
            // The end must fall at least one day after the selected start, or on today when the
            // start is today.
            startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            minDate.setTimeInMillis(startCalendar.getTimeInMillis());
        } else {
            minDate.set(2019, 0, 1);
        }
        // The maximum is always the current moment, so no end after today can be chosen.
        Calendar maxDate = Calendar.getInstance();
        if (minDate.after(maxDate)) {
            minDate = maxDate;
        }
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * The order matters: views are bound before listeners and drawing use them, and loadGoalItems
     * runs last so it can preselect a phase from the initial range.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_range_picker);

        setCanceledOnTouchOutside(true);

        llStartTime = findViewById(R.id.ll_start_time);
        llEndTime = findViewById(R.id.ll_end_time);
        tvStartLabel = findViewById(R.id.tv_start_label);
        tvEndLabel = findViewById(R.id.tv_end_label);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        flStartClear = findViewById(R.id.fl_start_clear);
        flEndClear = findViewById(R.id.fl_end_clear);

        tvCancel = findViewById(R.id.cancel);
        tvConfirm = findViewById(R.id.iknow);

        llGoalPickSection = findViewById(R.id.ll_goal_pick_section);
        tvGoalPickTitle = findViewById(R.id.tv_goal_pick_title);
        rvGoals = findViewById(R.id.rv_goals);
        vGoalFade = findViewById(R.id.v_goal_fade);
        // The goal section title uses the text color at 45% alpha, and the start and end labels
        // use it at 70%.
        int muted = withAlpha(getContext().getResources().getColor(R.color.text_black_color), 0.45f);
        tvGoalPickTitle.setTextColor(muted);
        int labelC = withAlpha(getContext().getResources().getColor(R.color.text_black_color), 0.7f);
        tvStartLabel.setTextColor(labelC);
        tvEndLabel.setTextColor(labelC);

        initListener();

        init();
        loadGoalItems();
    }

    /**
     * Can be set before or after the dialog is shown, because the confirm click reads the field at
     * the moment of the click.
     */
    public void setOnRangeSelectListener(OnRangeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 从当前 Activity 的主题取 themeColor 作选中勾色
     */
    private int resolveThemeColor() {
        // If the attribute points to a color resource, that resource is loaded; otherwise its raw
        // data is used as the color. When the theme lacks the attribute, a fixed grey is returned.
        final TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.themeColor, tv, true)) {
            if (tv.resourceId != 0) {
                return getContext().getResources().getColor(tv.resourceId);
            }
            return tv.data;
        }
        return Color.parseColor("#A0A0A0");
    }

    /**
     * Keeps the RGB bits and replaces the alpha byte; alpha01 is clamped to 0..1, so 0.5 gives
     * round(127.5) = 128, which is 0x80.
     */
    private static int withAlpha(int argb, float alpha01) {
        int a = Math.round(255f * Math.max(0f, Math.min(1f, alpha01)));
        return (argb & 0xFFFFFF) | (a << 24);
    }

    /**
     * The single read point for the current pick, used by the adapter and the end-text lookup.
     */
    @Nullable
    private String resolveSelectedPhaseId() {
        return pickedPhaseId;
    }

    /** 分区标题 */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The section layout's root view must itself be a TextView, or this cast fails.
            headerText = (TextView) itemView;
        }
    }

    /** 分组之间的空白分隔 */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the plain 8dp spacer built in onCreateViewHolder; it has nothing to bind.
         */
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** 目标挑选：双行 + 迷你复选 + 底部内部分隔 */
    public static class GoalViewHolder extends RecyclerView.ViewHolder {
        /**
         * All views are looked up by id in the pick-item layout, which must contain each of them.
         */
        public final View rootView;
        public final TextView rangeText;
        public final TextView subtitleText;
        public final ImageView checkIcon;
        public final View unselectedRadio;
        public final View divider;

        public GoalViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            rangeText = itemView.findViewById(R.id.tv_range);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            checkIcon = itemView.findViewById(R.id.iv_check);
            unselectedRadio = itemView.findViewById(R.id.v_radio_unselected);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }

    /**
     * An inner class, so it reads the dialog's rows and pick state directly; any change to them
     * needs notifyDataSetChanged to show.
     */
    public class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).rowType;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Section rows get the text color at 50% alpha when emphasized and 30% when not, and
            // divider rows have nothing to bind.
            final GoalRow row = rows.get(position);
            int onSurf = getContext().getResources().getColor(R.color.text_black_color);
            if (holder instanceof SectionViewHolder) {
                SectionViewHolder sh = (SectionViewHolder) holder;
                sh.headerText.setText(row.title);
                sh.headerText.setTextColor(withAlpha(onSurf,
                        row.emphasized ? 0.50f : 0.30f
                ));
                return;
            }
            if (holder instanceof DividerViewHolder) {
                return;
            }
            final GoalViewHolder vh = (GoalViewHolder) holder;
            final GoalRangeItem item = row.goalItem;
            if (item == null) {
                return;
            }
            vh.rangeText.setText(item.dateRangeText);
            vh.subtitleText.setText(item.weightSummary);

            // Open phases are drawn darker (85% and 45% alpha) than completed ones (45% and 28%).
            float alphaRange = item.ongoing ? 0.85f : 0.45f;
            float alphaSub   = item.ongoing ? 0.45f : 0.28f;
            vh.rangeText.setTextColor(withAlpha(onSurf, alphaRange));
            vh.subtitleText.setTextColor(withAlpha(onSurf, alphaSub));

            String pid = resolveSelectedPhaseId();
            boolean selected = pid != null && pid.equals(item.phaseId);
            int themeColor = resolveThemeColor();

            if (selected) {
                vh.unselectedRadio.setVisibility(View.INVISIBLE);
                vh.checkIcon.setVisibility(View.VISIBLE);
                vh.checkIcon.setColorFilter(themeColor);
            } else {
                vh.unselectedRadio.setVisibility(View.VISIBLE);
                vh.checkIcon.setVisibility(View.GONE);
            }

            // The inner divider is hidden on the final row and before any header or spacer, so it
            // appears only between two goal rows.
            boolean isLast = position + 1 >= rows.size()
                    || rows.get(position + 1).rowType != ROW_GOAL;
            vh.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

            // The listener is set again on each bind, so a recycled view always picks the item now
            // shown in it.
            vh.rootView.setOnClickListener(v -> onPickGoal(item));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // View types map one to one to the ROW_ constants; any other value inflates a goal
            // item.
            if (viewType == ROW_SECTION) {
                View v = inflater.inflate(R.layout.item_date_range_goal_section, parent, false);
                return new SectionViewHolder(v);
            }
            if (viewType == ROW_DIVIDER) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(8f)));
                return new DividerViewHolder(v);
            }
            View v = inflater.inflate(R.layout.item_date_range_goal_pick, parent, false);
            return new GoalViewHolder(v);
        }
    }
}
