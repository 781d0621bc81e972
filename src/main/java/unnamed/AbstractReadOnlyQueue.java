/*
 * Base for queues that cannot be added to: offer always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class AbstractReadOnlyQueue<T> implements BaseQueue<T> {

    @Override
    public final boolean offer(T o) {

        throw new UnsupportedOperationException("Should not be called");
    }

}
