/*
 * Binds the export layout. Seventeen ids map to slots 1 to 17 of an eighteen-slot array, the root
 * ScrollView takes slot 0, and the constructor hands the cast views to the parent. There are no
 * variables or observed fields, so the dirty flag only records whether a first or forced rebind is
 * still pending, and executeBindings changes no view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentExportBindingImpl extends FragmentExportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id lands in its own slot. The constructor reads by slot number, not by the order of
        // these puts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_start_time, 1);
        sViewsWithIds.put(R.id.tv_start_time, 2);
        sViewsWithIds.put(R.id.iv_start_clear, 3);
        sViewsWithIds.put(R.id.ll_end_time, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
        sViewsWithIds.put(R.id.iv_end_clear, 6);
        sViewsWithIds.put(R.id.fl_categories, 7);
        sViewsWithIds.put(R.id.segmented_control_format, 8);
        sViewsWithIds.put(R.id.sv_include_image, 9);
        sViewsWithIds.put(R.id.ll_progress, 10);
        sViewsWithIds.put(R.id.tv_progress_msg, 11);
        sViewsWithIds.put(R.id.tv_progress_percent, 12);
        sViewsWithIds.put(R.id.pb_progress, 13);
        sViewsWithIds.put(R.id.tv_export, 14);
        sViewsWithIds.put(R.id.ll_file_card, 15);
        sViewsWithIds.put(R.id.ll_no_data, 16);
        sViewsWithIds.put(R.id.rv_export, 17);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are indices 0 to 17. Slot 0 is the root, which has no id entry and is found
        // by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so the slots jump around: flCategories takes
        // slot 7, ivEndClear slot 6 and ivStartClear slot 3. The local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.kproduce.weight.ui.widget.FlowLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[4]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[10]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[8]
            , (com.kproduce.weight.widget.common.SelectView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (net.torrilor.roundview.RoundTextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's binding tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // Returns false only when the flag word is 0, which happens only after executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted by returning true, and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written, so a rebind has no visible effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
