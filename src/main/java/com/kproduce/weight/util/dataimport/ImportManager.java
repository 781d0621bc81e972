/*
 * Imports weight readings into the user database on one background thread, and converts parsed
 * date/value rows into Weight records. convertToWeights builds Weight records from DateValue rows,
 * and normalizeUnits rescales rows in place. startImport takes a Weight list, publishes a RUNNING
 * ImportTask as currentTask and queues doImport on the single-thread executor. doImport drops rows
 * whose date-and-weight key is already stored or repeats, writes the rest in batches, and records
 * the outcome on currentTask, which listeners read after each ImportProgressEvent. cancelRequested
 * is cleared when a run starts and when it ends, and clearFinishedTask releases a task only after
 * it has finished.
 */
package com.kproduce.weight.util.dataimport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.ImportProgressEvent;
import com.kproduce.weight.model.event.InputSettingSuccess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DateValue;
import unnamed.EventBus;
import unnamed.ToastUtil;
import unnamed.UserSettings;

/**
 * 导入管理：后台单线程按批写库，按日期与体重去重。
 */
public class ImportManager {

    /**
     * Lazily created singleton; it is volatile so the double-checked locking in getInstance sees a
     * fully built instance.
     */
    public static volatile ImportManager instance;
    /**
     * One worker thread, so queued imports run strictly one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared between the caller threads and the worker; progress events carry no data, so
     * listeners read the state from this field.
     */
    public volatile ImportTask currentTask;
    /**
     * Checked before each insert batch; when it is set, doImport stops and marks the task
     * CANCELLED.
     */
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);

    /**
     * Time of the last posted progress event, used to throttle notifications that are not forced.
     */
    public long lastNotifyTime = 0;
    private static final long NOTIFY_INTERVAL_MS = 250;

    public static ImportManager getInstance() {
        if (instance == null) {
            synchronized (ImportManager.class) {
                if (instance == null) {
                    instance = new ImportManager();
                }
            }
        }
        return instance;
    }

    public ImportTask getCurrentTask() {
        return currentTask;
    }

    /**
     * IDLE and finished states count as not running, so a finished task does not block a new
     * import.
     */
    public boolean isRunning() {
        return currentTask != null && currentTask.status == ImportTask.Status.RUNNING;
    }

    /** 将已结束的任务（完成/失败/取消）从内存中移除。 */
    public synchronized void clearFinishedTask() {
        // Reads the volatile field once so both checks below look at the same task object.
        ImportTask t = currentTask;
        if (t == null) {
            return;
        }
        // A running or never-started task is kept; only COMPLETED, FAILED or CANCELLED tasks are
        // released.
        if (t.status == ImportTask.Status.RUNNING
                || t.status == ImportTask.Status.IDLE) {
            return;
        }
        currentTask = null;
        // Forced so listeners learn at once that there is no task any more.
        notifyProgress(true);
    }

    public synchronized void startImport(Context context, List<Weight> weights) {
        // A second call while an import runs is ignored, not queued.
        if (isRunning()) {
            return;
        }
        // Clears any cancel request left from earlier so this run is not stopped at its first
        // batch.
        cancelRequested.set(false);
        ImportTask task = new ImportTask("import_" + System.currentTimeMillis(), System.currentTimeMillis());
        task.status = ImportTask.Status.RUNNING;
        // A null list counts as zero rows and is replaced below by an empty list, which completes
        // with nothing inserted.
        task.totalCount = weights == null ? 0 : weights.size();
        currentTask = task;
        // The RUNNING task is published and announced before the work is queued, so listeners see
        // it even if the worker finishes quickly.
        notifyProgress(true);

        // The background job captures only the application context.
        final Context appContext = context.getApplicationContext();
        final List<Weight> list = weights == null ? new ArrayList<>() : weights;
        executor.execute(() -> runImportTask(appContext, task, list));
    }

    public static void showToast(String text) {
        ToastUtil.show(text);
    }

    public final void runImportTask(Context appContext, ImportTask task, List<Weight> weightList) {
        doImport(appContext, task, weightList);
    }

    public final void doImport(Context context, ImportTask task, List<Weight> weightList) {
        try {
            // Loads every stored row synchronously on the worker thread to build the set of known
            // keys.
            List<Weight> existing = WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet();
            java.util.Set<String> existingKeys = new java.util.HashSet<>();
            if (existing != null) {
                for (Weight w : existing) {
                    existingKeys.add(dedupeKey(w));
                }
            }
            List<Weight> toInsert = new ArrayList<>();
            for (Weight w : weightList) {
                String key = dedupeKey(w);
                // Accepted keys join the set, so repeats inside the incoming list are skipped as
                // well as rows that are already stored.
                if (!existingKeys.contains(key)) {
                    existingKeys.add(key);
                    toInsert.add(w);
                }
            }
            // Rows are written 200 at a time. For 450 new rows the batches end at 200, 400 and
            // 450, giving progress 0.44, 0.89 and 1.0.
            final int batchSize = 200;
            for (int i = 0; i < toInsert.size(); i += batchSize) {
                // Cancel is only seen between batches, so a batch that has already started is
                // written in full.
                if (cancelRequested.get()) {
                    // If at least one batch was stored, the data-change flag and
                    // InputSettingSuccess are still posted so screens reload what was written.
                    if (i > 0) {
                        AppPreferences.setDataChange(true);
                        EventBus.getDefault().post(new InputSettingSuccess());
                    }
                    task.status = ImportTask.Status.CANCELLED;
                    task.message = "";
                    notifyProgress(true);
                    return;
                }
                int end = Math.min(i + batchSize, toInsert.size());
                WeightDatabase.getUserInstance().getWeightDao().insertAll(toInsert.subList(i, end));
                task.progress = toInsert.isEmpty() ? 1f : (float) end / toInsert.size();
                // Not forced, so fast batches are throttled to one event per 250 ms.
                notifyProgress(false);
            }
            task.status = ImportTask.Status.COMPLETED;
            task.progress = 1f;
            task.successCount = toInsert.size();
            // The skipped count includes both rows already stored and duplicates within the list.
            // With no new rows the loop never runs and the task completes with 0 inserted.
            task.skippedCount = weightList.size() - toInsert.size();
            if (!toInsert.isEmpty()) {
                AppPreferences.setDataChange(true);
                EventBus.getDefault().post(new InputSettingSuccess());
            }
            // The message that includes the skipped count is used only when something was skipped.
            final String toastMsg = task.skippedCount > 0
                    ? context.getString(R.string.import_done_skip_format, task.successCount, task.skippedCount)
                    : context.getString(R.string.import_done_format, task.successCount);
            postToast(context, toastMsg);
            notifyProgress(true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any error, including one from the initial database read, marks the task FAILED and
            // shows the failure toast.
            task.status = ImportTask.Status.FAILED;
            task.errorMessage = e.getMessage();
            notifyProgress(true);
            postToast(context, context.getString(R.string.import_failed));
        } finally {
            // Always clears the cancel flag so a later import starts clean.
            cancelRequested.set(false);
        }
    }

    public static void postToast(Context context, String message) {
        // Null or empty messages produce no toast.
        if (message == null || message.isEmpty()) {
            return;
        }
        // Toasts are posted to the main looper because doImport runs on the executor thread.
        new Handler(Looper.getMainLooper()).post(() -> showToast(message));
    }


    public final void notifyProgress(boolean force) {
        long now = System.currentTimeMillis();
        // Forced calls always post. Others are dropped if they come within 250 ms of the last
        // post: calls at 0, 100 and 300 ms post only at 0 and 300.
        if (!force && now - lastNotifyTime < NOTIFY_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        EventBus.getDefault().post(new ImportProgressEvent());
    }

    /**
     * Pairs a reading's position in its day list with its computed timestamp, so sorting by time
     * can still find the original DateValue.
     */
    private static final class Row {
        final int weightValueIndex;
        final long ts;
        Row(int weightValueIndex, long ts) {
            this.weightValueIndex = weightValueIndex;
            this.ts = ts;
        }
    }

    public static long toTimestamp(DateValue value) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time, so fields that are not set, such as seconds, start
        // from zero.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1. A value without a time is placed at
        // 12:00.
        calendar.set(
                value.year,
                value.month - 1,
                value.day,
                value.hasTime ? value.hour : 12,
                value.hasTime ? value.minute : 0,
                0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static List<Weight> convertToWeights(List<DateValue> weightValueList) {
        // A value with kind 0 is taken to be in this user unit.
        final int unit = UserSettings.getWeightUnit();
        // Insertion-ordered map keyed by year-month-day, so days keep the order in which they
        // first appear in the input. Disabled values are dropped.
        Map<String, List<DateValue>> daily = new LinkedHashMap<>();

        for (DateValue value : weightValueList) {
            if (!value.enabled) {
                continue;
            }
            String key = value.year + "-" + value.month + "-" + value.day;
            List<DateValue> dayList = daily.get(key);
            if (dayList == null) {
                dayList = new ArrayList<>();
                daily.put(key, dayList);
            }
            dayList.add(value);
        }

        List<Weight> weights = new ArrayList<>();
        for (List<DateValue> dayList : daily.values()) {
            List<Row> rows = new ArrayList<>();
            for (int i = 0; i < dayList.size(); i++) {
                rows.add(new Row(i, toTimestamp(dayList.get(i))));
            }
            // Within a day, readings come out in time order, not input order.
            Collections.sort(rows, new Comparator<Row>() {
                @Override
                public int compare(Row o1, Row o2) {
                    return Long.compare(o1.ts, o2.ts);
                }
            });

            // 同一天内时间不晚于上一条时递增 1 毫秒，保证时间戳唯一
            long previous = -1;
            for (Row row : rows) {
                DateValue value = dayList.get(row.weightValueIndex);
                long ts = row.ts;
                // Two readings of one day without a time both map to 12:00, so the second becomes
                // 12:00 plus 1 ms.
                if (ts <= previous) {
                    ts = previous + 1;
                }
                previous = ts;

                Weight weight = new Weight();
                int srcUnit = value.kind == 0 ? unit : value.kind;
                // The value is scaled by the factor of its source unit and rounded to two
                // decimals: ratio 60 with kind 2 becomes 120.0.
                float converted = value.ratio * unitFactor(srcUnit);
                weight.weight = round2(converted);
                weight.status = 0;
                weight.statusKey = value.label;
                weight.remark = value.note;
                weight.uploadStatus = 0;
                weight.deleteFlag = 0;
                // Create and update time share the adjusted timestamp, and the date string derived
                // from it feeds dedupeKey.
                weight.createTime = ts;
                weight.updateTime = ts;
                weight.date = CalendarUtils.formatSlashDate(ts);
                weights.add(weight);
            }
        }
        return weights;
    }

    // ---------- 唯一键（避免重复导入） ----------

    public static String dedupeKey(Weight weight) {
        // Locale.US keeps a dot as the decimal separator in every device locale; a weight of 65.5
        // gives the date followed by "|65.50". Two readings of equal weight on one date are
        // therefore duplicates even at different times.
        return weight.date + "|" + String.format(Locale.US, "%.2f", weight.weight);
    }

    /**
     * Rewrites each value in place into the user unit, rounded to AppUtil.getWeightScale()
     * decimals. With target factor 1, scale 1, ratio 60 and kind 2: 60 * 2 / 1 * 10 = 1200,
     * rounded and divided by 10 gives 120.0. The kind then becomes the user unit.
     */
    public static void normalizeUnits(List<DateValue> weightValueList) {
        final int unit = UserSettings.getWeightUnit();
        float targetFactor = unitFactor(unit);
        float weightScale = (float) Math.pow(10, AppUtil.getWeightScale());
        for (DateValue value : weightValueList) {
            int srcUnit = value.kind == 0 ? unit : value.kind;
            value.ratio = Math.round(value.ratio * unitFactor(srcUnit) / targetFactor * weightScale) / weightScale;
            value.kind = unit;
        }
    }

    /**
     * Unit 2 maps to 2.0, unit 3 to 0.9071847, and any other value to 1.0.
     */
    public static float unitFactor(int unit) {
        if (unit == 2) {
            return 2.0f;
        }
        if (unit == 3) {
            return 0.9071847f;
        }
        return 1.0f;
    }

    public static float round2(float val) {
        // Rounds half up to two decimals: 65.456 becomes 6545.6, rounds to 6546, giving 65.46.
        return Math.round(val * 100f) / 100f;
    }
}
