/*
 * Runnable that passes its stored timeoutMillis to listener.onTimeout when run; a null listener
 * makes run throw NullPointerException.
 */
package unnamed;

public final class TimeoutRunnable2 implements Runnable {
    public final long timeoutMillis;
    public final TimeoutCallback2 listener;

    public TimeoutRunnable2(long timeoutMillis, TimeoutCallback2 listener) {
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onTimeout(this.timeoutMillis);
    }
}
