package unnamed;

/**
 * A Retrofit call of the app's services (see ApiClient). Callbacks get this same object as their
 * call, so callers can compare it with the request they keep.
 */
public interface Call2<T> extends xs<T> {
    @Override
    Call2<T> clone();
}
