/*
 * A runtime instance of the SkipCallbackExecutor annotation, used to add that annotation to an
 * annotation array that lacks it.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class SkipCallbackExecutorImpl implements SkipCallbackExecutor {

    public static final SkipCallbackExecutor INSTANCE = new SkipCallbackExecutorImpl();

    /**
     * Returns the input unchanged if an equal annotation is already present. Otherwise it returns
     * a new array with INSTANCE first and the original entries shifted up by one; [A, B] becomes
     * [INSTANCE, A, B].
     */
    public static Annotation[] appendSkipAnnotation(Annotation[] callAdapter) {
        if (AnnotationUtil.isAnnotationPresent(callAdapter, SkipCallbackExecutor.class)) {
            return callAdapter;
        }

        Annotation[] newCallAdapter = new Annotation[callAdapter.length + 1];
        newCallAdapter[0] = SkipCallbackExecutorImpl.INSTANCE;
        System.arraycopy(callAdapter, 0, newCallAdapter, 1, callAdapter.length);
        return newCallAdapter;
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any SkipCallbackExecutor, as annotations without members compare. A hashCode of
        // 0 matches the empty member-value sum.
        return o instanceof SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }
}
