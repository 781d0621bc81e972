/*
 * Shows a one-item "save image" dialog on long-click; choosing it either asks for storage
 * permission or saves at once. Saving gets a bitmap through the loader in DavinciConfig, inserts a
 * MediaStore row, writes the JPEG into it and toasts the result. pendingUrl keeps the last
 * long-clicked url, so a later save(null) still knows what to save.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.OutputStream;

import net.torrilor.davinci.R;

/**
 * Offers "save to album" for a web image and writes it to the shared Pictures collection. Before
 * Android Q this needs the write permission, asked with request code 3 (the preview screen calls
 * save(null) once it is granted).
 */
public class DefaultPreviewHelper implements PreviewHelper {
    private final Activity activity;
    /**
     * Overwritten by each long-click, even if the dialog is then dismissed; read only when save
     * gets null.
     */
    private String pendingUrl;

    public DefaultPreviewHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showLongClickDialog(String url) {
        pendingUrl = url;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.davinci_save_image)}, (dialog, which) -> {
                    // From Q on, inserting into MediaStore's shared collections needs no storage
                    // permission, so the check applies only below it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        // Nothing is saved on this path; saving waits for the grant, and a denial
                        // saves nothing.
                        return;
                    }
                    save(url);
                })
                .show();
    }

    @Override
    public void save(String url) {
        // An explicit url wins over the pending one; with neither, nothing happens and no toast is
        // shown.
        String source = url != null ? url : pendingUrl;
        if (source == null) return;
        DavinciConfig.imageLoader.loadBitmap(activity, source, bitmap -> {
            // A null bitmap from a failed load goes straight to the failure toast without touching
            // MediaStore.
            boolean saved = bitmap != null && insert(bitmap);
            ToastUtil2.showToast(activity, activity.getString(saved ? R.string.davinci_save_success : R.string.davinci_save_fail));
        });
    }

    private boolean insert(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Q; earlier versions leave placement to MediaStore's
            // default.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means the provider refused the new row.
        if (uri == null) return false;
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // JPEG at quality 100; a null stream or a false from compress counts as failure.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
