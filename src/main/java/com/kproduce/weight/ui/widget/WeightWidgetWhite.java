/*
 * Same widget flow as WeightWidget, but with a white layout. Records are read on a background
 * thread, the first one is split into whole and fractional text, and the views are pushed to every
 * instance of this provider. Instead of a style-based background, it uses the white drawable and
 * tints all labels and the add icon with one color from AppUtil. onUpdate pushes click handlers at
 * once, and the refresh thread fills in the values later.
 */
package com.kproduce.weight.ui.widget;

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

import java.util.List;

import unnamed.AppUtil;
import unnamed.WidgetIntentHelper;

/**
 * Implementation of App Widget functionality.
 */
public class WeightWidgetWhite extends AppWidgetProvider {

	/**
	 * Binds the same two tap targets as WeightWidget: the container opens the home intent and the
	 * add button navigates to record_weight_input.
	 */
	private static void bindClickEvents(Context context, RemoteViews views) {
		views.setOnClickPendingIntent(R.id.fl_container, WidgetIntentHelper.createHomePendingIntent(context));
		views.setOnClickPendingIntent(R.id.fl_widget_add, WidgetIntentHelper.createNavPendingIntent(context, "record_weight_input"));
	}

	/**
	 * Renders the first entry of the DAO list, or zeros on a null or empty list or any thrown
	 * error; the broadcast thread calls this one.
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
	 * Same steps as refreshLatestWeight, but used by the onUpdate thread, so both must change
	 * together.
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

	public static void updateWidgetViews(Context ctx, Weight weight) {
		Context context;
		if (ctx != null) {
			context = ctx.getApplicationContext();
		} else {
			// A null argument falls back to WeightApp.instance, and with no context at all the
			// method returns without drawing.
			context = WeightApp.instance;
		}
		if (context == null) {
			return;
		}
		try {
			// Construct the RemoteViews object
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weight_white);
			String main = "0";
			String behind = "0";
			if (weight != null) {
				// Converts and splits as in WeightWidget: 65.35f gives main "65" and behind "35",
				// which is cut to the configured scale, e.g. "3" for a scale of 1.
				Float weightF = AppUtil.convertWeightDefaultScale(weight.weight).floatValue();
				String weightStr = String.valueOf(weightF.floatValue());
				if (weightStr.contains(".")) {
					String[] splits = weightStr.split("\\.");
					main = splits[0];
					if (splits.length > 1) {
						behind = splits[1];
					}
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

			views.setInt(R.id.ll_background, "setBackgroundResource", R.drawable.ic_widget_background_white);

			// One color from AppUtil tints every label and, through setColorFilter, the add icon,
			// so they all match against the fixed white background.
			int color = AppUtil.getWidgetTextColor(context);
			views.setTextColor(R.id.tv_app_name, color);
			views.setTextColor(R.id.tv_weight_main, color);
			views.setTextColor(R.id.tv_weight_point, color);
			views.setTextColor(R.id.tv_weight_behind, color);
			views.setTextColor(R.id.tv_weight_unit, color);
			views.setInt(R.id.iv_widget_add, "setColorFilter", color);

			// Clicks are bound again because updateAppWidget replaces the whole view set for every
			// instance.
			bindClickEvents(context, views);

			// Instruct the widget manager to update the widget
			AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, WeightWidgetWhite.class), views);
		} catch (Exception e) {
			// Failures are only logged, leaving the last pushed views in place.
			e.printStackTrace();
		}
	}

	/**
	 * Pushes the white layout with click handlers to the requested ids at once, then starts the
	 * database refresh on a new thread; a null context skips both.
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
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weight_white);
		bindClickEvents(appContext, views);

		// For each widget that needs an update, get the AppWidget info
		// and update the widget with the remote view
		for (int id : appWidgetIds) {
			appWidgetManager.updateAppWidget(id, views);
		}

		// 查询数据库放到新线程完成
		final Context finalAppContext = appContext;
		new Thread(() -> refreshLatestWeightOnUpdate(finalAppContext)).start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calls super first so standard widget broadcasts still dispatch, then handles only
		// REFRESH_ALL_WIDGETS with a background refresh of this provider's instances.
		super.onReceive(context, intent);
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
}
