/*
 * Records a drink of water from a widget tap. The amount in the broadcast is written as a water
 * Drink row on a background thread; then vn0.c().l gets an InputDrinkSuccess and the water widget
 * is asked to refresh. goAsync keeps the broadcast alive until recordWater finishes. When
 * AppUtil.isGenderSet is false, SplashActivity is also opened with widget extras.
 */
package com.kproduce.weight.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.ui.activity.SplashActivity;

import unnamed.CalendarUtils;
import unnamed.AppUtil;
import unnamed.vn0;

public class WaterQuickRecordReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        if (!"com.kproduce.weight.action.WATER_QUICK_RECORD".equals(intent.getAction())) {
            return;
        }

        // Amounts of zero or less, including a missing extra, are ignored.
        int amountMl = intent.getIntExtra("widget_nav_amount", 0);
        if (amountMl <= 0) {
            return;
        }

        Context appContext = context.getApplicationContext();
        boolean genderSet = AppUtil.isGenderSet();
        // The PendingResult goes to recordWater, whose finally block calls finish whether the
        // insert succeeds or fails. The insert is not awaited before the splash screen may start.
        PendingResult pendingResult = goAsync();

        new Thread(() -> recordWater(amountMl, appContext, pendingResult)).start();

        if (!genderSet) {
            Intent splashIntent = new Intent(appContext, SplashActivity.class);
            splashIntent.putExtra("from_widget", true);
            splashIntent.putExtra("widget_nav_target", "record_drink_add");
            // Needed because the activity is started from an application context rather than an
            // activity.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(splashIntent);
        }
    }

    public static void recordWater(int amountMl, Context appContext, PendingResult pendingResult) {
        try {
            Drink drink = new Drink();
            drink.value = amountMl;
            drink.beverageKey = "water";
            long now = System.currentTimeMillis();
            drink.createTime = now;
            drink.updateTime = now;
            drink.uploadStatus = 0;
            drink.date = CalendarUtils.formatSlashDate(now);
            DrinkDatabase.getInstance().getDrinkDao().insert(drink);
            vn0.c().l(new InputDrinkSuccess(drink));
            WaterWidget.scheduleRefresh(appContext);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            pendingResult.finish();
        }
    }
}
