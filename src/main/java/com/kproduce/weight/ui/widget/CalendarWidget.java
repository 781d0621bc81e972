/*
 * Renders a month calendar widget: a header with the current year and month, a weekday row ordered
 * by the week-start preference, and a grid whose cells come from CalendarWidgetService bound per
 * widget id. The background drawable follows the app style code. onUpdate,
 * onAppWidgetOptionsChanged, the refresh broadcast, updateAll and refreshAll all funnel into
 * updateWidgets. updateWidgets builds a new RemoteViews for each id and then tells the grid
 * adapters to reload their data. Its forceReload flag skips the background and click setup for
 * that pass.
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
import unnamed.ContextUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;

public class CalendarWidget extends AppWidgetProvider {
    /**
     * Maps each app style code from 1001 to 1047 to its own background drawable; for example, 1013
     * gives the vip red background and 1030 the mint one. Any other code falls to the default
     * green background.
     */
    public static int getBackgroundRes() {
        switch (UserSettings.getAppStyle()) {
            case 1001:
                return R.drawable.ic_widget_background_red;
            case 1002:
                return R.drawable.ic_widget_background_orange;
            case 1003:
                return R.drawable.ic_widget_background_pink;
            case 1004:
                return R.drawable.ic_widget_background_blue;
            case 1005:
                return R.drawable.ic_widget_background_gray;
            case 1006:
                return R.drawable.ic_widget_background_black;
            case 1007:
                return R.drawable.ic_widget_background_lakeblue;
            case 1008:
                return R.drawable.ic_widget_background_vip_green;
            case 1009:
                return R.drawable.ic_widget_background_vip_purple;
            case 1010:
                return R.drawable.ic_widget_background_vip_brown;
            case 1011:
                return R.drawable.ic_widget_background_vip_pink;
            case 1012:
                return R.drawable.ic_widget_background_vip_blue;
            case 1013:
                return R.drawable.ic_widget_background_vip_red;
            case 1014:
                return R.drawable.ic_widget_background_vip_sunglow;
            case 1015:
                return R.drawable.ic_widget_background_green_old;
            case 1016:
                return R.drawable.ic_widget_background_red_old;
            case 1017:
                return R.drawable.ic_widget_background_orange_old;
            case 1018:
                return R.drawable.ic_widget_background_pink_old;
            case 1019:
                return R.drawable.ic_widget_background_blue_old;
            case 1020:
                return R.drawable.ic_widget_background_gray_old;
            case 1021:
                return R.drawable.ic_widget_background_black_old;
            case 1022:
                return R.drawable.ic_widget_background_lakeblue_old;
            case 1023:
                return R.drawable.ic_widget_background_vip_green_old;
            case 1024:
                return R.drawable.ic_widget_background_vip_purple_old;
            case 1025:
                return R.drawable.ic_widget_background_vip_brown_old;
            case 1026:
                return R.drawable.ic_widget_background_vip_pink_old;
            case 1027:
                return R.drawable.ic_widget_background_vip_blue_old;
            case 1028:
                return R.drawable.ic_widget_background_vip_red_old;
            case 1029:
                return R.drawable.ic_widget_background_vip_sunglow_old;
            case 1030:
                return R.drawable.ic_widget_background_mint;
            case 1031:
                return R.drawable.ic_widget_background_lavender;
            case 1032:
                return R.drawable.ic_widget_background_coral;
            case 1033:
                return R.drawable.ic_widget_background_matcha;
            case 1034:
                return R.drawable.ic_widget_background_mistyblue;
            case 1035:
                return R.drawable.ic_widget_background_honey;
            case 1036:
                return R.drawable.ic_widget_background_peach;
            case 1037:
                return R.drawable.ic_widget_background_bubble;
            case 1038:
                return R.drawable.ic_widget_background_midnight;
            case 1039:
                return R.drawable.ic_widget_background_cyber;
            case 1040:
                return R.drawable.ic_widget_background_emerald;
            case 1041:
                return R.drawable.ic_widget_background_wine;
            case 1042:
                return R.drawable.ic_widget_background_mod_diet;
            case 1043:
                return R.drawable.ic_widget_background_mod_exercise;
            case 1044:
                return R.drawable.ic_widget_background_mod_drink;
            case 1045:
                return R.drawable.ic_widget_background_mod_sleep;
            case 1046:
                return R.drawable.ic_widget_background_mod_fasting;
            case 1047:
                return R.drawable.ic_widget_background_mod_defecate;
            default:
                return R.drawable.ic_widget_background_green;
        }
    }

    public static void updateAll(Context context) {
        // Unlike the AI widgets, a null context falls back to the application-wide instance, so
        // this can be called without a context; the call still returns if that instance is also
        // null.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.app;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, CalendarWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        // Same as refreshAll with forceReload false; the check for null or empty ids is left to
        // updateWidgets.
        updateWidgets(appContext, appWidgetIds, false);
    }

    public static void refreshAll(Context context, boolean forceReload) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.app;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, CalendarWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        updateWidgets(appContext, appWidgetIds, forceReload);
    }

    public static void updateWidgets(Context context, int[] appWidgetIds, boolean forceReload) {
        // The context is resolved again here because this method is also entered directly from
        // onAppWidgetOptionsChanged with the receiver's context.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.app;
        if (appContext == null) {
            return;
        }
        // Null or empty ids return before any views are built and before the notify call at the
        // end.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        for (int appWidgetId : appWidgetIds) {
            // A new RemoteViews is made for each id because the adapter intent below carries that
            // id.
            RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_calendar);
            // The date is read inside the loop. Calendar.MONTH is zero-based, hence the +1: March
            // reads as 2 and is shown as 3.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            //header
            Resources resources = ContextUtil.getResources(appContext);
            // The format string receives the year and then the month, both as ints.
            remoteViews.setTextViewText(R.id.tv_year_month, String.format(resources.getString(R.string.widget_year_month_format), year, month));
            //week
            String[] weekNames;
            // weekNames positions must line up with weekIds: with a Sunday start, tv_week_0 shows
            // Sunday; otherwise it shows Monday and Sunday moves to tv_week_6. Both arrays hold
            // seven entries, so the loop index stays in bounds.
            if (AppPreferences.isCalendarWeekStartSunday()) {
                weekNames = new String[]{
                        resources.getString(R.string.calendar_sunday),
                        resources.getString(R.string.calendar_monday),
                        resources.getString(R.string.calendar_tuesday),
                        resources.getString(R.string.calendar_wednesday),
                        resources.getString(R.string.calendar_thursday),
                        resources.getString(R.string.calendar_friday),
                        resources.getString(R.string.calendar_saturday)
                };
            } else {
                weekNames = new String[]{
                        resources.getString(R.string.calendar_monday),
                        resources.getString(R.string.calendar_tuesday),
                        resources.getString(R.string.calendar_wednesday),
                        resources.getString(R.string.calendar_thursday),
                        resources.getString(R.string.calendar_friday),
                        resources.getString(R.string.calendar_saturday),
                        resources.getString(R.string.calendar_sunday)
                };
            }
            int[] weekIds = new int[]{
                    R.id.tv_week_0,
                    R.id.tv_week_1,
                    R.id.tv_week_2,
                    R.id.tv_week_3,
                    R.id.tv_week_4,
                    R.id.tv_week_5,
                    R.id.tv_week_6
            };
            for (int i = 0; i < weekIds.length; i++) {
                remoteViews.setTextViewText(weekIds[i], weekNames[i]);
            }
            //grid
            Intent serviceIntent = new Intent(appContext, CalendarWidgetService.class);
            // The extra tells the service which widget it is serving, and the per-id data URI
            // makes each intent distinct under Intent.filterEquals, which ignores extras. Without
            // the URI, the framework could treat every widget's adapter intent as the same one.
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            serviceIntent.setData(Uri.parse("weightdiary://calendar/" + appWidgetId));
            remoteViews.setRemoteAdapter(R.id.calendar_grid, serviceIntent);
            // With forceReload true, this pass sets only the header, the weekday labels and the
            // adapter, and leaves out the background and click wiring.
            if (!forceReload) {
                //style
                remoteViews.setInt(R.id.fl_container, "setBackgroundResource", getBackgroundRes());

                //click
                PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
                // Cells in a collection view take their clicks through this template, while the
                // container gets the same intent as a direct click handler, so both open the home
                // target.
                remoteViews.setPendingIntentTemplate(R.id.calendar_grid, pendingIntent);
                remoteViews.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
            }
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        // A single call after the loop makes every listed widget's grid adapter fetch its data
        // again, so the cells refresh even when the adapter intent itself has not changed.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.calendar_grid);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        //container click
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_calendar);
        PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
        remoteViews.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
        //update
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        updateWidgets(appContext, appWidgetIds, false);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A size or options change rebuilds only that one widget, with the full style and click
        // setup.
        updateWidgets(context, new int[]{appWidgetId}, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The refresh broadcast takes the same path as updateAll, rebuilding every placed calendar
        // widget with style and clicks included.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshAll(context, false);
        }
    }
}
