// Stand-in for a Health Connect time range, as instants or local date-times.
package androidx.health.connect.client.time

import java.time.Instant
import java.time.LocalDateTime

class TimeRangeFilter private constructor(
    val startTime: Instant?,
    val endTime: Instant?,
    val localStartTime: LocalDateTime?,
    val localEndTime: LocalDateTime?
) {

    companion object {
        @JvmStatic
        fun between(startTime: Instant, endTime: Instant) = TimeRangeFilter(startTime, endTime, null, null)

        @JvmStatic
        fun between(startTime: LocalDateTime, endTime: LocalDateTime) = TimeRangeFilter(null, null, startTime, endTime)
    }
}
