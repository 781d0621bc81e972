/*
 * Bottom-sheet editor for one sleep record with a night slot (0) and a day slot (1). Each slot's
 * values live in timeValues, dayOffsets and feelings, indexed by currentSlot. The constructor
 * fills those arrays in loadSleepState before initViews builds the views, because the wheels, day
 * labels and feeling buttons are drawn from them. Wheel callbacks write back into the current
 * slot, and updatingWheels makes them ignore programmatic changes. saveSleep turns the current
 * slot into start and end times relative to the chosen date and hands the record to SaveListener;
 * a Sleep passed in is edited in place.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SleepEditDialog {

    public final Context context;
    /**
     * The chosen date at midnight. End times always fall on this date, and start times fall on it
     * or on the day before.
     */
    public final Calendar calendar;
    public final Sleep sleep;
    /**
     * When true, a new record opens on the day slot and the night tab refuses selection.
     */
    public final boolean nightRecorded;
    public final SaveListener saveListener;
    public BottomSheetDialog dialog;

    public SegmentedControlWidget segmentedControl;
    public WheelView<String> startHourWheel;
    public WheelView<String> startMinuteWheel;
    public WheelView<String> endHourWheel;
    public WheelView<String> endMinuteWheel;
    public View startHourPill;
    public View startMinutePill;
    public View endHourPill;
    public View endMinutePill;
    public TextView startDayText;
    public TextView endDayText;
    public LinearLayout feelingRow;

    /**
     * 每个时段一行：0 = 夜间，1 = 白天；
     * 列依次为开始小时、开始分钟、结束小时、结束分钟
     */
    public final int[][] timeValues = new int[2][4];
    /**
     * Per slot, -1 puts the start on the day before calendar and 0 puts it on the same day.
     */
    public final int[] dayOffsets = new int[2];
    /**
     * Per slot, -1 means no feeling is chosen; 0 to 2 match the buttons built in buildFeelingRow.
     */
    public final int[] feelings = {-1, -1};
    public int currentSlot;
    /**
     * Set while the code itself changes wheel data or positions, so the item-selected callbacks
     * ignore those changes.
     */
    public boolean updatingWheels = false;

    public interface SaveListener {
        void onSave(Sleep sleep);
    }

    public SleepEditDialog(Context context, Calendar defaultCalendar, Sleep sleep,
                           boolean nightRecorded, SaveListener saveListener) {
        this.context = context;
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.getInstance();
        }
        // Cloning keeps the caller's Calendar untouched by the time fields cleared next.
        this.calendar = (Calendar) defaultCalendar.clone();
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
        this.sleep = sleep;
        this.nightRecorded = nightRecorded;
        this.saveListener = saveListener;

        loadSleepState();
        initViews();
    }

    public void showDialog() {
        dialog.show();
    }

    public final void loadSleepState() {
        // 1. 夜间默认：开始=22:30（前一天），结束=07:30
        timeValues[0][0] = 22;
        timeValues[0][1] = 30;
        timeValues[0][2] = 7;
        timeValues[0][3] = 30;
        dayOffsets[0] = -1;

        // 2. 白天默认：开始 = 当前时间 - 1 小时；结束 = 当前时间
        Calendar now = Calendar.getInstance();
        Calendar nightStart = (Calendar) now.clone();
        // Subtracting an hour can cross midnight: at 00:20 the start becomes 23:20, and the check
        // below marks it as the previous day.
        nightStart.add(Calendar.HOUR_OF_DAY, -1);
        timeValues[1][0] = nightStart.get(Calendar.HOUR_OF_DAY);
        timeValues[1][1] = nightStart.get(Calendar.MINUTE);
        timeValues[1][2] = now.get(Calendar.HOUR_OF_DAY);
        timeValues[1][3] = now.get(Calendar.MINUTE);

        // 开始时间是否落在前一天
        boolean nightStartPrevDay = nightStart.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
                || nightStart.get(Calendar.YEAR) != now.get(Calendar.YEAR);
        dayOffsets[1] = nightStartPrevDay ? -1 : 0;

        // 编辑模式：根据 Sleep 数据预填
        if (sleep != null) {
            // Any type other than 0 opens the day slot; only that slot is overwritten, and the
            // other slot keeps its defaults.
            currentSlot = sleep.type == 0 ? 0 : 1; // 直接进入对应类型的编辑槽

            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(sleep.startTime);
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(sleep.endTime);

            timeValues[currentSlot][0] = startCal.get(Calendar.HOUR_OF_DAY);
            timeValues[currentSlot][1] = startCal.get(Calendar.MINUTE);
            timeValues[currentSlot][2] = endCal.get(Calendar.HOUR_OF_DAY);
            timeValues[currentSlot][3] = endCal.get(Calendar.MINUTE);

            // Any difference between the start date and the end date sets the offset to -1.
            boolean startPrevDay = startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)
                    || startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR);
            dayOffsets[currentSlot] = startPrevDay ? -1 : 0;

            feelings[currentSlot] = sleep.feeling;
        } else {
            // 新建模式：夜晚已录入则直接定位到白天
            currentSlot = nightRecorded ? 1 : 0;
        }
    }

    public final void initViews() {
        dialog = new BottomSheetDialog(context);
        View root = LayoutInflater.from(context).inflate(
                R.layout.dialog_custom_sleep_bottom_sheet, null);
        dialog.setContentView(root);
        // The sheet background is cleared each time the dialog is shown.
        dialog.setOnShowListener(d -> makeSheetTransparent(d));

        segmentedControl = root.findViewById(R.id.segmented_control);
        startHourWheel = root.findViewById(R.id.wv_start_hour);
        startMinuteWheel = root.findViewById(R.id.wv_start_minute);
        endHourWheel = root.findViewById(R.id.wv_end_hour);
        endMinuteWheel = root.findViewById(R.id.wv_end_minute);
        startHourPill = root.findViewById(R.id.pill_start_hour);
        startMinutePill = root.findViewById(R.id.pill_start_minute);
        endHourPill = root.findViewById(R.id.pill_end_hour);
        endMinutePill = root.findViewById(R.id.pill_end_minute);
        startDayText = root.findViewById(R.id.tv_start_day);
        endDayText = root.findViewById(R.id.tv_end_day);
        feelingRow = root.findViewById(R.id.ll_feeling_row);

        setupWheels();
        setupSegmentControl();
        // The tab must match currentSlot before the wheels, day labels and feeling row are drawn
        // from that slot.
        segmentedControl.setSelectedIndexWithoutAnimation(currentSlot);
        updateWheels();
        updateDayLabels();
        buildFeelingRow();
        // 最后统一设置 pill 高度
        fitPillHeights();

        // 编辑模式下禁止切换槽位
        if (sleep != null) {
            segmentedControl.setEnabled(false);
        }

        root.findViewById(R.id.btn_save).setOnClickListener(v -> saveSleep());
    }

    public final void setupSegmentControl() {
        segmentedControl.setOnInterceptListener(index -> {
            // 编辑模式（已有 sleep）不允许切换时段
            if (sleep != null) {
                return false;
            }
            // The night tab is refused with a toast once a night record exists; returning false
            // keeps the current tab.
            if (index == 0 && nightRecorded) {
                Toast.makeText(context, R.string.sleep_night_already_recorded, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        });
        segmentedControl.setOnSelectedIndexChangedListener(index -> {
            // Each slot keeps its own values, so switching redraws the wheels, labels and feeling
            // row from the new slot's arrays.
            currentSlot = index;
            updateWheels();
            updateDayLabels();
            buildFeelingRow();
        });
    }

    public final void setupWheels() {
        setupWheel(startHourWheel);
        setupWheel(startMinuteWheel);
        setupWheel(endHourWheel);
        setupWheel(endMinuteWheel);

        // The start-hour wheel gets its data later in updateWheels, because its length depends on
        // the end hour.
        startMinuteWheel.setData(buildTwoDigitList(60));
        endMinuteWheel.setData(buildTwoDigitList(60));
        endHourWheel.setData(buildTwoDigitList(24));

        // All four callbacks return early while updatingWheels is set.
        startHourWheel.setOnItemSelectedListener((picker, data, position) -> onStartHourSelected(picker, data, position));
        startMinuteWheel.setOnItemSelectedListener((picker, data, position) -> onStartMinuteSelected(picker, data, position));
        endHourWheel.setOnItemSelectedListener((picker, data, position) -> onEndHourSelected(picker, data, position));
        endMinuteWheel.setOnItemSelectedListener((picker, data, position) -> onEndMinuteSelected(picker, data, position));
    }

    /**
     * 设置滚轮字体。
     */
    public final void setupWheel(WheelView<String> wheelView) {
        wheelView.setTypeface(Typeface.DEFAULT, true);
    }

    /**
     * 把 pill 高度设为 34dp，只改 LayoutParams.height。
     */
    public final void fitPillHeight(WheelView<String> picker, View pill) {
        float density = context.getResources().getDisplayMetrics().density;
        // The height is 34 dp in pixels, truncated: at density 2.75 that is 93.5, stored as 93.
        // The layout params are reassigned only when the value differs.
        int heightPx = (int) (density * 34f);
        ViewGroup.LayoutParams lp = pill.getLayoutParams();
        if (lp.height != heightPx) {
            lp.height = heightPx;
            pill.setLayoutParams(lp);
        }
    }

    public final void fitPillHeights() {
        fitPillHeight(startHourWheel, startHourPill);
        fitPillHeight(startMinuteWheel, startMinutePill);
        fitPillHeight(endHourWheel, endHourPill);
        fitPillHeight(endMinuteWheel, endMinutePill);
    }

    public final void onStartHourSelected(WheelView<String> picker, String data, int position) {
        if (updatingWheels) return;
        // position < 24 为前一天，之后为当天
        dayOffsets[currentSlot] = position < 24 ? -1 : 0;
        // With end hour 7 the list has 32 entries: position 22 stores hour 22 with offset -1, and
        // position 27 stores hour 3 with offset 0.
        timeValues[currentSlot][0] = position % 24;
        updateDayLabels();
    }

    public final void onStartMinuteSelected(WheelView<String> picker, String data, int position) {
        if (updatingWheels) return;
        // Minute positions map one to one onto 00 to 59, so the position is the minute.
        timeValues[currentSlot][1] = position;
        updateDayLabels();
    }

    public final void onEndHourSelected(WheelView<String> picker, String data, int position) {
        if (updatingWheels) return;
        onEndHourChanged(position);
    }

    public final void onEndMinuteSelected(WheelView<String> picker, String data, int position) {
        if (updatingWheels) return;
        timeValues[currentSlot][3] = position;
        updateDayLabels();
    }

    public final void onEndHourChanged(int value) {
        timeValues[currentSlot][2] = value;
        // A same-day start later than the new end hour is pulled down to it so it stays inside the
        // shorter list; a start of 09 today with the end changed to 06 becomes 06.
        if (dayOffsets[currentSlot] == 0 && timeValues[currentSlot][0] > value) {
            timeValues[currentSlot][0] = value;
        }

        // The guard stops the rebuilt list and new selection from being written back through
        // onStartHourSelected.
        updatingWheels = true;
        startHourWheel.setData(buildHourList(value));
        startHourWheel.setSelectedItemPosition(getStartHourPosition());
        updatingWheels = false;
        updateDayLabels();
    }

    public final List<String> buildTwoDigitList(int count) {
        List<String> data = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Labels such as "07"; position i always holds value i.
            data.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return data;
    }

    public final List<String> buildHourList(int endValue) {
        // 两段：索引 0..23 为前一天 0~23 时，
        // 索引 24..24+endValue 为当天 0~endValue 时
        int total = endValue + 25;
        // End hour 7 gives 32 entries with the last labelled "07", so a same-day start can never
        // be later than the end hour.
        List<String> data = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            data.add(String.format(Locale.getDefault(), "%02d", i % 24));
        }
        return data;
    }

    public final int getStartHourPosition() {
        // A start of 22:00 the day before maps to position 22, and 03:00 the same day maps to 27.
        return timeValues[currentSlot][0] + (dayOffsets[currentSlot] == -1 ? 0 : 24);
    }

    public final void updateDayLabels() {
        // The end label always shows calendar's date; the start label shows the day before when
        // the offset is -1.
        Calendar date = (Calendar) calendar.clone();
        Calendar startDate = (Calendar) date.clone();
        if (dayOffsets[currentSlot] == -1) {
            startDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        startDayText.setText(formatDayLabel(startDate));
        endDayText.setText(formatDayLabel(date));
    }

    public final void updateWheels() {
        updatingWheels = true;
        // The start-hour list is rebuilt from the slot's end hour before any selection, because
        // the start position depends on that list.
        startHourWheel.setData(buildHourList(timeValues[currentSlot][2]));
        startHourWheel.setSelectedItemPosition(getStartHourPosition());
        startMinuteWheel.setSelectedItemPosition(timeValues[currentSlot][1]);
        endHourWheel.setSelectedItemPosition(timeValues[currentSlot][2]);
        endMinuteWheel.setSelectedItemPosition(timeValues[currentSlot][3]);
        updatingWheels = false;
    }

    /**
     * Returns the today or yesterday string relative to the current clock. Otherwise it returns
     * month and day, prefixed with the year when that differs from the current year.
     */
    public final String formatDayLabel(Calendar date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        if (isSameDay(date, today)) {
            return context.getString(R.string.calendar_today);
        }
        if (isSameDay(date, yesterday)) {
            return context.getString(R.string.common_yesterday);
        }
        String dateText = context.getString(R.string.format_date_month_day,
                String.valueOf(date.get(Calendar.MONTH) + 1),
                String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
        if (date.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return context.getString(R.string.format_date_year_prefix, String.valueOf(date.get(Calendar.YEAR))) + dateText;
        }
        return dateText;
    }

    public final boolean isSameDay(Calendar c1, Calendar c2) {
        // Compares date fields only, so the time of day is ignored.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    public final void makeSheetTransparent(DialogInterface dialogInterface) {
        // Looks up the Material bottom-sheet container and clears its background; nothing happens
        // if it is not found.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    public final void buildFeelingRow() {
        // The row is rebuilt from scratch each time, because each button captures its selected
        // state when it is created.
        feelingRow.removeAllViews();
        int[] ids = {0, 1, 2};
        int[] icons = {
                R.mipmap.ic_emoji_good_1,
                R.mipmap.ic_emoji_same_1,
                R.mipmap.ic_emoji_bad_1
        };
        int[] labels = {
                R.string.sleep_feeling_easy,
                R.string.sleep_feeling_normal,
                R.string.sleep_feeling_hard
        };
        int selected = feelings[currentSlot];
        int accent = context.getResources().getColor(R.color.sleep_color);

        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            boolean isSelected = selected == id;

            LinearLayout btn = new LinearLayout(context);
            btn.setOrientation(LinearLayout.VERTICAL);
            btn.setGravity(Gravity.CENTER);
            btn.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            FrameLayout iconContainer = new FrameLayout(context);
            int dp40 = DensityUtils.dpToPx(context, 40f);
            iconContainer.setLayoutParams(new FrameLayout.LayoutParams(dp40, dp40));

            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (isSelected) {
                // Keeps the accent RGB and sets alpha to 0x1F for a faint fill, outlined in the
                // full accent colour.
                circle.setColor((accent & 0x00FFFFFF) | 0x1F000000);
                circle.setStroke(DensityUtils.dpToPx(context, 1.5f), accent);
            } else {
                circle.setColor(context.getResources().getColor(R.color.base_color));
            }
            iconContainer.setBackground(circle);

            ImageView iconView = new ImageView(context);
            // Selected icons are 22 dp and others 20 dp, inside a 40 dp circle.
            int dp22 = DensityUtils.dpToPx(context, isSelected ? 22f : 20f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp22, dp22, Gravity.CENTER);
            iconView.setLayoutParams(iconParams);
            iconView.setImageResource(icons[i]);
            iconContainer.addView(iconView);

            TextView labelView = new TextView(context);
            labelView.setText(labels[i]);
            labelView.setTextSize(10);
            // Unselected labels use the text colour with its alpha replaced by 0x8C.
            labelView.setTextColor(isSelected ? accent
                    : (context.getResources().getColor(R.color.text_black_color) & 0x00FFFFFF) | 0x8C000000);
            if (isSelected) {
                labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
            }
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = DensityUtils.dpToPx(context, 4f);
            labelView.setLayoutParams(labelParams);

            btn.addView(iconContainer);
            btn.addView(labelView);
            btn.setOnClickListener(v -> onFeelingClicked(isSelected, id, v));
            feelingRow.addView(btn);
        }
    }

    public final void onFeelingClicked(boolean selected, int id, View v) {
        // Tapping the selected feeling clears it to -1, and tapping another one selects it; the
        // row is then rebuilt to show the change.
        feelings[currentSlot] = selected ? -1 : id;
        buildFeelingRow();
    }

    public final void saveSleep() {
        int startHour = timeValues[currentSlot][0];
        int startMinute = timeValues[currentSlot][1];
        int endHour = timeValues[currentSlot][2];
        int endMinute = timeValues[currentSlot][3];

        // Start uses calendar's date, one day earlier when the offset is -1, and end always uses
        // calendar's date. With offset -1, start 22:30 and end 07:30, the span is nine hours.
        Calendar baseDate = (Calendar) calendar.clone();
        Calendar startDate = (Calendar) baseDate.clone();
        if (dayOffsets[currentSlot] == -1) {
            startDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        startDate.set(Calendar.HOUR_OF_DAY, startHour);
        startDate.set(Calendar.MINUTE, startMinute);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = (Calendar) baseDate.clone();
        endDate.set(Calendar.HOUR_OF_DAY, endHour);
        endDate.set(Calendar.MINUTE, endMinute);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);

        // An end that is not strictly after the start is refused with a toast, and the dialog
        // stays open; a same-day start of 08:00 with an end of 07:30 fails here.
        if (!endDate.after(startDate)) {
            Toast.makeText(context, R.string.sleep_end_before_start_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        long now = System.currentTimeMillis();
        // An edited record is changed in place and keeps its createTime; a new one gets the
        // current time.
        Sleep sleepToSave = sleep != null ? sleep : new Sleep();
        sleepToSave.type = (currentSlot == 0 ? 0 : 1);
        sleepToSave.startTime = startDate.getTimeInMillis();
        sleepToSave.endTime = endDate.getTimeInMillis();
        // The record's date string comes from the end time, not the start.
        sleepToSave.date = CalendarUtils.formatSlashDate(sleepToSave.endTime);
        sleepToSave.feeling = feelings[currentSlot];
        if (sleepToSave.source == 0 && sleep == null) {
            sleepToSave.source = 0;
        }
        sleepToSave.createTime = sleep != null ? sleep.createTime : now;
        sleepToSave.updateTime = now;
        sleepToSave.deleteFlag = 0;
        // uploadStatus is 1 for an edited record and 0 for a new one.
        sleepToSave.uploadStatus = sleep != null ? 1 : 0;
        if (saveListener != null) {
            saveListener.onSave(sleepToSave);
        }
        // Reached only after a valid save; refused input returns earlier and leaves the dialog
        // open.
        dialog.dismiss();
    }
}
