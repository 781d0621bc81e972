/*
 * Drives the home-screen weight widget. It reads stored weight records, formats one of them into
 * whole and fractional text, sets the background from the user's style code, and pushes the result
 * to every placed instance of this provider. Two entry points start a refresh: the system's
 * periodic update and a custom broadcast action. Each hands the database read to a new thread.
 * onUpdate first pushes a layout with only click handlers, and the background refresh later
 * replaces it with filled-in text through updateWidgetViews.
 */
package com.kproduce.weight.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;

import java.util.List;

import unnamed.AppUtil;
import unnamed.WidgetIntentHelper;
import unnamed.UserSettings;

/**
 * Implementation of App Widget functionality.
 */
public class WeightWidget extends AppWidgetProvider {

	/**
	 * Maps the style code from UserSettings to a background drawable. Codes 1001 to 1047 each pick
	 * their own drawable, and any other code falls through to the default green background, so a
	 * new style needs its own case or its widget stays green.
	 */
	public static int getWidgetBackgroundRes() {
		// The widget background follows the app style code
		int appStyle = UserSettings.getAppStyle();
		int res;
		switch (appStyle) {
			case 1001:
				res = R.drawable.ic_widget_background_red;
				break;
			case 1002:
				res = R.drawable.ic_widget_background_orange;
				break;
			case 1003:
				res = R.drawable.ic_widget_background_pink;
				break;
			case 1004:
				res = R.drawable.ic_widget_background_blue;
				break;
			case 1005:
				res = R.drawable.ic_widget_background_gray;
				break;
			case 1006:
				res = R.drawable.ic_widget_background_black;
				break;
			case 1007:
				res = R.drawable.ic_widget_background_lakeblue;
				break;
			case 1008:
				res = R.drawable.ic_widget_background_vip_green;
				break;
			case 1009:
				res = R.drawable.ic_widget_background_vip_purple;
				break;
			case 1010:
				res = R.drawable.ic_widget_background_vip_brown;
				break;
			case 1011:
				res = R.drawable.ic_widget_background_vip_pink;
				break;
			case 1012:
				res = R.drawable.ic_widget_background_vip_blue;
				break;
			case 1013:
				res = R.drawable.ic_widget_background_vip_red;
				break;
			case 1014:
				res = R.drawable.ic_widget_background_vip_sunglow;
				break;
			case 1015:
				res = R.drawable.ic_widget_background_green_old;
				break;
			case 1016:
				res = R.drawable.ic_widget_background_red_old;
				break;
			case 1017:
				res = R.drawable.ic_widget_background_orange_old;
				break;
			case 1018:
				res = R.drawable.ic_widget_background_pink_old;
				break;
			case 1019:
				res = R.drawable.ic_widget_background_blue_old;
				break;
			case 1020:
				res = R.drawable.ic_widget_background_gray_old;
				break;
			case 1021:
				res = R.drawable.ic_widget_background_black_old;
				break;
			case 1022:
				res = R.drawable.ic_widget_background_lakeblue_old;
				break;
			case 1023:
				res = R.drawable.ic_widget_background_vip_green_old;
				break;
			case 1024:
				res = R.drawable.ic_widget_background_vip_purple_old;
				break;
			case 1025:
				res = R.drawable.ic_widget_background_vip_brown_old;
				break;
			case 1026:
				res = R.drawable.ic_widget_background_vip_pink_old;
				break;
			case 1027:
				res = R.drawable.ic_widget_background_vip_blue_old;
				break;
			case 1028:
				res = R.drawable.ic_widget_background_vip_red_old;
				break;
			case 1029:
				res = R.drawable.ic_widget_background_vip_sunglow_old;
				break;
			case 1030:
				res = R.drawable.ic_widget_background_mint;
				break;
			case 1031:
				res = R.drawable.ic_widget_background_lavender;
				break;
			case 1032:
				res = R.drawable.ic_widget_background_coral;
				break;
			case 1033:
				res = R.drawable.ic_widget_background_matcha;
				break;
			case 1034:
				res = R.drawable.ic_widget_background_mistyblue;
				break;
			case 1035:
				res = R.drawable.ic_widget_background_honey;
				break;
			case 1036:
				res = R.drawable.ic_widget_background_peach;
				break;
			case 1037:
				res = R.drawable.ic_widget_background_bubble;
				break;
			case 1038:
				res = R.drawable.ic_widget_background_midnight;
				break;
			case 1039:
				res = R.drawable.ic_widget_background_cyber;
				break;
			case 1040:
				res = R.drawable.ic_widget_background_emerald;
				break;
			case 1041:
				res = R.drawable.ic_widget_background_wine;
				break;
			case 1042:
				res = R.drawable.ic_widget_background_mod_diet;
				break;
			case 1043:
				res = R.drawable.ic_widget_background_mod_exercise;
				break;
			case 1044:
				res = R.drawable.ic_widget_background_mod_drink;
				break;
			case 1045:
				res = R.drawable.ic_widget_background_mod_sleep;
				break;
			case 1046:
				res = R.drawable.ic_widget_background_mod_fasting;
				break;
			case 1047:
				res = R.drawable.ic_widget_background_mod_defecate;
				break;
			default:
				res = R.drawable.ic_widget_background_green;
				break;
		}
		return res;
	}

	/**
	 * Tapping anywhere in the container fires the intent from createHomePendingIntent, while the
	 * add button fires a navigation intent with the route record_weight_input. Both the
	 * placeholder views in onUpdate and the full views in updateWidgetViews call this, so taps
	 * work before any data loads.
	 */
	private static void bindClickEvents(Context context, RemoteViews views) {
		views.setOnClickPendingIntent(R.id.fl_container, WidgetIntentHelper.createHomePendingIntent(context));
		views.setOnClickPendingIntent(R.id.fl_widget_add, WidgetIntentHelper.createNavPendingIntent(context, "record_weight_input"));
	}

	/**
	 * Runs the DAO query synchronously and renders the first element of the returned list. A null
	 * or empty list, or any Throwable from the query, renders zeros instead, so the widget is
	 * still redrawn.
	 */
	public static void refreshLatestWeight(Context context) {
		try {
			List<Weight> weights = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
			updateWidgetViews(context, weights != null && !weights.isEmpty() ? weights.get(0) : null);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			updateWidgetViews(context, null);
		}
	}

	/**
	 * Identical in behaviour to refreshLatestWeight, but onUpdate's thread calls this one while
	 * the REFRESH_ALL_WIDGETS broadcast calls the other, so a change meant for both paths must be
	 * made in both.
	 */
	public static void refreshLatestWeightOnUpdate(Context context) {
		try {
			List<Weight> weights = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
			updateWidgetViews(context, weights != null && !weights.isEmpty() ? weights.get(0) : null);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			updateWidgetViews(context, null);
		}
	}

	/**
	 * Prefers the application context of the argument. With a null argument it falls back to
	 * WeightApp.instance, and if that is also null, nothing is drawn.
	 */
	public static void updateWidgetViews(Context ctx, Weight weight) {
		Context context;
		if (ctx != null) {
			context = ctx.getApplicationContext();
		} else {
			context = WeightApp.instance;
		}
		if (context == null) {
			return;
		}
		try {
			// Construct the RemoteViews object
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weight);
			// Values shown when weight is null: the main and fractional parts both read 0.
			String main = "0";
			String behind = "0";
			if (weight != null) {
				// Worked example: a converted value of 65.5f gives weightStr "65.5", so main is
				// "65" and behind is "5". Float.toString prints at least one fraction digit in its
				// plain-decimal range, so 65f becomes "65.0" and shows 65 and 0.
				Float weightF = AppUtil.convertWeightDefaultScale(weight.weight).floatValue();
				String weightStr = String.valueOf(weightF.floatValue());
				// The split needs the escaped dot because a bare dot in a regex matches any
				// character; strings without a dot are shown whole as main.
				if (weightStr.contains(".")) {
					String[] splits = weightStr.split("\\.");
					main = splits[0];
					if (splits.length > 1) {
						behind = splits[1];
					}
					// Truncates rather than rounds: 65.35f gives behind "35", which a scale of 1
					// cuts to "3", and a scale of 0 leaves an empty string.
					int weightScale = AppUtil.getWeightScale();
					if (behind.length() > weightScale) {
						behind = behind.substring(0, weightScale);
					}
				} else {
					main = weightStr;
				}
			}

			views.setTextViewText(R.id.tv_weight_main, main);
			views.setTextViewText(R.id.tv_weight_behind, behind);

			views.setTextViewText(R.id.tv_weight_unit, AppUtil.getWeightUnitName());

			// RemoteViews applies this by calling setBackgroundResource on ll_background in the
			// host, using the style-derived drawable.
			views.setInt(R.id.ll_background, "setBackgroundResource", getWidgetBackgroundRes());

			// Clicks are bound again here because updateAppWidget replaces the whole view set,
			// dropping the handlers set in onUpdate.
			bindClickEvents(context, views);

			// Instruct the widget manager to update the widget
			AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WeightWidget.class), views);
		} catch (Exception e) {
			// A failure while building or pushing the views is only logged, and the widget keeps
			// what it last showed.
			e.printStackTrace();
		}
	}

	/**
	 * AppWidgetProvider callbacks run on the main thread, so this pushes only click handlers at
	 * once and leaves the database read to a new thread; until it finishes, the text shows the
	 * layout's own defaults. A null context or application context stops here with no update.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// There may be multiple widgets active, so update all of them
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		Context appContext = null;
		if (context != null) {
			appContext = context.getApplicationContext();
		}
		if (appContext == null) {
			return;
		}

		// Construct the RemoteViews object. This is what gets updated
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weight);
		bindClickEvents(appContext, views);

		// For each widget that needs an update, get the AppWidget info
		// and update the widget with the remote view
		for (int id : appWidgetIds) {
			// The same RemoteViews object, carrying click intents but no weight text, is reused
			// for every requested id.
			appWidgetManager.updateAppWidget(id, views);
		}

		// 查询数据库放到新线程完成
		final Context finalAppContext = appContext;
		// The refresh updates by ComponentName, so it redraws every instance of this provider, not
		// only the ids passed in.
		new Thread(() -> refreshLatestWeightOnUpdate(finalAppContext)).start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive must run first so the standard widget broadcasts still reach onUpdate
		// and the other callbacks.
		super.onReceive(context, intent);
		// Only this custom action is handled here, again by reading the database on a new thread.
		if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
			Context appContext = null;
			if (context != null) {
				appContext = context.getApplicationContext();
			}
			if (appContext == null) {
				return;
			}
			final Context finalAppContext = appContext;
			new Thread(() -> refreshLatestWeight(finalAppContext)).start();
		}
	}

	/**
	 * Only defers to the base class; nothing extra happens when the first widget is added or the
	 * last one removed.
	 */
	@Override
	public void onEnabled(Context context) {
		// Enter relevant functionality for when the first widget is created
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		// Enter relevant functionality for when the last widget is disabled
		super.onDisabled(context);
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		// Option or size changes trigger no redraw here, so the widget keeps the views last
		// pushed.
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
	}
}
