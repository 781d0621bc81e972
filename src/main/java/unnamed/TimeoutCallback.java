package unnamed;

/**
 * Extends TimeoutListener with a callback that receives the timeout value and the error.
 */
public interface TimeoutCallback extends TimeoutListener {

    /**
     * Called when a timeout error occurred.
     */
    void onTimeoutError(long originalTimeout, Throwable remaining);
}
