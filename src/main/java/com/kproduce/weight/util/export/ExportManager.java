/*
 * Runs one export at a time on a background thread and exposes its state through the shared
 * currentTask, announced by ExportProgressEvent posts. startExport publishes a RUNNING ExportTask
 * and queues doExport. doExport passes the options to DataExporter.runExport with a callback that
 * reports progress, counts failed items and polls for cancellation. cancel sets the flag and marks
 * the task CANCELLED at once, and doExport keeps that state. On success the new path goes first in
 * the saved export list, and clearFinishedTask drops the task once it has finished.
 */
package com.kproduce.weight.util.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.R;
import com.kproduce.weight.model.event.ExportProgressEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.EventBus;
import unnamed.ExportFileStore;
import unnamed.ToastUtil;

public class ExportManager {

    public static volatile ExportManager instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile ExportTask currentTask;
    /**
     * Set by cancel and read through isTaskCancelled; it is reset at the start and end of each
     * run.
     */
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);

    public long lastNotifyTime = 0;
    private static final long NOTIFY_INTERVAL_MS = 250;

    public static ExportManager getInstance() {
        if (instance == null) {
            synchronized (ExportManager.class) {
                if (instance == null) {
                    instance = new ExportManager();
                }
            }
        }
        return instance;
    }

    public synchronized void startExport(Context context, ExportOptions options) {
        // Ignored while an export is running.
        if (isRunning()) {
            return;
        }

        cancelRequested.set(false);

        ExportTask task = new ExportTask(
                "export_" + System.currentTimeMillis(),
                options,
                System.currentTimeMillis()
        );

        task.status = ExportTask.Status.RUNNING;
        currentTask = task;
        notifyProgress(true);

        final Context appContext = context;
        executor.execute(() -> runExportTask(appContext, task));
    }

    public synchronized void cancel() {
        ExportTask task = currentTask;
        // Only a running task can be cancelled. The status is set here, before the worker notices,
        // so listeners see CANCELLED immediately.
        if (task != null && task.status == ExportTask.Status.RUNNING) {
            cancelRequested.set(true);
            task.status = ExportTask.Status.CANCELLED;
            task.message = "";
            notifyProgress(true);
        }
    }

    public ExportTask getCurrentTask() {
        return currentTask;
    }

    public boolean isRunning() {
        return currentTask != null && currentTask.status == ExportTask.Status.RUNNING;
    }

    public static void showToast(String text) {
        ToastUtil.show(text);
    }

    public final void runExportTask(Context context, ExportTask task) {
        doExport(context, task);
    }

    public final void doExport(Context context, ExportTask task) {
        try {
            DataExporter.ExportResult result = DataExporter.runExport(
                    context,
                    task.options,
                    new DataExporter.ExportProgress() {
                        @Override
                        public void onProgress(float progress, String status) {
                            // After cancel, late progress reports are dropped so they cannot
                            // overwrite the CANCELLED state or its empty message.
                            if (isTaskCancelled(task)) {
                                // 取消由 cancel() 统一写终态
                                return;
                            }
                            task.progress = progress;
                            task.message = status == null ? "" : status;
                            notifyProgress(false);
                        }

                        @Override
                        public boolean shouldCancel() {
                            // Polled by DataExporter so it can stop early.
                            return isTaskCancelled(task);
                        }

                        @Override
                        public void onFailed() {
                            // Each item the exporter reports as failed is counted, and the count
                            // is shown in the completion toast.
                            task.skippedCount++;
                        }
                    });

            // 一键取消：不视为导出失败
            if (isTaskCancelled(task)) {
                task.status = ExportTask.Status.CANCELLED;
                task.message = "";
                notifyProgress(true);
                return;
            }

            // Success needs a result with a name. The name becomes outputPath, while path is what
            // goes into the saved list.
            boolean success = result != null && result.name != null;

            if (success) {
                task.status = ExportTask.Status.COMPLETED;
                task.progress = 1f;
                task.outputPath = result.name;

                List<String> list = ExportFileStore.getPaths();
                // The newest export goes to the front of the stored list.
                list.add(0, result.path);
                ExportFileStore.savePaths(list);

                String msg = task.skippedCount > 0
                        ? context.getString(R.string.export_skipped_format, task.skippedCount)
                        : context.getString(R.string.export_progress_done);
                postToast(context, msg);
            } else {
                task.status = ExportTask.Status.FAILED;
                task.errorMessage = context.getString(R.string.export_failed);
                postToast(context, task.errorMessage);
            }

            notifyProgress(true);
        } catch (Throwable e) {
            e.printStackTrace();

            // An exception after cancel counts as a cancellation. Neither branch posts a toast.
            if (isTaskCancelled(task)) {
                task.status = ExportTask.Status.CANCELLED;
            } else {
                task.status = ExportTask.Status.FAILED;
                task.errorMessage = e.getMessage();
            }

            notifyProgress(true);
        } finally {
            cancelRequested.set(false);
        }
    }

    private boolean isTaskCancelled(ExportTask task) {
        // True if the flag is set or the task is already marked CANCELLED, so the check still
        // holds after finally clears the flag.
        return cancelRequested.get() || task.status == ExportTask.Status.CANCELLED;
    }

    public static void postToast(Context context, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> showToast(message));
    }

    /** 终态后释放任务引用 */
    public synchronized void clearFinishedTask() {
        // Only finished tasks are released; RUNNING or IDLE tasks stay.
        if (currentTask != null
                && currentTask.status != ExportTask.Status.RUNNING
                && currentTask.status != ExportTask.Status.IDLE) {
            currentTask = null;
            notifyProgress(true);
        }
    }

    public final void notifyProgress(boolean force) {
        long now = System.currentTimeMillis();
        // Only forced calls bypass the 250 ms throttle.
        if (!force && now - lastNotifyTime < NOTIFY_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        EventBus.getDefault().post(new ExportProgressEvent());
    }
}
