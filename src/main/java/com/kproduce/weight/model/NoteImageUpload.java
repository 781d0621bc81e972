/*
 * Describes one image entry whose type is TYPE_PIC or TYPE_ADD, with a url, an uploading flag and
 * a stored progress listener.
 */
package com.kproduce.weight.model;

public class NoteImageUpload {

  public static final int TYPE_PIC = 0;
  public static final int TYPE_ADD = TYPE_PIC + 1;
  public int type;
  public String url;
  public boolean isUploading;
  public ImageUploadProcessListener mImageUploadProcessListener;

  /**
   * type stays 0, which is TYPE_PIC.
   */
  public NoteImageUpload(String url) {
    this.url = url;
  }

  public NoteImageUpload(int type) {
    this.type = type;
  }

  public void setImageUploadProcessListener(ImageUploadProcessListener l) {
    mImageUploadProcessListener = l;
  }

  public interface ImageUploadProcessListener {
    public void onProcess(int process, String url);
  }

}
