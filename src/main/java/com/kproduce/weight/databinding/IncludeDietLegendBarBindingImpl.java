/*
 * Binds the diet legend bar layout. mapBindings fills a four-slot array using the id table, and
 * the constructor passes slots 1 to 3 to the base class. It keeps slot 0 as the root LinearLayout,
 * then marks the binding dirty. With no variables, a binding pass only clears the dirty flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class IncludeDietLegendBarBindingImpl extends IncludeDietLegendBarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from field order: the target text is slot 1 and the average text is
        // slot 3. The constructor therefore passes slot 3 first, because the base constructor
        // takes the average view first.
        sViewsWithIds.put(R.id.tv_diet_legend_target, 1);
        sViewsWithIds.put(R.id.view_diet_legend_separator, 2);
        sViewsWithIds.put(R.id.tv_diet_legend_average, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout dietLegendBar;

    public IncludeDietLegendBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slot 0 for the root plus slots 1 to 3 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeDietLegendBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.dietLegendBar = (android.widget.LinearLayout) bindings[0];
        // The root is kept only in this subclass and is untagged before setRootTag marks it with
        // this binding.
        this.dietLegendBar.setTag(null);
        setRootTag(root);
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
