package unnamed;

/**
 * Whether an automatic upload can run now: the device is online.
 */
public class SyncAvailability {
    public static boolean isAvailable() {
        return NetworkUtil.isConnected();
    }
}
