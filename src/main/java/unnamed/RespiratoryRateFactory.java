/*
 * Creates a Health Connect respiratory-rate record builder from metadata, one instant and a rate,
 * passing them through unchanged.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.RespiratoryRateRecord;

import java.time.Instant;

public final class RespiratoryRateFactory {
    public static RespiratoryRateRecord.Builder create(Metadata metadata, Instant instant, double rate) {
        return new RespiratoryRateRecord.Builder(metadata, instant, rate);
    }
}
