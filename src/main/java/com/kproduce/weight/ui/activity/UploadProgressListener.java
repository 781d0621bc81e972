/*
 * Relays upload progress from ImageUploader to the listener stored on the image being uploaded.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.model.RecordUploadImage;

import unnamed.ImageUploader;

public class UploadProgressListener implements ImageUploader.UploadCallback {
    public final DietInputActivity activity;
    public final RecordUploadImage image;

    public UploadProgressListener(DietInputActivity activity, RecordUploadImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onProcess(int process, String url) {
        // The listener is read on each call, so one set before the upload starts receives
        // progress; without one, progress is dropped.
        RecordUploadImage.ImageUploadProcessListener listener = image.mImageUploadProcessListener;
        if (listener != null) {
            listener.onProcess(process, url);
        }
    }
}
