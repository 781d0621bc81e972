/*
 * Reads step counts from Health Connect and reports them through callbacks. It covers an
 * availability check, a read-permission check, one total over a time range, and per-day totals
 * over a range. Each async method captures the application context and launches on a shared IO
 * scope. The scope uses a SupervisorJob, so one failed read does not cancel the others, and it
 * switches to the main dispatcher before invoking the callback. Every read checks the permission
 * itself, so a read can be called without first calling hasReadPermission.
 */
package com.kproduce.weight.util

import android.content.Context
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HealthConnectStepsReader {
    /**
     * The one permission every method looks for in the granted set.
     */
    private val readPermission = HealthPermission.getReadPermission(StepsRecord::class)
    /**
     * Exposed as a set so it can be passed directly as the input of the contract from
     * createPermissionRequestContract.
     */
    @JvmStatic
    val readPermissions = setOf(readPermission)
    /**
     * Nothing here cancels this scope, so launched reads can outlive the caller; this is why each
     * method captures applicationContext rather than the passed context.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * granted is only meaningful when available is true; when available is false, granted is
     * always false.
     */
    fun interface PermissionCallback {
        fun onPermissionResult(available: Boolean, granted: Boolean)
    }

    /**
     * When permissionGranted is false, success is false and steps is 0.
     */
    fun interface TodayStepsCallback {
        fun onTodayStepsRead(permissionGranted: Boolean, success: Boolean, steps: Int)
    }

    /**
     * Keys are yyyy/MM/dd local dates, and only days with a positive count appear.
     */
    fun interface DailyStepsCallback {
        fun onDailyStepsRead(success: Boolean, dailySteps: Map<String, Int>)
    }

    private fun logInfo(message: String) {
    }

    private fun logError(message: String, throwable: Throwable) {
    }

    /**
     * Runs synchronously. Below API 26 it returns false without querying. Any status other than
     * SDK_AVAILABLE, or any exception from getSdkStatus, also yields false.
     */
    fun isHealthConnectAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < 26) {
            logInfo("Health Connect availability: sdk=${Build.VERSION.SDK_INT}, unavailable")
            return false
        }

        return runCatching {
            val status = HealthConnectClient.getSdkStatus(context)
            val available = status == HealthConnectClient.SDK_AVAILABLE
            logInfo("Health Connect availability: sdk=${Build.VERSION.SDK_INT}, status=$status, available=$available")
            available
        }.onFailure {
            logError("Health Connect availability check failed", it)
        }.getOrDefault(false)
    }

    @JvmStatic
    fun createPermissionRequestContract(): ActivityResultContract<Set<String>, Set<String>> {
        // Input is a set of permission strings such as readPermissions; the output is the subset
        // the user granted.
        return PermissionController.createRequestPermissionResultContract()
    }

    /**
     * Identical to checkAvailability: both delegate to hasReadPermission.
     */
    @JvmStatic
    fun checkAccess(context: Context, callback: PermissionCallback) = hasReadPermission(context, callback)

    @JvmStatic
    fun checkAvailability(context: Context, callback: PermissionCallback) = hasReadPermission(context, callback)

    fun hasReadPermission(
        context: Context,
        callback: PermissionCallback
    ) {
        // In the unavailable case the callback runs synchronously on the calling thread; otherwise
        // it runs later on the main thread.
        if (!isHealthConnectAvailable(context)) {
            logInfo("Health Connect permission: unavailable")
            callback.onPermissionResult(available = false, granted = false)
            return
        }

        val appContext = context.applicationContext
        scope.launch {
            // Any throwable, including one from getOrCreate, is reported as not granted while
            // available stays true.
            val granted = try {
                val client = HealthConnectClient.getOrCreate(appContext)
                val grantedPermissions = client.permissionController.getGrantedPermissions()
                grantedPermissions.contains(readPermission)
            } catch (e: Throwable) {
                logError("Health Connect permission check failed", e)
                false
            }

            logInfo("Health Connect permission: granted=$granted")
            withContext(Dispatchers.Main) {
                callback.onPermissionResult(available = true, granted = granted)
            }
        }
    }

    fun readSteps(
        context: Context,
        startTimeMillis: Long,
        endTimeMillis: Long,
        callback: TodayStepsCallback
    ) {
        val appContext = context.applicationContext
        scope.launch {
            // These defaults are what the callback receives if the block fails before assigning
            // them.
            var permissionGranted = false
            var readSuccess = false
            var steps = 0

            runCatching {
                val client = HealthConnectClient.getOrCreate(appContext)
                permissionGranted = client.permissionController
                    .getGrantedPermissions()
                    .contains(readPermission)

                // return@runCatching leaves the block normally, so onFailure is skipped, success
                // stays false and steps stays 0.
                if (!permissionGranted) {
                    logInfo("Health Connect read today: permission not granted")
                    return@runCatching
                }

                val aggregate = client.aggregate(
                    AggregateRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            Instant.ofEpochMilli(startTimeMillis),
                            Instant.ofEpochMilli(endTimeMillis)
                        )
                    )
                )
                // A missing metric means no data in the range, which is counted as 0 steps and
                // still treated as a successful read.
                val count = aggregate[StepsRecord.COUNT_TOTAL] ?: 0L
                readSuccess = true
                logInfo("Health Connect read today: aggregate=$count")
                // Clamps into the Int range, e.g. an aggregate of 3_000_000_000 is reported as
                // 2_147_483_647.
                steps = count.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
            }.onFailure { e ->
                logError("Health Connect read today failed", e)
                // A failure after the permission check leaves permissionGranted true with success
                // false.
                steps = 0
            }

            logInfo(
                "Health Connect read today result: permission=$permissionGranted, success=$readSuccess, steps=$steps"
            )
            withContext(Dispatchers.Main) {
                callback.onTodayStepsRead(
                    permissionGranted = permissionGranted,
                    success = readSuccess,
                    steps = steps
                )
            }
        }
    }

    fun readDailySteps(
        context: Context,
        startTimeMillis: Long,
        endTimeMillis: Long,
        callback: DailyStepsCallback
    ) {
        val appContext = context.applicationContext
        scope.launch {
            var permissionGranted = false
            var readSuccess = false
            val dailySteps = linkedMapOf<String, Int>()

            runCatching {
                val client = HealthConnectClient.getOrCreate(appContext)
                permissionGranted = client.permissionController
                    .getGrantedPermissions()
                    .contains(readPermission)

                // An empty or reversed range, e.g. start == end, returns an empty map with success
                // false.
                if (!permissionGranted || endTimeMillis <= startTimeMillis) {
                    if (!permissionGranted) {
                        logInfo("Health Connect read range: permission not granted")
                    } else {
                        logInfo("Health Connect read range: invalid time range")
                    }
                    return@runCatching
                }

                // Converting to local date-times in the device zone makes the one-day slices start
                // at local midnight.
                val zoneId = ZoneId.systemDefault()
                val aggregateResults = client.aggregateGroupByPeriod(
                    AggregateGroupByPeriodRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            Instant.ofEpochMilli(startTimeMillis).atZone(zoneId).toLocalDateTime(),
                            Instant.ofEpochMilli(endTimeMillis).atZone(zoneId).toLocalDateTime()
                        ),
                        timeRangeSlicer = Period.ofDays(1)
                    )
                )
                // Keys come from each slice's start date. Days with zero or missing counts are
                // left out, so callers must treat an absent date as zero steps.
                val dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                aggregateResults.forEach { result ->
                    val count = result.result[StepsRecord.COUNT_TOTAL] ?: 0L
                    if (count > 0L) {
                        // Only the upper bound needs clamping because count is already positive
                        // here.
                        dailySteps[result.startTime.format(dateFormatter)] =
                            count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    }
                }

                // Set only after every slice has been processed, so a failure partway leaves it
                // false, although dailySteps may already hold some entries.
                readSuccess = true
            }.onFailure { e ->
                logError("Health Connect read range failed", e)
                readSuccess = false
            }

            logInfo(
                "Health Connect read range result: permission=$permissionGranted, success=$readSuccess, days=${dailySteps.size}, total=${dailySteps.values.sum()}"
            )
            // success requires both the permission and a completed read; the map is passed as
            // built, even when empty.
            withContext(Dispatchers.Main) {
                callback.onDailyStepsRead(
                    success = permissionGranted && readSuccess,
                    dailySteps = dailySteps
                )
            }
        }
    }
}
