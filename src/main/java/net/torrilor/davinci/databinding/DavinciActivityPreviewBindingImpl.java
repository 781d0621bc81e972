/*
 * Fills the preview page binding from its layout and applies a PreviewViewModel: setting the view
 * model marks bit 0x1 and asks for a rebind, and executeBindings then hides or shows the select
 * button. It watches no observables, so onFieldChange never asks for a rebind.
 */
package net.torrilor.davinci.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.torrilor.davinci.BR;
import net.torrilor.davinci.R;
import net.torrilor.davinci.ui.viewmodel.PreviewViewModel;

import unnamed.BindingAdapters;

public class DavinciActivityPreviewBindingImpl extends DavinciActivityPreviewBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Six view ids map to slots 1 to 6; slot 0 is the root, hence 7 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.davinci_iv_back, 1);
    sViewsWithIds.put(R.id.davinci_fl_select, 2);
    sViewsWithIds.put(R.id.davinci_tv_title, 3);
    sViewsWithIds.put(R.id.davinci_tv_select, 4);
    sViewsWithIds.put(R.id.davinci_vp_preview, 5);
    sViewsWithIds.put(R.id.davinci_view_status_bar, 6);
  }
  // 0x1 viewmodel, 0x2 everything else.
  public long mDirtyFlags = -1L;
  @Nullable
  public PreviewViewModel mViewmodel;

  public DavinciActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DavinciActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        , (android.view.View) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x3 marks both bits, so a rebind after this reapplies the view model.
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
    // Only the viewmodel variable is known here; false for any other id tells the caller this
    // layout does not have it. A value of another type fails the cast.
    if (BR.viewmodel == variableId) {
      setViewmodel((PreviewViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewmodel(@Nullable PreviewViewModel viewmodel) {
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
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing under the lock keeps a view model set mid-pass for the next pass.
        mDirtyFlags = 0L;
    }
    PreviewViewModel viewmodel = mViewmodel;
    // With no view model nothing is changed, so the select button keeps whatever visibility it
    // had; bit 0x2 alone triggers no work.
    if ((dirtyFlags & 0x1L) != 0 && viewmodel != null) {
      // The select button shows only where the builder allowed selecting.
      BindingAdapters.setViewGone(davinciFlSelect, !viewmodel.showSelect);
    }
  }
}
