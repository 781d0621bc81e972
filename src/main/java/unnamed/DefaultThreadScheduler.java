/*
 * Scheduler whose createWorker builds a new NewThreadWorker on every call, all from one thread
 * factory, which defaults to a shared RxThreadFactory.
 */
package unnamed;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadScheduler extends Scheduler {
    public static final RxThreadFactory DEFAULT_FACTORY;
    public final ThreadFactory threadFactory;

    static {
        // Reads the rx2.newthread-priority system property, default 5, clamped to 1..10, so 0
        // becomes 1 and 12 becomes 10.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        DEFAULT_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public DefaultThreadScheduler() {
        this(DEFAULT_FACTORY);
    }

    public DefaultThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new NewThreadWorker(this.threadFactory);
    }
}
