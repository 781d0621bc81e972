package unnamed;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Process start time and month paging helpers. */
public class TimeUtils {
    public static long startTime;

    public static void setStartTime(long time) {
        startTime = time;
    }

    /** First day of the month that lies offset months before the month of date. */
    public static Calendar monthOffset(Date date, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -offset);
        return cal;
    }

    /** Month number 1 to 12. */
    public static int monthIndex(Calendar cal) {
        return cal.get(Calendar.MONTH) + 1;
    }

    /** "yyyy/MM", a tag naming the month's page. */
    public static String monthTag(Calendar cal) {
        return String.format(Locale.US, "%04d/%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    public static String formatTime(Activity activity, long millis) {
        return DateUtils.formatNoteTime(activity, millis);
    }
}
