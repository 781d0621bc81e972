package com.kproduce.weight.util;

import android.util.Log;

import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.model.StepRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.StepRecordDao;

/** Writes daily step counts into the profile's step_record table, one row per date. */
public class StepSyncUtils {

    public static final String TAG = "StepSync";

    /** Background step snapshots run only while the app can read steps on this device. */
    public static boolean isSyncEnabled() {
        return LocalStepsRepository.isAvailable();
    }

    /**
     * Saves each day's count (keyed by the day's start in millis) and returns how many rows
     * changed. A day whose stored count is already equal is left alone.
     */
    public static int syncSteps(Map<Long, Long> stepsByDay, String userId) {
        StepRecordDao dao = StepRecordDatabase.getInstance(userId).getStepRecordDao();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        int changed = 0;
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, Long> day : stepsByDay.entrySet()) {
            String date = format.format(new Date(day.getKey()));
            int steps = (int) Math.max(0, day.getValue());
            StepRecord record = dao.getByDate(date);
            if (record != null && record.deleteFlag == 0 && record.steps == steps) {
                continue;
            }
            if (record == null) {
                record = new StepRecord();
                record.date = date;
                record.createTime = now;
            }
            record.steps = steps;
            record.source = StepRecord.SOURCE_ANDROID_LOCAL_RECORDING;
            record.deleteFlag = 0;
            record.uploadStatus = 0;
            record.updateTime = now;
            dao.insert(record);
            changed++;
        }
        return changed;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
