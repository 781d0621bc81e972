// Stand-in for the Health Connect record type.
package androidx.health.connect.client.records

interface Record
