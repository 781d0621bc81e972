package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;

/**
 * A {@code Scheduler} is an object that represents a strategy for scheduling a task.
 */
public abstract class Scheduler {
    /** The tolerance for a clock drift in nanoseconds where the periodic scheduler will rebase. */
    public static final long DRIFT_TOLERANCE_NANOS;
    static {
        // Default 15 minutes. The system property rx2.scheduler.drift-tolerance, in minutes,
        // overrides it.
        DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    /**
     * Retrieves the current time (since the Epoch) in the given time unit, based on
     * {@link System#currentTimeMillis()}.
     * @param unit the time unit of the current time value
     * @return the current time in the given time unit
     */
    public long now(TimeUnit unit) {
        // Wall-clock based, so it can jump. PeriodicTask detects and absorbs such jumps.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Schedules the given task on this Scheduler without any time delay.
     *
     * @param run the task to execute
     *
     * @return the Disposable instance that let's one cancel and check the cancellation state of the task
     */
    public Disposable schedule(Runnable run) {
        return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the execution of the given task with the given time delay and time unit.
     *
     * @param run the task to execute
     * @param delay the delay amount
     * @param unit the unit of measure of the delay amount
     *
     * @return the Disposable instance that let's one cancel and check the cancellation state of the task
     */
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // Each call creates its own Worker. The returned task disposes that worker once it has
        // run.
        final Worker w = createWorker();

        // RxJavaPlugins.onSchedule may wrap or replace run before it is scheduled.
        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.scheduleDelayed(task, delay, unit);

        return task;
    }

    /**
     * Schedules a periodical execution of the given task with the given initial delay and period.
     *
     * @param run the task to execute
     * @param initialDelay the initial delay before running the task
     * @param period the period
     * @param unit the unit of measure of the initial delay and period
     *
     * @return the Disposable instance that let's one cancel and check the cancellation state of the task
     */
    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        CancellableRunnable task = new CancellableRunnable(decoratedRun, w);

        Disposable d = w.schedulePeriodically(task, initialDelay, period, unit);
        // A worker that rejects the task returns EmptyDisposable. It is passed through so callers
        // can see the rejection.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }
        return task;
    }

    /**
     * Creates a new Worker that executes the tasks scheduled on it.
     */
    public abstract Worker createWorker();

    /**
     * An independent sub-task of a Scheduler that executes {@code Runnable} tasks.
     * <p>
     * Use the {@link #schedule} methods to enqueue a task for immediate execution or
     * use the {@link #scheduleDelayed} methods to enqueue a task for execution after a certain time amount elapsed.
     */
    public abstract static class Worker implements Disposable {
        /**
         * Schedules a Runnable for execution on this worker without any time delay.
         *
         * @param run the task to schedule
         *
         * @return the Disposable instance to cancel the task before it starts executing
         */
        public Disposable schedule(Runnable run) {
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules an Runnable for execution at some point in the future specified by a time delay
         * relative to the current time.
         *
         * @param run the Runnable to schedule
         * @param delay the time delay value
         * @param unit the unit of measure of the time delay value
         *
         * @return the Disposable instance to cancel the task before it starts executing
         */
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

        /**
         * Schedules a periodic execution of the given task with the given initial time delay and repeat period.
         * <p>The implementation uses the {@link #scheduleDelayed} method and schedules the returned periodic task at fixed rate.
         *
         * @param run the runnable task
         * @param initialDelay the time to delay first execution
         * @param period       the period between successive executions
         * @param unit         the time unit of initialDelay and period
         * @return the Disposable to cancel the periodic execution
         */
        public Disposable schedulePeriodically(Runnable run, final long initialDelay, final long period, final TimeUnit unit) {
            // sd wraps first and is what callers hold. PeriodicTask later replaces its content
            // with each rescheduled disposable, so disposing sd cancels whichever run is pending.
            final SequentialDisposable first = new SequentialDisposable();
            final SequentialDisposable sd = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Absolute expected start. Later ticks are counted from it, not from when the previous
            // run happened.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds,
                sd, periodInNanoseconds);
            Disposable d = scheduleDelayed(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            first.replace(d);

            return sd;
        }

        /**
         * Retrieves the current time (since the Epoch) in the given time unit, based on
         * {@link System#currentTimeMillis()}.
         * @param unit the time unit of the current time value
         * @return the current time (since the Epoch)
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Represents a sub-task that executes periodically, detects clock jumps and reschedules
         * itself for the absolute expected time point.
         */
        public final class PeriodicTask implements Runnable {

            public final Runnable delegate;
            public final SequentialDisposable disposable;
            public final long periodNanos;
            public long lastScheduledNanos;
            public long baseNanos;
            public long executionCount;

            public PeriodicTask(long firstStartInNanoseconds, Runnable decoratedRun,
                         long firstNowNanoseconds, SequentialDisposable sd, long periodInNanoseconds) {
                this.delegate = decoratedRun;
                this.disposable = sd;
                this.periodNanos = periodInNanoseconds;
                this.lastScheduledNanos = firstNowNanoseconds;
                this.baseNanos = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                delegate.run();

                // Disposal during delegate.run() stops rescheduling.
                if (!disposable.isDisposed()) {
                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    long nextTick;

                    // the current time is within the tolerated window around the expected time point
                    if (nowNanoseconds + DRIFT_TOLERANCE_NANOS >= lastScheduledNanos
                            && nowNanoseconds < lastScheduledNanos + periodNanos + DRIFT_TOLERANCE_NANOS) {
                        // Inside the tolerance window, ticks stay on a fixed grid. Example: base
                        // 10 s, period 1 s, third run: 10 + 3 = 13 s, however late the runs were.
                        nextTick = baseNanos + (++executionCount * periodNanos);
                    } else {
                        // clock drift detected: rebase the schedule on the current time
                        nextTick = nowNanoseconds + periodNanos;
                        // On a clock jump the next run is one period from now. base is shifted so
                        // that base + count * period equals it, and later ticks follow the new
                        // grid.
                        baseNanos = nextTick - (periodNanos * (++executionCount));
                    }
                    // The next run's window check is made against this run's time.
                    lastScheduledNanos = nowNanoseconds;

                    disposable.replace(scheduleDelayed(this, nextTick - nowNanoseconds, TimeUnit.NANOSECONDS));
                }
            }
        }
    }

    public static final class CancellableRunnable implements Disposable, Runnable {
        public final Runnable delegate;
        public final Worker worker;

        public volatile boolean disposed;

        public CancellableRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    delegate.run();
                } catch (Throwable ex) {
                    ErrorHandler.report(ex);
                    // A failing task disposes its worker, which stops further periodic runs. The
                    // error is then rethrown, wrapped if it is checked.
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
        }

        @Override
        public void dispose() {
            // Also disposes the worker, which schedulePeriodically creates for this task alone.
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable delegate;
        public final Worker worker;

        public Thread runner;

        public ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded so dispose can tell when it is called from inside the task.
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // The worker serves one run and is released afterwards, even if delegate throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // From the running thread, NewThreadWorker.shutdown is used instead of dispose. This
            // avoids interrupting the thread still finishing this task.
            if (runner == Thread.currentThread() && worker instanceof NewThreadWorker) {
                ((NewThreadWorker) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // Disposal state lives in the worker, not in this task.
            return worker.isDisposed();
        }
    }
}
