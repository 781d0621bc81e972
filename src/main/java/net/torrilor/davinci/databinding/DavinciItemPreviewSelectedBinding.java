/*
 * Holds the single image view of a selected-item thumbnail for code outside the binding; the
 * implementation subclass supplies it.
 */
package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of davinci_item_preview_selected: one selected thumbnail. */
public abstract class DavinciItemPreviewSelectedBinding extends ViewDataBinding {
  @NonNull public final ImageView ivPhoto;

  public DavinciItemPreviewSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }
}
