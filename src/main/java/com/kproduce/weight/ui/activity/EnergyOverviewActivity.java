/*
 * Shows one ViewPager2 page per day, from the day given by dayAt(0) up to the adapter's today
 * index, with a header naming the shown day. currentPosition is the shared state: the page-change
 * callback keeps it in step with the pager and redraws the header, while the date picker, the
 * arrow controls, the resume reload and the food input all read it. Page positions and Calendar
 * values convert both ways through dayAt and dayOffsetOf. Moves from the arrows and the date
 * picker are dropped unless they fall within 0 to the today index.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.EnergyPageAdapter;
import com.kproduce.weight.databinding.ActivityEnergyOverviewBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.EnergyPageFragment;

import java.util.Calendar;

import unnamed.CalendarUtils;
import unnamed.FoodInputHelper;
import unnamed.StatusBarHelper;
import unnamed.ThemeColors2;

public class EnergyOverviewActivity extends BaseActivity<ActivityEnergyOverviewBinding> {

    /**
     * Created in setupPager; onResume and the bounds checks ask it for fragments and for the today
     * index.
     */
    public EnergyPageAdapter pageAdapter;
    /**
     * Index of the shown page; set to the today index at start and afterwards by onPageSelected.
     */
    public int currentPosition;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_energy_overview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        tintEditPencil();
        // setupPager must run before updateHeader, which reads pageAdapter and currentPosition.
        setupPager();
        setupListeners();
        updateHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early while the adapter is unset; otherwise reloads only the fragment on the
        // current page, if the adapter returns one.
        if (pageAdapter == null) {
            return;
        }
        EnergyPageFragment fragment = pageAdapter.getFragment(currentPosition);
        if (fragment != null) {
            fragment.reloadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when resultCode is 20000; request code 10004 then opens AiChatActivity and
        // 10005 opens CameraIdentifyActivity, while other codes do nothing.
        if (resultCode != 20000) return;
        if (requestCode == 10004) {
            startActivity(new android.content.Intent(this, AiChatActivity.class));
        } else if (requestCode == 10005) {
            startActivity(new android.content.Intent(this, CameraIdentifyActivity.class));
        }
    }

    public final void setupPager() {
        pageAdapter = new EnergyPageAdapter(this);
        binding.g.setAdapter(pageAdapter);
        // Keeps two pages on each side of the current one alive.
        binding.g.setOffscreenPageLimit(2);
        // Starts on today's page without animation.
        currentPosition = pageAdapter.getTodayIndex();
        binding.g.setCurrentItem(currentPosition, false);
        binding.g.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateHeader();
            }
        });
    }

    public final void setupListeners() {
        binding.b.setOnClickListener(v -> finish());
        binding.e.setOnClickListener(v -> showDatePicker());
        binding.c.setOnClickListener(v -> scrollByDays(-1));
        binding.d.setOnClickListener(v -> scrollByDays(1));
        binding.a.setOnClickListener(v -> FoodInputHelper.openInput(this, currentTimeForPosition()));
    }

    private void tintEditPencil() {
        int themeColor = ThemeColors2.resolveColor(this, R.attr.themeColor);
        binding.a.setBackgroundTintList(ThemeColors2.createStateList(themeColor));
    }

    private void showDatePicker() {
        Calendar selected = dayAt(currentPosition);
        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year, month, day) -> onDatePicked(view, year, month, day),
                selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        // Limits picking to the days the pager covers, from dayAt(0) up to the current moment.
        dialog.getDatePicker().setMinDate(dayAt(0).getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public final void onDatePicked(android.widget.DatePicker picker, int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        // Midnight of the picked day, so the offset counts whole days from dayAt(0).
        picked.set(year, month, day, 0, 0, 0);
        picked.set(Calendar.MILLISECOND, 0);
        int target = dayOffsetOf(picked);
        // Offsets outside 0 to the today index are ignored, for example a result of -1.
        if (target >= 0 && target <= pageAdapter.getTodayIndex()) {
            binding.g.setCurrentItem(target, false);
        }
    }

    public final void scrollByDays(int delta) {
        int target = currentPosition + delta;
        // At position 0 a delta of -1 gives -1 and is dropped; on today's page a delta of +1 is
        // dropped the same way.
        if (target < 0 || target > pageAdapter.getTodayIndex()) {
            return;
        }
        binding.g.setCurrentItem(target, true);
    }

    private void updateHeader() {
        Calendar day = dayAt(currentPosition);
        Calendar yesterday = Calendar.getInstance();
        // yesterday keeps the current clock time, which does not matter because isSameDay compares
        // only year, month and day.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        String weekday = CalendarUtils.getWeekdayName(day);
        String datePart;
        if (CalendarUtils.isToday(day)) {
            datePart = getString(R.string.calendar_today) + "  " + weekday;
        } else if (isSameDay(day, yesterday)) {
            datePart = getString(R.string.common_yesterday) + "  " + weekday;
        } else {
            datePart = CalendarUtils.formatDateSmart(day.getTimeInMillis()) + "  " + weekday;
        }
        binding.f.setText(datePart);

        // binding.d, which scrolls forward, is disabled on today's page, and binding.c, which
        // scrolls back, at position 0; alpha 0.2 marks a disabled control and 0.5 an enabled one.
        boolean isToday = currentPosition == pageAdapter.getTodayIndex();
        binding.d.setEnabled(!isToday);
        binding.d.setAlpha(isToday ? 0.2f : 0.5f);
        binding.c.setEnabled(currentPosition > 0);
        binding.c.setAlpha(currentPosition > 0 ? 0.5f : 0.2f);
    }

    public final long currentTimeForPosition() {
        // Combines the shown day with the current clock time: if it is 14:05:30 now, a page for a
        // past day yields that day at 14:05:30. The result is the time passed to
        // FoodInputHelper.openInput.
        Calendar day = dayAt(currentPosition);
        Calendar now = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, now.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        return day.getTimeInMillis();
    }

    /** Pages are indexed by days since 1 January 2000. */
    public final Calendar dayAt(int offset) {
        Calendar day = Calendar.getInstance();
        // Built at midnight in the default time zone and then moved by whole calendar days, so an
        // offset of 31 gives 1 February 2000.
        day.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    public final int dayOffsetOf(Calendar day) {
        // Inverse of dayAt, measured from dayAt(0) through CalendarUtils.daysBetweenCalendars; the
        // result is cast to int.
        return (int) CalendarUtils.daysBetweenCalendars(dayAt(0), day);
    }

    public final boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }
}
