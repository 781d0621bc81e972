/*
 * Wraps a Calendar given at construction; the getter returns that same reference, not a copy.
 */
package com.kproduce.weight.model.event;

import java.util.Calendar;

public class ClickDayEvent {
    private Calendar calendar;

    public ClickDayEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
