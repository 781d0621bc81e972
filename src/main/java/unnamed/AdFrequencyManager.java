package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Caps how often a splash ad is shown: one at most every {@link #MIN_INTERVAL_MS}, counted from
 * the last time any splash ad was shown.
 */
public class AdFrequencyManager {

    public static final long MIN_INTERVAL_MS = 30 * 60 * 1000L;

    public static MMKV store() {
        return MMKV.mmkvWithID("ad");
    }

    public static void setLastShownTime(long time) {
        store().encode("last_shown_time", time);
    }

    public static long getLastShownTime() {
        return store().decodeLong("last_shown_time", 0L);
    }

    public static boolean isAdAllowed() {
        return System.currentTimeMillis() - getLastShownTime() >= MIN_INTERVAL_MS;
    }
}
