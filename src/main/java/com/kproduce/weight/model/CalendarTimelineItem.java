package com.kproduce.weight.model;

/**
 * A single row on the calendar timeline. {@link #data} holds the record
 * described by {@link #type}.
 */
public class CalendarTimelineItem {

    /**
     * Values for type. Each names the record kind held in data, so the codes must stay distinct.
     */
    public static final int TYPE_WEIGHT = 0;
    public static final int TYPE_EXERCISE = 1;
    public static final int TYPE_DIET = 2;
    public static final int TYPE_DEFECATE = 3;
    public static final int TYPE_DRINK = 4;

    public final int type;
    public final long createTime;
    public final Object data;

    public CalendarTimelineItem(int type, long createTime, Object data) {
        this.type = type;
        this.createTime = createTime;
        this.data = data;
    }
}
