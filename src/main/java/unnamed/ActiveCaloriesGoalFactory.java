/*
 * Wraps one Health Connect call that builds an active-calories-burned exercise completion goal
 * from an Energy amount.
 */
package unnamed;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.units.Energy;

public final class ActiveCaloriesGoalFactory
{
    public static ExerciseCompletionGoal.ActiveCaloriesBurnedGoal create(final Energy energyGoal) {
        return new ExerciseCompletionGoal.ActiveCaloriesBurnedGoal(energyGoal);
    }
}
