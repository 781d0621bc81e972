package unnamed;

/**
 * Callback of an {@link ApiCall}; both methods run on the main thread.
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
