/*
 * Estimates burned calories as weight in kilograms times MET times hours, using a static table
 * that maps integer activity ids to MET values. A caller gets a MET from metFor and passes it with
 * a weight to calculateCalories or caloriesPerHour. Both return null instead of a number when
 * weight, duration or MET is missing or not positive. defaultWeight gives a fallback weight from
 * UserProfile.getSex, and the two arithmetic helpers return 0.0 when an input is not positive.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity calorie estimates from MET values.
 *
 * kcal = weight (kg) × MET × duration (hours)
 */
public final class CalorieCalculator {

    /**
     * Filled by the static initializer at the end of the class with keys 1 through 160 except 6
     * and 159. The map is public and mutable, so metFor also returns entries that other code puts
     * or replaces.
     */
    public static final Map<Integer, Double> metTable = new HashMap<>();

     /**
     * @param weightKg bodyweight in kilograms; non-positive or null weights yield null
     * @param met      metabolic-equivalent value of the chosen activity
     * @param minutes  activity duration in minutes
     */
    @Nullable
    public static Double calculateCalories(@Nullable Double weightKg, double met, int minutes) {
        // The null test must come first, because weightKg <= 0 unboxes the Double and would throw
        // NullPointerException on null.
        if (weightKg == null) {
            return null;
        }
        if (weightKg <= 0) {
            return null;
        }
        // Zero or negative minutes give null, not 0.0, so null is the single result for every
        // rejected input.
        if (minutes <= 0) {
            return null;
        }
        if (met <= 0) {
            return null;
        }
        // Dividing by 60.0 keeps the fraction: 30 minutes gives 0.5 hours, where int division 30 /
        // 60 would give 0. Example: 60 kg at MET 8.0 for 30 minutes gives 60 × 8.0 × 0.5 = 240.0.
        return weightKg * met * (minutes / 60.0);

    }

    /**
     * Default body weight in kilograms by sex: 65 for 1, 55 for 0, 60 otherwise.
     */
    public static double defaultWeight() {
        // Any value other than 1 or 0 falls through to 60.0; for example, getSex() returning 1
        // gives 65.0.
        int sex = UserProfile.getSex();
        return sex == 1 ? 65.0 : sex == 0 ? 55.0 : 60.0;
    }

    /**
     * @return the per-hour calorie figure, or null for a missing or non-positive weight or a non-positive MET
     */
    @Nullable
    public static Double caloriesPerHour(@Nullable Double weightKg, double met) {
        // Calls calculateCalories with a fixed 60 minutes, so the hours factor is exactly 1.0: 70
        // kg at MET 3.5 gives 245.0. The minutes check can never reject here.
        return calculateCalories(weightKg, met, 60);
    }


    /**
     * Safe division helper: returns 0 if either value is non-positive.
     */
    public static double safeDivide(double num, double den) {
        // Both operands must be positive. A zero denominator, a zero numerator or any negative
        // input returns 0.0, so safeDivide(-4, 2) is 0.0, not -2.0.
        if (den <= 0 || num <= 0) {
            return 0.0;
        }
        return num / den;
    }

    /**
     * Safe multiplication helper: returns 0 if either factor is non-positive.
     */
    public static double safeMultiply(double a, double b) {
        // Any zero or negative factor gives 0.0, so safeMultiply(-2, 3) is 0.0, not -6.0.
        if (a <= 0 || b <= 0) {
            return 0.0;
        }
        return a * b;
    }

    /**
     * Looks up the MET value for an activity; returns null for unknown ids.
     */
    @Nullable
    public static Double metFor(int activityId) {
        // Returns null for ids with no entry, such as 6, 159 or anything above 160. Passing that
        // null into calculateCalories' double met parameter would throw NullPointerException on
        // unboxing.
        return metTable.get(activityId);
    }

    static {
        // Runs once when the class is initialized, before any static method reads the table. Ids
        // not put here stay absent.
        metTable.put(1, 3.5);
        metTable.put(2, 2.8);
        metTable.put(3, 3.5);
        metTable.put(4, 5.0);
        metTable.put(5, 6.5);
        metTable.put(7, 6.5);
        metTable.put(8, 10.0);
        metTable.put(9, 8.0);
        metTable.put(10, 12.0);
        metTable.put(11, 11.5);
        metTable.put(12, 10.0);
        metTable.put(13, 11.5);
        metTable.put(14, 6.5);
        metTable.put(15, 9.0);
        metTable.put(16, 11.0);
        metTable.put(17, 4.5);
        metTable.put(18, 5.5);
        metTable.put(19, 7.5);
        metTable.put(20, 8.0);
        metTable.put(21, 8.5);
        metTable.put(22, 5.5);
        metTable.put(23, 8.0);
        metTable.put(24, 8.0);
        metTable.put(25, 8.0);
        metTable.put(26, 8.0);
        metTable.put(27, 3.8);

        metTable.put(28, 12.0);
        metTable.put(29, 8.5);
        metTable.put(30, 8.5);
        metTable.put(31, 8.5);
        metTable.put(32, 5.0);
        metTable.put(33, 5.0);
        metTable.put(34, 5.0);
        metTable.put(35, 12.0);
        metTable.put(36, 12.0);
        metTable.put(37, 7.0);
        metTable.put(38, 4.5);
        metTable.put(39, 8.0);
        metTable.put(40, 3.3);
        metTable.put(41, 3.0);
        metTable.put(42, 2.5);
        metTable.put(43, 7.0);
        metTable.put(44, 7.0);
        metTable.put(45, 9.0);
        metTable.put(46, 13.0);
        metTable.put(47, 8.5);
        metTable.put(48, 6.5);
        metTable.put(49, 8.0);
        metTable.put(50, 7.0);
        metTable.put(51, 5.5);
        metTable.put(52, 10.0);
        metTable.put(53, 6.0);
        metTable.put(54, 5.0);
        metTable.put(55, 6.0);
        metTable.put(56, 7.5);
        metTable.put(57, 3.0);
        metTable.put(58, 3.5);
        metTable.put(59, 6.5);
        metTable.put(60, 9.0);
        metTable.put(61, 5.5);
        metTable.put(62, 5.5);
        metTable.put(63, 6.0);
        metTable.put(64, 10.0);
        metTable.put(65, 4.5);
        metTable.put(66, 5.5);
        metTable.put(67, 9.0);
        metTable.put(68, 5.0);
        metTable.put(69, 3.5);
        metTable.put(70, 5.0);
        metTable.put(71, 5.0);
        metTable.put(72, 7.0);
        metTable.put(73, 5.0);
        metTable.put(74, 10.0);
        metTable.put(75, 3.0);
        metTable.put(76, 3.5);
        metTable.put(77, 2.5);
        metTable.put(78, 6.0);
        metTable.put(79, 6.0);
        metTable.put(80, 6.0);
        metTable.put(81, 6.0);
        metTable.put(82, 6.0);
        metTable.put(83, 6.0);
        metTable.put(84, 6.0);
        metTable.put(85, 6.0);
        metTable.put(86, 6.0);
        metTable.put(87, 6.0);
        metTable.put(88, 6.0);
        metTable.put(89, 6.0);
        metTable.put(90, 7.5);
        metTable.put(91, 9.0);
        metTable.put(92, 8.0);
        metTable.put(93, 12.0);
        metTable.put(94, 5.5);
        metTable.put(95, 5.5);
        metTable.put(96, 4.0);
        metTable.put(97, 5.0);
        metTable.put(98, 3.0);
        metTable.put(99, 2.5);
        metTable.put(100, 2.5);
        metTable.put(101, 2.5);
        metTable.put(102, 6.5);
        metTable.put(103, 10.0);
        metTable.put(104, 8.0);
        metTable.put(105, 4.5);
        metTable.put(106, 12.0);
        metTable.put(107, 8.5);
        metTable.put(108, 8.5);
        metTable.put(109, 9.0);
        metTable.put(110, 7.5);
        metTable.put(111, 6.0);
        metTable.put(112, 5.0);
        metTable.put(113, 5.0);
        metTable.put(114, 6.8);
        metTable.put(115, 5.0);
        metTable.put(116, 5.0);
        metTable.put(117, 7.0);
        metTable.put(118, 5.0);
        metTable.put(119, 7.0);
        metTable.put(120, 5.0);
        metTable.put(121, 5.0);
        metTable.put(122, 7.0);
        metTable.put(123, 6.5);
        metTable.put(124, 6.5);
        metTable.put(125, 6.0);
        metTable.put(126, 5.0);
        metTable.put(127, 6.5);
        metTable.put(128, 3.5);
        metTable.put(129, 5.0);
        metTable.put(130, 5.0);
        metTable.put(131, 5.5);
        metTable.put(132, 5.0);
        metTable.put(133, 10.0);
        metTable.put(134, 10.0);
        metTable.put(135, 10.0);
        metTable.put(136, 10.0);
        metTable.put(137, 10.0);
        metTable.put(138, 10.0);
        metTable.put(139, 10.0);
        metTable.put(140, 6.0);
        metTable.put(141, 3.0);
        metTable.put(142, 5.0);
        metTable.put(143, 3.9);
        metTable.put(144, 3.0);
        metTable.put(145, 3.0);
        metTable.put(146, 3.4);
        metTable.put(147, 3.2);
        metTable.put(148, 2.5);
        metTable.put(149, 3.5);
        metTable.put(150, 6.0);
        metTable.put(151, 7.0);
        metTable.put(152, 4.5);
        metTable.put(153, 6.5);
        metTable.put(154, 4.0);
        metTable.put(155, 4.5);
        metTable.put(156, 5.5);
        metTable.put(157, 4.0);
        metTable.put(158, 6.0);
        metTable.put(160, 7.0);
    }
}
