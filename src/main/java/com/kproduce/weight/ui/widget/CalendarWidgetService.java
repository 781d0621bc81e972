/*
 * Renders a home-screen calendar widget for the current month, one cell per GridView position. The
 * service creates one factory per widget id. The factory builds a 35- or 42-cell month grid and
 * recomputes the per-row pixel heights from the widget's size options. Each data-set change
 * re-reads today's date, rebuilds the grid and reloads weight, period, exercise and defecate
 * records into per-date maps. getViewAt then renders each cell from those maps and the user
 * preferences, so data-dependent content appears only after onDataSetChanged has run.
 */
package com.kproduce.weight.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.PeriodDayMarker;
import unnamed.PeriodPredictor;
import unnamed.WeightListUtils;

/**
 * 日历小组件 RemoteViewsService
 * 为 GridView 提供日历格子数据
 */
public class CalendarWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // When the intent carries no widget id this falls back to INVALID_APPWIDGET_ID, and
        // updateRowSize then uses the fixed default heights instead of reading the widget's size
        // options.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // The factory keeps this context for resource lookups and the RemoteViews package name;
        // the application context is used rather than the service instance itself.
        return new CalendarRemoteViewsFactory(getApplicationContext(), appWidgetId);
    }

    /**
     * 负责给 AppWidget 的 GridView 提供每一格日历数据。
     * 它会在 {@link #onDataSetChanged()} 中重新加载体重、生理周期、运动与排便数据，
     * 然后在 {@link #getViewAt(int)} 里把每一格映射成一个 {@link RemoteViews}。
     *
     * <p><strong>注意：</strong>它是对 AppWidget 框架的对接点，任何改动都可能影响桌面显示效果。</p>
     */
    public class CalendarRemoteViewsFactory implements RemoteViewsFactory {

        /** 小组件上下文：用于资源读取与 RemoteViews 构造。 */
        public Context context;

        /** AppWidget id：用于按实例获取 AppWidgetOptions（宽高自适应）。 */
        public int appWidgetId;

        /** 当前显示的日历格子（按月 + 补齐规则生成）。 */
        public List<CalendarDay> calendarDays;
        /** 体重数据按日期归档后，每天选出的一条体重记录。 */
        public Map<String, Weight> weightByDate;
        /** 每天的所有体重记录（用于早晚分段展示）。 */
        public Map<String, List<Weight>> weightListsByDate;
        /** 每天选出的体重记录（按加载顺序，用于趋势计算找“下一条记录”）。 */
        public List<Weight> dailyWeights;

        /** 周期数据缓存（日期 → Period）。 */
        public Map<String, Period> periodByDate;
        /** 运动数据缓存（日期集合）：用于“其他记录”红点显示。 */
        public Set<String> exerciseDates;
        /** 排便数据缓存（日期集合）：与 exerciseDates 一样用于红点显示。 */
        public Set<String> defecateDates;

        /** 单行最小高度（像素）。用于实现“自适应高度”的行高分配。 */
        public int minDayHeight;
        /** 额外行数（从第一行开始多 1px），用于补齐整数像素导致的高度误差。 */
        public int extraRows;

        /** 今天的年份（打开/刷新时记录，保证跨天不需要重建对象）。 */
        public int todayYear;
        /** 今天的月份（0-11）。 */
        public int todayMonth;
        /** 今天的日期。 */
        public int todayDay;

        /**
         * @param context 上下文
         * @param appWidgetId 小组件 id，用于读取尺寸配置以做自适应高度
         */
        public CalendarRemoteViewsFactory(Context context, int appWidgetId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
            calendarDays = new ArrayList<>();
            weightByDate = new HashMap<>();
            weightListsByDate = new HashMap<>();
            dailyWeights = new ArrayList<>();
            periodByDate = new HashMap<>();
            exerciseDates = new HashSet<>();
            defecateDates = new HashSet<>();
            float density = context.getResources().getDisplayMetrics().density;
            // This gives a usable default before buildDays recomputes it; for example, at density
            // 3.0 it is round(168.0) = 168 px per row.
            minDayHeight = Math.round(56.0F * density);
            extraRows = 0;

            // Today is captured here so that buildDays in onCreate already has a month to lay out;
            // java.util.Calendar months are 0-11, unlike CalendarDay's 1-12.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            todayYear = cal.get(java.util.Calendar.YEAR);
            todayMonth = cal.get(java.util.Calendar.MONTH);
            todayDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
        }

        /**
         * 每个日期格在 7 列 GridView 中的位置：
         * 右边列隐藏右侧分割线、最后一行隐藏底部分割线。
         */
        public final void updateDividers(RemoteViews views, int position) {
            // Index 6 within each group of seven is the rightmost column, so positions 6, 13, 20
            // and so on hide the right line. For a 35-cell grid, positions 0-27 keep the bottom
            // line and 28-34 hide it. The max(0, …) makes every cell hide it when fewer than seven
            // cells exist.
            views.setViewVisibility(R.id.view_right_divider, (position % 7 == 6) ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.view_bottom_divider,
                    position < Math.max(0, calendarDays.size() - 7) ? View.VISIBLE : View.GONE);
        }

        public final void applyRowHeight(RemoteViews views, int position) {
            // The row height includes the one-pixel remainder that getRowHeight gives to the top
            // rows.
            int rowHeight = getRowHeight(position);
            // The minimum height works on every API level. The exact layout height below is
            // applied only from API 31, where RemoteViews.setViewLayoutHeight is available.
            views.setInt(R.id.calendar_day_container, "setMinimumHeight", rowHeight);
            if (Build.VERSION.SDK_INT >= 31) {
                views.setViewLayoutHeight(R.id.calendar_day_container, rowHeight, TypedValue.COMPLEX_UNIT_PX);
            }
        }

        /**
         * 为日期格背后添加周期“阴影底色”（纯色 + alpha）。
         * <ul>
         *   <li>显示模式为 2 时，只在“过去/今天”日期格生效，按周期状态取色，预测的经期用更淡的透明度</li>
         *   <li>其他模式只显示已记录（非预测）的经期</li>
         *   <li>非本月日期的透明度再降低</li>
         * </ul>
         */
        public final void applyPeriodBackground(RemoteViews views, Period period, CalendarDay day) {
            // Mode 0 turns shading off. A null period means periodByDate has no entry for the
            // date, which also happens when loadData skipped the period query because the mode is
            // 0.
            int showMode = AppPreferences.getCalendarPeriodShowMode();
            if (showMode == 0 || period == null) {
                return;
            }

            int colorRes;
            float alpha;
            if (showMode == 2) {
                // 只关心“过去 + 今天”
                if (isAfterToday(day)) {
                    return;
                }

                // 根据状态拿底色与透明度
                switch (period.status) {
                    // Status 2 uses the ovulation colour, statuses 1 and 3 share the safe-period
                    // colour, and every other status falls to the period colour. In that last case
                    // a preview (predicted) entry uses 0.04 instead of 0.09.
                    case 2:
                        colorRes = R.color.calendar_phase_ovulation;
                        alpha = 0.07F;
                        break;
                    case 1:
                        colorRes = R.color.safe_period_text_color;
                        alpha = 0.07F;
                        break;
                    case 3:
                        colorRes = R.color.safe_period_text_color;
                        alpha = 0.07F;
                        break;
                    default:
                        colorRes = R.color.period_color;
                        alpha = period.isPreview ? 0.04F : 0.09F;
                        break;
                }
            } else {
                // 其他模式：只显示非预测的经期
                if (period.status != 0 || period.isPreview) {
                    return;
                }
                colorRes = R.color.period_color;
                alpha = 0.09F;
            }

            // Adjacent-month cells are dimmed further; for example, 0.09 becomes 0.027.
            if (!day.isCurrentMonth()) {
                alpha *= 0.3F;
            }

            // The fractional alpha becomes the top byte. For example, 0.09 × 255 = 22.95 rounds to
            // 23, giving 0x17000000, and 0.027 × 255 = 6.885 rounds to 7.
            int alphaInt = Math.round(alpha * 255f) << 24;
            // The mask drops whatever alpha the colour resource has, so only the computed alpha
            // above applies.
            int color = context.getResources().getColor(colorRes) & 0x00FFFFFF;
            color |= alphaInt;
            views.setInt(R.id.view_period_background, "setBackgroundColor", color);
            views.setViewVisibility(R.id.view_period_background, View.VISIBLE);
        }

        /**
         * 在日期格中比较相邻记录“趋势”（箭头/涨跌数字/背景色）。
         */
        public final void applyTrend(RemoteViews views, String dateStr, float currentWeight) {
            // The delta is this day's value minus the value of the entry that follows it in
            // dailyWeights, both in the display scale. When no entry follows, the delta stays 0,
            // and the cell shows the equals icon with "0.0". For example, 60.5 against 60.0 shows
            // an up arrow and "0.5".
            Weight nextWeight = findNextWeight(dateStr);
            float delta = 0f;
            if (nextWeight != null) {
                delta = currentWeight - AppUtil.convertWeightDefaultScale(nextWeight.weight).floatValue();
            }

            int trendBgRes;
            int trendIconRes;
            String text;

            if (delta > 0) {
                trendBgRes = R.drawable.calendar_trend_up;
                trendIconRes = R.mipmap.ic_calendar_weight_up;
                text = String.format("%.1f", delta);
            } else if (delta < 0) {
                trendBgRes = R.drawable.calendar_trend_down;
                trendIconRes = R.mipmap.ic_calendar_weight_down;
                text = String.format("%.1f", Math.abs(delta));
            } else {
                trendBgRes = R.drawable.calendar_trend_default;
                trendIconRes = R.mipmap.ic_calendar_weight_equals;
                text = "0.0";
            }

            views.setImageViewResource(R.id.iv_trend, trendIconRes);
            views.setViewVisibility(R.id.iv_trend, View.VISIBLE);
            views.setTextViewText(R.id.tv_trend, text);
            views.setInt(R.id.ll_trend, "setBackgroundResource", trendBgRes);
            views.setViewVisibility(R.id.ll_trend, View.VISIBLE);
        }

        /**
         * 按“单一显示/早晚分段”显示体重数字。
         */
        public final void applyWeightText(RemoteViews views, String dateStr, float currentWeight) {
            // Mode 0 shows the single selected value. Other modes ask getWeightRange for early and
            // late strings, and getWeightRange treats mode 1 as a split by list position and any
            // other mode as a split by the hour of day.
            int earlyLateMode = AppPreferences.getCalendarEarlyLateMode();
            if (earlyLateMode == 0) {
                views.setTextViewText(R.id.tv_weight, String.valueOf(currentWeight));
                views.setViewVisibility(R.id.tv_weight, View.VISIBLE);
                return;
            }

            // 根据 earlyLateMode 拿到“早/晚”的两个字符串
            WeightRange range = getWeightRange(dateStr, earlyLateMode);
            // Mode 2 always shows the early slot, with "--" when it is empty. It hides an empty
            // late slot with INVISIBLE, so the slot still takes its space. The transparent
            // background replaces the widget_weight_bg that resetViews applied.
            if (earlyLateMode == 2) {
                views.setViewVisibility(R.id.tv_weight_early, View.VISIBLE);
                if (range.early == null) {
                    views.setTextViewText(R.id.tv_weight_early, "--");
                    views.setInt(R.id.tv_weight_early, "setBackgroundColor", Color.TRANSPARENT);
                } else {
                    views.setTextViewText(R.id.tv_weight_early, range.early);
                }

                if (range.late == null) {
                    views.setTextViewText(R.id.tv_weight_late, "");
                    views.setInt(R.id.tv_weight_late, "setBackgroundColor", Color.TRANSPARENT);
                    views.setViewVisibility(R.id.tv_weight_late, View.INVISIBLE);
                } else {
                    views.setTextViewText(R.id.tv_weight_late, range.late);
                    views.setViewVisibility(R.id.tv_weight_late, View.VISIBLE);
                }
            } else {
                // In modes other than 2, an empty slot stays GONE from resetViews, so it takes no
                // space in the cell.
                if (range.early != null) {
                    views.setTextViewText(R.id.tv_weight_early, range.early);
                    views.setViewVisibility(R.id.tv_weight_early, View.VISIBLE);
                }
                if (range.late != null) {
                    views.setTextViewText(R.id.tv_weight_late, range.late);
                    views.setViewVisibility(R.id.tv_weight_late, View.VISIBLE);
                }
            }
        }

        /**
         * Builds one cell in this order: layout choice, row height, reset to defaults, dividers,
         * adjacent-month early exit, day label, weight text and trend, period shading, record
         * dots, and finally the click intent.
         */
        public final RemoteViews buildDayView(int position) {
            // Positions past the grid get a blank cell instead of throwing from calendarDays.get.
            if (position >= calendarDays.size()) {
                return buildEmptyDayView(position);
            }

            CalendarDay day = calendarDays.get(position);

            // 根据 6-row 与否选择布局
            int layoutRes = getDayLayoutId();
            // Each call inflates a fresh RemoteViews, and resetViews then sets every optional view
            // to a known state before the data-dependent steps show any of them.
            RemoteViews views = new RemoteViews(context.getPackageName(), layoutRes);
            applyRowHeight(views, position);

            // 先把各个 view 的状态重置为默认值。
            resetViews(views);

            // 分割线是“占位 View”：每个日期格都放置一份，靠 visibility 控制线是否显示出来。
            updateDividers(views, position);

            // Hidden adjacent-month cells keep their height and dividers but have no number, no
            // data and no click intent.
            if (!day.isCurrentMonth() && !AppPreferences.isShowCalendarAdjacentMonth()) {
                // 上个月/下个月日期按设置显示/隐藏
                views.setTextViewText(R.id.tv_day_number, "");
                return views;
            }

            String dayText;
            // Only a current-month cell can show the "today" label. The +1 converts the 0-11
            // Calendar month to CalendarDay's 1-12; for example, todayMonth 4 matches
            // day.getMonth() 5.
            if (day.isCurrentMonth() && day.getYear() == todayYear && day.getMonth() == todayMonth + 1 && day.getDay() == todayDay) {
                dayText = ContextUtil.getResources(context).getString(R.string.showcase_today_short);
            } else {
                dayText = String.valueOf(day.getDay());
            }
            views.setTextViewText(R.id.tv_day_number, dayText);

            // 非本月日期使用半透明黑色
            int numColor = day.isCurrentMonth()
                    ? context.getResources().getColor(R.color.text_black_color)
                    : 0x4D000000;
            views.setTextColor(R.id.tv_day_number, numColor);

            // This string is the key for every map and set. A lookup only hits when formatYmd
            // produces the same text as formatLogicalDate (weights), PeriodDayMarker or
            // PeriodPredictor (periods), and the records' own date fields (exercise and defecate).
            String dateStr = CalendarUtils.formatYmd(day.getYear(), day.getMonth(), day.getDay());

            Weight weight = weightByDate.get(dateStr);
            // Both the number and the trend need the day's selected record, so a day without one
            // shows neither.
            if (weight != null) {
                float weightValue = AppUtil.convertWeightDefaultScale(weight.weight).floatValue();
                if (AppPreferences.isShowCalendarNum()) {
                    applyWeightText(views, dateStr, weightValue);
                }

                if (AppPreferences.isShowCalendarTrend()) {
                    applyTrend(views, dateStr, weightValue);
                }
            }

            Period period = periodByDate.get(dateStr);
            applyPeriodBackground(views, period, day);

            // The same preference gates loading the two sets in loadData. When it is off, the dots
            // and their container stay GONE from resetViews.
            if (AppPreferences.isShowCalendarOtherRecords()) {
                boolean hasExercise = exerciseDates.contains(dateStr);
                boolean hasDefecate = defecateDates.contains(dateStr);

                views.setViewVisibility(R.id.view_exercise_dot, hasExercise ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.view_defecate_dot, hasDefecate ? View.VISIBLE : View.GONE);

                boolean showOtherRecordsContainer = hasExercise || hasDefecate;
                views.setViewVisibility(R.id.ll_other_records, showOtherRecordsContainer ? View.VISIBLE : View.GONE);
            }

            if (day.isCurrentMonth()) {
                // Only current-month cells get fill-in extras, which are merged into the
                // pending-intent template of the collection view. The month extra is 1-12, as
                // CalendarDay reports it.
                Intent fillInIntent = new Intent();
                fillInIntent.putExtra("day", day.getDay());
                fillInIntent.putExtra("month", day.getMonth());
                fillInIntent.putExtra("year", day.getYear());
                fillInIntent.putExtra("isCurrentMonth", true);
                views.setOnClickFillInIntent(R.id.calendar_day_container, fillInIntent);
            }

            return views;
        }

        /**
         * Serves positions past the grid and cells whose build threw. It hides the record
         * container rather than each dot, which is enough because the dots sit inside it.
         */
        public final RemoteViews buildEmptyDayView(int position) {
            RemoteViews views = new RemoteViews(context.getPackageName(), getDayLayoutId());
            applyRowHeight(views, position);
            updateDividers(views, position);
            views.setTextViewText(R.id.tv_day_number, "");
            views.setViewVisibility(R.id.ll_trend, View.GONE);
            views.setViewVisibility(R.id.tv_weight, View.GONE);
            views.setViewVisibility(R.id.tv_weight_early, View.GONE);
            views.setViewVisibility(R.id.tv_weight_late, View.GONE);
            views.setViewVisibility(R.id.view_period_background, View.GONE);
            views.setViewVisibility(R.id.ll_other_records, View.GONE);
            return views;
        }

        /**
         * More than 35 cells means six rows, which use the shorter item layout.
         */
        public final int getDayLayoutId() {
            // 6 行高度不同使用不同的布局文件
            return calendarDays.size() > 35
                    ? R.layout.widget_calendar_day_item_small
                    : R.layout.widget_calendar_day_item;
        }

        @Override
        public void onCreate() {
            // Only the grid and row sizes are set up here; the data maps stay empty until
            // onDataSetChanged runs loadData.
            buildDays();
        }

        @Override
        public void onDataSetChanged() {
            // 重新取今天的日期（可能已跨天）
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // The date is refreshed first because buildDays reads these fields, so a factory that
            // outlives a day or month boundary lays out the new month. buildDays also re-reads the
            // widget size, and loadData fills the maps that the cells read.
            todayYear = cal.get(java.util.Calendar.YEAR);
            todayMonth = cal.get(java.util.Calendar.MONTH);
            todayDay = cal.get(java.util.Calendar.DAY_OF_MONTH);

            // 当前月份固定为今天所在月
            buildDays();
            loadData();
        }

        @Override
        public void onDestroy() {
            // Clearing the maps and grid releases the loaded records; getCount returns 0
            // afterwards.
            calendarDays.clear();
            weightByDate.clear();
            weightListsByDate.clear();
            dailyWeights.clear();
            periodByDate.clear();
            exerciseDates.clear();
            defecateDates.clear();
        }

        @Override
        public int getCount() {
            // The count is 35 or 42 after buildDays has run, or fewer only if buildMonthGrid
            // returned fewer cells.
            return calendarDays.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Any failure in one cell, including an Error, is caught, so that position renders
            // blank instead of failing the whole collection.
            try {
                return buildDayView(position);
            } catch (Throwable t) {
                t.printStackTrace();
                return buildEmptyDayView(position);
            }
        }

        @Override
        public RemoteViews getLoadingView() {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_loading_item);
            // The placeholder uses the base row height without the one-pixel remainder that
            // getRowHeight adds to the top rows.
            views.setInt(R.id.calendar_loading_container, "setMinimumHeight", minDayHeight);
            if (Build.VERSION.SDK_INT >= 31) {
                views.setViewLayoutHeight(R.id.calendar_loading_container, minDayHeight, TypedValue.COMPLEX_UNIT_PX);
            }
            return views;
        }

        @Override
        public int getViewTypeCount() {
            // getDayLayoutId can return two distinct item layouts, the normal and the six-row
            // small variant.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // A cell's id is its grid index, which keeps each slot identifiable across refreshes,
            // as hasStableIds promises.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        public final void buildDays() {
            // 本月最后一天落在第 35 格之后时以六行（42 格）显示，否则五行（35 格）
            List<CalendarDay> monthGrid = CalendarUtils.buildMonthGrid(todayYear, todayMonth);
            // Finds the last cell that belongs to the current month by scanning the whole grid.
            int lastCurrentIndex = -1;
            for (int i = 0; i < monthGrid.size(); i++) {
                if (monthGrid.get(i).isCurrentMonth()) {
                    lastCurrentIndex = i;
                }
            }

            // If that cell is at index 35 or later, a sixth row is needed and the grid keeps 42
            // cells; at index 34 or earlier it keeps 35.
            int baseRows = lastCurrentIndex >= 35 ? 42 : 35;
            // The min keeps subList within bounds if the utility returns fewer cells than the
            // chosen count.
            int finalCount = Math.min(baseRows, monthGrid.size());
            // Copying the subList detaches the grid from monthGrid and replaces the previous list
            // reference.
            calendarDays = new ArrayList<>(monthGrid.subList(0, finalCount));
            // Row heights depend on the row count, so they must be recomputed after the grid size
            // changes.
            updateRowSize();
        }

        public final void updateRowSize() {
            // Both defaults total about 280 dp: 6 × 46.667 and 5 × 56.0.
            int numRows = calendarDays.size() > 35 ? 6 : 5;
            float defaultHeightDp = numRows == 6 ? 46.667F : 56.0F;
            float density = context.getResources().getDisplayMetrics().density;
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                // For example, at density 2.75 a six-row grid gets round(280.002 × 2.75) = 770 px.
                // 770 / 6 = 128 with remainder 2, so rows 0 and 1 get 129 px.
                int totalHeightPx = Math.round(defaultHeightDp * numRows * density);
                minDayHeight = totalHeightPx / numRows;
                extraRows = totalHeightPx % numRows;
                return;
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // These option values are in dp. A launcher reports the landscape height as the
            // minimum and the portrait height as the maximum, hence the choice by orientation.
            int minHeight = options.getInt("appWidgetMinHeight", 0);
            int maxHeight = options.getInt("appWidgetMaxHeight", 0);
            int targetHeight = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                    ? minHeight
                    : maxHeight;
            // If the chosen value is missing or zero, the larger of the two values is used
            // instead.
            if (targetHeight <= 0) {
                targetHeight = Math.max(minHeight, maxHeight);
            }

            // A net 52 dp is taken off the widget height before it is split among rows. For
            // example, 300 dp becomes 248 dp, or 744 px at density 3. With five rows that is 148
            // px per row with remainder 4, so rows 0-3 get 149 px.
            float effectiveHeight = targetHeight - 60.0F + 8.0F;
            int totalHeightPx;
            // Heights of 52 dp or less, including absent options (0 − 52), fall back to the
            // default total.
            if (effectiveHeight > 0) {
                totalHeightPx = Math.round(effectiveHeight * density);
            } else {
                totalHeightPx = Math.round(defaultHeightDp * numRows * density);
            }

            minDayHeight = totalHeightPx / numRows;
            extraRows = totalHeightPx % numRows;
        }

        public final int getRowHeight(int position) {
            // Negative positions count as row 0. Adding one pixel to the first extraRows rows
            // makes the rows sum exactly to the total; for example, 2 × 129 + 4 × 128 = 770.
            int rowIndex = Math.max(0, position) / 7;
            return minDayHeight + (rowIndex < extraRows ? 1 : 0);
        }

        public final void resetViews(RemoteViews views) {
            // Dividers start visible, and updateDividers hides the ones this cell's position needs
            // hidden.
            views.setViewVisibility(R.id.view_right_divider, View.VISIBLE);
            views.setViewVisibility(R.id.view_bottom_divider, View.VISIBLE);
            views.setViewVisibility(R.id.ll_trend, View.GONE);
            views.setViewVisibility(R.id.iv_trend, View.GONE);
            views.setViewVisibility(R.id.tv_weight, View.GONE);
            views.setViewVisibility(R.id.tv_weight_early, View.GONE);
            views.setViewVisibility(R.id.tv_weight_late, View.GONE);
            views.setViewVisibility(R.id.view_period_background, View.GONE);
            views.setViewVisibility(R.id.ll_other_records, View.GONE);
            views.setViewVisibility(R.id.view_exercise_dot, View.GONE);
            views.setViewVisibility(R.id.view_defecate_dot, View.GONE);
            // The pill backgrounds are restored because applyWeightText may have set them
            // transparent in mode 2.
            views.setInt(R.id.tv_weight_early, "setBackgroundResource", R.drawable.widget_weight_bg);
            views.setInt(R.id.tv_weight_late, "setBackgroundResource", R.drawable.widget_weight_bg);
        }

        /**
         * 加载“体重/周期/运动/排便”数据，并做聚合:
         * <ul>
         *   <li>体重：按日期归档，并每天选一条用于渲染</li>
         *   <li>周期：按日期合并到 map（复用 {@link PeriodPredictor#predict(List)}）</li>
         *   <li>运动/排便：仅记录日期是否存在，用于红点</li>
         * </ul>
         *
         * <p>每次查询最多等待 2 秒。</p>
         */
        public final void loadData() {
            // 先清空，避免重复加载导致列表累积（widget 刷新是“全量刷新”语义）。
            weightByDate.clear();
            weightListsByDate.clear();
            dailyWeights.clear();
            periodByDate.clear();
            exerciseDates.clear();
            defecateDates.clear();

            // 1. 加载体重数据
            try {
                // 读取全部体重记录
                List<Weight> weights = WeightDatabase.getInstance().weightDao().getAll()
                        .o(Schedulers.io())
                        .p(2L, TimeUnit.SECONDS)
                        .b();
                // With no records, every weight map stays empty and no cell shows weight text or a
                // trend.
                if (weights != null && !weights.isEmpty()) {
                    // 每日可能存在多条体重记录：按设置的取值模式选一条作为“当天”显示值。
                    int valueShowMode = AppPreferences.getCalendarValueMode();

                    // 按 createTime 对应的日期归档。
                    Map<String, List<Weight>> groupedByLogicalDate = new LinkedHashMap<>();
                    // Records whose date field is null are skipped, although the grouping key
                    // itself comes from createTime. The LinkedHashMap keeps groups in the order
                    // their first record appears in the query result, and that order becomes the
                    // dailyWeights order used by findNextWeight.
                    for (Weight weight : weights) {
                        if (weight.date == null) {
                            continue;
                        }
                        String logicalDate = CalendarUtils.formatLogicalDate(weight.createTime);
                        List<Weight> records = groupedByLogicalDate.get(logicalDate);
                        if (records == null) {
                            records = new ArrayList<>();
                            groupedByLogicalDate.put(logicalDate, records);
                        }
                        records.add(weight);
                    }
                    // Each day's list keeps the query's record order. getWeightRange picks its
                    // early and late entries by position in these lists.
                    weightListsByDate.putAll(groupedByLogicalDate);

                    for (Map.Entry<String, List<Weight>> entry : groupedByLogicalDate.entrySet()) {
                        List<Weight> dayWeights = entry.getValue();
                        // One record per day is chosen by WeightListUtils.selectBest according to
                        // the value-mode preference; it feeds both the cell's number and its
                        // trend.
                        Weight bestWeight = WeightListUtils.selectBest(dayWeights, valueShowMode);
                        weightByDate.put(entry.getKey(), bestWeight);
                        // dailyWeights 用于“找下一条记录做趋势”的遍历；这里不排序。
                        dailyWeights.add(bestWeight);
                    }
                }
            } catch (Exception e) {
                // A failure here leaves the weight maps empty or partly filled, while the period
                // and record queries below still run.
                e.printStackTrace();
            }

            // 2. 加载周期数据
            int periodShowMode = AppPreferences.getCalendarPeriodShowMode();
            // Mode 0 skips the query entirely; applyPeriodBackground returns early in that mode
            // anyway.
            if (periodShowMode != 0) {
                try {
                    // 周期 UI 需要按日期查阴影，因此把所有 Period 拉下来，方便一次性构造 map。
                    List<Period> periods = PeriodDatabase.getInstance().periodDao().getAll()
                            .o(Schedulers.io())
                            .p(2L, TimeUnit.SECONDS)
                            .b();
                    if (periodShowMode == 2) {
                        // 模式 2：用 PeriodPredictor 分组后合并到 map。
                        PeriodPredictor.Result groups = PeriodPredictor.predict(periods);
                        // days is merged after extraDays, so where both hold a date, the days
                        // entry wins.
                        periodByDate.putAll(groups.extraDays);
                        periodByDate.putAll(groups.days);
                    } else if (periods != null) {
                        for (Period period : periods) {
                            // Modes other than 2 skip deleted periods here; mode 2 leaves
                            // filtering to PeriodPredictor.predict.
                            if (period == null || period.deleteFlag != 0) {
                                continue;
                            }
                            // PeriodDayMarker writes this period's dates into periodByDate.
                            PeriodDayMarker.mark(period, periodByDate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 3. 加载运动/排便数据（只记录是否存在：用于红点）
            if (AppPreferences.isShowCalendarOtherRecords()) {
                try {
                    // Exercise(运动) 数据用于“日期是否有运动记录”的红点。
                    List<Exercise> exercises = ExerciseDatabase.getInstance().exerciseDao().getAll()
                            .o(Schedulers.io())
                            .p(2L, TimeUnit.SECONDS)
                            .b();
                    if (exercises != null) {
                        for (Exercise exercise : exercises) {
                            // Deleted or undated records are skipped, and several records on one
                            // date collapse into a single set entry.
                            if (exercise == null || exercise.deleteFlag != 0 || exercise.date == null) {
                                continue;
                            }
                            exerciseDates.add(exercise.date);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The two queries sit in separate try blocks, so an exercise failure does not stop
                // the defecate dots from loading.
                try {
                    // Defecate(排便) 同理，只提供“日期是否存在”的红点显示。
                    List<Defecate> defecates = DefecateDatabase.getInstance().defecateDao().getAll()
                            .o(Schedulers.io())
                            .p(2L, TimeUnit.SECONDS)
                            .b();
                    if (defecates != null) {
                        for (Defecate defecate : defecates) {
                            if (defecate == null || defecate.deleteFlag != 0 || defecate.date == null) {
                                continue;
                            }
                            defecateDates.add(defecate.date);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Scans dailyWeights linearly, re-formatting each entry's createTime for the comparison.
         * The result is the entry right after the match in load order, which need not be the next
         * calendar day. For example, with order [A, B], A's date returns B and B's date returns
         * null.
         */
        public final Weight findNextWeight(String dateStr) {
            // dailyWeights 里每个元素都代表当天选出的体重点。
            // 趋势 = 当前天的点 - “后一条点”；所以要先找到当前日期的索引，再取后一条。
            for (int i = 0; i < dailyWeights.size(); i++) {
                Weight weight = dailyWeights.get(i);
                if (CalendarUtils.formatLogicalDate(weight.createTime).equals(dateStr)) {
                    if (i < dailyWeights.size() - 1) {
                        return dailyWeights.get(i + 1);
                    }
                }
            }
            return null;
        }

        public final boolean isAfterToday(CalendarDay day) {
            int year = day.getYear();
            int month = day.getMonth(); // CalendarDay 的月份为 1-12
            int dayOfMonth = day.getDay();

            // Compares year, then month, then day, and decides at the first field that differs.
            // For example, with todayMonth 4, a cell in CalendarDay month 6 of the same year is
            // after today.
            if (year != todayYear) {
                return year > todayYear;
            }
            if (month != todayMonth + 1) {
                return month > todayMonth + 1;
            }
            return dayOfMonth > todayDay;
        }

        public final String formatWeight(Weight weight) {
            // The full float text is shown, for example "60.5", without the one-decimal formatting
            // the trend uses.
            return String.valueOf(AppUtil.convertWeightDefaultScale(weight.weight).floatValue());
        }

        public final WeightRange getWeightRange(String dateStr, int showMode) {
            // 把当天的体重记录拆成“早/晚”两个字符串。
            List<Weight> weights = weightListsByDate.get(dateStr);
            // Returns a pair with both sides null, which applyWeightText mode 2 renders as "--"
            // with the late slot hidden.
            if (weights == null || weights.isEmpty()) {
                return new WeightRange(null, null);
            }

            // Mode 1 splits by list position: early is the last record and late is the first. For
            // example, [w1, w2, w3] gives early w3 and late w1, and a single record gives early
            // only.
            if (showMode == 1) {
                String early = formatWeight(weights.get(weights.size() - 1));
                String late = weights.size() > 1 ? formatWeight(weights.get(0)) : null;
                return new WeightRange(early, late);
            }

            List<Weight> early = new ArrayList<>();
            List<Weight> late = new ArrayList<>();
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // Records are bucketed by local hour of createTime, so 14:59 counts as early and 15:00
            // as late.
            for (Weight weight : weights) {
                cal.setTimeInMillis(weight.createTime);
                int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                if (hour < 15) {
                    early.add(weight);
                } else {
                    late.add(weight);
                }
            }

            // When both buckets have records, early takes the last record of the early bucket and
            // late takes the first record of the late bucket.
            if (!early.isEmpty() && !late.isEmpty()) {
                return new WeightRange(
                        formatWeight(early.get(early.size() - 1)),
                        formatWeight(late.get(0)));
            }
            if (early.isEmpty() && !late.isEmpty()) {
                // When only one bucket has records, two or more of them still fill both slots
                // (last as early, first as late). A single record fills only its own bucket's
                // slot.
                if (late.size() >= 2) {
                    return new WeightRange(
                            formatWeight(late.get(late.size() - 1)),
                            formatWeight(late.get(0)));
                }
                return new WeightRange(null, formatWeight(late.get(0)));
            }
            if (!early.isEmpty()) {
                if (early.size() >= 2) {
                    return new WeightRange(
                            formatWeight(early.get(early.size() - 1)),
                            formatWeight(early.get(0)));
                }
                return new WeightRange(formatWeight(early.get(0)), null);
            }
            return new WeightRange(null, null);
        }

        /**
         * A null field means that slot has no value; applyWeightText decides per mode whether to
         * show a placeholder or hide the slot.
         */
        public class WeightRange {
            public final String early;
            public final String late;

            public WeightRange(String early, String late) {
                this.early = early;
                this.late = late;
            }
        }
    }
}
