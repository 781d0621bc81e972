/*
 * Draws the white-background variant of the target widget. It uses the same update and refresh
 * entry points, the same placeholder fallback and the same ring labelling as the other target
 * widget. It differs in what it computes and draws. A missing target does not switch to the
 * placeholder; the target is treated as 0, so the target and change read "-" and the ring reads
 * 0%. Progress is computed here with BigDecimal rather than by the goal helper. Text, labels and
 * the icon are tinted with the current theme color, and the layout comes from AppUtil.
 * showPlaceholder repeats the same tinting so the empty card matches.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import unnamed.WidgetIntentHelper;
import unnamed.UserSettings;

/**
 * 目标永期迷你小部件 - 白色背景版本
 */
public class TargetWidgetWhite extends AppWidgetProvider {
    /**
     * 格式化重量显示，根据用户设置的小数位数决定
     */
    public static String formatWeight(Context context, float weight) {
        // 获取实际的小数位数（根据用户设置）
        int scale = AppUtil.getWeightScale();
        
        // 格式化数字，只显示到实际小数位数
        String weightStr = String.valueOf(weight);
        if (weightStr.contains(".")) {
            // The dot is escaped because split takes a regular expression. For 68.75f with scale 1
            // the parts are "68" and "75", and the result is "68.7".
            String[] parts = weightStr.split("\\.");
            String intPart = parts[0];
            String decPart = parts[1];
            
            // 根据用户设置的小数位数截取
            if (decPart.length() > scale) {
                // Digits are truncated, not rounded.
                decPart = decPart.substring(0, scale);
            }
            
            return intPart + "." + decPart;
        } else {
            // 如果没有小数点，添加默认小数位跟0
            return weightStr + ".0";
        }
    }

    /**
     * 从数据库读取数据并更新所有小部件实例
     */
    public static void updateWidgetsFromDb(Context context) {
        // Catches any Throwable, including errors, so a failed read still ends in the placeholder.
        try {
            // 同步读取全部体重记录
            updateWidgets(context, (List<Weight>) WeightDatabase.getUserInstance().getWeightDao().getAll().b());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // 即使出错，也要更新widget显示占位符
            updateWidgets(context, null);
        }
    }

    /**
     * 刷新小部件数据
     */
    public static void refreshWidgetsFromDb(Context context) {
        // Identical to updateWidgetsFromDb. refreshInBackground uses this one.
        try {
            // 同步读取全部体重记录
            updateWidgets(context, (List<Weight>) WeightDatabase.getUserInstance().getWeightDao().getAll().b());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // 即使出错，也要更新widget显示占位符
            updateWidgets(context, null);
        }
    }

    /**
     * 在后台线程刷新小部件数据
     */
    public static void refreshInBackground(Context context) {
        // 使用ApplicationContext
        Context appContext = context != null ? context.getApplicationContext() : null;
        
        if (appContext == null) {
            return;
        }
        
        // A new plain thread keeps the database read off the receiver's thread.
        new Thread(() -> refreshWidgetsFromDb(appContext)).start();
    }

    /**
     * 更新所有小部件实例
     */
    public static void updateWidgets(Context context, List<Weight> list) {
        // 使用ApplicationContext，没有Context时使用应用实例
        Context appContext = context != null ? context.getApplicationContext() : 
            (WeightApp.instance != null ? WeightApp.instance : null);
        
        // Nothing is drawn when neither a context nor the application instance is available.
        if (appContext == null) {
            return;
        }
        
        if (list == null || list.isEmpty()) {
            // 显示空状态
            showPlaceholder(appContext);
            return;
        }
        
        // The first element is used as the latest reading. Which record that is depends on the
        // DAO's ordering.
        Weight latest = list.get(0);
        
        // 添加空指针检查
        if (latest == null) {
            // Returns without redrawing when the first element is null.
            return;
        }
        
        // 使用WeightGoalHelper管理阶段更新
        WeightGoalHelper.autoUpdatePhases(list);
        
        // 使用WeightGoalHelper的统一方法获取目标体重
        Double targetWeight = WeightGoalHelper.getTargetWeight();
        
        // Stays 0 unless the progress block below finds a target and movement toward it.
        float progress = 0.0f;
        
        // 检查是否有目标体重，如果没有则设置为0
        float finalTarget;
        if (targetWeight != null) {
            finalTarget = targetWeight.floatValue();
        } else {
            // A missing target becomes 0, and each later check uses targetValue > 0 as "has a
            // target". A stored target that is zero or negative is therefore handled the same as
            // no target.
            finalTarget = 0.0f;
        }

        // 转换最新体重为默认精度
        float latestValue = AppUtil.convertWeightDefaultScale(latest.weight).floatValue();
        // 转换目标体重为默认精度
        float targetValue = AppUtil.convertWeightDefaultScale(finalTarget).floatValue();

        // 获取现在体重，优先从WeightGoalHelper获取，否则按起始时间计算
        Double currentWeight = WeightGoalHelper.getCurrentWeight(list);
        
        // With no current weight from the helper, the baseline falls back to the weight since the
        // configured start time.
        if (currentWeight == null) {
            currentWeight = (double) WeightGoalHelper.getWeightSince(list, UserSettings.getStartTime());
        }
        
        // 转换现在体重为默认精度
        float currentWeightValue = AppUtil.convertWeightDefaultScale(currentWeight.floatValue()).floatValue();
        
        // 格式化现在体重，根据设置决定小数位数
        String initialWeightText = formatWeight(context, currentWeightValue);
        
        // 计算体重变化值
        String weightChangeText = "-";
        
        // 格式化目标体重，无目标时显示"-"
        String finalTargetText;
        if (targetValue > 0) {
            // stripTrailingZeros drops padding, and toPlainString avoids exponent form. A target
            // of 65.50 shows "65.5", and 60.0 shows "60" rather than "6E+1".
            finalTargetText = AppUtil.convertWeightDefaultScale(finalTarget).stripTrailingZeros().toPlainString();
        } else {
            finalTargetText = "-";
        }

        if (targetValue > 0) {
            // 计算体重变化值
            float weightChangeValue = latestValue - currentWeightValue;
            // 根据用户设置获取小数位数
            int scale = AppUtil.getWeightScale();
            
            // 根据体重变化值的正负来设置不同的显示格式
            if (weightChangeValue < 0) {
                // 体重减少，显示为负数
                weightChangeText = String.format("-%." + scale + "f", Math.abs(weightChangeValue));
            } else if (weightChangeValue > 0) {
                // 体重增加，显示为正数（只增加数字，不包含文字）
                weightChangeText = String.format("+%." + scale + "f", weightChangeValue);
            } else {
                // 体重无变化，显示为0（保持正确的小数位数）
                weightChangeText = String.format("%." + scale + "f", 0f);
            }
        }

        // 计算进度
        String progressPercent = "0%";
        
        if (targetValue > 0) {
            // The baseline is scaled again from the Double, rather than reusing the float
            // currentWeightValue, so it keeps the converter's BigDecimal precision.
            BigDecimal current = AppUtil.convertWeightDefaultScale(currentWeight.floatValue());
            // BigDecimal.valueOf(float) widens to double first, so these values can carry trailing
            // float digits. The division below rounds to four places anyway.
            BigDecimal latestPrecise = BigDecimal.valueOf(latestValue);
            BigDecimal targetPrecise = BigDecimal.valueOf(targetValue);
            
            // 已变化量与目标变化量
            BigDecimal changed = latestPrecise.subtract(current);
            // The sign of toTarget picks the direction: negative means losing toward the target,
            // positive means gaining.
            BigDecimal toTarget = targetPrecise.subtract(current);
            BigDecimal zero = BigDecimal.ZERO;
            
            // Loss goal. With current 80, target 70 and latest 76, changed is -4 and toTarget is
            // -10, giving 4/10 = 0.4 and "40%".
            if (toTarget.compareTo(zero) < 0) {
                // 减重目标
                if (latestPrecise.compareTo(targetPrecise) > 0) {
                    // 未达成目标，只在体重未增加时计算进度
                    if (changed.compareTo(zero) <= 0) {
                        BigDecimal totalDistance = toTarget.abs();
                        BigDecimal progressDistance = changed.abs();
                        if (totalDistance.compareTo(zero) > 0) {
                            progress = Math.min(1.0f,
                                    Math.max(0.0f, progressDistance.divide(totalDistance, 4, RoundingMode.HALF_UP).floatValue()));
                        }
                        // The label is truncated: 0.4567 gives 45.67 and then "45%".
                        progressPercent = (int) (100.0f * progress) + "%";
                    }
                } else {
                    // 已达成目标
                    progress = 1.0f;
                    progressPercent = "100%";
                }
            } else if (toTarget.compareTo(zero) > 0) {
                // 增重目标
                if (latestPrecise.compareTo(targetPrecise) < 0) {
                    // 未达成目标，只在体重未减少时计算进度
                    if (changed.compareTo(zero) >= 0) {
                        if (toTarget.compareTo(zero) > 0) {
                            progress = Math.min(1.0f,
                                    Math.max(0.0f, changed.divide(toTarget, 4, RoundingMode.HALF_UP).floatValue()));
                        }
                        progressPercent = (int) (100.0f * progress) + "%";
                    }
                } else {
                    // 已达成目标
                    progress = 1.0f;
                    progressPercent = "100%";
                }
            }
        }

        // 获取所有小部件ID
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, TargetWidgetWhite.class);
        // Every instance of this provider class is redrawn.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        
        // 更新所有小部件实例
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            for (int appWidgetId : appWidgetIds) {
                // 动态计算半透明颜色（80% 不透明度，即 CC）
                int themeColor = appContext.getResources().getColor(AppUtil.getCurrentThemeColorRes());
                int alphaValue = 204; // 80% 不透明度: 0.8 * 255 = 204
                // Keeps the theme's RGB and replaces the alpha with 204. For example, 0xFF3F51B5
                // becomes 0xCC3F51B5.
                int translucentColor = Color.argb(alphaValue, 
                    Color.red(themeColor),
                    Color.green(themeColor),
                    Color.blue(themeColor));
                
                // 获取小部件布局
                RemoteViews views = new RemoteViews(appContext.getPackageName(), AppUtil.getTargetWidgetLayout());

                // 使用白色背景
                views.setInt(R.id.ll_target_card, "setBackgroundResource", R.drawable.ic_widget_background_white);
                
                // 设置目标图标背景
                views.setInt(R.id.fl_target_icon_bg, "setBackgroundResource", AppUtil.getTargetIconBackground());

                // 设置小部件内容
                views.setTextViewText(R.id.tv_initial_weight, initialWeightText);
                views.setTextViewText(R.id.tv_target_weight, finalTargetText);
                views.setTextViewText(R.id.tv_weight_change, weightChangeText);
                
                // 主体文字（数字）：主题颜色
                views.setTextColor(R.id.tv_initial_weight, themeColor);
                views.setTextColor(R.id.tv_target_weight, themeColor);
                views.setTextColor(R.id.tv_weight_change, themeColor);
                views.setTextColor(R.id.tv_target_total, themeColor);
                
                // 标签文字：半透明的主题颜色
                views.setTextColor(R.id.tv_initial_label, translucentColor);
                views.setTextColor(R.id.tv_target_label, translucentColor);
                views.setTextColor(R.id.tv_weight_change_label, translucentColor);
                
                // 设置图标颜色
                views.setInt(R.id.iv_target_icon, "setColorFilter", themeColor);

                // 设置点击事件 - 使用统一的PendingIntent创建方法
                PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
                // The tap action is set again because updateAppWidget replaces the whole view set.
                views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

                // 环形进度条
                setProgress(views, appContext, progress, progressPercent);

                // 更新小部件
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    // 设置进度条和进度数字标注
    public static void setProgress(RemoteViews views, Context context, float progress, String progressPercent) {
        // Truncates the fraction to 0–100 for the bar.
        int pbProgress = (int) (progress * 100);

        // 设置进度条
        views.setProgressBar(R.id.pb_progress, 100, pbProgress, false);

        // 数字圆环：先隐藏所有容器式进度标注（0%~100%）
        for (int i = 0; i <= 100; i++) {
            try {
                String cname = "container_progress_label_" + i;
                int cid = context.getResources().getIdentifier(cname, "id", context.getPackageName());
                if (cid != 0) {
                    views.setViewVisibility(cid, View.GONE);
                }
            } catch (Exception e) {
                // 忽略错误
            }
        }
        // 显示当前进度数字
        int prog = Math.max(0, Math.min(100, pbProgress));
        String cname = "container_progress_label_" + prog;
        String tname = "tv_progress_label_" + prog;
        int cid = context.getResources().getIdentifier(cname, "id", context.getPackageName());
        int tid = context.getResources().getIdentifier(tname, "id", context.getPackageName());
        // Both ids must exist, otherwise no label is shown.
        if (cid != 0 && tid != 0) {
            try {
                views.setViewVisibility(cid, View.VISIBLE);
                views.setTextViewText(tid, progressPercent);
            } catch (Exception e) {
                // 如果设置失败，尝试使用50的容器和文本视图
                try {
                    // If showing the exact label throws, the 50 label displays the text instead.
                    views.setViewVisibility(R.id.container_progress_label_50, View.VISIBLE);
                    views.setTextViewText(R.id.tv_progress_label_50, progressPercent);
                } catch (Exception e2) {
                    // 忽略错误
                }
            }
        }
    }
    /**
     * 显示占位符内容
     */
    public static void showPlaceholder(Context context) {
        // Errors are only logged.
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, TargetWidgetWhite.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                for (int appWidgetId : appWidgetIds) {
                    // 动态计算半透明颜色（80% 不透明度，即 CC）
                    int themeColor = context.getResources().getColor(AppUtil.getCurrentThemeColorRes());
                    int alphaValue = 204; // 80% 不透明度: 0.8 * 255 = 204
                    int translucentColor = Color.argb(alphaValue, 
                        Color.red(themeColor),
                        Color.green(themeColor),
                        Color.blue(themeColor));
                    
                    // 获取小部件布局
                    RemoteViews views = new RemoteViews(context.getPackageName(), AppUtil.getTargetWidgetLayout());
                    
                    // 使用白色背景
                    views.setInt(R.id.ll_target_card, "setBackgroundResource", R.drawable.ic_widget_background_white);
                    
                    // 设置目标图标背景
                    views.setInt(R.id.fl_target_icon_bg, "setBackgroundResource", AppUtil.getTargetIconBackground());
                    
                    // 显示空状态
                    views.setTextViewText(R.id.tv_initial_weight, "-");
                    views.setTextViewText(R.id.tv_target_weight, "-");
                    views.setTextViewText(R.id.tv_weight_change, "-");
                    
                    // 主体文字（数字）：主题颜色
                    views.setTextColor(R.id.tv_initial_weight, themeColor);
                    views.setTextColor(R.id.tv_target_weight, themeColor);
                    views.setTextColor(R.id.tv_weight_change, themeColor);
                    views.setTextColor(R.id.tv_target_total, themeColor);
                    
                    // 标签文字：半透明的主题颜色
                    views.setTextColor(R.id.tv_initial_label, translucentColor);
                    views.setTextColor(R.id.tv_target_label, translucentColor);
                    views.setTextColor(R.id.tv_weight_change_label, translucentColor);
                    
                    // 设置图标颜色
                    views.setInt(R.id.iv_target_icon, "setColorFilter", themeColor);
                    
                    // 设置点击事件 - 使用统一的PendingIntent创建方法
                    PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(context);
                    views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
                    
                    // 设置默认进度
                    setProgress(views, context, 0.0f, "0%");
                    
                    // 更新小部件
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass routes the standard widget broadcasts to onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        
        // 处理特殊的刷新广播
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshInBackground(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 使用ApplicationContext
        Context appContext = context != null ? context.getApplicationContext() : null;
        
        if (appContext == null) {
            return;
        }

        // 设置小部件点击事件 - 添加PendingIntent
        RemoteViews views = new RemoteViews(context.getPackageName(), AppUtil.getTargetWidgetLayout());
        PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
        views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

        // 更新小部件
        for (int appWidgetId : appWidgetIds) {
            // Only the ids the system passed get the interim layout. The background thread then
            // redraws all instances with data.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        
        // 从数据库获取数据并更新小部件
        new Thread(() -> updateWidgetsFromDb(appContext)).start();
    }
}
