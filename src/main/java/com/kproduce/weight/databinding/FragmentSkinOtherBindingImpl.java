/*
 * Concrete binding for the FragmentSkinOtherBinding layout. A static table maps nine view ids to
 * slots 1 to 9, and ViewDataBinding.mapBindings fills a ten-slot array from the root. The
 * constructor then casts those slots into the parent's fields and keeps the ScrollView in slot 0
 * itself. No variables are bound and no fields are observed, so setVariable, onFieldChange and
 * executeBindings do no view work. The only shared state is mDirtyFlags, which invalidateAll sets
 * and executeBindings clears, each while holding the lock on this.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import net.torrilor.roundview.RoundLinearLayout;

public class FragmentSkinOtherBindingImpl extends FragmentSkinOtherBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve for this binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to an array slot, and mapBindings puts the view with that id at that
        // index. These numbers must match the casts in the constructor. For example,
        // R.id.fl_section_fab_dialog maps to 7, and bindings[7] is cast to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom_tab_entry, 1);
        sViewsWithIds.put(R.id.iv_section_bottom_tab, 2);
        sViewsWithIds.put(R.id.ll_skin_bottom_tab_preview, 3);
        sViewsWithIds.put(R.id.iv_section_note_template, 4);
        sViewsWithIds.put(R.id.ll_note_template_old, 5);
        sViewsWithIds.put(R.id.ll_note_template_new, 6);
        sViewsWithIds.put(R.id.fl_section_fab_dialog, 7);
        sViewsWithIds.put(R.id.ll_fab_dialog_weight, 8);
        sViewsWithIds.put(R.id.ll_fab_dialog_comprehensive, 9);
    }
    @NonNull
    public final ScrollView mboundView0;

    public FragmentSkinOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the array: slot 0 plus the nine ids mapped above. Mapping another id
        // needs a larger count, or its slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentSkinOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The arguments follow the parent
        // constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RoundLinearLayout) bindings[1]
            , (RoundLinearLayout) bindings[9]
            , (RoundLinearLayout) bindings[8]
            , (RoundLinearLayout) bindings[6]
            , (RoundLinearLayout) bindings[5]
            , (RoundLinearLayout) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the ScrollView's tag, then setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. hasPendingBindings then reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. 0x1 is the only flag value this class ever
                // writes.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. The flag is already set, so a rebind that runs right
        // away still sees it.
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
        // Returns true for any id and value but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no expressions to evaluate.
            // hasPendingBindings returns false afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a binding is pending from the moment it exists. The
     * constructor then lowers it to 0x1 through invalidateAll. It is read and written only inside
     * synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
