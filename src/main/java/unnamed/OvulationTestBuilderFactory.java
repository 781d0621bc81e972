/*
 * Creates a Health Connect ovulation test record builder from metadata, the test time and an int
 * result, passed through unchanged.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OvulationTestRecord;

import java.time.Instant;

public final class OvulationTestBuilderFactory {
    public static OvulationTestRecord.Builder newBuilder(Metadata metadata, Instant time, int testResult) {
        return new OvulationTestRecord.Builder(metadata, time, testResult);
    }
}
