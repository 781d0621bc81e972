/*
 * Holds a final StepRecord; the no-argument constructor delegates with null, so record may be
 * null.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.StepRecord;

public class InputStepsSuccess {
    public final StepRecord record;

    public InputStepsSuccess() {
        this(null);
    }

    public InputStepsSuccess(StepRecord record) {
        this.record = record;
    }
}
