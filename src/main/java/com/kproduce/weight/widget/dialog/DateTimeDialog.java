/*
 * Builds a bottom sheet with a title row, an optional mode action and subtitle, day, hour and
 * minute wheels, and cancel and confirm buttons. The day wheel lists every day from firstDay
 * through the last day; the hour and minute wheels list 00–23 and 00–59, so each position equals
 * its value. getSelectedTime turns the three positions back into millis, and both the confirm
 * button and the mode action call it after dismissing the sheet.
 */
package com.kproduce.weight.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zyyoona7.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DialogViews;

/**
 * Date, hour and minute wheels in a bottom sheet. A min or max of 0 leaves that side open (one
 * year from the default time). The optional mode action hands the current choice to another
 * picker and closes this one.
 */
public class DateTimeDialog {

    public interface OnDateTimeSelectedListener {
        void onSelected(long timeMillis);
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    public final Context context;
    public final BottomSheetDialog dialog;
    public final long minTime, maxTime;
    /** Midnight of the first day on the date wheel. */
    public final Calendar firstDay;
    public WheelView<String> wvDay, wvHour, wvMinute;

    public DateTimeDialog(Context context, String title, long defaultTime, long minTime, long maxTime,
                          OnDateTimeSelectedListener listener) {
        this(context, title, defaultTime, minTime, maxTime, null, null, null, true, true, listener);
    }

    public DateTimeDialog(Context context, String title, long defaultTime, long minTime, long maxTime,
                          @Nullable String subtitle, @Nullable String modeText,
                          @Nullable OnDateTimeSelectedListener modeListener, boolean showDate, boolean showTime,
                          OnDateTimeSelectedListener listener) {
        this.context = context;
        this.minTime = minTime;
        this.maxTime = maxTime;
        dialog = new BottomSheetDialog(context);
        LinearLayout content = DialogViews.column(context);

        LinearLayout header = DialogViews.row(context);
        TextView tvTitle = DialogViews.title(context, title);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (modeText != null) {
            header.addView(DialogViews.action(context, modeText, v -> {
                dialog.dismiss();
                if (modeListener != null) modeListener.onSelected(getSelectedTime());
            }));
        }
        content.addView(header);
        if (subtitle != null) content.addView(DialogViews.text(context, subtitle, 13));

        Calendar def = Calendar.getInstance();
        def.setTimeInMillis(defaultTime > 0 ? defaultTime : System.currentTimeMillis());
        // Without a min or max the range reaches 365 days of 24 hours on each side of the default,
        // about 731 entries; both ends are cut to midnight so the loop can step whole days.
        firstDay = startOfDay(minTime > 0 ? minTime : def.getTimeInMillis() - 365 * DAY);
        Calendar lastDay = startOfDay(maxTime > 0 ? maxTime : def.getTimeInMillis() + 365 * DAY);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd E", Locale.getDefault());
        List<String> days = new ArrayList<>();
        Calendar day = (Calendar) firstDay.clone();
        int dayPos = 0;
        Calendar defDay = startOfDay(def.getTimeInMillis());
        while (!day.after(lastDay)) {
            // dayPos stays 0 when the default day falls outside the range, so the wheel then opens
            // on the first day.
            if (day.equals(defDay)) dayPos = days.size();
            days.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        LinearLayout wheels = DialogViews.row(context);
        wvDay = DialogViews.wheel(context, days, dayPos);
        // Hour and minute positions equal their values because numbers starts at 0.
        wvHour = DialogViews.wheel(context, numbers(24), def.get(Calendar.HOUR_OF_DAY));
        wvMinute = DialogViews.wheel(context, numbers(60), def.get(Calendar.MINUTE));
        ((LinearLayout.LayoutParams) wvDay.getLayoutParams()).weight = 2f;
        // A hidden wheel keeps its default position, so getSelectedTime still uses the default day
        // or time for it.
        wvDay.setVisibility(showDate ? View.VISIBLE : View.GONE);
        wvHour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        wvMinute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        wheels.addView(wvDay);
        wheels.addView(wvHour);
        wheels.addView(wvMinute);
        content.addView(wheels);

        // The first handler cancels without a callback; confirm dismisses and then reports the
        // chosen time.
        content.addView(DialogViews.buttons(context, v -> dialog.dismiss(), v -> {
            dialog.dismiss();
            if (listener != null) listener.onSelected(getSelectedTime());
        }));
        dialog.setContentView(content);
    }

    public static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(String.format(Locale.getDefault(), "%02d", i));
        return list;
    }

    public static Calendar startOfDay(long time) {
        // Calendar.getInstance uses the default time zone, so this is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The wheels' time, kept inside the min and max that are set. */
    public long getSelectedTime() {
        Calendar c = (Calendar) firstDay.clone();
        // Example: day position 3, hour 14 and minute 5 give 14:05 three days after firstDay;
        // seconds and millis stay 0 from firstDay.
        c.add(Calendar.DAY_OF_MONTH, wvDay.getSelectedItemPosition());
        c.set(Calendar.HOUR_OF_DAY, wvHour.getSelectedItemPosition());
        c.set(Calendar.MINUTE, wvMinute.getSelectedItemPosition());
        long time = c.getTimeInMillis();
        // Clamping matters on the edge days: picking 08:00 on the first day when minTime is 10:30
        // that day returns minTime itself.
        if (minTime > 0 && time < minTime) time = minTime;
        if (maxTime > 0 && time > maxTime) time = maxTime;
        return time;
    }

    public void show() { dialog.show(); }

    public void showPicker() { show(); }
}
