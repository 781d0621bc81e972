/*
 * Creates an Android Health Connect active-calories-burned record builder from metadata, a start
 * and end instant and an energy amount, passing each argument through unchanged.
 */
package unnamed;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

public final class ActiveCaloriesBurnedFactory {
    public static ActiveCaloriesBurnedRecord.Builder create(Metadata metadata, Instant instant, Instant instant2, Energy energy) {
        return new ActiveCaloriesBurnedRecord.Builder(metadata, instant, instant2, energy);
    }
}
