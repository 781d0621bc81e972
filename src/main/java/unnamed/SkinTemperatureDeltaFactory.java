/*
 * Wraps the platform SkinTemperatureRecord.Delta constructor, pairing a temperature delta with the
 * instant it applies to.
 */
package unnamed;

import android.health.connect.datatypes.SkinTemperatureRecord;
import android.health.connect.datatypes.units.TemperatureDelta;

import java.time.Instant;

public final class SkinTemperatureDeltaFactory {

    public static SkinTemperatureRecord.Delta newDelta(
            TemperatureDelta delta,
            Instant time) {
        return new SkinTemperatureRecord.Delta(delta, time);
    }
}
