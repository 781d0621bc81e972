/*
 * Home-screen widget showing this week's sleep: one square per day, styled by hours, plus the
 * average over days with sleep recorded. requestUpdate runs loadWeekAndUpdate on a new thread.
 * That method sums each day's sleep from the database, caches the average, the week-start setting
 * and the day list as JSON in AppPreferences, then pushes views to every placed instance. onUpdate
 * paints from that cache through refreshViews, and bindDays serves both paths. Day slot i always
 * maps to index i of the three view-id arrays.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.model.Sleep;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarUtils;
import unnamed.AppPreferences;
import unnamed.WidgetIntentHelper;

public class SleepWidget extends AppWidgetProvider {
    /**
     * The three id arrays are parallel: index i is the i-th day counted from the week start,
     * matching the seven-step loops in loadWeekAndUpdate and bindDays.
     */
    public static final int[] labelIds = new int[]{
            R.id.tv_sleep_label_1,
            R.id.tv_sleep_label_2,
            R.id.tv_sleep_label_3,
            R.id.tv_sleep_label_4,
            R.id.tv_sleep_label_5,
            R.id.tv_sleep_label_6,
            R.id.tv_sleep_label_7
    };
    public static final int[] squareIds = new int[]{
            R.id.fl_sleep_square_1,
            R.id.fl_sleep_square_2,
            R.id.fl_sleep_square_3,
            R.id.fl_sleep_square_4,
            R.id.fl_sleep_square_5,
            R.id.fl_sleep_square_6,
            R.id.fl_sleep_square_7
    };
    public static final int[] countIds = new int[]{
            R.id.tv_sleep_count_1,
            R.id.tv_sleep_count_2,
            R.id.tv_sleep_count_3,
            R.id.tv_sleep_count_4,
            R.id.tv_sleep_count_5,
            R.id.tv_sleep_count_6,
            R.id.tv_sleep_count_7
    };

    public static void updateAll(Context context) {
        loadWeekAndUpdate(context);
    }

    /**
     * This method blocks on a database query for each of the seven days. Any exception is caught
     * and stops the rest of the update.
     */
    public static void loadWeekAndUpdate(Context context) {
        try {
            boolean sundayFirst = AppPreferences.isCalendarWeekStartSunday();
            Calendar weekStart = getWeekStart(sundayFirst);
            Calendar today = clearTime(Calendar.getInstance());
            List<DayStat> dayStats = new ArrayList<>();
            double weekSum = 0;
            int nonZeroDays = 0;
            for (int i = 0; i < 7; i++) {
                // Each day is a clone of the week start, so the shared start date is never moved.
                Calendar cal = (Calendar) weekStart.clone();
                cal.add(Calendar.DAY_OF_MONTH, i);
                String date = CalendarUtils.formatSlashDate(cal.getTimeInMillis());
                List<Sleep> sleepList = SleepDatabase.getInstance().getSleepDao().getSleepsByDate(date).blockingGet();
                long totalMs = 0;
                if (sleepList != null) {
                    for (Sleep sleep : sleepList) {
                        totalMs += sleep.getDurationMs();
                    }
                }
                // Example: 27000000 ms becomes 7.5 hours.
                double hours = totalMs / 3600000.0;
                boolean isToday = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
                // Both calendars are at midnight, so only later days count as future, and today
                // does not.
                boolean isFuture = cal.after(today);
                // Only non-future days with recorded sleep enter the average, so empty days do not
                // lower it. Example: 7, 0 and 8 hours average to 7.5 over two days.
                if (!isFuture && totalMs > 0) {
                    weekSum += hours;
                    nonZeroDays++;
                }
                dayStats.add(new DayStat(hours, isToday, isFuture));
            }
            String avg = formatAverage(weekSum, nonZeroDays);
            // The cache is written even when no instance is placed, so a widget added later can
            // paint from it in onUpdate.
            AppPreferences.setWidgetLastSleepAvgText(avg);
            AppPreferences.setWidgetLastSleepWeekStartSunday(sundayFirst);
            Gson gson = new Gson();
            AppPreferences.setWidgetLastSleepDaysJson(gson.toJson(dayStats));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, SleepWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }
            RemoteViews views;
            for (int appWidgetId : appWidgetIds) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_sleep);
                applyClicks(context, views);
                setWeeklyCount(context, views, avg);
                bindDays(context, views, dayStats, sundayFirst);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.US keeps the decimal point a '.', which the ".0" check relies on. For example, 15
     * hours over 2 days gives "7.5", 14 over 2 gives "7", and no days gives "0".
     */
    public static String formatAverage(double total, int days) {
        if (days <= 0) {
            return "0";
        }
        String avg = String.format(Locale.US, "%.1f", total / days);
        if (avg.endsWith(".0")) {
            avg = avg.substring(0, avg.length() - 2);
        }
        return avg;
    }

    // Start of the current week, on Sunday or Monday depending on the setting.
    public static Calendar getWeekStart(boolean sundayFirst) {
        Calendar calendar = Calendar.getInstance();
        calendar = clearTime(calendar);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (sundayFirst) {
            Calendar copy = (Calendar) calendar.clone();
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so on a Wednesday (4) this goes
            // back 3 days.
            copy.add(Calendar.DAY_OF_MONTH, -(day - Calendar.SUNDAY));
            return copy;
        }
        // With Monday first, Sunday is the last day and goes back 6, while Wednesday goes back 2.
        int offset = (day == Calendar.SUNDAY) ? 6 : (day - Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar;
    }

    /**
     * Reads only the cached state and never the database, so it is cheap enough for the broadcast
     * callback.
     */
    public static void refreshViews(Context context, RemoteViews views) {
        String avgText = AppPreferences.getWidgetLastSleepAvgText();
        boolean sundayFirst = AppPreferences.isWidgetLastSleepWeekStartSunday();
        String json = AppPreferences.getWidgetLastSleepDaysJson();
        List<DayStat> dayStats = parseDayStats(json);
        setWeeklyCount(context, views, avgText);
        bindDays(context, views, dayStats, sundayFirst);
    }

    /**
     * The container and the add button fire navigation intents for two different action strings.
     */
    private static void applyClicks(Context context, RemoteViews views) {
        PendingIntent openApp = WidgetIntentHelper.createNavPendingIntent(
                context,
                "record_sleep_list"
        );
        views.setOnClickPendingIntent(R.id.fl_container, openApp);
        PendingIntent addSleep = WidgetIntentHelper.createNavPendingIntent(
                context,
                "record_sleep_input"
        );
        views.setOnClickPendingIntent(R.id.fl_sleep_add, addSleep);
    }

    public static void setWeeklyCount(Context context, RemoteViews views, String avgText) {
        // A missing or empty cached average is shown as "0".
        String safeText = avgText == null || avgText.isEmpty() ? "0" : avgText;
        views.setTextViewText(R.id.tv_sleep_weekly_count, safeText);
    }

    public static void bindDays(Context context, RemoteViews views, List<DayStat> dayStats, boolean sundayFirst) {
        String[] labels = getWeekdayLabels(context, sundayFirst);
        int sleepColor = context.getResources().getColor(R.color.sleep_color);
        for (int i = 0; i < 7; i++) {
            String label = i < labels.length ? labels[i] : "";
            // Missing entries, as from an empty or unreadable cache, render as past days with no
            // sleep.
            DayStat stat = i < dayStats.size() ? dayStats.get(i) : new DayStat(0, false, false);
            views.setTextViewText(labelIds[i], label);
            // Only today's label uses the sleep color.
            if (stat.isToday) {
                views.setTextColor(labelIds[i], sleepColor);
            } else {
                views.setTextColor(labelIds[i], 0x99222226);
            }
            // The background bucket uses the raw hours, while the number shows the rounded value.
            // For example, 6.6 hours gets the mid background but shows 7, and 0.4 hours gets the
            // low background with its number hidden.
            int rounded = (int) Math.round(stat.hours);
            int bgResId;
            if (stat.hours <= 0) {
                // A day with no hours gets one background if it is still to come and another if it
                // is past and empty.
                bgResId = stat.isFuture ? R.drawable.bg_sleep_widget_day_future : R.drawable.bg_sleep_widget_day_empty;
            } else if (stat.hours < 5) {
                bgResId = R.drawable.bg_sleep_widget_day_low;
            } else if (stat.hours < 7) {
                bgResId = R.drawable.bg_sleep_widget_day_mid;
            } else {
                bgResId = R.drawable.bg_sleep_widget_day_high;
            }
            // The setter is named as a string; RemoteViews invokes it with bgResId on the
            // displayed view.
            views.setInt(squareIds[i], "setBackgroundResource", bgResId);
            if (rounded > 0) {
                views.setViewVisibility(countIds[i], View.VISIBLE);
                views.setTextViewText(countIds[i], String.valueOf(rounded));
            } else {
                views.setViewVisibility(countIds[i], View.GONE);
            }
        }
    }

    /**
     * Label order follows the same week start as getWeekStart, so label i names day i.
     */
    public static String[] getWeekdayLabels(Context context, boolean sundayFirst) {
        if (sundayFirst) {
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

    /**
     * Mutates and returns the same Calendar. Callers rely on the result being at midnight when
     * comparing days.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static List<DayStat> parseDayStats(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<DayStat>>() {
            }.getType();
            List<DayStat> list = gson.fromJson(json, type);
            // A parse error or a null result yields an empty list, which bindDays renders as seven
            // empty days.
            return list == null ? new ArrayList<>() : list;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void requestUpdate(Context context) {
        // A null context falls back to the application instance, and if that is also null nothing
        // runs.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) {
            return;
        }
        Context finalAppContext = appContext;
        // The separate thread keeps the blocking database reads off the broadcast callback, which
        // runs on the main thread.
        new Thread(() -> SleepWidget.updateAll(finalAppContext)).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            // The custom refresh broadcast starts a background reload rather than an immediate
            // redraw.
            requestUpdate(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        // Paints the cached state at once with a full update, then starts a fresh database
        // load.
        RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_sleep);
        applyClicks(appContext, views);
        refreshViews(appContext, views);
        // One view set serves every id because the cached content does not depend on the instance.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        requestUpdate(appContext);
    }

    // Sleep hours of one weekday; stored as JSON for the cached widget state.
    public static class DayStat {
        /**
         * Summed sleep of the day in hours, zero when nothing was recorded.
         */
        public double hours;
        public boolean isToday;
        public boolean isFuture;

        /**
         * Gson uses this constructor when reading the cached JSON back in parseDayStats.
         */
        public DayStat() {
        }

        public DayStat(double hours, boolean isToday, boolean isFuture) {
            this.hours = hours;
            this.isToday = isToday;
            this.isFuture = isFuture;
        }
    }
}
