/*
 * Runs one shared background executor that periodically purges cancelled tasks from registered
 * ScheduledThreadPoolExecutors. Class initialization reads the settings from system properties and
 * starts the purge loop, and on each tick PurgeTask walks the registry. All state is static and
 * shared across threads.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PurgeScheduler {
    public static final boolean PURGE_ENABLED;
    public static final int PURGE_PERIOD_SECONDS;
    /**
     * Declared before the static block, so both collections already exist when initPurge runs from
     * it.
     */
    public static final AtomicReference<ScheduledExecutorService> PURGE_EXECUTOR = new AtomicReference<>();
    public static final Map<ScheduledThreadPoolExecutor, Object> PURGE_REGISTRY = new ConcurrentHashMap<>();

    static {
        Properties props = System.getProperties();
        PurgeConfig conf = new PurgeConfig();
        conf.load(props);

        PURGE_ENABLED = conf.enabled;
        PURGE_PERIOD_SECONDS = conf.periodSeconds;

        // This call must follow the two assignments, because startPurge reads both the flag and
        // the period.
        PurgeScheduler.initPurge();
    }


    public static void initPurge() {
        startPurge(PURGE_ENABLED);
    }

    /**
     * When purging is disabled, the executor is still returned but never registered.
     */
    public static ScheduledExecutorService createExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);

        registerExecutor(PURGE_ENABLED, exec);

        return exec;
    }

    public static void startPurge(boolean purge) {
        // Concurrent callers race through compare-and-set. A loser shuts its new executor down and
        // loops again, then finds the winner's executor and stops, so at most one purge task is
        // scheduled.
        if (purge) {
            for (; ; ) {
                ScheduledExecutorService e = PURGE_EXECUTOR.get();
                if (e != null) {
                    break;
                }
                e = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (PURGE_EXECUTOR.compareAndSet(null, e)) {
                    PurgeTask task = new PurgeTask();
                    // The period must be positive, or scheduleAtFixedRate throws
                    // IllegalArgumentException.
                    e.scheduleAtFixedRate(task, PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);
                } else {
                    e.shutdownNow();
                }
            }
        }
    }

    public static void registerExecutor(boolean purge, ScheduledExecutorService exec) {
        if (purge && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            PURGE_REGISTRY.put(e, exec);
        }
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Walks a snapshot of the keys. Executors that are shut down are dropped from the
            // registry, and the others have their cancelled tasks purged.
            ArrayList<ScheduledThreadPoolExecutor> list = new ArrayList<>(PURGE_REGISTRY.keySet());
            for (ScheduledThreadPoolExecutor e : list) {
                if (e.isShutdown()) {
                    PURGE_REGISTRY.remove(e);
                } else {
                    e.purge();
                }
            }
        }
    }

    public static final class PurgeConfig {
        public boolean enabled;
        public int periodSeconds;

        public void load(Properties properties) {
            boolean b = true;
            // A missing property means enabled, and any value other than "true" (ignoring case)
            // disables purging.
            if (properties.containsKey("rx2.purge-enabled")) {
                b = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            }
            enabled = b;

            int i = 1;

            b = enabled;
            // The period is read only when purging is enabled; a missing or non-integer value
            // leaves it at 1 second.
            if (b && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    i = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                } catch (NumberFormatException ex) {
                    i = 1;
                }
            }
            periodSeconds = i;
        }
    }

}
