/*
 * Shows one card per month of a year: each card gets that month's day list from the adapter data,
 * a month title, a month grid, and a monthly average weight that is hidden when there is none. The
 * caller must set year, weightsByDate, selectedDates and weights before binding. getMonthlyAverage
 * finds a month's records by matching weightsByDate keys against a prefix built from year, so year
 * and the key format must agree.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.calendar.holder.AnnualViewHolder;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Weight;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtil;
import unnamed.CalendarUtils;

/**
 * 年度月份预览适配器
 */
public class AnnualPreviewAdapter extends BaseListAdapter<List<CalendarDay>, AnnualViewHolder> {
    public int year;
    public Set<String> selectedDates;
    public Map<String, Weight> weightsByDate;
    public List<Weight> weights;

    public AnnualPreviewAdapter(Context context) {
        super(context);
    }

    /**
     * 计算指定月份所有记录的平均体重
     *
     * @param month 月份 1-12
     * @return 月均值字符串，无数据时返回空串
     */
    public final String getMonthlyAverage(int month) {
        if (weightsByDate == null || weightsByDate.isEmpty()) return "";
        // The year is zero-padded to four digits and the month to two, so month 3 becomes "03"
        // followed by a slash; only keys written in this slash-separated, zero-padded form are
        // matched.
        String prefix = String.format(Locale.US, "%04d/%02d/", year, month);
        float sum = 0;
        int count = 0;
        for (Map.Entry<String, Weight> entry : weightsByDate.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                sum += entry.getValue().weight;
                count++;
            }
        }
        // No matching keys gives an empty string, which onBindViewHolder treats as "hide the
        // label".
        if (count == 0) return "";
        // The mean goes through AppUtil's default-scale conversion, then trailing zeros are
        // trimmed from the text so whole values show without a decimal tail.
        float avg = AppUtil.convertWeightDefaultScale(sum / count).floatValue();
        return AppUtil.trimTrailingZeros(String.valueOf(avg));
    }

    @NonNull
    @Override
    public AnnualViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_annual_month, parent, false);
        return new AnnualViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnnualViewHolder holder, int position) {
        // Position is zero-based, and position + 1 is passed on as the month 1-12, so mDatas must
        // hold the months in order starting with January.
        List<CalendarDay> days = mDatas.get(position);
        holder.monthTitle.setText(CalendarUtils.getMonthName(position + 1));
        holder.monthContent.setData(days, selectedDates, weightsByDate, weights, position + 1);
        String avg = getMonthlyAverage(position + 1);
        holder.monthAverage.setText(avg);
        holder.monthAverage.setVisibility(avg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setWeightsByDate(Map<String, Weight> weightsByDate) {
        this.weightsByDate = weightsByDate;
    }

    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }
}
