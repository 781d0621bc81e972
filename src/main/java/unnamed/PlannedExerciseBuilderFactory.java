/*
 * Creates a Health Connect planned exercise session builder from metadata, an int exercise type
 * and start and end instants, passed through unchanged.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.PlannedExerciseSessionRecord;

import java.time.Instant;

public final class PlannedExerciseBuilderFactory {
    public static PlannedExerciseSessionRecord.Builder newBuilder(Metadata metadata, int exerciseType, Instant startTime, Instant endTime) {
        return new PlannedExerciseSessionRecord.Builder(metadata, exerciseType, startTime, endTime);
    }
}
