/*
 * Applies the user's energy preferences to calorie counts; getAdjustedPosition subtracts steps
 * from daily and adds the scaled burn.
 */
package unnamed;

public final class CalorieUtils {

    /**
     * 根据用户设置，返回调整后的燃烧卡路里数
     */
    public static int getScaledValue(int calories) {
        if (!AppPreferences.isEnergyIncludeBurn()) return 0;
        // Negatives clamp to 0 before scaling, so 100 gives 90 and -5 gives 0.
        return Math.round(Math.max(0, calories) * 0.9f);
    }

    /**
     * 根据用户设置，返回调整后的步数卡路里
     */
    public static int getClampedValue(int calories) {
        return AppPreferences.isEnergyIncludeSteps() ? Math.max(0, calories) : 0;
    }

    public static int getAdjustedPosition(int daily, int steps, int curbl) {
        return daily - steps + getScaledValue(curbl);
    }
}
