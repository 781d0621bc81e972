/*
 * Picks a year and month with two wheels bounded by a minimum and maximum Calendar, and returns
 * the choice as a Calendar through a confirm listener. Months are held 1-based in mCurrentMonth.
 * The month wheel's items start at monthMin of the current year, so a wheel position maps to that
 * start plus the position. Changing the year rebuilds the month wheel through applyMonthRange,
 * which clamps the kept month into the new year's range.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectYearMonthDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirmed(Calendar result);
    }

    private final Calendar mInitial;
    private final Calendar mMin;
    private final Calendar mMax;
    private Runnable mCancelClickListener;
    private ConfirmListener mConfirmListener;

    private WheelView<String> mWvYear;
    private WheelView<String> mWvMonth;

    private int mCurrentYear;
    private int mCurrentMonth;

    private String[] mAllMonthLabels;

    public SelectYearMonthDialog(Activity context, Calendar initial, Calendar min, Calendar max) {
        super(context, R.style.TipsDialog);
        // Cloned so later changes to the caller's Calendars do not move the bounds or the initial
        // value.
        mInitial = (Calendar) initial.clone();
        mMin = (Calendar) min.clone();
        mMax = (Calendar) max.clone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_year_month);
        setCanceledOnTouchOutside(true);

        mWvYear = findViewById(R.id.wv_year);
        mWvMonth = findViewById(R.id.wv_month);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        // Loaded before applyMonthRange runs, which indexes it by month minus one, so the array
        // needs twelve labels.
        mAllMonthLabels = getContext().getResources().getStringArray(R.array.dialog_month_labels);

        mWvYear.setTypeface(Typeface.DEFAULT, true);
        mWvMonth.setTypeface(Typeface.DEFAULT, true);

        int minYear = mMin.get(Calendar.YEAR);
        int maxYear = mMax.get(Calendar.YEAR);

        // Example: with min March 2020, max August 2024 and initial November 2024, the year is
        // 2024 at position 4. applyMonthRange then narrows the months to 1 to 8 and clamps 11 to
        // 8, at position 7. Scrolling to 2020 then offers months 3 to 12, with 8 at position 5.
        mCurrentYear = clamp(mInitial.get(Calendar.YEAR), minYear, maxYear);
        mCurrentMonth = mInitial.get(Calendar.MONTH) + 1;

        mWvYear.setData(buildYearLabels(minYear, maxYear));
        mWvYear.setSelectedItemPosition(mCurrentYear - minYear);

        applyMonthRange(mCurrentYear, mCurrentMonth);

        mWvYear.setOnItemSelectedListener((wheelView, data, position) -> {
            mCurrentYear = minYear + position;
            applyMonthRange(mCurrentYear, mCurrentMonth);
        });
        // The offset must use the same monthMin that applyMonthRange used to build the labels for
        // the current year.
        mWvMonth.setOnItemSelectedListener((wheelView, data, position) -> mCurrentMonth = monthMin(mCurrentYear) + position);

        tvCancel.setOnClickListener(v -> {
            // Both buttons dismiss the dialog before calling their listener.
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.run();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mConfirmListener != null) {
                mConfirmListener.onConfirmed(buildResult());
            }
        });
    }

    private List<String> buildYearLabels(int minYear, int maxYear) {
        List<String> list = new ArrayList<>();
        String fmt = getContext().getString(R.string.calendar_year);
        for (int y = minYear; y <= maxYear; y++) {
            list.add(String.format(fmt, y));
        }
        return list;
    }

    private int monthMin(int year) {
        return year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1;
    }

    private int monthMax(int year) {
        return year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private void applyMonthRange(int year, int month) {
        int min = monthMin(year);
        int max = monthMax(year);
        // When both bounds fall in the same year with the max month before the min month, the
        // range collapses to the single min month.
        if (max < min) {
            max = min;
        }
        int clampedMonth = clamp(month, min, max);
        mWvMonth.setData(buildMonthLabels(min, max));
        mWvMonth.setSelectedItemPosition(clampedMonth - min);
        mCurrentMonth = clampedMonth;
    }

    private List<String> buildMonthLabels(int start, int end) {
        List<String> out = new ArrayList<>();
        for (int c = start; c <= end; c++) {
            out.add(mAllMonthLabels[c - 1]);
        }
        return out;
    }

    private Calendar buildResult() {
        Calendar result = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as the 31st cannot
        // roll the date into the next month. The initial day is then cut to the chosen month's
        // length; for example, 31 becomes 30 for April.
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.set(Calendar.YEAR, mCurrentYear);
        result.set(Calendar.MONTH, mCurrentMonth - 1);
        result.set(Calendar.DAY_OF_MONTH, Math.min(mInitial.get(Calendar.DAY_OF_MONTH),
                result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The time is cleared to midnight.
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    public SelectYearMonthDialog setOnCancelClickListener(Runnable listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SelectYearMonthDialog setOnConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
        return this;
    }
}
