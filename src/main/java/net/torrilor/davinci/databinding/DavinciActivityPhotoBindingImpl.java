/*
 * Fills the photo page binding from its inflated layout and keeps its views in step with a
 * PhotoViewModel. Each change sets a bit in mDirtyFlags under the object lock and asks for a
 * rebind; executeBindings later takes and clears all bits at once and updates only the views whose
 * bits were set. The view model's two visibility LiveData values sit in observed slots 0 and 1, so
 * their changes come back through onFieldChange as bits 0x1 and 0x2.
 */
package net.torrilor.davinci.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import net.torrilor.davinci.BR;
import net.torrilor.davinci.R;
import net.torrilor.davinci.ui.viewmodel.PhotoViewModel;

import unnamed.RecyclerBindingAdapters;

public class DavinciActivityPhotoBindingImpl extends DavinciActivityPhotoBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so these
    // 14 ids need 15 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.davinci_iv_arrow, 1);
    sViewsWithIds.put(R.id.davinci_iv_back, 2);
    sViewsWithIds.put(R.id.davinci_ll_album_title, 3);
    sViewsWithIds.put(R.id.davinci_fl_albums, 4);
    sViewsWithIds.put(R.id.davinci_rv_media, 5);
    sViewsWithIds.put(R.id.davinci_rv_albums, 6);
    sViewsWithIds.put(R.id.davinci_rv_selected, 7);
    sViewsWithIds.put(R.id.davinci_tv_done, 8);
    sViewsWithIds.put(R.id.davinci_ll_bottom, 9);
    sViewsWithIds.put(R.id.davinci_tv_photo, 10);
    sViewsWithIds.put(R.id.davinci_tv_album_name, 11);
    sViewsWithIds.put(R.id.davinci_tv_video, 12);
    sViewsWithIds.put(R.id.davinci_view_blank, 13);
    sViewsWithIds.put(R.id.davinci_progress, 14);
  }
  // 0x1 progressVisibility, 0x2 doneVisibility, 0x4 viewmodel, 0x8 everything else.
  public long mDirtyFlags = -1L;
  @Nullable
  public PhotoViewModel mViewmodel;
  @NonNull
  public final View progressView;

  public DavinciActivityPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public DavinciActivityPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: the progress and the done visibility.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        );
    // Slot 14 is the progress view, which the base class does not hold, so it is kept here.
    this.progressView = (View) bindings[14];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so the binding can be found again from the root view.
    setRootTag(root);
    // Marks every bit, 0xf, so the first pass sets both visibilities and the column count.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0xfL;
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
      setViewmodel((PhotoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewmodel(@Nullable PhotoViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings; returning true
    // records that the change needs a rebind.
    switch (localFieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and is bound on the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    PhotoViewModel viewmodel = mViewmodel;
    // 0x5 is the progress bit or the view model bit: a new view model must swap the observed
    // LiveData even if its value did not change.
    if ((dirtyFlags & 0x5L) != 0) {
      LiveData<Integer> progressVisibility = viewmodel != null ? viewmodel.progressVisibility : null;
      updateLiveDataRegistration(0, progressVisibility);
      // safeUnbox turns a missing value into 0, which is View.VISIBLE, so with no view model or no
      // value yet the progress view shows.
      progressView.setVisibility(safeUnbox(progressVisibility != null ? progressVisibility.getValue() : null));
    }
    // Same pattern for slot 1, the done bar, on bit 0x2 or the view model bit.
    if ((dirtyFlags & 0x6L) != 0) {
      LiveData<Integer> doneVisibility = viewmodel != null ? viewmodel.doneVisibility : null;
      updateLiveDataRegistration(1, doneVisibility);
      // Nothing is selected until the view model says otherwise.
      Integer value = doneVisibility != null ? doneVisibility.getValue() : null;
      davinciLlBottom.setVisibility(value != null ? value : View.GONE);
    }
    // Bit 0x8 is set only by invalidateAll, so the grid's 4 columns are applied at construction
    // and on a full rebind, not on data changes.
    if ((dirtyFlags & 0x8L) != 0) {
      RecyclerBindingAdapters.setColumnCount(davinciRvMedia, 4);
    }
  }
}
