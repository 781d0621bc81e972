/*
 * Fills the older weight-summary binding from an inflated view. mapBindings collects the root and
 * nine mapped views into a ten-slot array, and the constructor passes them to the base class in
 * its own order. The root LinearLayout comes from slot 0 and is passed as the fourth argument.
 * There are no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.WeightView;

public class LayoutHomeToolbarWeightOldBindingImpl extends LayoutHomeToolbarWeightOldBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the nine ids use slots 1 to 9. Changing a number here changes
        // which bindings index the constructor must read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_fat, 1);
        sViewsWithIds.put(R.id.tv_fat_title, 2);
        sViewsWithIds.put(R.id.iv_edit, 3);
        sViewsWithIds.put(R.id.tv_fat_rate, 4);
        sViewsWithIds.put(R.id.ll_bmi, 5);
        sViewsWithIds.put(R.id.tv_bmi_title, 6);
        sViewsWithIds.put(R.id.tv_bmi, 7);
        sViewsWithIds.put(R.id.wv_data, 8);
        sViewsWithIds.put(R.id.tv_trend, 9);
    }
    public long mDirtyFlags = -1L;

    public LayoutHomeToolbarWeightOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutHomeToolbarWeightOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. For example, iv_edit (slot 3) goes first as an
        // ImageView, ll_bmi (5) comes before ll_fat (1), and wv_data (8) goes last as a
        // WeightView. A cast that disagrees with the layout's view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (WeightView) bindings[8]
            );
        // Clears the plain tag on the root LinearLayout from slot 0, then links this binding to
        // the root view.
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
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
