/*
 * Holds the cover image and name text of one album row; the implementation subclass finds them and
 * fills them from the row's view model.
 */
package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of davinci_item_album: the album's cover and name. */
public abstract class DavinciItemAlbumBinding extends ViewDataBinding {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvName;

  public DavinciItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivCover, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }
}
