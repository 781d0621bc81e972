package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Subclasses map each image request to a non-null target rectangle.
 */
public abstract class DiskCache {

    /**
     * Gets the view rectangle for the given request.
     *
     * @param imageRequest
     * @return the view rectangle, never null
     */
    @NonNull
    public abstract Rect getViewRect(@NonNull ImageRequest imageRequest);
}
