/*
 * Binds the exercise page layout. The static tables tell mapBindings where each view sits in a
 * ten-slot array. The constructor casts those slots into the parent's fields and wraps four
 * included summary cards with their own bind calls. The class holds no variables, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one flag bit and never
 * touches a view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentExercisePageBindingImpl extends FragmentExercisePageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 9 are found by view id. Slots 0 to 2 have no entry here, so they are located
        // by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_summary_scroll, 3);
        sViewsWithIds.put(R.id.include_summary_scroll_progress, 4);
        sViewsWithIds.put(R.id.include_summary_empty, 5);
        sViewsWithIds.put(R.id.include_summary_empty_progress, 6);
        sViewsWithIds.put(R.id.sv_content, 7);
        sViewsWithIds.put(R.id.rv_exercise_list, 8);
        sViewsWithIds.put(R.id.ll_no_data, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentExercisePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must cover the highest slot read, 9. With size 9, reading bindings[9]
        // would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentExercisePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the parent
        // constructor's parameter order rather than slot order, so slot 5 is passed before slot 3.
        // A card binding is made only when mapBindings found a view in that slot; otherwise the
        // parent receives null.
        super(bindingComponent, root, 0
            , bindings[5] != null ? com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressEmptyBinding.bind((View) bindings[6]) : null
            , bindings[3] != null ? com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? com.kproduce.weight.databinding.LayoutExerciseSummaryCardProgressBinding.bind((View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            );
        // Views found through binding tags have the tag cleared once mapped, so the tag no longer
        // marks them for lookup.
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Leaves the flags at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it stands for a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, so every variable is reported as
        // accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing happens under the same lock that invalidateAll writes under. No view is
            // updated afterwards, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
