/*
 * Returns the LinearLayout stored in its single public mutable field from getRoot, which is all
 * this ViewBinding implementation does.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemImageGalleryBinding implements ViewBinding {
  @NonNull
  public LinearLayout imageGalleryView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return imageGalleryView;
  }
}
