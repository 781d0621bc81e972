/*
 * Supplies a ViewPager with one page per month, each page a seven-column grid driven by a
 * CalendarAdapter that gets that page's month plus the shared calendar and weight data. The two
 * setters store new data and call notifyDataSetChanged. Because every page reports POSITION_NONE,
 * the pager then rebuilds its pages, so the new values reach them.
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
import com.kproduce.weight.model.Weight;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.TimeUtils;

public class MonthPagerAdatper extends PagerAdapter {
    /**
     * Both weight fields stay null until setWeights is called and are handed unchanged to every
     * CalendarAdapter built afterwards.
     */
    public List<Weight> weights;
    public Map<String, List<Weight>> weightsByDate;

    public Context context;
    public Date startDate;
    /**
     * Passed to each page's CalendarAdapter; it is null until setCalendar is called.
     */
    public Calendar calendar;

    public int monthCount;

    /**
     * The page count is the value monthIndex gives for startDate's month (offset 0), plus 60; if
     * monthIndex returned 10, there would be 70 pages.
     */
    public MonthPagerAdatper(Context context, Date startDate) {
        this.context = context;
        this.startDate = startDate;
        int startMonth = TimeUtils.monthIndex(TimeUtils.monthOffset(startDate, 0));
        monthCount = startMonth + 60;
    }

    // Pages run backwards: the last page is the month of startDate
    public Calendar monthAt(int position) {
        // With 70 pages, position 69 gives offset 0 and position 68 gives offset 1.
        return TimeUtils.monthOffset(startDate, getCount() - 1 - position);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        notifyDataSetChanged();
    }

    public void setWeights(List<Weight> weights, Map<String, List<Weight>> weightsByDate) {
        this.weights = weights;
        this.weightsByDate = weightsByDate;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Without POSITION_NONE the pager would keep its existing pages after notifyDataSetChanged
        // and go on showing the old calendar or weights.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so it is attached only by the addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_month, null);
        Calendar month = monthAt(position);
        RecyclerView rvMonth = view.findViewById(R.id.rv_month);
        rvMonth.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        // Each page gets a fresh adapter that reads the fields as they are at this moment, which
        // is how rebuilt pages pick up new data.
        CalendarAdapter adapter = new CalendarAdapter(context, month, calendar, weights, weightsByDate);
        rvMonth.setAdapter(adapter);
        view.setTag(TimeUtils.monthTag(month));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so an identity check is enough.
        return view == object;
    }
}
