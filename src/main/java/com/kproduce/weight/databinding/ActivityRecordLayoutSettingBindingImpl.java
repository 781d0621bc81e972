/*
 * Connects an inflated settings layout to its binding: mapBindings fills a 9-slot array, slot 0 is
 * the root layout kept here, and slots 1–8 are the id views handed to the superclass. The layout
 * has no includes, observed fields or variables, so the one dirty bit only records that a rebind
 * was requested, and executeBindings just clears it.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRecordLayoutSettingBindingImpl extends ActivityRecordLayoutSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout embeds no included sub-layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[] indices cast in the constructor, e.g. iv_back in
        // slot 1 becomes ivBack.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_back, 1);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_reset, 2);
        sViewsWithIds.put(com.kproduce.weight.R.id.scroll_view, 3);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_show_title, 4);
        sViewsWithIds.put(com.kproduce.weight.R.id.rv_visible_list, 5);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_visible_empty, 6);
        sViewsWithIds.put(com.kproduce.weight.R.id.rv_hidden_list, 7);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_hidden_empty, 8);
    }
    /**
     * Starts at -1, so the binding reports pending work until invalidateAll sets the single bit
     * 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityRecordLayoutSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityRecordLayoutSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, which is why onFieldChange returns false for every
        // input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[8]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[6]
            , (com.kproduce.weight.widget.common.WrapContentRecyclerView) bindings[7]
            , (com.kproduce.weight.widget.common.WrapContentRecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's lookup tag is cleared, then this binding is stored as the root's tag before
        // the first rebind is requested.
        this.rootLayout.setTag(null);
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
        // Any variable id is accepted without effect and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bit is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
