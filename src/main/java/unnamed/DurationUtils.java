/*
 * Formats a millisecond duration as minutes and zero-padded seconds, dropping leftover
 * milliseconds.
 */
package unnamed;

import java.util.Locale;

public class DurationUtils {
    /** Milliseconds as m:ss, e.g. 75000 gives "1:15". */
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
