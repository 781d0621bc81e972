package unnamed;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.TimeRangeFilter;

/**
 * Utility class for generating {@link AggregateRecordsRequest}.
 */
public final class AggregateRequestFactory {
    /** Creates a new {@link android.health.connect.AggregateRecordsRequest.Builder} */
    public static AggregateRecordsRequest.Builder newBuilder(TimeRangeFilter timeRangeFilter) {
        // The builder is returned unbuilt so callers can add aggregation types before calling
        // build.
        return new AggregateRecordsRequest.Builder<>(timeRangeFilter);
    }

}
