package unnamed;

/**
 * Remembers when the app went to the background, so a return after {@link #HOT_SPLASH_AFTER_MS}
 * or more can show the hot splash. A background time of 0 means none is recorded.
 */
public class SessionTimer {

    public static final long HOT_SPLASH_AFTER_MS = 60 * 1000L;

    public static long backgroundTime;
    public static boolean initCalled;

    public static void setBackgroundTime(long time) {
        backgroundTime = time;
    }

    public static void setInitCalled(boolean called) {
        initCalled = called;
    }

    /**
     * Time away and the ad cap decide here; WeightApp leaves VIP users out (isSplashSuppressed)
     * and HotSplashActivity closes itself when the ad SDK is not ready.
     */
    public static boolean shouldShowHotSplash() {
        return backgroundTime > 0
                && System.currentTimeMillis() - backgroundTime >= HOT_SPLASH_AFTER_MS
                && AdFrequencyManager.isAdAllowed();
    }
}
