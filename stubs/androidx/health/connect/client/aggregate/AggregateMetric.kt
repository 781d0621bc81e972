// Stand-in for a Health Connect aggregate metric key.
package androidx.health.connect.client.aggregate

class AggregateMetric<T : Any>(val metricKey: String)
