/*
 * Serves today's step count to callers through callbacks, read from the stored step record for the
 * active profile. Calls to readToday that arrive while a load is running share it: the callbacks
 * queue under the class lock and only the first call starts a load. The load runs on a
 * single-thread executor, and the result is posted to the main thread, where the queue is drained.
 * The support, availability, permission, sync and collecting checks, as well as range reads, are
 * fixed to report false.
 */
package com.kproduce.weight.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.model.StepRecord;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ProfileStore;

public final class TodayStepsReader {
    public static boolean pendingRead;
    /**
     * MMKV store named "steps"; clearInvalidSnapshot removes the two snapshot keys from it.
     */
    public static final MMKV stepsStore = MMKV.mmkvWithID("steps");
    /**
     * Shared with pendingRead and guarded by the TodayStepsReader class monitor; it is cleared
     * only in deliverToday.
     */
    public static final List<TodayStepsCallback> pendingCallbacks = new ArrayList<>();
    /**
     * One thread, so database reads run one after another.
     */
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void clearInvalidSnapshot() {
        MMKV store = stepsStore;
        store.removeValueForKey("steps_invalid_snapshot_date");
        store.removeValueForKey("steps_invalid_snapshot_steps");
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public static boolean isPermissionGranted(Context context) {
        return false;
    }

    public static boolean isSyncEnabled(Context context) {
        return false;
    }

    public static boolean isCollecting() {
        return false;
    }

    public static void readToday(Context context, TodayStepsCallback callback) {
        // Non-main profiles are answered at once, on the calling thread, and are never queued.
        if (!ProfileStore.isMainProfile()) {
            log("readToday: skip non-main profile");
            callback.onStepsRead(false, 0);
            return;
        }

        String userId = ProfileStore.getActiveProfile();
        // The first caller sets pendingRead and starts the load; later callers only queue, and
        // they receive the same result.
        synchronized (TodayStepsReader.class) {
            pendingCallbacks.add(callback);
            if (pendingRead) {
                return;
            }
            pendingRead = true;
        }

        log("readToday: local collection disabled, use synced snapshot");
        // The result is always marked readable, even when no record is found and the steps are 0.
        loadCachedTodayAsync(userId, true);
    }

    /**
     * Always reports unavailable with 0 steps.
     */
    public static void readStepsForRange(Context context, long startTime, long endTime, StepsFallbackCallback callback) {
        callback.onStepsRead(false, 0);
    }

    public static void loadCachedTodayAsync(String userId, boolean readable) {
        // Today's key is fixed when the request is made, in yyyy/MM/dd form and the device's
        // default time zone, and it matches the keys passed to getByDate.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());

        ioExecutor.execute(() -> loadCachedToday(userId, today, readable));
    }

    public static boolean isInvalidLegacyZero(StepRecord record) {
        if (record != null && record.steps == 0 && record.source == 2) {
            log("invalid legacy zero snapshot detected: date=" + record.date
                    + ", deleted=" + record.deleteFlag
                    + ", source=" + record.source);
            return true;
        }
        return false;
    }

    public static void loadCachedToday(String userId, String today, boolean readable) {
        int cachedSteps = 0;
        try {
            StepRecord record = StepRecordDatabase.getInstance(userId).getStepRecordDao().getByDate(today);
            // Deleted records count as 0 steps.
            if (record != null && record.deleteFlag == 0) {
                cachedSteps = Math.max(0, record.steps);
            }
            log("cached today: found=" + (record != null)
                    + ", deleted=" + (record == null ? "-" : record.deleteFlag)
                    + ", steps=" + cachedSteps);
        } catch (Throwable e) {
            logWarning("cached today read failed", e);
        }

        int finalCachedSteps = cachedSteps;
        mainHandler.post(() -> postDeliver(readable, finalCachedSteps));
    }

    public static void postDeliver(boolean readable, int steps) {
        deliverToday(readable, steps);
    }

    public static void deliverToday(boolean readable, int steps) {
        java.util.List<TodayStepsCallback> callbacks;
        // The queue is copied and cleared under the lock, and the callbacks run outside it, so a
        // callback can call readToday again and start a fresh load.
        synchronized (TodayStepsReader.class) {
            pendingRead = false;
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }

        for (TodayStepsCallback callback : callbacks) {
            callback.onStepsRead(readable, steps);
        }
        log("deliver today: readable=" + readable + ", steps=" + steps + ", callbacks=" + callbacks.size());
    }

    public static int calculateCalories(int steps, double weight) {
        // 按体重的 50% 与步数估算消耗。
        double weightRatio = 0.5;
        double factor = weight > 0 ? weight * weightRatio : 0;
        // steps 10000 and weight 60 give a factor of 30, so 10000 × 30 × 0.0005 = 150 calories; a
        // weight of 0 or below gives 0.
        return factor > 0 ? Math.max(0, (int) Math.round(steps * factor * 0.0005)) : 0;
    }

    public interface TodayStepsCallback {
        /**
         * readable is false only for non-main profiles in this class; otherwise it is true.
         */
        void onStepsRead(boolean readable, int steps);
    }

    public interface StepsFallbackCallback {
        void onStepsRead(boolean available, int steps);
    }

    public static void logWarning(String message, Throwable throwable) {
        // Logging is disabled.
    }

    public static void log(String message) {
        // Logging is disabled.
    }
}
