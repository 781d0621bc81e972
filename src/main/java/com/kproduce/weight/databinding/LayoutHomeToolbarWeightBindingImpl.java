/*
 * Fills the weight-summary binding from an inflated view. mapBindings collects the root and
 * fifteen mapped views into a sixteen-slot array. The constructor passes them in the base class's
 * order, including the root LinearLayout from slot 0. The binding holds no variables or observed
 * fields, so its only state is the dirty flag that invalidateAll sets and executeBindings clears.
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

import net.torrilor.roundview.RoundLinearLayout;

public class LayoutHomeToolbarWeightBindingImpl extends LayoutHomeToolbarWeightBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the fifteen ids use slots 1 to 15. Each id's number decides which
        // bindings index the constructor reads.
        sViewsWithIds.put(R.id.wv_data, 1);
        sViewsWithIds.put(R.id.ll_target, 2);
        sViewsWithIds.put(R.id.ll_target_have_data, 3);
        sViewsWithIds.put(R.id.tv_target_distance_left, 4);
        sViewsWithIds.put(R.id.tv_target_distance_right, 5);
        sViewsWithIds.put(R.id.ll_target_no_data, 6);
        sViewsWithIds.put(R.id.tv_target_desc, 7);
        sViewsWithIds.put(R.id.ll_bmi, 8);
        sViewsWithIds.put(R.id.tv_bmi_title, 9);
        sViewsWithIds.put(R.id.tv_bmi, 10);
        sViewsWithIds.put(R.id.ll_fat, 11);
        sViewsWithIds.put(R.id.tv_fat_rate, 12);
        sViewsWithIds.put(R.id.ll_, 13);
        sViewsWithIds.put(R.id.iv_trend_status, 14);
        sViewsWithIds.put(R.id.tv_trend_num, 15);
    }
    public long mDirtyFlags = -1L;

    public LayoutHomeToolbarWeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public LayoutHomeToolbarWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not slot numbers. For example, iv_trend_status
        // (slot 14) goes first as an ImageView, and the root from slot 0 goes eighth as a
        // LinearLayout. ll_target_have_data (3) and ll_target_no_data (6) are cast to
        // RoundLinearLayout, so those views must have that type in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (RoundLinearLayout) bindings[3]
            , (RoundLinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (WeightView) bindings[1]
            );
        // Clears the plain tag on the root held by the base class, then links this binding to the
        // root view.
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
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
