/*
 * Concrete binding for the export layout. The static table gives each view id a slot in the array
 * that mapBindings fills from the inflated root. The three-argument constructor casts those slots
 * into the parent's fields, with slot 0 as the root LinearLayout. No variables or observable
 * fields are bound, so the binding cycle only sets and clears the dirty flags, always under this
 * object's lock.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityExportBindingImpl extends ActivityExportBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 布局中带 id 的 view 与其在 bindings 数组中的下标
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 must agree with the bindings[...] casts in the three-argument constructor,
        // because a wrong index gives a ClassCastException or the wrong view. Slot 0 is kept for
        // the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.ll_start_time, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.iv_start_clear, 5);
        sViewsWithIds.put(R.id.ll_end_time, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.iv_end_clear, 8);
        sViewsWithIds.put(R.id.fl_categories, 9);
        sViewsWithIds.put(R.id.sv_include_image, 10);
        sViewsWithIds.put(R.id.ll_progress, 11);
        sViewsWithIds.put(R.id.tv_progress_msg, 12);
        sViewsWithIds.put(R.id.tv_progress_percent, 13);
        sViewsWithIds.put(R.id.pb_progress, 14);
        sViewsWithIds.put(R.id.tv_export, 15);
        sViewsWithIds.put(R.id.ll_file_card, 16);
        sViewsWithIds.put(R.id.ll_no_data, 17);
        sViewsWithIds.put(R.id.rv_export, 18);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public ActivityExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root in slot 0 plus the 18 ids mapped above. sIncludes is
        // null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));

    }

    // 为 0 表示没有待执行的绑定
    public long mDirtyFlags = -1L;

    public ActivityExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.kproduce.weight.ui.widget.FlowLayout) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (net.torrilor.roundview.RoundLinearLayout) bindings[6]
                , (net.torrilor.roundview.RoundLinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (net.torrilor.roundview.RoundLinearLayout) bindings[11]
                , (net.torrilor.roundview.RoundLinearLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (com.kproduce.weight.widget.common.SelectView) bindings[10]
                , (net.torrilor.roundview.RoundTextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (net.torrilor.roundview.RoundTextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
        );
        // The root sits in slot 0. Its tag is cleared here, and setRootTag then ties this binding
        // to the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags all lock on this object, so a rebind request and an
        // execution cannot interleave on the flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no binding variables. Nothing is stored, and true is returned for
        // every variableId.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no field is observed, and every
        // change notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, execution only clears the flags. hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
