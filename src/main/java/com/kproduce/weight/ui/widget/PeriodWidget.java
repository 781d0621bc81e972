/*
 * Drives a home-screen widget that shows either the running day of a period in progress or a
 * countdown to the next one, above a seven-day strip whose cells are colored by recorded,
 * predicted and fertile-window states. updateAllWidgets reads period records from the database,
 * computes the header values and one DayCell per day of the current week, stores them in
 * AppPreferences (cells as Gson JSON), then builds a RemoteViews for every placed widget. onUpdate
 * first paints that stored snapshot through bindViews, then starts refreshAsync so a recomputed
 * view replaces it. The binders bindHeader and bindDays are shared by both paths, so cached and
 * fresh output look alike.
 */
package com.kproduce.weight.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Period;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.WidgetIntentHelper;

/**
 * 经期记录小组件 - 展示当前周期状态、本周日历和倒计时
 */
public class PeriodWidget extends AppWidgetProvider {

    /**
     * One slot of the week strip: state is one of the strings bindDays switches on, selected marks
     * today and future marks a date after today; instances round-trip through Gson in the
     * preference cache.
     */
    public static class DayCell {
        public String state;
        public boolean selected;
        public boolean future;

        /**
         * Gson builds cached cells through this no-argument constructor, then fills the public
         * fields.
         */
        public DayCell() {
        }

        public DayCell(String state, boolean selected, boolean future) {
            this.state = state;
            this.selected = selected;
            this.future = future;
        }
    }

    /**
     * Parallel arrays of seven view ids, one entry per strip slot; bindDays uses the same index
     * into all three, so their order has to match the weekday order from weekdayNames.
     */
    public static final int[] labelIds = {
            R.id.tv_period_label_1, R.id.tv_period_label_2, R.id.tv_period_label_3, R.id.tv_period_label_4,
            R.id.tv_period_label_5, R.id.tv_period_label_6, R.id.tv_period_label_7
    };

    public static final int[] squareIds = {
            R.id.fl_period_square_1, R.id.fl_period_square_2, R.id.fl_period_square_3, R.id.fl_period_square_4,
            R.id.fl_period_square_5, R.id.fl_period_square_6, R.id.fl_period_square_7
    };

    public static final int[] ovulationIconIds = {
            R.id.iv_period_ovulation_1, R.id.iv_period_ovulation_2, R.id.iv_period_ovulation_3, R.id.iv_period_ovulation_4,
            R.id.iv_period_ovulation_5, R.id.iv_period_ovulation_6, R.id.iv_period_ovulation_7
    };

    /**
     * Both the whole container and the add button open the same navigation target, each through
     * its own PendingIntent from WidgetIntentHelper.
     */
    private static void applyClicks(Context context, RemoteViews views) {
        PendingIntent pi = WidgetIntentHelper.createNavPendingIntent(context, "record_period_calendar");
        views.setOnClickPendingIntent(R.id.fl_container, pi);
        PendingIntent addPi = WidgetIntentHelper.createNavPendingIntent(context, "record_period_calendar");
        views.setOnClickPendingIntent(R.id.fl_period_add, addPi);
    }

    /**
     * Rebuilds the widget purely from the last stored snapshot, without touching the database. The
     * cached week-start flag is used instead of the current preference so the labels line up with
     * the cells that were computed with it.
     */
    public static void bindViews(Context context, RemoteViews views) {
        boolean inProgress = AppPreferences.isWidgetLastPeriodInProgress();
        int cachedDayCount = AppPreferences.getWidgetLastPeriodDayCount();
        boolean weekStartSunday = AppPreferences.isWidgetLastPeriodWeekStartSunday();
        List<DayCell> days = parseDayList(AppPreferences.getWidgetLastPeriodDaysJson());
        bindHeader(context, views, inProgress, cachedDayCount);
        bindDays(context, views, days, weekStartSunday);
    }

    /**
     * When inProgress is true, dayCount is the running day of the current period; otherwise it is
     * the number of days until the predicted next start, and 0 when nothing could be predicted.
     */
    public static void bindHeader(Context context, RemoteViews views, boolean inProgress, int dayCount) {
        String label = inProgress
                ? context.getString(R.string.widget_period_in_progress)
                : context.getString(R.string.widget_period_days_until_next);
        views.setTextViewText(R.id.tv_period_status_label, label);
        views.setTextViewText(R.id.tv_period_day_count, String.valueOf(dayCount));
        views.setTextViewText(R.id.tv_period_unit_day, context.getString(R.string.widget_period_unit_day));
    }

    /**
     * Fills the seven slots; a list shorter than seven leaves the remaining slots as "NONE", not
     * today and not future, so they get the empty background, and extra entries are ignored.
     */
    public static void bindDays(Context context, RemoteViews views, List<DayCell> days, boolean weekStartSunday) {
        String[] weekdayNames = weekdayNames(context, weekStartSunday);
        int selectedColor = context.getResources().getColor(R.color.period_color);
        int ovulationColor = context.getResources().getColor(R.color.period_ovulation_color);
        // Fixed color for every label except today's, which takes the period color.
        int unselectedTextColor = 0x99222226;

        for (int i = 0; i < labelIds.length; i++) {
            String dayLabel = i < weekdayNames.length ? weekdayNames[i] : "";
            // Any slot beyond the list gets a "NONE", not-today, not-future cell.
            DayCell day = i < days.size() ? days.get(i) : new DayCell("NONE", false, false);
            views.setTextViewText(labelIds[i], dayLabel);
            views.setTextColor(labelIds[i], day.selected ? selectedColor : unselectedTextColor);

            // A null state is treated as unknown and falls through to the default branch.
            String state = day.state != null ? day.state : "";
            // Ovulation uses an icon instead of a background: the square's background is cleared
            // with resource 0 and the tinted icon is shown; every other state hides the icon
            // again, which matters because RemoteViews settings carry over between updates of the
            // same view.
            if ("OVULATION".equals(state)) {
                views.setInt(squareIds[i], "setBackgroundResource", 0);
                views.setViewVisibility(ovulationIconIds[i], View.VISIBLE);
                views.setInt(ovulationIconIds[i], "setColorFilter", ovulationColor);
            } else {
                views.setViewVisibility(ovulationIconIds[i], View.GONE);
                int backgroundRes;
                switch (state) {
                    case "MP":
                        backgroundRes = R.drawable.bg_period_widget_day_mp;
                        break;
                    case "MP_PREVIEW":
                        backgroundRes = R.drawable.bg_period_widget_day_mp_preview;
                        break;
                    case "OP":
                        backgroundRes = R.drawable.bg_period_widget_day_op;
                        break;
                    case "FP":
                    // Both sides of the fertile window share one background.
                    case "LP":
                        backgroundRes = R.drawable.bg_period_widget_day_safe;
                        break;
                    default:
                        // "NONE" and any unrecognized state fall back to a plain cell, marked
                        // differently only when the date lies after today.
                        backgroundRes = day.future ? R.drawable.bg_period_widget_day_future : R.drawable.bg_period_widget_day_empty;
                        break;
                }
                views.setInt(squareIds[i], "setBackgroundResource", backgroundRes);
            }
        }
    }

    /**
     * Returns seven labels in the same order updateAllWidgets walks the week, starting on Sunday
     * or on Monday.
     */
    public static String[] weekdayNames(Context context, boolean weekStartSunday) {
        if (weekStartSunday) {
            return new String[]{
                    context.getString(R.string.calendar_sunday),
                    context.getString(R.string.calendar_monday),
                    context.getString(R.string.calendar_tuesday),
                    context.getString(R.string.calendar_wednesday),
                    context.getString(R.string.calendar_thursday),
                    context.getString(R.string.calendar_friday),
                    context.getString(R.string.calendar_saturday)
            };
        }
        return new String[]{
                context.getString(R.string.calendar_monday),
                context.getString(R.string.calendar_tuesday),
                context.getString(R.string.calendar_wednesday),
                context.getString(R.string.calendar_thursday),
                context.getString(R.string.calendar_friday),
                context.getString(R.string.calendar_saturday),
                context.getString(R.string.calendar_sunday)
        };
    }

    /**
     * Runs the full recompute on a new thread, because updateAllWidgets reads the database on the
     * calling thread. The application context is kept instead of the caller's, and
     * WeightApp.instance is used when no context is passed; with neither, nothing happens.
     */
    public static void refreshAsync(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : WeightApp.instance;
        if (appContext == null) {
            return;
        }
        new Thread(() -> refresh(appContext)).start();
    }

    /**
     * Recomputes everything and pushes it to all widget instances. Any failure inside the
     * calculation leaves the stored snapshot and the widgets untouched, while a failure while
     * saving or drawing is only logged.
     */
    public static void updateAllWidgets(Context context) {
        try {
            final boolean weekStartSunday = AppPreferences.isCalendarWeekStartSunday();
            boolean inPeriod = false;
            int daysUntilNext = 0;
            boolean ok = true;
            List<DayCell> dayCells = new ArrayList<>();

            try {
                // Only non-deleted records with both a start and an end string take part in any
                // later step.
                List<Period> periods = PeriodDatabase.getInstance().getPeriodDao().getAll().b();
                List<Period> records = new ArrayList<>();
                if (periods != null) {
                    for (Period item : periods) {
                        if (item.deleteFlag == 0 && item.startDate != null && item.endDate != null) {
                            records.add(item);
                        }
                    }
                }
                // Sorts by start string, newest first; this matches date order while dates share
                // the zero-padded yyyy-MM-dd layout, and index 0 is treated as the latest period
                // from here on.
                Collections.sort(records, new Comparator<Period>() {
                    @Override
                    public int compare(Period a, Period b) {
                        String sa = a.startDate != null ? a.startDate : "";
                        String sb = b.startDate != null ? b.startDate : "";
                        return sb.compareTo(sa);
                    }
                });

                // Today at midnight, so every comparison with parsed dates, which are also at
                // midnight, works on whole days.
                Calendar today = resetTime(Calendar.getInstance());
                Calendar periodStart = null;
                for (Period record : records) {
                    Calendar start = parseDate(record.startDate);
                    Calendar end = parseDate(record.endDate);
                    if (start == null || end == null) {
                        continue;
                    }
                    // Both ends are inclusive, so today on the start or end date still counts as
                    // in progress; the first, newest, matching record wins.
                    if (today.before(start) || today.after(end)) {
                        continue;
                    }
                    inPeriod = true;
                    periodStart = start;
                    break;
                }
                if (inPeriod && periodStart != null) {
                    // Here the header number is a running day of the current period, counted from
                    // its start, plus one, rather than a countdown.
                    daysUntilNext = (int) CalendarUtils.daysBetweenCalendars(periodStart, today) + 1;
                } else if (!records.isEmpty()) {
                    int cycleDay = AppPreferences.getPeriodCycleDay();
                    if (cycleDay <= 0) {
                        cycleDay = 28;
                    }
                    int mpDay = AppPreferences.getPeriodMpDay();
                    if (mpDay <= 0) {
                        mpDay = 5;
                    }
                    Period latest = records.get(0);
                    Calendar latestPeriodStart = parseDate(latest.startDate);
                    Calendar latestPeriodEnd = parseDate(latest.endDate);
                    if (latestPeriodStart != null) {
                        // Reached when the end string fails to parse; the end is assumed to be
                        // mpDay days after the start, counting the start day.
                        if (latestPeriodEnd == null) {
                            latestPeriodEnd = (Calendar) latestPeriodStart.clone();
                            latestPeriodEnd.add(Calendar.DATE, mpDay - 1);
                        }
                        Calendar nextStart = (Calendar) latestPeriodEnd.clone();
                        // Next start is the end plus cycle minus period length plus one, i.e.
                        // start plus cycle when the period lasted mpDay days. Example: cycle 28,
                        // mpDay 5, the latest period started on day 0 and ended on day 4, so the
                        // next start is day 4 + 24 = day 28.
                        nextStart.add(Calendar.DATE, cycleDay - mpDay + 1);
                        // Steps forward a whole cycle at a time until the start is strictly after
                        // today, so an overdue prediction turns into a future date instead of a
                        // countdown of zero or less.
                        while (!nextStart.after(today)) {
                            nextStart.add(Calendar.DATE, cycleDay);
                        }
                        daysUntilNext = (int) CalendarUtils.daysBetweenCalendars(today, nextStart);
                    }
                }

                // Moves back to the first day of the displayed week. With Sunday first, a
                // Wednesday (DAY_OF_WEEK 4) steps back 3 days; with Monday first, a Wednesday
                // steps back 2, and a Sunday steps back 6 because it is the last day of that week.
                int selectedDow = today.get(Calendar.DAY_OF_WEEK);
                Calendar windowStart = (Calendar) today.clone();
                if (weekStartSunday) {
                    windowStart.add(Calendar.DATE, -(selectedDow - Calendar.SUNDAY));
                } else {
                    int mondayOffset = selectedDow == Calendar.SUNDAY ? 6 : selectedDow - Calendar.MONDAY;
                    windowStart.add(Calendar.DATE, -mondayOffset);
                }

                // The same defaults as in the countdown, read again for the strip prediction.
                int averageMp = AppPreferences.getPeriodMpDay();
                if (averageMp <= 0) {
                    averageMp = 5;
                }
                int averageCycle = AppPreferences.getPeriodCycleDay();
                if (averageCycle <= 0) {
                    averageCycle = 28;
                }

                List<Calendar[]> historyMpRanges = new ArrayList<>();
                List<Calendar[]> predictionCycles = new ArrayList<>();
                if (!records.isEmpty()) {
                    Calendar firstStart = parseDate(records.get(0).startDate);
                    Calendar firstEnd = parseDate(records.get(0).endDate);
                    // Unlike the header countdown, this next start is not rolled forward past
                    // today, so the predicted cycles are anchored on the latest record even when
                    // it is long past.
                    Calendar nextStart = null;
                    if (firstStart != null) {
                        if (firstEnd != null) {
                            nextStart = (Calendar) firstEnd.clone();
                            nextStart.add(Calendar.DATE, averageCycle - averageMp + 1);
                        } else {
                            nextStart = (Calendar) firstStart.clone();
                            nextStart.add(Calendar.DATE, averageCycle);
                        }
                    }

                    // Builds five consecutive cycles: i = -1 is the cycle ending at the latest
                    // start, i = 0 runs from the latest start to nextStart, and i = 1..3 are
                    // predicted cycles each one average cycle long. When firstStart parses,
                    // nextStart is set too, so the clone for i = 0 cannot see null.
                    for (int i = -1; i <= 3; i++) {
                        Calendar cycleStart;
                        Calendar cycleEnd;
                        if (i <= 0) {
                            if (firstStart == null) {
                                continue;
                            }
                            cycleStart = (Calendar) firstStart.clone();
                            cycleStart.add(Calendar.DATE, averageCycle * i);
                            cycleEnd = i == 0 ? (Calendar) nextStart.clone() : null;
                            if (cycleEnd == null) {
                                cycleEnd = (Calendar) firstStart.clone();
                                cycleEnd.add(Calendar.DATE, averageCycle * (i + 1));
                            }
                        } else {
                            if (nextStart == null) {
                                continue;
                            }
                            cycleStart = (Calendar) nextStart.clone();
                            cycleStart.add(Calendar.DATE, averageCycle * (i - 1));
                            cycleEnd = (Calendar) nextStart.clone();
                            cycleEnd.add(Calendar.DATE, averageCycle * i);
                        }

                        // Phase offsets are counted back from the cycle's end: ovulation 14 days
                        // before the end, the fertile window from 18 to 9 days before, clamped so
                        // it neither starts inside the period days nor runs past two days before
                        // the end. Example: 28-day cycle, averageMp 5: ovulation at offset 14,
                        // window offsets 10 to 19, pre-window days 5 to 9, post-window days 20 to
                        // 27.
                        int cycleDays = (int) CalendarUtils.daysBetweenCalendars(cycleStart, cycleEnd);
                        int ovulationIndex = cycleDays - 14;
                        int opStartIndex = cycleDays - 18;
                        int opEndIndex = cycleDays - 9;
                        if (opStartIndex < averageMp) {
                            opStartIndex = averageMp;
                        }
                        int lpEndIndex = cycleDays - 2;
                        if (opEndIndex > lpEndIndex) {
                            opEndIndex = lpEndIndex;
                        }
                        if (ovulationIndex < averageMp) {
                            ovulationIndex = averageMp;
                        }

                        Calendar mpEndDate = (Calendar) cycleStart.clone();
                        mpEndDate.add(Calendar.DATE, averageMp - 1);
                        Calendar opStartDate = (Calendar) cycleStart.clone();
                        opStartDate.add(Calendar.DATE, opStartIndex);
                        Calendar opEndDate = (Calendar) cycleStart.clone();
                        opEndDate.add(Calendar.DATE, opEndIndex);
                        Calendar ovulationDate = (Calendar) cycleStart.clone();
                        ovulationDate.add(Calendar.DATE, ovulationIndex);

                        // The pre-window range fills the gap between the period's last day and the
                        // window start; the post-window range runs from after the window to the
                        // day before the next cycle.
                        Calendar opStartPrevious = (Calendar) mpEndDate.clone();
                        opStartPrevious.add(Calendar.DATE, 1);
                        Calendar opEndBeforeLp = (Calendar) opStartDate.clone();
                        opEndBeforeLp.add(Calendar.DATE, -1);
                        Calendar lpStartAfterOp = (Calendar) opEndDate.clone();
                        lpStartAfterOp.add(Calendar.DATE, 1);
                        Calendar lpEndPreviousDate = (Calendar) cycleEnd.clone();
                        lpEndPreviousDate.add(Calendar.DATE, -1);

                        // 周期起始, 经期结束, 前安全期起止, 排卵期起止, 排卵日, 后安全期起止
                        predictionCycles.add(new Calendar[]{cycleStart, mpEndDate, opStartPrevious,
                                opEndBeforeLp, opStartDate, opEndDate, ovulationDate, lpStartAfterOp, lpEndPreviousDate});
                        // Only the cycles for i = 1..3 contribute period ranges, so these cells
                        // are shown as predicted period days; period days of the two earlier
                        // cycles are marked only through actual records.
                        if (i >= 1) {
                            historyMpRanges.add(new Calendar[]{cycleStart, mpEndDate});
                        }
                    }
                }

                // Classifies each of the seven days in priority order: a recorded period day, then
                // a predicted period day, then the prediction phases; a day matched by none stays
                // "NONE".
                for (int i = 0; i < 7; i++) {
                    Calendar day = (Calendar) windowStart.clone();
                    day.add(Calendar.DATE, i);
                    boolean isSelected = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && day.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                            && day.get(Calendar.DATE) == today.get(Calendar.DATE);
                    // Since every day is a midnight clone of today, after means a later calendar
                    // date, and today itself is not future.
                    boolean isFuture = day.after(today);

                    String state = "NONE";
                    for (Period record : records) {
                        Calendar actualStart = parseDate(record.startDate);
                        Calendar actualEnd = parseDate(record.endDate);
                        if (actualStart != null && actualEnd != null
                                && !day.before(actualStart)
                                && !day.after(actualEnd)) {
                            state = "MP";
                            break;
                        }
                    }

                    if ("NONE".equals(state)) {
                        for (Calendar[] range : historyMpRanges) {
                            if (!day.before(range[0]) && !day.after(range[1])) {
                                state = "MP_PREVIEW";
                                break;
                            }
                        }
                    }

                    if ("NONE".equals(state)) {
                        // Cycles are checked in list order, and within a cycle the ovulation day
                        // is tested before the window that contains it, so the day gets the
                        // ovulation icon rather than the window background; the numeric indexes
                        // follow the layout of the array built above.
                        for (Calendar[] cycle : predictionCycles) {
                            if (isSameDay(day, cycle[6])) {
                                state = "OVULATION";
                                break;
                            }
                            if (!day.before(cycle[4]) && !day.after(cycle[5])) {
                                state = "OP";
                                break;
                            }
                            if (!day.before(cycle[2]) && !day.after(cycle[3])) {
                                state = "FP";
                                break;
                            }
                            if (!day.before(cycle[7]) && !day.after(cycle[8])) {
                                state = "LP";
                                break;
                            }
                        }
                    }

                    dayCells.add(new DayCell(state, isSelected, isFuture));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Clearing ok makes the method return before any preference is written, so the
                // previous snapshot stays in place for bindViews.
                ok = false;
            }

            if (!ok) {
                return;
            }

            // The snapshot is stored before looking for widget instances, so it is refreshed even
            // when no widget is placed.
            AppPreferences.setWidgetLastPeriodInProgress(inPeriod);
            AppPreferences.setWidgetLastPeriodDayCount(daysUntilNext);
            AppPreferences.setWidgetLastPeriodWeekStartSunday(weekStartSunday);
            AppPreferences.setWidgetLastPeriodDaysJson(new Gson().toJson(dayCells));

            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, PeriodWidget.class);
            int[] ids = mgr.getAppWidgetIds(cn);
            if (ids == null || ids.length == 0) {
                return;
            }
            // Each instance gets its own RemoteViews, with clicks, header and strip bound from the
            // values just computed rather than from the cache.
            for (int id : ids) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_period);
                applyClicks(context, views);
                bindHeader(context, views, inPeriod, daysUntilNext);
                bindDays(context, views, dayCells, weekStartSunday);
                mgr.updateAppWidget(id, views);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Compares only year, month and day of month, so differing time-of-day fields do not matter.
     */
    public static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DATE) == b.get(Calendar.DATE);
    }

    /**
     * Mutates and returns the same instance; callers that need the original keep a clone.
     */
    public static Calendar resetTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Accepts slash or dash separators in year-month-day order and returns a midnight Calendar, or
     * null for empty or unparseable input. A new formatter is made per call, so concurrent refresh
     * threads share no formatter state; the default lenient parsing rolls over out-of-range fields
     * instead of failing, and text after the date is ignored.
     */
    public static Calendar parseDate(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) {
            return null;
        }
        String normalized = dateStr.replace('/', '-');
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d = sdf.parse(normalized);
            if (d == null) {
                return null;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return resetTime(c);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * Turns the cached JSON back into cells, returning an empty list for missing, null-valued or
     * malformed input, which bindDays then draws as seven empty slots.
     */
    public static List<DayCell> parseDayList(String raw) {
        if (raw == null || raw.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<List<DayCell>>() {
            }.getType();
            List<DayCell> value = new Gson().fromJson(raw, type);
            return value != null ? value : new ArrayList<>();
        } catch (Throwable t) {
            t.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Synchronous form of the refresh; refreshAsync calls this on its worker thread.
     */
    public static void refresh(Context context) {
        updateAllWidgets(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Without a context there is no package name or resources to build views from, so the
        // update is skipped.
        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null) {
            return;
        }
        // The cached snapshot is shown at once as a full update, since a partial one is ignored
        // before the first full update. The recomputed update follows from refreshAsync.
        RemoteViews views = new RemoteViews(appCtx.getPackageName(), R.layout.widget_period);
        applyClicks(appCtx, views);
        bindViews(appCtx, views);
        // The one RemoteViews built above is shared by every requested id, since the snapshot is
        // the same for all of them.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        refreshAsync(appCtx);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the standard widget broadcasts, which lead to onUpdate; the
        // custom action below only triggers a background recompute of every instance.
        super.onReceive(context, intent);
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            refreshAsync(context);
        }
    }
}
