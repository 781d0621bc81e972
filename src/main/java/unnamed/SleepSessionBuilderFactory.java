/*
 * Creates a Health Connect sleep session builder from metadata and start and end instants, adding
 * no checks.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SleepSessionRecord;

import java.time.Instant;

public final class SleepSessionBuilderFactory {
    public static SleepSessionRecord.Builder newBuilder(Metadata metadata, Instant startTime, Instant endTime) {
        return new SleepSessionRecord.Builder(metadata, startTime, endTime);
    }
}
