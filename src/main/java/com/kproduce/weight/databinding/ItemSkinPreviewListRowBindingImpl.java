/*
 * Binds a row layout whose root is a LinearLayout with six TextViews, and hands those views to the
 * parent binding's constructor. The static table gives each child id a slot index, mapBindings
 * fills a seven-slot array from the view tree, and the second constructor unpacks that array. No
 * variables or observable fields are bound, so the dirty flag only records that a rebind is
 * queued: invalidateAll sets it and requests one, and executeBindings clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ItemSkinPreviewListRowBindingImpl extends ItemSkinPreviewListRowBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 6, so the array passed to mapBindings
        // needs length 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_preview_row_date, 1);
        sViewsWithIds.put(R.id.tv_preview_row_time, 2);
        sViewsWithIds.put(R.id.tv_preview_row_weight, 3);
        sViewsWithIds.put(R.id.tv_preview_row_weight_unit, 4);
        sViewsWithIds.put(R.id.tv_preview_row_trend, 5);
        sViewsWithIds.put(R.id.tv_preview_row_trend_unit, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemSkinPreviewListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemSkinPreviewListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order: slots 1, 2, 5, 6, 3 and 4 fill
        // the date, time, trend, trend unit, weight and weight unit parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor ends here, so a new binding reports pending bindings until
                // executeBindings resets the flag to 0.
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
