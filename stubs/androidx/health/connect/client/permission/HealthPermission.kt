// Stand-in for Health Connect permission names (READ_<record>).
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

/**
 * Read permission names here come from the class name with Record dropped, so BloodPressureRecord
 * gives READ_BLOODPRESSURE, unlike the library's READ_BLOOD_PRESSURE.
 */
class HealthPermission private constructor() {

    companion object {
        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" + recordType.java.simpleName.removeSuffix("Record").uppercase()
    }
}
