/*
 * Creates an Android Health Connect elevation-gained record builder from metadata, start and end
 * instants and a length, passing the arguments straight through without checks.
 */
package unnamed;

import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

public final class ElevationGainedFactory {
    public static ElevationGainedRecord.Builder create(Metadata metadata, Instant instant, Instant instant2, Length length) {
        return new ElevationGainedRecord.Builder(metadata, instant, instant2, length);
    }
}
