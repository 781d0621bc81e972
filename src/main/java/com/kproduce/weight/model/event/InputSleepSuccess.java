/*
 * Wraps a Sleep record; the no-argument constructor leaves sleep null for receivers to handle.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Sleep;

public class InputSleepSuccess {
    public Sleep sleep;

    public InputSleepSuccess() {
        super();
    }

    public InputSleepSuccess(Sleep sleep) {
        super();
        this.sleep = sleep;
    }

}
