/*
 * Binds the drink legend bar layout. mapBindings fills a four-slot array from the id table, and
 * the constructor hands slots 1 to 3 to the base class. It keeps slot 0 as the root LinearLayout,
 * then sets the dirty flag. There are no variables or observed fields, so a binding pass only
 * resets that flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class IncludeDrinkLegendBarBindingImpl extends IncludeDrinkLegendBarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Here slots follow the base constructor's order: slot 1 is the target text, and slots 2
        // and 3 are the low and target dots. The constructor therefore passes them as 1, 2, 3.
        sViewsWithIds.put(R.id.tv_drink_legend_target, 1);
        sViewsWithIds.put(R.id.view_drink_legend_low_dot, 2);
        sViewsWithIds.put(R.id.view_drink_legend_target_dot, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout drinkLegendBar;

    public IncludeDrinkLegendBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: the root in slot 0 and the three id-mapped views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeDrinkLegendBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the layout root and must be a LinearLayout; it is untagged before setRootTag
        // marks root with this binding.
        this.drinkLegendBar = (android.widget.LinearLayout) bindings[0];
        this.drinkLegendBar.setTag(null);
        setRootTag(root);
        // Called last, so hasPendingBindings reports true only once every field is assigned.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

}
