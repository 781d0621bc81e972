/*
 * Renders a home-screen widget that shows the weight trend: counts of drops and rises, plus a line
 * chart drawn onto a bitmap with Canvas. Updates come from onUpdate, option changes or a refresh
 * broadcast and go to refreshWidgetIds. That method reads all weight records on a new thread and,
 * for each widget id, sizes a chart with computeWidgetSize, draws it with drawChart and pushes it
 * through AppWidgetManager. toTrendPoints turns the records into TrendPoint values, which both the
 * day counts and the chart use. If building the chart throws, the widget still gets the text-only
 * views from buildViews.
 */
package com.kproduce.weight.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.WeightGoalHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.WidgetIntentHelper;
import unnamed.WeightListUtils;
import unnamed.UserSettings;

public class TrendWidget extends AppWidgetProvider {

    /**
     * Pushes text-only views built from an empty list at once, so each widget shows zero day
     * counts and no chart. It then starts the background read that replaces them with real data.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null || appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        RemoteViews emptyViews = buildViews(appContext, Collections.<Weight>emptyList());
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, emptyViews);
        }
        refreshWidgetIds(appContext, appWidgetIds);
    }

    /**
     * A resize changes the options bundle that computeWidgetSize reads, so the chart is redrawn at
     * the new size, for this one widget only.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, android.os.Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        refreshWidgetIds(context, new int[]{appWidgetId});
    }

    /**
     * The superclass handles the standard widget broadcasts. The custom refresh action redraws
     * every placed instance of this widget.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent != null ? intent.getAction() : null)) {
            refreshAll(context);
        }
    }

    /**
     * Redraws every widget id bound to this provider. With a null context it uses
     * WeightApp.appContext, and it does nothing if that is also null.
     */
    public static void refreshAll(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.appContext;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, TrendWidget.class));
        refreshWidgetIds(appContext, appWidgetIds);
    }

    public static void refreshWidgetIds(Context context, int[] appWidgetIds) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.appContext;
        if (appContext == null || appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        // The database read and the bitmap drawing run on a new thread named trend-widget-refresh,
        // off the caller's thread. Each call starts its own thread.
        new Thread(() -> refreshWidgets(appContext, appWidgetIds), "trend-widget-refresh").start();
    }

    /**
     * Runs on the thread from refreshWidgetIds. If the weight read throws or returns null, the
     * list is empty, so the widgets show the no-data chart. The records are read once and shared
     * by every id.
     */
    public static void refreshWidgets(Context context, int[] appWidgetIds) {
        List<Weight> data;
        try {
            data = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
            if (data == null) {
                data = Collections.emptyList();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            data = Collections.emptyList();
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : appWidgetIds) {
            try {
                appWidgetManager.updateAppWidget(appWidgetId, buildViewsWithChart(context, data, appWidgetManager, appWidgetId));
            } catch (Throwable e) {
                e.printStackTrace();
                // If sizing or drawing the chart throws, the widget still gets its title, unit and
                // day counts, but no chart bitmap is set.
                appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, data));
            }
        }
    }

    public static void requestRefresh(Context context) {
        refreshAll(context);
    }

    /**
     * Adds the chart bitmap to the text views from buildViews. computeWidgetSize returns pixels at
     * indexes 0 and 1 and dp at 2 and 3, which drawChart takes in that order.
     */
    public static RemoteViews buildViewsWithChart(Context context, List<Weight> data, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = buildViews(context, data);
        int[] widgetSize = computeWidgetSize(context, appWidgetManager, appWidgetId);
        Bitmap chartBitmap = drawChart(context, data, widgetSize[0], widgetSize[1], widgetSize[2], widgetSize[3]);
        views.setImageViewBitmap(R.id.iv_trend_chart, chartBitmap);
        return views;
    }

    /**
     * Sets the title, unit and down/up day counts, and uses the pending intent from
     * WidgetIntentHelper.createNavPendingIntent for "trend" as the tap action. It sets no chart
     * image. The counts come from countDownUpDays, so an empty list shows 0 for both.
     */
    public static RemoteViews buildViews(Context context, List<Weight> data) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_trend);
        views.setInt(R.id.trend_widget_container, "setBackgroundResource", AppUtil.getWidgetBackgroundRes());
        Resources resources = ContextUtil.getResources(context);
        DayCounts dayCounts = countDownUpDays(data);

        views.setTextViewText(R.id.tv_trend_widget_title, resources.getString(R.string.app_name));
        views.setTextViewText(R.id.tv_trend_widget_unit, resources.getString(R.string.trend_unit, AppUtil.getWeightUnitName()));
        views.setTextViewText(R.id.tv_trend_widget_down_days, dayCounts.downDays + resources.getString(R.string.day));
        views.setTextViewText(R.id.tv_trend_widget_up_days, dayCounts.upDays + resources.getString(R.string.day));
        views.setOnClickPendingIntent(R.id.trend_widget_container, WidgetIntentHelper.createNavPendingIntent(context, "trend"));
        return views;
    }

    /**
     * Every size and padding is given for a 600-pixel width and multiplied by scale. For example,
     * a 900-pixel bitmap gets scale 1.5 and a left padding of 90.
     */
    public static Bitmap drawChart(Context context, List<Weight> data, int widthPx, int heightPx, float widthDp, float heightDp) {
        // The pixel size is clamped again here, whatever the caller passes: width to 320..1200 and
        // height to 220..1400.
        int width = Math.max(320, Math.min(widthPx, 1200));
        int height = Math.max(220, Math.min(heightPx, 1400));
        float scale = width / 600f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<TrendPoint> points = toTrendPoints(data);
        Resources resources = ContextUtil.getResources(context);
        Locale locale = getPrimaryLocale(resources);

        // With no points, only a centred no-data message is drawn. The ascent/descent offset
        // centres the text itself vertically, rather than putting its baseline at mid-height.
        if (points.isEmpty()) {
            Paint textPaint = createTextPaint(24f * scale, Color.argb(210, 255, 255, 255), true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float y = height / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(resources.getString(R.string.share_trend_no_data), width / 2f, y, textPaint);
            return bitmap;
        }

        // padRight and padBottom are the coordinates of the plot's right and bottom edges, not
        // margins. chartW and chartH stay at least 1, so later divisions never divide by zero.
        float padLeft = 60f * scale;
        float padTop = 29f * scale;
        float padRight = width - 18f * scale;
        float padBottom = height - 63f * scale;
        float chartW = Math.max(1f, padRight - padLeft);
        float chartH = Math.max(1f, padBottom - padTop);

        double minWeight = points.get(0).weight;
        double maxWeight = points.get(0).weight;
        for (TrendPoint point : points) {
            minWeight = Math.min(minWeight, point.weight);
            maxWeight = Math.max(maxWeight, point.weight);
        }
        // A positive target from WeightGoalHelper, converted to the display unit, widens min and
        // max so the dashed target line falls inside the plot. A value of zero means no target
        // line is drawn.
        double targetWeight = 0d;
        if (data != null && !data.isEmpty()) {
            WeightGoalHelper.autoUpdatePhases(data);
            Double targetWeightObj = WeightGoalHelper.getTargetWeight();
            if (targetWeightObj != null && targetWeightObj > 0) {
                targetWeight = AppUtil.convertWeightDefaultScale(targetWeightObj.floatValue()).doubleValue();
                minWeight = Math.min(minWeight, targetWeight);
                maxWeight = Math.max(maxWeight, targetWeight);
            }
        }

        // The plot gets a margin above and below of 10% of the span, at least 3 units, and yMin
        // never goes below zero. For weights 60 to 70 the margin is 3, so yMin is 57 and yMax is
        // 73. yMax stays at least one above yMin, so a flat series still has a range.
        double valueRange = Math.max(3d, (maxWeight - minWeight) * 0.1);
        double yMin = Math.max(0d, minWeight - valueRange);
        double yMax = Math.max(yMin + 1d, maxWeight + valueRange);

        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.argb(26, 255, 255, 255));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f * scale);
        Paint axisPaint = createTextPaint(16f * scale, Color.argb(180, 255, 255, 255), false);
        axisPaint.setTextAlign(Paint.Align.CENTER);

        // With weight unit 2 the y ticks may be half a unit apart; otherwise the smallest step is
        // 1. For 57..73, computeTicks gives step 2 and ticks 58, 60 … 72. Each tick becomes a grid
        // line with a whole-number label centred in the left padding.
        double minorStep = UserSettings.getWeightUnit() == 2 ? 0.5 : 1d;
        List<Double> yTicks = computeTicks(yMin, yMax, 7, minorStep);
        for (double tick : yTicks) {
            float y = (float) (padBottom - (chartH * (tick - yMin)) / (yMax - yMin));
            canvas.drawLine(padLeft, y, padRight, y, gridPaint);
            canvas.drawText(String.format(locale, "%.0f", tick), padLeft / 2f, y - (axisPaint.ascent() + axisPaint.descent()) / 2f, axisPaint);
        }

        // When all dates are shown, x is the day offset from the start of the first point's day,
        // so gaps between records show as gaps. Otherwise points are spaced evenly by index. xMax
        // is at least xMin + 1, so a single point still maps without dividing by zero.
        boolean showDate = AppPreferences.isShowTrendAllDate();
        double[] xValues = new double[points.size()];
        long xStartTime = startOfDay(points.get(0).timeMillis);
        for (int i = 0; i < points.size(); i++) {
            xValues[i] = showDate ? CalendarUtils.daysBetween(xStartTime, points.get(i).timeMillis) : i;
        }
        double xMin = xValues[0];
        double xMax = Math.max(xMin + 1d, xValues[xValues.length - 1]);
        List<Double> xTicks = computeTicks(xMin, xMax, 6, 1d);
        for (double xTick : xTicks) {
            float x = (float) (padLeft + (chartW * (xTick - xMin)) / (xMax - xMin));
            canvas.drawLine(x, padTop, x, padBottom, gridPaint);
        }
        // Draws the bottom axis line whether or not a y tick falls exactly on yMin.
        canvas.drawLine(padLeft, padBottom, padRight, padBottom, gridPaint);

        // Uses the same mapping as the grid: x grows right from padLeft, and y is inverted so
        // heavier weights sit higher.
        float[] xs = new float[points.size()];
        float[] ys = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            xs[i] = (float) (padLeft + (chartW * (xValues[i] - xMin)) / (xMax - xMin));
            ys[i] = (float) (padBottom - (chartH * (points.get(i).weight - yMin)) / (yMax - yMin));
        }

        // The label is right-aligned at the plot's right edge, 8 scaled pixels above the line. Its
        // baseline is never higher than 18 scaled pixels from the top.
        if (targetWeight > 0) {
            float targetY = (float) (padBottom - (chartH * (targetWeight - yMin)) / (yMax - yMin));
            Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            targetPaint.setColor(Color.argb(180, 255, 255, 255));
            targetPaint.setStyle(Paint.Style.STROKE);
            targetPaint.setStrokeWidth(2f * scale);
            float[] intervals = {6f * scale, 8f * scale};
            DashPathEffect pathEffect = new DashPathEffect(intervals, 0);
            targetPaint.setPathEffect(pathEffect);
            canvas.drawLine(padLeft, targetY, padRight, targetY, targetPaint);
            Paint targetLabelPaint = createTextPaint(20f * scale, Color.argb(180, 255, 255, 255), false);
            targetLabelPaint.setTextAlign(Paint.Align.RIGHT);
            String targetLabel = resources.getString(R.string.target);
            canvas.drawText(targetLabel, padRight, Math.max(18f * scale, targetY - 8f * scale), targetLabelPaint);
        }

        // With the arc preference on, each segment is a cubic curve. Both control points sit at
        // the midpoint x, at the heights of the two ends, which gives a smooth S between points.
        // Otherwise segments are straight.
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < points.size(); i++) {
            if (AppPreferences.isShowTrendArc()) {
                float midX = (xs[i - 1] + xs[i]) / 2f;
                line.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.argb(205, 255, 255, 255));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f * scale);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(line, linePaint);

        // The strict comparisons keep the first index of the lowest weight and of the highest when
        // values repeat.
        int minIndex = 0;
        int maxIndex = 0;
        for (int i = 1; i < points.size(); i++) {
            if (points.get(i).weight < points.get(minIndex).weight) {
                minIndex = i;
            }
            if (points.get(i).weight > points.get(maxIndex).weight) {
                maxIndex = i;
            }
        }
        // With 12 points or fewer, every point gets a circle, and a label if numbers are on.
        // Beyond 12, only the lowest and highest points do. When all weights are equal there are
        // no extremes, so a long flat series shows no markers.
        boolean allPoint = points.size() <= 12;
        boolean showNum = AppPreferences.isShowTrendNum();
        Set<Integer> extremeIndices = new TreeSet<>();
        if (points.get(minIndex).weight != points.get(maxIndex).weight) {
            extremeIndices.add(minIndex);
            extremeIndices.add(maxIndex);
        }
        Set<Integer> indicesToShow = new TreeSet<>();
        if (allPoint) {
            for (int i = 0; i < points.size(); i++) {
                indicesToShow.add(i);
            }
        } else {
            indicesToShow.addAll(extremeIndices);
        }
        Set<Integer> indicesToDraw = new TreeSet<>();
        if (allPoint) {
            for (int i = 0; i < points.size(); i++) {
                indicesToDraw.add(i);
            }
        } else {
            indicesToDraw.addAll(extremeIndices);
        }

        Paint circleOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleOutline.setColor(Color.WHITE);
        Paint circleFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each marker is a white ring whose centre takes the theme's light colour resource for the
        // current app style.
        circleFill.setColor(ContextCompat.getColor(context, AppUtil.getLightColorResForTheme(UserSettings.getAppStyle())));
        for (int index : indicesToDraw) {
            canvas.drawCircle(xs[index], ys[index], 8f * scale, circleOutline);
            canvas.drawCircle(xs[index], ys[index], 4f * scale, circleFill);
        }

        if (showNum) {
            // Labels use as many decimals as AppUtil.getWeightScale returns. The lowest and
            // highest points also get the bracketed record suffixes.
            int scaleDigits = AppUtil.getWeightScale();
            Paint labelPaint = createTextPaint(12f * scale, Color.argb(210, 255, 255, 255), true);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            for (int index : indicesToShow) {
                String format = "%." + scaleDigits + "f";
                String label = String.format(locale, format, points.get(index).weight);
                if (extremeIndices.contains(index)) {
                    label += (index == minIndex ? resources.getString(R.string.trend_record_lowest_bracket) : resources.getString(R.string.trend_record_highest_bracket));
                }
                // The lowest value is labelled below its point, all others above.
                float yLabel;
                // Both positions are clamped to keep labels inside the bitmap. The lowest label
                // goes 28 scaled pixels below its point, but no lower than 4 from the bottom.
                // Other labels go 16 above, but no higher than 18 from the top.
                if (extremeIndices.contains(index) && index == minIndex) {
                    yLabel = Math.min(height - 4f * scale, ys[index] + 28f * scale);
                } else {
                    yLabel = Math.max(18f * scale, ys[index] - 16f * scale);
                }
                canvas.drawText(label, xs[index], yLabel, labelPaint);
            }
        }

        // Date labels sit 28 scaled pixels under the plot at each x tick. In date mode, the tick
        // is a day offset added to the first day. In index mode, the tick is rounded to the
        // nearest point index, clamped to the list, and that point's own date is shown.
        Paint dateLabelPaint = createTextPaint(16f * scale, Color.argb(180, 255, 255, 255), false);
        dateLabelPaint.setTextAlign(Paint.Align.CENTER);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", locale);
        for (double xTick : xTicks) {
            float x = (float) (padLeft + (chartW * (xTick - xMin)) / (xMax - xMin));
            Date dateLabel;
            if (showDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(xStartTime);
                calendar.add(Calendar.DAY_OF_YEAR, (int) Math.round(xTick));
                dateLabel = calendar.getTime();
            } else {
                int nearestIndex = Math.max(0, Math.min(points.size() - 1, (int) Math.round(xTick)));
                dateLabel = new Date(points.get(nearestIndex).timeMillis);
            }
            canvas.drawText(dateFormat.format(dateLabel), x, padBottom + 28f * scale, dateLabelPaint);
        }

        return bitmap;
    }

    // Returns the chart width and height in pixels, then the widget width and height in dp.
    public static int[] computeWidgetSize(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Starts at 300 by 300 dp and keeps that size if reading the options throws.
        int widthDp = 300;
        int heightDp = 300;
        try {
            android.os.Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
            int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
            int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
            boolean portrait = context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            // In portrait the widget spans its minimum width and maximum height, in landscape the reverse.
            widthDp = portrait ? minWidth : maxWidth;
            heightDp = portrait ? maxHeight : minHeight;
            // A non-positive dimension for the chosen orientation falls back to the larger of min
            // and max, then to 300 for the width. A height of 51 or less becomes 351, so after the
            // 51 dp subtraction below it ends at 300.
            if (widthDp <= 0) {
                widthDp = Math.max(minWidth, maxWidth);
            }
            if (heightDp <= 0) {
                heightDp = Math.max(minHeight, maxHeight);
            }
            if (widthDp <= 0) {
                widthDp = 300;
            }
            if (heightDp <= 51) {
                heightDp = 351;
            }
            if (widthDp > 0 && heightDp > 51) {
                heightDp -= 51;
            }
        } catch (Throwable e) {
            // Keep the default size.
        }
        // A density below 1 is treated as 1. Ten dp come off the width, then pixels are clamped to
        // 640..1080 wide and 480..1200 high. Example: portrait, min width 250 and max height 300
        // at density 2.75 give 240 dp and 660 px wide, and 249 dp and 685 px high.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = Math.max(1f, metrics.density);
        widthDp = Math.max(1, widthDp - 10);
        int widthPx = Math.max(640, Math.min(1080, Math.round(widthDp * density)));
        int heightPx = Math.max(480, Math.min(1200, Math.round(heightDp * density)));
        // The bitmap may not exceed the screen's own ARGB_8888 byte size, with a floor of 320 by
        // 220. If it would, both sides shrink by the square root of the ratio. This keeps the
        // aspect and brings the area down to about that budget, with sides floored at 320 and 220.
        long maxBitmapBytes = Math.max(320L * 220L * 4L, (long) metrics.widthPixels * metrics.heightPixels * 4L);
        long requestedBytes = (long) widthPx * heightPx * 4L;
        if (requestedBytes > maxBitmapBytes) {
            float scale = (float) Math.sqrt((double) maxBitmapBytes / requestedBytes);
            widthPx = Math.max(320, Math.round(widthPx * scale));
            heightPx = Math.max(220, Math.round(heightPx * scale));
        }
        return new int[]{widthPx, heightPx, widthDp, Math.max(1, heightDp)};
    }

    /**
     * Passes the records through WeightListUtils.dedupeByDate with the trend value mode
     * preference. Each kept weight is converted to the display unit and paired with its time in
     * milliseconds. Null or empty input gives an empty list.
     */
    public static List<TrendPoint> toTrendPoints(List<Weight> data) {
        if (data == null || data.isEmpty()) {
            return Collections.emptyList();
        }
        List<Weight> weightList = WeightListUtils.dedupeByDate(data, AppPreferences.getTrendValueMode());
        List<TrendPoint> points = new ArrayList<>();
        for (Weight weight : weightList) {
            points.add(new TrendPoint(weight.createTime, AppUtil.convertWeightDefaultScale(weight.weight).doubleValue()));
        }
        return points;
    }

    /**
     * Compares each point with the one before: a drop counts as a down day, a rise as an up day,
     * and an unchanged weight as neither. For example, weights 70, 69, 69, 70 give one down and
     * one up.
     */
    public static DayCounts countDownUpDays(List<Weight> data) {
        List<TrendPoint> points = toTrendPoints(data);
        int downDays = 0;
        int upDays = 0;
        for (int i = 1; i < points.size(); i++) {
            if (points.get(i - 1).weight > points.get(i).weight) {
                downDays++;
            } else if (points.get(i - 1).weight < points.get(i).weight) {
                upDays++;
            }
        }
        return new DayCounts(downDays, upDays);
    }

    // Evenly spaced, rounded tick values between min and max.
    public static List<Double> computeTicks(double min, double max, int desired, double minorStep) {
        // A zero, infinite or NaN range, or a non-positive count, returns nothing. The step is
        // range / desired rounded to one significant digit, but at least minorStep. A leading
        // digit above 5 is bumped to the next power of ten, so a range of 45 with 7 ticks turns
        // step 6 into 10.
        double range = Math.abs(max - min);
        if (desired <= 0 || range <= 0 || !Double.isFinite(range)) {
            return Collections.emptyList();
        }
        double step = Math.max(roundSignificant(range / desired), minorStep);
        if (step <= 0 || !Double.isFinite(step)) {
            return Collections.emptyList();
        }
        double magnitude = roundSignificant(Math.pow(10, (int) Math.log10(step)));
        if (magnitude > 0 && (int) (step / magnitude) > 5) {
            step = Math.floor(magnitude * 10);
        }
        // Ticks run from the first multiple of step at or above min to the last at or below max.
        // The small tolerance keeps top despite floating-point drift from repeated addition.
        // Negative zero is stored as 0 so it never prints as -0.
        double bottom = Math.ceil(min / step) * step;
        double top = Math.floor(max / step) * step;
        List<Double> ticks = new ArrayList<>();
        for (double tick = bottom; tick <= top + 0.0001 * step; tick += step) {
            ticks.add(tick == -0.0d ? 0.0 : tick);
        }
        return ticks;
    }

    // Rounds to one significant digit.
    public static double roundSignificant(double value) {
        // Zero, infinite and NaN give 0. The multiplier moves the leading digit just before the
        // decimal point: 2.2857 keeps 2, 0.0437 uses 100 and gives 0.04, and 95 rounds up to 100.
        if (!Double.isFinite(value) || value == 0) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(value))));
        return Math.round(value * magnitude) / magnitude;
    }

    /**
     * Truncates to midnight of the same day in the default time zone. Date-mode x offsets are
     * counted from this day.
     */
    public static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses the first locale of the resources' configuration for number and date formatting.
     */
    public static Locale getPrimaryLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    public static Paint createTextPaint(float textSize, int color, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(bold ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) : Typeface.DEFAULT);
        return paint;
    }

    /**
     * One chart point: the record time in milliseconds and the weight already converted to the
     * display unit.
     */
    public static final class TrendPoint {
        public final long timeMillis;
        public final double weight;

        public TrendPoint(long timeMillis, double weight) {
            this.timeMillis = timeMillis;
            this.weight = weight;
        }
    }

    /**
     * Counts of drops and rises between consecutive points, as shown in the widget's two day
     * labels.
     */
    public static final class DayCounts {
        public final int downDays;
        public final int upDays;

        public DayCounts(int downDays, int upDays) {
            this.downDays = downDays;
            this.upDays = upDays;
        }
    }
}
