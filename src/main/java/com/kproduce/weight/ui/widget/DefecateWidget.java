/*
 * Shows the current week as seven day squares with per-day record counts, a weekly total, and taps
 * that open the list and input screens. refreshWidgets runs on a background thread and counts each
 * day's records from DefecateDatabase. It caches the total, the week-start choice and the per-day
 * stats as JSON in AppPreferences, then redraws every placed instance. onUpdate first paints from
 * that cache so the last known numbers appear at once, then starts the background reload.
 * fillDayCells turns each day's stats into a label color, a background tier and an optional count
 * text.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.model.Defecate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;

/**
 * 排便小组件：展示本周每天的排便次数，并支持快速添加记录
 */
public class DefecateWidget extends AppWidgetProvider {

    // 星期标题顺序依赖 Preferences 中的周起始设置

    // 7个星期标签 id
    public static final int[] labelIds = new int[]{
            R.id.tv_defecate_label_1, R.id.tv_defecate_label_2, R.id.tv_defecate_label_3,
            R.id.tv_defecate_label_4, R.id.tv_defecate_label_5, R.id.tv_defecate_label_6,
            R.id.tv_defecate_label_7
    };

    // 7个方格 id
    public static final int[] squareIds = new int[]{
            R.id.fl_defecate_square_1, R.id.fl_defecate_square_2, R.id.fl_defecate_square_3,
            R.id.fl_defecate_square_4, R.id.fl_defecate_square_5, R.id.fl_defecate_square_6,
            R.id.fl_defecate_square_7
    };

    // 7个方格内的次数文本 id
    public static final int[] countIds = new int[]{
            R.id.tv_defecate_count_1, R.id.tv_defecate_count_2, R.id.tv_defecate_count_3,
            R.id.tv_defecate_count_4, R.id.tv_defecate_count_5, R.id.tv_defecate_count_6,
            R.id.tv_defecate_count_7
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // The shared refresh broadcast triggers a database reload on a worker thread rather than
        // drawing from the cache.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(action)) {
            requestUpdateAsync(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) return;
        // The cached values are drawn at once as a full update, since a partial one is ignored
        // before the first full update. The async refresh then redraws with fresh counts.
        RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_defecate);

        // 设置点击事件
        applyClicks(appContext, views);
        // 更新视图
        updateWidgetViews(appContext, views);

        // Every instance receives the same views object because the cached content does not depend
        // on the widget id.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // This reload replaces the cached numbers drawn above once the database has been read.
        requestUpdateAsync(appContext);
    }

    /**
     * 设置点击事件
     */
    private static void applyClicks(Context context, RemoteViews views) {
        // 容器链接到排便列表页
        PendingIntent listPending = WidgetIntentHelper.createNavPendingIntent(context, "record_defecate_list");
        views.setOnClickPendingIntent(R.id.fl_container, listPending);
        // 添加按钮链接到排便输入页
        PendingIntent addPending = WidgetIntentHelper.createNavPendingIntent(context, "record_defecate_input");
        views.setOnClickPendingIntent(R.id.fl_defecate_add, addPending);
    }

    /**
     * 读取偏好并填充小组件（用于系统回调）
     */
    public static void updateWidgetViews(Context context, RemoteViews views) {
        // Reads the cache written by refreshWidgets. Before the first successful refresh, the
        // empty JSON yields an empty list, and fillDayCells then draws seven zero days.
        int weekly = AppPreferences.getWidgetLastDefecateWeeklyCount();
        // The cached week-start flag is used instead of the current setting, so the labels follow
        // the order in which the cached days were stored.
        boolean weekStartSunday = AppPreferences.isWidgetLastDefecateWeekStartSunday();
        String daysJson = AppPreferences.getWidgetLastDefecateDaysJson();
        List<DayStat> days = parseDayStats(daysJson);

        // 更新本周总数
        setWeeklyCount(context, views, weekly);

        // 填充每天
        fillDayCells(context, views, days, weekStartSunday);
    }

    /**
     * 更新所有小组件和数据缓存
     */
    public static void updateAllWidgets(Context context) {
        refreshWidgets(context);
    }

    public static void requestUpdateAsync(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.appContext;
        if (appContext == null) {
            return;
        }
        // A new thread per request keeps the blocking database reads in refreshWidgets off the
        // thread that delivered the broadcast or callback.
        new Thread(() -> refreshWidgets(appContext)).start();
    }

    /**
     * 刷新小组件并写入本周 7 天的缓存
     */
    public static void refreshWidgets(Context context) {
        try {
            boolean weekStartSunday = AppPreferences.isCalendarWeekStartSunday();
            // Midnight of the first day of the current week, in the order chosen by the calendar
            // setting.
            Calendar weekStart = getWeekStart(weekStartSunday);
            // Today at midnight. A day that falls exactly on it is not after it, so today is never
            // marked as future.
            Calendar today = clearTime(Calendar.getInstance());

            List<DayStat> days = new ArrayList<>();
            int weekly = 0;
            boolean isFullDataReady = true;

            for (int i = 0; i < 7; i++) {
                try {
                    // Cloning keeps weekStart unchanged for the next iteration, and add rolls
                    // across month ends: January 29 plus 3 days is February 1.
                    Calendar dayCal = (Calendar) weekStart.clone();
                    dayCal.add(Calendar.DAY_OF_MONTH, i);
                    String slashDate = CalendarUtils.formatSlashDate(dayCal.getTimeInMillis());

                    int count = 0;
                    // blockingGet waits for the query on this worker thread. A null list counts as
                    // zero records for that day.
                    List<Defecate> daily = DefecateDatabase.getInstance().getDefecateDao().getByDate(slashDate).blockingGet();
                    if (daily != null) {
                        count = daily.size();
                    }

                    weekly += count;
                    // Only year, month and day are compared, so the time fields cannot affect the
                    // today flag.
                    boolean isToday = dayCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && dayCal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                            && dayCal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
                    boolean isFuture = dayCal.after(today);
                    days.add(new DayStat(count, isToday, isFuture));
                } catch (Throwable e) {
                    e.printStackTrace();
                    isFullDataReady = false;
                    break;
                }
            }

            if (!isFullDataReady) {
                return;
            }

            // The cache is written before any instance is looked up, so it is refreshed even when
            // no widget is placed. The week-start flag is saved with the days so that a later
            // redraw from the cache labels them in the same order.
            AppPreferences.setWidgetLastDefecateWeeklyCount(weekly);
            AppPreferences.setWidgetLastDefecateWeekStartSunday(weekStartSunday);
            Gson gson = new Gson();
            String json = gson.toJson(days);
            AppPreferences.setWidgetLastDefecateDaysJson(json);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, DefecateWidget.class));
            if (ids == null || ids.length == 0) {
                return;
            }

            for (int id : ids) {
                // Each instance gets its own freshly built views with clicks, the total and the
                // day cells.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_defecate);
                applyClicks(context, remoteViews);
                setWeeklyCount(context, remoteViews, weekly);
                fillDayCells(context, remoteViews, days, weekStartSunday);
                appWidgetManager.updateAppWidget(id, remoteViews);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setWeeklyCount(Context context, RemoteViews views, int weekly) {
        views.setTextViewText(R.id.tv_defecate_weekly_count, String.valueOf(weekly));
    }

    public static void fillDayCells(Context context, RemoteViews views, List<DayStat> days, boolean weekStartSunday) {
        String[] weekdays = getWeekdayLabels(context, weekStartSunday);
        // Resolved once. Only the label of the day marked as today gets this color.
        int colorMain = context.getResources().getColor(R.color.defecate_color);

        for (int i = 0; i < 7; i++) {
            String label = i < weekdays.length ? weekdays[i] : "";
            // A missing entry, for example from a short or empty cache, is drawn as a zero-count
            // day that is neither today nor future.
            DayStat stat = i < days.size() ? days.get(i) : new DayStat(0, false, false);
            views.setTextViewText(labelIds[i], label);
            if (stat.isToday) {
                views.setTextColor(labelIds[i], colorMain);
            } else {
                // All labels other than today's use this fixed ARGB color.
                views.setTextColor(labelIds[i], 0x99222226);
            }

            // 背景
            int bgRes;
            // Background tiers: zero shows as future or empty, 1 as low, 2 as mid, and 3 or more
            // as high. A day with 5 records gets the high background.
            if (stat.count <= 0) {
                bgRes = stat.isFuture
                        ? R.drawable.bg_defecate_widget_day_future
                        : R.drawable.bg_defecate_widget_day_empty;
            } else if (stat.count == 1) {
                bgRes = R.drawable.bg_defecate_widget_day_low;
            } else if (stat.count == 2) {
                bgRes = R.drawable.bg_defecate_widget_day_mid;
            } else {
                bgRes = R.drawable.bg_defecate_widget_day_high;
            }

            views.setInt(squareIds[i], "setBackgroundResource", bgRes);

            // 文本
            if (stat.count > 0) {
                // The count text is shown only for days with records. On a zero day it is GONE, so
                // it takes no space.
                views.setViewVisibility(countIds[i], android.view.View.VISIBLE);
                views.setTextViewText(countIds[i], String.valueOf(stat.count));
            } else {
                views.setViewVisibility(countIds[i], android.view.View.GONE);
            }
        }
    }

    /**
     * 将 Calendar 的时间重置为 00:00:00
     */
    public static Calendar clearTime(Calendar cal) {
        // Mutates and returns the same instance, so callers can pass Calendar.getInstance()
        // directly. HOUR_OF_DAY is used so that afternoon times also reset to 00:00.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * 持久化的天级统计
     */
    public static class DayStat {
        // JSON 键沿用已存储数据中的字段名
        @SerializedName("a")
        public int count;
        @SerializedName("b")
        public boolean isToday;
        @SerializedName("c")
        public boolean isFuture;

        /**
         * Gson can build instances through this no-argument constructor when parsing the cached
         * JSON.
         */
        public DayStat() {
        }

        public DayStat(int count, boolean isToday, boolean isFuture) {
            this.count = count;
            this.isToday = isToday;
            this.isFuture = isFuture;
        }
    }

    /**
     * 获取排便小组件使用的星期标签
     */
    public static String[] getWeekdayLabels(Context context, boolean sundayStart) {
        // Returns the same label orders that CalendarWidgetWhite uses for its header.
        if (sundayStart) {
            return new String[]{
                    context.getString(R.string.calendar_sunday),
                    context.getString(R.string.calendar_monday),
                    context.getString(R.string.calendar_tuesday),
                    context.getString(R.string.calendar_wednesday),
                    context.getString(R.string.calendar_thursday),
                    context.getString(R.string.calendar_friday),
                    context.getString(R.string.calendar_saturday)
            };
        }
        return new String[]{
                context.getString(R.string.calendar_monday),
                context.getString(R.string.calendar_tuesday),
                context.getString(R.string.calendar_wednesday),
                context.getString(R.string.calendar_thursday),
                context.getString(R.string.calendar_friday),
                context.getString(R.string.calendar_saturday),
                context.getString(R.string.calendar_sunday)
        };
    }

    public static Calendar getWeekStart(boolean sundayStart) {
        Calendar calendar = clearTime(Calendar.getInstance());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        Calendar weekStart = (Calendar) calendar.clone();
        if (sundayStart) {
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. On a Wednesday (4), a Sunday start
            // moves back 3 days.
            weekStart.add(Calendar.DAY_OF_MONTH, -(dayOfWeek - Calendar.SUNDAY));
        } else {
            // For a Monday start, Sunday moves back 6 days to the previous Monday. Wednesday moves
            // back 4 - 2 = 2 days.
            int mondayOffset = (dayOfWeek == Calendar.SUNDAY) ? 6 : dayOfWeek - Calendar.MONDAY;
            weekStart.add(Calendar.DAY_OF_MONTH, -mondayOffset);
        }
        return weekStart;
    }

    /**
     * 解析存储的天级统计 JSON，解析失败时返回空列表
     */
    public static List<DayStat> parseDayStats(String daysJson) {
        List<DayStat> days = new ArrayList<>();
        // A null or empty string returns the empty list without invoking Gson.
        if (daysJson == null || daysJson.isEmpty()) {
            return days;
        }
        try {
            Type type = new TypeToken<List<DayStat>>() {
            }.getType();
            Gson gson = new Gson();
            List<DayStat> parsedDays = gson.fromJson(daysJson, type);
            // A JSON literal of null makes fromJson return null. That case and any parse failure
            // caught below both leave the empty list in place.
            if (parsedDays != null) {
                days = parsedDays;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return days;
    }
}
