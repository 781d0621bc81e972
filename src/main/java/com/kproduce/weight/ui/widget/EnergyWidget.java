/*
 * A home-screen widget that shows today's calorie budget, intake, burn and macros next to a
 * progress ring. onUpdate immediately pushes a layout built from the summary cached in
 * preferences, then starts a background thread that totals today's diet, exercise and optional
 * step records from the databases. That thread caches the result and pushes it to every instance
 * of this provider. A broadcast with the refresh action starts the same background path, and
 * buildRemoteViews turns a DailySummary into the widget's texts and ring bitmap.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.TodayStepsReader;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ProfileStore;
import unnamed.CalorieUtils;
import unnamed.WeightStats;
import unnamed.WidgetIntentHelper;

public class EnergyWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshWidgetsAsync(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The background thread keeps the application context, since the receiver's context is
        // only meant for the duration of the callback.
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        // Show the cached summary right away, then reload from the databases in the background
        RemoteViews views = buildRemoteViews(appContext, loadStoredSummary());
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        refreshWidgetsAsync(appContext);
    }

    public static void refreshWidgetsAsync(Context context) {
        // Falls back to WeightApp.instance when no context is passed.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) {
            return;
        }
        // The database queries run on a new plain thread for each call, so overlapping calls each
        // perform a full refresh.
        new Thread(() -> refreshWidgets(appContext)).start();
    }

    public static void refreshWidgets(Context context) {
        updateAllWidgets(context);
    }

    public static void updateAllWidgets(Context context) {
        // Any failure is only printed, and no widget is updated then. The summary is saved before
        // widgets are looked up, so the cache is refreshed even when none exist.
        try {
            DailySummary summary = loadTodaySummary();
            saveSummary(summary);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName provider = new ComponentName(context, EnergyWidget.class);
            int[] widgetIds = manager.getAppWidgetIds(provider);
            if (widgetIds == null || widgetIds.length == 0) {
                return;
            }
            RemoteViews views = buildRemoteViews(context, summary);
            for (int id : widgetIds) {
                manager.updateAppWidget(id, views);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static RemoteViews buildRemoteViews(Context context, DailySummary summary) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_energy);
        PendingIntent pendingIntent = WidgetIntentHelper.createNavPendingIntent(context, "energy_overview");
        views.setOnClickPendingIntent(R.id.fl_energy_widget, pendingIntent);

        // The offset is computed only when a target exists; a negative value selects the
        // over-target label, and its absolute value is shown.
        int adjustedOffset = summary.targetCalories > 0
                ? CalorieUtils.getAdjustedPosition(summary.targetCalories, summary.intakeCalories, summary.burnCalories)
                : 0;
        // Progress is intake over the target plus CalorieUtils.getScaledValue of the burn. If the
        // target is 1800 and the scaled burn is 200, an intake of 1500 gives 1500 / 2000 = 0.75,
        // clamped to [0, 1].
        int maxEnergy = summary.targetCalories + CalorieUtils.getScaledValue(summary.burnCalories);
        float progress = 0f;
        if (summary.targetCalories > 0 && maxEnergy > 0) {
            progress = Math.max(0f, Math.min(1f, (float) summary.intakeCalories / maxEnergy));
        }

        String remainingLabel;
        if (summary.targetCalories <= 0) {
            remainingLabel = context.getString(R.string.widget_energy_no_target);
        } else if (adjustedOffset < 0) {
            remainingLabel = context.getString(R.string.energy_over_target);
        } else {
            remainingLabel = context.getString(R.string.energy_available_short);
        }
        views.setTextViewText(R.id.tv_energy_remaining_label, remainingLabel);
        // Shows a dash instead of a number when no target is set.
        views.setTextViewText(R.id.tv_energy_remaining, summary.targetCalories > 0
                ? String.valueOf(Math.abs(adjustedOffset)) : "\u2014");
        views.setTextViewText(R.id.tv_energy_intake, String.valueOf(summary.intakeCalories));
        views.setTextViewText(R.id.tv_energy_burn, String.valueOf(summary.burnCalories));
        views.setTextViewText(R.id.tv_energy_carb, formatGrams(summary.carbs));
        views.setTextViewText(R.id.tv_energy_protein, formatGrams(summary.protein));
        views.setTextViewText(R.id.tv_energy_fat, formatGrams(summary.fat));
        // If bitmap rendering throws, the static ring drawable is shown instead.
        try {
            views.setImageViewBitmap(R.id.iv_energy_progress, renderRingBitmap(context, progress));
        } catch (Throwable e) {
            e.printStackTrace();
            views.setImageViewResource(R.id.iv_energy_progress, R.drawable.bg_energy_widget_ring);
        }
        return views;
    }

    /**
     * Each data source has its own try block, so a failure in one still keeps the totals from the
     * others. Diet and exercise values are rounded per entry before they are summed, and missing
     * macro values count as 0.
     */
    public static DailySummary loadTodaySummary() {
        DailySummary summary = new DailySummary();
        summary.targetCalories = WeightStats.getDailyTarget();
        String todayKey = CalendarUtils.formatSlashDate(System.currentTimeMillis());
        try {
            List<Diet> diets = DietDatabase.getInstance().getDietDao().getByDate(todayKey).execute();
            for (Diet diet : diets == null ? Collections.<Diet>emptyList() : diets) {
                summary.intakeCalories += Math.round(diet.value);
                summary.carbs += diet.carb != null ? diet.carb : 0;
                summary.protein += diet.protein != null ? diet.protein : 0;
                summary.fat += diet.fat != null ? diet.fat : 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            List<Exercise> exercises = ExerciseDatabase.getInstance().getExerciseDao().getByDate(todayKey).execute();
            for (Exercise exercise : exercises == null ? Collections.<Exercise>emptyList() : exercises) {
                summary.burnCalories += Math.round(exercise.value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Step calories are added only for the main profile with the step preference on. They also
        // need a non-deleted record with positive steps and a latest weight record.
        if (ProfileStore.isMainProfile() && AppPreferences.isEnergyIncludeSteps()) {
            try {
                StepRecord stepRecord = StepRecordDatabase.getInstance().getStepRecordDao().getByDate(todayKey);
                if (stepRecord != null && stepRecord.deleteFlag == 0 && stepRecord.steps > 0) {
                    Weight latestWeight = WeightDatabase.getUserInstance().getWeightDao().getLatestWeight().execute();
                    if (latestWeight != null) {
                        summary.burnCalories += TodayStepsReader.calculateCalories(stepRecord.steps, latestWeight.weight);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return summary;
    }

    /**
     * The target prefers the current diet-target preference when it is 0 or more; otherwise it
     * uses the cached target, floored at 0.
     */
    public static DailySummary loadStoredSummary() {
        DailySummary summary = new DailySummary();
        int preferenceTarget = AppPreferences.getDietTarget();
        summary.targetCalories = preferenceTarget >= 0 ? preferenceTarget : Math.max(0, AppPreferences.getWidgetEnergyTarget());
        summary.intakeCalories = AppPreferences.getWidgetEnergyIntake();
        summary.burnCalories = AppPreferences.getWidgetEnergyBurn();
        summary.carbs = AppPreferences.getWidgetEnergyCarb();
        summary.protein = AppPreferences.getWidgetEnergyProtein();
        summary.fat = AppPreferences.getWidgetEnergyFat();
        return summary;
    }

    /**
     * Writes all six fields that loadStoredSummary reads back.
     */
    public static void saveSummary(DailySummary summary) {
        AppPreferences.setWidgetEnergyTarget(summary.targetCalories);
        AppPreferences.setWidgetEnergyIntake(summary.intakeCalories);
        AppPreferences.setWidgetEnergyBurn(summary.burnCalories);
        AppPreferences.setWidgetEnergyCarb(summary.carbs);
        AppPreferences.setWidgetEnergyProtein(summary.protein);
        AppPreferences.setWidgetEnergyFat(summary.fat);
    }

    /**
     * One decimal place with the default locale's separator, so 12.34 becomes "12.3g".
     */
    public static String formatGrams(double value) {
        return String.format(Locale.getDefault(), "%.1fg", value);
    }

    /**
     * Draws a 74 dp square with the radius inset by half the stroke so the stroke fits. At density
     * 2 the bitmap is 148 px, the stroke 8 px and the radius 70 px. A full gray track is drawn
     * first, then the progress arc runs clockwise from 12 o'clock, so 0.75 gives a 270° arc.
     */
    public static Bitmap renderRingBitmap(Context context, float progress) {
        float density = context.getResources().getDisplayMetrics().density;
        int sizePx = Math.max(1, Math.round(74f * density));
        float strokeWidth = 4f * density;
        float center = sizePx / 2f;
        float radius = (sizePx - strokeWidth) / 2f;
        RectF arcRect = new RectF(center - radius, center - radius, center + radius, center + radius);
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.item_line_color));
        canvas.drawArc(arcRect, -90f, 360f, false, paint);

        float clampedProgress = Math.max(0f, Math.min(1f, progress));
        if (clampedProgress > 0f) {
            paint.setColor(AppUtil.getThemeColor(context));
            canvas.drawArc(arcRect, -90f, 360f * clampedProgress, false, paint);
        }
        return bitmap;
    }

    /**
     * Plain holder for one day's totals: calories as whole numbers and carbs, protein and fat in
     * grams as doubles.
     */
    public static final class DailySummary {
        public int targetCalories;
        public int intakeCalories;
        public int burnCalories;
        public double carbs;
        public double protein;
        public double fat;
    }
}
