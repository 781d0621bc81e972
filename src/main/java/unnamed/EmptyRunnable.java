/*
 * Runnable whose run method does nothing, for callers needing a no-op task.
 */
package unnamed;

public class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
