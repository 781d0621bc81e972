/*
 * Drives a white-background calendar home-screen widget. Each instance gets a month title and a
 * weekday header in the current theme color, and its grid is bound to CalendarWidgetService
 * through a per-instance adapter intent. The size-change callback, onUpdate and the custom refresh
 * broadcast all end in updateWidgets, and refreshAllWidgetsWithFlag first looks up every placed
 * instance. After every instance is pushed, one data-changed notification makes the grid adapters
 * reload. A true flag leaves out the background and the click intents for that pass.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;

import java.util.Calendar;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.ContextUtil;
import unnamed.WidgetIntentHelper;

/**
 * 日历小组件 - 白色主题
 */
public class CalendarWidgetWhite extends AppWidgetProvider {

    /**
     * Only the resized instance id is passed, so other instances of this provider are not redrawn.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // 尺寸变化时刷新，使用默认背景
        updateWidgets(context, new int[]{appWidgetId}, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Any other action is handled only by super.onReceive, which dispatches the standard
        // widget broadcasts to callbacks such as onUpdate.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(action)) {
            // 自定义刷新广播，使用默认背景
            refreshAllWidgetsWithFlag(context, false);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The application context is needed for the PendingIntent, so a null context ends the
        // update before anything is drawn.
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }

        // 先更新根布局，设置容器点击逻辑
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_white);
        PendingIntent containerClickIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
        views.setOnClickPendingIntent(R.id.fl_container, containerClickIntent);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // 更新GridView
        updateWidgets(appContext, appWidgetIds, false);
    }

    /**
     * 更新小组件
     */
    public static void updateWidgets(Context context, int[] appWidgetIds, boolean isCompact) {
        // When context is null, the process-wide WeightApp.appContext is used, so static callers
        // without a context can still refresh.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.appContext;
        if (appContext == null) {
            return;
        }
        // With a null or empty id array nothing is pushed and no data-changed notification is
        // sent. An empty array is what refreshAllWidgetsWithFlag passes when no widget is placed.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);

        // 获取主题颜色
        int colorRes = AppUtil.getCurrentThemeColorRes();
        // The color is resolved once and reused for the title and all seven weekday labels of
        // every instance.
        int colorMain = appContext.getResources().getColor(colorRes);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_calendar_white);

            // 1. 设置年月标题颜色（使用主题色）
            views.setTextColor(R.id.tv_year_month, colorMain);

            // 2. 动态设置星期标题
            Resources res = ContextUtil.getResources(appContext);
            String[] weekTitles;
            boolean weekStartSunday = AppPreferences.isCalendarWeekStartSunday();

            // The order of the array decides which label lands in tv_week_0. With a Monday start,
            // Sunday ends up in tv_week_6.
            if (weekStartSunday) {
                weekTitles = new String[]{
                        res.getString(R.string.calendar_sunday),
                        res.getString(R.string.calendar_monday),
                        res.getString(R.string.calendar_tuesday),
                        res.getString(R.string.calendar_wednesday),
                        res.getString(R.string.calendar_thursday),
                        res.getString(R.string.calendar_friday),
                        res.getString(R.string.calendar_saturday)
                };
            } else {
                weekTitles = new String[]{
                        res.getString(R.string.calendar_monday),
                        res.getString(R.string.calendar_tuesday),
                        res.getString(R.string.calendar_wednesday),
                        res.getString(R.string.calendar_thursday),
                        res.getString(R.string.calendar_friday),
                        res.getString(R.string.calendar_saturday),
                        res.getString(R.string.calendar_sunday)
                };
            }

            int[] weekIds = {
                    R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2,
                    R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6
            };

            // The loop relies on both weekIds and weekTitles holding exactly seven entries.
            for (int i = 0; i < 7; i++) {
                views.setTextViewText(weekIds[i], weekTitles[i]);
                views.setTextColor(weekIds[i], colorMain);
            }

            // 3. 设置年月文本（显示当前月）
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH counts January as 0. In March, get returns 2, so the title shows 3.
            int monthDisplay = month + 1; // 显示月份是1-12
            // Year is passed first and month second, so the format resource must consume them in
            // that order.
            views.setTextViewText(R.id.tv_year_month, String.format(res.getString(R.string.widget_year_month_format), year, monthDisplay));

            // 4. 设置RemoteViewsService
            Intent serviceIntent = new Intent(appContext, CalendarWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras. Without a distinct data URI per id, every instance's
            // intent would compare equal, and the system could share one adapter between all of
            // them.
            serviceIntent.setData(Uri.parse("weightdiary://calendar/" + appWidgetId));
            // The grid cells are not built here. The adapter obtained through
            // CalendarWidgetService supplies them.
            views.setRemoteAdapter(R.id.calendar_grid, serviceIntent);

            // 5. 设置背景样式
            if (!isCompact) {
                views.setInt(R.id.fl_container, "setBackgroundResource", R.drawable.ic_widget_background_white);

                // 6. 设置点击事件
                PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
                // Grid items can only fire through this template, with per-item fill-in intents
                // added on the adapter side. The same home intent also serves the container.
                views.setPendingIntentTemplate(R.id.calendar_grid, pendingIntent);
                views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
            }

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // 通知数据更新
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.calendar_grid);
    }

    /**
     * 刷新所有小组件
     */
    public static void refreshAllWidgets(Context context) {
        // Uses the false flag, so the background and the click intents are applied.
        refreshAllWidgetsWithFlag(context, false);
    }

    /**
     * 刷新所有小组件（标记为 true 时不设置背景与点击模板）
     */
    public static void refreshAllWidgetsWithFlag(Context context, boolean isLegend) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.appContext;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        // Returns every instance registered for this provider class, possibly none, which
        // updateWidgets returns on.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(appContext, CalendarWidgetWhite.class)
        );
        updateWidgets(appContext, appWidgetIds, isLegend);
    }
}
