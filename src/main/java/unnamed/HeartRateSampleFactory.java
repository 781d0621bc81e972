/*
 * Builds a Health Connect heart rate sample from a beats-per-minute value and its measurement
 * instant.
 */
package unnamed;

import android.health.connect.datatypes.HeartRateRecord;

import java.time.Instant;

public final class HeartRateSampleFactory {
   public static HeartRateRecord.HeartRateSample createSample(long heartRateBpmLong, Instant timeStamp) {
      return new HeartRateRecord.HeartRateSample(heartRateBpmLong, timeStamp);
   }
}
