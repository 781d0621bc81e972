/*
 * Abstract receiver for accepted and rejected image requests; create() returns a new
 * DefaultEventHandler.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class EventHandler {

    @NonNull
    public static EventHandler create() {
        return new DefaultEventHandler();
    }

    public abstract void onAccept(@NonNull ImageRequest request);

    public abstract void onReject(@NonNull ImageRequest request);
}
