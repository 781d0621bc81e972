/*
 * Renders the weight-goal progress card on the home screen. Either onUpdate or the custom refresh
 * broadcast starts a background thread that loads every weight record. updateWidgetViews then
 * works out the latest weight, the phase start weight, the change between them and the goal
 * progress, builds styled labels, and pushes one RemoteViews to every placed instance. A missing
 * list, an empty list or a missing target switches to the placeholder card in showEmptyWidgets.
 * The static label builders take their colors as arguments and are also used by the white variant.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

public class GoalProgressWidget extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts, such as updates to onUpdate.
        // The custom refresh action is checked only after that, and any other action gets the base
        // handling alone.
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
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_goal_progress);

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

    public static void refreshWidgets(Context context) {
        // Any Throwable while loading, including one from the DAO chain ending in b(), still ends
        // in an update with a null list, which shows the placeholder card.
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
     * The thread captures the application context rather than the one passed in. A null context
     * starts nothing.
     */
    public static void refreshWidgetsInBackground(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        new Thread(() -> refreshWidgetsNow(appContext)).start();
    }

    /**
     * Builds the filled card and pushes it to every placed instance. A null or empty list, or no
     * target weight, hands off to showEmptyWidgets. A null first entry returns without any update,
     * so the widgets keep what they last showed.
     */
    public static void updateWidgetViews(Context context, List<Weight> weightList) {
        // With no context it falls back to WeightApp.instance, and it gives up only if that is
        // also null.
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) {
            return;
        }
        if (weightList == null || weightList.isEmpty()) {
            showEmptyWidgets(appContext);
            return;
        }

        // The first entry is taken as the current weight, so the order of the list from the DAO
        // decides what is shown.
        Weight currentWeight = weightList.get(0);
        if (currentWeight == null) {
            return;
        }

        // 基于全部历史记录更新阶段
        WeightGoalHelper.autoUpdatePhases(weightList);

        // 获取目标体重
        Double targetWeightDouble = WeightGoalHelper.getTargetWeight();
        if (targetWeightDouble == null) {
            showEmptyWidgets(appContext);
            return;
        }

        // 转换体重单位
        float initWeightFloat = AppUtil.convertWeightDefaultScale(currentWeight.weight).floatValue();
        float targetWeightFloat = AppUtil.convertWeightDefaultScale(targetWeightDouble.floatValue()).floatValue();
        
        // 阶段初始体重；没有阶段时按开始时间至今的数据计算
        Double phaseInitWeightDouble = WeightGoalHelper.getCurrentWeight(weightList);
        if (phaseInitWeightDouble == null) {
            // This is the fallback when no phase start is available: a value taken from the
            // records since the user's start time.
            phaseInitWeightDouble = (double) WeightGoalHelper.getWeightSince(weightList, UserSettings.getStartTime());
        }
        float phaseInitWeightFloat = AppUtil.convertWeightDefaultScale(phaseInitWeightDouble.floatValue()).floatValue();

        String initWeightStr = formatWeight(context, phaseInitWeightFloat);
        // stripTrailingZeros followed by toPlainString turns, for example, 60.00 into 60 rather
        // than 6E+1.
        String targetWeightStr = AppUtil.convertWeightDefaultScale(targetWeightDouble.floatValue())
                .stripTrailingZeros()
                .toPlainString();
        String currentWeightStr = formatWeight(context, initWeightFloat);

        // 计算变化量 = 当前体重（最近一条） - 阶段初始体重
        float changeValueFloat = initWeightFloat - phaseInitWeightFloat;
        String currentWeightChangeStr;
        int scale = AppUtil.getWeightScale();
        // Example with scale 1: a latest weight of 68.4 and a phase start of 70.0 give -1.6. Equal
        // weights give 0.0, which has no sign, so the top label then shows no lost or gained part.
        if (changeValueFloat < 0) {
            currentWeightChangeStr = String.format("-%." + scale + "f", Math.abs(changeValueFloat));
        } else if (changeValueFloat > 0) {
            currentWeightChangeStr = String.format("+%." + scale + "f", changeValueFloat);
        } else {
            currentWeightChangeStr = String.format("%." + scale + "f", 0f);
        }

        // 计算进度
        double progressRatio = WeightGoalHelper.progressRatio(phaseInitWeightDouble, targetWeightDouble, currentWeight.weight);
        float progress = (float) progressRatio;
        String progressStr = Math.round(progressRatio * 100) + "%";

        // 构建主要信息显示文本
        CharSequence topLabelText = buildCurrentWeightLabel(appContext, currentWeightChangeStr);
        CharSequence bottomLeftText = buildInitialLabel(appContext, initWeightStr);
        CharSequence bottomRightText = buildTargetLabel(appContext, targetWeightStr, initWeightFloat, targetWeightFloat, progress);

        // 更新Widget视图
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, GoalProgressWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        if (appWidgetIds != null && appWidgetIds.length != 0) {
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_goal_progress);

                // 设置动态背景
                views.setInt(R.id.ll_target_card, "setBackgroundResource", AppUtil.getWidgetBackgroundRes());

                // 设置Widget内容
                views.setTextViewText(R.id.tv_top_label, topLabelText);
                views.setTextViewText(R.id.tv_percent_pill, progressStr);
                views.setTextViewText(R.id.tv_current_weight, currentWeightStr);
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
    }

    /**
     * Cuts the decimals at the configured scale without rounding, working on the float's text. For
     * example, 70.25 with scale 1 becomes 70.2. Text without a dot gets .0 appended.
     */
    public static String formatWeight(Context context, float weight) {
        AppUtil.getWeightUnit();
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
     * Shows the label for current weight in the normal color. A signed delta then adds a lost or
     * gained phrase and the number without its sign.
     */
    public static CharSequence buildCurrentWeightLabel(Context ctx, String deltaStr) {
        return buildCurrentWeightLabelColored(ctx, deltaStr, 0xD9FFFFFF, 0xFFFFFFFF); // 85% 白色 + 纯白
    }

    public static CharSequence buildCurrentWeightLabelColored(Context ctx, String deltaStr, int normalColor, int boldColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendColored(sb, ctx.getString(R.string.showcase_current_weight), normalColor);

        // The placeholders - and --, and any unsigned value such as 0.0, leave only the leading
        // label.
        if (deltaStr != null && !"-".equals(deltaStr) && !"--".equals(deltaStr)) {
            if (deltaStr.startsWith("-")) {
                appendColored(sb, " · " + ctx.getString(R.string.widget_goal_lost) + " ", normalColor);
                // The sign is dropped because the lost or gained word carries the direction. The
                // number gets the bold color but no bold style.
                String num = deltaStr.substring(1);
                appendColored(sb, num, boldColor);
            } else if (deltaStr.startsWith("+")) {
                appendColored(sb, " · " + ctx.getString(R.string.widget_goal_gained) + " ", normalColor);
                String num = deltaStr.substring(1);
                appendColored(sb, num, boldColor);
            }
        }
        return sb;
    }

    public static CharSequence buildInitialLabel(Context ctx, String initWeightStr) {
        return buildInitialLabelColored(ctx, initWeightStr, 0xD9FFFFFF, 0xFFFFFFFF);
    }

    /**
     * Shows the initial label in the normal color, followed by the weight text in bold style and
     * the bold color.
     */
    public static CharSequence buildInitialLabelColored(Context ctx, String initWeightStr, int normalColor, int boldColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendColored(sb, ctx.getString(R.string.widget_goal_initial_short) + " ", normalColor);
        appendBold(sb, initWeightStr, boldColor);
        return sb;
    }

    public static CharSequence buildTargetLabel(Context ctx, String targetWeightStr, float currentWeight, float targetWeight, float progress) {
        return buildTargetLabelColored(ctx, targetWeightStr, currentWeight, targetWeight, progress, 0xD9FFFFFF, 0xFFFFFFFF);
    }

    /**
     * A target of zero or less, as the placeholder card passes, shows only the word for target.
     * Otherwise the target value follows, then either the reached phrase once progress is 1 or
     * more, or the remaining gap.
     */
    public static CharSequence buildTargetLabelColored(Context ctx, String targetWeightStr, float currentWeight,
                                                         float targetWeight, float progress, int normalColor, int boldColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String targetText = ctx.getString(R.string.target);

        if (targetWeight <= 0f) {
            appendColored(sb, targetText, normalColor);
            return sb;
        }

        appendColored(sb, targetText + " ", normalColor);
        appendBold(sb, targetWeightStr, boldColor);

        if (progress >= 1.0f) {
            appendColored(sb, " · " + ctx.getString(R.string.widget_target_reached), normalColor);
        } else {
            int scale = AppUtil.getWeightScale();
            // The gap is |target - current| rounded half-up to the weight scale, then stripped.
            // For example, target 60 and current 70.0 give 10.0 and then 10, while current 68.5
            // gives 8.5.
            String diff = BigDecimal.valueOf(Math.abs(targetWeight - currentWeight))
                    .setScale(scale, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
            appendColored(sb, " · " + ctx.getString(R.string.widget_target_remaining) + " ", normalColor);
            appendBold(sb, diff, boldColor);
        }
        return sb;
    }

    /**
     * The start offset is taken before appending, so the span covers exactly the new text.
     * EXCLUSIVE_EXCLUSIVE keeps later appends out of the span.
     */
    public static void appendColored(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        sb.setSpan(span, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Works like appendColored, and also adds a bold StyleSpan over the same range.
     */
    public static void appendBold(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sb.setSpan(colorSpan, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Fills every instance with the placeholder card: dashes for weights, 0% and an empty bar,
     * plus the same click target. Exceptions are only printed, which leaves the widgets as they
     * were.
     */
    public static void showEmptyWidgets(Context context) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, GoalProgressWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }

            // 显示空状态
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_goal_progress);

                // 设置动态背景
                views.setInt(R.id.ll_target_card, "setBackgroundResource", AppUtil.getWidgetBackgroundRes());

                // 设置空状态内容
                views.setTextViewText(R.id.tv_top_label, buildCurrentWeightLabel(context, "-"));
                views.setTextViewText(R.id.tv_percent_pill, "0%");
                views.setTextViewText(R.id.tv_current_weight, "--");
                views.setTextViewText(R.id.tv_bottom_left, buildInitialLabel(context, "-"));
                views.setTextViewText(R.id.tv_bottom_right, buildTargetLabel(context, "-", 0f, 0f, 0f));
                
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
