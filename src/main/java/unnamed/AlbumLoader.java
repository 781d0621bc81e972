/*
 * Queries the external MediaStore files table for images, videos or both, as chosen by
 * DavinciConfig.mediaType, and groups the rows into albums keyed by bucket id. The list goes to a
 * BlockNodesListener. A synthetic "ALL" album is put first and gets every item as well as the
 * item's own bucket album. Rows come newest first, so each album's cover is its newest item. The
 * listener is called directly on the calling thread after the cursor is closed.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;

public class AlbumLoader {

    /**
     * Columns fetched for each row; the loop looks each one up with getColumnIndexOrThrow, so
     * every column it reads must be listed here.
     */
    public static final String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION
    };

    /**
     * 扫描媒体库，按相册分组后通过回调返回结果，第一个相册为包含全部媒体的 "ALL" 相册。
     */
    public static void loadAlbums(Context context, BlockNodesListener l) {
        // A null context returns without ever calling the listener.
        if (context == null) return;
        String selection;
        String[] selectionArgs;
        int mediaType = DavinciConfig.mediaType;
        // Appended only when showCamera is false; its placeholder binds to the extra "image/gif"
        // argument, which drops GIF rows.
        String MIME_TYPE_SELECTION = " AND " + MediaStore.MediaColumns.MIME_TYPE + "!=?";
        if (mediaType == 1001) {     // 仅视频
            // This branch ignores showCamera; every branch also drops rows whose size is zero.
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
            selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
            };
        } else if (mediaType == 1002) {    // 图片和视频
            String typeExp = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
            selection = typeExp + (DavinciConfig.showCamera ? "" : MIME_TYPE_SELECTION) + " AND " + MediaStore.MediaColumns.SIZE + ">0";
            // Argument order must match the placeholders: the two media-type values first, then
            // the MIME type when that clause is present.
            selectionArgs = DavinciConfig.showCamera ? new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
            } : new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                    "image/gif"
            };
        } else {  // 仅图片
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + (DavinciConfig.showCamera ? "" : MIME_TYPE_SELECTION) + " AND " + MediaStore.MediaColumns.SIZE + ">0";
            selectionArgs = DavinciConfig.showCamera ? new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            } : new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    "image/gif"
            };
        }
        Uri queryUri = MediaStore.Files.getContentUri("external");

        // Get all of album,imageList & videoList
        Map<String, Album> albumMap;
        Album allAlbum;
        // Try-with-resources closes the cursor even if a column lookup throws partway through.
        try (Cursor cursor = context.getContentResolver().query(queryUri,
                projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            albumMap = new LinkedHashMap<>();
            // Put in first so the LinkedHashMap, which keeps insertion order, yields it at index 0
            // of the results.
            allAlbum = new Album();// The first album
            allAlbum.id = "ALL";
            allAlbum.name = context.getString(R.string.davinci_all);
            albumMap.put("ALL", allAlbum);

            // A null cursor skips the loop, and the listener still receives a list holding only
            // "ALL".
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                Uri uri = ContentUris.withAppendedId(queryUri, id);
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String albumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION));

                Album album;
                // 相册不存在，创建
                if (!albumMap.containsKey(albumId)) {
                    album = new Album();
                    album.id = albumId;
                    album.name = albumName;
                    album.coverPath = path;
                    album.coverUri = uri;
                    albumMap.put(albumId, album);
                } else {
                    album = albumMap.get(albumId);
                    if (album == null) {
                        album = new Album();
                        albumMap.put(albumId, album);
                    }
                }

                // A non-positive duration is treated as a photo and a positive one as a video,
                // whatever the MIME type.
                if (duration <= 0) {
                    // Image
                    DavinciPhoto media = new DavinciPhoto();
                    media.title = path;
                    media.uri = uri;
                    media.width = width;
                    media.height = height;
                    album.photos.add(media);
                    // The same object is shared by the bucket album and "ALL".
                    allAlbum.photos.add(media);
                } else {
                    // Video
                    DavinciVideo media = new DavinciVideo();
                    media.title = path;
                    media.uri = uri;
                    media.width = width;
                    media.height = height;
                    media.duration = duration;
                    album.videos.add(media);
                    allAlbum.videos.add(media);
                }
            }
        }

        // Callback on completed
        ArrayList<Album> results = new ArrayList<>();
        for (Map.Entry<String, Album> entry : albumMap.entrySet())
            results.add(entry.getValue());

        // With buckets Camera then Screenshots, results is [ALL, Camera, Screenshots], so ALL
        // takes Camera's cover, which is the newest item overall; with no rows the size is 1,
        // giving an empty path and a null uri.
        allAlbum.coverPath = results.size() > 1 ? results.get(1).coverPath : "";
        allAlbum.coverUri = results.size() > 1 ? results.get(1).coverUri : null;

        l.onBlocks(results);
    }

}
