/*
 * Configures and launches the photo picker and preview screens through two builders that write
 * their settings into DavinciConfig's static fields. A factory call first resets DavinciConfig,
 * except createBuilder(false); the setters then overwrite single fields, and start opens the
 * activity with an intent that carries no extras, leaving the settings in DavinciConfig. Since the
 * state is static, builders used at the same time overwrite each other's settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.core.entity.DavinciVideo;
import net.torrilor.davinci.ui.activity.PhotoActivity;
import net.torrilor.davinci.ui.activity.PreviewActivity;

/**
 * 图片视频加载类
 *
 */
public class DavinciPicker {
    public static PreviewBuilder createBuilder() {
        return createBuilder(true);
    }

    /**
     * Passing false keeps the settings left by an earlier builder.
     */
    public static PreviewBuilder createBuilder(boolean refreshConfig) {
        if (refreshConfig) {
            DavinciConfig.reset();
        }
        return new PreviewBuilder();
    }

    public static PhotoPickerBuilder createPhotoBuilder() {
        DavinciConfig.reset();
        return new PhotoPickerBuilder();
    }

    /**
     * Each setter writes one DavinciConfig field and returns this, so calls can be chained before
     * start.
     */
    public static class PhotoPickerBuilder {

        public PhotoPickerBuilder() {

        }

        public PhotoPickerBuilder setSingleSelect(boolean multiSelect) {
            DavinciConfig.allowGif = multiSelect;
            return this;
        }

        /**
         * 设置最大可选个数
         */
        public PhotoPickerBuilder setMaxCount(int maxCount) {
            DavinciConfig.maxPhotoCount = maxCount;
            return this;
        }

        public PhotoPickerBuilder setEditable(boolean editable) {
            DavinciConfig.showVideo = editable;
            return this;
        }

        /**
         * 设置是否显示拍照按钮
         */
        public PhotoPickerBuilder setShowCamera(boolean flag) {
            DavinciConfig.showCamera = flag;
            return this;
        }

        /**
         * Does nothing when the activity is null or no longer alive; any result is delivered to
         * the activity's onActivityResult with requestCode, as startActivityForResult does.
         */
        public void start(Activity activity, int requestCode) {
            if (activity == null) {
                return;
            }
            if (!AndroidUtils.isActivityAlive(activity)) {
                return;
            }

            Intent intent = new Intent(activity, PhotoActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class PreviewBuilder {

        public PreviewBuilder() {

        }

        public PreviewBuilder setShowFlag(boolean flag) {
            DavinciConfig.initialized = flag;

            return this;
        }

        /**
         * Paths starting with http become photos as they are; any other path is parsed as a Uri
         * whose string form becomes the title. A null or empty list still replaces
         * DavinciConfig.listeners with an empty list.
         */
        public PreviewBuilder setPhotos(ArrayList<String> filePath) {
            ArrayList<MediaItem> list = new ArrayList<>();
            if (filePath != null && filePath.size() > 0) {
                for (String path : filePath) {
                    MediaItem file = null;
                    if (path.startsWith("http")) {
                        file = new DavinciPhoto(path);
                    } else {
                        Uri uri = Uri.parse(path);
                        file = new DavinciPhoto(uri);
                        file.title = uri.toString();
                    }
                    list.add(file);
                }
            }
            DavinciConfig.listeners = list;

            return this;
        }

        public PreviewBuilder setCompressFlag(boolean autoPlay) {
            DavinciConfig.autoPlay = autoPlay;

            return this;
        }


        /**
         * Returns without launching when either argument is null; an item that is neither a
         * DavinciVideo nor a DavinciPhoto leaves DavinciConfig.currentItem unchanged, but the
         * preview still opens.
         */
        public void start(Activity activity, MediaItem currentItem) {
            if (activity == null || currentItem == null) {
                return;
            }

            if (currentItem instanceof DavinciVideo || currentItem instanceof DavinciPhoto) {
                DavinciConfig.currentItem = currentItem;
            }

            Intent intent = new Intent(activity, PreviewActivity.class);
            activity.startActivity(intent);
        }
    }
}
