/*
 * Builds a Health Connect exercise heart-rate goal from a minimum and a maximum value.
 */
package unnamed;

import android.health.connect.datatypes.ExercisePerformanceGoal;

public final class HeartRateGoalFactory {
    public static ExercisePerformanceGoal.HeartRateGoal createHeartRateGoal(int minimum, int maximum) {
        return new ExercisePerformanceGoal.HeartRateGoal(minimum, maximum);
    }
}
