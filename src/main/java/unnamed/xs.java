package unnamed;

/** Retrofit Call (minified name): a(callback) = enqueue. */
public interface xs<T> extends retrofit2.Call<T> {

    @Override
    xs<T> clone();

    default void a(dt<T> callback) {
        enqueue(callback);
    }
}
