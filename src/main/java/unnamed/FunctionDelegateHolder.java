package unnamed;

/**
 * Interface for objects that wrap a {@link FunctionDelegate}.
 */
public interface FunctionDelegateHolder {
    /**
     * Returns the wrapped delegate. Its type argument is left open to callers.
     */
    FunctionDelegate<?> getFunctionDelegate();
}
