package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** DavinciPicker under its minified name, with the builders' minified setters. */
public class j70 {
    /** The photo picker builder: b max count, c camera tile, d gif filter, a day theme, e start. */
    public static PhotoBuilder c() {
        return new PhotoBuilder(DavinciPicker.createPhotoBuilder());
    }

    /** The preview builder: b photos, a select button, d start. */
    public static PreviewBuilder a() {
        return new PreviewBuilder(DavinciPicker.createBuilder());
    }

    public static class PhotoBuilder {
        private final DavinciPicker.PhotoPickerBuilder builder;

        PhotoBuilder(DavinciPicker.PhotoPickerBuilder builder) {
            this.builder = builder;
        }

        public PhotoBuilder b(int maxCount) {
            builder.setMaxCount(maxCount);
            return this;
        }

        public PhotoBuilder c(boolean editable) {
            builder.setEditable(editable);
            return this;
        }

        public PhotoBuilder d(boolean showCamera) {
            builder.setShowCamera(showCamera);
            return this;
        }

        public PhotoBuilder a(boolean singleSelect) {
            builder.setSingleSelect(singleSelect);
            return this;
        }

        public void e(Activity activity, int requestCode) {
            builder.start(activity, requestCode);
        }
    }

    public static class PreviewBuilder {
        private final DavinciPicker.PreviewBuilder builder;

        PreviewBuilder(DavinciPicker.PreviewBuilder builder) {
            this.builder = builder;
        }

        public PreviewBuilder b(ArrayList<String> photos) {
            builder.setPhotos(photos);
            return this;
        }

        public PreviewBuilder a(boolean showFlag) {
            builder.setShowFlag(showFlag);
            return this;
        }

        public void d(Activity activity, MediaItem currentItem) {
            builder.start(activity, currentItem);
        }
    }
}
