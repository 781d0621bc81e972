/*
 * Binds the home screen across fifteen slots, three of which hold child bindings for included
 * layouts, and links those children to itself. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own flag word and then forward
 * to the three children. A rebind of this screen therefore also rebinds the toolbar, weight
 * toolbar and no-data layouts. onFieldChange sets one bit per toolbar child when that child
 * reports field id 0.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.kproduce.weight.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(i, ...) records that the view in slot i contains the named layout, whose
        // binding goes into the given slot. Slot 1 holds layout_home_toolbar_weight bound into
        // slot 4, slot 2 holds layout_home_toolbar bound into slot 5, and slot 3 holds
        // layout_home_nodata bound into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_toolbar_weight"},
            new int[] {4},
            new int[] {R.layout.layout_home_toolbar_weight});
        sIncludes.setIncludes(2, 
            new String[] {"layout_home_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_home_toolbar});
        sIncludes.setIncludes(3, 
            new String[] {"layout_home_nodata"},
            new int[] {6},
            new int[] {R.layout.layout_home_nodata});
        // Slots 7 to 14 are found by view id; slots 0 to 3 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.view_status_bar, 9);
        sViewsWithIds.put(R.id.view_status_bar_1, 10);
        sViewsWithIds.put(R.id.rv_list_home, 11);
        sViewsWithIds.put(R.id.fl_ai_camera, 12);
        sViewsWithIds.put(R.id.fab_ai_camera, 13);
        sViewsWithIds.put(R.id.fab_add_home, 14);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final net.torrilor.roundview.RoundLinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @Nullable
    public final com.kproduce.weight.databinding.LayoutHomeNodataBinding mboundView3;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves listener ids 0 and 1, the ones onFieldChange
        // dispatches on. Slot 3, the view that contains the no-data include, is passed on as
        // nestedScrollView.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (com.kproduce.weight.databinding.LayoutHomeToolbarBinding) bindings[5]
            , (com.kproduce.weight.databinding.LayoutHomeToolbarWeightBinding) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.torrilor.roundview.RoundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Takes the child binding from slot 6. Slot 3 itself is the container passed as
        // nestedScrollView.
        this.mboundView3 = (com.kproduce.weight.databinding.LayoutHomeNodataBinding) bindings[6];
        // setContainedBinding registers each child under this binding, so a child's rebind request
        // is routed through this binding instead of being scheduled alone.
        setContainedBinding(this.mboundView3);
        this.nestedScrollView.setTag(null);
        setContainedBinding(this.layoutHomeToolbar);
        setContainedBinding(this.layoutHomeToolbarWeight);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, the full-rebind bit, is set. The two toolbar bits stay clear
                // because each child is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        layoutHomeToolbarWeight.invalidateAll();
        layoutHomeToolbar.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then each child in turn. Pending work in
            // any included layout counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHomeToolbarWeight.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeToolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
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
        // The same owner is passed to each child, so the included layouts follow the lifecycle
        // this binding follows.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHomeToolbarWeight.setLifecycleOwner(lifecycleOwner);
        layoutHomeToolbar.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Listener id 0 is the weight toolbar and id 1 the toolbar. Any other id returns false and
        // sets no flag.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutHomeToolbarWeight((com.kproduce.weight.databinding.LayoutHomeToolbarWeightBinding) object, fieldId);
            case 1:
                return onChangeLayoutHomeToolbar((com.kproduce.weight.databinding.LayoutHomeToolbarBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole included binding changed
    public final boolean onChangeLayoutHomeToolbar(com.kproduce.weight.databinding.LayoutHomeToolbarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Sets bit 0x2 without touching the others; for example, flags 0x4 become 0x6.
                // Returning true tells ViewDataBinding to schedule a rebind.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Works like the toolbar handler but sets bit 0x1; for example, flags 0x2 become 0x3.
     */
    public final boolean onChangeLayoutHomeToolbarWeight(com.kproduce.weight.databinding.LayoutHomeToolbarWeightBinding binding, int fieldId) {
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
            // Flags are cleared under the lock, and the children then run their pending bindings
            // outside it, in the same order as invalidateAll. Only the children do any view work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHomeToolbarWeight);
        executeBindingsOn(layoutHomeToolbar);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHomeToolbarWeight
        flag 1 (0x2L): layoutHomeToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
