/*
 * Static helper that creates a Health Connect builder for a total calories burned record from its
 * metadata, start and end instants, and the energy burned.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

public final class TotalCaloriesBurnedRecordFactory {
    public static TotalCaloriesBurnedRecord.Builder newBuilder(
        Metadata metadata,
        Instant startTime,
        Instant endTime,
        Energy energy
    ) {
        return new TotalCaloriesBurnedRecord.Builder(metadata, startTime, endTime, energy);
    }
}
