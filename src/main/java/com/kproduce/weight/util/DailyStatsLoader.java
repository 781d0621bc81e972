/*
 * Builds a day's step count and calorie estimate as an RxSingle of StepCalorie. Steps start from
 * the stored step record for the date. When the date is today, that value goes through
 * TodayStepsReader.readToday, whose steps replace it unless the reader reports them unreadable.
 * Any non-zero count then triggers a read of all weight entries, and the latest weight on or
 * before the date feeds TodayStepsReader.calculateCalories.
 */
package com.kproduce.weight.util;

import android.content.Context;

import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.Weight;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarUtils;
import unnamed.EmitterSource;
import unnamed.ProfileStore;
import unnamed.RxEmitter;
import unnamed.RxSingle;

public final class DailyStatsLoader {

    /**
     * Immutable pair whose constructor clamps negatives to zero, so new StepCalorie(-5, 30) holds
     * 0 steps and 30 calories.
     */
    public static final class StepCalorie {
        public final int steps;
        public final int calories;

        public StepCalorie(int steps, int calories) {
            this.steps = Math.max(0, steps);
            this.calories = Math.max(0, calories);
        }
    }

    public static RxSingle<StepCalorie> loadDailyCalorie(Context context, long dateMillis) {
        // Non-main profiles get 0 steps and 0 calories without any database access.
        if (!ProfileStore.isMainProfile()) {
            return RxSingle.h(new StepCalorie(0, 0));
        }

        String dateKey = CalendarUtils.formatSlashDate(dateMillis);
        RxSingle<Integer> cachedSteps = RxSingle.g(() -> queryDailySteps(dateKey))
                .k(0);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(dateMillis);
        // Only today's count can still change, so only then is the stored value passed through the
        // live reader; past dates keep the stored record.
        RxSingle<Integer> steps = CalendarUtils.isToday(selectedDate)
                ? cachedSteps.f(cachedValue -> observeSteps(context, cachedValue))
                : cachedSteps;

        return steps.f(stepCount -> queryWeightSteps(dateMillis, stepCount))
                .k(new StepCalorie(0, 0));
    }

    public static EmitterSource observeSteps(Context context, Integer cachedValue) throws Exception {
        return RxSingle.c(emitter -> readTodaySteps(context, cachedValue, emitter));
    }

    public static Integer queryDailySteps(String dateKey) throws Exception {
        StepRecord record = StepRecordDatabase.getInstance().getStepRecordDao().getByDate(dateKey);
        // A missing record, or one with a non-zero deleteFlag, counts as 0 steps; negative stored
        // steps clamp to 0.
        return record == null || record.deleteFlag != 0 ? 0 : Math.max(0, record.steps);
    }

    public static void readTodaySteps(Context context, Integer cachedValue, RxEmitter<? super Integer> emitter)
            throws Exception {
        TodayStepsReader.readToday(
                context.getApplicationContext(),
                (readable, steps) -> emitSteps(emitter, cachedValue, readable, steps));
    }

    public static void emitSteps(RxEmitter<? super Integer> emitter, Integer cachedValue, boolean readable, int steps) {
        // Nothing is emitted once disposed. When unreadable, the cached value is used instead:
        // readable=false, steps=0, cached 1200 emits 1200.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(Math.max(0, readable ? steps : cachedValue));
        }
    }

    public static EmitterSource queryWeightSteps(long dateMillis, Integer stepCount) throws Exception {
        // Zero or negative steps give zero calories whatever the weight, so the weight table is
        // not read.
        if (stepCount <= 0) {
            return RxSingle.h(new StepCalorie(0, 0));
        }

        String dateKey = CalendarUtils.formatSlashDate(dateMillis);
        return WeightDatabase.getUserInstance().getWeightDao().getAll()
                .i(weights -> buildStepCalorie(stepCount, dateKey, weights))
                .k(new StepCalorie(stepCount, 0));
    }

    public static StepCalorie buildStepCalorie(Integer stepCount, String dateKey, List<Weight> weights)
            throws Exception {
        return new StepCalorie(stepCount, TodayStepsReader.calculateCalories(
                stepCount,
                latestWeightBefore(weights, dateKey)));
    }

    /**
     * Dates are compared as strings, so order is by text. Among entries on or before the key, the
     * greatest createTime wins, and ties keep the first in list order. A null list, only null
     * entries or no match return 0f, which makes calculateCalories return 0.
     */
    public static float latestWeightBefore(List<Weight> weights, String logicalDateKey) {
        Weight latest = null;
        if (weights != null) {
            for (Weight weight : weights) {
                if (weight == null) {
                    continue;
                }

                if (CalendarUtils.formatLogicalDate(weight.createTime).compareTo(logicalDateKey) <= 0
                        && (latest == null || weight.createTime > latest.createTime)) {
                    latest = weight;
                }
            }
        }

        return latest == null ? 0f : latest.weight;
    }

}
