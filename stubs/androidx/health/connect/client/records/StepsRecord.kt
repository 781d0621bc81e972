// Stand-in for the Health Connect steps record: only its total-count metric is used.
package androidx.health.connect.client.records

import androidx.health.connect.client.aggregate.AggregateMetric

class StepsRecord private constructor() : Record {

    companion object {
        @JvmField
        val COUNT_TOTAL = AggregateMetric<Long>("Steps_count_total")
    }
}
