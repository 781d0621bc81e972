// Stand-in for the Health Connect client: available only when a provider app is installed; it holds no data.
package androidx.health.connect.client

import android.content.Context
import android.content.pm.PackageManager
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest

interface HealthConnectClient {

    val permissionController: PermissionController

    suspend fun aggregate(request: AggregateRequest): AggregationResult

    suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod>

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_AVAILABLE = 3
        const val PROVIDER_PACKAGE = "com.google.android.apps.healthdata"

        @JvmStatic
        fun getSdkStatus(context: Context): Int {
            // Only whether the provider package is installed is checked, so unlike the library
            // this stub never reports that a provider update is required, whatever version is
            // installed.
            return try {
                context.packageManager.getPackageInfo(PROVIDER_PACKAGE, 0)
                SDK_AVAILABLE
            } catch (e: PackageManager.NameNotFoundException) {
                SDK_UNAVAILABLE
            }
        }

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient {
            check(getSdkStatus(context) == SDK_AVAILABLE) { "Health Connect is not available" }
            return EmptyClient
        }
    }

    private object EmptyClient : HealthConnectClient {
        override val permissionController = object : PermissionController {
            override suspend fun getGrantedPermissions(): Set<String> = emptySet()
        }

        override suspend fun aggregate(request: AggregateRequest) = AggregationResult(emptyMap())

        override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest) =
            emptyList<AggregationResultGroupedByPeriod>()
    }
}
