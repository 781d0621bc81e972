/*
 * Feeds a seven-column RecyclerView grid with one cell per day of a single month, drawing each
 * cell as a drink or step ring, a diet or exercise card, a sleep or defecation summary, or a plain
 * day, according to the record type. The constructor fixes the month and derives the leading
 * offset, the position just past the last day and the padded cell count. getItemViewType and
 * onBindViewHolder both use that arithmetic to map positions back to dates. Record lists arrive
 * through the map setters, keyed by a slash-formatted date string, and are looked up per cell
 * during binding. Cell heights come from RecordCalendarWidget so the grid matches the widget,
 * inner holders read adapter state through the static accessors, and taps on non-future in-month
 * days reach the listener.
 */
package com.kproduce.weight.adapter.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.DefecateDetails;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.widget.DrinkProgressRingView;
import com.kproduce.weight.widget.RecordCalendarWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtil;
import unnamed.RecordTypeUtil;

/**
 * 日历适配器
 * 提供日期数据给 RecyclerView
 */
public class RecordCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Each
     * record layout has its own code, so RecyclerView only reuses a holder for cells of the same
     * layout.
     */
    private static final int TYPE_DAY = 1001;
    private static final int TYPE_DRINK = 1002;
    private static final int TYPE_DIET = 1003;
    private static final int TYPE_EXERCISE = 1004;
    private static final int TYPE_SLEEP = 1005;
    private static final int TYPE_DEFECATE = 1006;
    /**
     * Returned only for positions outside the month while adjacent-month days are hidden. Such
     * cells get a bare View and are sized but never bound.
     */
    private static final int TYPE_EMPTY = 1000;
    

    private Context context;
    /**
     * Cloned in the constructor and never reassigned in this class, so the grid always shows the
     * month it was built with; showing another month takes a new adapter.
     */
    private Calendar displayMonth;
    /**
     * Kept as the caller's own instance rather than a copy. If the caller later mutates that
     * Calendar, the highlighted cell follows it on the next bind.
     */
    private Calendar selectedDate;
    /**
     * Reference point for the future-date test. It is set once at construction and stays on that
     * day until setToday replaces it.
     */
    private Calendar today = RecordTypeUtil.getTodayCalendar();
    /**
     * Chooses which map is read, which layout is inflated and how cell height is computed. Types 2
     * and 11 share the ring layout, 1, 3, 10 and 8 each have their own, and any other value falls
     * back to the plain day cell.
     */
    private int recordType;
    /**
     * Every map is keyed by the string CalendarUtils.formatSlashDate produces for a cell's date,
     * so a map keyed any other way finds no records. A null map is read as no data for that type.
     */
    private Map<String, List<Drink>> drinkMap;
    private Map<String, List<Diet>> dietMap;
    private Map<String, List<Exercise>> exerciseMap;
    private Map<String, List<Defecate>> defecateMap;
    private Map<String, List<Sleep>> sleepMap;
    private Map<String, List<StepRecord>> stepMap;
    /**
     * Width of one cell from the shared widget helper. It also serves as the height of plain and
     * empty cells, the base of the drink ring diameter and the limit for text fitting.
     */
    private int cellSize;
    /**
     * Both flags change how many text lines or chips a cell shows. The exercise flag also changes
     * the row heights, which is why its setter clears the cache.
     */
    private boolean dietExpanded = false;
    private boolean exerciseExpanded = false;
    
    // 每周行高缓存
    private int[] rowHeights = null;

    /**
     * Receives the Calendar built for a tapped cell. Future dates and cells outside the month
     * never reach it.
     */
    public interface OnRecordDateSelectedListener {
        void onDateSelected(Calendar date);
    }

    private OnRecordDateSelectedListener listener;

    /**
     * One-based column of day 1 after the week-start adjustment, so position firstDayOffset - 1
     * holds day 1.
     */
    private int firstDayOffset;
    private int daysInMonth;
    /**
     * Exclusive end: positions firstDayOffset - 1 through lastDayIndex - 1 are the month's own
     * days, and the rest are leading or trailing padding.
     */
    private int lastDayIndex;
    /**
     * Always 28, 35 or 42, meaning four, five or six full weeks.
     */
    private int itemCount;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param month 当前月份
     * @param selectedDate 选中日期
     */
    public RecordCalendarAdapter(Context context, Calendar month, Calendar selectedDate, int recordType) {
        this.context = context;
        // The month is cloned so later changes by the caller cannot shift the grid, while
        // selectedDate is kept by reference.
        this.displayMonth = (Calendar) month.clone();
        this.selectedDate = selectedDate;
        this.recordType = recordType;

        // 使用统一的单元格宽度计算方法
        this.cellSize = RecordCalendarWidget.getCellWidth(context);

        // Must run after displayMonth is assigned, because every position calculation depends on
        // the fields it fills.
        computeMonthLayout();
    }

    /**
     * These static accessors let the inner view holders read adapter state through
     * RecordCalendarAdapter.this.
     */
    public static Context getContext(RecordCalendarAdapter adapter) {
        return adapter.context;
    }

    public static int getCellSize(RecordCalendarAdapter adapter) {
        return adapter.cellSize;
    }

    public static int getRecordType(RecordCalendarAdapter adapter) {
        return adapter.recordType;
    }

    public static boolean isDietExpanded(RecordCalendarAdapter adapter) {
        return adapter.dietExpanded;
    }

    public static boolean isExerciseExpanded(RecordCalendarAdapter adapter) {
        return adapter.exerciseExpanded;
    }

    /**
     * 计算月份布局信息
     */
    private void computeMonthLayout() {
        // Works on a clone moved to day 1, so displayMonth keeps its own day-of-month.
        Calendar calendar = (Calendar) displayMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // 获取 1 号是星期几
        firstDayOffset = CalendarUtils.getDayOfWeek(calendar);

        // 根据每周起始日设置调整偏移量
        if (!AppPreferences.isCalendarWeekStartSunday()) {
            // 如果每周起始日是周一，需要将偏移量往前调一天
            if (firstDayOffset == Calendar.SUNDAY) {
                // With a Monday-start week, Monday lands in column 1 and Sunday in column 7. For
                // example, a month starting on Sunday gets offset 7, so six empty cells come
                // before day 1 at position 6.
                firstDayOffset = 7; // 周日移到最后一列（偏移量7）
            } else {
                firstDayOffset--; // 其他天往前调一天
            }
        }

        // 获取当月天数
        daysInMonth = displayMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 计算最后一天的位置
        lastDayIndex = firstDayOffset - 1 + daysInMonth;

        // Rounds the used cells up to whole weeks. Day 1 in column 3 of a 31-day month gives 2 +
        // 31 = 33, so 35 cells. A 28-day month starting in column 1 gives exactly 28. A 31-day
        // month starting in column 7 gives 37 and needs 42.
        if (lastDayIndex <= 28) {
            itemCount = 28;
        } else if (lastDayIndex <= 35) {
            itemCount = 35;
        } else {
            itemCount = 42;
        }
    }

    /**
     * 设置饮用记录数据
     */
    public void setDrinkMap(Map<String, List<Drink>> drinkMap) {
        this.drinkMap = drinkMap;
    }

    public void setDietMap(Map<String, List<Diet>> dietMap) {
        this.dietMap = dietMap;
    }

    public void setExerciseMap(Map<String, List<Exercise>> exerciseMap) {
        this.exerciseMap = exerciseMap;
        // Row heights depend on exercise content, so the cache is dropped and rebuilt on the next
        // bind. None of the setters notify RecyclerView, so callers follow them with refresh or
        // another notify call.
        this.rowHeights = null;
    }

    public void setDefecateMap(Map<String, List<Defecate>> defecateMap) {
        this.defecateMap = defecateMap;
    }

    public void setSleepMap(Map<String, List<Sleep>> sleepMap) {
        this.sleepMap = sleepMap;
    }

    public void setStepMap(Map<String, List<StepRecord>> stepMap) {
        this.stepMap = stepMap;
    }

    public void setOnRecordDateSelectedListener(OnRecordDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDietExpanded(boolean expanded) {
        this.dietExpanded = expanded;
    }

    public void setExerciseExpanded(boolean expanded) {
        this.exerciseExpanded = expanded;
        // Expanding changes how much each exercise row must hold, so the cached heights are
        // discarded here too.
        this.rowHeights = null;
    }

    /**
     * 设置今日日期
     */
    public void setToday(Calendar today) {
        // Cloned so the caller may reuse its Calendar. Only cells bound after this call see the
        // new value.
        this.today = (Calendar) today.clone();
    }

    /**
     * 设置选中日期
     */
    public void setSelectedDate(Calendar selectedDate) {
        // Does not rebind by itself; the highlight moves once the cells are rebound.
        this.selectedDate = selectedDate;
    }

    /**
     * 获取缓存的行高度数组
     */
    private int[] getCachedRowHeights() {
        // Converts the widget's per-row list into an int array once per invalidation. If
        // displayMonth were null the method returns null and onBindViewHolder falls back to a
        // uniform height.
        if (rowHeights == null && displayMonth != null) {
            List<Integer> heights = RecordCalendarWidget.getRowHeights(context, displayMonth, exerciseMap);
            rowHeights = new int[heights.size()];
            for (int i = 0; i < heights.size(); i++) {
                rowHeights[i] = heights.get(i);
            }
        }
        return rowHeights;
    }

    /**
     * 刷新日历（不跳转月份，只更新数据和显示范围）
     */
    public void refresh() {
        // 只刷新所有项目，不重新计算布局
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Inflates the layout for the view type. The empty placeholder is a plain View sized one cell
     * high, and onBindViewHolder may then resize it to its row's height.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DAY) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar, parent, false);
            return new DayViewHolder(view);
        } else if (viewType == TYPE_DRINK) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar_drink, parent, false);
            return new DrinkViewHolder(view);
        } else if (viewType == TYPE_DIET) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar_diet, parent, false);
            return new DietViewHolder(view);
        } else if (viewType == TYPE_EXERCISE) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar_exercise, parent, false);
            return new ExerciseViewHolder(view);
        } else if (viewType == TYPE_SLEEP) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar_sleep, parent, false);
            return new SleepViewHolder(view);
        } else if (viewType == TYPE_DEFECATE) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.item_record_calendar_defecate, parent, false);
            return new DefecateViewHolder(view);
        } else {
            View view = new View(context);
            // -1 is MATCH_PARENT, so the placeholder spans its grid column.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, cellSize));
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Sizes every holder first, empty ones included, so all seven cells in a row share one height.
     * It then derives the date and its selected, today and future flags, and passes the record
     * list for that date to the matching holder's bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These flags mirror the type choice in getItemViewType, so the height fits the layout the
        // holder was inflated from.
        boolean showDrinkContent = recordType == 2 || recordType == 11;
        boolean showDietContent = recordType == 1;
        boolean showExerciseContent = recordType == 3;
        boolean showSleepContent = recordType == 10;
        boolean showDefecateContent = recordType == 8;
        
        // 计算动态高度（与 Widget 保持一致，使用统一方法）
        int dynamicHeight;
        // Expanded exercise cells take the height of their own week row. For example, position 17
        // sits in row 17 / 7 = 2 and uses heights[2].
        if (showExerciseContent && exerciseExpanded) {
            // 获取缓存的行高度
            int[] heights = getCachedRowHeights();
            int row = position / 7;
            if (heights != null && row < heights.length) {
                dynamicHeight = heights[row];
            } else {
                // 使用统一方法计算当前行的高度（兜底）
                dynamicHeight = RecordCalendarWidget.getCellSize(context, false, false, false, true, true, false);
            }
        } else if (showDrinkContent || showDietContent || showExerciseContent || showSleepContent || showDefecateContent) {
            // 使用统一方法获取高度
            dynamicHeight = RecordCalendarWidget.getCellSizeDetailed(context, showDrinkContent, showDietContent, dietExpanded, showExerciseContent, exerciseExpanded, showSleepContent, showDefecateContent);
        } else {
            // Record types without a special layout keep the square cell.
            dynamicHeight = this.cellSize;
        }
        
        // 动态设置项目高度
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Params are written only when missing or different, which avoids a layout request every
        // time a recycled cell is rebound with the same height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dynamicHeight);
            holder.itemView.setLayoutParams(params);
        } else if (params.height != dynamicHeight) {
            params.height = dynamicHeight;
            holder.itemView.setLayoutParams(params);
        }
        
        // 空视图不需要绑定
        if (holder instanceof EmptyViewHolder) {
            // Empty holders carry no date, so they stop once they are sized.
            return;
        }

        // 判断日期有效性
        boolean isInactive = position < firstDayOffset - 1 || position >= lastDayIndex;
        // Turns a position into a day of the month. With firstDayOffset 3, position 2 gives day 1
        // and position 0 gives day -1.
        int day = position + 2 - firstDayOffset;

        // 构造日期
        Calendar itemDate = (Calendar) displayMonth.clone();
        // Days outside 1..daysInMonth roll into the neighbouring month when the Calendar is
        // lenient, which is java.util.Calendar's default. Day 0 becomes the last day of the
        // previous month, so adjacent-month cells carry real dates.
        itemDate.set(Calendar.DAY_OF_MONTH, day);

        // Read back after the roll so adjacent-month cells show their own day number rather than
        // the raw offset.
        int dayNumber = itemDate.get(Calendar.DAY_OF_MONTH);
        // This string is the lookup key into whichever record map is active.
        String date = CalendarUtils.formatSlashDate(itemDate.getTimeInMillis());

        // 判断是否选中
        boolean isSelected =
            !isInactive && selectedDate != null && itemDate.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                itemDate.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) &&
                itemDate.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);

        // 是否为今日
        boolean isToday = CalendarUtils.isToday(itemDate);

        // 是否为未来日期
        boolean isFutureDate = RecordTypeUtil.isAfterDay(itemDate, today);

        // 根据类型获取数据
        Object recordData = getRecordData(date);
        // Only the diet and exercise types produce a URL; every other type gets null.
        String imageUrl = getImageUrl(date);

        // 绑定数据
        if (holder instanceof DrinkViewHolder) {
            ((DrinkViewHolder)holder).bind(dayNumber, recordData, isSelected, isToday, isFutureDate);
        } else if (holder instanceof DietViewHolder) {
            ((DietViewHolder)holder).bind(dayNumber, recordData, imageUrl, isSelected, isToday, isFutureDate);
        } else if (holder instanceof ExerciseViewHolder) {
            ((ExerciseViewHolder)holder).bind(dayNumber, recordData, imageUrl, isSelected, isToday, isFutureDate);
        } else if (holder instanceof SleepViewHolder) {
            ((SleepViewHolder)holder).bind(dayNumber, recordData, isSelected, isToday, isFutureDate);
        } else if (holder instanceof DefecateViewHolder) {
            ((DefecateViewHolder)holder).bind(dayNumber, recordData, isSelected, isToday, isFutureDate);
        } else if (holder instanceof DayViewHolder) {
            ((DayViewHolder)holder).bind(dayNumber, recordData, imageUrl, isSelected, isToday, isFutureDate);
        }

        // 无效日期半透明并禁止点击
        if (isInactive) {
            // Holders are recycled, so both branches set alpha, clickability and the listener.
            // Otherwise an active cell could keep an old 0.3 alpha or lose its tap handler.
            holder.itemView.setAlpha(0.3f); // 无效日期设置透明度
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setAlpha(1.0f); // 有效日期恢复透明度
            holder.itemView.setClickable(true); // 恢复点击
            // The lambda captures this bind's own itemDate and isFutureDate, so a tap reports the
            // date of the cell that was tapped.
            holder.itemView.setOnClickListener(v -> onDayClick(isFutureDate, itemDate, v));
        }

    }

    /**
     * 点击某天，仅通过回调通知 Activity 更新日期
     */
    private void onDayClick(boolean isFuture, Calendar date, View itemView) {
        // Taps on future dates end here without notifying anyone.
        if (isFuture) {
            return;
        }
        
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    /**
     * 根据类型获取记录数据
     */
    private Object getRecordData(String date) {
        // Types 2 and 11 read different maps even though they share the ring layout. A null map or
        // a missing key yields null, which every holder treats as a day without records.
        if (recordType == 2 && drinkMap != null) {
            return drinkMap.get(date);
        }
        if (recordType == 1 && dietMap != null) {
            return dietMap.get(date);
        }
        if (recordType == 3 && exerciseMap != null) {
            return exerciseMap.get(date);
        }
        if (recordType == 8 && defecateMap != null) {
            return defecateMap.get(date);
        }
        if (recordType == 10 && sleepMap != null) {
            return sleepMap.get(date);
        }
        if (recordType == 11 && stepMap != null) {
            return stepMap.get(date);
        }
        return null;
    }

    /**
     * 设置记录类型并刷新
     */
    public void setRecordType(int recordType) {
        // Unchanged types return early. Otherwise every cell is rebound with notifyDataSetChanged,
        // because each position's view type depends on recordType.
        if (this.recordType == recordType) {
            return;
        }
        this.recordType = recordType;
        notifyDataSetChanged();
    }

    /**
     * 获取图片 URL（饮食和运动类型）
     */
    private String getImageUrl(String date) {
        // Looks up the same day's list as getRecordData, but keeps only one image URL from it.
        if (recordType == 1 && dietMap != null) {
            List<Diet> dietList = dietMap.get(date);
            return getDietImageUrl(dietList);
        }
        if (recordType == 3 && exerciseMap != null) {
            List<Exercise> exerciseList = exerciseMap.get(date);
            return getExerciseImageUrl(exerciseList);
        }
        return null;
    }

    /**
     * Walks from the end of the list backwards and returns the first image whose parsed list is
     * non-empty and whose first entry starts with "http". Records with no image, or with a first
     * entry that is empty or not http, are skipped, and null is returned when none qualify. For [A
     * with a remote image, B without], the result is A's URL.
     */
    private String getDietImageUrl(List<Diet> dietList) {
        if (dietList == null || dietList.isEmpty()) {
            return null;
        }
        for (int i = dietList.size() - 1; i >= 0; i--) {
            Diet diet = dietList.get(i);
            if (!TextUtils.isEmpty(diet.image)) {
                ArrayList<String> imageList = AppUtil.parseList(diet.image);
                if (imageList != null && !imageList.isEmpty()) {
                    String firstImage = imageList.get(0);
                    if (!TextUtils.isEmpty(firstImage) && firstImage.startsWith("http")) {
                        return firstImage;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same backward scan as for diet: the last record in list order with a remote first image
     * wins, and null means no cover.
     */
    private String getExerciseImageUrl(List<Exercise> exerciseList) {
        if (exerciseList == null || exerciseList.isEmpty()) {
            return null;
        }
        for (int i = exerciseList.size() - 1; i >= 0; i--) {
            Exercise exercise = exerciseList.get(i);
            if (!TextUtils.isEmpty(exercise.image)) {
                ArrayList<String> imageList = AppUtil.parseList(exercise.image);
                if (imageList != null && !imageList.isEmpty()) {
                    String firstImage = imageList.get(0);
                    if (!TextUtils.isEmpty(firstImage) && firstImage.startsWith("http")) {
                        return firstImage;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed by computeMonthLayout and independent of record data, so record setters never
        // change the grid size.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Same range test as onBindViewHolder, so both agree on which positions lie outside the
        // month.
        boolean isActiveDate = !(position < firstDayOffset - 1 || position >= lastDayIndex);
        
        // 无效日期的处理
        if (!isActiveDate) {
            // The preference is read on every call, so a change only affects cells whose view type
            // is requested again.
            boolean showAdjacent = AppPreferences.isShowCalendarAdjacentMonth();
            if (!showAdjacent) {
                return TYPE_EMPTY;
            }
            // 使用相邻月份时，无效日期也使用正常类型
        }
        
        // 根据类型返回不同的布局类型
        if (recordType == 2 || recordType == 11) {
            // Drink and step records share the ring layout; DrinkViewHolder tells them apart by
            // recordType.
            return TYPE_DRINK;
        } else if (recordType == 1) {
            return TYPE_DIET;
        } else if (recordType == 3) {
            return TYPE_EXERCISE;
        } else if (recordType == 10) {
            return TYPE_SLEEP;
        } else if (recordType == 8) {
            return TYPE_DEFECATE;
        }
        // Fallback for every other record type, including out-of-month cells when adjacent days
        // are shown.
        return TYPE_DAY;
    }

    /**
     * 空视图 ViewHolder
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Text and colours for one exercise chip, built in ExerciseViewHolder.bind and applied to the
     * chip views in list order.
     */
    public static class ChipItem {
        public final String text;
        public final int backgroundColor;
        public final int textColor;
        public final boolean bold;

        public ChipItem(String text, int backgroundColor, int textColor, boolean bold) {
            this.text = text;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.bold = bold;
        }
    }

    /**
     * ViewHolder 类
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public View selectMark;
        public View background;
        public FrameLayout coverFrame;
        public ImageView coverImage;
        public View todayMarker;

        /**
         * Looks the views up once per holder. Only todayMarker is null-checked in bind; the other
         * views are used directly.
         */
        public DayViewHolder(@NonNull View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.view_background);
            coverFrame = itemView.findViewById(R.id.frame_cover);
            coverImage = itemView.findViewById(R.id.iv_cover);
            dayText = itemView.findViewById(R.id.tv_day);
            todayMarker = itemView.findViewById(R.id.view_today_marker);
            selectMark = itemView.findViewById(R.id.iv_select);
        }

        /**
         * 绑定数据
         */
        public void bind(int day, Object recordData, String imageUrl, boolean isSelected, boolean isToday,
            boolean isFutureDate) {

            // An alpha of 204 out of 255 is about 80% opacity. Both the base background and the
            // day text are dimmed this way.
            int baseColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.base_color);
            int recordColor = Color.argb(204, Color.red(baseColor), Color.green(baseColor),
                Color.blue(baseColor));

            int blackColor= getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color);
            int textBlackColor = Color.argb(204, Color.red(blackColor),
                              Color.green(blackColor), Color.blue(blackColor));

            background.setBackgroundColor(recordColor);

            // 显示或隐藏覆盖层
            if (!TextUtils.isEmpty(imageUrl)) {

                coverFrame.setVisibility(View.VISIBLE);
                // A resize-and-quality query is appended to the URL before the image is loaded
                // into the cover view.
                ImageLoader2.getInstance().loadOverride(getContext(RecordCalendarAdapter.this), imageUrl + "?x-oss-process=image/resize,w_200/quality,q_80", coverImage);
            } else {
                coverFrame.setVisibility(View.GONE);
            }


            // 设置文本
            dayText.setText(String.valueOf(day));

            // 未来日期显示较浅的文字颜色
            if (isFutureDate) {
                dayText.setTextColor(getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_40));
            } else {
                dayText.setTextColor(textBlackColor);
            }

            if (todayMarker != null) {
                if (isToday) {
                    todayMarker.setVisibility(View.VISIBLE);
                    todayMarker.setBackgroundColor(textBlackColor);
                } else {
                    todayMarker.setVisibility(View.GONE);
                }
            }

            selectMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 饮用记录 ViewHolder
     */
    public class DrinkViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout ringWrap;
        public DrinkProgressRingView ring;
        public TextView dayText;
        public TextView valueText;
        public View todayDot;

        public DrinkViewHolder(@NonNull View itemView) {
            super(itemView);
            ringWrap = itemView.findViewById(R.id.fl_drink_ring_wrap);
            ring = itemView.findViewById(R.id.view_drink_ring);
            dayText = itemView.findViewById(R.id.tv_day);
            valueText = itemView.findViewById(R.id.tv_drink_value);
            todayDot = itemView.findViewById(R.id.view_drink_today_dot);
        }

        public void bind(int day, Object recordData, boolean isSelected, boolean isToday, boolean isFutureDate) {
            // The ring is 78% of the cell width, so a 100 px cell gives 78 px. The wrapper and the
            // ring are resized only when their size differs.
            int diameter = (int) (RecordCalendarAdapter.getCellSize(RecordCalendarAdapter.this) * 0.78f);
            android.view.ViewGroup.LayoutParams wrapParams = ringWrap.getLayoutParams();
            if (wrapParams.width != diameter || wrapParams.height != diameter) {
                wrapParams.width = diameter;
                wrapParams.height = diameter;
                ringWrap.setLayoutParams(wrapParams);
            }

            android.view.ViewGroup.LayoutParams ringParams = ring.getLayoutParams();
            if (ringParams.width != diameter || ringParams.height != diameter) {
                ringParams.width = diameter;
                ringParams.height = diameter;
                ring.setLayoutParams(ringParams);
            }

            // Type 11 switches the holder to steps: a different colour, goal and data source.
            boolean isStepRecord = RecordCalendarAdapter.getRecordType(RecordCalendarAdapter.this) == 11;
            int recordColor = getContext(RecordCalendarAdapter.this).getResources().getColor(isStepRecord ? R.color.steps_color : R.color.drink_color);
            // A half-transparent version of the record colour, used while the goal is not met and
            // as the selection colour on days without data.
            int emptyRingColor = Color.argb(128, Color.red(recordColor), Color.green(recordColor), Color.blue(recordColor));

            int total = 0;
            float progress = 0f;
            // A non-list or an empty list counts as no data; the ring then shows only when the day
            // is selected.
            boolean hasData = recordData instanceof List && !((List<?>) recordData).isEmpty();
            if (hasData) {
                List<?> records = (List<?>) recordData;
                if (isStepRecord) {
                    // Steps use only the first record's count, not a sum over the list.
                    Object firstRecord = records.get(0);
                    if (firstRecord instanceof StepRecord) {
                        total = ((StepRecord) firstRecord).steps;
                    }
                } else {
                    for (Object record : records) {
                        if (record instanceof Drink) {
                            Drink drink = (Drink) record;
                            // Each drink is rounded before summing, so 250.4 ml and 249.6 ml add
                            // up to 250 + 250 = 500.
                            total += (int) Math.round(drink.getEffectiveWaterMl());
                        }
                    }
                }

                int goal = isStepRecord ? AppPreferences.getStepsTarget() : AppPreferences.getDrinkTarget();
                // Progress is the goal fraction capped at 1. With a goal of 2000 and a total of
                // 1500 it is 0.75; 2600 is capped at 1; a goal of 0 leaves progress at 0.
                if (goal > 0) {
                    progress = Math.min(1f, (float) total / (float) goal);
                }
            }

            // The solid colour appears only once the goal is reached. Future dates are then
            // overridden with 40% opacity whatever their progress.
            int progressColor = progress >= 1f ? recordColor : emptyRingColor;
            if (isFutureDate) {
                progressColor = Color.argb(102, Color.red(recordColor), Color.green(recordColor), Color.blue(recordColor));
            }
            // The selection ring is transparent when not selected. Otherwise it uses the progress
            // colour with data, or the faded colour without.
            int selectColor = isSelected ? (hasData ? progressColor : emptyRingColor) : Color.TRANSPARENT;
            // Reset and hide the ring when there is nothing to draw. A selected empty day still
            // shows it, in the faded colour.
            if (!hasData && !isSelected) {
                ring.setVisibility(View.GONE);
                ring.reset();
            } else {
                ring.setVisibility(View.VISIBLE);
                ring.setProgress(progress, 0xFFEEEEEE, progressColor, selectColor, hasData);
            }

            dayText.setText(String.valueOf(day));
            int blackColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color);
            int textColor = Color.argb(204, Color.red(blackColor), Color.green(blackColor), Color.blue(blackColor));
            if (isFutureDate) {
                dayText.setTextColor(getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_40));
                dayText.setTypeface(Typeface.DEFAULT);
            } else {
                // Selected days that are not in the future use bold white day text; unselected
                // ones use the 80% black.
                dayText.setTextColor(isSelected ? Color.WHITE : textColor);
                dayText.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            // With data, the total is shown as an integer (millilitres or steps), dimmed more
            // strongly for future dates.
            if (hasData) {
                valueText.setVisibility(View.VISIBLE);
                valueText.setText(String.valueOf(total));
                int dayTextColor = isFutureDate
                    ? getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_40)
                    : getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_60);
                valueText.setTextColor(dayTextColor);
            } else if (isToday) {
                valueText.setVisibility(View.GONE);
            } else {
                // Empty non-today cells keep an invisible "0" so their height matches days that
                // show a value. Today without data drops the line instead.
                valueText.setVisibility(View.VISIBLE);
                valueText.setText("0");
                valueText.setTextColor(Color.TRANSPARENT);
            }

            if (isToday) {
                todayDot.setVisibility(View.VISIBLE);
                // The today dot takes the same colour as the progress ring.
                todayDot.setBackgroundTintList(ColorStateList.valueOf(progressColor));

                // 只有填写了记录才保留占位空白（3dp），否则紧贴（0dp）
                android.view.ViewGroup.LayoutParams dotParams = todayDot.getLayoutParams();
                if (dotParams instanceof android.view.ViewGroup.MarginLayoutParams) {
                    android.view.ViewGroup.MarginLayoutParams marginParams = (android.view.ViewGroup.MarginLayoutParams) dotParams;

                    int targetMargin = 0;
                    if (hasData) {
                        float density = getContext(RecordCalendarAdapter.this).getResources().getDisplayMetrics().density;
                        // 3dp converted to pixels with rounding; a density of 2.75 gives (int)
                        // 8.75 = 8 px.
                        targetMargin = (int) (3 * density + 0.5f);
                    }

                    // The margin is written only on change, avoiding a relayout on every rebind.
                    if (marginParams.getMarginStart() != targetMargin) {
                        marginParams.setMarginStart(targetMargin);
                        todayDot.setLayoutParams(marginParams);
                    }
                }
            } else {
                todayDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 饮食记录 ViewHolder
     */
    public class DietViewHolder extends RecyclerView.ViewHolder {
        public View photoContainer;
        public ImageView bgImage;
        public View photoMask;
        public View selectedBg;
        public View selectedBorder;
        public View contentLayout;
        public TextView dayText;
        public TextView kcalText;
        public TextView[] mealTexts;
        public View todayDot;
        public ImageView indulgeIcon;

        /**
         * Holds the diet card's views: optional photo background, selection marks, day number,
         * kcal line, up to three meal lines, today dot and indulge icon.
         */
        public DietViewHolder(@NonNull View itemView) {
            super(itemView);
            photoContainer = itemView.findViewById(R.id.fl_diet_photo_container);
            bgImage = itemView.findViewById(R.id.iv_diet_bg);
            photoMask = itemView.findViewById(R.id.view_diet_photo_mask);
            selectedBg = itemView.findViewById(R.id.view_diet_selected_bg);
            selectedBorder = itemView.findViewById(R.id.view_diet_selected_border);
            contentLayout = itemView.findViewById(R.id.ll_diet_content);
            dayText = itemView.findViewById(R.id.tv_day);
            kcalText = itemView.findViewById(R.id.tv_diet_kcal);
            mealTexts = new TextView[]{
                itemView.findViewById(R.id.tv_diet_meal1),
                itemView.findViewById(R.id.tv_diet_meal2),
                itemView.findViewById(R.id.tv_diet_meal3)
            };
            todayDot = itemView.findViewById(R.id.view_diet_today_dot);
            indulgeIcon = itemView.findViewById(R.id.iv_diet_indulge);
            // Ellipsis is turned off so text is never cut with dots. fitTextGravity instead
            // start-aligns text too wide for the cell.
            kcalText.setEllipsize(null);
            for (TextView mealText : mealTexts) {
                mealText.setEllipsize(null);
            }
        }

        /**
         * 根据长度调整文字重力：内容不超出单元格则居中，超出则左对齐
         */
        private void fitTextGravity(TextView tv, String text) {
            // The limit is the cell width minus 14dp. A 150 px cell at density 3 leaves 150 - 42 =
            // 108 px, and wider text is start-aligned so its beginning stays visible.
            float density = getContext(RecordCalendarAdapter.this).getResources().getDisplayMetrics().density;
            int maxWidth = RecordCalendarAdapter.getCellSize(RecordCalendarAdapter.this) - (int) (14 * density + 0.5f);
            if (tv.getPaint().measureText(text) > maxWidth) {
                tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                tv.setGravity(Gravity.CENTER);
            }
        }

        /**
         * Orders by createTime, oldest first when ascending and newest first otherwise.
         */
        private static int compareByCreateTime(boolean ascending, Diet d1, Diet d2) {
            return ascending ? Long.compare(d1.createTime, d2.createTime) : Long.compare(d2.createTime, d1.createTime);
        }

        public void bind(int day, Object recordData, String imageUrl, boolean isSelected, boolean isToday, boolean isFutureDate) {
            // This preference controls the per-record detail lines only. The background photo is
            // controlled separately by isShowRecordCalendarImage.
            boolean showPhoto = AppPreferences.isShowDietContentInCalendar();
            List<String> mealNames = new ArrayList<>();
            List<String> detailLines = new ArrayList<>();
            double totalValue = 0;
            boolean hasIndulge = false;
            if (recordData instanceof List) {
                // Sorted on a copy, so the list held in dietMap keeps its order. The cast relies
                // on this holder only being bound for the diet type, whose data comes from
                // dietMap.
                List<Diet> records = new ArrayList<>((List<Diet>) recordData);
                boolean ascending = AppPreferences.isDietExerciseRecordAsc();
                Collections.sort(records, (d1, d2) -> compareByCreateTime(ascending, d1, d2));
                for (Diet diet : records) {
                    totalValue += diet.value;
                    if (diet.isIndulge == 1) {
                        hasIndulge = true;
                    }
                    String title = diet.title;
                    // Plain meal names are deduplicated, but detail lines are added once per
                    // record, so two records with the same title give two lines.
                    if (!TextUtils.isEmpty(title) && !mealNames.contains(title)) {
                        mealNames.add(title);
                    }
                    if (showPhoto && !TextUtils.isEmpty(title)) {
                        detailLines.add(buildMealLine(title, buildFoodSummary(diet)));
                    }
                }
            }
            boolean hasValue = totalValue > 0;
            if (showPhoto && !detailLines.isEmpty()) {
                // Detail lines replace the plain names only when at least one exists.
                mealNames = detailLines;
            }

            // 判断饮食热量状态并设置颜色
            int kcalBgColor;
            int dailyTarget = AppPreferences.getDietTarget();
            // With a target of 2000, a total of 2100 is over, 1300 is low because it is below
            // 1400, and 1500 is normal. A target of 0 or less always counts as normal.
            if (dailyTarget <= 0) {
                // 未设置目标
                kcalBgColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.diet_status_normal);
            } else if (totalValue > dailyTarget) {
                // 已经超额
                kcalBgColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.diet_status_over);
            } else if (totalValue < dailyTarget * 0.7) {
                // 进食（食物热量）不足目标热量的 70%
                kcalBgColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.diet_status_low);
            } else {
                // 介于 70% 及 100% 之间
                kcalBgColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.diet_status_normal);
            }

            if (isFutureDate) {
                // 102 out of 255 is 40% opacity, the dimming applied to future dates throughout
                // this adapter.
                kcalBgColor = Color.argb(102, Color.red(kcalBgColor), Color.green(kcalBgColor), Color.blue(kcalBgColor));
            }
            
            boolean showOtherContent = AppPreferences.isShowRecordCalendarOtherContent();
            boolean showImage = AppPreferences.isShowRecordCalendarImage() && !TextUtils.isEmpty(imageUrl);
            
            // 设置背景图
            if (showImage) {
                photoContainer.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadOverride(getContext(RecordCalendarAdapter.this), imageUrl + "?x-oss-process=image/resize,w_200/quality,q_80", bgImage);
                selectedBg.setVisibility(View.GONE);
                if (photoMask != null) {
                    // When text is drawn over the photo the mask is darker (0x66 alpha rather than
                    // 0x33), so it stays readable.
                    int bgAlpha = showOtherContent ? 0x66000000 : 0x33000000;
                    photoMask.setBackgroundColor(bgAlpha);
                }
            } else {
                photoContainer.setVisibility(View.GONE);
                // Without a photo the selected fill marks the selection; with a photo only the
                // border does.
                selectedBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }

            selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            
            // 设置文字
            dayText.setText(String.valueOf(day));

            int textColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color);
            if (isFutureDate) {
                dayText.setTextColor(getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_40));
            } else if (showImage) {
                dayText.setTextColor(Color.WHITE);
            } else {
                dayText.setTextColor(Color.argb(235, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
            }

            // showOtherContent=false时内容垂直居中，true时顶部对齐
            if (contentLayout != null) {
                android.view.ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).gravity = showOtherContent ? (Gravity.CENTER_HORIZONTAL | Gravity.TOP) : Gravity.CENTER;
                    contentLayout.setLayoutParams(lp);
                }
            }

            // kcal 摘要
            if (showOtherContent && hasValue) {
                kcalText.setVisibility(View.VISIBLE);
                // The total is truncated to an integer before the unit is appended.
                String kcalStr = (int) totalValue + getContext(RecordCalendarAdapter.this).getString(R.string.diet_kcal_unit);
                kcalText.setText(kcalStr);
                kcalText.setBackgroundTintList(ColorStateList.valueOf(kcalBgColor));
                fitTextGravity(kcalText, kcalStr);
            } else {
                kcalText.setVisibility(View.GONE);
            }

            // Three meal slots share space with the kcal line. Expanded shows two meal lines under
            // a kcal value, or three without one. Collapsed shows only the kcal line, or a single
            // meal line when there are no calories. Hidden extra content shows none.
            int visibleMealCount = !showOtherContent ? 0 : (isDietExpanded(RecordCalendarAdapter.this) ? (hasValue ? 2 : 3) : (hasValue ? 0 : 1));
            for (int i = 0; i < mealTexts.length; i++) {
                // The slot count is also capped by the number of names, so a day with one meal
                // shows at most one line.
                if (i < Math.min(visibleMealCount, mealNames.size())) {
                    String mealText = mealNames.get(i);
                    mealTexts[i].setVisibility(View.VISIBLE);
                    mealTexts[i].setText(mealText);
                    fitTextGravity(mealTexts[i], mealText);
                } else {
                    mealTexts[i].setVisibility(View.GONE);
                }
            }

            if (isToday) {
                todayDot.setVisibility(View.VISIBLE);
                int dietColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.diet_color);
                if (isFutureDate) {
                    dietColor = Color.argb(102, Color.red(dietColor), Color.green(dietColor), Color.blue(dietColor));
                }
                todayDot.setBackgroundTintList(ColorStateList.valueOf(dietColor));
            } else {
                todayDot.setVisibility(View.GONE);
            }

            // The icon needs both an indulgent record on that day and the preference to be on.
            indulgeIcon.setVisibility(hasIndulge && AppPreferences.isShowDietIndulgeInCalendar() ? View.VISIBLE : View.GONE);
        }

        /**
         * Joins a shortened title and a one-line summary. With one prefix character, "Breakfast"
         * and "eggs\ntoast" give "B:eggs toast". An empty summary returns the bare title, and an
         * empty title returns the bare summary.
         */
        private String buildMealLine(String mealTitle, String summary) {
            String normalizedSummary = summary == null ? "" : summary.replaceAll("[\\r\\n]+", " ").trim();
            if (TextUtils.isEmpty(normalizedSummary)) {
                return mealTitle;
            }
            if (TextUtils.isEmpty(mealTitle)) {
                return normalizedSummary;
            }
            // The prefix is two characters when ContextUtil.prefersLongPrefix says so, and one
            // otherwise.
            int charCount = ContextUtil.prefersLongPrefix(getContext(RecordCalendarAdapter.this)) ? 2 : 1;
            String shortName = mealTitle.length() > charCount ? mealTitle.substring(0, charCount) : mealTitle;
            return shortName + ":" + normalizedSummary;
        }

        private String buildFoodSummary(Diet diet) {
            // Lists at most the first two named foods. A food counted as 2 in a non-gram unit gets
            // a multiplier appended with no space, so rice ×2 and egg ×1 become "ricex2 egg", with
            // the count formatted by NumberFormatUtil.formatTrimmed. If no food has a name,
            // diet.content is returned; a null value there is turned into the bare title by
            // buildMealLine.
            List<DietFood> foods = DietFood.decode(diet.foods);
            String gramUnit = getContext(RecordCalendarAdapter.this).getString(R.string.food_gram_unit);
            StringBuilder summary = new StringBuilder();
            int count = 0;
            for (DietFood food : foods) {
                if (food.name == null || food.name.isEmpty()) {
                    continue;
                }
                // Checked after unnamed foods are skipped, so only named foods count toward the
                // two.
                if (count >= 2) {
                    break;
                }
                if (summary.length() > 0) {
                    summary.append(' ');
                }
                summary.append(food.name);
                // Gram-based servings and single servings get no multiplier.
                if (!TextUtils.isEmpty(food.servingLabel)
                    && !gramUnit.equals(food.servingLabel)
                    && food.servingCount > 1) {
                    summary.append('x').append(NumberFormatUtil.formatTrimmed(food.servingCount));
                }
                count++;
            }
            if (summary.length() > 0) {
                return summary.toString();
            }
            return diet.content;
        }
    }

    /**
     * 运动记录 ViewHolder
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public View photoContainer;
        public ImageView bgImage;
        public View photoMask;
        public View selectedBg;
        public View selectedBorder;
        public View contentLayout;
        public TextView dayText;
        public TextView[] chips;
        public View todayDot;

        /**
         * Holds the exercise card's views; the four chip views show, in order, kcal, duration and
         * then titles.
         */
        public ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            photoContainer = itemView.findViewById(R.id.fl_exercise_photo_container);
            bgImage = itemView.findViewById(R.id.iv_exercise_bg);
            photoMask = itemView.findViewById(R.id.view_exercise_photo_mask);
            selectedBg = itemView.findViewById(R.id.view_exercise_selected_bg);
            selectedBorder = itemView.findViewById(R.id.view_exercise_selected_border);
            contentLayout = itemView.findViewById(R.id.ll_exercise_content);
            dayText = itemView.findViewById(R.id.tv_day);
            chips = new TextView[]{
                itemView.findViewById(R.id.tv_exercise_chip1),
                itemView.findViewById(R.id.tv_exercise_chip2),
                itemView.findViewById(R.id.tv_exercise_chip3),
                itemView.findViewById(R.id.tv_exercise_chip4)
            };
            todayDot = itemView.findViewById(R.id.view_exercise_today_dot);
            // As in the diet card, ellipsis is disabled and fitTextGravity decides alignment.
            for (TextView chip : chips) {
                chip.setEllipsize(null);
            }
        }

        private void fitTextGravity(TextView tv, String text) {
            float density = getContext(RecordCalendarAdapter.this).getResources().getDisplayMetrics().density;
            int maxWidth = RecordCalendarAdapter.getCellSize(RecordCalendarAdapter.this) - (int) (14 * density + 0.5f);
            if (tv.getPaint().measureText(text) > maxWidth) {
                tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                tv.setGravity(Gravity.CENTER);
            }
        }

        /**
         * Same ordering rule as the diet card: by createTime, direction set by the shared
         * preference.
         */
        private static int compareByCreateTime(boolean ascending, Exercise e1, Exercise e2) {
            return ascending ? Long.compare(e1.createTime, e2.createTime) : Long.compare(e2.createTime, e1.createTime);
        }

        public void bind(int day, Object recordData, String imageUrl, boolean isSelected, boolean isToday, boolean isFutureDate) {
            double totalKcal = 0;
            int totalDuration = 0;
            List<String> mealNames = new ArrayList<>();
            if (recordData instanceof List) {
                // Sorted on a copy so exerciseMap keeps its order. The sort order decides which
                // titles come first among the chips.
                List<Exercise> records = new ArrayList<>((List<Exercise>) recordData);
                boolean ascending = AppPreferences.isDietExerciseRecordAsc();
                Collections.sort(records, (e1, e2) -> compareByCreateTime(ascending, e1, e2));
                for (Exercise exercise : records) {
                    totalKcal += exercise.value;
                    totalDuration += exercise.duration;
                    String title = exercise.title;
                    // Titles are deduplicated and become chips after the kcal and duration chips.
                    if (!TextUtils.isEmpty(title) && !mealNames.contains(title)) {
                        mealNames.add(title);
                    }
                }
            }

            // 运动主色
            int mainColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.exercise_color);
            if (isFutureDate) {
                mainColor = Color.argb(102, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor));
            }

            boolean showOtherContent = AppPreferences.isShowRecordCalendarOtherContent();
            boolean showImage = AppPreferences.isShowRecordCalendarImage() && !TextUtils.isEmpty(imageUrl);

            if (showImage) {
                photoContainer.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadOverride(getContext(RecordCalendarAdapter.this), imageUrl + "?x-oss-process=image/resize,w_200/quality,q_80", bgImage);
                selectedBg.setVisibility(View.GONE);
                if (photoMask != null) {
                    int bgAlpha = showOtherContent ? 0x66000000 : 0x33000000;
                    photoMask.setBackgroundColor(bgAlpha);
                }
            } else {
                photoContainer.setVisibility(View.GONE);
                selectedBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }

            selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            
            // 设置文字
            dayText.setText(String.valueOf(day));

            // 文字颜色：有图片显示白色，无图片显示黑色
            int textColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color);
            if (isFutureDate) {
                dayText.setTextColor(getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color_trans_40));
            } else if (showImage) {
                dayText.setTextColor(Color.WHITE);
            } else {
                dayText.setTextColor(Color.argb(235, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
            }

            if (contentLayout != null) {
                android.view.ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).gravity = showOtherContent ? (Gravity.CENTER_HORIZONTAL | Gravity.TOP) : Gravity.CENTER;
                    contentLayout.setLayoutParams(lp);
                }
            }

            int targetValue = AppPreferences.getExerciseTarget();
            // Target type 1 compares total minutes; any other type compares the calorie total
            // truncated to an integer.
            boolean targetByDuration = AppPreferences.getExerciseTargetType() == 1;
            int actualValue = targetByDuration ? totalDuration : (int) totalKcal;
            // A target of 0 or less is never achieved. With a target of 300 kcal and a total of
            // 250.9, the actual value is 250, so it is not achieved.
            boolean targetAchieved = targetValue > 0 && actualValue >= targetValue;

            int kcalBgColor = mainColor;
            int exerciseTargetPendingColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.exercise_target_pending_color);
            int exerciseDurationColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.exercise_duration_color);
            // The kcal chip uses the pending colour only while a calorie target is set and unmet.
            // Otherwise it keeps the main colour, which is already dimmed for future dates.
            if (targetValue > 0 && !targetByDuration && !targetAchieved) {
                kcalBgColor = exerciseTargetPendingColor;
                if (isFutureDate) {
                    kcalBgColor = Color.argb(102, Color.red(kcalBgColor), Color.green(kcalBgColor), Color.blue(kcalBgColor));
                }
            }
            int chipBgColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.exercise_chip_bg);
            int chipTextColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.exercise_chip_text);

            List<ChipItem> chipItems = new ArrayList<>();
            // The kcal chip appears only when the truncated total is at least 1.
            if ((int) totalKcal > 0) {
                chipItems.add(new ChipItem((int) totalKcal + getContext(RecordCalendarAdapter.this).getString(R.string.diet_kcal_unit), kcalBgColor, Color.WHITE, false));
            }
            if (totalDuration > 0) {
                int durationChipColor = exerciseDurationColor;
                // For a duration target, the duration chip turns to the pending colour until the
                // target is met; without one it keeps the duration colour.
                if (targetByDuration && targetValue > 0) {
                    durationChipColor = targetAchieved ? exerciseDurationColor : exerciseTargetPendingColor;
                }
                if (isFutureDate) {
                    durationChipColor = Color.argb(102, Color.red(durationChipColor), Color.green(durationChipColor), Color.blue(durationChipColor));
                }
                chipItems.add(new ChipItem(totalDuration + getContext(RecordCalendarAdapter.this).getString(R.string.exercise_minute), durationChipColor, Color.WHITE, false));
            }
            for (String item : mealNames) {
                chipItems.add(new ChipItem(item, chipBgColor, chipTextColor, false));
            }

            // Collapsed cells show one chip: kcal if present, else duration, else the first title.
            // Expanded cells show up to four, and hidden extra content shows none.
            int maxCount = !showOtherContent ? 0 : (isExerciseExpanded(RecordCalendarAdapter.this) ? 4 : 1);
            int visibleCount = Math.min(maxCount, chipItems.size());

            // Chips beyond the visible count are hidden, so recycled holders never keep stale
            // text.
            for (int i = 0; i < chips.length; i++) {
                if (i < visibleCount) {
                    ChipItem item = chipItems.get(i);
                    TextView chip = chips[i];
                    chip.setVisibility(View.VISIBLE);
                    chip.setText(item.text);
                    chip.setTextColor(item.textColor);
                    chip.setTypeface(Typeface.DEFAULT_BOLD);
                    chip.setBackgroundTintList(ColorStateList.valueOf(item.backgroundColor));
                    fitTextGravity(chip, item.text);
                } else {
                    chips[i].setVisibility(View.GONE);
                }
            }

            if (isToday) {
                todayDot.setVisibility(View.VISIBLE);
                todayDot.setBackgroundTintList(ColorStateList.valueOf(mainColor));
            } else {
                todayDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 睡眠记录 ViewHolder
     */
    public class SleepViewHolder extends RecyclerView.ViewHolder {
        public View selectedBg;
        public View selectedBorder;
        public TextView dayText;
        public TextView sleepChip;
        public View iconsLayout;
        public ImageView nightIcon;
        public View iconsGap;
        public ImageView napIcon;
        public View todayDot;

        /**
         * Holds the sleep cell's views: day number, duration chip, night and nap icons with a gap
         * between them, selection marks and today dot.
         */
        public SleepViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedBg = itemView.findViewById(R.id.view_sleep_selected_bg);
            selectedBorder = itemView.findViewById(R.id.view_sleep_selected_border);
            dayText = itemView.findViewById(R.id.tv_day);
            sleepChip = itemView.findViewById(R.id.tv_sleep_chip);
            iconsLayout = itemView.findViewById(R.id.ll_sleep_icons);
            nightIcon = itemView.findViewById(R.id.iv_sleep_night);
            iconsGap = itemView.findViewById(R.id.view_sleep_icons_gap);
            napIcon = itemView.findViewById(R.id.iv_sleep_nap);
            todayDot = itemView.findViewById(R.id.view_sleep_today_dot);
        }

        public void bind(int day, Object recordData, boolean isSelected, boolean isToday, boolean isFutureDate) {
            long totalDurationMs = 0;
            boolean hasNightSleep = false;
            boolean hasNap = false;
            if (recordData instanceof List) {
                for (Object item : (List<?>) recordData) {
                    if (!(item instanceof Sleep)) continue;
                    Sleep sleep = (Sleep) item;
                    // Every Sleep item adds its duration. Only types 0 and 1 set the flags, so a
                    // day with only other types shows neither chip nor icons.
                    totalDurationMs += sleep.getDurationMs();
                    if (sleep.type == 0) hasNightSleep = true;
                    if (sleep.type == 1) hasNap = true;
                }
            }
            boolean hasSleep = hasNightSleep || hasNap;

            dayText.setText(String.valueOf(day));
            int textColor = getContext(RecordCalendarAdapter.this).getResources().getColor(R.color.text_black_color);
            if (isFutureDate) {
                // Future days dim the day text to 40% opacity.
                textColor = Color.argb(102, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            }
            dayText.setTextColor(textColor);

            if (hasSleep) {
                sleepChip.setText(formatDuration(totalDurationMs));
                sleepChip.setVisibility(View.VISIBLE);
            } else {
                sleepChip.setVisibility(View.GONE);
            }

            if (hasSleep) {
                iconsLayout.setVisibility(View.VISIBLE);
                nightIcon.setVisibility(hasNightSleep ? View.VISIBLE : View.GONE);
                napIcon.setVisibility(hasNap ? View.VISIBLE : View.GONE);
                // The gap appears only when both icons are shown, keeping a single icon centred.
                iconsGap.setVisibility(hasNightSleep && hasNap ? View.VISIBLE : View.GONE);
            } else {
                iconsLayout.setVisibility(View.GONE);
            }

            selectedBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            todayDot.setVisibility(isToday ? View.VISIBLE : View.GONE);
        }

        /**
         * Rounds to a tenth of an hour. 27,000,000 ms is 7.5, giving "7.5h". 28,800,000 ms is 8.0,
         * giving "8h". 7.96 hours rounds to 8.0 and also gives "8h". Zero or negative values give
         * an empty string.
         */
        private String formatDuration(long ms) {
            if (ms <= 0) return "";
            double hours = Math.round(ms / 3600000.0 * 10) / 10.0;
            if (hours == Math.floor(hours)) {
                return ((long) hours) + "h";
            }
            // Locale.US keeps the decimal point a dot whatever the device locale.
            return String.format(Locale.US, "%.1fh", hours);
        }
    }

    /**
     * 排便记录 ViewHolder
     */
    public class DefecateViewHolder extends RecyclerView.ViewHolder {
        public View selectedBg;
        public View selectedBorder;
        public TextView dayText;
        public View countWrap;
        public TextView countBadge;
        public View todayDot;

        /**
         * Holds the defecation cell's views: day number, count badge in its wrapper, selection
         * marks and today dot.
         */
        public DefecateViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedBg = itemView.findViewById(R.id.view_defecate_selected_bg);
            selectedBorder = itemView.findViewById(R.id.view_defecate_selected_border);
            dayText = itemView.findViewById(R.id.tv_day);
            countWrap = itemView.findViewById(R.id.fl_defecate_count_wrap);
            countBadge = itemView.findViewById(R.id.tv_defecate_count_badge);
            todayDot = itemView.findViewById(R.id.view_defecate_today_dot);
        }

        /**
         * Oldest first, so the last element after sorting is the newest record.
         */
        private static int compareByCreateTime(Defecate d1, Defecate d2) {
            return Long.compare(d1.createTime, d2.createTime);
        }

        public void bind(int day, Object recordData, boolean isSelected, boolean isToday, boolean isFutureDate) {
            List<Defecate> records = new ArrayList<>();
            if (recordData instanceof List) {
                for (Object item : (List<?>) recordData) {
                    if (item instanceof Defecate) {
                        records.add((Defecate) item);
                    }
                }
            }
            // Non-Defecate items are filtered out before sorting; the count is taken from the
            // filtered list.
            Collections.sort(records, (d1, d2) -> compareByCreateTime(d1, d2));
            int count = records.size();

            selectedBg.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            dayText.setText(String.valueOf(day));
            dayText.setTextColor(getContext(RecordCalendarAdapter.this).getResources().getColor(isFutureDate ? R.color.text_black_color_trans_40 : R.color.text_black_color));

            if (count > 0) {
                // The badge takes the colour named in the newest record's remark. An unknown or
                // missing name falls back to the same brown used for "brown".
                Integer latestColor = getDefecateColor(DefecateDetails.fromRemark(records.get(count - 1).remark).color);
                int badgeColor = latestColor != null ? latestColor : 0xff8b4513;
                countBadge.setText(String.valueOf(count));
                // Two-digit counts use a smaller text size so they fit the badge.
                countBadge.setTextSize(count >= 10 ? 8f : 9f);
                countBadge.setTextColor(Color.WHITE);
                // Each bind creates a fresh oval drawable in the badge colour.
                countBadge.setBackground(createCircleDrawable(badgeColor));
                countWrap.setVisibility(View.VISIBLE);
                // The whole badge is faded to 40% on future dates; the today dot below uses the
                // same fade.
                countWrap.setAlpha(isFutureDate ? 0.4f : 1f);
            } else {
                countWrap.setVisibility(View.GONE);
            }

            todayDot.setVisibility(isToday ? View.VISIBLE : View.GONE);
            todayDot.setAlpha(isFutureDate ? 0.4f : 1f);
        }

        private GradientDrawable createCircleDrawable(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            return drawable;
        }

        /**
         * Maps each known colour name to a fixed ARGB value and returns null for any other name,
         * including null, so the caller can apply its own fallback.
         */
        private Integer getDefecateColor(String colorName) {
            if ("pale".equals(colorName)) return 0xffdcdddf;
            if ("yellow".equals(colorName)) return 0xfff3c631;
            if ("tan".equals(colorName)) return 0xffcda465;
            if ("brown".equals(colorName)) return 0xff8b4513;
            if ("dark_brown".equals(colorName)) return 0xff54382c;
            if ("green".equals(colorName)) return 0xff2d6f47;
            if ("black".equals(colorName)) return 0xff202020;
            if ("red".equals(colorName)) return 0xffd95454;
            return null;
        }
    }
}
