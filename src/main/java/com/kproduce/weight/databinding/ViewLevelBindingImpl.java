package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

/**
 * DataBinding class for view_level layout.
 */
public class ViewLevelBindingImpl extends ViewLevelBinding {

    /**
     * Included layouts of this layout; there are none.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the views in this layout to their binding indexes.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty flags bitmask (all bits set = all bindings dirty).
     */
    public long mDirtyFlags = -1L;

    /**
     * The root LinearLayout of the layout.
     */
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Indexes 1 to 13 are taken by id views and index 0 is the root, which has no entry. The
        // casts in the three-argument constructor depend on these exact indexes.
        sViewsWithIds.put(R.id.tv_num_2, 1);
        sViewsWithIds.put(R.id.tv_num_1, 2);
        sViewsWithIds.put(R.id.tv_num_3, 3);
        sViewsWithIds.put(R.id.view_flat_line, 4);
        sViewsWithIds.put(R.id.iv_flat, 5);
        sViewsWithIds.put(R.id.iv_good, 6);
        sViewsWithIds.put(R.id.iv_bad, 7);
        sViewsWithIds.put(R.id.view_too_bad_line, 8);
        sViewsWithIds.put(R.id.iv_too_bad, 9);
        sViewsWithIds.put(R.id.tv_flat, 10);
        sViewsWithIds.put(R.id.tv_good, 11);
        sViewsWithIds.put(R.id.tv_bad, 12);
        sViewsWithIds.put(R.id.tv_too_bad, 13);
    }

    /**
     * Binds the 14 views of the layout found under the given root view.
     *
     * @param component the data binding component
     * @param view      the root view
     */
    public ViewLevelBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 14 is the root plus the 13 mapped ids. It must be at least the largest index plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor: passes the mapped views to the superclass and marks all bindings dirty.
     *
     * @param component the data binding component
     * @param view      the root view
     * @param bindings  the view mapping array
     */
    public ViewLevelBindingImpl(DataBindingComponent component,
                                View view,
                                Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order. For example,
        // bindings[7] (iv_bad) comes first. Any change to an index in sViewsWithIds must be
        // matched here.
        super(component, view, 0, (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[9], (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[13], (View) bindings[4], (View) bindings[8]);
        // Index 0 always holds the root, which is why it is absent from sViewsWithIds.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // This overwrites the initial -1 with 1 and requests a rebind, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Clears the dirty flags; the layout has no bound expressions.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Evaluates whether any of the bindings in this Binding are dirty.
     *
     * @return true if any bindings are dirty, meaning that a rebind is required.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Marks the bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are written under the same lock that hasPendingBindings reads.
            // requestRebind is called after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound in this layout.
     *
     * @return always false.
     */
    @Override
    public boolean onFieldChange(int index, @Nullable Object obj, int value) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    /**
     * The layout declares no variables.
     *
     * @param index the index of the variable.
     * @param value the new value of the variable.
     * @return always true.
     */
    @Override
    public boolean setVariable(int index, @Nullable Object value) {
        // Returns true for every index, so setting any variable is accepted and has no effect.
        return true;
    }
}
