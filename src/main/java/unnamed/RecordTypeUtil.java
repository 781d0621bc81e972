package unnamed;

import java.util.Calendar;

/** Date limits of the record pickers: no date after today (the logical day). */
public class RecordTypeUtil {
    /** Sleep (10) and steps (11) views: their pickers also stop at the end of today. */
    public static final int MODE_SLEEP = 10;
    public static final int MODE_STEPS = 11;

    /** Now, moved to the previous date before the day cutoff. */
    public static Calendar getTodayCalendar() {
        return DateUtils.getShiftedCalendar(System.currentTimeMillis());
    }

    public static Calendar getToday() {
        return getTodayCalendar();
    }

    /** End of today. */
    public static Calendar getMaxDate() {
        Calendar cal = getTodayCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }

    public static Calendar getRangeMax() {
        return getMaxDate();
    }

    public static boolean isRangeMode(int viewMode) {
        return viewMode == MODE_SLEEP || viewMode == MODE_STEPS;
    }

    public static boolean isAfter(Calendar a, Calendar b) {
        return a.getTimeInMillis() > b.getTimeInMillis();
    }

    /** True when a's date is after b's date. */
    public static boolean isAfterDay(Calendar a, Calendar b) {
        int ay = a.get(Calendar.YEAR), by = b.get(Calendar.YEAR);
        if (ay != by) {
            return ay > by;
        }
        return a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR);
    }

    public static Calendar minOf(Calendar a, Calendar b) {
        return isAfter(a, b) ? b : a;
    }

    /** Last date a record calendar of this type shows: today, or the end of today for sleep and steps. */
    public static Calendar getBoundaryCalendar(int recordType) {
        return isRangeMode(recordType) ? getRangeMax() : getTodayCalendar();
    }

    /** The date moved back to the boundary when it lies past it. */
    public static Calendar alignCalendar(Calendar date, Calendar boundary) {
        return isAfter(date, boundary) ? (Calendar) boundary.clone() : date;
    }
}
