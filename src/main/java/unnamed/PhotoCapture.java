/*
 * Prepares a camera capture and reports its result. One shared instance lives in Holder, and init
 * attaches the Application to it. createCaptureIntent chooses the output target: a MediaStore row
 * on Android Q and later, otherwise a file exposed through FileProvider. The target is kept in
 * outputUri and outputFile, so notifyMediaScanner and buildPhoto must run after
 * createCaptureIntent and use the latest target.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.torrilor.davinci.core.entity.DavinciPhoto;

public class PhotoCapture {
    public static PhotoCapture init(Application application) {
        // The first non-null application is kept; later calls leave it in place and just return
        // the shared instance.
        if (Holder.getInstance().application == null && application != null) {
            Holder.getInstance().application = application;
        }
        return Holder.getInstance();
    }

    public PhotoCapture() {
    }

    public Application application;
    public Uri outputUri;
    private File outputFile;


    public final File createImageFile() throws IOException {
        // The name follows JPEG_yyyyMMdd_HHmmss.jpg, so two calls within the same second build the
        // same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()))
                ;
        String imageFileName = "JPEG_" + timeStamp + ".jpg";

        File fileLc = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String pathSal = File.separator;

        // When the app's external Pictures directory is unavailable, DCIM/Camera under shared
        // external storage is tried.
        if (fileLc == null) {
            String dir = pathSal + "DCIM" + pathSal + "Camera" + pathSal;
            fileLc = new File(Environment.getExternalStorageDirectory(), dir);
        }

        // If that directory neither exists nor can be made, try in turn the app's external files
        // root, its internal files directory, then a cache path built from the package name.
        if (!fileLc.isDirectory() && !fileLc.mkdirs()) {
            fileLc = Holder.getInstance().application.getExternalFilesDir(null);
            if (fileLc == null || !fileLc.exists()) {
                fileLc = Holder.getInstance().application.getFilesDir();
                if (fileLc == null || !fileLc.exists()) {
                    fileLc = Holder.getInstance().application.getFilesDir();
                    if (fileLc == null || !fileLc.exists()) {
                        String cache = pathSal + "data" + pathSal + "data" + pathSal + Holder.getInstance().application.getPackageName() + pathSal + "cache" + pathSal;
                        fileLc = new File(cache);
                        if (!fileLc.exists()) {
                            fileLc.mkdirs();
                        }
                    }
                }
            }

        }

        File image = new File(fileLc, imageFileName);
        return image;
    }


    public final Uri insertImageUri() {
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds, and RELATIVE_PATH is set only on Q
        // and later, where it exists.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
        // ContentResolver.insert can return null if the row is not added, and that null becomes
        // outputUri.
        Uri uri = Holder.getInstance().application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri;

    }

    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        // If no activity handles the capture, no new target is made, but an outputUri from an
        // earlier call is still attached below.
        if (takePictureIntent.resolveActivity(application.getPackageManager()) != null) {
            // Create the File where the photo should go
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                outputUri = insertImageUri();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return takePictureIntent;

            } else {
                File picImgFile = createImageFile();
                outputFile = picImgFile;


                // The authority must match a FileProvider declared as the package name plus
                // ".provider", or getUriForFile throws.
                String authority = application.getApplicationInfo().packageName + ".provider";
                outputUri = FileProvider.getUriForFile(
                        application.getApplicationContext(),
                        authority, picImgFile);

            }


        }
        // Grants the camera app read and write access to the target and names it as the output.
        if (outputUri != null) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        }
        return takePictureIntent;
    }

    public void notifyMediaScanner() {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Nothing is broadcast when no target was prepared for the running Android version.
            if (outputUri == null) return;
            mediaScanIntent.setData(outputUri);
            application.sendBroadcast(mediaScanIntent);


        } else {
            if (outputFile == null) return;
            mediaScanIntent.setData(Uri.fromFile(outputFile));
            application.sendBroadcast(mediaScanIntent);
        }

    }

    public static class Holder {
        public static final PhotoCapture INSTANCE = new PhotoCapture();

        public static PhotoCapture getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The title comes from outputUri and the size from BitmapSizeUtils.computeFitSize, so the
     * capture must already have finished.
     */
    public DavinciPhoto buildPhoto(Activity mContext) {
        DavinciPhoto photo = new DavinciPhoto(outputUri);

        String displayName = FileNameUtil.getFileName(mContext, outputUri);

        photo.title = displayName;


        Point p = BitmapSizeUtils.computeFitSize(outputUri, mContext);
        photo.width = p.x;
        photo.height = p.y;
        return photo;
    }
}
