package com.kproduce.weight.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kproduce.weight.ui.widget.IFWidget;

import unnamed.NotificationToggleHelper;

/** Fasting phase tick (action com.kproduce.weight.action.IF_NOTIFY_TICK): refreshes the notification, re-arms the next tick, updates widgets. */
public class IfNotificationAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.kproduce.weight.action.IF_NOTIFY_TICK".equals(intent.getAction())) return;
        NotificationToggleHelper.enable(context);
        IFWidget.refreshAllWidgets(context);
    }
}
