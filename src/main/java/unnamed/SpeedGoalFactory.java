/*
 * Builds a Health Connect speed goal bounded by the given lower and upper velocities.
 */
package unnamed;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Velocity;

public final class SpeedGoalFactory{
  public static ExercisePerformanceGoal.SpeedGoal createSpeedGoal(
      Velocity lower, Velocity upper) {
    return new ExercisePerformanceGoal.SpeedGoal(lower, upper);
  }
}
