/*
 * Static null and positive-value checks that pass each call, with the same arguments, straight to
 * RxJava 2's internal ObjectHelper.
 */
package unnamed;

/** RxJava 2 ObjectHelper as the Observable copy calls it. */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static <T> T requireNonNull(T object, String message) {
        return io.reactivex.internal.functions.ObjectHelper.requireNonNull(object, message);
    }

    public static int verifyPositive(int value, String paramName) {
        return io.reactivex.internal.functions.ObjectHelper.verifyPositive(value, paramName);
    }
}
