/*
 * Holds the state of an intermittent fasting plan: mode and hour split, the current phase with its
 * start and end times in milliseconds, and settings for automatic cycles. singleFastEndMs is boxed
 * so it can be absent.
 */
package com.kproduce.weight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 间歇性断食计划。
 */
public class IFPlanBean {
    public String mode;
    public String presetKey;
    public int fastingHours;
    public int eatingHours;
    public boolean recurring;
    public String currentPhase;
    public long phaseStartedAtMs;
    public long phaseEndsAtMs;
    public long planConfirmedAtMs;
    public int anchorMinutes;
    public long autoCycleEnabledAtMs;
    public boolean autoAdvance;
    @SerializedName("singleFastEndMs")
    public Long singleFastEndMs;
    public int segmentsRemaining;

    /** 是否为单次不限时模式 */
    public boolean isUnlimited() {
        // The literal comes first, so a null mode yields false instead of throwing.
        return "single_unlimited".equals(mode);
    }
}
