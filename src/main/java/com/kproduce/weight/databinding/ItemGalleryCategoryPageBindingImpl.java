/*
 * Binds a gallery page layout of eleven id-tagged views beneath a LinearLayout root, and carries
 * no data variables. The delegating constructor collects the views into a twelve-slot array. The
 * second constructor hands slots 1 to 11 to the superclass and keeps slot 0 as the root. A single
 * dirty-flag word links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ItemGalleryCategoryPageBindingImpl extends ItemGalleryCategoryPageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the slot in the bindings array where mapBindings places that view, and
        // the second constructor's casts read the same numbers, so both must change together.
        sViewsWithIds.put(R.id.hsv_shape_filter, 1);
        sViewsWithIds.put(R.id.tv_shape_filter_all, 2);
        sViewsWithIds.put(R.id.tv_shape_filter_freedom, 3);
        sViewsWithIds.put(R.id.tv_shape_filter_front, 4);
        sViewsWithIds.put(R.id.tv_shape_filter_side, 5);
        sViewsWithIds.put(R.id.tv_shape_filter_back, 6);
        sViewsWithIds.put(R.id.ll_empty, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
        sViewsWithIds.put(R.id.rv_image, 9);
        sViewsWithIds.put(R.id.tv_gallery_delete, 10);
        sViewsWithIds.put(R.id.tv_create_contrast, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemGalleryCategoryPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the slot count: index 0 for the root plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemGalleryCategoryPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass arguments follow its declared field order rather than slot order: for
        // example, slot 11 is passed fourth and slot 2 is passed seventh.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (net.torrilor.roundview.RoundTextView) bindings[2]
            , (net.torrilor.roundview.RoundTextView) bindings[6]
            , (net.torrilor.roundview.RoundTextView) bindings[3]
            , (net.torrilor.roundview.RoundTextView) bindings[4]
            , (net.torrilor.roundview.RoundTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only bit in use, and any nonzero value makes hasPendingBindings
                // report true until executeBindings resets the flags to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
