/*
 * Wraps a PeriodDaily entry in a public field; the no-argument constructor leaves it null, so
 * receivers must check it.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.PeriodDaily;

/**
 * 姨妈功能日志记录成功
 */
public class PeriodDailySuccess {
    public PeriodDaily periodDaily;

    public PeriodDailySuccess() {
        super();
    }

    public PeriodDailySuccess(PeriodDaily periodDaily) {
        super();
        this.periodDaily = periodDaily;
    }

}
