/*
 * Draws a seven-day weight bar chart, plus the change over the week, on a home-screen widget.
 * updateWidgetData reads every weight record and builds one DayPoint per day of the current week,
 * filling empty past days with the latest earlier weight. It formats the change, stores the
 * change, the points as JSON and the week-start choice in AppPreferences, then fully updates every
 * instance. onUpdate repaints from that cache at once and calls scheduleRefresh to rebuild it on a
 * background thread. bindBars draws the points into RemoteViews and fillChart into an inflated
 * View tree; both share computeScale, barAlpha, barLevel and weekdayLabels, so the two renderings
 * match.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;
import unnamed.WeightListUtils;

public class WeeklyWeightWidget extends AppWidgetProvider {

    /**
     * Index i is the i-th day counted from the week start, the same position used in
     * placeholderIds, dayIds, weekdayLabels and the DayPoint list.
     */
    public static final int[] barIds = {
            R.id.iv_weekly_weight_bar_1,
            R.id.iv_weekly_weight_bar_2,
            R.id.iv_weekly_weight_bar_3,
            R.id.iv_weekly_weight_bar_4,
            R.id.iv_weekly_weight_bar_5,
            R.id.iv_weekly_weight_bar_6,
            R.id.iv_weekly_weight_bar_7
    };

    /**
     * Shown in place of the bar on days without a value, drawn in the theme color at alpha 31.
     */
    public static final int[] placeholderIds = {
            R.id.iv_weekly_weight_placeholder_1,
            R.id.iv_weekly_weight_placeholder_2,
            R.id.iv_weekly_weight_placeholder_3,
            R.id.iv_weekly_weight_placeholder_4,
            R.id.iv_weekly_weight_placeholder_5,
            R.id.iv_weekly_weight_placeholder_6,
            R.id.iv_weekly_weight_placeholder_7
    };

    public static final int[] dayIds = {
            R.id.tv_weekly_weight_day_1,
            R.id.tv_weekly_weight_day_2,
            R.id.tv_weekly_weight_day_3,
            R.id.tv_weekly_weight_day_4,
            R.id.tv_weekly_weight_day_5,
            R.id.tv_weekly_weight_day_6,
            R.id.tv_weekly_weight_day_7
    };

    /**
     * Tapping the card runs the launch intent; the add button opens the weight input action.
     */
    private static void applyClicks(Context context, RemoteViews views) {
        PendingIntent infoIntent = WidgetIntentHelper.createLaunchIntent(context);
        views.setOnClickPendingIntent(R.id.fl_container, infoIntent);

        PendingIntent addIntent = WidgetIntentHelper.createActionIntent(context, "record_weight_input");
        views.setOnClickPendingIntent(R.id.fl_weekly_weight_add, addIntent);
    }

    /**
     * Uses the week-start flag stored together with the cache, not the live setting. The labels
     * therefore follow the order the cached points were built in, even if the setting has changed
     * since.
     */
    public static void bindWidget(Context context, RemoteViews views) {
        String change = AppPreferences.getWeeklyWeightChange();
        List<DayPoint> cache = parseWeek(AppPreferences.getWeeklyWeightCache());
        boolean useSundayFirstWeek = AppPreferences.getWeeklyWeightSundayFirst();
        applyWeek(context, views, change, cache, useSundayFirstWeek);
    }

    /**
     * Applies the same cached data as bindWidget to an ordinary View tree; any view the tree lacks
     * is skipped.
     */
    public static void bindViews(Context context, View root) {
        if (context == null || root == null) return;
        int color = AppUtil.getThemeColor(context);

        String change = AppPreferences.getWeeklyWeightChange();
        List<DayPoint> cache = parseWeek(AppPreferences.getWeeklyWeightCache());
        boolean useSundayFirstWeek = AppPreferences.getWeeklyWeightSundayFirst();

        TextView tvChange = root.findViewById(R.id.tv_weekly_weight_change);
        ImageView ivAdd = root.findViewById(R.id.iv_weekly_weight_add_bg);
        if (tvChange != null) {
            // A null or empty change shows as "0".
            tvChange.setText(change == null || change.isEmpty() ? "0" : change);
            tvChange.setTextColor(color);
        }
        if (ivAdd != null) {
            ivAdd.setColorFilter(color);
        }
        fillChart(context, root, color, cache, useSundayFirstWeek);
    }

    public static void applyWeek(Context context, RemoteViews views, String change, List<DayPoint> cache, boolean useSundayFirstWeek) {
        int color = AppUtil.getThemeColor(context);
        views.setTextViewText(R.id.tv_weekly_weight_change, change == null || change.isEmpty() ? "0" : change);
        views.setTextColor(R.id.tv_weekly_weight_change, color);
        // RemoteViews calls setColorFilter by name on the image to tint the add button background.
        views.setInt(R.id.iv_weekly_weight_add_bg, "setColorFilter", color);
        bindBars(context, views, color, cache, useSundayFirstWeek);
    }

    public static void bindBars(Context context, RemoteViews views, int color, List<DayPoint> cache, boolean useSundayFirstWeek) {
        // A null cache is drawn as an empty week, and a list shorter than seven gets empty points
        // for the missing days.
        List<DayPoint> list = cache != null ? cache : emptyWeek();
        Scale scale = computeScale(context, list);
        String[] days = weekdayLabels(context, useSundayFirstWeek);

        for (int i = 0; i < 7; i++) {
            DayPoint item = i < list.size() ? list.get(i) : new DayPoint(0, false, false, false, false);
            // For each day exactly one of the bar and the placeholder is visible, chosen by
            // hasValue.
            views.setViewVisibility(barIds[i], item.hasValue ? View.VISIBLE : View.GONE);
            views.setViewVisibility(placeholderIds[i], item.hasValue ? View.GONE : View.VISIBLE);
            views.setInt(barIds[i], "setColorFilter", color);
            views.setInt(barIds[i], "setImageAlpha", barAlpha(item));
            views.setInt(barIds[i], "setImageLevel", barLevel(item, scale));
            views.setInt(placeholderIds[i], "setColorFilter", color);
            views.setInt(placeholderIds[i], "setImageAlpha", 31);
            // 今天的星期标签加粗
            CharSequence label = days[i];
            // Today's label is made bold with a span on the text itself and drawn in the theme
            // color; other days use grey at alpha 153.
            if (item.isToday) {
                SpannableString bold = new SpannableString(label);
                bold.setSpan(new StyleSpan(Typeface.BOLD), 0, bold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                label = bold;
            }
            views.setTextViewText(dayIds[i], label);
            views.setTextColor(dayIds[i], item.isToday ? color : Color.argb(153, 34, 34, 38));
        }
    }

    /**
     * 每日体重数据。
     * <p>value 是换算后的体重；hasValue 表示当天是否有可显示的值；carriedOver 表示该值沿用了此前最近一次记录。
     */
    public static class DayPoint {
        public double value;
        /**
         * Gson fills this field from JSON that uses either the key "hasValue" or "hasRecord", and
         * writes it as "hasValue".
         */
        @SerializedName(value = "hasValue", alternate = "hasRecord")
        public boolean hasValue;
        public boolean carriedOver;
        public boolean isToday;
        public boolean isFuture;

        /**
         * Gson can use this no-argument constructor when it builds points from cached JSON.
         */
        public DayPoint() {
        }

        public DayPoint(double value, boolean hasValue, boolean carriedOver, boolean isToday, boolean isFuture) {
            this.value = value;
            this.hasValue = hasValue;
            this.carriedOver = carriedOver;
            this.isToday = isToday;
            this.isFuture = isFuture;
        }
    }

    /**
     * 当前这一周七天共用的纵向比例尺。
     */
    public static final class Scale {
        /**
         * A week with no values has maxValue 0 and range 1, and barLevel then returns 0 for every
         * day.
         */
        public final boolean hasData;
        public final double maxValue;
        public final double range;

        public Scale(boolean hasData, double maxValue, double range) {
            this.hasData = hasData;
            this.maxValue = maxValue;
            this.range = range;
        }
    }

    /**
     * Mirrors bindBars, but sets properties on real views; today is made bold with a typeface here
     * instead of a span.
     */
    public static void fillChart(Context context, View root, int color, List<DayPoint> cache, boolean useSundayFirstWeek) {
        List<DayPoint> list = cache != null ? cache : emptyWeek();
        Scale scale = computeScale(context, list);
        String[] days = weekdayLabels(context, useSundayFirstWeek);

        for (int i = 0; i < 7; i++) {
            DayPoint item = i < list.size() ? list.get(i) : new DayPoint(0, false, false, false, false);
            ImageView bar = root.findViewById(barIds[i]);
            ImageView placeholder = root.findViewById(placeholderIds[i]);
            TextView day = root.findViewById(dayIds[i]);
            if (bar != null) {
                bar.setVisibility(item.hasValue ? View.VISIBLE : View.GONE);
                // 真实数据和历史继承共用同一套柱状绘制，只通过透明度和纵向位置区分。
                bar.setColorFilter(color);
                bar.setImageAlpha(barAlpha(item));
                bar.setImageLevel(barLevel(item, scale));
            }
            if (placeholder != null) {
                placeholder.setVisibility(item.hasValue ? View.GONE : View.VISIBLE);
                placeholder.setColorFilter(color);
                placeholder.setImageAlpha(31);
            }
            if (day != null) {
                day.setText(days[i]);
                day.setTextColor(item.isToday ? color : Color.argb(153, 34, 34, 38));
                day.setTypeface(Typeface.DEFAULT, item.isToday ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    /**
     * 计算一周柱状图共用的比例尺，跨度设有下限。
     */
    public static Scale computeScale(Context context, List<DayPoint> list) {
        // Only the first seven points count, and only those with a value, carried-over days
        // included.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        boolean hasData = false;

        for (int i = 0; i < Math.min(list.size(), 7); i++) {
            DayPoint item = list.get(i);
            if (!item.hasValue) continue;
            min = Math.min(min, item.value);
            max = Math.max(max, item.value);
            hasData = true;
        }

        // The spread is at least 3 weight units converted to display units, so a smaller spread is
        // drawn as if it were that wide. The 0.0001 floor keeps range positive for barLevel's
        // division. Example: values from 70.0 to 71.2 give a spread of 1.2, so range becomes the
        // converted 3.0.
        double baseRange = AppUtil.convertWeight(3.0F).doubleValue();
        double range = hasData ? Math.max(Math.max(max - min, baseRange), 0.0001d) : 1;
        return new Scale(hasData, hasData ? max : 0, range);
    }

    /**
     * 继承值使用更低透明度，体现“没有新记录但延续历史体重”；真实值保持较高透明度。
     */
    public static int barAlpha(DayPoint item) {
        // Days without a value also get 31, the same as the placeholders.
        return (item.hasValue && !item.carriedOver) ? 242 : 31;
    }

    /**
     * 体重越高柱体越长；有值时高度不低于 50%。
     */
    public static int barLevel(DayPoint item, Scale scale) {
        if (!item.hasValue || !scale.hasData) return 0;
        // The distance below the week's maximum, as a fraction of range, lowers the bar from 0.96
        // by up to 0.34. The result is clamped to 0.5–0.96 and scaled to the 0–10000 drawable
        // level range. Example: max 71.2, value 70.0 and range 3 give ratio 0.4, so 0.96 − 0.136 =
        // 0.824, level 8240; the day at the maximum gets 9600.
        double ratio = (scale.maxValue - item.value) / scale.range;
        double normalized = Math.max(0.5d, Math.min(0.96d, 0.96d - ratio * 0.34d));
        return (int) Math.round(normalized * 10000);
    }

    public static boolean isSameDay(Calendar left, Calendar right) {
        // Compares calendar dates only; the time of day is ignored.
        return left.get(Calendar.YEAR) == right.get(Calendar.YEAR)
                && left.get(Calendar.DAY_OF_YEAR) == right.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 按用户设置的每周首日计算当前周的起始日期。
     */
    public static Calendar startOfWeek(Calendar today, boolean useSundayFirstWeek) {
        // Works on a clone, so the caller's calendar is unchanged, and the time of day is kept.
        // Calendar.SUNDAY is 1 and MONDAY is 2. Example: a Wednesday (DAY_OF_WEEK 4) moves back 3
        // days if weeks start on Sunday and 2 if they start on Monday; a Sunday moves back 0 or 6.
        Calendar result = (Calendar) today.clone();
        int dow = result.get(Calendar.DAY_OF_WEEK);
        int offset = useSundayFirstWeek ? dow - Calendar.SUNDAY
                : (dow == Calendar.SUNDAY ? 6 : dow - Calendar.MONDAY);
        result.add(Calendar.DAY_OF_MONTH, -offset);
        return result;
    }

    public static void clearTime(Calendar calendar) {
        // Sets the time to midnight in the calendar's zone, so before and after comparisons
        // between such calendars compare whole days.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static String[] weekdayLabels(Context context, boolean useSundayFirstWeek) {
        String sunday = context.getString(R.string.calendar_sunday);
        String monday = context.getString(R.string.calendar_monday);
        String tuesday = context.getString(R.string.calendar_tuesday);
        String wednesday = context.getString(R.string.calendar_wednesday);
        String thursday = context.getString(R.string.calendar_thursday);
        String friday = context.getString(R.string.calendar_friday);
        String saturday = context.getString(R.string.calendar_saturday);

        // Uses the same order as startOfWeek, so label i names day i of the built week.
        return useSundayFirstWeek
                ? new String[]{sunday, monday, tuesday, wednesday, thursday, friday, saturday}
                : new String[]{monday, tuesday, wednesday, thursday, friday, saturday, sunday};
    }

    public static List<DayPoint> parseWeek(String json) {
        // Missing or empty cache means no points yet; the result is seven empty days.
        if (json == null || json.isEmpty()) return emptyWeek();
        try {
            Type type = new TypeToken<List<DayPoint>>() {
            }.getType();
            List<DayPoint> list = new Gson().fromJson(json, type);
            if (list == null) return emptyWeek();
            // Short lists are padded to seven. Longer lists are returned as they are, and
            // renderers read only the first seven.
            while (list.size() < 7) {
                list.add(new DayPoint(0, false, false, false, false));
            }
            return list;
        } catch (Throwable t) {
            t.printStackTrace();
            return emptyWeek();
        }
    }

    public static List<DayPoint> emptyWeek() {
        List<DayPoint> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(new DayPoint(0, false, false, false, false));
        }
        return list;
    }

    public static String formatDelta(double delta) {
        // Differences within 1E-7 of zero are shown as plain "0".
        if (Math.abs(delta) < 1E-7) return "0";
        // The value is rounded half up to AppUtil.getWeightScale decimals and trailing zeros are
        // dropped. Example: at scale 1, -1.25 becomes "-1.3" and 2.0 becomes "+2".
        BigDecimal core = BigDecimal.valueOf(Math.abs(delta)).setScale(AppUtil.getWeightScale(), RoundingMode.HALF_UP).stripTrailingZeros();
        // A value that rounds to zero returns "0", so neither "+0" nor "-0" appears.
        if (core.compareTo(BigDecimal.ZERO) == 0) return "0";
        String prefix = delta > 0 ? "+" : "-";
        return prefix + core.toPlainString();
    }

    public static void updateWidgetData(Context context) {
        try {
            // Blocks on the calling thread; scheduleRefresh runs this on a background thread.
            List<Weight> allWeights = WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet();
            List<Weight> weights = WeightListUtils.dedupeByDate(allWeights != null ? allWeights : new ArrayList<>(), AppPreferences.getWeightFilter());
            // The live setting. It is saved next to the JSON cache below, so cached labels keep
            // the order of the cached points.
            boolean useSundayFirstWeek = AppPreferences.isSundayFirstWeek();

            // 当前展示周从用户所选的每周首日开始
            Calendar today = Calendar.getInstance();
            // Today is normalized through CalendarUtils and then set to midnight, so every day
            // built from start is also midnight and before or after compare whole days.
            today.setTimeInMillis(CalendarUtils.normalizeTime(System.currentTimeMillis()));
            clearTime(today);
            Calendar start = startOfWeek(today, useSundayFirstWeek);
            String startKey = CalendarUtils.formatDay(start.getTimeInMillis());

            // 按日期建立索引，并记下本周开始前的最近一条记录
            Map<String, Weight> map = new HashMap<>();
            // When two records share a day key, the later one in the list replaces the earlier in
            // the map. lastBefore ends as the last record, in list order, whose key compares below
            // startKey as a string.
            Weight lastBefore = null;
            for (Weight weight : weights) {
                String key = CalendarUtils.formatRecordDay(weight.createTime);
                map.put(key, weight);
                if (key.compareTo(startKey) < 0) {
                    lastBefore = weight;
                }
            }

            List<DayPoint> list = new ArrayList<>();
            Double firstValue = null;
            Double lastValue = null;
            for (int i = 0; i < 7; i++) {
                Calendar cal = (Calendar) start.clone();
                cal.add(Calendar.DAY_OF_MONTH, i);
                String key = CalendarUtils.formatDay(cal.getTimeInMillis());
                boolean isToday = isSameDay(cal, today);
                boolean isFuture = cal.after(today);
                // Future days never take a record, even if one exists under that key.
                Weight hit = isFuture ? null : map.get(key);
                boolean hasValue = false;
                double value = 0;
                boolean carriedOver = false;
                if (hit != null) {
                    hasValue = true;
                    value = AppUtil.convertWeight(hit.weight).doubleValue();
                    lastValue = value;
                    lastBefore = hit;
                } else if (cal.before(today) && lastBefore != null) {
                    hasValue = true;
                    carriedOver = true;
                    value = AppUtil.convertWeight(lastBefore.weight).doubleValue();
                }
                // firstValue is day 0's value whether real or carried; otherwise it is the week's
                // first real record. lastValue follows real records only, so a week of carried
                // values alone gives a change of 0. Example: Monday carried 70.0 and a Wednesday
                // record of 69.4 give -0.6.
                if (i == 0 && hasValue) {
                    firstValue = value;
                } else if (hit != null && firstValue == null) {
                    firstValue = value;
                }
                list.add(new DayPoint(value, hasValue, carriedOver, isToday, isFuture));
            }

            double delta = 0;
            if (firstValue != null && lastValue != null) {
                delta = lastValue - firstValue;
            }
            String change = formatDelta(delta);
            AppPreferences.setWeeklyWeightChange(change);

            // 保存缓存，供 onUpdate 同步显示
            String json = new Gson().toJson(list);
            // The flag is stored next to the JSON so that bindWidget lays out labels in the same
            // order as these points.
            AppPreferences.setWeeklyWeightSundayFirst(useSundayFirstWeek);
            AppPreferences.setWeeklyWeightCache(json);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, WeeklyWeightWidget.class);
            int[] ids = manager.getAppWidgetIds(cn);
            // With no placed widgets, only the cache is refreshed.
            if (ids == null || ids.length == 0) return;

            for (int widgetId : ids) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weekly_weight);
                // Each widget gets a full updateAppWidget, so click intents are set again along
                // with the chart.
                applyClicks(context, views);

                applyWeek(context, views, change, list, useSundayFirstWeek);

                // 全量更新
                manager.updateAppWidget(widgetId, views);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 同步刷新所有本周体重 Widget。
     *
     * @param context 应用上下文
     */
    public static void refreshData(Context context) {
        updateWidgetData(context);
    }

    /**
     * 在子线程中刷新本周体重 Widget。
     *
     * @param context 可为空，为空时使用应用上下文
     */
    public static void scheduleRefresh(Context context) {
        // The application context is passed to the thread; with no context, WeightApp.instance is
        // used, and if both are null the refresh is skipped.
        Context appContext = context != null
                ? context.getApplicationContext()
                : WeightApp.instance;
        if (appContext == null) return;
        new Thread(() -> refreshData(appContext)).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null intent is tolerated here and simply triggers no refresh.
        String action = intent == null ? null : intent.getAction();
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(action)) {
            scheduleRefresh(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) return;

        // Built once from the cache and shared by every id. The full update replaces each widget's
        // views, click intents included, before the background rebuild runs.
        RemoteViews fallbackViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_weekly_weight);
        applyClicks(ctx, fallbackViews);
        bindWidget(ctx, fallbackViews);

        // 先用缓存数据全量更新
        for (int widgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(widgetId, fallbackViews);
        }

        // 异步刷新
        scheduleRefresh(ctx);
    }
}
