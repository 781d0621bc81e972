package unnamed;

/** The intermittent-fasting plan as JSON in the "options" store; "" means no plan. */
public class PlanStorage {
    public static boolean save(String json) {
        return AppPreferences.store.encode("if_plan_json", json == null ? "" : json);
    }

    public static String load() {
        return AppPreferences.store.decodeString("if_plan_json", "");
    }
}
