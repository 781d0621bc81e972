package unnamed;

/**
 * The delay argument carries the timeout length that just expired.
 */
public interface TimeoutListener
{
	/**
	 * Called when a timeout occurs.
	 */
	void onTimeout(long delay);
}
