/*
 * Shows today's exercise records in a home-screen widget. A tap on the container opens the
 * exercise list, and a tap on the add button opens the input screen. loadAndUpdateWidgets reads
 * today's records from ExerciseDatabase and builds up to four rows plus minute and kcal totals. It
 * caches these in AppPreferences as numbers and JSON, then binds every placed instance. onUpdate
 * binds the cached values at once through updateViews and starts the same load on a worker thread,
 * which the refresh-all broadcast also starts. bindExerciseRows and bindSummary are the shared
 * binding steps, and the exercise target chooses between a target footer and a plain summary.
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
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.model.Exercise;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;

/**
 * 运动 – 记录 Widget
 * 显示当天最多4条运动记录，点击空白区进入列表，点击【+】进入新增
 * 目标开启后：只显示3条，不显示汇总，展示目标和进度条
 * 目标关闭后：显示4条，显示汇总
 */
public class ExerciseWidget extends AppWidgetProvider {

    /**
     * Slot tables for the four row positions. rowIds, titleIds, valueIds and markerIds are read
     * with the same index, so they must keep the same length and order.
     */
    public static final int[] rowIds = {
            R.id.row_exercise_1,
            R.id.row_exercise_2,
            R.id.row_exercise_3,
            R.id.row_exercise_4
    };
    public static final int[] titleIds = {
            R.id.tv_exercise_title_1,
            R.id.tv_exercise_title_2,
            R.id.tv_exercise_title_3,
            R.id.tv_exercise_title_4
    };
    public static final int[] valueIds = {
            R.id.tv_exercise_value_1,
            R.id.tv_exercise_value_2,
            R.id.tv_exercise_value_3,
            R.id.tv_exercise_value_4
    };
    public static final int[] markerIds = {
            R.id.view_exercise_marker_1,
            R.id.view_exercise_marker_2,
            R.id.view_exercise_marker_3,
            R.id.view_exercise_marker_4
    };

    // ============ 数据类 ============

    public static class ExerciseRow {
        /**
         * One displayed row, stored as JSON by Gson and read back by parseExerciseRows. If these
         * fields are renamed, rows cached under the old names no longer fill them.
         */
        public String title;
        public String summary;
        public int type; // 1=无氧, 其他=有氧

        public ExerciseRow() {}

        public ExerciseRow(String title, String summary, int type) {
            this.title = title;
            this.summary = summary;
            this.type = type;
        }
    }

    // ============ 加载并更新 ============

    public static void loadAndUpdateWidgets(Context ctx) {
        // Builds the rows and totals, caches them, then binds each placed instance. It is meant to
        // run off the main thread, as refreshWidgetsAsync runs it. Any failure is only logged, and
        // the widgets keep what they showed.
        try {
            int target = AppPreferences.getExerciseTarget();
            // A target of 0 or less means no target, which allows four rows and switches the
            // footer to the plain summary.
            boolean hasTarget = target > 0;

            // Today's date as formatted by CalendarUtils, used as the key for getByDate.
            String yyyyMMdd = CalendarUtils.formatSlashDate(System.currentTimeMillis());
            List<ExerciseRow> rows = new ArrayList<>();
            int totalMin = 0;
            int totalKcal = 0;

            List<Exercise> exercises = ExerciseDatabase.getInstance()
                    .getExerciseDao().getByDate(yyyyMMdd).getResult();
            if (exercises != null) {
                // The totals cover all of today's records, not only the displayed ones. Each value
                // is truncated to int first, so two records of 2.9 kcal add up to 4.
                for (Exercise item : exercises) {
                    totalMin += item.duration;
                    totalKcal += (int) item.value;
                }

                // The preference stores whether ascending order is chosen, and its negation
                // selects newest-first.
                boolean isDesc = !AppPreferences.isWidgetDietExerciseAsc();
                int size = exercises.size();
                List<Exercise> displayList;
                // Newest first (ascending off), the last four records are taken and reversed. With
                // 6 records, that shows indices 5, 4, 3, 2. Otherwise indices 0 to 3 are shown.
                if (isDesc) {
                    int startIndex = size > 4 ? size - 4 : 0;
                    List<Exercise> last4 = new ArrayList<>(exercises.subList(startIndex, size));
                    Collections.reverse(last4);
                    displayList = last4;
                } else {
                    displayList = exercises.subList(0, Math.min(size, 4));
                }

                for (Exercise item : displayList) {
                    String title = item.title == null ? "" : item.title;
                    // Duration takes precedence over calories: 30 min with 200 kcal shows "30min",
                    // 0 min with 150.6 kcal shows "150kcal", and neither value gives "--".
                    String summary = "--";
                    if (item.duration > 0) {
                        summary = item.duration + "min";
                    } else if (item.value > 0) {
                        summary = (int) item.value + "kcal";
                    }
                    rows.add(new ExerciseRow(title, summary, item.type));
                }
            }

            // Caching the totals and rows lets updateViews rebind without the database when
            // onUpdate runs. All three values are written before binding, so the cache matches
            // what is shown.
            AppPreferences.setWidgetLastExerciseTotalMin(totalMin);
            AppPreferences.setWidgetLastExerciseTotalKcal(totalKcal);
            AppPreferences.setWidgetLastExerciseRowsJson(new Gson().toJson(rows));

            AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
            ComponentName componentName = new ComponentName(ctx, ExerciseWidget.class);
            // With no instance placed, nothing is bound, but the cache has already been written.
            int[] appWidgetIds = manager.getAppWidgetIds(componentName);

            if (appWidgetIds != null && appWidgetIds.length > 0) {
                for (int appWidgetId : appWidgetIds) {
                    // Each instance gets a fresh RemoteViews that carries the clicks, rows and
                    // summary together, so every push is complete.
                    RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_exercise);
                    applyClicks(ctx, views);
                    bindExerciseRows(ctx, views, rows, hasTarget);
                    bindSummary(ctx, views, totalMin, totalKcal, target);
                    manager.updateAppWidget(appWidgetId, views);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // ============ 同步刷新 ============

    public static void updateViews(Context ctx, RemoteViews views) {
        // Binds the rows and summary from the last cached values with no database work, so it can
        // run on the calling thread. Clicks are not set here, so the caller applies them, as
        // onUpdate does.
        int totalMin = AppPreferences.getWidgetLastExerciseTotalMin();
        int totalKcal = AppPreferences.getWidgetLastExerciseTotalKcal();
        String rowsJson = AppPreferences.getWidgetLastExerciseRowsJson();
        List<ExerciseRow> rows = parseExerciseRows(rowsJson);
        int target = AppPreferences.getExerciseTarget();
        boolean hasTarget = target > 0;

        bindExerciseRows(ctx, views, rows, hasTarget);
        bindSummary(ctx, views, totalMin, totalKcal, target);
    }

    /**
     * Runs the full database load on the calling thread.
     */
    public static void refreshWidgetsNow(Context ctx) {
        loadAndUpdateWidgets(ctx);
    }

    // ============ 解析 ============

    public static List<ExerciseRow> parseExerciseRows(String raw) {
        // Null or empty JSON, JSON that parses to null, and any parse error all give an empty
        // list, which bindExerciseRows shows as the empty state.
        if (raw == null || raw.isEmpty()) return new ArrayList<>();
        try {
            Type type = new TypeToken<List<ExerciseRow>>(){}.getType();
            List<ExerciseRow> parsed = new Gson().fromJson(raw, type);
            return parsed == null ? new ArrayList<>() : parsed;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void refreshWidgetsAsync(Context ctx) {
        // Falls back to WeightApp.instance when ctx is null, then runs the load on a new thread
        // with the application context.
        Context appCtx = ctx != null ? ctx.getApplicationContext() : WeightApp.instance;
        if (appCtx == null) return;
        new Thread(() -> refreshWidgetsNow(appCtx)).start();
    }

    // ============ 绑定行 ============

    public static void bindExerciseRows(Context ctx, RemoteViews views, List<ExerciseRow> rows, boolean hasTarget) {
        // With no rows, the empty text is shown, and the body and all four slots are hidden.
        if (rows == null || rows.isEmpty()) {
            views.setViewVisibility(R.id.tv_exercise_empty, View.VISIBLE);
            views.setViewVisibility(R.id.ll_exercise_body, View.GONE);
            for (int i = 0; i < rowIds.length; i++) {
                views.setViewVisibility(rowIds[i], View.GONE);
            }
            return;
        }

        views.setViewVisibility(R.id.tv_exercise_empty, View.GONE);
        views.setViewVisibility(R.id.ll_exercise_body, View.VISIBLE);

        // 目标开启时只显示3条，关闭时显示4条
        int maxItems = hasTarget ? 3 : 4;
        // With a target set and four cached rows, count is 3, so slots 0 to 2 are filled and slot
        // 3 is hidden.
        int count = Math.min(rows.size(), maxItems);

        for (int i = 0; i < rowIds.length; i++) {
            if (i < count) {
                ExerciseRow row = rows.get(i);
                views.setViewVisibility(rowIds[i], View.VISIBLE);
                views.setTextViewText(titleIds[i], row.title != null ? row.title : "");
                views.setTextViewText(valueIds[i], row.summary != null ? row.summary : "--");

                // Type 1 selects the anaerobic marker. Any other type selects the aerobic marker,
                // including 0, which is the default for a row with no type.
                int markerResId = row.type == 1
                        ? R.drawable.bg_exercise_row_marker_anaerobic
                        : R.drawable.bg_exercise_row_marker_aerobic;
                // The marker's setBackgroundResource is called by method name through setInt.
                views.setInt(markerIds[i], "setBackgroundResource", markerResId);
            } else {
                views.setViewVisibility(rowIds[i], View.GONE);
            }
        }
    }

    // ============ 汇总 ============

    public static void bindSummary(Context ctx, RemoteViews views, int totalMin, int totalKcal, int target) {
        // Example: with target type 1, a target of 30 and totalMin 20, the label gets " 20" and
        // the bar shows round(20 * 100.0 / 30) = 67. Type 1 is by duration, and any other type is
        // by kcal.
        if (target > 0) {
            // 目标类型 1 表示按时长
            boolean isDuration = AppPreferences.getExerciseTargetType() == 1;
            int burned = isDuration ? totalMin : totalKcal;

            views.setViewVisibility(R.id.tv_exercise_summary, View.GONE);
            views.setViewVisibility(R.id.ll_exercise_target_footer, View.VISIBLE);

            String label = isDuration ? ctx.getString(R.string.export_header_duration) : ctx.getString(R.string.widget_exercise_burned);
            views.setTextViewText(R.id.tv_exercise_burned, label + " " + burned);

            views.setTextViewText(R.id.tv_exercise_target, ctx.getString(R.string.widget_diet_target_format, target));

            // Target is above zero in this branch, so the division is safe. Burning 45 against a
            // target of 30 gives 150, which is clamped to the bar's maximum of 100.
            int progress = (int) Math.round(burned * 100.0 / target);
            progress = Math.max(0, Math.min(100, progress));
            views.setProgressBar(R.id.pb_exercise_target, 100, progress, false);
        } else {
            views.setViewVisibility(R.id.ll_exercise_target_footer, View.GONE);

            String summaryText;
            // The string is chosen by which totals are positive. When both are zero, the summary
            // is INVISIBLE rather than GONE, so it still takes its space.
            if (totalMin > 0 && totalKcal > 0) {
                summaryText = ctx.getString(R.string.widget_exercise_summary_both, totalMin, totalKcal);
            } else if (totalMin > 0) {
                summaryText = ctx.getString(R.string.widget_exercise_summary_min_only, totalMin);
            } else if (totalKcal > 0) {
                summaryText = ctx.getString(R.string.widget_exercise_summary_kcal_only, totalKcal);
            } else {
                views.setViewVisibility(R.id.tv_exercise_summary, View.INVISIBLE);
                return;
            }
            views.setViewVisibility(R.id.tv_exercise_summary, View.VISIBLE);
            views.setTextViewText(R.id.tv_exercise_summary, summaryText);
        }
    }

    // ============ 点击事件 ============

    private static void applyClicks(Context ctx, RemoteViews views) {
        // The container opens the list and the add button opens input, each through a
        // PendingIntent that WidgetIntentHelper builds from a string key.
        PendingIntent listIntent = WidgetIntentHelper.createNavPendingIntent(
                ctx, "record_exercise_list");
        views.setOnClickPendingIntent(R.id.fl_container, listIntent);

        PendingIntent inputIntent = WidgetIntentHelper.createNavPendingIntent(
                ctx, "record_exercise_input");
        views.setOnClickPendingIntent(R.id.fl_exercise_add, inputIntent);
    }

    // ============ 系统回调 ============

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // A null context stops the update. Otherwise the cached values are bound on this thread,
        // and the same views go to every id passed in.
        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null) return;

        RemoteViews views = new RemoteViews(appCtx.getPackageName(), R.layout.widget_exercise);
        applyClicks(appCtx, views);
        updateViews(appCtx, views);

        for (int appWidgetId : appWidgetIds) {
            // A full update shows the cached values and clicks at once. The async reload then
            // replaces them.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        refreshWidgetsAsync(appCtx);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshWidgetsAsync(context);
        }
    }
}
