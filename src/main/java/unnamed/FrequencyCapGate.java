package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Caps the rate-the-app dialog: never again once the user went to rate, at most three times in
 * all, and not twice within seven days.
 */
public class FrequencyCapGate {
    public static final int MAX_SHOWN = 3;
    public static final long MIN_INTERVAL = 7L * 24 * 60 * 60 * 1000;
    public static MMKV store = MMKV.mmkvWithID("give_score");

    public static boolean isAllowed() {
        if (store.decodeBool("rated", false)) return false;
        if (store.decodeInt("shown_count", 0) >= MAX_SHOWN) return false;
        return System.currentTimeMillis() - store.decodeLong("last_shown", 0L) >= MIN_INTERVAL;
    }

    public static void recordShown() {
        store.encode("shown_count", store.decodeInt("shown_count", 0) + 1);
        store.encode("last_shown", System.currentTimeMillis());
    }

    /** The user chose to rate: the dialog is not shown again. */
    public static void check() {
        store.encode("rated", true);
    }
}
