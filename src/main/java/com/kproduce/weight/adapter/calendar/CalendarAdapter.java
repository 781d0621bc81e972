/*
 * Renders a month of weight records as a grid of 35 or 42 cells. The constructor derives day 1's
 * column from monthStart and the week-start preference, and the month length gives cellCount,
 * which getItemCount rounds up to five or six rows. For each day cell, onBindViewHolder rebuilds
 * that cell's date and a "/"-joined key. It uses the key to look up weights, periods, exercises
 * and defecation records, and reduces them to a displayed weight, a difference, morning/evening
 * values, an image and dot flags for CalendarHolder.bindDayRecord. Each setter replaces its map or
 * flag and rebinds the whole grid.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.holder.CalendarEmptyHolder;
import com.kproduce.weight.adapter.calendar.holder.CalendarHolder;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.WeightListUtils;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public Calendar monthStart;
    public Calendar today;
    /**
     * The 1-based column of day 1 after the week-start adjustment in the constructor.
     */
    public int firstWeekday;
    public int daysInMonth;
    /**
     * One past the last in-month position; positions from firstWeekday - 1 up to here hold this
     * month's days.
     */
    public int cellCount;
    /**
     * The entry following a day's last record in this list is taken as the comparison record for
     * the daily difference.
     */
    public List<Weight> weights;
    public Map<String, List<Weight>> weightsByDate;

    public Map<String, List<Exercise>> exercisesByDate;
    public Map<String, List<Defecate>> defecatesByDate;
    public Map<String, Period> periodsByDate;

    // 选中的日期集合
    public Set<String> selectedDates = Collections.emptySet();
    // 编辑模式
    public boolean editMode;
    // 是否周日开头
    public boolean weekStartsOnSunday;

    public CalendarAdapter(Context context,
                           Calendar monthStart,
                           Calendar today,
                           List<Weight> weights,
                           Map<String, List<Weight>> weightsByDate) {
        this.context = context;
        this.monthStart = monthStart;
        this.today = today;
        Calendar start = CalendarUtils.setToMonthStart(monthStart);
        // This is compared with Calendar.SUNDAY below, so it uses Calendar's numbering where
        // Sunday is 1.
        this.firstWeekday = CalendarUtils.getDayOfWeek(start);
        this.daysInMonth = this.monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.weights = weights;
        this.weightsByDate = weightsByDate;
        this.weekStartsOnSunday = AppPreferences.isCalendarWeekStartSunday();
        // When weekStartsOnSunday is false, weekdays shift down by one and Sunday becomes 7, so a
        // month starting on Wednesday moves from column 4 to 3.
        if (!weekStartsOnSunday) {
            if (firstWeekday == Calendar.SUNDAY) {
                firstWeekday = 7;
            } else {
                firstWeekday -= 1;
            }
        }
        // For example, a month whose day 1 lands in column 3 with 31 days gives cellCount 33, and
        // positions 2-32 hold days.
        this.cellCount = (firstWeekday - 1) + daysInMonth;
    }

    public final void setViewHeightDp(View view, float heightDp) {
        // Heights are overridden only when early/late mode is on (mode above 0).
        if (AppPreferences.getCalendarEarlyLateMode() <= 0) {
            // 早晚模式未开启，保持布局文件默认高度，不覆盖。
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px; 81 dp at density 2.0 becomes 162 px.
        lp.height = Math.round(heightDp * density);
        view.setLayoutParams(lp);
    }

    public void setDefecatesByDate(Map<String, List<Defecate>> defecatesByDate) {
        this.defecatesByDate = defecatesByDate;
        // Each setter rebinds every cell, so calling several setters in a row redraws the grid
        // once per call.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setExercisesByDate(Map<String, List<Exercise>> exercisesByDate) {
        this.exercisesByDate = exercisesByDate;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setSelectedDates(Set<String> selectedDates) {
        // A null set is replaced with an empty one so the later contains() check never runs on
        // null.
        this.selectedDates = selectedDates == null ? new HashSet<>() : selectedDates;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setPeriodsByDate(Map<String, Period> periodsByDate) {
        this.periodsByDate = periodsByDate;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setEditMode(boolean editMode) {
        // Returning early on an unchanged value avoids a full-grid rebind.
        if (this.editMode == editMode) {
            return;
        }
        this.editMode = editMode;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        // For example, cellCount 36 needs a sixth row, giving 42 cells.
        return cellCount > 35 ? 42 : 35;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-month cells get the empty type 1000 unless the adjacent-month preference is on,
        // in which case every cell is a day cell.
        if ((position >= firstWeekday - 1 && position < cellCount) || AppPreferences.isShowCalendarAdjacentMonth()) {
            return 1001;
        }
        return 1000;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderItem, int position) {
        // Empty holders are left unbound; only day cells get data.
        if (holderItem instanceof CalendarHolder) {
            CalendarHolder holder = (CalendarHolder) holderItem;

            boolean isOutOfMonth = position < firstWeekday - 1 || position >= cellCount;
            // This is the day of month for the cell and may be zero, negative or past the month
            // end. Because Calendar is lenient, set() rolls such a value into the neighbouring
            // month. For example, with firstWeekday 3, position 0 gives -1, which becomes the
            // second-to-last day of the previous month.
            int offset = position + 2 - firstWeekday;
            Calendar cal = Calendar.getInstance();
            cal.set(CalendarUtils.getYear(monthStart), CalendarUtils.getMonthIndex(monthStart), offset);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Only in-month cells can be marked as today, so a leading adjacent-month cell is
            // never highlighted.
            boolean isToday = !isOutOfMonth && CalendarUtils.isSameDay(cal, today);

            // The mode is read on every bind: above 0 shows early/late values, and 2 uses the
            // three-part split.
            int mode = AppPreferences.getCalendarEarlyLateMode();
            boolean showEarlyLate = mode > 0;
            boolean isThreePart = mode == 2;

            // One is added to month because Calendar.MONTH is zero-based; the joined key must
            // match the keys used in all the date maps.
            String dateKey = CalendarUtils.joinDate(year, month + 1, day, "/");
            boolean hasRecord = false;

            float todayWeight = 0;
            float diffWeight = 0; // 与上一条记录所在日期的差值
            float morningWeight = 0;
            boolean hasMorningWeight = false;
            float eveningWeight = 0;
            boolean hasEveningWeight = false;
            String firstImage = null;

            try {
                if (weightsByDate != null && !weightsByDate.isEmpty() && weightsByDate.containsKey(dateKey) && weightsByDate.get(dateKey) != null && !weightsByDate.get(dateKey).isEmpty()) {
                    hasRecord = true;
                    // When the full list is empty, the day still counts as recorded, but
                    // todayWeight stays 0 and no details, difference or image are computed.
                    if (weights == null || weights.isEmpty()) {
                        diffWeight = 0;
                    } else {
                        List<Weight> dayWeights = weightsByDate.get(dateKey);
                        int calendarValueMode = AppPreferences.getCalendarValueMode();
                        // The displayed weight is the record chosen by WeightListUtils for the
                        // current calendar value mode.
                        Weight todayWeightObj = WeightListUtils.selectBest(dayWeights, calendarValueMode);
                        todayWeight = todayWeightObj.weight;
                        Weight lastRecord = dayWeights.get(dayWeights.size() - 1);
                        // 计算与上一条记录所在日期的差值
                        int nextIdx = weights.indexOf(lastRecord) + 1;
                        if (nextIdx < weights.size()) {
                            Weight nextWeight = weights.get(nextIdx);
                            if (nextWeight != null) {
                                // That record's logical date gives the key of the compared day.
                                // Its best record is subtracted from today's, so 60.5 against 61.0
                                // gives -0.5. If that date has no records, the difference stays 0.
                                String prevDateKey = CalendarUtils.formatLogicalDate(nextWeight.createTime);
                                if (weightsByDate.containsKey(prevDateKey) && weightsByDate.get(prevDateKey) != null && !weightsByDate.get(prevDateKey).isEmpty()) {
                                    Weight prevDateWeight = WeightListUtils.selectBest(weightsByDate.get(prevDateKey), calendarValueMode);
                                    if (prevDateWeight != null) {
                                        diffWeight = todayWeightObj.weight - prevDateWeight.weight;
                                    }
                                }
                            }
                        }
                        if (isThreePart) {
                            List<Weight> morningList = new ArrayList<>();
                            List<Weight> eveningList = new ArrayList<>();
                            Calendar timeCal = Calendar.getInstance();
                            for (Weight w : dayWeights) {
                                timeCal.setTimeInMillis(w.createTime);
                                int hour = timeCal.get(Calendar.HOUR_OF_DAY);
                                // 15 点之前算作早上
                                if (hour < 15) {
                                    morningList.add(w);
                                } else {
                                    eveningList.add(w);
                                }
                            }
                            if (!morningList.isEmpty() && !eveningList.isEmpty()) {
                                // 早晚都有数据
                                hasMorningWeight = true;
                                hasEveningWeight = true;
                                // The morning value takes the last entry of the morning list, and
                                // the evening value takes the first entry of the evening list.
                                morningWeight = morningList.get(morningList.size() - 1).weight;
                                eveningWeight = eveningList.get(0).weight;
                            } else if (!morningList.isEmpty()) {
                                // 只有早上的数据
                                if (morningList.size() >= 2) {
                                    hasMorningWeight = true;
                                    hasEveningWeight = true;
                                    morningWeight = morningList.get(morningList.size() - 1).weight;
                                    eveningWeight = morningList.get(0).weight;
                                } else {
                                    // 只有一条作为早
                                    morningWeight = morningList.get(0).weight;
                                    hasMorningWeight = true;
                                }
                            } else if (!eveningList.isEmpty()) {
                                // 只有晚上的数据
                                if (eveningList.size() >= 2) {
                                    hasMorningWeight = true;
                                    hasEveningWeight = true;
                                    morningWeight = eveningList.get(eveningList.size() - 1).weight;
                                    eveningWeight = eveningList.get(0).weight;
                                } else {
                                    // 只有一条作为晚
                                    eveningWeight = eveningList.get(0).weight;
                                    hasEveningWeight = true;
                                }
                            }
                        } else if (mode == 1) {
                            // In mode 1 there is no time split. The last entry is morning, and the
                            // first is evening only when there is more than one; with 3 entries,
                            // morning is index 2 and evening is index 0.
                            hasMorningWeight = true;
                            morningWeight = dayWeights.get(dayWeights.size() - 1).weight;
                            if (dayWeights.size() > 1) {
                                hasEveningWeight = true;
                                eveningWeight = dayWeights.get(0).weight;
                            }
                        }

                        // 查找该天的第一张图片（或形态图片）
                        for (Weight weight : dayWeights) {
                            // 优先使用图片
                            if (!TextUtils.isEmpty(weight.image)) {
                                firstImage = weight.image;
                                break;
                            }
                            // 如果没有图片，检查形态中是否有带图片的标注
                            if (!TextUtils.isEmpty(weight.shape)) {
                                List<ShapeImage> shapeImages = AppUtil.parseShapeImages(weight.shape);
                                if (shapeImages != null && !shapeImages.isEmpty()) {
                                    for (ShapeImage shapeImage : shapeImages) {
                                        if (shapeImage != null && !TextUtils.isEmpty(shapeImage.image)) {
                                            firstImage = shapeImage.image;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(firstImage)) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the weight lookup is printed, and the cell still binds with
                // whatever values were set before it.
                e.printStackTrace();
            }

            Period period = null;
            if (periodsByDate != null && periodsByDate.containsKey(dateKey)) {
                period = periodsByDate.get(dateKey);
            }
            boolean hasExercise = exercisesByDate != null
                    && exercisesByDate.containsKey(dateKey)
                    && exercisesByDate.get(dateKey) != null
                    && !exercisesByDate.get(dateKey).isEmpty();

            boolean hasDefecate = defecatesByDate != null
                    && defecatesByDate.containsKey(dateKey)
                    && defecatesByDate.get(dateKey) != null
                    && !defecatesByDate.get(dateKey).isEmpty();

            // Exercise and defecation dots are hidden in edit mode, while the selection mark
            // appears only in edit mode with the timeline-dot preference on.
            boolean showExerciseDot = !editMode && hasExercise;
            boolean showDefecateDot = !editMode && hasDefecate;

            boolean isSelectedDate = editMode
                    && AppPreferences.isShowCalendarTimelineDot()
                    && selectedDates != null && selectedDates.contains(dateKey);

            holder.bindDayRecord(
                    year, month, day, isToday, hasRecord, diffWeight, todayWeight, firstImage,
                    period, showExerciseDot, showDefecateDot, isSelectedDate, isOutOfMonth,
                    showEarlyLate, isThreePart, hasMorningWeight, morningWeight, hasEveningWeight, eveningWeight
            );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // More than 35 cells means six rows, so the small layouts and the shorter heights are
        // used: 67.5 dp instead of 81 for day cells and 62.3 dp instead of 74.8 for empty ones.
        boolean isNeedSmallLayout = getItemCount() > 35;

        if (viewType == 1001) {
            View view = LayoutInflater.from(context).inflate(isNeedSmallLayout ?
                    R.layout.item_calendar_day_small : R.layout.item_calendar_day, parent, false);

            setViewHeightDp(view, isNeedSmallLayout ? 67.5f : 81f);

            return new CalendarHolder(view, monthStart, isNeedSmallLayout);
        }

        View view = LayoutInflater.from(context).inflate(isNeedSmallLayout ?
                R.layout.item_calendar_day_empty_small : R.layout.item_calendar_day_empty, parent, false);

        setViewHeightDp(view, isNeedSmallLayout ? 62.3f : 74.8f);

        return new CalendarEmptyHolder(view);
    }
}
