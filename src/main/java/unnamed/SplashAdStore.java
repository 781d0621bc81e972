package unnamed;

/**
 * State of the hot splash shown on a return to the foreground. Its show time counts toward the
 * same cap as the cold-start splash.
 */
public class SplashAdStore {

    public static boolean splashFinished;

    public static void setLastShowTime(long time) {
        AdFrequencyManager.setLastShownTime(time);
    }

    public static void setSplashFinished(boolean finished) {
        splashFinished = finished;
    }
}
