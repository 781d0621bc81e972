/*
 * Holds the views of the photo page layout as public final fields so page code can reach them
 * without lookups. The constructor only stores what it is given; the implementation subclass finds
 * the views and passes them in, along with how many observable fields it watches.
 */
package net.torrilor.davinci.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of davinci_activity_photo. davinciLlAlbumTitle is the album title group,
 * davinciFlAlbums the album list's container, davinciRvSelected the selected row and
 * davinciViewBlank the blank area under the album list.
 */
public abstract class DavinciActivityPhotoBinding extends ViewDataBinding {
  @NonNull public final ImageView davinciIvArrow;
  @NonNull public final ImageView davinciIvBack;
  @NonNull public final LinearLayout davinciLlAlbumTitle;
  @NonNull public final FrameLayout davinciFlAlbums;
  /**
   * Media grid; the implementation subclass sets its column count to 4 on the first binding pass
   * and after each invalidateAll.
   */
  @NonNull public final RecyclerView davinciRvMedia;
  @NonNull public final RecyclerView davinciRvAlbums;
  @NonNull public final RecyclerView davinciRvSelected;
  @NonNull public final TextView davinciTvDone;
  /**
   * Bottom bar whose visibility the implementation subclass drives from the view model's
   * doneVisibility, hidden while that has no value.
   */
  @NonNull public final LinearLayout davinciLlBottom;
  @NonNull public final TextView davinciTvPhoto;
  @NonNull public final TextView davinciTvAlbumName;
  @NonNull public final TextView davinciTvVideo;
  @NonNull public final View davinciViewBlank;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of watched observables; the photo
   * page implementation passes 2.
   */
  public DavinciActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView davinciIvArrow, ImageView davinciIvBack,
                                     LinearLayout davinciLlAlbumTitle, FrameLayout davinciFlAlbums,
                                     RecyclerView davinciRvMedia, RecyclerView davinciRvAlbums,
                                     RecyclerView davinciRvSelected, TextView davinciTvDone,
                                     LinearLayout davinciLlBottom, TextView davinciTvPhoto,
                                     TextView davinciTvAlbumName, TextView davinciTvVideo,
                                     View davinciViewBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.davinciIvArrow = davinciIvArrow;
    this.davinciIvBack = davinciIvBack;
    this.davinciLlAlbumTitle = davinciLlAlbumTitle;
    this.davinciFlAlbums = davinciFlAlbums;
    this.davinciRvMedia = davinciRvMedia;
    this.davinciRvAlbums = davinciRvAlbums;
    this.davinciRvSelected = davinciRvSelected;
    this.davinciTvDone = davinciTvDone;
    this.davinciLlBottom = davinciLlBottom;
    this.davinciTvPhoto = davinciTvPhoto;
    this.davinciTvAlbumName = davinciTvAlbumName;
    this.davinciTvVideo = davinciTvVideo;
    this.davinciViewBlank = davinciViewBlank;
  }
}
