package unnamed;

/**
 * Image paths of records: stored as the object name under the app's image folder, shown as a full
 * URL. Full URLs and local files pass through unchanged.
 */
public final class ImageUtils {
    public static final String IMAGE_BASE_URL = "https://files.example/weight/images/";

    public static String toDisplayUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://") || path.startsWith("/")) return path;
        return IMAGE_BASE_URL + path;
    }

    public static String toStoragePath(String url) {
        if (url != null && url.startsWith(IMAGE_BASE_URL)) return url.substring(IMAGE_BASE_URL.length());
        return url;
    }
}
