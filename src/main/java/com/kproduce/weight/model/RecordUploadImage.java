/*
 * Tracks one image's url, whether it is uploaded, a progress value and a stored progress listener.
 */
package com.kproduce.weight.model;

public class RecordUploadImage {

  public String url;
  public boolean isUpload;
  public int uploadProgress;
  public ImageUploadProcessListener mImageUploadProcessListener;

  public RecordUploadImage(String url) {
    this.url = url;
    this.isUpload = false;
    this.uploadProgress = 0;
  }

  /**
   * An already uploaded image starts at progress 100, otherwise at 0.
   */
  public RecordUploadImage(String url, boolean isUpload) {
    this.isUpload = isUpload;
    this.url = url;
    this.uploadProgress = isUpload ? 100 : 0;
  }

  public void setImageUploadProcessListener(ImageUploadProcessListener l) {
    mImageUploadProcessListener = l;
  }

  public interface ImageUploadProcessListener {
    public void onProcess(int process, String url);
  }

}
