/*
 * Uploads a local image to OSS. The uri string is resolved to a file path, decoded, turned upright
 * from its EXIF orientation and recompressed as JPEG. It is then put through the app-wide
 * ossClient. Progress and the final object URL go to an optional UploadCallback, and the URL is
 * also returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.kproduce.weight.WeightApp;

import java.io.ByteArrayOutputStream;

public class ImageUploader {

    /**
     * For EXIF orientations 90, 180 and 270 this returns a rotated copy and recycles the input, so
     * callers must use only the returned bitmap; any other orientation, or an exception, returns
     * the input as it is.
     */
    public static Bitmap rotateImage(Bitmap bitmap, String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            if (degree != 0) {  // 旋转照片角度
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap sourceBitmap = bitmap;
                bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                if (sourceBitmap != bitmap)
                    sourceBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 上传图片
     *
     * @param uri
     * @return oss存放的路径，失败时为 null
     */
    public static String uploadImage(String uri, final UploadCallback callback) {
        String path = UriPathUtils.getPath(WeightApp.instance, Uri.parse(uri));
        Bitmap bm = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        // If decoding fails, the method returns null without calling the callback.
        if (bm != null) {
            bm = rotateImage(bm, path);
            int imageWidth = bm.getWidth();
            int imageHeight = bm.getHeight();
            String[] pathArray = path.split("/");
            // For example, a rotated 1080x1920 IMG_1.jpg gives "1080x1920_<millis>_IMG_1.jpg", so
            // the size shown is after rotation.
            String fileName = imageWidth + "x" + imageHeight + "_" + System.currentTimeMillis() + "_" + pathArray[pathArray.length - 1];

            new StringBuilder().append("upload：filename===").append(fileName);

            byte[] datas = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Always JPEG at quality 70, even though the name keeps the source extension.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            datas = baos.toByteArray();

            //构造上传请求
            PutObjectRequest put = new PutObjectRequest("example-bucket", "weight/images/" + fileName, datas);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (callback != null) {
                        // For example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                        int progress = (int) (currentSize * 1.0f / totalSize * 100);
                        new StringBuilder().append("UploadProgress  currentSize:").append(currentSize).append("   totalSize:")
                                .append(totalSize).append("  progress:").append(progress);
                        callback.onProcess(progress, null);
                    }
                }
            });
            try {
                // putObject blocks until the upload ends, so this method blocks too.
                WeightApp.instance.ossClient.putObject(put);
                String objectPath = "https://example-bucket.oss.example/weight/images/" + fileName;
                if (callback != null) {
                    // Only success sends 100 with the URL; on failure the exception is just
                    // printed, null is returned and the callback hears nothing more.
                    callback.onProcess(100, objectPath);
                }
                return objectPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * progress runs 0 to 100; uri stays null until the final success call.
     */
    public interface UploadCallback {
        void onProcess(int progress, String uri);
    }

}
