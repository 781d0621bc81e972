/*
 * Passes metadata, time, measurement location code and temperature straight to the Health Connect
 * BodyTemperatureRecord.Builder constructor and returns the builder before it is built.
 */
package unnamed;

import android.health.connect.datatypes.BodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

public final class BodyTemperatureRecordFactory
{
    public static BodyTemperatureRecord.Builder create(final Metadata metadata, final Instant instant, final int measurementLocation, final Temperature temperature) {
        return new BodyTemperatureRecord.Builder(metadata, instant, measurementLocation, temperature);
    }
}
