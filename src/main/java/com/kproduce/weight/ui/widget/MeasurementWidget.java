/*
 * Shows up to four body measurements, each a label and its latest value, on a home-screen widget,
 * with "+N" for further visible ones. Drawing has two stages. First, populateViews draws at once
 * from rows cached as JSON in AppPreferences. Second, refreshMeasuresAsync starts a thread running
 * pushMeasureData, which reads the tag layout and the databases, builds rows with
 * buildMeasureItem, updates the cache and redraws every instance. Both stages use bindHeaderText,
 * bindRows and bindFooter, and load failures are caught so the widget falls back to the cached
 * rows.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ContextUtil;
import unnamed.AppPreferences;
import unnamed.WidgetIntentHelper;
import unnamed.CustomTags;

public class MeasurementWidget extends AppWidgetProvider {

    /**
     * The three id arrays are index-aligned, so slot i uses row i, title i and value i. Their
     * length of 4 matches the literal 4 that pushMeasureData uses as a cap.
     */
    public static final int[] rowIds = {
            R.id.row_measure_1,
            R.id.row_measure_2,
            R.id.row_measure_3,
            R.id.row_measure_4
    };
    public static final int[] titleIds = {
            R.id.tv_measure_title_1,
            R.id.tv_measure_title_2,
            R.id.tv_measure_title_3,
            R.id.tv_measure_title_4
    };
    public static final int[] valueIds = {
            R.id.tv_measure_value_1,
            R.id.tv_measure_value_2,
            R.id.tv_measure_value_3,
            R.id.tv_measure_value_4
    };

    /**
     * Gson writes this type to the preference cache and reads it back from there. value already
     * holds display text, with "--" when no measurement exists.
     */
    public static class MeasureItem {
        public String label;
        public String value;

        public MeasureItem() {}

        public MeasureItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Context safeContext = context != null ? context.getApplicationContext() : null;
        if (safeContext == null) {
            return;
        }

        // Show the cached rows right away, then reload them from the database in the background.
        RemoteViews views = new RemoteViews(safeContext.getPackageName(), R.layout.widget_measure);
        applyClicks(safeContext, views);
        populateViews(safeContext, views);

        // Every instance shows the same content, so one RemoteViews is reused for all ids.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // The database reload runs on its own thread and afterwards replaces the cached view drawn
        // above.
        refreshMeasuresAsync(safeContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(action)) {
            // The broadcast starts only the background reload; it does not redraw immediately from
            // the cache.
            refreshMeasuresAsync(context);
        }
    }

    public static void populateViews(Context context, RemoteViews views) {
        Resources resources = ContextUtil.getResources(context);
        bindHeaderText(views, resources);

        // pushMeasureData writes this cache. A missing or unreadable value produces an empty list,
        // and with it the empty state.
        String rowsJson = AppPreferences.getWidgetLastMeasureRowsJson();
        int overflowCount = AppPreferences.getWidgetLastMeasureOverflowCount();

        List<MeasureItem> rows = parseMeasureItems(rowsJson);
        bindRows(views, rows);
        bindFooter(views, rows, overflowCount);
    }

    public static void pushMeasureData(Context context) {
        List<MeasureItem> rows = new ArrayList<>();
        int overflowCount = 0;
        boolean loadedSuccess = false;
        Resources resources = null;
        try {
            Context appContext = context;
            resources = ContextUtil.getResources(appContext);
            // Falls back to the context's own Resources when ContextUtil returns null.
            if (resources == null) {
                resources = appContext.getResources();
            }

            List<String> visibleTags = loadVisibleTags();
            Map<Long, String> customNames = new HashMap<>();
            try {
                // Maps custom tag id to name for custom rows; if this query fails the map stays
                // empty, so every custom row lacks a label and is dropped.
                List<MeasureTag> allCustomTags = MeasureTagDatabase.getInstance().getTagDao().getAll().b();
                if (allCustomTags != null) {
                    for (MeasureTag tag : allCustomTags) {
                        if (tag != null) {
                            customNames.put(tag.id, tag.name);
                        }
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            // visibleCount counts every tag that produced a row, while rows keeps only the first
            // four; six buildable tags give four rows and an overflow of 2.
            int visibleCount = 0;
            for (String item : visibleTags) {
                MeasureItem built = buildMeasureItem(resources, item, customNames);
                if (built == null) {
                    continue;
                }
                visibleCount++;
                if (rows.size() < 4) {
                    rows.add(built);
                }
            }
            overflowCount = Math.max(0, visibleCount - 4);
            loadedSuccess = true;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        try {
            // The cache is replaced only after a successful, non-empty load, so a failed or empty
            // read leaves the last good rows in place.
            if (loadedSuccess && !rows.isEmpty()) {
                AppPreferences.setWidgetLastMeasureRowsJson(new Gson().toJson(rows));
                AppPreferences.setWidgetLastMeasureOverflowCount(overflowCount);
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MeasurementWidget.class));
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                return;
            }

            // On failure or no rows, redraws from the cache, which can show older rows or the
            // empty state.
            if (!loadedSuccess || rows.isEmpty()) {
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_measure);
                    applyClicks(context, views);
                    populateViews(context, views);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            } else {
                // On success, binds the fresh rows directly instead of reading back the JSON just
                // written.
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_measure);
                    applyClicks(context, views);
                    bindHeaderText(views, resources);
                    bindRows(views, rows);
                    bindFooter(views, rows, overflowCount);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Runs synchronously and queries several databases, so refreshMeasuresAsync calls it on a
     * worker thread.
     */
    public static void refreshMeasures(Context context) {
        pushMeasureData(context);
    }

    public static void refreshMeasuresAsync(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) return;
        final Context finalContext = appContext;
        // Each call starts a new thread; concurrent refreshes are not merged and each redraws the
        // widgets.
        new Thread(() -> refreshMeasures(finalContext)).start();
    }

    public static void bindHeaderText(RemoteViews views, Resources resources) {
        views.setTextViewText(R.id.tv_measure_header_title, resources.getString(R.string.widget_measure_title));
        views.setTextViewText(R.id.tv_measure_empty, resources.getString(R.string.widget_measure_empty));
        views.setTextViewText(R.id.tv_measure_unit_label, resources.getString(R.string.widget_measure_unit_label));
    }

    public static void bindRows(RemoteViews views, List<MeasureItem> rows) {
        // Null or empty rows hide the body and every row slot and show the empty message instead.
        if (rows == null || rows.isEmpty()) {
            views.setViewVisibility(R.id.tv_measure_empty, View.VISIBLE);
            views.setViewVisibility(R.id.ll_measure_body, View.GONE);
            for (int rowId : rowIds) {
                views.setViewVisibility(rowId, View.GONE);
            }
            return;
        }

        views.setViewVisibility(R.id.tv_measure_empty, View.GONE);
        views.setViewVisibility(R.id.ll_measure_body, View.VISIBLE);

        // Rows beyond the four slots are ignored and unused slots are hidden. A null label shows
        // as "" and a null value as "--".
        int total = Math.min(rows.size(), rowIds.length);
        for (int i = 0; i < rowIds.length; i++) {
            if (i < total) {
                MeasureItem item = rows.get(i);
                views.setViewVisibility(rowIds[i], View.VISIBLE);
                views.setTextViewText(titleIds[i], item.label != null ? item.label : "");
                views.setTextViewText(valueIds[i], item.value != null ? item.value : "--");
            } else {
                views.setViewVisibility(rowIds[i], View.GONE);
            }
        }
    }

    public static void bindFooter(RemoteViews views, List<MeasureItem> rows, int overflowCount) {
        if (rows == null || rows.isEmpty()) {
            views.setViewVisibility(R.id.ll_measure_footer, View.GONE);
            return;
        }

        views.setViewVisibility(R.id.ll_measure_footer, View.VISIBLE);
        // The footer appears whenever rows exist, but "+N" appears only if more tags were visible
        // than the slots could hold.
        if (overflowCount > 0) {
            views.setViewVisibility(R.id.tv_measure_overflow, View.VISIBLE);
            views.setTextViewText(R.id.tv_measure_overflow, "+" + overflowCount);
        } else {
            views.setViewVisibility(R.id.tv_measure_overflow, View.GONE);
        }
    }

    /**
     * Always returns a list, never null: null or empty input, a JSON null and malformed JSON each
     * yield an empty list.
     */
    public static List<MeasureItem> parseMeasureItems(String rowsJson) {
        if (rowsJson == null || rowsJson.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<MeasureItem>>() {}.getType();
            List<MeasureItem> parsed = new Gson().fromJson(rowsJson, type);
            return parsed != null ? parsed : new ArrayList<>();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static void applyClicks(Context context, RemoteViews views) {
        PendingIntent nav = WidgetIntentHelper.createNavPendingIntent(context, "record_measure_list");
        views.setOnClickPendingIntent(R.id.fl_container, nav);
        // The add button gets its own PendingIntent built with the same destination key as the
        // container.
        PendingIntent add = WidgetIntentHelper.createNavPendingIntent(context, "record_measure_list");
        views.setOnClickPendingIntent(R.id.fl_measure_add, add);
    }

    /**
     * Returns the ordered keys of the measurement tags to show. With no stored layout, or with one
     * that fails to parse, CustomTags.resetTags fills the list from all tags. Otherwise the stored
     * "visible" and "hidden" arrays go to CustomTags.mergeTags together with all tags. A failed
     * tag query passes an empty tag list.
     */
    public static List<String> loadVisibleTags() {
        List<MeasureTag> all;
        try {
            all = MeasureTagDatabase.getInstance().getTagDao().getAll().b();
        } catch (Throwable e) {
            all = new ArrayList<>();
        }
        if (all == null) all = new ArrayList<>();

        String json = AppPreferences.getMeasureLayoutConfig();
        List<String> visibleTags = new ArrayList<>();
        List<String> hiddenTags = new ArrayList<>();

        if (TextUtils.isEmpty(json)) {
            CustomTags.resetTags(visibleTags, all);
            return visibleTags;
        }

        try {
            JSONObject root = new JSONObject(json);
            JSONArray visibleArr = root.optJSONArray("visible");
            if (visibleArr != null) {
                for (int i = 0; i < visibleArr.length(); i++) {
                    // Entries that optString returns as null are skipped, so neither list holds
                    // null.
                    String v = visibleArr.optString(i, null);
                    if (v != null) visibleTags.add(v);
                }
            }
            JSONArray hiddenArr = root.optJSONArray("hidden");
            if (hiddenArr != null) {
                for (int i = 0; i < hiddenArr.length(); i++) {
                    String v = hiddenArr.optString(i, null);
                    if (v != null) hiddenTags.add(v);
                }
            }
        } catch (Throwable e) {
            CustomTags.resetTags(visibleTags, all);
            return visibleTags;
        }

        CustomTags.mergeTags(visibleTags, hiddenTags, all);
        return visibleTags;
    }

    /**
     * Maps one tag key to a row. Built-in keys take their label from a string resource and their
     * value from the first element returned by getAll; other keys are read as custom tag ids.
     * Returns null when the label ends up empty, so unknown keys and unnamed custom tags are
     * dropped.
     */
    public static MeasureItem buildMeasureItem(Resources resources, String item, Map<Long, String> customNames) {
        if (item == null) {
            return null;
        }
        String label = "";
        double value = 0d;
        try {
            switch (item) {
                case "bust":
                    label = resources.getString(R.string.set_bust);
                    List<Bust> bustList = BustDatabase.getInstance().getBustDao().getAll().b();
                    if (bustList != null && !bustList.isEmpty()) {
                        value = bustList.get(0).value;
                    }
                    break;
                case "waist":
                    label = resources.getString(R.string.set_waist);
                    List<Waist> waistList = WaistDatabase.getInstance().getWaistDao().getAll().b();
                    if (waistList != null && !waistList.isEmpty()) {
                        value = waistList.get(0).value;
                    }
                    break;
                case "hip":
                    label = resources.getString(R.string.set_hip);
                    List<Hip> hipList = HipDatabase.getInstance().getHipDao().getAll().b();
                    if (hipList != null && !hipList.isEmpty()) {
                        value = hipList.get(0).value;
                    }
                    break;
                case "upper_arm":
                    label = resources.getString(R.string.set_upper_arm);
                    List<UpperArm> armList = UpperArmDatabase.getInstance().getUpperArmDao().getAll().b();
                    if (armList != null && !armList.isEmpty()) {
                        value = armList.get(0).value;
                    }
                    break;
                case "thigh":
                    label = resources.getString(R.string.set_thigh);
                    List<Thigh> thighList = ThighDatabase.getInstance().getThighDao().getAll().b();
                    if (thighList != null && !thighList.isEmpty()) {
                        value = thighList.get(0).value;
                    }
                    break;
                case "calf":
                    label = resources.getString(R.string.set_calf);
                    List<Calf> calfList = CalfDatabase.getInstance().getCalfDao().getAll().b();
                    if (calfList != null && !calfList.isEmpty()) {
                        value = calfList.get(0).value;
                    }
                    break;
                default:
                    long tagId = CustomTags.parseCustomTagId(item);
                    // Only a positive id is looked up; any other result leaves the label empty and
                    // the item is dropped.
                    if (tagId > 0L) {
                        label = customNames.get(tagId);
                        try {
                            // A failure here is swallowed but keeps the label already set, so the
                            // row still appears with "--".
                            CustomMeasure customMeasure = CustomMeasureDatabase.getInstance().getCustomMeasureDao().getLatestByTagId(tagId).b();
                            if (customMeasure != null) {
                                value = customMeasure.value;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    break;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        if (TextUtils.isEmpty(label)) {
            return null;
        }
        // Values of zero or less show "--". Otherwise Locale.US keeps '.' as the decimal separator
        // on any device, and one decimal place turns 72.46 into "72.5".
        String valueText = value > 0.0 ? String.format(Locale.US, "%.1f", value) : "--";
        return new MeasureItem(label, valueText);
    }
}
