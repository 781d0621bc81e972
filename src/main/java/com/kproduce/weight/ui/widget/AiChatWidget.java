/*
 * Builds the AI chat widget: a tap opens the "ai_chat" navigation target, and three text fields
 * show a greeting, a prompt and a footer. The greeting uses the user's stored call-me name when
 * one is set and picks its separator from the current locale language, otherwise it shows a stock
 * welcome string. updateAll, onUpdate and the refresh broadcast in onReceive each build the views
 * once and apply them to every widget id.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.kproduce.weight.R;

import java.util.Locale;

import unnamed.UserNameProvider;
import unnamed.WidgetIntentHelper;

public class AiChatWidget extends AppWidgetProvider {

    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ai_chat);
        PendingIntent pendingIntent = WidgetIntentHelper.createNavPendingIntent(context, "ai_chat");
        views.setOnClickPendingIntent(R.id.fl_container, pendingIntent);
        views.setOnClickPendingIntent(R.id.ll_ai_chat_bg, pendingIntent);

        // Text is set after the click handlers, so a failure in a string lookup or in the name
        // provider is only logged and the widget still opens chat but keeps the layout's default
        // text.
        try {
            views.setTextViewText(R.id.tv_ai_chat_title, getTitle(context));
            views.setTextViewText(R.id.tv_ai_chat_prompt, getPrompt(context));
            views.setTextViewText(R.id.tv_ai_chat_footer, getFooter(context));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return views;
    }

    /**
     * Returns the fallback welcome title when the stored name is null, empty or whitespace only;
     * otherwise returns "Hi", a separator and the trimmed name. For example, name " Bear " under
     * Japanese gives "Hi、Bear", and under French it gives "Hi, Bear".
     */
    public static String getTitle(Context context) {
        String userName = UserNameProvider.getCallMe();
        // isEmpty comes first because it also covers null, which the trim check on its right would
        // throw on; the trim check catches names made only of spaces.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName.trim())) {
            return context.getString(R.string.ai_welcome_title_1);
        }

        String separator = ", ";
        Locale locale = context.getResources().getConfiguration().locale;
        // A null locale yields an empty language, which matches neither branch and keeps the
        // default ", " separator.
        String language = locale != null ? locale.getLanguage() : "";
        if ("zh".equals(language)) {
            separator = "，";
        } else if ("ja".equals(language)) {
            separator = "、";
        }
        return "Hi" + separator + userName.trim();
    }

    public static String getPrompt(Context context) {
        return context.getString(R.string.ai_widget_prompt);
    }

    public static String getFooter(Context context) {
        return context.getString(R.string.ai_widget_footer);
    }

    /**
     * Because the title depends on the stored name and the locale, each refresh rebuilds the text
     * rather than reusing earlier views.
     */
    public static void updateAll(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, AiChatWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        RemoteViews views = buildViews(appContext);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super first keeps normal framework dispatch; the refresh action then rebuilds every
        // placed chat widget.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            updateAll(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        RemoteViews views = buildViews(appContext);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

}
