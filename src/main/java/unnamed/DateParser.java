/*
 * Turns text into a Calendar. It first tries two ISO UTC timestamp patterns and then two day
 * patterns in the device zone, each with strict parsing. It also uses that parser to average the
 * spacing of period start dates. parse is the single entry point, and parseDate and parseCalendar
 * forward to it.
 */
package unnamed;

import com.kproduce.weight.model.Period;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Parses day keys (yyyy/MM/dd, yyyy-MM-dd) and ISO-8601 UTC times. */
public class DateParser {
    private static final String[] DAY_PATTERNS = {"yyyy/MM/dd", "yyyy-MM-dd"};
    private static final String[] UTC_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    /** The time, or null for null or unparsable text. */
    public static Calendar parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        // Timestamps are tried first because SimpleDateFormat.parse(String) need not consume the
        // whole text, so yyyy-MM-dd would accept a timestamp's leading date and lose its time.
        for (String pattern : UTC_PATTERNS) {
            Calendar cal = tryParse(value, pattern, TimeZone.getTimeZone("UTC"));
            if (cal != null) {
                return cal;
            }
        }
        for (String pattern : DAY_PATTERNS) {
            // Day keys are read as midnight in the device's zone.
            Calendar cal = tryParse(value, pattern, TimeZone.getDefault());
            if (cal != null) {
                return cal;
            }
        }
        return null;
    }

    public static Calendar parseDate(String text) {
        return parse(text);
    }

    public static Calendar parseCalendar(String text) {
        return parse(text);
    }

    private static Calendar tryParse(String text, String pattern, TimeZone zone) {
        // A new format per attempt, since SimpleDateFormat keeps state. Locale.US keeps parsing
        // independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        format.setTimeZone(zone);
        try {
            // Only the instant comes from the parse; the Calendar itself uses the default zone.
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(text));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Average days between the starts of consecutive recorded periods; the cycle setting when
     * fewer than two starts are known.
     */
    public static int estimateCycleLength(Map<String, Period> periodsByDate) {
        List<Long> starts = new ArrayList<>();
        if (periodsByDate != null) {
            for (Period p : periodsByDate.values()) {
                // Null, soft-deleted and unparsable periods are skipped, and a start time already
                // seen is counted once.
                Calendar start = p != null && p.deleteFlag == 0 ? parse(p.startDate) : null;
                if (start != null && !starts.contains(start.getTimeInMillis())) {
                    starts.add(start.getTimeInMillis());
                }
            }
        }
        if (starts.size() < 2) {
            return AppPreferences.getPeriodCycleDay();
        }
        Collections.sort(starts);
        long totalDays = 0;
        for (int i = 1; i < starts.size(); i++) {
            // Each gap is rounded to whole days, so a gap one hour short of 28 days (about 27.96)
            // still counts as 28.
            totalDays += Math.round((starts.get(i) - starts.get(i - 1)) / 86400000d);
        }
        // Example: starts on day 0, 28 and 58 give gaps 28 and 30, total 58, and 58 / 2 = 29.
        return (int) Math.round(totalDays / (double) (starts.size() - 1));
    }
}
