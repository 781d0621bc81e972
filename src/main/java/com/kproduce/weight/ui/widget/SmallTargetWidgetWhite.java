/*
 * Renders a white variant of the small goal-progress widget, loading records along the same thread
 * path as SmallTargetWidget. The layout comes from AppUtil in the data, empty and onUpdate paths
 * alike, and the background is always the white drawable. Text colors follow the theme. Progress
 * is computed here with BigDecimal from a baseline weight, the target and the first record, rather
 * than by WeightGoalHelper.progressRatio. A null or empty list, a null first record or a failed
 * read shows the placeholders from showEmptyWidget.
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
import com.kproduce.weight.util.WeightGoalHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.AppUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;

/**
 * 白色风格的小部件
 */
public class SmallTargetWidgetWhite extends AppWidgetProvider {

    /**
     * 从数据库读取体重记录并刷新小部件
     */
    public static void updateWidgetsFromDb(final Context context) {
        // Any Throwable from the read or from rendering is printed and replaced by a null list,
        // which draws the empty placeholders.
        try {
            WeightDatabase db = WeightDatabase.getUserInstance();
            List<Weight> list = (List<Weight>) db.getWeightDao().getAll().b();
            updateWidgetViews(context, list);
        } catch (final Throwable tr) {
            tr.printStackTrace();
            updateWidgetViews(context, null);
        }
    }

    /**
     * 在后台线程刷新所有 SmallTargetWidgetWhite
     */
    public static void refreshAllWidgetsAsync(final Context context) {
        // A null context returns at once. Only the application context is captured by the new
        // thread.
        final Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) return;
        new Thread(() -> updateWidgetsFromDbInThread(ctx)).start();
    }

    public static void updateWidgetsFromDbInThread(Context context) {
        try {
            WeightDatabase weightDatabase = WeightDatabase.getUserInstance();
            List<Weight> list = (List<Weight>) weightDatabase.getWeightDao().getAll().b();
            updateWidgetViews(context, list);
        } catch (final Throwable tr) {
            tr.printStackTrace();
            updateWidgetViews(context, null);
        }
    }

    public static void updateWidgetViews(Context context, List<Weight> weightList) {
        // With a null context this falls back to the application singleton, and returns without
        // drawing if that is null too.
        Context ctx = context != null ? context.getApplicationContext() : WeightApp.instance;
        if(ctx == null) return;
        if (weightList == null || weightList.isEmpty()) {
            showEmptyWidget(ctx);
            return;
        }

        // Index 0 is the displayed current weight; a null first element is treated as no data.
        Weight w = weightList.get(0);
        if (w == null) {
            showEmptyWidget(ctx);
            return;
        }

        // Phases are updated before the target is read, so the target used below follows any
        // change made here.
        WeightGoalHelper.autoUpdatePhases(weightList);

        Double target = WeightGoalHelper.getTargetWeight();
        float targetVal = target != null ? target.floatValue() : 0f;

        // 获取小部件布局
        int layoutId = AppUtil.getSmallTargetWidgetLayout();
        // The same layout lookup runs in every path, so every view id set here must exist in
        // whichever layout AppUtil returns.
        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), layoutId);

        float curWeight = AppUtil.convertWeightDefaultScale(w.weight).floatValue();
        float init = AppUtil.convertWeightDefaultScale(targetVal).floatValue();
        
        // 设置固定白色背景
        remoteViews.setInt(R.id.ll_target_bg, "setBackgroundResource", R.drawable.ic_widget_background_white);
        String currWeightTitle = ctx.getResources().getString(R.string.widget_curr_weight_title_2);
        remoteViews.setTextViewText(R.id.tv_curr_weight_title, currWeightTitle);
        String targetWeightTitle = ctx.getResources().getString(R.string.widget_target_weight_title_2);
        remoteViews.setTextViewText(R.id.tv_target_weight_title, targetWeightTitle);
        
        // 设置主题文字颜色
        int themeTextColor = AppUtil.getThemeTextColor(ctx);
        // Theme colors are set only in this data path; showEmptyWidget and onUpdate leave the
        // layout's own colors.
        remoteViews.setTextColor(R.id.tv_target_diff, themeTextColor);
        remoteViews.setTextColor(R.id.tv_curr_weight_title, themeTextColor);
        remoteViews.setTextColor(R.id.tv_target_weight_title, themeTextColor);
        remoteViews.setTextColor(R.id.tv_curr_weight_main, themeTextColor);
        remoteViews.setTextColor(R.id.tv_curr_weight_behind, themeTextColor);
        remoteViews.setTextColor(R.id.tv_target_weight_main, themeTextColor);
        remoteViews.setTextColor(R.id.tv_target_weight_behind, themeTextColor);
        
        // The same split as the colored widget: 65.37 with a scale of 1 shows "65" and ".3" by
        // truncation, and a value of zero or below keeps the layout text.
        if (curWeight > 0) {
            String curWeightStr = String.valueOf(curWeight);
            String curWeightMain;
            String curWeightBehind;
            if (curWeightStr.contains(".")) {
                String[] temp = curWeightStr.split("\\.");
                curWeightMain = temp[0];
                curWeightBehind = temp[1];
                int weightScale = AppUtil.getWeightScale();
                if(curWeightBehind.length() > weightScale) {
                    curWeightBehind = curWeightBehind.substring(0, weightScale);
                }
            } else {
                curWeightMain = curWeightStr;
                curWeightBehind = "0";
            }
            remoteViews.setTextViewText(R.id.tv_curr_weight_main, curWeightMain);
            remoteViews.setTextViewText(R.id.tv_curr_weight_behind, "." + curWeightBehind);
        }

        String targetDiff = "0%";
        float ratio = 0f;
        int progress = 0;
        // init is the converted target. A null target becomes 0 through targetVal, so this branch
        // needs a real positive goal.
        if (init > 0) {
            // 60.50 gives "60" and ".5", while 60.00 strips to "60" and leaves the fractional view
            // empty.
            String totalWeightTemp = AppUtil.convertWeightDefaultScale(targetVal).stripTrailingZeros().toPlainString();
            String targetWeightMain;
            String targetWeightBehind;
            if (totalWeightTemp.contains(".")) {
                String[] temp = totalWeightTemp.split("\\.");
                targetWeightMain = temp[0];
                targetWeightBehind = temp[1];
                int weightScale = AppUtil.getWeightScale();
                if(targetWeightBehind.length() > weightScale) {
                    targetWeightBehind = targetWeightBehind.substring(0, weightScale);
                }
            } else {
                targetWeightMain = totalWeightTemp;
                targetWeightBehind = "";
            }
            remoteViews.setTextViewText(R.id.tv_target_weight_main, targetWeightMain);
            remoteViews.setTextViewText(R.id.tv_target_weight_behind, targetWeightBehind.isEmpty() ? "" : "." + targetWeightBehind);
            
            // 计算进度的基准体重
            Double cur = WeightGoalHelper.getCurrentWeight(weightList);
            // The baseline is the helper's current weight, or the weight since the user's start
            // time when that is null.
            double currentVal = (cur != null ? cur : WeightGoalHelper.getWeightSince(weightList, UserSettings.getStartTime()));
            
            // 使用 BigDecimal 计算进度
            BigDecimal curWeightDecimal = AppUtil.convertWeightDefaultScale((float) currentVal);
            BigDecimal targetDecimal = BigDecimal.valueOf(init);
            float abs = BigDecimal.valueOf(curWeight).subtract(BigDecimal.valueOf(init)).floatValue();
            
            // The direction comes from the target relative to the converted baseline. Losing
            // example: baseline 80, target 70, current 75 gives diffTarget -10 and diffCurrent -5,
            // so 50%. A current of 82 stays 0%, and 69 counts as done at 100%.
            BigDecimal diffCurrent = BigDecimal.valueOf(curWeight).subtract(curWeightDecimal);
            BigDecimal diffTarget = targetDecimal.subtract(curWeightDecimal);
            // 判断是减重还是增重
            if (diffTarget.compareTo(BigDecimal.ZERO) < 0) {
                // 减重
                if (BigDecimal.valueOf(curWeight).compareTo(targetDecimal) > 0) {
                    // 尚未达到目标：仅当体重未高于基准体重时按比例计算，否则保持0%
                    if (diffCurrent.compareTo(BigDecimal.ZERO) <= 0) {
                        BigDecimal absTarget = diffTarget.abs();
                        BigDecimal absCurrent = diffCurrent.abs();
                        if (absTarget.compareTo(BigDecimal.ZERO) > 0) {
                            // The division keeps four decimals, rounding half up, then clamps to
                            // 0..1. For example, 2 of 3 gives 0.6667, and the int cast below turns
                            // it into 66%.
                            ratio = absCurrent.divide(absTarget, 4, RoundingMode.HALF_UP).floatValue();
                            ratio = Math.max(0f, ratio);
                            ratio = Math.min(1f, ratio);
                        }
                        progress = (int) (ratio * 100);
                        targetDiff = progress + "%";
                    }
                } else {
                    // 当前体重 <= 目标体重，视为完成
                    ratio = 1.0f;
                    progress = 100;
                    targetDiff = "100%";
                }
            } else if (diffTarget.compareTo(BigDecimal.ZERO) > 0) {
                // 增重
                if (BigDecimal.valueOf(curWeight).compareTo(targetDecimal) < 0) {
                    // 尚未达到目标：仅当体重未低于基准体重时按比例计算，否则保持0%
                    if (diffCurrent.compareTo(BigDecimal.ZERO) >= 0) {
                        // Gaining example: baseline 50, target 60, current 54 gives 4 over 10,
                        // which is 0.4, so 40%. A current of 48 stays 0%, and 61 reaches 100%.
                        BigDecimal absTarget = diffTarget.abs();
                        BigDecimal absCurrent = diffCurrent.abs();
                        if (absTarget.compareTo(BigDecimal.ZERO) > 0) {
                            ratio = absCurrent.divide(absTarget, 4, RoundingMode.HALF_UP).floatValue();
                            ratio = Math.max(0f, ratio);
                            ratio = Math.min(1f, ratio);
                        }
                        progress = (int) (ratio * 100);
                        targetDiff = progress + "%";
                    }
                } else {
                    // 当前体重 >= 目标体重，视为完成
                    ratio = 1.0f;
                    progress = 100;
                    targetDiff = "100%";
                }
            }
            // diff == 0 的情况：保持进度为0%（targetDiff已经是"0%"）
            remoteViews.setProgressBar(R.id.pb_diff, 100, progress, false);
            // When the target equals the baseline, neither branch runs and the bar and text stay
            // at 0 and "0%".
            remoteViews.setTextViewText(R.id.tv_target_diff, targetDiff);
        } else {
            // Without a positive target, the target views keep the layout text and progress shows
            // zero.
            remoteViews.setProgressBar(R.id.pb_diff, 100, 0, false);
            remoteViews.setTextViewText(R.id.tv_target_diff, "0%");
        }

        // 设置点击事件
        PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(ctx);
        // Built fresh on every refresh because each RemoteViews fully replaces the previous one.
        remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        // The component-wide update gives every placed white instance the same views.
        appWidgetManager.updateAppWidget(new ComponentName(ctx, SmallTargetWidgetWhite.class), remoteViews);
    }

    /**
     * Draws the white background with placeholders: "0" and ".0", "-", and 0%. The caller must
     * pass a non-null context. An exception before updateAppWidget is only printed, and the
     * previous views remain.
     */
    public static void showEmptyWidget(Context context) {
        try {
            // 获取小部件布局
            int layoutId = AppUtil.getSmallTargetWidgetLayout();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
            remoteViews.setInt(R.id.ll_target_bg, "setBackgroundResource", R.drawable.ic_widget_background_white);
            String currWeightTitle = context.getResources().getString(R.string.widget_curr_weight_title_2);
            remoteViews.setTextViewText(R.id.tv_curr_weight_title, currWeightTitle);
            String targetWeightTitle = context.getResources().getString(R.string.widget_target_weight_title_2);
            remoteViews.setTextViewText(R.id.tv_target_weight_title, targetWeightTitle);
            remoteViews.setTextViewText(R.id.tv_curr_weight_main, "0");
            remoteViews.setTextViewText(R.id.tv_curr_weight_behind, ".0");
            remoteViews.setTextViewText(R.id.tv_target_weight_main, "-");
            remoteViews.setTextViewText(R.id.tv_target_weight_behind, "");
            // 设置空状态时：进度为0
            remoteViews.setProgressBar(R.id.pb_diff, 100, 0, false);
            remoteViews.setTextViewText(R.id.tv_target_diff, "0%");
            PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(context);
            remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(new ComponentName(context, SmallTargetWidgetWhite.class), remoteViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive already routes the standard update broadcast to onUpdate, so that action
        // starts two refresh threads, while the custom action starts one.
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction()) ||
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            refreshAllWidgetsAsync(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context ctx = context != null ? context.getApplicationContext() : null;
        if(ctx == null) return;

        // 获取小部件布局
        int layoutId = AppUtil.getSmallTargetWidgetLayout();
        // This first update sets only the tap handler on the chosen layout, so instances show
        // default text and colors until the data thread completes.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        
        // 设置点击事件
        PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(ctx);
        remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);

        // 更新小部件
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        // 在后台线程拉取数据并填充小部件
        new Thread(() -> updateWidgetsFromDb(ctx)).start();
    }
}
