/*
 * Calendar cell that carries no data and only fills a grid position.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.view.View;

import androidx.annotation.NonNull;

public class CalendarEmptyHolder extends BaseRecordCalendarHolder{

    /**
     * Passing 0 keeps the height from the layout, because the base class ignores heights that are
     * not positive.
     */
    public CalendarEmptyHolder(@NonNull View itemView) {
        this(itemView,0);
    }

    public CalendarEmptyHolder(@NonNull View itemView, double itemHeight) {
        super(itemView, itemHeight);
    }
}
