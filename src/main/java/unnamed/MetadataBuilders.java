/*
 * Static helper returning a new platform Metadata.Builder for health connect records.
 */
package unnamed;

import android.health.connect.datatypes.Metadata;

public final class MetadataBuilders {
    public static Metadata.Builder newMetadataBuilder() {
        return new Metadata.Builder();
    }
}
