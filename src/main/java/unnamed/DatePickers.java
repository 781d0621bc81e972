package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * System date picker opened on a given day; the chosen day comes back as a time at the same hour
 * and minute as the given one.
 */
public class DatePickers {

    public interface OnDatePickedListener {
        void onDatePicked(long timeMillis);
    }

    public static void showDatePicker(Context context, long time, OnDatePickedListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (listener != null) listener.onDatePicked(calendar.getTimeInMillis());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
