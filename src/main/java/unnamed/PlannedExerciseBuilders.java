/*
 * Exposes the Health Connect PlannedExerciseSessionRecord.Builder constructor as a static method,
 * passing metadata, session type, start date and total duration straight through.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.PlannedExerciseSessionRecord;

import java.time.Duration;
import java.time.LocalDate;

public final class PlannedExerciseBuilders {

    public static PlannedExerciseSessionRecord.Builder createBuilder(
            Metadata metadata,
            int exerciseSessionType,
            LocalDate startDate,
            Duration totalDuration) {
        return new PlannedExerciseSessionRecord.Builder(
                metadata, exerciseSessionType, startDate, totalDuration);
    }
}
