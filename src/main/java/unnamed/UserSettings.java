package unnamed;

/**
 * The user profile store (UserProfile) under the name most callers use, with the goal and unit
 * accessors under the names those callers read.
 */
public class UserSettings extends UserProfile {
    public static void setHeight(float heightCm) {
        setHeightPrecise(heightCm);
    }

    public static long getGoalStartTime() {
        return getStartTime();
    }

    public static long getTargetStartTime() {
        return getStartTime();
    }

    public static void setTargetStartTime(long startTime) {
        setStartTime(startTime);
    }

    public static float getTargetWeight() {
        return getTarget();
    }

    public static void setTargetWeight(float target) {
        setTarget(target);
    }

    public static int getUnit() {
        return getWeightUnit();
    }

    public static void setUnit(int unit) {
        setWeightUnit(unit);
    }

    /** Decimal places of unit 1 (jin). */
    public static void setFirstUnitPoint(int point) {
        setPointJin(point);
    }

    /** Decimal places of unit 2 (kg). */
    public static void setSecondUnitPoint(int point) {
        setPointKg(point);
    }

    /** Decimal places of unit 3 (pound). */
    public static void setThirdUnitPoint(int point) {
        setPointPound(point);
    }
}
