/*
 * Static helper returning a new, empty LocalTimeRangeFilter.Builder from the platform health
 * connect API.
 */
package unnamed;

import android.health.connect.LocalTimeRangeFilter;

public final class LocalTimeRangeFilterFactory {
    public static LocalTimeRangeFilter.Builder newBuilder() {
        return new LocalTimeRangeFilter.Builder();
    }
}
