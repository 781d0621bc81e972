package unnamed;

/** Display settings under the names the record and share screens read. */
public class SettingsPrefs {
    /** The record list's compact mode, which the calendar passes to its weight adapters. */
    public static boolean isCompactMode() {
        return AppPreferences.isCompactMode();
    }

    public static boolean isOldStyle() {
        return AppPreferences.isShowOldVersion();
    }

    public static boolean isCalendarAltLayout() {
        return AppPreferences.isCalendarAltLayout();
    }

    public static boolean isWeekStartMonday() {
        return !AppPreferences.isCalendarWeekStartSunday();
    }

    public static boolean isRecordEnabled() {
        return AppPreferences.isShowCalendarOtherRecords();
    }

    public static boolean isFirstRecordStyle() {
        return AppPreferences.isShowCalendarFirst();
    }

    public static boolean isCompareLastMonth() {
        return AppPreferences.isCalendarMonthChangeCompareType();
    }
}
