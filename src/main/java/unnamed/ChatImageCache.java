/*
 * Copies an image given as a plain path, a file URI or another URI into a private "ai_chat_images"
 * folder under the app's files directory, and returns the copy's absolute path or null. The copy
 * is written to a ".part" file and renamed only once it holds data, so a half-written file never
 * appears under the final name. deleteCachedFile removes only files whose direct parent is that
 * folder.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ChatImageCache {

    public static String cacheImage(Context context, String inputPath) {
        if (context == null || TextUtils.isEmpty(inputPath)) {
            return null;
        }

        File destinationFile = null;
        File partFile = null;

        try {
            Uri sourceUri = Uri.parse(inputPath);
            File sourceFile = null;
            // With no scheme the string is a filesystem path; a "file" URI uses its path. Any
            // other scheme, such as "content", leaves sourceFile null and is read through the
            // ContentResolver below.
            if (TextUtils.isEmpty(sourceUri.getScheme())) {
                sourceFile = new File(inputPath);
            } else if ("file".equalsIgnoreCase(sourceUri.getScheme())) {
                sourceFile = new File(sourceUri.getPath());
            }

            // A file already sitting in the cache folder is returned as it is, without copying it
            // again.
            if (sourceFile != null && sourceFile.exists() && isInCacheDir(context, sourceFile)) {
                return sourceFile.getAbsolutePath();
            }

            // The name comes from nanoTime plus the guessed extension, for example
            // "ai_chat_812345678.png".
            destinationFile = new File(getCacheDir(context), "ai_chat_" + System.nanoTime() + guessExtension(context, sourceUri, sourceFile));
            partFile = new File(destinationFile.getAbsolutePath() + ".part");

            long copiedSize = 0L;
            try (InputStream inputStream = sourceFile != null
                    ? new FileInputStream(sourceFile)
                    : context.getContentResolver().openInputStream(sourceUri)) {
                // openInputStream can return null, for example when the provider has nothing to
                // give, and that ends with null.
                if (inputStream == null) {
                    return null;
                }
                try (FileOutputStream outputStream = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[32 * 1024];
                    int read;
                    // read returns -1 at end of stream; reads of zero bytes write nothing and do
                    // not count.
                    while ((read = inputStream.read(buffer)) >= 0) {
                        if (read == 0) {
                            continue;
                        }
                        outputStream.write(buffer, 0, read);
                        copiedSize += read;
                    }
                    outputStream.flush();
                }
            }

            // An empty copy or a failed rename deletes both files, so nothing partial is left
            // behind.
            if (copiedSize <= 0 || !partFile.renameTo(destinationFile)) {
                partFile.delete();
                destinationFile.delete();
                return null;
            }

            return destinationFile.getAbsolutePath();
        } catch (Exception ignored) {
            if (partFile != null) {
                partFile.delete();
            }
            if (destinationFile != null) {
                destinationFile.delete();
            }
            return null;
        }
    }

    public static void deleteCachedFile(Context context, String localPath) {
        if (context == null || TextUtils.isEmpty(localPath)) {
            return;
        }

        try {
            Uri uri = Uri.parse(localPath);
            File cachedFile = "file".equalsIgnoreCase(uri.getScheme())
                    ? new File(uri.getPath())
                    : new File(localPath);
            // Only files directly inside the cache folder are deleted, so a caller cannot remove
            // arbitrary paths through this method.
            if (isInCacheDir(context, cachedFile) && cachedFile.exists()) {
                cachedFile.delete();
            }
        } catch (Exception ignored) {
        }
    }

    public static File getCacheDir(Context context) {
        // The folder is created on demand on every call, so callers never need to create it first.
        File cacheDir = new File(context.getFilesDir(), "ai_chat_images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static boolean isInCacheDir(Context context, File file) {
        File parent = file == null ? null : file.getParentFile();
        // Only the immediate parent is compared, using File.equals on the paths. A file in a
        // subfolder, or one given by a relative path, counts as outside the cache.
        return parent != null && parent.equals(getCacheDir(context));
    }

    public static String guessExtension(Context context, Uri sourceUri, File sourceFile) {
        String extension = null;
        if (sourceFile != null) {
            String name = sourceFile.getName();
            int dotIndex = name.lastIndexOf('.');
            // dotIndex > 0 rejects names like ".png", and the upper bound rejects a trailing dot.
            // So "photo.PNG" gives "PNG", while "photo." gives nothing.
            if (dotIndex > 0 && dotIndex < name.length() - 1) {
                extension = name.substring(dotIndex + 1);
            }
        } else if ("content".equalsIgnoreCase(sourceUri.getScheme())) {
            ContentResolver resolver = context.getContentResolver();
            String mimeType = resolver.getType(sourceUri);
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        // Anything other than 1 to 6 letters or digits falls back to "jpg". For example, "jpeg" is
        // kept, but a MIME type with no known extension gives "jpg".
        if (TextUtils.isEmpty(extension) || !extension.matches("[A-Za-z0-9]{1,6}")) {
            extension = "jpg";
        }
        return "." + extension.toLowerCase();
    }
}
