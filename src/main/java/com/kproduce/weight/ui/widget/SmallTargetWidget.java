/*
 * Renders the small goal-progress widget from the stored weight records. A refresh starts in
 * onUpdate or onReceive, which hand the application context to a new thread; that thread reads
 * every record through the weight DAO and passes the list to updateWidgetViews. updateWidgetViews
 * takes the first record as the current weight and reads the goal target from WeightGoalHelper. It
 * splits both numbers into whole and fractional text, asks WeightGoalHelper for the progress
 * ratio, and pushes one RemoteViews to every instance of this provider. An empty list, a null
 * first record or a failed read falls back to showEmptyWidget's placeholder values.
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

import java.util.List;

import unnamed.AppUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;

/**
 * Implementation of App Widget functionality.
 */
public class SmallTargetWidget extends AppWidgetProvider {

    /**
     * Maps the user's app style code to a widget background drawable, one code per case. Any code
     * without a case, including any value outside the listed ones, gets the green default.
     * updateWidgetViews and showEmptyWidget both call it, so the data and empty states always
     * share the same background.
     */
    public static int getBackgroundResource() {
        int appStyle = UserSettings.getAppStyle();
        int backgroundResId;
        
        // 基础皮肤样式
        switch (appStyle) {
            case 1001:
                backgroundResId = R.drawable.ic_widget_background_red;
                break;
            case 1002:
                backgroundResId = R.drawable.ic_widget_background_orange;
                break;
            case 1003:
                backgroundResId = R.drawable.ic_widget_background_pink;
                break;
            case 1004:
                backgroundResId = R.drawable.ic_widget_background_blue;
                break;
            case 1005:
                backgroundResId = R.drawable.ic_widget_background_gray;
                break;
            case 1006:
                backgroundResId = R.drawable.ic_widget_background_black;
                break;
            case 1007:
                backgroundResId = R.drawable.ic_widget_background_lakeblue;
                break;
                
            // VIP皮肤样式
            case 1008:
                backgroundResId = R.drawable.ic_widget_background_vip_green;
                break;
            case 1009:
                backgroundResId = R.drawable.ic_widget_background_vip_purple;
                break;
            case 1010:
                backgroundResId = R.drawable.ic_widget_background_vip_brown;
                break;
            case 1011:
                backgroundResId = R.drawable.ic_widget_background_vip_pink;
                break;
            case 1012:
                backgroundResId = R.drawable.ic_widget_background_vip_blue;
                break;
            case 1013:
                backgroundResId = R.drawable.ic_widget_background_vip_red;
                break;
            case 1014:
                backgroundResId = R.drawable.ic_widget_background_vip_sunglow;
                break;
                
            // 经典皮肤样式
            case 1015:
                backgroundResId = R.drawable.ic_widget_background_green_old;
                break;
            case 1016:
                backgroundResId = R.drawable.ic_widget_background_red_old;
                break;
            case 1017:
                backgroundResId = R.drawable.ic_widget_background_orange_old;
                break;
            case 1018:
                backgroundResId = R.drawable.ic_widget_background_pink_old;
                break;
            case 1019:
                backgroundResId = R.drawable.ic_widget_background_blue_old;
                break;
            case 1020:
                backgroundResId = R.drawable.ic_widget_background_gray_old;
                break;
            case 1021:
                backgroundResId = R.drawable.ic_widget_background_black_old;
                break;
            case 1022:
                backgroundResId = R.drawable.ic_widget_background_lakeblue_old;
                break;
                
            case 1023:
                backgroundResId = R.drawable.ic_widget_background_vip_green_old;
                break;
            case 1024:
                backgroundResId = R.drawable.ic_widget_background_vip_purple_old;
                break;
            case 1025:
                backgroundResId = R.drawable.ic_widget_background_vip_brown_old;
                break;
            case 1026:
                backgroundResId = R.drawable.ic_widget_background_vip_pink_old;
                break;
            case 1027:
                backgroundResId = R.drawable.ic_widget_background_vip_blue_old;
                break;
            case 1028:
                backgroundResId = R.drawable.ic_widget_background_vip_red_old;
                break;
            case 1029:
                backgroundResId = R.drawable.ic_widget_background_vip_sunglow_old;
                break;

            case 1030:
                backgroundResId = R.drawable.ic_widget_background_mint;
                break;
            case 1031:
                backgroundResId = R.drawable.ic_widget_background_lavender;
                break;
            case 1032:
                backgroundResId = R.drawable.ic_widget_background_coral;
                break;
            case 1033:
                backgroundResId = R.drawable.ic_widget_background_matcha;
                break;
            case 1034:
                backgroundResId = R.drawable.ic_widget_background_mistyblue;
                break;
            case 1035:
                backgroundResId = R.drawable.ic_widget_background_honey;
                break;
            case 1036:
                backgroundResId = R.drawable.ic_widget_background_peach;
                break;
            case 1037:
                backgroundResId = R.drawable.ic_widget_background_bubble;
                break;

            case 1038:
                backgroundResId = R.drawable.ic_widget_background_midnight;
                break;
            case 1039:
                backgroundResId = R.drawable.ic_widget_background_cyber;
                break;
            case 1040:
                backgroundResId = R.drawable.ic_widget_background_emerald;
                break;
            case 1041:
                backgroundResId = R.drawable.ic_widget_background_wine;
                break;
                
            case 1042:
                backgroundResId = R.drawable.ic_widget_background_mod_diet;
                break;
            case 1043:
                backgroundResId = R.drawable.ic_widget_background_mod_exercise;
                break;
            case 1044:
                backgroundResId = R.drawable.ic_widget_background_mod_drink;
                break;
            case 1045:
                backgroundResId = R.drawable.ic_widget_background_mod_sleep;
                break;
            case 1046:
                backgroundResId = R.drawable.ic_widget_background_mod_fasting;
                break;
            case 1047:
                backgroundResId = R.drawable.ic_widget_background_mod_defecate;
                break;
            default:
                backgroundResId = R.drawable.ic_widget_background_green;
        }
        
        return backgroundResId;
    }

    /**
     * 从数据库读取体重记录并刷新小部件
     */
    public static void updateWidgetsFromDb(final Context context) {
        // Any Throwable from the read or from rendering, including an Error, is printed and turned
        // into a null list. The widget then shows the empty placeholders instead of failing
        // silently with stale content.
        try {
            WeightDatabase db = WeightDatabase.getUserInstance();
            // onUpdate calls this method on a new thread, so the read below and the widget push
            // run off the receiver callback's main thread.
            List<Weight> list = (List<Weight>) db.getWeightDao().getAll().b();
            updateWidgetViews(context, list);
        } catch (final Throwable tr) {
            tr.printStackTrace();
            updateWidgetViews(context, null);
        }
    }

    /**
     * Runs the same read-and-render steps as updateWidgetsFromDb; refreshAllWidgetsAsync is the
     * caller that runs this one on its own thread.
     */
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

    /**
     * 在后台线程刷新所有 SmallTargetWidget
     */
    public static void refreshAllWidgetsAsync(final Context context) {
        // A null context returns before any thread starts. Otherwise only the application context
        // is captured by the thread, so the receiver's short-lived context is not held after
        // onReceive returns.
        final Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) return;
        // Each call starts a new thread. When calls overlap, each one reads the database and
        // pushes views, and whichever updateAppWidget finishes last decides what is shown.
        new Thread(() -> updateWidgetsFromDbInThread(ctx)).start();
    }

    public static void updateWidgetViews(Context context, List<Weight> weightList) {
        // A null context falls back to the application singleton; if that is also null, nothing is
        // drawn at all, not even the empty state.
        Context ctx = context != null ? context.getApplicationContext() : WeightApp.instance;
        if(ctx == null) return;
        if (weightList == null || weightList.isEmpty()) {
            showEmptyWidget(ctx);
            return;
        }

        // Only index 0 supplies the displayed current weight, so the list order from the DAO
        // decides which record is shown. A null first element counts as no data even when later
        // elements exist.
        Weight w = weightList.get(0);
        if (w == null) {
            showEmptyWidget(ctx);
            return;
        }

        // This runs on the full list before the target is read on the next line, so the target
        // shown reflects any phase change made here.
        WeightGoalHelper.autoUpdatePhases(weightList);

        Double target = WeightGoalHelper.getTargetWeight();
        float targetVal = target != null ? target.floatValue() : 0f;

        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_small_target);

        float curWeight = AppUtil.convertWeightDefaultScale(w.weight).floatValue();
        float init = AppUtil.convertWeightDefaultScale(targetVal).floatValue();

        remoteViews.setInt(R.id.ll_target_bg, "setBackgroundResource", getBackgroundResource());
        String currWeightTitle = ctx.getResources().getString(R.string.widget_curr_weight_title_2);
        remoteViews.setTextViewText(R.id.tv_curr_weight_title, currWeightTitle);
        String targetWeightTitle = ctx.getResources().getString(R.string.widget_target_weight_title_2);
        remoteViews.setTextViewText(R.id.tv_target_weight_title, targetWeightTitle);
        // A converted weight of zero or below leaves both current-weight text views as the layout
        // defines them.
        if (curWeight > 0) {
            // Worked example: 65.37 with a weight scale of 1 gives "65" and ".3"; digits past the
            // scale are cut, not rounded. A float string normally has a dot, so 70.0 gives "70"
            // and ".0". The else branch keeps ".0" for a string without a dot.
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

        if (target != null && target > 0) {
            // stripTrailingZeros drops zero decimals, so 60.50 shows "60" and ".5", while 60.00
            // shows "60" with an empty fractional view instead of ".0". toPlainString keeps
            // 100.00, which strips to 1E+2, printed as "100".
            String totalWeightTemp = AppUtil.convertWeightDefaultScale(target.floatValue()).stripTrailingZeros().toPlainString();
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
            Double cur = WeightGoalHelper.getCurrentWeight(weightList);
            // The progress baseline is the helper's current weight. When that is null, it is the
            // weight since the user's start time.
            double currentVal = (cur != null ? cur : WeightGoalHelper.getWeightSince(weightList, UserSettings.getStartTime()));
            // Arguments are the baseline, the raw target and the first record's unconverted
            // weight, so progress is computed in stored units, not display units.
            double ratio = WeightGoalHelper.progressRatio(currentVal, target, w.weight);
            String targetDiff;
            // The text rounds while the bar truncates. For example, a ratio of 0.456 shows "46%"
            // over a bar at 45. The ratio is not clamped here, so its range comes from
            // progressRatio.
            targetDiff = Math.round(ratio * 100) + "%";
            remoteViews.setProgressBar(R.id.pb_diff, 100, (int) ((float) ratio * 100), false);
            remoteViews.setTextViewText(R.id.tv_target_diff, targetDiff);
        } else {
            // Without a positive target, the target text views keep the layout's text and progress
            // reads zero.
            remoteViews.setProgressBar(R.id.pb_diff, 100, (int) 0, false);
            remoteViews.setTextViewText(R.id.tv_target_diff, "0%");
        }

        // The tap handler is set on every refresh because each RemoteViews is built from scratch
        // and fully replaces the previous one.
        PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(ctx);
        remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        // Updating by ComponentName applies the same views to every placed instance of this
        // provider, whatever its id.
        appWidgetManager.updateAppWidget(new ComponentName(ctx, SmallTargetWidget.class), remoteViews);
    }

    /**
     * Draws fixed placeholders: current weight "0" and ".0", target "-", and 0% progress. The
     * caller must pass a non-null context; updateWidgetViews checks this before calling. If an
     * exception occurs before updateAppWidget, it is only printed and the previous views stay on
     * screen.
     */
    public static void showEmptyWidget(Context context) {
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small_target);
            remoteViews.setInt(R.id.ll_target_bg, "setBackgroundResource", getBackgroundResource());
            String currWeightTitle = context.getResources().getString(R.string.widget_curr_weight_title_2);
            remoteViews.setTextViewText(R.id.tv_curr_weight_title, currWeightTitle);
            String targetWeightTitle = context.getResources().getString(R.string.widget_target_weight_title_2);
            remoteViews.setTextViewText(R.id.tv_target_weight_title, targetWeightTitle);
            remoteViews.setTextViewText(R.id.tv_curr_weight_main, "0");
            remoteViews.setTextViewText(R.id.tv_curr_weight_behind, ".0");
            remoteViews.setTextViewText(R.id.tv_target_weight_main, "-");
            remoteViews.setTextViewText(R.id.tv_target_weight_behind, "");
            remoteViews.setProgressBar(R.id.pb_diff, 100, 0, false);
            remoteViews.setTextViewText(R.id.tv_target_diff, "0%");
            PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(context);
            remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(new ComponentName(context, SmallTargetWidget.class), remoteViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive already routes the standard update broadcast to onUpdate. That action
        // therefore starts both onUpdate's thread and the refresh below, while the custom refresh
        // action starts only the refresh below.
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

        // This update is a full replacement with only the tap handler set, so instances show the
        // layout's default text until the data thread finishes.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small_target);
        
        // 设置点击事件
        PendingIntent mainPendingIntent = WidgetIntentHelper.createHomePendingIntent(ctx);
        remoteViews.setOnClickPendingIntent(R.id.fl_container, mainPendingIntent);

        // 更新小部件
        for (int appWidgetId : appWidgetIds) {
            // Each id receives the same RemoteViews object; an empty id array skips the loop but
            // still starts the data thread below, which updates by component anyway.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        // 在后台线程拉取数据并填充小部件
        new Thread(() -> updateWidgetsFromDb(ctx)).start();
    }
}
