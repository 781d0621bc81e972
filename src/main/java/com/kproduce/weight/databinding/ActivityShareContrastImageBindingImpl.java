/*
 * Maps the ten id-listed views of the contrast-image share layout, plus the root in slot 0, into
 * an 11-element array and passes them positionally to the superclass constructor. No variables
 * exist, so rebinding only sets and clears the mDirtyFlags word.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class ActivityShareContrastImageBindingImpl extends ActivityShareContrastImageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 come from this id map. rl_share_pic in slot 10 is the highest index, which is
     * why the array has 11 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_share_pic_content, 2);
        sViewsWithIds.put(R.id.iv_old, 3);
        sViewsWithIds.put(R.id.tv_old_weight, 4);
        sViewsWithIds.put(R.id.tv_old_time, 5);
        sViewsWithIds.put(R.id.iv_now, 6);
        sViewsWithIds.put(R.id.tv_now_weight, 7);
        sViewsWithIds.put(R.id.tv_now_time, 8);
        sViewsWithIds.put(R.id.rl_save_pic, 9);
        sViewsWithIds.put(R.id.rl_share_pic, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings fills an 11-element array, indices 0 to 10, before handing it to the constructor
     * below.
     */
    public ActivityShareContrastImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Cast order must match the superclass parameter order, not the slot numbers: for example,
     * slot 6 is the second view argument and slot 4 the last.
     */
    public ActivityShareContrastImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 has no id entry; it is cast to the root LinearLayout, and its tag is cleared once
        // the view is captured.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the dirty word at 1 so a rebind is pending; executeBindings only resets it to 0,
        // because nothing is bound.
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
