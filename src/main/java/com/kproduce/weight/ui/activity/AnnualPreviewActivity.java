/*
 * Shows weight records one page per year, for each year that has at least one record. On creation
 * the shown year is set to the calendar year, then loadYears reads every weight record. For each
 * year it builds month grids with the dates that have records marked, plus a map of one chosen
 * record per logical date, and hands both to YearPagerAdapter. The shared fields years and
 * currentYear drive the header text and the enabled state of the previous and next controls. The
 * picker dialog and the arrow clicks all end in setCurrentItem on binding.f, and the page listener
 * then updates currentYear; years stays null until a load succeeds, so each navigation method
 * checks it first.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.YearPagerAdapter;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityAnnualPreviewBinding;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.SelectYearDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.StatusBarUtil;
import unnamed.WeightListUtils;
import unnamed.p64;
import unnamed.yg0;

public class AnnualPreviewActivity extends BaseActivity<ActivityAnnualPreviewBinding> {

    public YearPagerAdapter yearAdapter;
    /**
     * Distinct years with records, ascending because they come from a TreeSet; null until
     * loadYears succeeds.
     */
    public List<Integer> years;
    /**
     * Year in the header; starts as the calendar year and is replaced by the earliest loaded year
     * when the adapter has no page for it.
     */
    public int currentYear;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_annual_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this,
                getResources().getColor(R.color.base_color), true);

        initView();
        initListener();
        // Runs after initView because the load callback writes into yearAdapter, which must
        // already exist.
        initCurrentYear();
    }

    private void initView() {
        yearAdapter = new YearPagerAdapter(this);
        binding.f.setAdapter(yearAdapter);
        binding.f.setOffscreenPageLimit(1);
    }

    private void initListener() {
        binding.a.setOnClickListener(v -> finish());

        binding.d.setOnClickListener(v -> showYearPicker());

        binding.b.setOnClickListener(v -> selectPreviousYear());

        binding.c.setOnClickListener(v -> selectNextYear());

        binding.f.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page events can arrive before the load finishes, while years is still null.
                if (yearAdapter == null || years == null) return;
                int year = yearAdapter.getYear(position);
                // The equality test skips work when setCurrentItem selects the year already shown,
                // as happens right after loading.
                if (year > 0 && year != currentYear) {
                    currentYear = year;
                    updateYearText();
                    updateNavButtons();
                }
            }
        });
    }

    private void initCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        updateYearText();
        loadYears();
    }

    private void loadYears() {
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) { }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        // The year comes from the logical day of createTime, the same basis
                        // formatLogicalDate uses below, so a record counts toward the same year in
                        // both passes; records from 2023, 2021 and 2023 give years [2021, 2023].
                        Set<Integer> yearSet = new TreeSet<>();
                        for (Weight weight : weights) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(weight.createTime));
                            yearSet.add(calendar.get(Calendar.YEAR));
                        }
                        years = new ArrayList<>(yearSet);

                        // With no records no data is set and both arrows are disabled; the header
                        // keeps the calendar year.
                        if (years.isEmpty()) {
                            updateNavButtons();
                            return;
                        }

                        Map<Integer, List<List<CalendarDay>>> yearWeeksMap = new LinkedHashMap<>();
                        Map<Integer, Map<String, Weight>> yearDaysMap = new LinkedHashMap<>();

                        // Every year rescans the whole record list, so the work grows as years
                        // times records.
                        for (int year : years) {
                            List<List<CalendarDay>> months = CalendarUtils.getYearMonthGrids(year);

                            Set<String> yearDateSet = new HashSet<>();
                            Map<String, Weight> yearWeightMap = new HashMap<>();
                            int valueMode = AppPreferences.getCalendarValueMode();
                            for (Weight weight : weights) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(CalendarUtils.getLogicalDayMillis(weight.createTime));
                                if (calendar.get(Calendar.YEAR) == year) {
                                    // The same date string keys both the date set and the
                                    // best-record map, so a date is marked exactly when it has a
                                    // kept record.
                                    String dateStr = CalendarUtils.formatLogicalDate(weight.createTime);
                                    yearDateSet.add(dateStr);
                                    // Keep one record per day, chosen according to the value mode
                                    Weight current = yearWeightMap.get(dateStr);
                                    // The first record for a date is always kept; a later one
                                    // replaces it only when isBetter says so for the current value
                                    // mode.
                                    if (current == null || WeightListUtils.isBetter(current, weight, valueMode)) {
                                        yearWeightMap.put(dateStr, weight);
                                    }
                                }
                            }

                            for (List<CalendarDay> days : months) {
                                for (CalendarDay day : days) {
                                    String dateStr = CalendarUtils.formatYmd(
                                            day.getYear(), day.getMonth(), day.getDay());
                                    // Cells for which isCurrentMonth() is false stay unmarked even
                                    // when their date has a record.
                                    if (day.isCurrentMonth() && yearDateSet.contains(dateStr)) {
                                        day.setHasDate(true);
                                    }
                                }
                            }

                            yearWeeksMap.put(year, months);
                            yearDaysMap.put(year, yearWeightMap);
                        }

                        yearAdapter.setData(years, yearWeeksMap, yearDaysMap, weights);

                        // If records exist only for 2022 and 2023 while the calendar year is 2025,
                        // positionOfYear fails and the pager jumps to index 0, the earliest year,
                        // without animation.
                        int currentPosition = yearAdapter.positionOfYear(currentYear);
                        if (currentPosition >= 0) {
                            binding.f.setCurrentItem(currentPosition, false);
                        } else if (!years.isEmpty()) {
                            currentYear = years.get(0);
                            binding.f.setCurrentItem(0, false);
                        }

                        updateYearText();
                        updateNavButtons();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure years stays null, so the next picker tap retries loadYears
                        // instead of opening the dialog.
                        String message = e.getLocalizedMessage();
                        Toast.makeText(AnnualPreviewActivity.this,
                                message != null ? message : e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only moves the pager; currentYear changes later, in the page listener, once the page is
     * selected. Years with no page are ignored.
     */
    public final void selectYear(int year) {
        if (year == currentYear || yearAdapter == null) return;
        int position = yearAdapter.positionOfYear(year);
        if (position >= 0) {
            binding.f.setCurrentItem(position, true);
        }
    }

    public final void showYearPicker() {
        if (years == null || years.isEmpty()) {
            loadYears();
            return;
        }

        List<Integer> displayYears = new ArrayList<>(years);
        // The copy is reversed so the dialog lists the newest year first, while years stays
        // ascending for positions.
        Collections.reverse(displayYears);

        SelectYearDialog dialog = new SelectYearDialog(this);
        dialog.setYears(displayYears);
        dialog.setSelectedYear(currentYear);
        dialog.setOnYearSelectListener(year -> selectYear(year));
        dialog.show();
    }

    /**
     * Moves one position forward, stopping at the last index of years.
     */
    public final void selectNextYear() {
        if (yearAdapter == null || years == null || years.isEmpty()) return;
        int currentPosition = yearAdapter.positionOfYear(currentYear);
        if (currentPosition >= 0 && currentPosition < years.size() - 1) {
            binding.f.setCurrentItem(currentPosition + 1, true);
        }
    }

    public final void selectPreviousYear() {
        if (yearAdapter == null || years == null || years.isEmpty()) return;
        int currentPosition = yearAdapter.positionOfYear(currentYear);
        // Position 0 has no earlier page, so only positions above it move back.
        if (currentPosition > 0) {
            binding.f.setCurrentItem(currentPosition - 1, true);
        }
    }

    /**
     * Active arrows get alpha 0.5 and inactive ones 0.2; with years [2021, 2022, 2023] and 2021
     * shown, b is disabled and c enabled. A currentYear not in years disables both.
     */
    public final void updateNavButtons() {
        if (years == null || years.isEmpty()) {
            binding.b.setAlpha(0.2f);
            binding.c.setAlpha(0.2f);
            binding.b.setEnabled(false);
            binding.c.setEnabled(false);
            return;
        }

        int currentIndex = years.indexOf(currentYear);
        if (currentIndex < 0) {
            binding.b.setAlpha(0.2f);
            binding.c.setAlpha(0.2f);
            binding.b.setEnabled(false);
            binding.c.setEnabled(false);
            return;
        }

        if (currentIndex > 0) {
            binding.b.setAlpha(0.5f);
            binding.b.setEnabled(true);
        } else {
            binding.b.setAlpha(0.2f);
            binding.b.setEnabled(false);
        }

        if (currentIndex < years.size() - 1) {
            binding.c.setAlpha(0.5f);
            binding.c.setEnabled(true);
        } else {
            binding.c.setAlpha(0.2f);
            binding.c.setEnabled(false);
        }
    }

    public final void updateYearText() {
        // Every header change also refreshes the arrows, so callers get both from one call.
        binding.e.setText(getString(R.string.annual_year_format, currentYear));
        updateNavButtons();
    }
}
