/*
 * Binds the older home layout across twelve slots. Slots 3 to 6 hold child bindings for four
 * included layouts, and slots 7 to 11 are found by id. Each step of the binding cycle handles this
 * binding's own flag word, then forwards to all four children: invalidateAll invalidates them,
 * hasPendingBindings asks them, setLifecycleOwner passes the owner on and executeBindings runs
 * them. Each child has its own dirty bit, which onFieldChange sets when the child reports field id
 * 0, and bit 0x10 marks a full rebind.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.kproduce.weight.R;

public class FragmentHomeOldBindingImpl extends FragmentHomeOldBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 contains three includes, bound into slots 3, 4 and 5 in the listed order. Slot 2
        // contains the no-data include, bound into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_toolbar_old", "layout_home_toolbar_weight_old", "layout_home_toolbar_weight_nodata"},
            new int[] {3, 4, 5},
            new int[] {R.layout.layout_home_toolbar_old, R.layout.layout_home_toolbar_weight_old, R.layout.layout_home_toolbar_weight_nodata});
        sIncludes.setIncludes(2, 
            new String[] {"layout_home_nodata"},
            new int[] {6},
            new int[] {R.layout.layout_home_nodata});
        // Only the five slots 7 to 11 are looked up by id; slots 0 to 2 are found by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 7);
        sViewsWithIds.put(R.id.rv_list_home, 8);
        sViewsWithIds.put(R.id.fl_ai_camera, 9);
        sViewsWithIds.put(R.id.fab_ai_camera, 10);
        sViewsWithIds.put(R.id.fab_add_home, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView2;

    public FragmentHomeOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover indices 0 to 11; the highest one read is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentHomeOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four listener ids, 0 to 3, that onFieldChange
        // handles. The slot-1 LinearLayout that hosts three includes becomes the linearLayout
        // field.
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.kproduce.weight.databinding.LayoutHomeNodataBinding) bindings[6]
            , (android.view.View) bindings[7]
            , (com.kproduce.weight.databinding.LayoutHomeToolbarOldBinding) bindings[3]
            , (com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBinding) bindings[4]
            , (com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The tags of the tagged container views are cleared after mapping so they no longer mark
        // the views for lookup.
        this.linearLayout.setTag(null);
        // Registering the four children makes their rebind requests go through this binding.
        setContainedBinding(this.layoutHomeNodata);
        setContainedBinding(this.layoutHomeToolbarOld);
        setContainedBinding(this.layoutHomeToolbarWeightOld);
        setContainedBinding(this.layoutHomeToolbarWeightNodata);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set. The four child bits stay clear because each child is
                // invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        layoutHomeToolbarOld.invalidateAll();
        layoutHomeToolbarWeightOld.invalidateAll();
        layoutHomeToolbarWeightNodata.invalidateAll();
        layoutHomeNodata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in the same order as in invalidateAll, and the first one with pending
        // work ends the check.
        if (layoutHomeToolbarOld.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeToolbarWeightOld.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeToolbarWeightNodata.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeNodata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each of the four children receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHomeToolbarOld.setLifecycleOwner(lifecycleOwner);
        layoutHomeToolbarWeightOld.setLifecycleOwner(lifecycleOwner);
        layoutHomeToolbarWeightNodata.setLifecycleOwner(lifecycleOwner);
        layoutHomeNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map as follows: 0 is the weight no-data toolbar, 1 the weight toolbar, 2 the no-data
        // layout and 3 the toolbar. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutHomeToolbarWeightNodata((com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBinding) object, fieldId);
            case 1:
                return onChangeLayoutHomeToolbarWeightOld((com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBinding) object, fieldId);
            case 2:
                return onChangeLayoutHomeNodata((com.kproduce.weight.databinding.LayoutHomeNodataBinding) object, fieldId);
            case 3:
                return onChangeLayoutHomeToolbarOld((com.kproduce.weight.databinding.LayoutHomeToolbarOldBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole included binding changed
    public final boolean onChangeLayoutHomeNodata(com.kproduce.weight.databinding.LayoutHomeNodataBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Sets bit 0x4; for example, flags 0x10 become 0x14. Returning true makes
                // ViewDataBinding schedule a rebind.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLayoutHomeToolbarOld(com.kproduce.weight.databinding.LayoutHomeToolbarOldBinding binding, int fieldId) {
        // Same pattern with bit 0x8; for example, flags 0x4 become 0xC.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLayoutHomeToolbarWeightOld(com.kproduce.weight.databinding.LayoutHomeToolbarWeightOldBinding binding, int fieldId) {
        // Same pattern with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLayoutHomeToolbarWeightNodata(com.kproduce.weight.databinding.LayoutHomeToolbarWeightNodataBinding binding, int fieldId) {
        // Same pattern with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, and the children run outside the lock;
            // only they update views.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHomeToolbarOld);
        executeBindingsOn(layoutHomeToolbarWeightOld);
        executeBindingsOn(layoutHomeToolbarWeightNodata);
        executeBindingsOn(layoutHomeNodata);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHomeToolbarWeightNodata
        flag 1 (0x2L): layoutHomeToolbarWeightOld
        flag 2 (0x4L): layoutHomeNodata
        flag 3 (0x8L): layoutHomeToolbarOld
        flag 4 (0x10L): null
    flag mapping end*/
}
