/*
 * One goal phase: a target weight, an optional name, optional start and end dates and weights, a
 * sort position and an update time. toJson writes it with short keys and fromJson reads them back,
 * also accepting the long names targetWeightJin, startDate, endDate and sortIndex when the short
 * key is absent; copy duplicates it.
 */
package com.kproduce.weight.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 体重目标阶段。
 */
public class WeightGoalPhase {
    public String id;
    public double targetWeightJin;
    @Nullable
    public String name;
    public double startWeightJin;
    public double endWeightJin;

    @Nullable
    public String startDate;
    @Nullable
    public String endDate;
    public int sortIndex;
    public long updateTime;

    public WeightGoalPhase() {
    }

    public WeightGoalPhase(String id,
                           double targetWeightJin,
                           @Nullable String startDate,
                           @Nullable String endDate,
                           int sortIndex) {
        this(id, targetWeightJin, startDate, endDate, sortIndex, 0L);
    }

    public WeightGoalPhase(String id,
                           double targetWeightJin,
                           @Nullable String startDate,
                           @Nullable String endDate,
                           int sortIndex,
                           long updateTime) {
        this.id = id;
        this.targetWeightJin = targetWeightJin;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sortIndex = sortIndex;
        this.updateTime = updateTime;
    }

    /**
     * Copies all nine fields; the strings are shared, which is harmless because Java strings are
     * immutable.
     */
    public WeightGoalPhase copy() {
        WeightGoalPhase copy = new WeightGoalPhase(
                id, targetWeightJin, startDate, endDate, sortIndex, updateTime);
        copy.name = name;
        copy.startWeightJin = startWeightJin;
        copy.endWeightJin = endWeightJin;
        return copy;
    }

    public JSONObject toJson() throws Exception {
        final JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("tj", targetWeightJin);
        // Null or empty name and dates are left out; fromJson maps a missing key back to null, so
        // both forms round-trip to null.
        if (name != null && !name.isEmpty()) {
            object.put("n", name);
        }
        if (startDate != null && !startDate.isEmpty()) {
            object.put("sd", startDate);
        }
        if (endDate != null && !endDate.isEmpty()) {
            object.put("ed", endDate);
        }
        object.put("si", sortIndex);
        object.put("ut", updateTime);
        // Start and end weights are written only when above zero; absent keys read back as 0.0, so
        // a zero or negative value returns as 0.0.
        if (startWeightJin > 0.0) {
            object.put("sw", startWeightJin);
        }
        if (endWeightJin > 0.0) {
            object.put("ew", endWeightJin);
        }
        return object;
    }

    public static WeightGoalPhase fromJson(JSONObject object) throws Exception {
        final WeightGoalPhase phase = new WeightGoalPhase();
        phase.id = object.optString("id", "");
        // The short key wins: {"tj":110,"targetWeightJin":120} gives 110, {"targetWeightJin":120}
        // alone gives 120, and neither key gives 0. The fallback is read on every call, even when
        // the short key is present.
        phase.targetWeightJin = object.optDouble("tj", object.optDouble("targetWeightJin", 0));
        phase.name = emptyToNull(object.optString("n", ""));
        phase.startDate = emptyToNull(
                object.optString("sd", object.optString("startDate", "")));
        phase.endDate = emptyToNull(
                object.optString("ed", object.optString("endDate", "")));
        phase.sortIndex = object.optInt("si", object.optInt("sortIndex", 0));
        // ut, sw, ew and n have no long-name fallback.
        phase.updateTime = object.optLong("ut", 0L);
        phase.startWeightJin = object.optDouble("sw", 0.0);
        phase.endWeightJin = object.optDouble("ew", 0.0);
        return phase;
    }

    /**
     * Trims the value and turns an empty or blank result into null, e.g. " a " gives "a" and "   "
     * gives null.
     */
    @Nullable
    private static String emptyToNull(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
