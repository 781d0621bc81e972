/*
 * Runs a WorkManager background job that reads local daily step counts for a ten-day window and
 * passes them to StepSyncUtils, logging how many days changed. The companion function enqueues it
 * as a unique job that repeats about once a day, and the job does nothing while sync is disabled.
 */
package com.kproduce.weight.util

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LocalStepsSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Returning success here ends this run without retry backoff, and the periodic schedule
        // stays in place.
        if (!StepSyncUtils.isSyncEnabled()) {
            return Result.success()
        }

        val endTime = System.currentTimeMillis()
        // Start of day, covering today and the nine days before it
        val startTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, -9)
        }.timeInMillis

        return try {
            // A null map from the repository counts as nothing to sync, not as a failure.
            val stepsMap = LocalStepsRepository.readDailySteps(applicationContext, startTime, endTime)
                ?: return Result.success()

            val changed = StepSyncUtils.syncSteps(stepsMap, "main")
            StepSyncUtils.log("local recording worker: days=${stepsMap.size}, changed=$changed")
            Result.success()
        } catch (e: Throwable) {
            StepSyncUtils.logError("local recording worker failed", e)
            // Any throwable makes WorkManager run this attempt again with backoff.
            Result.retry()
        }
    }

    companion object {
        fun scheduleDailySnapshot(context: Context) {
            // With a 24-hour interval and a 6-hour flex, the job runs somewhere in the last six
            // hours of each period.
            val request = PeriodicWorkRequest.Builder(
                LocalStepsSyncWorker::class.java,
                24L,
                TimeUnit.HOURS,
                6L,
                TimeUnit.HOURS
            ).build()

            // The KEEP policy leaves an already enqueued job and its timing untouched, so calling
            // this repeatedly does not reset the schedule.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    "local_steps_daily_snapshot",
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
        }
    }
}
