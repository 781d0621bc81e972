/*
 * Creates a Health Connect ReadRecordsRequestUsingFilters builder for the given record class,
 * which is passed as a raw Class.
 */
package unnamed;

import android.health.connect.ReadRecordsRequestUsingFilters;

public final class RecordRequests {
  public static ReadRecordsRequestUsingFilters.Builder newBuilder(Class recordType) {
    return new ReadRecordsRequestUsingFilters.Builder<>(recordType);
  }
}
