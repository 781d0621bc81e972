/*
 * Holds references to the views of a gallery category page item. These are a HorizontalScrollView,
 * five RoundTextView shape-filter views, a LinearLayout and TextView named for an empty state, a
 * RecyclerView, and two more TextViews. All eleven are set once through the protected constructor,
 * which a generated subclass calls with views cast from its mapped array.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryCategoryPageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.HorizontalScrollView hsvShapeFilter;

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImage;

  @NonNull
  public final android.widget.TextView tvCreateContrast;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvGalleryDelete;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvShapeFilterAll;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvShapeFilterBack;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvShapeFilterFreedom;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvShapeFilterFront;

  @NonNull
  public final net.torrilor.roundview.RoundTextView tvShapeFilterSide;

  protected ItemGalleryCategoryPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.HorizontalScrollView hsvShapeFilter, android.widget.LinearLayout llEmpty, androidx.recyclerview.widget.RecyclerView rvImage, android.widget.TextView tvCreateContrast, android.widget.TextView tvEmpty, android.widget.TextView tvGalleryDelete, net.torrilor.roundview.RoundTextView tvShapeFilterAll, net.torrilor.roundview.RoundTextView tvShapeFilterBack, net.torrilor.roundview.RoundTextView tvShapeFilterFreedom, net.torrilor.roundview.RoundTextView tvShapeFilterFront, net.torrilor.roundview.RoundTextView tvShapeFilterSide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvShapeFilter = hsvShapeFilter;
    this.llEmpty = llEmpty;
    this.rvImage = rvImage;
    this.tvCreateContrast = tvCreateContrast;
    this.tvEmpty = tvEmpty;
    this.tvGalleryDelete = tvGalleryDelete;
    this.tvShapeFilterAll = tvShapeFilterAll;
    this.tvShapeFilterBack = tvShapeFilterBack;
    this.tvShapeFilterFreedom = tvShapeFilterFreedom;
    this.tvShapeFilterFront = tvShapeFilterFront;
    this.tvShapeFilterSide = tvShapeFilterSide;
  }
}
