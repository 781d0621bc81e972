/*
 * Three wheels pick a birth year, month and day. initListeners seeds them from the stored
 * birthday. A change of year or month rebuilds the day list, so it never offers days the month
 * lacks. getBirthday joins the wheels back into the stored form.
 */
package com.kproduce.weight.ui.fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectBirthdayBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.UserSettings;

/**
 * 生日选择 (stored as "yyyy-MM-dd")
 */
public class SelectBirthdayFragment extends BaseFragment<FragmentSelectBirthdayBinding> {

    public WheelView<Integer> yearWheel;
    public WheelView<Integer> monthWheel;
    public WheelView<Integer> dayWheel;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_select_birthday;
    }

    @Override
    public void initListeners() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // With no birthday stored, 1995-01-01 is preselected.
        int year = 1995, month = 1, day = 1;
        // A value that does not split into exactly three parts keeps all the defaults; a
        // non-numeric part keeps only the parts parsed before it.
        String[] parts = UserSettings.getBirthday().split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2]);
            } catch (NumberFormatException ignored) {
            }
        }
        yearWheel.setData(range(thisYear - 100, thisYear));
        // The year list holds 101 entries, from 100 years back up to this year, so positions run 0
        // to 100; a stored year outside that span is clamped to the nearer end.
        yearWheel.setSelectedItemPosition(Math.max(0, Math.min(100, year - (thisYear - 100))));
        monthWheel.setData(range(1, 12));
        monthWheel.setSelectedItemPosition(Math.max(0, Math.min(11, month - 1)));
        // This must come after the year and month selections, because updateDays reads them to
        // size the day list.
        updateDays(day);
        WheelView.OnItemSelectedListener<Integer> onChange = (wheel, data, position) -> updateDays(dayWheel.getSelectedItemData());
        yearWheel.setOnItemSelectedListener(onChange);
        monthWheel.setOnItemSelectedListener(onChange);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        yearWheel = binding.wvYear;
        monthWheel = binding.wvMonth;
        dayWheel = binding.wvDay;
    }

    /** Lists the days of the chosen month, keeping the day (or the month's last). */
    private void updateDays(Integer day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(yearWheel.getSelectedItemData(), monthWheel.getSelectedItemData() - 1, 1);
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setData(range(1, max));
        // Example: day 31 in February of a non-leap year gives max 28 and position 27; a null day
        // selects day 1.
        dayWheel.setSelectedItemPosition(Math.min(day == null ? 1 : day, max) - 1);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public String getBirthday() {
        return String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getSelectedItemData(),
                monthWheel.getSelectedItemData(), dayWheel.getSelectedItemData());
    }
}
