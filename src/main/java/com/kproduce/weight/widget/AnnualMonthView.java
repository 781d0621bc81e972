/*
 * Draws one month as a grid of coloured rounded cells, seven per row, laid out row by row from the
 * days list. setData stores the days and the weight data, then calls updateCellSize, which derives
 * square cells from the width and sets the view's own layout height to fit the rows. Each
 * current-month day with data is coloured by comparing its chosen daily weight with the previous
 * recorded day: red if higher, green if lower, gray if equal or if there is no earlier record.
 * getCellPaint finds earlier records by stepping back month by month through findPreviousWeight
 * and findMonthWeight.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.ThemeColors2;
import unnamed.WeightListUtils;

/**
 * 单个月份的视图
 */
public class AnnualMonthView extends FrameLayout {
    public Context context;
    public List<CalendarDay> days;
    public Set<String> dateKeys;
    public Map<String, Weight> weightsByDate;
    public List<Weight> weights; // 原始体重列表，用于判断涨跌
    /**
     * The 1-based month this grid shows. getCellPaint uses it, not the day's own month, to bound
     * its search.
     */
    public int month;
    /**
     * Spacing in px between cells, used both across and down.
     */
    public int gap;
    public int width;
    public int height;
    public int cellWidth;
    public int cellHeight;
    public Paint emptyPaint;
    public Paint otherMonthPaint;
    public Paint defaultPaint;
    public Paint redPaint;    // 涨
    public Paint greenPaint;  // 降
    public Paint grayPaint;   // 平
    public RectF cellRect;
    public int cornerRadius;

    public AnnualMonthView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AnnualMonthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnualMonthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // A FrameLayout skips its own onDraw unless told otherwise; the cells are drawn there.
        setWillNotDraw(false);
        gap = DensityUtils.dpToPx(context, 2f);
        cornerRadius = DensityUtils.dpToPx(context, 2f);

        // 无数据
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(context.getResources().getColor(R.color.annual_calendar_empty_color));

        // 非当月日期：透明（不绘制背景）
        otherMonthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherMonthPaint.setStyle(Paint.Style.FILL);
        otherMonthPaint.setColor(Color.TRANSPARENT);

        // 默认（无对比数据等）：主题浅色
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setColor(ThemeColors2.resolveColor(context, R.attr.themeColorLight));

        // 涨
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(context.getResources().getColor(R.color.calendar_trend_red_bg));

        // 降
        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(context.getResources().getColor(R.color.calendar_trend_green_bg));

        // 平
        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(context.getResources().getColor(R.color.calendar_trend_gray_bg));

        cellRect = new RectF();
    }

    /**
     * days is laid out row-major, seven per row, so it must begin at the first column, with
     * leading days of other months included. Cell size and height are recomputed here and in
     * onSizeChanged; before the first onSizeChanged the width is 0 and this waits for it.
     */
    public void setData(List<CalendarDay> days, Set<String> dateKeys, Map<String, Weight> weightsByDate, List<Weight> weights, int month) {
        this.dateKeys = dateKeys;
        this.weightsByDate = weightsByDate;
        this.weights = weights;
        this.month = month;
        this.days = days;
        updateCellSize();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setData has run and a known width has produced a positive cell
        // size.
        if (days == null || days.isEmpty() || cellWidth <= 0 || cellHeight <= 0) {
            return;
        }

        // 直接绘制日历单元格
        drawCells(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the laid-out width. height is overwritten by updateCellSize once the days are
        // known.
        this.width = w;
        this.height = h;
        updateCellSize();
    }

    public final void updateCellSize() {
        if (width <= 0) {
            return;
        }

        // 计算单个格子的宽度和高度（保持正方形）
        int totalGap = gap * 6; // 7列之间有6个间隔
        // Integer division drops leftover pixels, so the grid can end a few px short of the right
        // edge. For example, width 700 and gap 4 give (700 - 24) / 7 = 96.
        cellWidth = (width - totalGap) / 7;
        cellHeight = cellWidth; // 保持正方形

        // 根据实际行数和格子大小重新计算高度
        if (days != null && !days.isEmpty()) {
            // For example, 35 days give 5 rows and a height of 5*96 + 4*4 = 496. A partial last
            // row still counts as a full row.
            int totalRows = (int) Math.ceil(days.size() / 7.0);
            int totalGapRows = (totalRows - 1) * gap; // 行数-1个间隔
            height = totalRows * cellHeight + totalGapRows;

            // 更新布局高度
            ViewGroup.LayoutParams params = getLayoutParams();
            // Resizes the view to fit the grid. The view must already have layout params from its
            // parent at this point.
            params.height = height;
            requestLayout();
        }
    }

    public final void drawCells(Canvas canvas) {
        int dayCount = days.size();
        for (int i = 0; i < dayCount; i++) {
            CalendarDay day = days.get(i);
            // Maps an index to a grid position: i = 9 lands in row 1, column 2, at left
            // 2*(cellWidth+gap).
            int row = i / 7;
            int col = i % 7;

            int left = col * (cellWidth + gap);
            int top = row * (cellHeight + gap);
            int right = left + cellWidth;
            int bottom = top + cellHeight;

            cellRect.set(left, top, right, bottom);

            // 根据不同状态设置不同的背景颜色
            Paint paint;
            if (!day.isCurrentMonth()) {
                // 不属于当前月份的日期：透明
                paint = otherMonthPaint;
            } else if (!day.isHasDate()) {
                // 当月但没有体重数据
                paint = emptyPaint;
            } else {
                // 当月且有体重数据，根据涨跌情况设置颜色
                paint = getCellPaint(day);
            }

            // Other-month cells are still drawn, but with a transparent paint, so they keep their
            // slot and look empty.
            canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * 获取单元格的画笔颜色
     * 根据当天是否有数据以及与上一条数据的比较来决定颜色
     */
    public final Paint getCellPaint(CalendarDay day) {
        // Runs for each current-month cell with data on every draw, filtering and grouping the
        // whole weights list each time.
        if (weights == null || weights.isEmpty()) {
            return defaultPaint;
        }

        // 1. 筛选出当月的所有数据
        Calendar monthStart = Calendar.getInstance();
        // The window runs from the local-time start of this month to the start of the next.
        // Calendar rolls December over into January of the next year.
        monthStart.set(day.getYear(), month - 1, 1, 0, 0, 0);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(day.getYear(), month - 1, 1, 0, 0, 0);
        monthEnd.add(Calendar.MONTH, 1);

        long monthStartTime = monthStart.getTimeInMillis();
        long monthEndTime = monthEnd.getTimeInMillis();

        List<Weight> monthWeights = new ArrayList<>();
        for (Weight w : weights) {
            if (w.createTime >= monthStartTime && w.createTime < monthEndTime) {
                monthWeights.add(w);
            }
        }

        if (monthWeights.isEmpty()) {
            return defaultPaint;
        }

        // 2. 按配置的取值方式，每天取一条
        int mode = AppPreferences.getCalendarValueMode();
        // Several entries on one logical date collapse into one, picked by
        // WeightListUtils.isBetter under the user's value mode, so the comparison is day to day
        // rather than entry to entry.
        Map<String, Weight> dailyBest = new HashMap<>();
        for (Weight w : monthWeights) {
            String key = CalendarUtils.formatLogicalDate(w.createTime);
            Weight current = dailyBest.get(key);
            if (current == null || WeightListUtils.isBetter(current, w, mode)) {
                dailyBest.put(key, w);
            }
        }

        // 3. 将当月的所有数据按时间排序
        List<Weight> sortedMonthWeights = new ArrayList<>(dailyBest.values());
        Collections.sort(sortedMonthWeights, (w1, w2) -> Long.compare(w1.createTime, w2.createTime));

        // 4. 找到当天对应的数据
        String dayKey = CalendarUtils.formatYmd(day.getYear(), day.getMonth(), day.getDay());
        Weight currentWeight = null;
        int currentIndex = -1;
        for (int i = 0; i < sortedMonthWeights.size(); i++) {
            Weight w = sortedMonthWeights.get(i);
            if (CalendarUtils.formatLogicalDate(w.createTime).equals(dayKey)) {
                currentWeight = w;
                currentIndex = i;
                break;
            }
        }

        if (currentWeight == null) {
            return defaultPaint;
        }

        // 5. 找到上一条数据
        Weight previousWeight = null;
        // The month's first recorded day is compared with the chosen entry of the latest recorded
        // day in the nearest earlier month that has data.
        if (currentIndex == 0) {
            // 如果是当月的第一条数据，需要往前找上个月的最后一条数据
            previousWeight = findPreviousWeight(day.getYear(), month, mode);
        } else {
            previousWeight = sortedMonthWeights.get(currentIndex - 1);
        }

        if (previousWeight == null) {
            // 没有上一条数据，用灰色填充
            return grayPaint;
        }

        // 6. 比较当前数据和上一条数据
        if (currentWeight.weight > previousWeight.weight) {
            return redPaint;    // 比上条数据涨了
        } else if (currentWeight.weight < previousWeight.weight) {
            return greenPaint;  // 比上条数据降了
        } else {
            return grayPaint;   // 平
        }
    }

    /**
     * 查找上一条数据（往前找最多120个月）
     *
     * @param year 起始年份
     * @param month 起始月份（1-12）
     * @return 上一条数据，如果没找到则返回null
     */
    public final Weight findPreviousWeight(int year, int month, int mode) {
        // Starts one month back. For example, year 2024 and month 1 give 0, which wraps to
        // December 2023.
        int currentMonth = month - 1; // 从上一个月开始查找
        int maxMonthsToCheck = 120; // 最多往前找120个月

        for (int i = 0; i < maxMonthsToCheck; i++) {
            // 跨年时回到上一年的12月
            if (currentMonth < 1) {
                currentMonth = 12;
                year--;
            }

            // 检查年份是否有效（不能太早）
            if (year < 2000) {
                break;
            }

            // 获取这个月的最后一条数据
            Weight monthLastWeight = findMonthWeight(year, currentMonth, mode);
            if (monthLastWeight != null) {
                return monthLastWeight;
            }

            currentMonth--;
        }

        return null;
    }

    /**
     * 查找指定年月的最后一条数据
     *
     * @param year 年份
     * @param month 月份（1-12）
     * @return 该月的最后一条数据，如果没找到则返回null
     */
    public final Weight findMonthWeight(int year, int month, int mode) {
        if (weights == null || weights.isEmpty()) {
            return null;
        }

        Calendar monthStart = Calendar.getInstance();
        // Uses the same month window and daily grouping as getCellPaint, so the result matches
        // what that month's own grid would compare against.
        monthStart.set(year, month - 1, 1, 0, 0, 0);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(year, month - 1, 1, 0, 0, 0);
        monthEnd.add(Calendar.MONTH, 1);

        long monthStartTime = monthStart.getTimeInMillis();
        long monthEndTime = monthEnd.getTimeInMillis();

        List<Weight> monthWeights = new ArrayList<>();
        for (Weight w : weights) {
            if (w.createTime >= monthStartTime && w.createTime < monthEndTime) {
                monthWeights.add(w);
            }
        }

        if (monthWeights.isEmpty()) {
            return null;
        }

        // 每天取一条，返回该月时间最晚的一条
        Map<String, Weight> dailyBest = new HashMap<>();
        for (Weight w : monthWeights) {
            String key = CalendarUtils.formatLogicalDate(w.createTime);
            Weight current = dailyBest.get(key);
            if (current == null || WeightListUtils.isBetter(current, w, mode)) {
                dailyBest.put(key, w);
            }
        }
        if (dailyBest.isEmpty()) {
            return null;
        }
        List<Weight> dayList = new ArrayList<>(dailyBest.values());
        Collections.sort(dayList, (w1, w2) -> Long.compare(w1.createTime, w2.createTime));
        // The list is sorted by ascending time, so the last element is the chosen entry of the
        // latest recorded day.
        return dayList.get(dayList.size() - 1);
    }
}
