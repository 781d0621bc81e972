/*
 * Renders one month of daily health records as a 7-column GridLayout of inflated day cells,
 * coloring each cell by the record list stored for that day under the active record type.
 * setCurrentTime fixes the month. updateMonthInfo then derives the weekday column of the 1st
 * (honoring the week-start preference), the day count and the pixel cell width, and rebuildCells
 * recreates every cell from those values plus the four date-keyed record maps. setSelectTime only
 * toggles each existing cell's selection mark by matching its date-key tag. The static helpers
 * repeat the same column and row arithmetic, so callers can size the calendar without an instance.
 */
package com.kproduce.weight.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ImageLoader2;

public class RecordCalendarWidget extends GridLayout {

    /**
     * Anchor for the displayed month: clones of it are re-dated per cell, so its year and month
     * pick the month shown. While it is null, rebuildCells clears the grid and stops.
     */
    public Calendar currentTime;
    /**
     * Compared by year, month and date in rebuildCells and by date key in setSelectTime; null
     * marks no cell.
     */
    public Calendar selectedTime;
    /**
     * 1-based column of the 1st of the month, 1..7. It is the weekday value when the week starts
     * on Sunday; otherwise it is shifted so Monday is 1 and Sunday is 7. firstDayOffset - 1 is the
     * 0-based cell index of day 1.
     */
    public int firstDayOffset;
    public int daysInMonth;
    /**
     * Pixel width from getCellWidth, also used as each cell's layout height in rebuildCells.
     */
    public int cellSize; // 格子宽高（px）

    public boolean readOnly = false; // 是否只读模式
    /**
     * Each map is keyed by CalendarUtils.formatDateKey of a day's millis, the same format
     * rebuildCells uses for lookups and cell tags.
     */
    public Map<String, List<Drink>> drinkMap; // 每天喝水记录的映射
    public Map<String, List<Diet>> dietMap; // 每天饮食记录的映射
    public Map<String, List<Exercise>> exerciseMap; // 每天运动记录的映射
    public Map<String, List<Defecate>> defecateMap; // 每天上厕所记录的映射
    public int recordType; // 记录类型：1表示饮食，2表示喝水，3表示运动，8表示排便

    /** 行高比例：高度 = 单元格宽度 / ratio，ratio < 1 时格子为竖向长方形。 */
    private static final float RECT_RATIO_PLAIN = 0.88f;     // 无图标
    private static final float RECT_RATIO_COMPACT = 0.46f;  // 运动内容较多的行（level >= 4）

    /**
     * 计算某个格子的运动内容级别（0-4）：有消耗值、有时长各加 1，再加上不同标题的数量。
     * 格子在 [firstDayOffset - 1, cellEnd) 之外且不显示相邻月份日期时返回 0。
     */
    public static int getExerciseLevel(int i, int firstDayOffset, int cellEnd, Calendar currentTime, Map<String, List<Exercise>> exerciseMap, boolean showAdjacentMonthDates) {
        // A 0-based cell index is in the month from the 1st's cell up to cellEnd, exclusive.
        // Callers pass firstCell + daysInMonth, so first cell 3 with 31 days covers cells 3..33.
        boolean inMonth = i >= firstDayOffset - 1 && i < cellEnd;
        if (!(inMonth || showAdjacentMonthDates)) return 0;
        if (exerciseMap == null) return 0;
        Calendar c = (Calendar) currentTime.clone();
        // Turns the cell index into a day of month. Outside the month this gives 0, a negative
        // value or a value past the month length, which a lenient Calendar (the default) rolls
        // into the adjacent month.
        c.set(Calendar.DATE, i + 2 - firstDayOffset);
        List<Exercise> ex = exerciseMap.get(CalendarUtils.formatDateKey(c.getTimeInMillis()));
        if (ex == null || ex.isEmpty()) return 0;

        double totalValue = 0.0;
        int totalDuration = 0;
        List<String> titles = new ArrayList<>();
        for (Exercise e : ex) {
            totalValue += e.value;
            totalDuration += e.duration;
            if (!TextUtils.isEmpty(e.title) && !titles.contains(e.title)) {
                titles.add(e.title);
            }
        }

        // Example: two entries with values 120 and 0, 30 minutes each and the same title give 1 +
        // 1 + 1 = 3. Value, duration and three distinct titles would reach 5 and clamp to 4. Empty
        // titles never count.
        int level = totalValue > 0 ? 1 : 0;
        if (totalDuration > 0) level++;
        level += titles.size();
        return Math.min(level, 4);
    }

    /**
     * Adds up the pixel heights from getRowHeights, giving the total height of all rows.
     */
    public static int sumRowLevels(Context context, Calendar currentTime, Map<String, List<Exercise>> exerciseMap) {
        int sum = 0;
        for (int h : getRowHeights(context, currentTime, exerciseMap)) sum += h;
        return sum;
    }

    public static List<Integer> getRowHeights(Context context, Calendar currentTime, Map<String, List<Exercise>> exerciseMap) {
        // Holds the pixel cell width from getCellWidth.
        int cellSizeDp = getCellWidth(context);
        Calendar safeCal = (Calendar) currentTime.clone();
        safeCal.set(Calendar.DATE, 1);
        int firstDayOffset = CalendarUtils.getDayOfWeek(safeCal);

        // Same Monday-start remap as updateMonthInfo: Sunday goes to column 7 (Calendar.SATURDAY
        // equals 7), and every other day shifts down by one.
        if (!AppPreferences.isWeekStartSunday()) {
            if (firstDayOffset == Calendar.SUNDAY) firstDayOffset = Calendar.SATURDAY;
            else firstDayOffset = firstDayOffset - 1;
        }

        int daysInMonth = currentTime.getActualMaximum(Calendar.DATE);
        int firstCell = firstDayOffset - 1;
        int totalCells = firstCell + daysInMonth;
        int columns = 7;
        // Rounds the used cells up to whole weeks of 4, 5 or 6 rows. A 31-day month whose 1st is
        // at cell 3 uses 34 cells, which gives 35 cells and 5 rows; only a 28-day month starting
        // in the first column fits in 28.
        int totalGridCells = (totalCells > 28) ? ((totalCells > 35) ? 42 : 35) : 28;
        int rows = (int) Math.ceil((double) totalGridCells / columns);

        boolean showAdjacentMonthDates = AppPreferences.isShowAdjacentMonthDates();

        // With a 150 px cell, baseH is 258 and exH is 326. A row takes the taller value when any
        // of its seven cells reaches exercise level 4.
        int baseH = (int) (cellSizeDp / 0.58f);
        int exH = (int) (cellSizeDp / RECT_RATIO_COMPACT);

        List<Integer> heights = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            int rowStart = row * columns;
            int rowMax = 0;
            for (int col = 0; col < columns; col++) {
                int cellIndex = rowStart + col;
                int level = getExerciseLevel(cellIndex, firstDayOffset, totalCells, currentTime, exerciseMap, showAdjacentMonthDates);
                if (level > rowMax) rowMax = level;
            }
            heights.add(rowMax >= 4 ? exH : baseH);
        }
        return heights;
    }
    
    /**
     * Same as getCellSizeDetailed with usePlainRatio false.
     */
    public static int getCellSize(Context context, boolean hasDate, boolean showDiet, boolean hasDietIcon, boolean showExercise, boolean hasExerciseIcon, boolean isWeekView) {
        return getCellSizeDetailed(context, hasDate, showDiet, hasDietIcon, showExercise, hasExerciseIcon, isWeekView, false);
    }

    /**
     * Grid row height: {@code height = cellWidth / ratio}.
     * <ul>
     *   <li>周视图：0.80</li>
     *   <li>{@code usePlainRatio}：{@code RECT_RATIO_PLAIN}</li>
     *   <li>饮食 / 运动：有图标时 0.58，否则 {@code RECT_RATIO_PLAIN}</li>
     *   <li>只有日期：0.72；都不显示时直接返回单元格宽度</li>
     * </ul>
     * {@code cellWidth} matches {@link #getCellWidth(Context)} at render time.
     */
    public static int getCellSizeDetailed(Context context, boolean hasDate, boolean showDiet, boolean hasDietIcon, boolean showExercise, boolean hasExerciseIcon, boolean isWeekView, boolean usePlainRatio) {
        // Flags are checked in order (week view, plain ratio, diet, exercise, date only), so the
        // first true one decides. With a 150 px width: week view gives 187, plain 170, an icon
        // 258, date only 208, and nothing shown 150.
        int cellWidth = getCellWidth(context);
        if (isWeekView) return (int) (cellWidth / 0.80f);
        if (usePlainRatio) return (int) (cellWidth / RECT_RATIO_PLAIN);
        if (showDiet) {
            // 饮食有图标时偏竖
            float ratio = hasDietIcon ? 0.58f : RECT_RATIO_PLAIN;
            return (int) (cellWidth / ratio);
        }
        if (showExercise) {
            // 运动有图标时偏竖
            float ratio = hasExerciseIcon ? 0.58f : RECT_RATIO_PLAIN;
            return (int) (cellWidth / ratio);
        }

        if (!hasDate) return cellWidth;
        // 只有日期时
        return (int) (cellWidth / 0.72f);
    }
    
    /**
     * 计算单元格宽度（去除左右 padding 后均分 7 列）。
     */
    public static int getCellWidth(Context context) {
        // Padding is 5 dp per side, matching initGrid. At density 3 that is 30 px in total, so a
        // 1080 px screen gives (1080 - 30) / 7 = 150 px, and the integer division drops any
        // remainder.
        int paddingPx = (int) (context.getResources().getDisplayMetrics().density * 5 * 2 + 0.5f); // 左右 padding 之和
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - paddingPx) / 7;
    }
    
    /**
     * 计算当前月在周视图中的行数。
     */
    public static int getWeekRowCount(Calendar currentTime) {
        // Returns 4, 5 or 6, using the same offset and cell-count arithmetic as rebuildCells, so
        // it matches the rows the grid lays out for currentTime's month.
        Calendar safeCal = (Calendar) currentTime.clone();
        safeCal.set(Calendar.DATE, 1);
        int firstDayOffset = CalendarUtils.getDayOfWeek(safeCal); // 1=周日,2=周一...
        
        if (!AppPreferences.isWeekStartSunday()) {
            // Mon start: 1列=周一(Calendar 2), ..., 6列=周六(Calendar 7), 第7列=周日(Calendar 1)
            if (firstDayOffset == Calendar.SUNDAY) {
                firstDayOffset = Calendar.SATURDAY;
            } else {
                firstDayOffset = firstDayOffset - 1;
            }
        }
        
        int daysInMonth = currentTime.getActualMaximum(Calendar.DATE);
        int firstCell = firstDayOffset - 1;
        int totalCells = firstCell + daysInMonth;
        
        // 总格子数取 28 / 35 / 42
        int totalGridCells = (totalCells > 28) ? ((totalCells > 35) ? 42 : 35) : 28;
        return (int) Math.ceil((double) totalGridCells / 7);
    }

    public RecordCalendarWidget(Context context) {
        super(context);
        initGrid();
    }

    public RecordCalendarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public RecordCalendarWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGrid();
    }

    /**
     * Six rows is the most a month needs; rebuildCells later narrows the count to the month's
     * rows. The 5 dp side padding must equal what getCellWidth subtracts, or seven cells will not
     * exactly fill the width.
     */
    public final void initGrid() {
        setColumnCount(7);
        setRowCount(6);
        int h = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setPadding(h, 0, h, 0);  // 左右各 h
        setUseDefaultMargins(false);
        setAlignmentMode(GridLayout.ALIGN_BOUNDS);
    }

    /**
     * The calendar should be non-null for cells to appear. updateMonthInfo runs here and again
     * inside rebuildCells.
     */
    public void setCurrentTime(Calendar calendar) {
        this.currentTime = calendar;
        updateMonthInfo();
        rebuildCells();
    }

    /**
     * The calendar must be non-null, since its millis are formatted. Only in-month cells carry a
     * String tag, so blank cells never show the mark. With no children yet, the stored
     * selectedTime feeds rebuildCells' own date match.
     */
    public void setSelectTime(Calendar calendar) {
        this.selectedTime = calendar;

        // 只更新选中态，不重新 remove/add，避免闪烁
        if (getChildCount() > 0) {
            String selectedKey = CalendarUtils.formatDateKey(calendar.getTimeInMillis());
            for (int i = 0; i < getChildCount(); i++) {
                View cell = getChildAt(i);
                Object tag = cell.getTag();
                String cellKey = (tag instanceof String) ? (String) tag : null;
                View ivSelect = cell.findViewById(R.id.iv_select);
                if (ivSelect != null) {
                    boolean isSelected = selectedKey != null && selectedKey.equals(cellKey);
                    ivSelect.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            // 第一次布局时还没子 view，就退回到完整重建
            rebuildCells();
        }
    }

    /**
     * Recomputes firstDayOffset, daysInMonth and cellSize from currentTime; while currentTime is
     * null it returns and leaves them unchanged.
     */
    public final void updateMonthInfo() {
        if (currentTime == null) return;
        Calendar safeCal = (Calendar) currentTime.clone();
        safeCal.set(Calendar.DATE, 1);
        firstDayOffset = CalendarUtils.getDayOfWeek(safeCal); // 1=周日,2=周一...
        if (!AppPreferences.isWeekStartSunday()) {
            // Mon start: 1列=周一(Calendar 2), ..., 6列=周六(Calendar 7), 第7列=周日(Calendar 1)
            // Sunday(1) -> 7, Monday(2) -> 1, Tuesday(3) -> 2, ..., Saturday(7) -> 6
            if (firstDayOffset == Calendar.SUNDAY) {
                firstDayOffset = 7; // 周日放在第7列
            } else {
                firstDayOffset = firstDayOffset - 1; // 周一到周六：2->1, 3->2, ..., 7->6
            }
        }
        daysInMonth = currentTime.getActualMaximum(Calendar.DATE);
        cellSize = getCellWidth(getContext());
    }

    public final void rebuildCells() {
        // Views are removed before the null check, so a missing month leaves an empty grid rather
        // than stale cells.
        removeAllViews();
        if (currentTime == null) return;
        updateMonthInfo();

        int firstCell = firstDayOffset - 1;
        int totalCells = firstCell + daysInMonth;
        int columns = 7;
        int totalGridCells = (totalCells > 28) ? ((totalCells > 35) ? 42 : 35) : 28;
        int rows = (int) Math.ceil((double) totalGridCells / columns);
        
        // 按当月所需设置行数
        setRowCount(rows);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        
        // 生成所有单元格
        for (int i = 0; i < totalGridCells; i++) {
            // Each cell is a cellSize square placed at column i % 7 and row i / 7, so index 10
            // lands in row 1, column 3.
            View cell = inflater.inflate(R.layout.item_record_calendar, this, false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = params.width = cellSize;
            params.columnSpec = GridLayout.spec(i % 7, 1, GridLayout.FILL);
            params.rowSpec = GridLayout.spec(i / 7, 1, GridLayout.TOP);
            cell.setLayoutParams(params);

            // 计算日期：第一个单元格（i = firstCell）应该显示 day = 1
            if (i >= firstCell && i < firstCell + daysInMonth) {
                int day = i + 2 - firstDayOffset;
                Calendar cal = (Calendar) currentTime.clone();
                cal.set(Calendar.DATE, day);
                long dayStart = cal.getTimeInMillis();
                String dateKey = CalendarUtils.formatDateKey(dayStart);
                boolean isSelected = selectedTime != null
                        && cal.get(Calendar.YEAR) == selectedTime.get(Calendar.YEAR)
                        && cal.get(Calendar.MONTH) == selectedTime.get(Calendar.MONTH)
                        && cal.get(Calendar.DATE) == selectedTime.get(Calendar.DATE);
                boolean isToday = CalendarUtils.isToday(cal);

                // 检查日期是否是未来日期（比当前日期晚）
                Calendar today = Calendar.getInstance();
                Calendar cellDate = (Calendar) cal.clone();
                // 将两个日期的时间部分设置为0，只比较日期部分
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                cellDate.set(Calendar.HOUR_OF_DAY, 0);
                cellDate.set(Calendar.MINUTE, 0);
                cellDate.set(Calendar.SECOND, 0);
                cellDate.set(Calendar.MILLISECOND, 0);
                // after() is strict, so today itself is not future.
                boolean isFuture = cellDate.after(today);

                Object data = getRecordData(dateKey);
                String imageUrl = getImageUrl(dateKey);
                bindCell(cell, day, dateKey, data, imageUrl, isSelected, isToday, isFuture);

                // 设置 tag 记录该格子的日期，供 setSelectTime 更新选中态
                cell.setTag(dateKey);
                // The lambda captures this iteration's own cal and isFuture, since each pass
                // creates new ones.
                cell.setOnClickListener(v -> onDayClick(isFuture, cal, v));
            } else {
                // INVISIBLE rather than GONE keeps the blank cell in its grid slot, so the dated
                // cells stay in their weekday columns.
                cell.setVisibility(INVISIBLE);
            }
            addView(cell);
        }
    }

    /**
     * Only diet (1) and exercise (3) supply images. Any other type, a null map or a day with no
     * list gives null, and bindCell then hides the cover.
     */
    public final String getImageUrl(String dateKey) {
        if (recordType == 1) { // 饮食
            if (dietMap != null) {
                List<Diet> list = dietMap.get(dateKey);
                return getDietImageUrl(list);
            }
        }
        if (recordType == 3) { // 运动
            if (exerciseMap == null) return null;
            List<Exercise> list = exerciseMap.get(dateKey);
            return getExerciseImageUrl(list);
        }
        return null;
    }
    
    /** 获取运动的图片URL（与饮食逻辑一致：倒序遍历） */
    public final String getExerciseImageUrl(List<com.kproduce.weight.model.Exercise> list) {
        if (list == null || list.isEmpty()) return null;
        // 倒序遍历，优先取列表中靠后的图片
        for (int i = list.size() - 1; i >= 0; i--) {
            com.kproduce.weight.model.Exercise exercise = list.get(i);
            if (TextUtils.isEmpty(exercise.image)) continue;
            ArrayList<String> images = AppUtil.parseImageList(exercise.image);
            if (images == null || images.isEmpty()) continue;
            String url = images.get(0);
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                return url; // 返回找到的第一个图片URL
            }
        }
        return null;
    }
    
    /** 获取饮食的图片URL，倒序遍历，优先取列表中靠后的图片 */
    public final String getDietImageUrl(List<Diet> list) {
        if (list == null || list.isEmpty()) return null;
        // 倒序遍历，优先取列表中靠后的图片
        for (int i = list.size() - 1; i >= 0; i--) {
            Diet d = list.get(i);
            if (TextUtils.isEmpty(d.image)) continue;
            ArrayList<String> images = AppUtil.parseImageList(d.image);
            if (images == null || images.isEmpty()) continue;
            String url = images.get(0);
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                return url; // 返回找到的第一个图片URL
            }
        }
        return null;
    }

    /**
     * Returns the raw day list for the active type. Any other type, a null map or a missing key
     * gives null.
     */
    public final Object getRecordData(String dateKey) {
        if (recordType == 2) { // 喝水
            if (drinkMap != null) return drinkMap.get(dateKey);
        }
        if (recordType == 1) { // 饮食
            if (dietMap != null) return dietMap.get(dateKey);
        }
        if (recordType == 3) { // 运动
            if (exerciseMap != null) return exerciseMap.get(dateKey);
        }
        if (recordType == 8) { // 排便
            if (defecateMap != null) return defecateMap.get(dateKey);
        }
        return null;
    }

    public final void bindCell(View cell, int day, String dateKey, Object data, String imageUrl, boolean isSelected, boolean isToday, boolean isFuture) {
        View viewBackground = cell.findViewById(R.id.view_background);
        FrameLayout frameCover = cell.findViewById(R.id.frame_cover);
        ImageView ivCover = cell.findViewById(R.id.iv_cover);
        TextView tvDay = cell.findViewById(R.id.tv_day);
        View viewTodayMarker = cell.findViewById(R.id.view_today_marker);
        View ivSelect = cell.findViewById(R.id.iv_select);

        // Default for days without a record: the base color at alpha 204 (80%) as background, and
        // the black text color at the same alpha for the date.
        int baseColor = getContext().getResources().getColor(R.color.base_color);
        int col = Color.argb(204, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        int textCol = getContext().getResources().getColor(R.color.text_black_color);
        int dateTextCol = Color.argb(204, Color.red(textCol), Color.green(textCol), Color.blue(textCol));

        boolean hasRecord = false;

        if (recordType == 2) { // 喝水
            // The data comes from getRecordData for the same type, so the unchecked cast matches
            // what that map holds.
            if (data != null && data instanceof List) {
                List<Drink> drinks = (List<Drink>) data;
                if (!drinks.isEmpty()) {
                    int totalMl = 0;
                    for (Drink d : drinks) {
                        // Each drink's effective millilitres are rounded before summing. Target
                        // 2000 with 500 ml gives progress 0.25 and alpha 63; at or past the target
                        // the fill is opaque. With no positive target the default colors stay, but
                        // the day still counts as recorded.
                        totalMl += (int) Math.round(d.getEffectiveWaterMl());
                    }
                    int target = AppPreferences.getDrinkTarget();
                    if (target > 0) {
                        double progress = Math.min(1.0, (double) totalMl / target);
                        int color = getContext().getResources().getColor(R.color.drink_color);
                        int alpha = (progress >= 1.0) ? 255 : (int) (255 * progress);
                        col = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                        dateTextCol = Color.WHITE;
                    }
                    hasRecord = true;
                }
            }
        } else if (recordType == 1) { // 饮食
            if (data != null && data instanceof List) {
                List<Diet> diets = (List<Diet>) data;
                if (!diets.isEmpty()) {
                    hasRecord = true;
                    // A cover image takes the place of the tint, so the color is only computed
                    // when no URL was found.
                    if (TextUtils.isEmpty(imageUrl)) {
                        int color = getContext().getResources().getColor(R.color.diet_color);
                        int target = AppPreferences.getDietTarget();
                        float alpha;
                        if (target > 0) {
                            double totalCal = 0;
                            for (Diet d : diets) totalCal += (double) d.value;
                            double progress = Math.min(1.0, totalCal / target);
                            // Alpha has a floor of 0.3. Target 2000 with a summed value of 400
                            // gives progress 0.2, raised to 0.3 (alpha 76); no positive target
                            // uses 0.7 (alpha 178).
                            alpha = (progress >= 1.0) ? 1f : Math.max(0.3f, (float) progress);
                        } else alpha = 0.7f;
                        col = Color.argb((int)(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
                    }
                    dateTextCol = Color.WHITE;
                }
            }
        } else if (recordType == 3) { // 运动
            if (data != null && data instanceof List) {
                List<Exercise> exercises = (List<Exercise>) data;
                if (!exercises.isEmpty()) {
                    hasRecord = true;
                    if (TextUtils.isEmpty(imageUrl)) {
                        int color = getContext().getResources().getColor(R.color.exercise_color);
                        int target = AppPreferences.getExerciseTarget();
                        double totalValue = 0.0;
                        int totalDuration = 0;
                        for (Exercise e : exercises) {
                            totalValue += e.value;
                            totalDuration += e.duration;
                        }
                        // Target type 1 measures summed duration; any other type uses the summed
                        // value truncated to int. Reaching the target gives full alpha, falling
                        // short gives 0.55 (140), and no positive target gives 0.9 (229).
                        int displayProgress = AppPreferences.getExerciseTargetType() == 1 ? totalDuration : (int) totalValue;
                        float alpha = 0.9f;
                        if (target > 0) {
                            alpha = displayProgress >= target ? 1f : 0.55f;
                        }
                        col = Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
                    }
                    dateTextCol = Color.WHITE;
                }
            }
        } else if (recordType == 8) { // 排便
            if (data != null && data instanceof List) {
                List<Defecate> defecates = (List<Defecate>) data;
                if (!defecates.isEmpty()) {
                    hasRecord = true;
                    // Opacity grows with the count, clamped to 0.5..0.9. One entry gives 0.5
                    // (127), two about 0.67 (170), and three or more 0.9 (229).
                    double alpha = Math.max(0.5, Math.min(0.9, defecates.size() / 3.0));
                    int color = getContext().getResources().getColor(R.color.defecate_color);
                    col = Color.argb((int)(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
                    dateTextCol = Color.WHITE;
                }
            }
        }

        // 1. 背景
        if (viewBackground != null) {
            viewBackground.setBackgroundColor(col);
        }

        // 2. 图片
        if (!TextUtils.isEmpty(imageUrl)) {
            frameCover.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load2(getContext(), imageUrl, ivCover);
        } else {
            frameCover.setVisibility(View.GONE);
        }

        // 3. 日期文字
        if (tvDay != null) {
            tvDay.setText(String.valueOf(day));
            // Future days always get the faded text color, even when they hold records.
            if (isFuture)
                tvDay.setTextColor(getContext().getResources().getColor(R.color.text_black_color_trans_40));
            else
                tvDay.setTextColor(hasRecord ? Color.WHITE : dateTextCol);
        }

        // 4. 当天标记
        if (viewTodayMarker != null) {
            if (isToday) {
                viewTodayMarker.setVisibility(View.VISIBLE);
                // 有记录时纯白；无记录时用正文色
                viewTodayMarker.setBackgroundColor(hasRecord ? Color.WHITE : dateTextCol);
            } else {
                viewTodayMarker.setVisibility(GONE);
            }
        }

        // 5. 选中
        if (ivSelect != null)
            ivSelect.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    }
    
    public final void onDayClick(boolean isFuture, Calendar cal, View cell) {
    }
    

    public interface OnDateSelectedListener {
    }

    /**
     * Each map setter rebuilds the whole grid right away with the current recordType and
     * currentTime, so set those first for that rebuild to show the data.
     */
    public void setDrinkMap(Map<String, List<Drink>> drinkMap) {
        this.drinkMap = drinkMap;
        rebuildCells(); // 触发重绘
    }

    public void setDietMap(Map<String, List<Diet>> dietMap) {
        this.dietMap = dietMap;
        rebuildCells();
    }
    
    public void setExerciseMap(Map<String, List<Exercise>> exerciseMap) {
        this.exerciseMap = exerciseMap;
        rebuildCells();
    }
    
    public void setDefecateMap(Map<String, List<Defecate>> defecateMap) {
        this.defecateMap = defecateMap;
        rebuildCells();
    }

    /**
     * Does not rebuild; the new type shows at the next rebuildCells, such as after a map setter or
     * setCurrentTime.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
