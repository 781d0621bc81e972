/*
 * Fills the preview page binding from its layout by id; the layout has no variables or
 * observables, so binding passes only clear the dirty flag and the fragment sets every view
 * itself.
 */
package net.torrilor.davinci.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.torrilor.davinci.R;

public class DavinciFragmentPreviewBindingImpl extends DavinciFragmentPreviewBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Three ids map to slots 1 to 3 after the root in slot 0, hence 4 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.davinci_iv_large, 1);
    sViewsWithIds.put(R.id.davinci_iv_photo, 2);
    sViewsWithIds.put(R.id.davinci_iv_play, 3);
  }
  public long mDirtyFlags = -1L;

  public DavinciFragmentPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DavinciFragmentPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the single flag so the binding reports pending work until its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns false for every id, as this layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions to evaluate; clearing the flag makes hasPendingBindings report false
    // afterwards.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
