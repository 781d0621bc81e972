/*
 * Passes six arguments unchanged to the Health Connect BloodGlucoseRecord.Builder constructor and
 * returns that builder, which the caller still has to build into a record.
 */
package unnamed;

import android.health.connect.datatypes.BloodGlucoseRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.BloodGlucose;

import java.time.Instant;

public final class BloodGlucoseRecordFactory
{
    public static BloodGlucoseRecord.Builder create(final Metadata metadata, final Instant instant, final int specimenSource, final BloodGlucose bloodGlucose, final int relationToMeal, final int mealType) {
        return new BloodGlucoseRecord.Builder(metadata, instant, specimenSource, bloodGlucose, relationToMeal, mealType);
    }
}
