/*
 * Backs a ViewPager of month grids, one page per month, where each page is a 7-column RecyclerView
 * driven by its own CalendarAdapter. Weights and the current calendar are passed only when a page
 * is built, so setWeights and updateSelectedCalendar call notifyDataSetChanged and rely on
 * getItemPosition to rebuild every page. Period, exercise, defecate, edit-mode and selection data
 * are kept in fields for pages built later, and are also pushed through updateAdapters into the
 * live adapters held in adapterCache.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Weight;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CalendarUtils;

public class MonthPagerAdapter extends PagerAdapter {

    public Context context;
    public Date date;
    public List<Weight> weightList;
    public Map<String, List<Weight>> mapCalendarDays;
    /**
     * The page total is fixed in the constructor, and later changes to the date field don't change
     * it.
     */
    public int count;
    /**
     * Handed to every new CalendarAdapter and replaced by updateSelectedCalendar.
     */
    public Calendar mCurrentCalendar;
    public Map<String, Period> periodMap;
    public Map<String, List<Exercise>> exerciseListsByDate;
    public Map<String, List<Defecate>> defecateListsByDate;
    public boolean previewEditMode;
    public Set<String> selectedDates = new HashSet<>();
    /**
     * Holds the CalendarAdapters of the pages that currently exist, keyed by position as a string;
     * instantiateItem fills it and destroyItem empties it, so updateAdapters touches only live
     * pages.
     */
    public Map<String, CalendarAdapter> adapterCache = new HashMap<>();


    public MonthPagerAdapter(Context context, Date date) {
        this.context = context;
        this.date = date;
        Calendar currentCalendar = CalendarUtils.getCalendarMonthsAgo(date, 0);
        mCurrentCalendar = currentCalendar;
        int currentYear = CalendarUtils.getYear(currentCalendar);
        // For a year of 2024 and a month number of 3, the count below is (2024 - 2000) * 12 + 3 =
        // 291 pages.
        int currentMonth = CalendarUtils.getMonthNumber(currentCalendar);
        // one page per month counted from the year 2000
        count = (currentYear - 2000) * 12 + currentMonth;
    }


    /**
     * Turns a page into a month offset counted back from date: with 291 pages, position 290 gives
     * offset 0, position 289 gives offset 1, and position 0 gives offset 290.
     */
    public Calendar getCalendar(int position) {
        // 越新的放在越后面
        return CalendarUtils.getCalendarMonthsAgo(date, getCount() - 1 - position);
    }

    public void setDefecateMap(Map<String, List<Defecate>> map) {
        defecateListsByDate = map;
        updateAdapters();
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setExerciseMap(Map<String, List<Exercise>> map) {
        exerciseListsByDate = map;
        updateAdapters();
    }

    /**
     * The pager drops and re-creates every page on notifyDataSetChanged, which is how new weights
     * and a new current calendar reach pages already built.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 每次重绘所有 item
        return POSITION_NONE;
    }

    /**
     * A null set is swapped for an empty one, so the adapters get an empty set instead of null.
     */
    public void setSelectedDates(Set<String> selectedDates) {
        this.selectedDates = selectedDates != null ? selectedDates : new HashSet<>();
        updateAdapters();
    }

    public void setPreviewEditMode(boolean isEditMode) {
        this.previewEditMode = isEditMode;
        updateAdapters();
    }

    /**
     * Weights enter CalendarAdapter only through its constructor, so they are stored here and
     * pages pick them up when rebuilt, not through updateAdapters.
     */
    public void setWeights(List<Weight> weightList, Map<String, List<Weight>> mapCalendarDays) {
        this.weightList = weightList;
        this.mapCalendarDays = mapCalendarDays;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with a null parent; the page gets its layout params when it is added to the
        // container below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_month, null);
        Calendar calendar = getCalendar(position);
        RecyclerView rvMonth = view.findViewById(R.id.rv_month);
        rvMonth.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        CalendarAdapter adapter = new CalendarAdapter(context, calendar, mCurrentCalendar, weightList, mapCalendarDays);
        // Optional maps are set only once they are loaded; a page built before they arrive gets
        // them later through updateAdapters.
        if (periodMap != null) {
            adapter.setPeriodsByDate(periodMap);
        }
        if (exerciseListsByDate != null) {
            adapter.setExercisesByDate(exerciseListsByDate);
        }
        if (defecateListsByDate != null) {
            adapter.setDefecatesByDate(defecateListsByDate);
        }
        adapter.setEditMode(previewEditMode);
        adapter.setSelectedDates(selectedDates);
        // Cached before the adapter is attached, so later setter calls reach this page too.
        adapterCache.put(String.valueOf(position), adapter);
        rvMonth.setAdapter(adapter);
        view.setTag(CalendarUtils.getMonthIndex(calendar));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the cached adapter stops updateAdapters from updating a page that is gone.
        adapterCache.remove(String.valueOf(position));
        container.removeView((View) object);
    }

    public void setPeriodMap(Map<String, Period> periodMap) {
        this.periodMap = periodMap;
        updateAdapters();
    }

    /**
     * Re-applies every field to each live page's adapter; a null map is skipped, so the adapter
     * keeps whatever it already had.
     */
    public final void updateAdapters() {
        for (CalendarAdapter adapter : adapterCache.values()) {
            if (periodMap != null) adapter.setPeriodsByDate(periodMap);
            if (exerciseListsByDate != null) adapter.setExercisesByDate(exerciseListsByDate);
            if (defecateListsByDate != null) adapter.setDefecatesByDate(defecateListsByDate);
            adapter.setEditMode(previewEditMode);
            adapter.setSelectedDates(selectedDates);
        }
    }

    public void setSelectedCalendar(Calendar calendar) {
        updateSelectedCalendar(calendar, false);
    }

    /**
     * Stores the new current calendar and rebuilds all pages, because CalendarAdapter receives it
     * only at construction.
     */
    public void updateSelectedCalendar(Calendar calendar, boolean add) {
        mCurrentCalendar = calendar;
        notifyDataSetChanged();
    }
}
