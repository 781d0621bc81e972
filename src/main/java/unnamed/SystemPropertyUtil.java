package unnamed;

/**
 * A collection of utility methods to retrieve and parse the values of the Java system properties.
 */
public  class SystemPropertyUtil {

    /**
     * Returns the system property with the specified {@code key}.  This method simply delegates the query to
     * {@link System#getProperty(String, String)}.  It returns the specified {@code def} when
     * there is no such property with the specified {@code key} or if reading the property failed.
     */
    public static String getProperty(String key, String def) {
        // Catching Throwable also turns a null key (NullPointerException) or an empty key
        // (IllegalArgumentException) into def, with the same log line as a denied read.
        try {
            return System.getProperty(key, def);
        } catch (Throwable t) {
            Logger.log("Was not allowed to read system property \"" + key + "\".");
            return def;
        }
    }
    /**
     * Parses a boolean value.  This method returns {@code true} if the trimmed {@code key} is {@code "true"}
     * ignoring case.  {@code false} is returned if it equals {@code "false"} ignoring case.  If it is something
     * else or {@code null}, {@code defaultValue} is returned.
     *
     * @param key The text to parse
     * @param defaultValue The value to return if {@code key} is null or neither {@code "true"} nor {@code "false"}
     *
     * @return {@code true} if the text is a {@code "true"} string.  {@code false} is returned
     *         if the text is a {@code "false"} string.  {@code defaultValue} is returned otherwise.
     */
    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        // key is the text itself, not a property name. " TRUE " trims to true, while "yes" or "1"
        // gives defaultValue.
        if (key == null) {
            return defaultValue;
        }

        String value = key.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }

        if ("false".equalsIgnoreCase(value)) {
            return false;
        }

        return defaultValue;
    }

}
