/*
 * Renders a home-screen widget that shows the fasting or eating phase of the plan held by
 * AppStateHolder as a running chronometer, a plan tag and a progress percentage. Both onUpdate and
 * the static refreshAllWidgets, which also runs on the REFRESH_ALL_WIDGETS broadcast, follow the
 * same steps for each widget id: build a fresh RemoteViews, attach the click intents, then call
 * populateViews. populateViews chooses between the active-plan layout and the empty state. Phase
 * timestamps are wall-clock milliseconds, and each span measured against them is moved onto
 * SystemClock.elapsedRealtime, which is the clock a chronometer base uses.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.IFPlanBean;

import unnamed.WidgetIntentHelper;
import unnamed.AppStateHolder;

public class IFWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Switches to the application context so the receiver's short-lived context is not kept; a
        // null context ends the update before any widget is touched.
        final Context safeContext = context != null ? context.getApplicationContext() : null;
        if (safeContext == null) {
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(safeContext.getPackageName(), R.layout.widget_if);

            applyClicks(safeContext, views);
            populateViews(safeContext, views);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Any other action is handled only by the superclass, which routes the standard update
        // broadcast to onUpdate.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(action)) {
            refreshAllWidgets(context);
        }
    }

    public static void refreshAllWidgets(Context context) {
        // Falls back to WeightApp.instance so a caller without a context can still refresh, and
        // returns quietly if neither context is available.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) return;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, IFWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        // Returns early when no instance of this widget is placed.
        if (appWidgetIds == null || appWidgetIds.length == 0) return;
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_if);
            applyClicks(appContext, views);
            populateViews(appContext, views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    public static void populateViews(Context context, RemoteViews views) {
        IFPlanBean plan = getCurrentPlan();
        boolean isActive = isActivePhase(plan);

        if (isActive) {
            populateActivePlan(context, views, plan);
        } else {
            populateEmptyState(context, views);
        }
    }

    /**
     * Only the three listed phase strings count as active; a null plan, a null phase or any other
     * value leads to the empty state.
     */
    public static boolean isActivePhase(IFPlanBean plan) {
        return plan != null && plan.currentPhase != null &&
               ("eating".equals(plan.currentPhase) || "fasting".equals(plan.currentPhase) || "single_fast".equals(plan.currentPhase));
    }

    public static void populateActivePlan(Context context, RemoteViews views, IFPlanBean plan) {
        long now = System.currentTimeMillis();

        // A start time still in the future means the phase has not begun, so the timer counts down
        // to the start.
        boolean pending = now < plan.phaseStartedAtMs;
        // An unlimited plan that has started has no end, so its timer counts up from the start.
        boolean singleFast = plan.isUnlimited() && !pending;
        boolean fastingPhase = "fasting".equals(plan.currentPhase) || "single_fast".equals(plan.currentPhase);
        // Only a limited, started plan can be completed, and that happens once now reaches
        // phaseEndsAtMs.
        boolean completed = !pending && !plan.isUnlimited() && now >= plan.phaseEndsAtMs;

        String chronometerTitle;
        // The chronometer shows its current elapsed time minus base, so every wall-clock offset
        // from now is added to or subtracted from this value.
        long base = SystemClock.elapsedRealtime();

        if (completed) {
            chronometerTitle = fastingPhase ? context.getString(R.string.if_state_fasting_done) : context.getString(R.string.if_state_eating_done);
            views.setChronometerCountDown(R.id.tv_if_timer, false);
            // A stopped chronometer whose base is the current time reads zero.
            views.setChronometer(R.id.tv_if_timer, base, null, false);
        } else if (singleFast) {
            chronometerTitle = context.getString(R.string.if_state_fasting_short);
            // Setting the base back by the elapsed time makes the count-up show it; a start 90
            // minutes ago gives base = elapsedRealtime − 5,400,000, which reads 1:30:00.
            long elapsed = Math.max(0L, now - plan.phaseStartedAtMs);
            base -= elapsed;
            views.setChronometerCountDown(R.id.tv_if_timer, false);
            views.setChronometer(R.id.tv_if_timer, base, null, true);
        } else {
            if (pending) {
                chronometerTitle = context.getString(R.string.if_state_eating_short);
            } else {
                if (fastingPhase) {
                    chronometerTitle = context.getString(R.string.if_state_fasting_short);
                } else {
                    chronometerTitle = context.getString(R.string.if_state_eating_short);
                }
            }
            // Counts down to the start while pending and to the end otherwise; an end 45 minutes
            // away gives base = elapsedRealtime + 2,700,000, which counts down from 45:00.
            long targetTimeMs = pending ? plan.phaseStartedAtMs : plan.phaseEndsAtMs;
            long remaining = targetTimeMs - now;
            base += remaining;
            views.setChronometerCountDown(R.id.tv_if_timer, true);
            views.setChronometer(R.id.tv_if_timer, base, null, true);
        }

        views.setTextViewText(R.id.tv_if_title, chronometerTitle);
        views.setViewVisibility(R.id.tv_if_timer, View.VISIBLE);
        views.setViewVisibility(R.id.tv_if_empty, View.GONE);

        // Unlimited plans join two strings with " · "; other plans show fastingHours and
        // eatingHours joined by "+", or fastingHours with "h" when eatingHours is not positive.
        String tag = plan.isUnlimited() ? (context.getString(R.string.if_single_unlimited) + " · " + context.getString(R.string.if_requires_manual_end))
                : (plan.eatingHours > 0 ? (plan.fastingHours + "+" + plan.eatingHours) : (plan.fastingHours + "h"));
        views.setTextViewText(R.id.tv_if_plan_tag, tag);

        // An open-ended phase has no percentage, so the percent view turns INVISIBLE and keeps its
        // space while the bar is removed.
        if (singleFast) {
            views.setViewVisibility(R.id.tv_if_plan_tag, View.VISIBLE);
            views.setViewVisibility(R.id.tv_if_percent, View.INVISIBLE);
            views.setViewVisibility(R.id.pb_if, View.GONE);
        } else {
            // percent is the elapsed share of the phase, rounded and clamped to 0–100. A phase
            // from 0 h to 8 h at 2 h gives 25; a pending phase goes negative and shows 0, and a
            // completed one shows 100. A duration of zero or less leaves 0.
            long duration = plan.phaseEndsAtMs - plan.phaseStartedAtMs;
            int percent = 0;
            if (duration > 0) {
                double progress = (double) (now - plan.phaseStartedAtMs) * 100.0 / duration;
                percent = (int) Math.round(progress);
                if (percent < 0) percent = 0;
                if (percent > 100) percent = 100;
            }
            views.setProgressBar(R.id.pb_if, 100, percent, false);
            String percentText = percent + "%";
            views.setTextViewText(R.id.tv_if_percent, percentText);
            views.setViewVisibility(R.id.tv_if_plan_tag, View.VISIBLE);
            views.setViewVisibility(R.id.tv_if_percent, View.VISIBLE);
            views.setViewVisibility(R.id.pb_if, View.VISIBLE);
        }
    }

    public static void populateEmptyState(Context context, RemoteViews views) {
        views.setTextViewText(R.id.tv_if_title, context.getString(R.string.if_title));
        // Stops the chronometer before hiding it, so a hidden timer does not keep ticking from an
        // earlier base.
        views.setChronometer(R.id.tv_if_timer, SystemClock.elapsedRealtime(), null, false);
        views.setViewVisibility(R.id.tv_if_timer, View.GONE);
        views.setTextViewText(R.id.tv_if_empty, context.getString(R.string.widget_if_empty));
        views.setViewVisibility(R.id.tv_if_empty, View.VISIBLE);
        views.setViewVisibility(R.id.tv_if_plan_tag, View.INVISIBLE);
        views.setViewVisibility(R.id.tv_if_percent, View.INVISIBLE);
        views.setViewVisibility(R.id.pb_if, View.INVISIBLE);
    }

    /**
     * May return null; isActivePhase handles that case by choosing the empty state.
     */
    public static IFPlanBean getCurrentPlan() {
        return AppStateHolder.getInstance().currentPlan;
    }

    private static void applyClicks(Context context, RemoteViews views) {
        // The container and the add button share one PendingIntent, so both open the same
        // destination.
        PendingIntent nav = WidgetIntentHelper.createNavPendingIntent(context, "if_active");

        views.setOnClickPendingIntent(R.id.fl_container, nav);
        views.setOnClickPendingIntent(R.id.fl_if_add, nav);
    }
}
