/*
 * Shows today's diet entries in a home-screen widget: up to four title/value rows, an empty state,
 * and a calorie footer with a progress bar when a daily target is set. Drawing happens in two
 * steps. onUpdate first paints each widget at once from rows and a calorie total cached in
 * AppPreferences. It then starts a background thread that runs loadAndUpdateWidgets, which queries
 * the database, writes a fresh cache and repaints every instance. Both paths build views through
 * the same helpers: applyClicks, bindDietList and bindFooter.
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
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;

public class DietWidget extends AppWidgetProvider {

    /**
     * The three id arrays are parallel: index i of each names row i, its title view and its value
     * view. Their length of 4 caps how many rows can ever be bound.
     */
    public static final int[] dietRowIds = new int[] {
            R.id.row_diet_1,
            R.id.row_diet_2,
            R.id.row_diet_3,
            R.id.row_diet_4
    };

    public static final int[] dietTitleIds = new int[] {
            R.id.tv_diet_title_1,
            R.id.tv_diet_title_2,
            R.id.tv_diet_title_3,
            R.id.tv_diet_title_4
    };

    public static final int[] dietValueIds = new int[] {
            R.id.tv_diet_value_1,
            R.id.tv_diet_value_2,
            R.id.tv_diet_value_3,
            R.id.tv_diet_value_4
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) return;
        RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_diet);
        // Click intents are set before binding, so the cached paint below is already clickable.
        applyClicks(appContext, views);
        refreshViews(appContext, views);
        for (int appWidgetId : appWidgetIds) {
            // A full update replaces the views on screen, so cached content and clicks apply at once.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // The cached paint can be stale, so a database reload follows on a worker thread.
        requestWidgetRefresh(appContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive still dispatches the standard widget broadcasts; only this custom action
        // is handled here, by starting a background reload.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            requestWidgetRefresh(context);
        }
    }

    public static void refreshWidgets(Context context) {
        loadAndUpdateWidgets(context);
    }

    public static void requestWidgetRefresh(Context context) {
        // Falls back to the application singleton when no context is given; with neither
        // available, nothing is refreshed.
        final Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) return;
        new Thread(() -> refreshWidgets(appContext)).start();
    }

    /**
     * Rebuilds the views from the cache alone, with no database access, so it is cheap enough for
     * onUpdate. If the cached JSON is missing or unreadable, the empty state is shown.
     */
    public static void refreshViews(Context context, RemoteViews views) {
        final int target = AppPreferences.getDietTarget();
        final boolean hasTarget = target > 0;
        final int currentKcal = AppPreferences.getWidgetLastDietCurrentKcal();
        List<DietItem> dietItems = parseDietList(AppPreferences.getWidgetLastDietRowsJson());
        bindDietList(context, views, dietItems, hasTarget);
        bindFooter(context, views, currentKcal, target, hasTarget);
    }

    public static void loadAndUpdateWidgets(Context context) {
        try {
            final int target = AppPreferences.getDietTarget();
            final boolean hasTarget = target > 0;
            // Today's key comes from formatSlashDate, so only rows stored under that same date
            // string are loaded.
            final String today = CalendarUtils.formatSlashDate(System.currentTimeMillis());
            final List<DietItem> dietItems = new ArrayList<>();
            int totalKcal = 0;
            boolean loaded = true;
            try {
                List<Diet> diets = (List<Diet>) DietDatabase.getInstance().getDietDao().getDietsByDate(today).b();
                if (null != diets) {
                    for (Diet diet : diets) {
                        // The total covers every entry of the day, not just the displayed ones,
                        // and each value is truncated separately: 120.7 and 80.9 add up to 200.
                        totalKcal += (int) diet.value;
                    }
                    boolean isDesc = !AppPreferences.isWidgetDietExerciseAsc();
                    int size = diets.size();
                    List<Diet> displayDiets = new ArrayList<>();
                    // Newest-first mode takes the last four entries and reverses them. With 6
                    // entries, startIndex is 2, subList(2, 6) holds entries 2 to 5, and the rows
                    // show 5, 4, 3, 2. Ascending mode takes entries 0 to 3.
                    if (isDesc) {
                        int startIndex = Math.max(0, size - 4);
                        displayDiets.addAll(diets.subList(startIndex, size));
                        Collections.reverse(displayDiets);
                    } else {
                        displayDiets.addAll(diets.subList(0, Math.min(size, 4)));
                    }
                    for (Diet diet : displayDiets) {
                        String title = diet.title != null ? diet.title : "";
                        // A zero or negative value is shown as "--" rather than 0.
                        String value = diet.value > 0 ? String.valueOf((int) diet.value) : "--";
                        dietItems.add(new DietItem(title, value));
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                loaded = false;
            }
            // After a failed query, neither the cache nor the widgets are touched, so the last
            // good content stays on screen.
            if (!loaded) return;
            AppPreferences.setWidgetLastDietCurrentKcal(totalKcal);
            // Up to four rows are cached even though bindDietList shows only three when a target
            // exists. That way, clearing the target later reveals the fourth row without a reload.
            AppPreferences.setWidgetLastDietRowsJson(new Gson().toJson(dietItems));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DietWidget.class));
            if (null == appWidgetIds || appWidgetIds.length == 0) return;
            for (int appWidgetId : appWidgetIds) {
                // Each widget gets its own RemoteViews built from the same freshly loaded data.
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_diet);
                applyClicks(context, views);
                bindDietList(context, views, dietItems, hasTarget);
                bindFooter(context, views, totalKcal, target, hasTarget);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The whole container opens the diet list, while the add button opens diet input. The add
     * button's own handler takes the tap inside its area.
     */
    private static void applyClicks(Context context, RemoteViews views) {
        PendingIntent listPendingIntent = WidgetIntentHelper.createNavPendingIntent(context, "record_diet_list");
        views.setOnClickPendingIntent(R.id.fl_container, listPendingIntent);
        PendingIntent addPendingIntent = WidgetIntentHelper.createNavPendingIntent(context, "record_diet_input");
        views.setOnClickPendingIntent(R.id.fl_diet_add, addPendingIntent);
    }

    public static void bindDietList(Context context, RemoteViews views, List<DietItem> dietItems, boolean hasTarget) {
        // The footer takes up room when a target exists, so one row is given up: 5 items with a
        // target show 3 rows, and without one they show 4.
        final int maxRows = hasTarget ? 3 : 4;
        boolean hasItems = null != dietItems && !dietItems.isEmpty();
        if (!hasItems) {
            views.setViewVisibility(R.id.tv_diet_empty, View.VISIBLE);
            views.setViewVisibility(R.id.ll_diet_body, View.GONE);
            // Rows are hidden too, so none left visible by an earlier bind can show through.
            for (int row : dietRowIds) views.setViewVisibility(row, View.GONE);
            return;
        }
        views.setViewVisibility(R.id.tv_diet_empty, View.GONE);
        views.setViewVisibility(R.id.ll_diet_body, View.VISIBLE);

        int visibleRows = Math.min(dietItems.size(), maxRows);
        // Every slot is visited so that rows beyond visibleRows are set to GONE. A list that
        // shrank from 4 to 2 items then leaves no stale rows.
        for (int i = 0; i < dietRowIds.length; i++) {
            if (i < visibleRows) {
                DietItem item = dietItems.get(i);
                views.setViewVisibility(dietRowIds[i], View.VISIBLE);
                views.setTextViewText(dietTitleIds[i], item.title != null ? item.title : "");
                views.setTextViewText(dietValueIds[i], item.value != null ? item.value : "--");
            } else {
                views.setViewVisibility(dietRowIds[i], View.GONE);
            }
        }
    }

    public static void bindFooter(Context context, RemoteViews views, int currentKcal, int target, boolean hasTarget) {
        if (!hasTarget) {
            // INVISIBLE rather than GONE keeps the footer's space, so the layout doesn't shift.
            views.setViewVisibility(R.id.ll_diet_footer, View.INVISIBLE);
            return;
        }
        views.setViewVisibility(R.id.ll_diet_footer, View.VISIBLE);
        views.setTextViewText(R.id.tv_diet_intake, context.getString(R.string.widget_diet_intake_format, currentKcal));
        views.setTextViewText(R.id.tv_diet_target, context.getString(R.string.widget_diet_target_format, target));
        int progress = 0;
        if (target > 0) {
            // The percentage is rounded and clamped to 0 to 100: 1500 of 2000 kcal gives 75, and
            // 2500 of 2000 gives 125, shown as 100.
            progress = (int) Math.round(currentKcal * 100.0 / target);
            progress = Math.max(0, Math.min(100, progress));
        }
        views.setProgressBar(R.id.pb_diet, 100, progress, false);
    }

    /**
     * Unreadable JSON is handled like null or empty input: an empty list is returned, so callers
     * never get null.
     */
    public static List<DietItem> parseDietList(String json) {
        if (null == json || json.isEmpty()) return new ArrayList<>();
        try {
            Type listType = new TypeToken<List<DietItem>>() {}.getType();
            List<DietItem> items = new Gson().fromJson(json, listType);
            return items != null ? items : new ArrayList<>();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The plain cached form of one displayed row. Gson writes and reads it, and the no-argument
     * constructor lets Gson create it.
     */
    public static class DietItem {
        public String title;
        public String value;

        public DietItem() {
        }

        public DietItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }
}
