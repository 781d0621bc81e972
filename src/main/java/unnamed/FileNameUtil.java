/*
 * Finds a readable file name for a URI, asking its content provider first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileNameUtil {
    /** The display name the provider gives for uri, else the last path segment. */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) return null;
        // Only DISPLAY_NAME is requested; the cursor closes automatically, and a RuntimeException
        // from the provider falls through to the path segment.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Also reached when the cursor is null or empty, or the name column is null.
        return uri.getLastPathSegment();
    }
}
