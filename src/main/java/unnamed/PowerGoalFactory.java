/*
 * Creates a Health Connect power goal bounded by the given low and high Power values.
 */
package unnamed;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Power;

public final class PowerGoalFactory {
    public static ExercisePerformanceGoal.PowerGoal newPowerGoal(Power low, Power high) {
        return new ExercisePerformanceGoal.PowerGoal(low, high);
    }
}
