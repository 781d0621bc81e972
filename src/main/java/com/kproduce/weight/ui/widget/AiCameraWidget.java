/*
 * Builds the home-screen widget that opens the app's AI camera target and pushes it to every
 * placed instance. buildViews wires one navigation PendingIntent, tagged "ai_camera", to two click
 * areas and then tints two icons. updateAll, onUpdate and the refresh broadcast in onReceive all
 * apply a single freshly built RemoteViews to each widget id, so every instance shows the same
 * content.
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

import unnamed.AppUtil;
import unnamed.WidgetIntentHelper;

public class AiCameraWidget extends AppWidgetProvider {

    /**
     * The outer container and the inner background share one PendingIntent, so a tap on either
     * opens the same target.
     */
    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ai_camera);
        PendingIntent pendingIntent = WidgetIntentHelper.createNavPendingIntent(context, "ai_camera");
        views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
        views.setOnClickPendingIntent(R.id.ll_ai_camera_bg, pendingIntent);

        // Any failure while reading or applying the tint is only logged, and the views are still
        // returned with their click handlers but without the tint.
        try {
            int tintColor = AppUtil.getWidgetTintColor(context);
            views.setInt(R.id.iv_ai_camera_scan, "setColorFilter", tintColor);
            views.setInt(R.id.iv_ai_camera_feature, "setColorFilter", tintColor);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return views;
    }

    public static void updateAll(Context context) {
        // The application context is used for the manager and the views; a null input ends the
        // call with no update.
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, AiCameraWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        // If no instances are placed, nothing is built.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        RemoteViews views = buildViews(appContext);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super runs first so the framework's standard widget broadcasts still reach onUpdate and
        // the other callbacks; the custom refresh action then rebuilds all instances.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            updateAll(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        RemoteViews views = buildViews(appContext);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

}
