/*
 * Base holder for calendar day cells that can force every cell to a fixed height chosen by the
 * caller.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecordCalendarHolder extends RecyclerView.ViewHolder {

    public BaseRecordCalendarHolder(@NonNull View itemView, double itemHeight) {
        super(itemView);
        // A height of 0 or less leaves the height from the inflated layout unchanged.
        if (itemHeight > 0) {
            itemView.getLayoutParams().height = (int) itemHeight;
        }
    }

}
