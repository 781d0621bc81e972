/*
 * Creates the platform CyclingPedalingCadenceRecord builder from metadata, start and end instants
 * and a raw sample list, passing each argument unchanged to its constructor.
 */
package unnamed;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;
import java.util.List;

public final class CyclingCadenceFactory {

    public static CyclingPedalingCadenceRecord.Builder newBuilder(
            Metadata metadata,
            Instant startTime,
            Instant endTime,
            List samples) {
        return new CyclingPedalingCadenceRecord.Builder(metadata, startTime, endTime, samples);
    }
}
