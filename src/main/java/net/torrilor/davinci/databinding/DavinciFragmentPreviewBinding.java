/*
 * Holds the three views of one preview page for the fragment code, which picks which of them to
 * show; the implementation subclass supplies them.
 */
package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/** Binding of davinci_fragment_preview: a tiled large image, a plain image and a play button. */
public abstract class DavinciFragmentPreviewBinding extends ViewDataBinding {
  /**
   * Tiled view for large photos; the plain image view serves videos and gifs.
   */
  @NonNull public final SubsamplingScaleImageView ivLarge;
  @NonNull public final ImageView ivPhoto;
  @NonNull public final ImageView ivPlay;

  public DavinciFragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       SubsamplingScaleImageView ivLarge, ImageView ivPhoto, ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLarge = ivLarge;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
  }
}
