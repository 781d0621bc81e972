package com.kproduce.weight.util;

import android.content.Context;

import java.util.Map;

/**
 * The device's own step recording. It needs Google Play services' local recording, which this
 * build does not have, so no steps are read and the worker has nothing to save.
 */
public class LocalStepsRepository {

    public static boolean isAvailable() {
        return false;
    }

    /** Steps per day start between the two times, or null when the device can't be read. */
    public static Map<Long, Long> readDailySteps(Context context, long startTime, long endTime) {
        return null;
    }
}
