package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every method is static; the class holds no state.
 */
public final class BitmapSizeUtils {
    /**
     * Reads only the image header through inJustDecodeBounds, so no pixel memory is allocated. A
     * URI that cannot be opened gives (0, 0). The stream is closed on every path, and a failed
     * close is only logged.
     */
    public static Point decodeImageBounds(ContentResolver contentResolver, Uri uri) {
        InputStream inputStream = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            inputStream = contentResolver.openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, o);
            return new Point(o.outWidth, o.outHeight);
        } catch (FileNotFoundException e) {
            return new Point(0, 0);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps width and height for 90 and 270 degree EXIF rotations so the sizes match the displayed
     * image. A zero height falls back to 1600 x 1600. Both sides are scaled by the smaller of the
     * two ratios, so the image keeps its aspect and fits the screen. Example: a 1000 x 2000 image
     * on a 1080 x 2400 screen gives ratios 1.08 and 1.2, and a result of about 1080 x 2160.
     */
    public static Point computeFitSize(Uri uri, Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        Point bounds = decodeImageBounds(contentResolver, uri);
        int height = bounds.y;
        int width = bounds.x;
        if (isRotatedImage(contentResolver, uri)) {
            width = bounds.y;
            height = bounds.x;
        }
        if (height == 0) {
            return new Point(1600, 1600);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthRatio = ((float) displayMetrics.widthPixels) / ((float) width);
        float heightRatio = ((float) displayMetrics.heightPixels) / ((float) height);
        if (widthRatio > heightRatio) {
            return new Point((int) (((float) width) * heightRatio), (int) (((float) height) * heightRatio));
        } else {
            return new Point((int) (((float) width) * widthRatio), (int) (((float) height) * widthRatio));
        }
    }

    /**
     * A read error or a missing Orientation tag, which reads as -1, gives false.
     */
    public static boolean isRotatedImage(ContentResolver contentResolver, Uri uri) {
        ExifInterface exifInterface;
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
            exifInterface = new ExifInterface(parcelFileDescriptor.getFileDescriptor());
        } catch (IOException e) {
            new StringBuilder().append("could not read exif info of the image: ").append(uri);
            return false;
        }
        int orientation = exifInterface.getAttributeInt("Orientation", -1);
        // 6 and 8 are the EXIF orientations rotated by 90 and 270 degrees
        return orientation == 6 || orientation == 8;
    }
}
