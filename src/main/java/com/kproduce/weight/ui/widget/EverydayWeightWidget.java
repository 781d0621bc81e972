/*
 * Shows today's weight records in a home-screen widget as one morning value and one afternoon
 * value, and a tap on the container opens the home screen through WidgetIntentHelper. onUpdate
 * first pushes views that carry only the click intent. A worker thread then reads today's records
 * from WeightDatabase and passes them to updateWidgetViews, which rebuilds the views and pushes
 * them to every placed instance. A broadcast with the refresh-all action runs the same load
 * through refreshWidgetsAsync.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.Calendar;
import java.util.List;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.RecordQuery;
import unnamed.WidgetIntentHelper;

public class EverydayWeightWidget extends AppWidgetProvider {

    /**
     * Reads the records for today's key from CalendarUtils and renders them, and is meant to run
     * on a worker thread as onUpdate uses it. If the query throws, the method renders with null,
     * so the widget still gets its click intent.
     */
    public static void loadWeightsAndRefresh(Context appCtx) {
        try {
            String todayKey = CalendarUtils.getTodayKey();
            updateWidgetViews(appCtx,
                    RecordQuery.filterByDate(WeightDatabase.getUserInstance().getWeightDao(), todayKey).getResult());
        } catch (Throwable e) {
            e.printStackTrace();
            updateWidgetViews(appCtx, null);
        }
    }

    /**
     * Runs the same query and the same null fallback as loadWeightsAndRefresh, and
     * refreshWidgetsAsync is its caller.
     */
    public static void loadWeightsAndRefreshNow(Context appCtx) {
        try {
            String todayKey = CalendarUtils.getTodayKey();
            updateWidgetViews(appCtx,
                    RecordQuery.filterByDate(WeightDatabase.getUserInstance().getWeightDao(), todayKey).getResult());
        } catch (Throwable e) {
            e.printStackTrace();
            updateWidgetViews(appCtx, null);
        }
    }

    public static void refreshWidgetsAsync(Context ctx) {
        // Only the application context is passed to the worker thread, and a null context means
        // nothing is refreshed.
        Context appCtx = ctx != null ? ctx.getApplicationContext() : null;
        if (appCtx == null) return;
        new Thread(() -> loadWeightsAndRefreshNow(appCtx)).start();
    }

    public static void updateWidgetViews(Context ctx, List<Weight> weights) {
        // Falls back to WeightApp.instance when no context is given, and does nothing if both are
        // missing.
        Context appCtx = ctx != null ? ctx.getApplicationContext() : WeightApp.instance;
        if (appCtx == null) return;

        try {
            RemoteViews views = new RemoteViews(appCtx.getPackageName(), R.layout.widget_everyday_weight);

            Weight weightAm = null;
            Weight weightPm = null;

            // With null or empty records neither the unit nor the weight texts are set, so the
            // pushed views keep the layout's own texts.
            if (weights != null && !weights.isEmpty()) {
                Calendar cal = Calendar.getInstance();
                // 按小时区分上午/下午，各取最新的一条
                for (Weight w : weights) {
                    cal.setTimeInMillis(w.createTime);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    // Hours 0 to 12 count as morning and 13 to 23 as afternoon, so a record at
                    // 12:30 fills the morning slot. In each slot the largest createTime wins,
                    // whatever the list order.
                    if (hour > 12) {
                        if (weightPm == null || w.createTime > weightPm.createTime) {
                            weightPm = w;
                        }
                    } else {
                        if (weightAm == null || w.createTime > weightAm.createTime) {
                            weightAm = w;
                        }
                    }
                }

                String unitName = AppUtil.getWeightUnitName();
                views.setTextViewText(R.id.tv_unit_am, unitName);
                views.setTextViewText(R.id.tv_unit_pm, unitName);

                if (weightAm != null) {
                    // The stored weight goes through AppUtil.convertWeightDefaultScale before
                    // being printed as its float value.
                    float displayWeight = AppUtil.convertWeightDefaultScale(weightAm.weight).floatValue();
                    views.setTextViewText(R.id.tv_weight_am, String.valueOf(displayWeight));
                }
                if (weightPm != null) {
                    float displayWeight = AppUtil.convertWeightDefaultScale(weightPm.weight).floatValue();
                    views.setTextViewText(R.id.tv_weight_pm, String.valueOf(displayWeight));
                }
            }

            PendingIntent openIntent = WidgetIntentHelper.createHomePendingIntent(appCtx);
            views.setOnClickPendingIntent(R.id.fl_container, openIntent);

            AppWidgetManager manager = AppWidgetManager.getInstance(appCtx);
            // Updating by ComponentName applies these views to every placed instance of this
            // provider, not only to the ids given to onUpdate.
            ComponentName componentName = new ComponentName(appCtx, EverydayWeightWidget.class);
            manager.updateAppWidget(componentName, views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null) return;

        // This first push sets only the click intent, so a new instance can be tapped before the
        // database read ends.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_everyday_weight);
        PendingIntent openIntent = WidgetIntentHelper.createHomePendingIntent(appCtx);
        views.setOnClickPendingIntent(R.id.fl_container, openIntent);

        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        new Thread(() -> loadWeightsAndRefresh(appCtx)).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only the refresh-all action triggers a reload, and other broadcasts are left to the base
        // class.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshWidgetsAsync(context);
        }
    }
}
