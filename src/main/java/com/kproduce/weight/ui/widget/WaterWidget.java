/*
 * Shows today's water intake against a daily target on a home-screen widget, with three quick-add
 * buttons and two tap targets that open other screens. onUpdate paints at once from the daily
 * total last saved in AppPreferences, then calls scheduleRefresh. The background thread it starts
 * runs updateAllWidgets, which sums today's drinks from DrinkDatabase, saves that total back and
 * pushes a full update to every placed instance. The same background refresh runs when the
 * REFRESH_ALL_WIDGETS broadcast arrives. buildQuickAmounts supplies the three button values to
 * both paths, and applyClicks gives each button an intent carrying its own amount.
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
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.model.Drink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;

/**
 * - 显示当日已饮用水量与目标进度
 * - 快捷按钮优先使用自定义快捷量，其次是最近使用的饮水量，不足时用默认值补齐
 * - 点击卡片：进入喝水记录列表
 * - 点击 + ：打开喝水记录弹窗
 * - 点击快捷按钮：发送快捷记录广播
 */
public class WaterWidget extends AppWidgetProvider {

    /**
     * Default pool for quick buttons, tried in this order only after the custom amount and the
     * recent amounts.
     */
    public static final List<Integer> quickAmounts = Arrays.asList(50, 100, 250, 500, 800, 1000);

    /**
     * 同步刷新所有喝水 Widget。
     *
     * @param context 应用上下文
     */
    public static void refreshWidgets(Context context) {
        updateAllWidgets(context);
    }

    /**
     * 在子线程中刷新喝水 Widget。
     *
     * @param context 可为空，为空时使用应用上下文
     */
    public static void scheduleRefresh(Context context) {
        // The application context is passed to the worker thread instead of the caller's context;
        // with no context, WeightApp.instance is used, and if that is also null no refresh
        // happens.
        Context appContext = context != null
                ? context.getApplicationContext()
                : WeightApp.instance;
        if (appContext == null) return;
        // updateAllWidgets blocks on a database query, so it runs on this new thread; each call
        // starts a separate thread.
        new Thread(() -> refreshWidgets(appContext)).start();
    }

    /**
     * Returns exactly three amounts: the custom amount if positive, then recent amounts (skipping
     * null, non-positive and repeated values), then unused defaults. Example: custom 300 and
     * recent [300, 200, 0] give [300, 200]; the defaults add 50, so the result is [300, 200, 50].
     * Callers read indexes 0 to 2 without checking size.
     */
    public static List<Integer> buildQuickAmounts() {
        ArrayList<Integer> result = new ArrayList<>();
        int customQuick = AppPreferences.getCustomQuickAmount();
        if (customQuick > 0) result.add(customQuick);
        List<Integer> recent = AppPreferences.getRecentQuickAmounts();
        if (recent != null) {
            for (Integer item : recent) {
                if (result.size() >= 3) break;
                if (item == null || item <= 0 || result.contains(item)) continue;
                result.add(item);
            }
        }
        for (Integer item : quickAmounts) {
            if (result.size() >= 3) break;
            if (result.contains(item)) continue;
            result.add(item);
        }
        for (int i = result.size(); i < 3; i++) {
            result.add(quickAmounts.get(0));
        }
        return result;
    }

    /**
     * 同步重新计算喝水 Widget 的数据并刷新 UI（耗时操作，不能在主线程调用）。
     *
     * @param context 应用上下文
     */
    public static void updateAllWidgets(Context context) {
        try {
            int target = AppPreferences.getDrinkTarget();
            // An unset or non-positive target becomes 2000, so the percentage below never divides
            // by zero.
            if (target <= 0) {
                target = 2000;
            }

            String todayKey = CalendarUtils.formatDay(System.currentTimeMillis());

            int today = 0;
            boolean ok = false;
            try {
                // blockingGet waits for the query on the current thread, which is why this method
                // must stay off the main thread.
                List<Drink> drinkList = DrinkDatabase.getInstance().getDrinkDao().getByDay(todayKey).blockingGet();
                if (drinkList != null) {
                    for (Drink d : drinkList) {
                        // Each drink's effective amount is rounded to a whole number before it is
                        // added, so the total is an int.
                        today += (int) Math.round(d.getEffectiveWaterMl());
                    }
                }
                ok = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // If the query fails, both the stored total and the widgets keep their previous values
            // instead of dropping to 0.
            if (!ok) return;

            // Saved so that onUpdate can show this total right away, before the next database
            // read.
            AppPreferences.setTodayDrinkAmount(today);

            int progress = 0;
            if (target > 0) {
                // Example: 1500 of 2000 gives 75. 2500 of 2000 gives 125, which is clamped to 100
                // for the bar while the text still reads "2500 / 2000".
                progress = (int) Math.round((today * 100d) / target);
                progress = Math.max(0, Math.min(100, progress));
            }
            List<Integer> customAmounts = buildQuickAmounts();

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, WaterWidget.class);
            int[] ids = manager.getAppWidgetIds(cn);
            // With no placed widgets there is nothing to draw; the total has already been saved
            // above.
            if (ids == null || ids.length == 0) return;

            for (int widgetId : ids) {
                // A new RemoteViews is built per widget and applied with updateAppWidget, which
                // replaces text, progress and click intents in full.
                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.widget_water);

                views.setTextViewText(R.id.tv_water_current, String.valueOf(today));
                views.setTextViewText(R.id.tv_water_progress, today + " / " + target);
                views.setProgressBar(R.id.pb_water, 100, progress, false);
                views.setTextViewText(R.id.btn_water_quick_1, "+" + customAmounts.get(0));
                views.setTextViewText(R.id.btn_water_quick_2, "+" + customAmounts.get(1));
                views.setTextViewText(R.id.btn_water_quick_3, "+" + customAmounts.get(2));

                applyClicks(context, views, customAmounts);
                manager.updateAppWidget(widgetId, views);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive still dispatches the standard widget callbacks; this custom action also
        // triggers a background recompute.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            scheduleRefresh(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 兜底：context 为空时直接返回
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) return;

        // One RemoteViews is filled from cached preferences and shared by every id in
        // appWidgetIds; nothing here touches the database.
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_water);
        List<Integer> customAmounts = buildQuickAmounts();

        // 同步更新 UI：读取上次保存的当日饮用水量
        int today = AppPreferences.getTodayDrinkAmount();
        int target = AppPreferences.getDrinkTarget();
        if (target <= 0) target = 2000;

        // The cached total is drawn only when non-negative; otherwise the count and bar are left
        // out of this partial update and keep whatever is already shown.
        if (today >= 0) {
            int progress = (int) Math.round((today * 100d) / target);
            progress = Math.max(0, Math.min(100, progress));

            views.setTextViewText(R.id.tv_water_current, String.valueOf(today));
            views.setTextViewText(R.id.tv_water_progress, today + " / " + target);
            views.setProgressBar(R.id.pb_water, 100, progress, false);
        }

        views.setTextViewText(R.id.btn_water_quick_1, "+" + customAmounts.get(0));
        views.setTextViewText(R.id.btn_water_quick_2, "+" + customAmounts.get(1));
        views.setTextViewText(R.id.btn_water_quick_3, "+" + customAmounts.get(2));

        applyClicks(ctx, views, customAmounts);

        // 部分更新
        for (int widgetId : appWidgetIds) {
            // The partial update merges these changes into the views already on screen instead of
            // replacing them.
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
        }

        // 异步刷新
        scheduleRefresh(ctx);
    }

    private static void applyClicks(Context context, RemoteViews views) {
        applyClicks(context, views, buildQuickAmounts());
    }

    /**
     * customAmounts must hold at least three entries, one for each quick button id.
     */
    private static void applyClicks(Context context, RemoteViews views, List<Integer> customAmounts) {
        // 整个 widget 点击 -> 喝水记录列表页
        PendingIntent listIntent = WidgetIntentHelper.createActionIntent(context, "record_drink_list");
        views.setOnClickPendingIntent(R.id.fl_container, listIntent);

        // + 点击 -> 打开喝水记录 Dialog
        PendingIntent addIntent = WidgetIntentHelper.createActionIntent(context, "record_drink_dialog");
        views.setOnClickPendingIntent(R.id.fl_add, addIntent);

        // 快捷按钮 -> 发送快捷记录广播
        int[] ids = new int[]{
                R.id.btn_water_quick_1,
                R.id.btn_water_quick_2,
                R.id.btn_water_quick_3
        };
        for (int i = 0; i < ids.length; i++) {
            // Index i pairs each button with the amount shown on its label, so a tap records
            // exactly the number the user sees.
            int amt = customAmounts.get(i);
            PendingIntent pi = WidgetIntentHelper.createBroadcastIntent(
                    context,
                    WaterQuickRecordReceiver.class,
                    "com.kproduce.weight.action.WATER_QUICK_RECORD",
                    amt
            );
            views.setOnClickPendingIntent(ids[i], pi);
        }
    }
}
