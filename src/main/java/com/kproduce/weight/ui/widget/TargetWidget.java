/*
 * Keeps every placed instance of this home-screen widget showing the current weight, the target
 * weight, the change from current to latest reading, and a ring with a percentage label. When the
 * system asks for an update, onUpdate first pushes a layout that only carries the tap action, then
 * starts a thread that loads all weight records and passes them to updateWidgets. A broadcast with
 * the custom refresh action takes the same route through refreshInBackground. updateWidgets either
 * fills real values or falls back to showPlaceholder when there are no records, no target, or the
 * read failed. Both paths draw the ring through the shared setProgress.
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

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.WeightGoalHelper;

import java.util.List;

import unnamed.AppUtil;
import unnamed.WidgetIntentHelper;
import unnamed.UserSettings;

/**
 * 目标永期迷你小部件
 */
public class TargetWidget extends AppWidgetProvider {
    /**
     * 格式化重量显示，根据用户设置的小数位数决定
     */
    public static String formatWeight(Context context, float weight) {
        AppUtil.getWeightUnitName();

        // 获取实际的小数位数（根据用户设置）
        int scale = AppUtil.getWeightScale();

        // 格式化数字，只显示到实际小数位数
        String weightStr = String.valueOf(weight);
        if (weightStr.contains(".")) {
            // split takes a regular expression, so the dot is escaped. For 72.35f the parts are
            // "72" and "35".
            String[] parts = weightStr.split("\\.");
            String intPart = parts[0];
            String decPart = parts[1];

            // 根据用户设置的小数位数截取
            if (decPart.length() > scale) {
                // Digits are cut off, not rounded. With scale 1, 72.35f gives "72.3".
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
        // Any Throwable from the read or the cast lands in the catch, and the widgets then show
        // dashes instead of keeping stale numbers.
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
        // Same body as updateWidgetsFromDb. This is the entry that refreshInBackground runs on its
        // worker thread.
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
        
        // Without a context nothing is drawn and no thread is started.
        if (appContext == null) {
            return;
        }
        
        // A plain new thread keeps the database read off the broadcast receiver's calling thread,
        // which is the main thread.
        new Thread(() -> refreshWidgetsFromDb(appContext)).start();
    }

    /**
     * 更新所有小部件实例
     */
    public static void updateWidgets(Context context, List<Weight> list) {
        // 使用ApplicationContext，没有Context时使用应用实例
        Context appContext = context != null ? context.getApplicationContext() : 
            (WeightApp.instance != null ? WeightApp.instance : null);
        
        // Returns only when no context was passed and the application instance is also unset. In
        // that case nothing is redrawn.
        if (appContext == null) {
            return;
        }
        
        // Covers both an empty table and the null that the read-failure path passes in.
        if (list == null || list.isEmpty()) {
            // 显示默认的空状态
            showPlaceholder(appContext);
            return;
        }
        
        // The first element is taken as the latest reading, so the order the DAO returns decides
        // which record this is.
        Weight latest = list.get(0);
        
        // 添加空指针检查
        if (latest == null) {
            // A null first element returns without redrawing, so the widgets keep whatever they
            // showed before.
            return;
        }
        
        // 使用WeightGoalHelper管理阶段更新
        WeightGoalHelper.autoUpdatePhases(list);
        
        // 使用WeightGoalHelper的统一方法获取目标体重
        Double finalTarget = WeightGoalHelper.getTargetWeight();
        
        // 未设置目标体重时显示占位符
        if (finalTarget == null) {
            // With no target set, the whole card shows dashes and 0% rather than partial numbers.
            showPlaceholder(appContext);
            return;
        }

        // 转换最新体重为默认精度
        float latestValue = AppUtil.convertWeightDefaultScale(latest.weight).floatValue();
        // 转换目标体重为默认精度
        AppUtil.convertWeightDefaultScale(finalTarget.floatValue()).floatValue();

        // 获取现在体重，优先从WeightGoalHelper获取，否则按起始时间计算
        Double currentWeight = WeightGoalHelper.getCurrentWeight(list);
        
        if (currentWeight == null) {
            // The fallback baseline is the weight the helper picks for the user's configured start
            // time.
            currentWeight = (double) WeightGoalHelper.getWeightSince(list, UserSettings.getStartTime());
        }
        
        // 转换当前体重为默认精度
        float initialValue = AppUtil.convertWeightDefaultScale(currentWeight.floatValue()).floatValue();
        
        // 格式化现在体重，根据设置决定小数位数
        String initialWeightText = formatWeight(context, initialValue);
        
        // 格式化目标体重，目标体重已在上方验证不为空
        String finalTargetText = AppUtil.convertWeightDefaultScale(finalTarget.floatValue()).stripTrailingZeros().toPlainString();

        // 计算体重变化值
        float weightChangeValue = latestValue - initialValue;
        // 根据用户设置获取小数位数
        int scale = AppUtil.getWeightScale();
        // The sign is written by hand so that increases get an explicit "+" and decreases print
        // the absolute value after "-".
        String weightChangeText;
        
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

        // 使用WeightGoalHelper计算进度
        double progressRatio = WeightGoalHelper.progressRatio(currentWeight, finalTarget, latest.weight);
        // The label rounds while setProgress truncates. A ratio of 0.456 gives the label "46%" but
        // a bar value of 45.
        float progress = (float) progressRatio;
        String progressPercent = Math.round(progressRatio * 100.0) + "%";

        // 获取所有小部件ID
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, TargetWidget.class);
        // Every instance of this provider class is redrawn, not only the ids a system update
        // named.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        
        // 更新所有小部件实例
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            for (int appWidgetId : appWidgetIds) {
                // A fresh RemoteViews per instance. updateAppWidget replaces the whole view set,
                // so every property, including the tap action below, is set again each time.
                RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_target);

                // 设置卡片背景
                views.setInt(R.id.ll_target_card, "setBackgroundResource", AppUtil.getWidgetBackgroundRes());

                // 设置小部件内容
                views.setTextViewText(R.id.tv_initial_weight, initialWeightText);
                views.setTextViewText(R.id.tv_target_weight, finalTargetText);
                views.setTextViewText(R.id.tv_weight_change, weightChangeText);

                // 设置点击事件 - 使用统一的PendingIntent创建方法
                PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
                // The tap target is the outer container, and the intent comes from the shared
                // helper.
                views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

                // 圆环进度
                setProgress(views, appContext, progress, progressPercent);

                // 更新小部件
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    // 设置进度条和进度数字标注
    public static void setProgress(RemoteViews views, Context context, float progress, String progressPercent) {
        // Converts the fraction to 0–100 by truncation: 0.456 becomes 45.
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
        // If either the container or the text id for this percentage is missing, no label is shown
        // at all.
        if (cid != 0 && tid != 0) {
            try {
                views.setViewVisibility(cid, View.VISIBLE);
                views.setTextViewText(tid, progressPercent);
            } catch (Exception e) {
                // 如果设置失败，尝试使用50的容器和文本视图
                try {
                    // If showing the exact label throws, the 50 label is used to display the text
                    // instead.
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
        // Failures here are only logged, so a broken placeholder never propagates to the caller.
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, TargetWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_target);
                    
                    // 设置卡片背景
                    views.setInt(R.id.ll_target_card, "setBackgroundResource", AppUtil.getWidgetBackgroundRes());
                    
                    // 显示占位符
                    views.setTextViewText(R.id.tv_initial_weight, "-");
                    views.setTextViewText(R.id.tv_target_weight, "-");
                    views.setTextViewText(R.id.tv_weight_change, "-");
                    
                    // 设置点击事件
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
        // The superclass dispatches the standard widget broadcasts to onUpdate and the other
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
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_target);
        PendingIntent pendingIntent = WidgetIntentHelper.createHomePendingIntent(appContext);
        // This interim layout carries only the tap action, so the widget responds to taps before
        // the database read finishes.
        views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);

        // 更新小部件
        for (int appWidgetId : appWidgetIds) {
            // Only the ids passed by the system get the interim layout. The background pass that
            // follows redraws all instances with data.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        
        // 从数据库获取数据并更新小部件
        new Thread(() -> updateWidgetsFromDb(appContext)).start();
    }
}
