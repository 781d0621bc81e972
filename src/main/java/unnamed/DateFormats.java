package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Shared date format of the day keys. Not thread-safe: use from the main thread. */
public class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
}
