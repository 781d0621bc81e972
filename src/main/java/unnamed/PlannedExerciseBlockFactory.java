/*
 * Static helper that creates a Health Connect planned exercise block builder for the given
 * repetition count.
 */
package unnamed;

import android.health.connect.datatypes.PlannedExerciseBlock;

public final class PlannedExerciseBlockFactory {
    public static PlannedExerciseBlock.Builder newBuilder(int repeats) {
        return new PlannedExerciseBlock.Builder(repeats);
    }
}
