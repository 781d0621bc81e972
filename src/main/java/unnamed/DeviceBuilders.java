package unnamed;

import android.health.connect.datatypes.Device;

/** Helper for constructing {@link Device} instances. */
public final class DeviceBuilders {
    /**
     * Creates a new empty {@link Device.Builder}.
     */
    public static Device.Builder newBuilder() {
        // Each call returns a fresh builder, so nothing is shared between callers.
        return new Device.Builder();
    }

}
