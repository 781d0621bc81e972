/*
 * Backs a ViewPager with one page per entry in years, where each page is a three-column grid of
 * month previews drawn by an AnnualPreviewAdapter. setData replaces all inputs together, and
 * because getItemPosition returns POSITION_NONE, every page is rebuilt from the new maps. Pages
 * are tagged with their year, and positionOfYear and getYear convert between pages and years.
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
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.GridSpacingItemDecoration;

import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;

public class YearPagerAdapter extends PagerAdapter {

    public Context context;
    public List<Integer> years;
    public List<Weight> weights;
    /**
     * Per year, a list of month day lists that is passed straight to
     * AnnualPreviewAdapter.setDatas.
     */
    public Map<Integer, List<List<CalendarDay>>> monthDays;
    /**
     * Per year, a map of weights for setWeightsByDate, looked up with the same year as monthDays.
     */
    public Map<Integer, Map<String, Weight>> weightsByYear;

    public YearPagerAdapter(Context context) {
        this.context = context;
    }

    public int positionOfYear(int year) {
        // Returns -1 when no data has been set or the year has no page.
        return years != null ? years.indexOf(year) : -1;
    }

    public int getYear(int position) {
        // Returns -1 when no data has been set or the position falls outside the list.
        if (years == null || position < 0 || position >= years.size()) {
            return -1;
        }
        return years.get(position);
    }

    public void setData(List<Integer> years, Map<Integer, List<List<CalendarDay>>> monthDays, Map<Integer, Map<String, Weight>> weightsByYear, List<Weight> weights) {
        this.years = years;
        this.monthDays = monthDays;
        this.weightsByYear = weightsByYear;
        this.weights = weights;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Stays 0 before setData, so instantiateItem is never asked for a page while years is
        // null.
        return years != null ? years.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_annual_year, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_annual_content);
        int year = years.get(position);
        // A year missing from monthDays gets a page with no layout manager or adapter, so that
        // page shows empty.
        List<List<CalendarDay>> monthDays = this.monthDays != null ? this.monthDays.get(year) : null;
        Map<String, Weight> weightsMap = this.weightsByYear != null ? this.weightsByYear.get(year) : null;
        if (monthDays != null) {
            int margin = DensityUtils.dpToPx(context, 13f);
            int vSpacing = DensityUtils.dpToPx(context, 13f);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Every page inflates its own RecyclerView, so this decoration is added once per view.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, margin, vSpacing, true));
            AnnualPreviewAdapter adapter = new AnnualPreviewAdapter(context);
            adapter.setYear(year);
            adapter.setWeightsByDate(weightsMap);
            adapter.setWeights(weights);
            adapter.setDatas(monthDays);
            recyclerView.setAdapter(adapter);
        }
        // The year tag lets a page view be matched back to its year.
        view.setTag(year);
        container.addView(view);
        return view;
    }
}
