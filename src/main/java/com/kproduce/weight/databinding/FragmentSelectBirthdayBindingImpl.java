/*
 * Maps the birthday picker layout's five id'd views into a six-slot array and passes them, cast to
 * their classes, to the parent constructor. Slot 0 holds the outer RelativeLayout, which is kept
 * here. A single dirty word, guarded by the object's lock, marks a pending rebind; with no
 * variables or observed fields, a rebind only resets it to 0.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSelectBirthdayBindingImpl extends FragmentSelectBirthdayBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the ids: text view 1, wheel row 2, then year 3, month 4 and day 5.
        sViewsWithIds.put(com.kproduce.weight.R.id.tv, 1);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_wheel, 2);
        sViewsWithIds.put(com.kproduce.weight.R.id.wv_year, 3);
        sViewsWithIds.put(com.kproduce.weight.R.id.wv_month, 4);
        sViewsWithIds.put(com.kproduce.weight.R.id.wv_day, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentSelectBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slots 0 to 5; it must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentSelectBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The wheels are passed day, month, year (slots 5, 4, 3) to match the parent's parameter
        // order rather than slot order. Swapping them would bind the wrong wheel to each field
        // without any error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zyyoona7.wheel.WheelView) bindings[5]
            , (com.zyyoona7.wheel.WheelView) bindings[4]
            , (com.zyyoona7.wheel.WheelView) bindings[3]
            );
        // Slot 0 is the outer RelativeLayout; its lookup tag is cleared before setRootTag stores
        // this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
