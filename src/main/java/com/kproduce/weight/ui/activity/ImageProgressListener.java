/*
 * Passes upload progress from ImageUploader on, unchanged, to the progress listener stored on a
 * RecordUploadImage.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.model.RecordUploadImage;

import unnamed.ImageUploader;

/**
 * 图片进度监听：将进度回调转发给 RecordUploadImage
 */
public class ImageProgressListener implements ImageUploader.UploadCallback {

    public final ExerciseInputActivity activity;
    public final RecordUploadImage image;

    public ImageProgressListener(ExerciseInputActivity activity, RecordUploadImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onProcess(int process, String imageId) {
        // If the image has no listener, the progress report is dropped without any error.
        if (image.mImageUploadProcessListener != null) {
            image.mImageUploadProcessListener.onProcess(process, imageId);
        }
    }
}
