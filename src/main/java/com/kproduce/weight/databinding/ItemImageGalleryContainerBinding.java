/*
 * Implements ViewBinding with one public, reassignable LinearLayout field that getRoot hands back
 * unchanged as the gallery container root.
 */
package com.kproduce.weight.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemImageGalleryContainerBinding implements ViewBinding {
  @NonNull
  public LinearLayout imageGalleryContainerView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return imageGalleryContainerView;
  }
}
