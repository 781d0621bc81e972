/*
 * Fills the no-data weight binding from an inflated view. mapBindings puts the root in slot 0 and
 * the two mapped views in slots 1 and 2. The constructor reorders these slots into the base
 * fields. Its only state is a dirty flag that starts set, is set again by invalidateAll, and is
 * cleared by executeBindings.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.WeightView;

public class LayoutHomeToolbarWeightNodataBindingImpl extends LayoutHomeToolbarWeightNodataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // wv_no_data takes slot 1 and ll_set_data slot 2. Slot 0 stays for the root.
        sViewsWithIds.put(R.id.wv_no_data, 1);
        sViewsWithIds.put(R.id.ll_set_data, 2);
    }
    public long mDirtyFlags = -1L;

    public LayoutHomeToolbarWeightNodataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutHomeToolbarWeightNodataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants setData, root, weightView, so slot 2 (ll_set_data) goes first, slot 0
        // (the root) second and slot 1 (wv_no_data) third.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (WeightView) bindings[1]
            );
        // Clears the plain tag on the root LinearLayout taken from slot 0, then links this binding
        // to the root view.
        this.root.setTag(null);
        setRootTag(root);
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
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
