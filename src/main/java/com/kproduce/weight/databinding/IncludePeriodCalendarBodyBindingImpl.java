/*
 * Binds the period calendar body layout. mapBindings fills an 11-slot array from the id table, and
 * the constructor passes slots 1 to 10 to the base class. It keeps slot 0 as the root
 * LinearLayout, tags the root with this binding and marks it dirty. Because no variables exist,
 * executeBindings only resets the flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class IncludePeriodCalendarBodyBindingImpl extends IncludePeriodCalendarBodyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The week bar takes slot 1, and the seven weekday labels tv_week_0 to tv_week_6 take
        // slots 2 to 8 in order. The container takes slot 9 and the ViewPager slot 10.
        sViewsWithIds.put(R.id.ll_week_bar, 1);
        sViewsWithIds.put(R.id.tv_week_0, 2);
        sViewsWithIds.put(R.id.tv_week_1, 3);
        sViewsWithIds.put(R.id.tv_week_2, 4);
        sViewsWithIds.put(R.id.tv_week_3, 5);
        sViewsWithIds.put(R.id.tv_week_4, 6);
        sViewsWithIds.put(R.id.tv_week_5, 7);
        sViewsWithIds.put(R.id.tv_week_6, 8);
        sViewsWithIds.put(R.id.rl_calendar_container, 9);
        sViewsWithIds.put(R.id.vp_calendar, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout calendarBody;

    public IncludePeriodCalendarBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11: the root in slot 0 and slots 1 to 10 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public IncludePeriodCalendarBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container in slot 9 is the second argument, ahead of the seven labels, so argument
        // order is not slot order. For example, tv_week_3 in slot 5 is the sixth argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Slot 0 is the root and must be a LinearLayout or this cast fails.
        this.calendarBody = (android.widget.LinearLayout) bindings[0];
        this.calendarBody.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty flag is set only after all fields exist.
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
