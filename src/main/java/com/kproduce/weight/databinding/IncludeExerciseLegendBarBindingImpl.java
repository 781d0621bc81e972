/*
 * Binds the exercise legend bar layout. mapBindings fills a five-slot array from the id table, and
 * the constructor passes slots 1 to 4 to the base class in its parameter order. Slot 0 is kept as
 * the root LinearLayout, and the binding is then marked dirty. With no variables, executeBindings
 * only clears the flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class IncludeExerciseLegendBarBindingImpl extends IncludeExerciseLegendBarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are target 1, separator 2, average 3 and target-reached 4. The constructor passes
        // them as 3, 1, 2, 4 to match the base constructor, which takes the average label first.
        sViewsWithIds.put(R.id.tv_exercise_legend_target, 1);
        sViewsWithIds.put(R.id.view_exercise_legend_separator, 2);
        sViewsWithIds.put(R.id.tv_exercise_legend_average, 3);
        sViewsWithIds.put(R.id.view_exercise_target_reached, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout exerciseLegendBar;

    public IncludeExerciseLegendBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root in slot 0 plus the four id-mapped views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IncludeExerciseLegendBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.exerciseLegendBar = (android.widget.LinearLayout) bindings[0];
        this.exerciseLegendBar.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the first binding pass never sees a half-built
        // object.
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
        // Returns true for any id while keeping nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
