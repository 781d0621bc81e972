/*
 * Binds the layout behind ActivitySafeBinding: mapBindings fills seven slots, with the root
 * LinearLayout in slot 0 kept here and a back icon plus five LinearLayout rows in slots 1–6 passed
 * to the superclass. With no includes, observed fields or variables, the single dirty bit only
 * marks a pending rebind, which executeBindings clears without writing any view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySafeBindingImpl extends ActivitySafeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts exist.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1–6 must line up with the bindings[] casts in the second constructor.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_back, 1);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_privacy, 2);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_user_service, 3);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_personal_info, 4);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_sdk, 5);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_personal_info_withdraw, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five LinearLayout slots are passed as 4, 6, 2, 5, 3, following the superclass
        // constructor's parameter order; swapping them would assign rows to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The lookup tag is cleared and the binding stored on the root, and only then is the first
        // pass requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the initial -1; hasPendingBindings reads it under the same lock.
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
        // Only clears the flag; this binding sets no view values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
