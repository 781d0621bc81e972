// Stand-in for a Health Connect aggregate result: metric values by key, null where there is no data.
package androidx.health.connect.client.aggregate

class AggregationResult(private val values: Map<String, Any>) {

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(metric: AggregateMetric<T>): T? = values[metric.metricKey] as T?
}
