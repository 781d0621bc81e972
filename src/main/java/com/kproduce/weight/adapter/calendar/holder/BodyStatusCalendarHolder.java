/*
 * Day cell for a body status calendar that shows the day number or a today marker, with a tag
 * image view cached for the binding code.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;

import java.util.Calendar;

import unnamed.CalendarUtils;

public class BodyStatusCalendarHolder extends BaseRecordCalendarHolder{
    public Calendar date;
    public TextView dayText;

    public ImageView tagImage;

    public BodyStatusCalendarHolder(@NonNull View itemView, double itemHeight) {
        super(itemView, itemHeight);
        dayText = itemView.findViewById(R.id.tv_day);
        tagImage = itemView.findViewById(R.id.iv_tag);
    }

    /**
     * Keeps the given Calendar as date and shows the character 今 for today or the plain day of
     * month otherwise. For example, the 7th shows "7" unless it is today.
     */
    public void bindDate(Calendar calendar){
        Calendar now = Calendar.getInstance();
        date = calendar;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        boolean isToday = CalendarUtils.isToday(date);
        dayText.setText(isToday?"今":""+day);
    }
}
