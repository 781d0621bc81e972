/*
 * Fills one album row from an AlbumItemViewModel: setting the view model marks a dirty bit and
 * asks for a rebind, and executeBindings then writes the album's name and cover and routes a tap
 * on the row to the view model.
 */
package net.torrilor.davinci.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.torrilor.davinci.BR;
import net.torrilor.davinci.R;
import net.torrilor.davinci.ui.viewmodel.AlbumItemViewModel;

import unnamed.Album;
import unnamed.DimenUtils;
import unnamed.ImageLoader;

public class DavinciItemAlbumBindingImpl extends DavinciItemAlbumBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.davinci_iv_cover, 1);
    sViewsWithIds.put(R.id.davinci_tv_name, 2);
  }
  // 0x1 viewmodel, 0x2 everything else.
  public long mDirtyFlags = -1L;
  @Nullable
  public AlbumItemViewModel mViewmodel;
  @NonNull
  public final View rootView;

  public DavinciItemAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public DavinciItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Root kept as a field to load the cover with its context and to take the row's click
    // listener.
    this.rootView = (View) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.viewmodel == variableId) {
      setViewmodel((AlbumItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewmodel(@Nullable AlbumItemViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Unlike the flag checks in the other bindings, every pass rebinds the whole row from the
    // current view model.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    AlbumItemViewModel viewmodel = mViewmodel;
    Album album = viewmodel != null ? viewmodel.data : null;
    // With no view model or no album the pass stops, so the row keeps whatever name, cover and
    // click listener it had.
    if (album == null) {
      return;
    }
    tvName.setText(album.name);
    if (album.coverUri != null) {
      // The cover is loaded at 56 dp, converted to pixels by DimenUtils.dp2px.
      ImageLoader.load(rootView.getContext(), DimenUtils.dp2px(rootView.getContext(), 56), ivCover, album.coverUri.toString());
    } else {
      // No cover URI clears the image so an earlier cover does not remain in the row.
      ivCover.setImageDrawable(null);
    }
    // The lambda captures the local view model, which is non-null here because album came from it.
    rootView.setOnClickListener(v -> viewmodel.onItemClick());
  }
}
