// Stand-in for one period slice of a Health Connect aggregate.
package androidx.health.connect.client.aggregate

import java.time.LocalDateTime

class AggregationResultGroupedByPeriod(
    val result: AggregationResult,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime
)
