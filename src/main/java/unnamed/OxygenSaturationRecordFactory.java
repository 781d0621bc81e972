/*
 * Hands metadata, a time instant and a percentage to the Health Connect
 * OxygenSaturationRecord.Builder constructor and returns that unbuilt builder.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.units.Percentage;

import java.time.Instant;

public final class OxygenSaturationRecordFactory
{
    public static OxygenSaturationRecord.Builder create(final Metadata metadata, final Instant instant, final Percentage percentage) {
        return new OxygenSaturationRecord.Builder(metadata, instant, percentage);
    }
}
