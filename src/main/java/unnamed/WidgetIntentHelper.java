/*
 * Builds the PendingIntents that home-screen widgets fire on tap, and pushes fresh data to every
 * placed widget. Activity taps always open SplashActivity with the widget_nav_target and
 * widget_nav_amount extras; openTarget later turns that target string into a dialog or a screen.
 * Broadcast taps go to a receiver class chosen by the caller, with an optional action. Every
 * refresh method ends in sendRefreshBroadcast. It sends a refresh action scoped to this package,
 * then asks each widget provider that has placed instances to update.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.kproduce.weight.WeightApp;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;
import com.kproduce.weight.ui.activity.DefecateActivity;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.DietListActivity;
import com.kproduce.weight.ui.activity.DrinkActivity;
import com.kproduce.weight.ui.activity.EnergyOverviewActivity;
import com.kproduce.weight.ui.activity.ExerciseActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.PeriodCalendarActivity;
import com.kproduce.weight.ui.activity.SleepCalendarActivity;
import com.kproduce.weight.ui.activity.SplashActivity;
import com.kproduce.weight.ui.activity.UserMeasurementsActivity;
import com.kproduce.weight.ui.widget.AiCameraWidget;
import com.kproduce.weight.ui.widget.AiChatWidget;
import com.kproduce.weight.ui.widget.CalendarWidget;
import com.kproduce.weight.ui.widget.CalendarWidgetWhite;
import com.kproduce.weight.ui.widget.DefecateWidget;
import com.kproduce.weight.ui.widget.DietWidget;
import com.kproduce.weight.ui.widget.EnergyWidget;
import com.kproduce.weight.ui.widget.EverydayWeightWidget;
import com.kproduce.weight.ui.widget.ExerciseWidget;
import com.kproduce.weight.ui.widget.GoalProgressWidget;
import com.kproduce.weight.ui.widget.GoalProgressWidgetWhite;
import com.kproduce.weight.ui.widget.IFWidget;
import com.kproduce.weight.ui.widget.MeasurementWidget;
import com.kproduce.weight.ui.widget.PeriodWidget;
import com.kproduce.weight.ui.widget.QuickRecordWidget;
import com.kproduce.weight.ui.widget.SleepWidget;
import com.kproduce.weight.ui.widget.SmallTargetWidget;
import com.kproduce.weight.ui.widget.SmallTargetWidgetWhite;
import com.kproduce.weight.ui.widget.TargetWidget;
import com.kproduce.weight.ui.widget.TargetWidgetWhite;
import com.kproduce.weight.ui.widget.TrendWidget;
import com.kproduce.weight.ui.widget.WaterWidget;
import com.kproduce.weight.ui.widget.WeeklyWeightWidget;
import com.kproduce.weight.ui.widget.WeightWidget;
import com.kproduce.weight.ui.widget.WeightWidgetWhite;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

/**
 * 用于小组件跳转时构建 PendingIntent。
 */
public class WidgetIntentHelper {

    /**
     * 构建发送广播的 PendingIntent，以 action 和数量计算 requestCode 区分不同的 PendingIntent。
     */
    public static android.app.PendingIntent createBroadcastPendingIntent(Context context, Class<?> receiverClass, String action, int nav_amount) {
        // The explicit component means the broadcast reaches only receiverClass.
        Intent intent = new Intent(context, receiverClass);
        if (action != null) {
            // With a null action, the intent has no action, and the receiver can tell taps apart
            // only by extras.
            intent.setAction(action);
        }
        // An amount of 0 adds no extra at all, so a receiver sees the key missing rather than set
        // to 0.
        if (nav_amount != 0) {
            intent.putExtra("widget_nav_amount", nav_amount);
        }

        // Android matches PendingIntents by requestCode and intent fields but not by extras. With
        // FLAG_UPDATE_CURRENT, taps sharing an action would therefore overwrite each other's
        // amount. Folding the amount into the code keeps them apart. Example: action null and
        // amount 5 give 0 * 31 + 5 = 5. The int arithmetic wraps on overflow, so the code can be
        // negative.
        int requestCode = (action != null ? action.hashCode() : 0) * 31 + nav_amount;
        // From Android 12 (API 31), a mutability flag must be given. Broadcast intents here are
        // created mutable; the activity intents below are immutable.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE
                : android.app.PendingIntent.FLAG_UPDATE_CURRENT;

        // When a matching PendingIntent exists, it is returned with its extras replaced; otherwise
        // a new one is created.
        return android.app.PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * 构建跳转 Activity 的 PendingIntent（通过 data URI 实现每个 PendingIntent 唯一）。
     */
    public static android.app.PendingIntent createNavPendingIntent(Context context, String target) {
        // Same as an activity intent with amount 0.
        return createActivityPendingIntent(context, target, 0);
    }

    public static android.app.PendingIntent createActivityPendingIntent(Context context, String target, int amount) {
        // Every tap enters through SplashActivity, which receives the target as an extra; the
        // target screen is not launched directly.
        Intent intent = new Intent(context, SplashActivity.class);
        // A PendingIntent fired from a widget starts outside any task, so NEW_TASK is needed.
        // CLEAR_TOP removes activities stacked above an existing SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // from_widget is set on every activity tap, including the home one.
        intent.putExtra("from_widget", true);
        if (target != null) {
            intent.putExtra("widget_nav_target", target);
        }
        // An amount of 0 adds no extra, but it still appears as amount=0 in the URI query below.
        if (amount != 0) {
            intent.putExtra("widget_nav_amount", amount);
        }
        // The value held in scheme is appended as the URI path, not used as the scheme. A null
        // target becomes "home".
        String scheme = target != null ? target : "home";
        // Example: target "ai_chat" with amount 0 builds path /ai_chat and query amount=0. Amount
        // 2 changes only the query, yet the two intents still differ under Intent.filterEquals.
        intent.setData(new Uri.Builder()
                .scheme("kproduce-weight")
                .authority("widget-nav")
                .appendPath(scheme)
                .appendQueryParameter("amount", String.valueOf(amount))
                .build());
        // Derived the same way as the broadcast request code. For target null and amount 0 the
        // code is 0, which is the home intent's code.
        int requestCode = (target != null ? target.hashCode() : 0) * 31 + amount;
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE
                : android.app.PendingIntent.FLAG_UPDATE_CURRENT;
        return android.app.PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static android.app.PendingIntent createHomePendingIntent(Context context) {
        // Passes no target, so the intent carries no widget_nav_target extra and the URI path is
        // home.
        return createActivityPendingIntent(context, null, 0);
    }

    /**
     * Alias for createNavPendingIntent, so the amount is always 0.
     */
    public static android.app.PendingIntent createActionIntent(Context context, String target) {
        return createNavPendingIntent(context, target);
    }

    /**
     * Alias that forwards every argument to createBroadcastPendingIntent unchanged.
     */
    public static android.app.PendingIntent createBroadcastIntent(Context context, Class<?> receiverClass, String action, int amount) {
        return createBroadcastPendingIntent(context, receiverClass, action, amount);
    }

    /**
     * Alias for the home intent.
     */
    public static android.app.PendingIntent createLaunchIntent(Context context) {
        return createHomePendingIntent(context);
    }

    /**
     * This method and the next three are identical entry points into sendRefreshBroadcast. A null
     * context falls back to WeightApp.i there.
     */
    public static void refresh(Context context) {
        sendRefreshBroadcast(context);
    }

    public static void refreshAll(Context context) {
        sendRefreshBroadcast(context);
    }

    public static void refreshWidgets(Context context) {
        sendRefreshBroadcast(context);
    }

    public static void notifyStyleChanged(Context context) {
        sendRefreshBroadcast(context);
    }

    /**
     * Opens the screen a widget tap names ("widget_nav_target", forwarded by SplashActivity to
     * MainActivity). Returns false for targets MainActivity shows itself: home (null) and "trend".
     */
    public static boolean openTarget(Activity activity, String target, int amount) {
        // Returning false lets the caller handle the tap itself. The null check must stay before
        // the switch, because switching on a null String throws NullPointerException.
        if (activity == null || target == null) {
            return false;
        }
        Intent intent;
        switch (target) {
            case "record_weight_input":
                // Weight entry is a dialog over the current activity, so nothing is started and
                // the method returns at once.
                new WeightInputDialog(activity).show();
                return true;
            case "record_diet_input":
                intent = new Intent(activity, DietInputActivity.class);
                break;
            case "record_diet_list":
                intent = new Intent(activity, DietListActivity.class);
                break;
            case "record_exercise_input":
                intent = new Intent(activity, ExerciseInputActivity.class);
                break;
            case "record_exercise_list":
                intent = new Intent(activity, ExerciseActivity.class);
                break;
            case "record_defecate_input":
                // auto_show_input is set only on the input target; the matching list target opens
                // the same activity without it.
                intent = new Intent(activity, DefecateActivity.class).putExtra("auto_show_input", true);
                break;
            case "record_defecate_list":
                intent = new Intent(activity, DefecateActivity.class);
                break;
            case "record_sleep_input":
                // Sleep input and sleep list share SleepCalendarActivity and differ only in the
                // auto_show_input extra.
                intent = new Intent(activity, SleepCalendarActivity.class).putExtra("auto_show_input", true);
                break;
            case "record_sleep_list":
                intent = new Intent(activity, SleepCalendarActivity.class);
                break;
            case "record_drink_dialog":
                // Opens the drink screen with its add-drink flag set.
                intent = new Intent(activity, DrinkActivity.class).putExtra(DrinkActivity.KEY_ACTION_ADD_DRINK, true);
                break;
            case "record_drink_list":
            case "record_drink_add":
                // The quick-record receiver has already stored the water; the list shows it.
                intent = new Intent(activity, DrinkActivity.class);
                break;
            case "record_measure_list":
                intent = new Intent(activity, UserMeasurementsActivity.class);
                break;
            case "record_period_calendar":
                intent = new Intent(activity, PeriodCalendarActivity.class);
                break;
            case "if_active":
                intent = new Intent(activity, IntermittentFastingActivity.class);
                break;
            case "energy_overview":
                intent = new Intent(activity, EnergyOverviewActivity.class);
                break;
            case "ai_camera":
                intent = new Intent(activity, CameraIdentifyActivity.class);
                break;
            case "ai_chat":
                // AI chat requires login; the login result (10004) goes back to MainActivity.
                if (!LoginStore.isLoggedIn()) {
                    // Returns true because the login screen now handles the tap; AiChatActivity is
                    // not opened in this call.
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10004);
                    return true;
                }
                intent = new Intent(activity, AiChatActivity.class);
                break;
            default:
                // Any other string starts nothing and returns false, so the caller keeps control.
                return false;
        }
        // Started from the given activity, so these intents need no NEW_TASK flag and stay in its
        // task.
        activity.startActivity(intent);
        return true;
    }

    /**
     * 触发所有挂件自动刷新
     * @param context 用于发送刷新广播，如果为 null 会使用 WeightApp 的 Context
     */
    public static void sendRefreshBroadcast(Context context) {
        if (context == null) {
            context = WeightApp.i;
        }
        
        Intent intent = new Intent("com.kproduce.weight.action.REFRESH_ALL_WIDGETS");
        // Scoping the broadcast to this app's package keeps other apps from receiving it. It also
        // lets receivers in this package get it despite the limits on implicit broadcasts from
        // Android 8 on.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        // The direct per-provider update runs as well, so widgets are updated whether or not any
        // receiver handles the custom action.
        updateAllWidgets(context);
    }

    /**
     * 强制更新所有类型的小组件
     * @param context 用于获取 AppWidgetManager，如果为 null 会使用 WeightApp 的 Context
     */
    public static void updateAllWidgets(Context context) {
        if (context == null) {
            context = WeightApp.i;
        }
        
        // One try covers the whole pass. An exception from any provider ends it, and providers
        // listed after that one are skipped for this call.
        try {
            // 更新所有小组件类型
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            
            // 1. 更新 WeightWidget
            ComponentName weightWidget = new ComponentName(context, WeightWidget.class);
            // getAppWidgetIds lists the placed instances of just this provider class. An empty
            // array means none are placed, and no broadcast is sent.
            int[] weightWidgetIds = appWidgetManager.getAppWidgetIds(weightWidget);
            if (weightWidgetIds.length > 0) {
                // An ACTION_APPWIDGET_UPDATE with instance ids makes an AppWidgetProvider call its
                // onUpdate for exactly those ids.
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                // Only the ids fetched above are passed, so only placed instances are redrawn.
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weightWidgetIds);
                // Setting the component restricts delivery to this one provider. Every block below
                // repeats this fetch, check and send pattern for a single class.
                updateIntent.setComponent(weightWidget);
                context.sendBroadcast(updateIntent);
            }
            
            // 2. 更新 TargetWidget
            ComponentName targetWidget = new ComponentName(context, TargetWidget.class);
            int[] targetWidgetIds = appWidgetManager.getAppWidgetIds(targetWidget);
            if (targetWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, targetWidgetIds);
                updateIntent.setComponent(targetWidget);
                context.sendBroadcast(updateIntent);
            }

            // 2b. 更新 SmallTargetWidget
            ComponentName smallTargetWidget = new ComponentName(context, SmallTargetWidget.class);
            // The small target layout is a separate provider class with its own ids, so it needs
            // its own block.
            int[] smallTargetWidgetIds = appWidgetManager.getAppWidgetIds(smallTargetWidget);
            if (smallTargetWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, smallTargetWidgetIds);
                updateIntent.setComponent(smallTargetWidget);
                context.sendBroadcast(updateIntent);
            }
            
            // 3. 更新 CalendarWidget
            ComponentName calendarWidget = new ComponentName(context, CalendarWidget.class);
            int[] calendarWidgetIds = appWidgetManager.getAppWidgetIds(calendarWidget);
            if (calendarWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, calendarWidgetIds);
                updateIntent.setComponent(calendarWidget);
                context.sendBroadcast(updateIntent);
            }
            
            // 4. 更新 TrendWidget
            ComponentName trendWidget = new ComponentName(context, TrendWidget.class);
            int[] trendWidgetIds = appWidgetManager.getAppWidgetIds(trendWidget);
            if (trendWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, trendWidgetIds);
                updateIntent.setComponent(trendWidget);
                context.sendBroadcast(updateIntent);
            }

            // 5. 更新 WeightWidgetWhite
            ComponentName weightWidgetWhite = new ComponentName(context, WeightWidgetWhite.class);
            // Each White variant is registered as its own provider, so its ids are fetched and
            // updated separately from the default-style class.
            int[] weightWidgetWhiteIds = appWidgetManager.getAppWidgetIds(weightWidgetWhite);
            if (weightWidgetWhiteIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weightWidgetWhiteIds);
                updateIntent.setComponent(weightWidgetWhite);
                context.sendBroadcast(updateIntent);
            }

            // 6. 更新 TargetWidgetWhite
            ComponentName targetWidgetWhite = new ComponentName(context, TargetWidgetWhite.class);
            int[] targetWidgetWhiteIds = appWidgetManager.getAppWidgetIds(targetWidgetWhite);
            if (targetWidgetWhiteIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, targetWidgetWhiteIds);
                updateIntent.setComponent(targetWidgetWhite);
                context.sendBroadcast(updateIntent);
            }

            // 6b. 更新 SmallTargetWidgetWhite
            ComponentName smallTargetWidgetWhite = new ComponentName(context, SmallTargetWidgetWhite.class);
            int[] smallTargetWidgetWhiteIds = appWidgetManager.getAppWidgetIds(smallTargetWidgetWhite);
            if (smallTargetWidgetWhiteIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, smallTargetWidgetWhiteIds);
                updateIntent.setComponent(smallTargetWidgetWhite);
                context.sendBroadcast(updateIntent);
            }

            // 7. 更新 CalendarWidgetWhite
            ComponentName calendarWidgetWhite = new ComponentName(context, CalendarWidgetWhite.class);
            int[] calendarWidgetWhiteIds = appWidgetManager.getAppWidgetIds(calendarWidgetWhite);
            if (calendarWidgetWhiteIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, calendarWidgetWhiteIds);
                updateIntent.setComponent(calendarWidgetWhite);
                context.sendBroadcast(updateIntent);
            }

            // 8. 更新 EverydayWeightWidget
            ComponentName everydayWeightWidget = new ComponentName(context, EverydayWeightWidget.class);
            int[] everydayWeightWidgetIds = appWidgetManager.getAppWidgetIds(everydayWeightWidget);
            if (everydayWeightWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, everydayWeightWidgetIds);
                updateIntent.setComponent(everydayWeightWidget);
                context.sendBroadcast(updateIntent);
            }

            // 9. 更新 WeeklyWeightWidget
            ComponentName weeklyWeightWidget = new ComponentName(context, WeeklyWeightWidget.class);
            int[] weeklyWeightWidgetIds = appWidgetManager.getAppWidgetIds(weeklyWeightWidget);
            if (weeklyWeightWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, weeklyWeightWidgetIds);
                updateIntent.setComponent(weeklyWeightWidget);
                context.sendBroadcast(updateIntent);
            }

            // 10. 更新 WaterWidget
            ComponentName waterWidget = new ComponentName(context, WaterWidget.class);
            int[] waterWidgetIds = appWidgetManager.getAppWidgetIds(waterWidget);
            if (waterWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, waterWidgetIds);
                updateIntent.setComponent(waterWidget);
                context.sendBroadcast(updateIntent);
            }

            // 11. 更新 DietWidget
            ComponentName dietWidget = new ComponentName(context, DietWidget.class);
            int[] dietWidgetIds = appWidgetManager.getAppWidgetIds(dietWidget);
            if (dietWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, dietWidgetIds);
                updateIntent.setComponent(dietWidget);
                context.sendBroadcast(updateIntent);
            }

            // 12. 更新 ExerciseWidget
            ComponentName exerciseWidget = new ComponentName(context, ExerciseWidget.class);
            int[] exerciseWidgetIds = appWidgetManager.getAppWidgetIds(exerciseWidget);
            if (exerciseWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, exerciseWidgetIds);
                updateIntent.setComponent(exerciseWidget);
                context.sendBroadcast(updateIntent);
            }

            // 13. 更新 DefecateWidget
            ComponentName defecateWidget = new ComponentName(context, DefecateWidget.class);
            int[] defecateWidgetIds = appWidgetManager.getAppWidgetIds(defecateWidget);
            if (defecateWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, defecateWidgetIds);
                updateIntent.setComponent(defecateWidget);
                context.sendBroadcast(updateIntent);
            }

            // 14. 更新 PeriodWidget
            ComponentName periodWidget = new ComponentName(context, PeriodWidget.class);
            int[] periodWidgetIds = appWidgetManager.getAppWidgetIds(periodWidget);
            if (periodWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, periodWidgetIds);
                updateIntent.setComponent(periodWidget);
                context.sendBroadcast(updateIntent);
            }

            // 15. 更新 MeasurementWidget
            ComponentName measurementWidget = new ComponentName(context, MeasurementWidget.class);
            int[] measurementWidgetIds = appWidgetManager.getAppWidgetIds(measurementWidget);
            if (measurementWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, measurementWidgetIds);
                updateIntent.setComponent(measurementWidget);
                context.sendBroadcast(updateIntent);
            }

            // GoalProgressWidget has no numbered heading but follows the same fetch, check and
            // send steps.
            ComponentName goalProgressWidget = new ComponentName(context, GoalProgressWidget.class);
            int[] goalProgressWidgetIds = appWidgetManager.getAppWidgetIds(goalProgressWidget);
            if (goalProgressWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, goalProgressWidgetIds);
                updateIntent.setComponent(goalProgressWidget);
                context.sendBroadcast(updateIntent);
            }

            // The white goal-progress variant is updated right after the default one.
            ComponentName goalProgressWidgetWhite = new ComponentName(context, GoalProgressWidgetWhite.class);
            int[] goalProgressWidgetWhiteIds = appWidgetManager.getAppWidgetIds(goalProgressWidgetWhite);
            if (goalProgressWidgetWhiteIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, goalProgressWidgetWhiteIds);
                updateIntent.setComponent(goalProgressWidgetWhite);
                context.sendBroadcast(updateIntent);
            }

            // 16. 更新 SleepWidget
            ComponentName sleepWidget = new ComponentName(context, SleepWidget.class);
            int[] sleepWidgetIds = appWidgetManager.getAppWidgetIds(sleepWidget);
            if (sleepWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, sleepWidgetIds);
                updateIntent.setComponent(sleepWidget);
                context.sendBroadcast(updateIntent);
            }

            // 17. 更新 IFWidget
            ComponentName ifWidget = new ComponentName(context, IFWidget.class);
            int[] ifWidgetIds = appWidgetManager.getAppWidgetIds(ifWidget);
            if (ifWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ifWidgetIds);
                updateIntent.setComponent(ifWidget);
                context.sendBroadcast(updateIntent);
            }

            // AiCameraWidget is refreshed the same way. A provider class missing from this list is
            // never updated by this method.
            ComponentName aiCameraWidget = new ComponentName(context, AiCameraWidget.class);
            int[] aiCameraWidgetIds = appWidgetManager.getAppWidgetIds(aiCameraWidget);
            if (aiCameraWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, aiCameraWidgetIds);
                updateIntent.setComponent(aiCameraWidget);
                context.sendBroadcast(updateIntent);
            }

            ComponentName aiChatWidget = new ComponentName(context, AiChatWidget.class);
            int[] aiChatWidgetIds = appWidgetManager.getAppWidgetIds(aiChatWidget);
            if (aiChatWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, aiChatWidgetIds);
                updateIntent.setComponent(aiChatWidget);
                context.sendBroadcast(updateIntent);
            }

            // QuickRecordWidget gets its own explicit update broadcast like the others.
            ComponentName quickRecordWidget = new ComponentName(context, QuickRecordWidget.class);
            int[] quickRecordWidgetIds = appWidgetManager.getAppWidgetIds(quickRecordWidget);
            if (quickRecordWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, quickRecordWidgetIds);
                updateIntent.setComponent(quickRecordWidget);
                context.sendBroadcast(updateIntent);
            }

            // EnergyWidget is the last of the 25 provider classes handled here. A new widget class
            // needs its own block added here to be refreshed.
            ComponentName energyWidget = new ComponentName(context, EnergyWidget.class);
            int[] energyWidgetIds = appWidgetManager.getAppWidgetIds(energyWidget);
            if (energyWidgetIds.length > 0) {
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, energyWidgetIds);
                updateIntent.setComponent(energyWidget);
                context.sendBroadcast(updateIntent);
            }
        } catch (Exception e) {
            // Failures are only printed; callers get no signal that some widgets were left without
            // an update.
            e.printStackTrace();
        }
    }
}
