package unnamed;

import android.graphics.Bitmap;

/** Receives a loaded bitmap, or null when it could not be loaded. */
public interface BitmapCallback {
    void onLoaded(Bitmap bitmap);
}
