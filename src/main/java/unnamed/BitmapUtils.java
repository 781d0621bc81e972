/*
 * Decodes Base64 image text into a Drawable scaled for the device screen, and returns null instead
 * of throwing when any step fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class BitmapUtils {

    public static Drawable decodeDrawable(String base64, Context context) {
        // Treats the source image as 480 dpi.
        return decodeScaledDrawable(base64, context, 480);
    }

    public static Drawable decodeScaledDrawable(String base64, Context context, int densityDpi) {
        Drawable drawable = null;
        ByteArrayInputStream is = null;
        try {
            byte[] imageBytes = Base64Util.decode(base64);
            is = new ByteArrayInputStream(imageBytes);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is scaled by inTargetDensity over inDensity, so a 480 dpi source on a 240
            // dpi screen decodes at half width and half height; zero or negative input falls back
            // to 240.
            options.inDensity = densityDpi > 0 ? densityDpi : 240;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable t) {
            // ignore
        } finally {
            closeQuietly(is);
        }
        return drawable;
    }

    /**
     * Ignores null and swallows any failure thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (Throwable t) {
            // ignore
        }
    }
}
