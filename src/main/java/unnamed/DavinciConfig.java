/*
 * Holds the media picker's settings and selection state as process-wide static fields, all shared
 * by every caller. Until reset() runs, the lists and loader are null and initialized is false, so
 * reset() must be called before anything reads them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;

public class DavinciConfig {
    public static int maxPhotoCount;
    public static int gridColumns;
    public static boolean showCamera;
    public static boolean showVideo;
    public static boolean autoPlay;

    public static int mediaType;
    public static boolean allowGif;
    public static ArrayList<DavinciPhoto> selectedPhotos;
    public static ArrayList<DavinciVideo> selectedVideos;
    public static ArrayList<? super MediaItem> listeners;
    public static MediaItem currentItem;
    public static ImageLoader imageLoader;

    public static boolean initialized;

    public static Map<String, String> extras;

    public static String appTag;

    /**
     * Every call replaces the lists and the extras map with new empty ones, dropping earlier
     * selections and listeners, and restores the defaults: 9 photos, 4 columns, camera off and
     * video shown.
     */
    public static void reset(){
        maxPhotoCount = 9;
        gridColumns = 4;
        showCamera = false;
        showVideo = true;
        autoPlay = false;
        // 1000 images only, 1001 videos only, 1002 both (see AlbumLoader).
        mediaType = 1000;
        allowGif = true;
        selectedPhotos = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        listeners = new ArrayList<>();
        currentItem = null;
        // 初始化imageload
        imageLoader = new DefaultImageLoader();
        // The flag is set before extras and appTag are assigned, so it marks that reset ran, not
        // that every field is ready.
        initialized = true;

        extras = new HashMap<>();

        appTag="CSDN";
    }
}
