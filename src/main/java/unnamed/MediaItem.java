/*
 * Abstract holder for a Uri, a title, a width and a height, with no behaviour.
 */
package unnamed;

import android.net.Uri;

public abstract class MediaItem {
    public Uri uri;
    public int height;
    public String title;
    public int width;
}
