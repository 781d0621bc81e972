/*
 * Static accessors for configuration options. Each method passes its id, default and any bounds
 * unchanged to PlatformHelper or ParamHelper and returns that result, adding no logic of its own.
 */
package unnamed;

public final class ConfigValuesKt {
    public static final int defaultInt() {
        return PlatformHelper.defaultInt();
    }

    public static final int intOption(
            String id,
            int defaultValue,
            int min,
            int max
    ) {
        return ParamHelper.intValue(id, defaultValue, min, max);
    }

    public static final long longOption(
            String id,
            long defaultValue,
            long min,
            long max
    ) {
        return ParamHelper.longValue(id, defaultValue, min, max);
    }

    public static final String stringOption(
            String id
    ) {
        // Unlike stringOptionWithDefault, this takes no default and reads through PlatformHelper
        // rather than ParamHelper.
        return PlatformHelper.stringValue(id);
    }

    public static final String stringOptionWithDefault(
            String id,
            String defaultValue
    ) {
        return ParamHelper.stringValueWithDefault(id, defaultValue);
    }

    public static final boolean booleanOption(
            String id,
            boolean defaultValue
    ) {
        return ParamHelper.booleanValue(id, defaultValue);
    }

    public static int intOptionWithArg(String id, int defaultValue, int min, int max, int mask, Object handler) {
        // Takes the same bounds as intOption plus mask and handler, all passed on to
        // ParamHelper.intValueDefault.
        return ParamHelper.intValueDefault(id, defaultValue, min, max, mask, handler);
    }

    public static long longOptionWithArg(String id, long defaultValue, long min, long max, int mask, Object handler) {
        return ParamHelper.longValueDefault(id, defaultValue, min, max, mask, handler);
    }
}
