/*
 * Lays out one month as a grid of 35 or 42 cells and maps each cell position to a day using
 * firstDayOffset and daysInMonth. It then chooses between a day holder built by the subclass and
 * an empty filler holder. Subclasses supply createDayHolder and bindDay, and onBindViewHolder
 * forwards every cell to bindDay. The public fields must be set before the RecyclerView asks for
 * counts or creates holders, because the row height and cell count are derived from them.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.holder.BaseRecordCalendarHolder;
import com.kproduce.weight.adapter.calendar.holder.CalendarEmptyHolder;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Period;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;

/**
 * 记录日历页 Adapter 抽象基类，封装空格判断、行高计算等通用逻辑。
 * 子类实现 {@link #createDayHolder} 与 {@link #bindDay}。
 */
public abstract class BaseRecordCalendarAdapter extends RecyclerView.Adapter<BaseRecordCalendarHolder> {

    /**
     * 日期选中回调。
     */
    public interface OnCalendarDaySelectedListener {
    }

    public void setOnCalendarDaySelectedListener(OnCalendarDaySelectedListener listener) {
    }

    public Context context;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public int daysInMonth;
    public int firstDayOffset;
    public int totalHeight;
    public int recordType;

    public Map<String, Period> periodsByDate;
    public Map<String, List<Defecate>> defecateListsByDate;
    public Map<String, Defecate> defecatesByDate;

    /**
     * 创建具体的 DayHolder。
     *
     * @param parent      父容器
     * @param rowHeightPx 行高（px）
     */
    public abstract BaseRecordCalendarHolder createDayHolder(@NonNull ViewGroup parent, double rowHeightPx);

    /**
     * 绑定 DayHolder 的数据。
     *
     * @param holder   ViewHolder
     * @param position adapter 位置
     */
    public abstract void bindDay(@NonNull BaseRecordCalendarHolder holder, int position);

    /**
     * adapter position -> 月内日期（1-based），超出月份范围时返回范围外的值。
     */
    public int toDayOfMonth(int position) {
        // firstDayOffset is the 1-based column of day 1. With offset 3, position 2 gives day 1,
        // and position 0 gives -1, which is outside the month.
        return position - firstDayOffset + 2;
    }

    /**
     * 该位置是否为非本月填充的空格。
     */
    public boolean isOutOfMonth(int position) {
        // With offset 3 and 30 days, in-month positions are 2 through 31; everything else is
        // filler.
        return position < firstDayOffset - 1 || position >= firstDayOffset - 1 + daysInMonth;
    }

    @Override
    public int getItemViewType(int position) {
        // When the adjacent-month preference is on, every cell uses the day type, so out-of-month
        // cells are built by createDayHolder too.
        if ((position >= firstDayOffset - 1 && position < firstDayOffset - 1 + daysInMonth)
                || AppPreferences.isShowCalendarAdjacentMonth()) {
            return 1001;
        }
        return 1000;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecordCalendarHolder holder, int position) {
        bindDay(holder, position);
    }

    @NonNull
    @Override
    public BaseRecordCalendarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are the cell count divided by 7. For example, 42 cells is 6 rows, so a totalHeight
        // of 600 gives 100 px per row.
        double rowHeightPx = totalHeight / (getItemCount() / 7.0);
        if (viewType == 1001) {
            return createDayHolder(parent, rowHeightPx);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_day_empty, parent, false);
        return new CalendarEmptyHolder(view, rowHeightPx);
    }

    @Override
    public int getItemCount() {
        // Five weeks are used unless day 1's offset plus the month length overflows them. For
        // example, offset 7 with 31 days gives 6 + 31 = 37 > 35, so the grid uses 42 cells.
        return firstDayOffset - 1 + daysInMonth > 35 ? 42 : 35;
    }
}
