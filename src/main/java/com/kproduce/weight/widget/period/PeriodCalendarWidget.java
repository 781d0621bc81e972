/*
 * Draws one month as a GridLayout of square DayCell views and paints thin horizontal separators
 * between the rows. Each setter stores its date or map and calls rebuildCells. rebuildCells works
 * out the month's layout through updateMonthInfo, then creates one cell per grid slot. For each
 * slot it looks up the Period and PeriodDaily entries keyed by CalendarUtils.formatSlashDate. Each
 * DayCell paints its own background, number and markers in onDraw. Taps on in-month cells reach
 * OnDateSelectedListener. The static computeRowCount and computeCellSize repeat the same sizing
 * arithmetic so callers can size the widget before it has data.
 */
package com.kproduce.weight.widget.period;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;

import java.util.Calendar;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.DateParser;

public class PeriodCalendarWidget extends GridLayout {

    /**
     * Any date inside the month to show. Only its year and month matter, because every use clones
     * it and resets the day to 1.
     */
    public Calendar currentTime;
    /**
     * Highlights the cell with the same year, month and date. Null means no cell is highlighted.
     */
    public Calendar selectTime;
    /**
     * Recorded periods keyed by formatted date. For the same date an entry here wins over
     * previewPeriodMap, and DayCell also uses this map to find a run's neighbouring days.
     */
    public Map<String, Period> periodMap;
    public Map<String, Period> previewPeriodMap;
    public Map<String, PeriodDaily> periodDailyMap;
    public OnDateSelectedListener dateSelectedListener;
    /**
     * Copied into each cell on bind. Changing it through setReadOnly alone does not rebuild the
     * cells.
     */
    public boolean readOnly;

    public int firstWeekday; // 1-based column of the month's first day
    public int daysInMonth;
    /**
     * Side of each square cell in pixels. It stays 0 until updateMonthInfo runs, and dispatchDraw
     * uses that 0 to skip drawing lines.
     */
    public int cellSize;

    public Paint linePaint;

    public PeriodCalendarWidget(Context context) {
        super(context);
        initView();
    }

    public PeriodCalendarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PeriodCalendarWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The 6 rows are only a starting value, because rebuildCells sets 4, 5 or 6. The 5dp side
     * padding must match the 10dp that computeCellSize subtracts, or seven cells would not fit the
     * width.
     */
    public final void initView() {
        setColumnCount(7);
        setRowCount(6);
        int paddingPx = (int) (5f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setPadding(paddingPx, 0, paddingPx, 0);
        setUseDefaultMargins(false);
        setAlignmentMode(GridLayout.ALIGN_BOUNDS);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int lineColor = getResources().getColor(R.color.item_line_color);
        // An opacity of 0.6 gives alpha 153, and the RGB of item_line_color is kept.
        int alphaInt = Math.round(255 * 0.6f);
        linePaint.setColor(Color.argb(alphaInt, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));
        linePaint.setStrokeWidth(0.3f * getResources().getDisplayMetrics().density);
    }

    /**
     * Draws after the children so the separators lie on top of the cells. The lines are inset a
     * further 5dp beyond the padding. Each line sits at a row boundary r * cellSize, raised by
     * half the stroke so the stroke stays inside, and capped at the view height. Example: cellSize
     * 150 and stroke 0.9 give y = 149.55, 299.55 and so on, which is rows - 1 lines in all.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cellSize <= 0 || linePaint == null) return;

        float density = getResources().getDisplayMetrics().density;
        float startX = getPaddingLeft() + 5f * density;
        float stopX = getWidth() - getPaddingRight() - 5f * density;
        float lineOffset = linePaint.getStrokeWidth() / 2f;
        int rows = getRowCount();

        for (int r = 1; r < rows; r++) {
            float y = Math.min(getHeight() - lineOffset, r * cellSize - lineOffset);
            canvas.drawLine(startX, y, stopX, y, linePaint);
        }
    }

    /**
     * Throws away every cell and builds new ones, so each setter call costs a full rebuild. With
     * no currentTime the grid is left empty.
     */
    public final void rebuildCells() {
        removeAllViews();
        if (currentTime == null) return;

        updateMonthInfo();

        // Counts the blank leading slots plus the month's days, then rounds up to 4, 5 or 6 full
        // weeks. Example: firstWeekday 4 with 31 days gives 3 + 31 = 34, which means 35 cells and
        // 5 rows. firstWeekday 1 with 28 days gives exactly 28 cells and 4 rows.
        int totalDays = firstWeekday - 1 + daysInMonth;
        int totalCells;
        if (totalDays <= 28) totalCells = 28;
        else if (totalDays <= 35) totalCells = 35;
        else totalCells = 42;

        // totalCells is always 28, 35 or 42, so this division is exact.
        int rows = (int) Math.ceil(totalCells / 7.0);
        setRowCount(rows);

        boolean showAdjacent = AppPreferences.isCalendarAdjacentMonth();

        for (int i = 0; i < totalCells; i++) {
            DayCell cell = new DayCell(getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            // Slot i goes to column i % 7 and row i / 7. The cell fills its column and sticks to
            // the top of its row.
            params.columnSpec = GridLayout.spec(i % 7, 1, GridLayout.FILL);
            params.rowSpec = GridLayout.spec(i / 7, 1, GridLayout.TOP);
            cell.setLayoutParams(params);

            // Slots before the first day, or after the last day, belong to the previous or next
            // month.
            boolean isAdjacent = i < firstWeekday - 1 || i >= firstWeekday - 1 + daysInMonth;

            if (isAdjacent && !showAdjacent) {
                // INVISIBLE rather than GONE keeps the slot, so the later cells stay in their grid
                // positions.
                cell.setVisibility(INVISIBLE);
            } else {
                // The day number counts from the month's 1st. It is 0 or less for leading slots
                // and above daysInMonth for trailing ones.
                int dayNumber = i + 2 - firstWeekday;

                Calendar cellCal = (Calendar) currentTime.clone();
                cellCal.set(Calendar.DATE, 1);
                // Adding days to the 1st lets Calendar roll into the neighbouring month. Example:
                // firstWeekday 4 and i = 0 give dayNumber -1. That is 2 days before the 1st, so 1
                // March becomes 27 February in a non-leap year, and the cell shows 27.
                cellCal.add(Calendar.DATE, dayNumber - 1);
                int day = cellCal.get(Calendar.DATE);

                String dateStr = CalendarUtils.formatSlashDate(cellCal.getTimeInMillis());
                Period p = periodMap != null ? periodMap.get(dateStr) : null;
                Period previewP = previewPeriodMap != null ? previewPeriodMap.get(dateStr) : null;
                PeriodDaily pd = periodDailyMap != null ? periodDailyMap.get(dateStr) : null;

                // A recorded period overrides a preview entry for the same date.
                Period displayPeriod = (p != null) ? p : previewP;

                // A cell from a neighbouring month is never shown as selected, even if its date
                // equals selectTime.
                boolean isSelected = !isAdjacent && selectTime != null
                        && cellCal.get(Calendar.YEAR) == selectTime.get(Calendar.YEAR)
                        && cellCal.get(Calendar.MONTH) == selectTime.get(Calendar.MONTH)
                        && cellCal.get(Calendar.DATE) == selectTime.get(Calendar.DATE);

                boolean isToday = CalendarUtils.isToday(cellCal);

                // Both calendars are cut to midnight, so any time today counts as not future. Only
                // later calendar days count as future.
                Calendar todayCal = Calendar.getInstance();
                Calendar cellCal2 = (Calendar) cellCal.clone();
                todayCal.set(Calendar.HOUR_OF_DAY, 0);
                todayCal.set(Calendar.MINUTE, 0);
                todayCal.set(Calendar.SECOND, 0);
                todayCal.set(Calendar.MILLISECOND, 0);
                cellCal2.set(Calendar.HOUR_OF_DAY, 0);
                cellCal2.set(Calendar.MINUTE, 0);
                cellCal2.set(Calendar.SECOND, 0);
                cellCal2.set(Calendar.MILLISECOND, 0);
                boolean isFuture = cellCal2.after(todayCal);

                cell.bind(day, displayPeriod, isSelected, isToday, isFuture, readOnly);
                // The cell gets the whole map and its own date so it can look up yesterday and
                // tomorrow for the start and end markers.
                cell.setPeriodMap(periodMap);
                cell.setDate(cellCal);
                cell.setDaily(pd);

                if (isAdjacent) {
                    cell.setAlpha(0.3f);
                    // Cells from a neighbouring month are faded to 30% and get no click listener.
                    cell.setClickable(false);
                } else {
                    cell.setAlpha(1.0f);
                    // Each lambda captures that cell's own cloned Calendar, so the listener
                    // receives the tapped date.
                    cell.setOnClickListener(v -> onDayClicked(cellCal, v));
                }
            }

            addView(cell);
        }
    }

    /**
     * Only notifies the listener. The highlight moves only if the caller passes the date back
     * through setSelectTime.
     */
    public final void onDayClicked(Calendar date, View v) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(date);
        }
    }

    /**
     * Repeats the arithmetic of updateMonthInfo and rebuildCells without an instance, returning 4,
     * 5 or 6. It reads the same week-start preference so both give the same count.
     */
    public static int computeRowCount(Calendar time) {
        Calendar first = (Calendar) time.clone();
        first.set(Calendar.DATE, 1);
        int fw = CalendarUtils.getDayOfWeek(first);
        if (!AppPreferences.isCalendarWeekStartSunday()) {
            // Shifts the column for weeks that do not start on Sunday: a value of 1 moves to
            // column 7 and every other value moves one column left, e.g. 2 becomes 1.
            fw = fw == 1 ? 7 : fw - 1;
        }
        int days = time.getActualMaximum(Calendar.DATE);
        int total;
        if (fw - 1 + days <= 28) total = 28;
        else if (fw - 1 + days <= 35) total = 35;
        else total = 42;
        return (int) Math.ceil(total / 7.0);
    }

    /**
     * Takes the screen width minus both 5dp paddings and divides by 7, truncating. Example: 1080px
     * at density 3 gives a padding of (int) 30.5 = 30, and 1050 / 7 = 150.
     */
    public static int computeCellSize(Context ctx) {
        int padding = (int) (5f * 2f * ctx.getResources().getDisplayMetrics().density + 0.5f);
        int usable = ctx.getResources().getDisplayMetrics().widthPixels - padding;
        return usable / 7;
    }

    public final void updateMonthInfo() {
        if (currentTime == null) return;
        Calendar cal = (Calendar) currentTime.clone();
        cal.set(Calendar.DATE, 1);
        firstWeekday = CalendarUtils.getDayOfWeek(cal);
        if (!AppPreferences.isCalendarWeekStartSunday()) {
            firstWeekday = firstWeekday == 1 ? 7 : firstWeekday - 1;
        }
        daysInMonth = currentTime.getActualMaximum(Calendar.DATE);
        // The cell size comes from the screen width, not from this view's measured width.
        cellSize = computeCellSize(getContext());
    }

    /**
     * The month data is worked out here and again inside rebuildCells, and both give the same
     * result.
     */
    public void setCurrentTime(Calendar currentTime) {
        this.currentTime = currentTime;
        updateMonthInfo();
        rebuildCells();
    }

    public void setSelectTime(Calendar selectTime) {
        this.selectTime = selectTime;
        rebuildCells();
    }

    public void setPeriodMap(Map<String, Period> periodMap) {
        this.periodMap = periodMap;
        rebuildCells();
    }

    public void setPreviewPeriodMap(Map<String, Period> map) {
        this.previewPeriodMap = map;
        rebuildCells();
    }

    public void setPeriodDailyMap(Map<String, PeriodDaily> map) {
        this.periodDailyMap = map;
        rebuildCells();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar date);
    }

    /**
     * One day square that paints everything in onDraw. Before drawing, bind, setDate, setDaily and
     * setPeriodMap must supply its state.
     */
    public static class DayCell extends View {
        public int day;
        public Period period;
        public boolean selected;
        public boolean today;
        public boolean future;
        public boolean readOnly;

        @Nullable
        public PeriodDaily daily;
        public Map<String, Period> periodMap;

        public Paint fillPaint;
        public Paint strokePaint;
        public Paint textPaint;
        public Rect textBounds;

        /**
         * Created once and shared by every cell. The first cell that finds an icon null builds it
         * with its own context's resources, guarded by iconLock.
         */
        public static Bitmap ovulationIcon;
        /**
         * The ovulation bitmap is 8dp square.
         */
        public static int iconSize;
        public static Bitmap trackingIcon;
        public static Bitmap noteIcon;
        public static final Object iconLock = new Object();

        public Calendar date;

        public DayCell(Context context) {
            super(context);
            initPaints();
        }

        /**
         * Rounds half up, e.g. 2.5dp at density 3 gives (int) 8.0 = 8px.
         */
        public final int dpToPx(float dp) {
            return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }

        public final void initPaints() {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(dpToPx(15));
            textPaint.setTextAlign(Paint.Align.CENTER);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(dpToPx(2.5f));
            textBounds = new Rect();

            // The lock stops cells built at the same time from decoding the icons twice. If making
            // the ovulation bitmap throws, the error is printed and the icon stays null, so that
            // marker is skipped and the next new cell tries again.
            synchronized (iconLock) {
                if (ovulationIcon == null) {
                    try {
                        Drawable d = getContext().getResources().getDrawable(R.mipmap.ic_ovulation);
                        if (d != null) {
                            iconSize = dpToPx(8);
                            ovulationIcon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                            Canvas cv = new Canvas(ovulationIcon);
                            d.setBounds(0, 0, iconSize, iconSize);
                            d.draw(cv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (trackingIcon == null) {
                    trackingIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_period_tracking_record);
                }
                if (noteIcon == null) {
                    noteIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_period_note);
                }
            }
        }

        public void bind(int day, Period period, boolean selected, boolean today, boolean future, boolean readOnly) {
            this.day = day;
            this.period = period;
            this.selected = selected;
            this.today = today;
            this.future = future;
            this.readOnly = readOnly;
            invalidate();
        }

        public void setDate(Calendar date) {
            this.date = date;
        }

        public void setDaily(@Nullable PeriodDaily daily) {
            this.daily = daily;
            invalidate();
        }

        public void setPeriodMap(Map<String, Period> map) {
            this.periodMap = map;
        }

        /**
         * Paints in layers: the rounded fill, the day number, the selection outline, a note icon
         * or today dot along the bottom, then up to three markers along the top.
         */
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int width = getWidth();
            int height = getHeight();
            // A 2.2dp inset on every side leaves a gap between cells.
            int padWhole = dpToPx(2.2f);
            float cellLeft = padWhole;
            float cellTop = padWhole;
            float cellRight = width - padWhole;
            float cellBottom = height - padWhole;
            float centerX = width / 2;
            float centerY = height / 2;

            int themeBlack = getContext().getResources().getColor(R.color.text_black_color);
            // The default text is the theme black at alpha 204.
            int textColor = Color.argb(204,
                    Color.red(themeBlack), Color.green(themeBlack), Color.blue(themeBlack));
            boolean hasPeriodRecord = false;
            // A colour of 0 has alpha 0, so the fill is invisible unless a status-0 period sets
            // bgColor.
            int bgColor = 0;
            boolean isPeriodPreview = false;

            // Only status 0 fills the background and turns the text white. Status 2, and statuses
            // 1 and 3, change only the text colour, and any other value keeps the default.
            if (period != null) {
                switch (period.status) {
                    case 0:
                        hasPeriodRecord = true;
                        isPeriodPreview = period.isPreview;
                        bgColor = getContext().getResources().getColor(R.color.period_color);
                        // Preview or future days use the period colour at alpha 77.
                        if (isPeriodPreview || future) {
                            bgColor = Color.argb(77,
                                    Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
                        }
                        textColor = Color.WHITE;
                        break;
                    case 2:
                        textColor = getContext().getResources().getColor(R.color.period_ovulation_text_color);
                        break;
                    case 1:
                    case 3:
                        textColor = getContext().getResources().getColor(R.color.safe_period_text_color);
                        break;
                }
            }

            fillPaint.setColor(bgColor);
            float pillRadius = dpToPx(6);
            canvas.drawRoundRect(cellLeft, cellTop, cellRight, cellBottom,
                    pillRadius, pillRadius, fillPaint);

            textPaint.setColor(textColor);
            String dayStr = String.valueOf(day);
            textPaint.getTextBounds(dayStr, 0, dayStr.length(), textBounds);
            // Lowers the baseline by half the digits' bounding height so the number sits at the
            // vertical centre.
            float textY = centerY + textBounds.height() / 2;
            canvas.drawText(dayStr, centerX, textY, textPaint);

            if (selected) {
                // On a filled cell, a white 1.5dp ring inset 2.5dp keeps the outline visible
                // against the fill. The stroke width is then set back to 2.5dp because the paint
                // is reused on every draw.
                if (hasPeriodRecord) {
                    strokePaint.setColor(getContext().getResources().getColor(R.color.period_color));
                    canvas.drawRoundRect(cellLeft, cellTop, cellRight, cellBottom,
                            pillRadius, pillRadius, strokePaint);
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(dpToPx(1.5f));
                    float inset = dpToPx(2.5f);
                    canvas.drawRoundRect(cellLeft + inset, cellTop + inset,
                            cellRight - inset, cellBottom - inset,
                            pillRadius - inset, pillRadius - inset, strokePaint);
                    strokePaint.setStrokeWidth(dpToPx(2.5f));
                } else {
                    strokePaint.setColor(getContext().getResources().getColor(R.color.period_color));
                    canvas.drawRoundRect(cellLeft, cellTop, cellRight, cellBottom,
                            pillRadius, pillRadius, strokePaint);
                }
            }

            // The note icon sits in a 10dp-wide, 13dp-tall slot 1dp above the bottom inset.
            boolean hasNote = daily != null && daily.hasRemarkData() && noteIcon != null;

            if (hasNote) {
                float noteSize = dpToPx(13f);
                float iconSize = dpToPx(10f);
                float noteIconSize = dpToPx(7.5f);
                // On today's cell a dot slot of equal width follows the note, and the pair is
                // centred together. Example at density 2: 20 + 1 + 20 = 41px, so startX = centerX
                // - 20.5.
                float noteGap = today ? dpToPx(0.5f) : 0f;

                float dotSize = today ? dpToPx(4f) : 0f;
                float dotSpace = today ? iconSize : 0f;

                float totalWidth = iconSize + noteGap + dotSpace;
                float startX = centerX - totalWidth / 2f;
                float startY = cellBottom - dpToPx(1f) - noteSize;

                Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                int accentColor = 0xFFFFD624;
                notePaint.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));

                // Centres the 7.5dp icon inside its slot.
                float iconX = startX + (iconSize - noteIconSize) / 2f;
                float iconY = startY + (noteSize - noteIconSize) / 2f;
                canvas.drawBitmap(noteIcon, null,
                        new RectF(iconX, iconY, iconX + noteIconSize, noteIconSize + iconY), notePaint);

                if (today) {
                    Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    darkPaint.setColor(textColor);
                    canvas.drawCircle(startX + iconSize + noteGap + dotSpace / 2f, startY + noteSize / 2f,
                            dotSize / 2f, darkPaint);
                }
            } else if (today) {
                Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                darkPaint.setColor(textColor);
                canvas.drawCircle(centerX, cellBottom - dpToPx(8), dpToPx(2), darkPaint);
            }

            boolean periodStart = false;
            boolean periodEnd = false;

            // Start and end markers apply only to recorded, non-preview status-0 days. Neighbours
            // are read from periodMap alone, so preview entries never join a run.
            if (hasPeriodRecord && !isPeriodPreview && period != null && periodMap != null && date != null) {
                Calendar yesterday = (Calendar) date.clone();
                yesterday.add(Calendar.DATE, -1);
                String yesterdayKey = CalendarUtils.formatSlashDate(yesterday.getTimeInMillis());
                Period yesterdayPeriod = periodMap.get(yesterdayKey);
                // The cell starts a run when yesterday is not a recorded, non-preview status-0
                // day.
                periodStart = yesterdayPeriod == null
                        || yesterdayPeriod.status != 0
                        || yesterdayPeriod.isPreview;

                Calendar tomorrow = (Calendar) date.clone();
                tomorrow.add(Calendar.DATE, 1);
                String tomorrowKey = CalendarUtils.formatSlashDate(tomorrow.getTimeInMillis());
                Period tomorrowPeriod = periodMap.get(tomorrowKey);
                boolean isLastDay = tomorrowPeriod == null
                        || tomorrowPeriod.status != 0
                        || tomorrowPeriod.isPreview;

                // The end marker shows on the last day of a run only if endDate parses to a day
                // before today, or to today with isEnded set. An endDate that does not parse gives
                // no marker.
                if (isLastDay && period.endDate != null) {
                    Calendar referenceTime = Calendar.getInstance();
                    referenceTime.set(Calendar.HOUR_OF_DAY, 0);
                    referenceTime.set(Calendar.MINUTE, 0);
                    referenceTime.set(Calendar.SECOND, 0);
                    referenceTime.set(Calendar.MILLISECOND, 0);
                    Calendar endCal = DateParser.parseCalendar(period.endDate);
                    if (endCal != null) {
                        Calendar endCal2 = (Calendar) endCal.clone();
                        endCal2.set(Calendar.HOUR_OF_DAY, 0);
                        endCal2.set(Calendar.MINUTE, 0);
                        endCal2.set(Calendar.SECOND, 0);
                        endCal2.set(Calendar.MILLISECOND, 0);
                        if (endCal2.before(referenceTime)
                                || (endCal2.equals(referenceTime) && period.isEnded)) {
                            periodEnd = true;
                        }
                    }
                } else {
                    periodEnd = false;
                }
            }

            boolean showOvulation = period != null && period.isOvulationDay && ovulationIcon != null;
            // Future days get no label. If a run is a single day, both flags are true and the
            // start triangle wins because periodStart is checked first.
            boolean showPeriodLabel = (periodStart || periodEnd) && !future;
            boolean showTracking = daily != null && daily.hasTrackingData() && trackingIcon != null;

            // The top markers are laid out from left to right in the order ovulation, label,
            // tracking.
            int iconCount = (showOvulation ? 1 : 0) + (showPeriodLabel ? 1 : 0) + (showTracking ? 1 : 0);

            if (iconCount > 0) {
                float dropSize = dpToPx(13f);
                float ovSize = dpToPx(8f);
                float trackSize = dpToPx(10f);
                float gap = dpToPx(0.5f);

                // The markers are centred as a group with 0.5dp gaps. Example at density 2 with
                // all three: 16 + 26 + 20 + 2 × 1 = 64px, so startX = centerX - 32.
                float totalW = (showOvulation ? ovSize : 0) + (showPeriodLabel ? dropSize : 0)
                        + (showTracking ? trackSize : 0) + gap * (iconCount - 1);
                float startX = centerX - totalW / 2f;
                float startY = cellTop + dpToPx(3f);
                float cx = startX;

                if (showOvulation) {
                    int ovRed = getContext().getResources().getColor(R.color.period_ovulation_color);
                    Paint ovPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    ovPaint.setColorFilter(new PorterDuffColorFilter(ovRed, PorterDuff.Mode.SRC_IN));
                    float ovX = cx;
                    // The ovulation icon is centred vertically within the 13dp marker row.
                    float ovY = startY + (dropSize - ovSize) / 2f;
                    canvas.drawBitmap(ovulationIcon, null,
                            new RectF(ovX, ovY, ovX + ovSize, ovY + ovSize), ovPaint);
                    cx += ovSize + gap;
                }

                if (showPeriodLabel) {
                    int accentColor = 0xFFFFD624;
                    Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    markPaint.setColor(accentColor);
                    markPaint.setStyle(Paint.Style.FILL);

                    if (periodStart) {
                        // start of a period: play-style triangle
                        Path triPath = new Path();
                        // The triangle spans 0.3 to 0.8 of the box's width and 0.2 to 0.8 of its
                        // height, with its point on the right.
                        float triLeft = cx + dropSize * 0.3f;
                        float triTop = startY + dropSize * 0.2f;
                        float triBottom = startY + dropSize * 0.8f;
                        float triRight = cx + dropSize * 0.8f;
                        float triMid = startY + dropSize * 0.5f;
                        triPath.moveTo(triLeft, triTop);
                        triPath.lineTo(triLeft, triBottom);
                        triPath.lineTo(triRight, triMid);
                        triPath.close();
                        canvas.drawPath(triPath, markPaint);
                    } else {
                        // end of a period: pause-style bars
                        float barW = dropSize * 0.92f * 0.15f;
                        // The bars work inside a box scaled to 92%. Each bar is 15% wide and 60%
                        // tall, the bars are 20% apart, and the pair is centred on the slot.
                        // Example with a 26px slot: bars 3.59 × 14.35px, 4.78px apart.
                        float barH = dropSize * 0.92f * 0.6f;
                        float spacing = dropSize * 0.92f * 0.2f;
                        float barY = startY + (dropSize - dropSize * 0.92f) / 2f + spacing;
                        float centerDrop = cx + dropSize / 2f;
                        float leftX = centerDrop - spacing / 2f - barW;
                        float rightX = centerDrop + spacing / 2f;
                        canvas.drawRect(leftX, barY, leftX + barW, barY + barH, markPaint);
                        canvas.drawRect(rightX, barY, rightX + barW, barY + barH, markPaint);
                    }
                    cx += dropSize + gap;
                }

                if (showTracking) {
                    float tIconSize = dpToPx(7.5f);
                    int accentColor = 0xFFFFD624;
                    Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    tPaint.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
                    // Centres the 7.5dp tracking icon in its 10dp slot and the 13dp row.
                    float tX = cx + (trackSize - tIconSize) / 2f;
                    float tY = startY + (dropSize - tIconSize) / 2f;
                    canvas.drawBitmap(trackingIcon, null,
                            new RectF(tX, tY, tX + tIconSize, tIconSize + tY), tPaint);
                }
            }
        }
    }
}
