/*
 * Runs an ActivityFinisher on the given Activity 300 seconds after the latest call to schedule(),
 * on one daemon scheduler thread, so a pending timeout never keeps the JVM alive. The constructor
 * starts the first countdown. Each schedule() cancels the pending task before queuing a new one,
 * so sequential calls leave at most one finisher waiting. shutdown() cancels it and stops the
 * executor, after which the executor rejects any further schedule().
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 300 秒后对目标 Activity 执行 ActivityFinisher 的计时器；调用 schedule() 重新计时。
 */
public final class ActivityTimer {

    private static final int TIMEOUT_SECONDS = 300;
    public final Activity activity;
    public final ScheduledExecutorService executor;
    public ScheduledFuture<?> pendingTask;

    /**
     * 创建计时器并立即开始计时.
     *
     * @param activity 超时后交给 ActivityFinisher 的 Activity
     */
    public ActivityTimer(Activity activity) {
        this.activity = activity;
        this.executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        this.pendingTask = null;
        schedule();
    }

    /**
     * 关闭定时器并释放资源.
     */
    public void shutdown() {
        cancelPending();
        executor.shutdown();
    }

    public final void cancelPending() {
        Future<?> task = pendingTask;
        if (task != null) {
            // Passing true also interrupts the finisher if it has already started; clearing the
            // field tells a later call there is nothing left to cancel.
            task.cancel(true);
            pendingTask = null;
        }
    }

    public void schedule() {
        cancelPending();
        pendingTask = executor.schedule(
                new ActivityFinisher(activity),
                TIMEOUT_SECONDS,
                TimeUnit.SECONDS);
    }

    public static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }
    }
}
