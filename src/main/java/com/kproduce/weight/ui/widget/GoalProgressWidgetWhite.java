/*
 * Renders a light-background variant of the goal-progress card. It loads data the same way as
 * GoalProgressWidget: onUpdate or the refresh broadcast starts a background database read that
 * ends in updateWidgetViews or showEmptyWidgets. It uses a white card, a layout chosen by AppUtil,
 * and text colored from the current theme through the label builders borrowed from
 * GoalProgressWidget. It does not call autoUpdatePhases, and it computes progress itself with
 * BigDecimal from the converted weights. A target of zero or less turns the change and target
 * texts into dashes and keeps progress at 0.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.WeightGoalHelper;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AppUtil;
import unnamed.WidgetIntentHelper;
import unnamed.UserSettings;

public class GoalProgressWidgetWhite extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts first. Only the custom refresh
        // action adds a background reload.
        super.onReceive(context, intent);
        
        // 处理自定义广播事件
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            // 使用后台线程处理数据库操作
            refreshWidgetsInBackground(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 使用 ApplicationContext
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }

        // 立即更新所有Widget
        RemoteViews views = new RemoteViews(context.getPackageName(), AppUtil.getGoalProgressLayout());

        // 设置点击事件
        PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
        views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

        // 立即更新UI显示初始状态
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        
        // 异步更新真实数据
        new Thread(() -> refreshWidgets(appContext)).start();
    }

    /**
     * Any Throwable while loading still ends in an update with a null list, which shows the
     * placeholder card.
     */
    public static void refreshWidgets(Context context) {
        try {
            // 从数据库获取数据
            List<Weight> weightList = WeightDatabase.getUserInstance()
                    .getWeightDao()
                    .getAll()
                    .b();
            updateWidgetViews(context, weightList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // 即使出错也更新Widget（显示默认状态）
            updateWidgetViews(context, null);
        }
    }
    
    /**
     * 同步刷新所有Widget
     */
    public static void refreshWidgetsNow(Context context) {
        try {
            // 同步获取数据库数据（已在后台线程调用）
            List<Weight> weightList = WeightDatabase.getUserInstance()
                    .getWeightDao()
                    .getAll()
                    .b();
            updateWidgetViews(context, weightList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            updateWidgetViews(context, null);
        }
    }
    
    /**
     * The thread captures the application context, and a null context starts nothing.
     */
    public static void refreshWidgetsInBackground(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        new Thread(() -> refreshWidgetsNow(appContext)).start();
    }

    /**
     * A null or empty list, or no target weight, shows the placeholder card. A null first entry
     * returns without any update.
     */
    public static void updateWidgetViews(Context context, List<Weight> weightList) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) {
            return;
        }
        if (weightList == null || weightList.isEmpty()) {
            showEmptyWidgets(appContext);
            return;
        }

        // 使用最近一条记录（第一条）作为“当前体重”
        Weight currentWeight = weightList.get(0);
        if (currentWeight == null) {
            return;
        }

        // 获取目标体重
        Double targetWeightDouble = WeightGoalHelper.getTargetWeight();
        if (targetWeightDouble == null) {
            showEmptyWidgets(appContext);
            return;
        }

        // 转换体重单位
        float initWeightFloat = AppUtil.convertWeightDefaultScale(currentWeight.weight).floatValue();
        float targetWeightFloat = AppUtil.convertWeightDefaultScale(targetWeightDouble.floatValue()).floatValue();
        
        // 基于阶段的起点体重（优先阶段，缺省回退历史）
        Double phaseInitWeightDouble = WeightGoalHelper.getCurrentWeight(weightList);
        if (phaseInitWeightDouble == null) {
            // 如果阶段为空，计算从开始时间至今的数据
            phaseInitWeightDouble = (double) WeightGoalHelper.getWeightSince(weightList, UserSettings.getStartTime());
        }
        float phaseInitWeightFloat = AppUtil.convertWeightDefaultScale(phaseInitWeightDouble.floatValue()).floatValue();

        String initWeightStr = formatWeight(context, phaseInitWeightFloat);
        String targetWeightStr;
        // A target that converts to zero or less shows as a dash. The same test below also gives a
        // dash for the change and leaves progress at 0%.
        if (targetWeightFloat > 0) {
            targetWeightStr = AppUtil.convertWeightDefaultScale(targetWeightDouble.floatValue())
                    .stripTrailingZeros()
                    .toPlainString();
        } else {
            targetWeightStr = "-";
        }
        String currentWeightStr = formatWeight(context, initWeightFloat);

        // 计算当前与阶段起点的体重变化
        String currentWeightChangeStr;
        // Example with scale 1: a latest weight of 68.4 and a phase start of 70.0 give -1.6. Equal
        // weights give 0.0, which has no sign.
        if (targetWeightFloat > 0) {
            float changeValueFloat = initWeightFloat - phaseInitWeightFloat;
            int scale = AppUtil.getWeightScale();
            if (changeValueFloat < 0) {
                currentWeightChangeStr = String.format("-%." + scale + "f", Math.abs(changeValueFloat));
            } else if (changeValueFloat > 0) {
                currentWeightChangeStr = String.format("+%." + scale + "f", changeValueFloat);
            } else {
                currentWeightChangeStr = String.format("%." + scale + "f", 0f);
            }
        } else {
            // A dash is one of the placeholders that the top label treats as no change, so only
            // the label for current weight shows.
            currentWeightChangeStr = "-";
        }

        // 根据当前体重在阶段起点与目标体重之间的位置计算进度
        String progressStr = "0%";
        float progress = 0f;
        if (targetWeightFloat > 0) {
            // The phase start becomes a BigDecimal directly, while the other two come from floats.
            // compareTo ignores scale, so 60.0 and 60.00 compare as equal.
            java.math.BigDecimal initialWeightBD = AppUtil.convertWeightDefaultScale(phaseInitWeightDouble.floatValue());
            java.math.BigDecimal currentWeightBD = BigDecimal.valueOf(initWeightFloat);
            java.math.BigDecimal targetWeightBD = BigDecimal.valueOf(targetWeightFloat);
            
            java.math.BigDecimal totalDiff = targetWeightBD.subtract(initialWeightBD);
            java.math.BigDecimal achievedDiff = currentWeightBD.subtract(initialWeightBD);

            // Loss case, where the target is below the start. Example: start 80, target 60 and
            // latest 70 give totalDiff -20, achievedDiff -10, and progress 10/20 = 0.5, shown as
            // 50%. A latest weight of 82 is above the start, so progress is 0. A latest weight of
            // 60 or less gives 100%.
            if (totalDiff.compareTo(java.math.BigDecimal.ZERO) < 0) {
                // 减重场景
                if (currentWeightBD.compareTo(targetWeightBD) > 0) {
                    // 初始体重到现在的差值占总差值的比例
                    if(achievedDiff.compareTo(java.math.BigDecimal.ZERO) > 0) progress = 0f;
                    else {
                        java.math.BigDecimal totalDiffAbs = totalDiff.abs();
                        java.math.BigDecimal achievedDiffAbs = achievedDiff.abs();
                        if (totalDiffAbs.compareTo(java.math.BigDecimal.ZERO) > 0) {
                        // The division keeps four decimals, rounded half-up, and the clamp holds
                        // the result within 0..1.
                        progress = achievedDiffAbs.divide(totalDiffAbs, 4, java.math.RoundingMode.HALF_UP).floatValue();
                        progress = Math.min(1f, Math.max(0f, progress));
                        }
                    }
                    // The percent text truncates while the bar below rounds. For example, 0.4567
                    // gives the text 45% and a bar value of 46.
                    progressStr = (int) (progress * 100) + "%";
                } else {
                    progress = 1f;
                    progressStr = "100%";
                }
            } else if (totalDiff.compareTo(java.math.BigDecimal.ZERO) > 0) {
                // 增重场景
                if (currentWeightBD.compareTo(targetWeightBD) < 0) {
                    if (achievedDiff.compareTo(java.math.BigDecimal.ZERO) < 0) progress = 0f;
                    else if (totalDiff.compareTo(java.math.BigDecimal.ZERO) > 0) 
                    progress = achievedDiff.divide(totalDiff, 4, java.math.RoundingMode.HALF_UP).floatValue();
                    progress = Math.min(1f, Math.max(0f, progress));
                    progressStr = (int) (progress * 100) + "%";
                } else {
                    progress = 1f;
                    progressStr = "100%";
                }
            }
        }

        // 获取当前主题颜色
        int themeColorRes = AppUtil.getCurrentThemeColorRes();
        // Words use the secondary color, which keeps the theme color's RGB with alpha (int)(255 ×
        // 0.6) = 153. Numbers use the full theme color.
        int mainColor = appContext.getResources().getColor(themeColorRes);
        
        // 计算60%透明度的辅助文案颜色
        int alpha = (int) (255 * 0.6f); // 60%透明度
        int secondaryColor = Color.argb(alpha, 
            Color.red(mainColor), 
            Color.green(mainColor), 
            Color.blue(mainColor));

        // 构建主要信息显示文本（使用主题色）
        CharSequence topLabelText = GoalProgressWidget.buildCurrentWeightLabelColored(appContext, currentWeightChangeStr, secondaryColor, mainColor);
        CharSequence bottomLeftText = GoalProgressWidget.buildInitialLabelColored(appContext, initWeightStr, secondaryColor, mainColor);
        // initWeightFloat is the latest weight here, and the remaining-gap figure is measured from
        // it.
        CharSequence bottomRightText = GoalProgressWidget.buildTargetLabelColored(appContext, targetWeightStr, initWeightFloat, targetWeightFloat, progress, secondaryColor, mainColor);

        // 更新Widget视图
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, GoalProgressWidgetWhite.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        // With no placed instance, nothing is pushed.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(appContext.getPackageName(), AppUtil.getGoalProgressLayout());

            // 使用白色背景
            views.setInt(R.id.ll_target_card, "setBackgroundResource", R.drawable.ic_widget_background_white);

            // 设置Widget内容
            views.setTextViewText(R.id.tv_top_label, topLabelText);
            views.setTextViewText(R.id.tv_percent_pill, progressStr);
            // The percent pill and the main weight text take the full theme color.
            views.setTextColor(R.id.tv_percent_pill, mainColor);
            views.setTextViewText(R.id.tv_current_weight, currentWeightStr);
            views.setTextColor(R.id.tv_current_weight, mainColor);
            views.setTextViewText(R.id.tv_bottom_left, bottomLeftText);
            views.setTextViewText(R.id.tv_bottom_right, bottomRightText);

            // 设置点击事件
            PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
            views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

            // 设置进度条
            views.setProgressBar(R.id.pb_progress, 100, Math.round(progress * 100), false);

            // 更新Widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Cuts the decimals at the configured scale without rounding. For example, 70.25 with scale 1
     * becomes 70.2. Text without a dot gets .0 appended.
     */
    public static String formatWeight(Context context, float weight) {
        String weightStr = String.valueOf(weight);
        if (weightStr.contains(".")) {
            String[] split = weightStr.split("\\.");
            int scale = AppUtil.getWeightScale();
            String integerString = split[0];
            String decimalString = split[1];
            if (decimalString.length() > scale) {
                decimalString = decimalString.substring(0, scale);
            }
            weightStr = integerString + "." + decimalString;
        } else {
            weightStr += ".0";
        }
        return weightStr;
    }

    /**
     * Fills every instance with the placeholder card, using the same theme-color derivation as
     * updateWidgetViews. Exceptions are only printed.
     */
    public static void showEmptyWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, GoalProgressWidgetWhite.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }

            // 显示空状态
            for (int appWidgetId : appWidgetIds) {
                // 获取当前主题颜色
                int themeColorRes = AppUtil.getCurrentThemeColorRes();
                int mainColor = context.getResources().getColor(themeColorRes);
                
                // 计算60%透明度的辅助文案颜色
                int alpha = (int) (255 * 0.6f); // 60%透明度
                int secondaryColor = Color.argb(alpha, 
                    Color.red(mainColor), 
                    Color.green(mainColor), 
                    Color.blue(mainColor));
                
                RemoteViews views = new RemoteViews(context.getPackageName(), AppUtil.getGoalProgressLayout());

                // 使用白色背景
                views.setInt(R.id.ll_target_card, "setBackgroundResource", R.drawable.ic_widget_background_white);

                // 设置空状态内容（使用主题色）
                views.setTextViewText(R.id.tv_top_label, GoalProgressWidget.buildCurrentWeightLabelColored(context, "-", secondaryColor, mainColor));
                views.setTextViewText(R.id.tv_percent_pill, "0%");
                views.setTextColor(R.id.tv_percent_pill, mainColor);
                views.setTextViewText(R.id.tv_current_weight, "--");
                views.setTextColor(R.id.tv_current_weight, mainColor);
                views.setTextViewText(R.id.tv_bottom_left, GoalProgressWidget.buildInitialLabelColored(context, "-", secondaryColor, mainColor));
                // Passing a target of 0 makes the target label show only its word.
                views.setTextViewText(R.id.tv_bottom_right, GoalProgressWidget.buildTargetLabelColored(context, "-", 0f, 0f, 0f, secondaryColor, mainColor));
                
                // 设置点击事件
                PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(context);
                views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
                
                // 设置空进度条
                views.setProgressBar(R.id.pb_progress, 100, 0, false);

                // 更新Widget
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
