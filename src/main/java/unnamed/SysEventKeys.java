/*
 * Maps eight fixed event keys to small integer ids and back; idOf and keyOf are inverses for ids 1
 * to 8.
 */
package unnamed;

public class SysEventKeys {
    public static final int BEFORE_DINNER = 1;
    public static final int AFTER_DINNER = 2;
    public static final int BEFORE_EXERCISE = 3;
    public static final int AFTER_EXERCISE = 4;
    public static final int GET_UP = 5;
    public static final int BEFORE_SLEEP = 6;
    public static final int BEFORE_TOILET = 7;
    public static final int AFTER_TOILET = 8;

    /**
     * Returns 0 for null or any unlisted key, including differently cased ones, since the switch
     * compares exact strings; null is checked first because switching on a null String throws.
     */
    public static int idOf(String key) {
        if (key == null) return 0;
        switch (key) {
            case "sys_before_dinner":
                return BEFORE_DINNER;
            case "sys_after_dinner":
                return AFTER_DINNER;
            case "sys_before_exercise":
                return BEFORE_EXERCISE;
            case "sys_after_exercise":
                return AFTER_EXERCISE;
            case "sys_get_up":
                return GET_UP;
            case "sys_before_sleep":
                return BEFORE_SLEEP;
            case "sys_before_toilet":
                return BEFORE_TOILET;
            case "sys_after_toilet":
                return AFTER_TOILET;
        }
        return 0;
    }

    /**
     * Ids outside 1 to 8, such as the 0 that idOf returns for unknown keys, yield sys_default,
     * which idOf maps back to 0.
     */
    public static String keyOf(int eventId) {
        switch (eventId) {
            case BEFORE_DINNER:
                return "sys_before_dinner";
            case AFTER_DINNER:
                return "sys_after_dinner";
            case BEFORE_EXERCISE:
                return "sys_before_exercise";
            case AFTER_EXERCISE:
                return "sys_after_exercise";
            case GET_UP:
                return "sys_get_up";
            case BEFORE_SLEEP:
                return "sys_before_sleep";
            case BEFORE_TOILET:
                return "sys_before_toilet";
            case AFTER_TOILET:
                return "sys_after_toilet";
        }
        return "sys_default";
    }
}
