/*
 * Binds the record calendar dialog layout, a RoundLinearLayout root around one RecordCalendarView,
 * for Android data binding. mapBindings fills a two-slot array with the root first, and the second
 * constructor hands slot 1 to the superclass. invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings only clears that flag, and setVariable and onFieldChange ignore their
 * input.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.RecordCalendarView;

import net.torrilor.roundview.RoundLinearLayout;

public class DialogRecordCalendarBindingImpl extends DialogRecordCalendarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_calendar takes slot 1; slot 0 is kept for the root view.
        sViewsWithIds.put(R.id.view_calendar, 1);
    }

    @NonNull
    public final RoundLinearLayout mRootView;
    /**
     * -1 sets every bit, so the binding is pending until the constructor's invalidateAll and the
     * first executeBindings run.
     */
    public long mDirtyFlags = -1L;

    public DialogRecordCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogRecordCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecordCalendarView) bindings[1]);
        // The cast requires the layout's top element to be a RoundLinearLayout.
        mRootView = (RoundLinearLayout) bindings[0];
        mRootView.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
