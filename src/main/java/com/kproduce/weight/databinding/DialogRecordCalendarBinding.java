/*
 * Base binding for the record calendar dialog layout; it holds the single RecordCalendarView that
 * the generated subclass takes from the inflated views and passes to this constructor.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.widget.RecordCalendarView;

public abstract class DialogRecordCalendarBinding extends ViewDataBinding {

    @NonNull
    public final RecordCalendarView viewCalendar;

    public DialogRecordCalendarBinding(Object bindingComponent, View root, int localFieldCount, RecordCalendarView viewCalendar) {
        super(bindingComponent, root, localFieldCount);
        this.viewCalendar = viewCalendar;
    }

}
