package unnamed;

/**
 * Helpers that clear a Java system property and ignore any failure.
 */
public class SystemPropertyUtil2 {

    /**
     * Any Throwable from clearing is swallowed, and the same empty result is returned either way.
     */
    public static String clearProperty(String key) {
        try {
            System.clearProperty(key);
        }catch (Throwable ignore){

        }
        return "";
    }

    public static void clearPropertyQuietly(String key, String value) {
        try {
            System.clearProperty(key);
        }catch (Throwable ignore){

        }
    }
}
