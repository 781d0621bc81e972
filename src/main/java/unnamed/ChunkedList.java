/*
 * Append-only list kept as a chain of arrays, each with chunkSize value slots plus a last slot
 * that links to the next chunk. add fills the tail chunk and chains a fresh one when it is full,
 * and forEachUntil walks the chunks from head in insertion order.
 */
package unnamed;

public class ChunkedList<T> {
    public final Object[] head;
    public final int chunkSize;

    public ChunkedList(int chunkSize) {
        this.chunkSize = chunkSize;
        head = new Object[chunkSize + 1];
        tail = head;
    }

    public Object[] tail;
    public int size;

    public void add(T value) {
        // size counts only the slots used in the tail chunk, so it drops back to zero for each new
        // chunk.
        if (size == chunkSize) {
            Object[] newChunk = new Object[chunkSize + 1];
            tail[chunkSize] = newChunk;
            tail = newChunk;
            size = 0;
        }
        tail[size] = value;
        ++size;
    }

    @SuppressWarnings("unchecked")
    public void forEachUntil(Filter<? super T> predicate) {
        for (Object[] cvalues = head; cvalues != null; cvalues = (Object[]) cvalues[chunkSize]) {
            for (int i = 0; i < chunkSize; ++i) {
                final Object object = cvalues[i];
                // A null slot ends the scan of a chunk, and a true result from the predicate ends
                // the whole walk.
                if (object == null) {
                    break;
                } else {
                    if (predicate.test((T) object)) {
                        return;
                    }
                }
            }
        }
    }

    public interface Filter<T> extends ThrowingPredicate<T> {
        @Override
        boolean test(T object);
    }
}
