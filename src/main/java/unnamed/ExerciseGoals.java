/*
 * Wraps a Health Connect Mass in a weight performance goal for exercise sessions.
 */
package unnamed;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Mass;

public final class ExerciseGoals {
    public static ExercisePerformanceGoal.WeightGoal createWeightGoal(Mass weight) {
        return new ExercisePerformanceGoal.WeightGoal(weight);
    }
}
