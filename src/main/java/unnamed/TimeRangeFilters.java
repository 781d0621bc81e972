/*
 * Holds one factory method returning a fresh Android Health Connect TimeInstantRangeFilter
 * builder.
 */
package unnamed;

import android.health.connect.TimeInstantRangeFilter;

public final class TimeRangeFilters {
    /**
     * Creates a new {@link TimeInstantRangeFilter.Builder}.
     */
    public static TimeInstantRangeFilter.Builder newTimeRangeBuilder() {
        return new TimeInstantRangeFilter.Builder();
    }
}
