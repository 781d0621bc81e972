/*
 * When run, calls onTimeout on the listener with the stored timeoutMs value; it does no scheduling
 * itself.
 */
package unnamed;

public final class TimeoutRunnable implements Runnable {
    public final long timeoutMs;
    public final TimeoutListener callbacks;

    public TimeoutRunnable(long timeoutMs, TimeoutListener callbacks) {
        this.timeoutMs = timeoutMs;
        this.callbacks = callbacks;
    }

    @Override public void run() {
        callbacks.onTimeout(timeoutMs);
    }
}
