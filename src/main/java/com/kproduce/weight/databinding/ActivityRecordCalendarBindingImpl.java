/*
 * Binds a coordinator root, a container layout holding five included sub-layouts, and fifteen
 * further id-tagged views. The public constructor walks the inflated tree once with mapBindings
 * into a 22-slot array. The second constructor hands those slots to the superclass and wires the
 * included bindings as children. State is one dirty-bit field, with one bit per included binding
 * plus an invalidate-everything bit, set under the object lock and cleared by executeBindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to all
 * five included bindings, so the sub-layouts rebind and observe together with this one.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityRecordCalendarBindingImpl extends ActivityRecordCalendarBinding {

    /**
     * Describes the included sub-layouts: for the view in slot 1, which include names go into
     * which binding slots and which layout resources they come from.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its fixed slot in the bindings array, so mapBindings can place
     * the views in slots 7 through 21.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the total slot count: root 0, container 1, includes 2–6 and id views 7–21; it must
        // match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Slot 1 is the container layout; the three arrays are parallel, so
        // "include_drink_legend_bar" lands in slot 2 with the drink legend layout, and so on up to
        // the calendar body in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"include_drink_legend_bar", "include_diet_legend_bar", "include_exercise_legend_bar", "include_record_monthly_average_bar", "include_record_calendar_body"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.kproduce.weight.R.layout.include_drink_legend_bar, com.kproduce.weight.R.layout.include_diet_legend_bar, com.kproduce.weight.R.layout.include_exercise_legend_bar, com.kproduce.weight.R.layout.include_record_monthly_average_bar,
                com.kproduce.weight.R.layout.include_record_calendar_body});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kproduce.weight.R.id.app_bar_layout, 7);
        sViewsWithIds.put(com.kproduce.weight.R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_record_divider_white, 9);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_date_selector, 10);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_month, 11);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_day, 12);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_year, 13);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_back_today, 14);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_app_setting, 15);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_close, 16);
        sViewsWithIds.put(com.kproduce.weight.R.id.rv_record_list, 17);
        sViewsWithIds.put(com.kproduce.weight.R.id.sv_no_data, 18);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_empty_container, 19);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_empty_layout, 20);
        sViewsWithIds.put(com.kproduce.weight.R.id.fab_add, 21);
    }
    /**
     * Dirty bits: 0x1 drink legend, 0x2 calendar body, 0x4 exercise legend, 0x8 monthly average,
     * 0x10 diet legend, 0x20 full invalidation; starting at -1 (all bits set) keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    public ActivityRecordCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once, using sIncludes and sViewsWithIds to fill a
        // 22-element array; the slot indices must stay in sync with the casts in the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityRecordCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one per included binding, matching localFieldId 0–4 in
        // onFieldChange; the remaining arguments are slots cast in the superclass constructor's
        // parameter order, not in slot order.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding) bindings[6]
            , (com.kproduce.weight.databinding.IncludeDietLegendBarBinding) bindings[3]
            , (com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding) bindings[2]
            , (com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding) bindings[4]
            , (com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            );
        // Marks each included binding as contained by this one, so its rebinds are driven through
        // this binding.
        setContainedBinding(this.includeRecordCalendarBody);
        setContainedBinding(this.includeDietLegendBar);
        setContainedBinding(this.includeDrinkLegendBar);
        setContainedBinding(this.includeExerciseLegendBar);
        setContainedBinding(this.includeRecordMonthlyAverageBar);
        // Slots 0 and 1 have no superclass field, so this class keeps them; their tags are cleared
        // after lookup so the markers mapBindings relied on do not stay on the views.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be fetched from the view
        // later.
        setRootTag(root);
        // Runs last because invalidateAll calls into the included bindings, which are only
        // assigned by the superclass call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any per-include bits, e.g. 0x3 becomes 0x20, since a
        // full rebind covers them.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each included binding is invalidated too, because they keep their own dirty flags, which
        // this binding's flag does not cover.
        includeDrinkLegendBar.invalidateAll();
        includeDietLegendBar.invalidateAll();
        includeExerciseLegendBar.invalidateAll();
        includeRecordMonthlyAverageBar.invalidateAll();
        includeRecordCalendarBody.invalidateAll();
        // Schedules executeBindings; the flag is set first, so a pending check made before that
        // run already reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the writers use; then each included binding
            // is asked in turn, returning true at the first pending one and false only when all
            // six sources are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeDrinkLegendBar.hasPendingBindings()) {
            return true;
        }
        if (includeDietLegendBar.hasPendingBindings()) {
            return true;
        }
        if (includeExerciseLegendBar.hasPendingBindings()) {
            return true;
        }
        if (includeRecordMonthlyAverageBar.hasPendingBindings()) {
            return true;
        }
        if (includeRecordCalendarBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled: any call stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to the superclass first, then to each of the five included bindings, so
        // their observation follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeDrinkLegendBar.setLifecycleOwner(lifecycleOwner);
        includeDietLegendBar.setLifecycleOwner(lifecycleOwner);
        includeExerciseLegendBar.setLifecycleOwner(lifecycleOwner);
        includeRecordMonthlyAverageBar.setLifecycleOwner(lifecycleOwner);
        includeRecordCalendarBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the included binding (0 drink, 1 calendar body, 2 exercise, 3 monthly
        // average, 4 diet); any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeDrinkLegendBar((com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding) object, fieldId);
            case 1 :
                return onChangeRecordCalendarBody((com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding) object, fieldId);
            case 2 :
                return onChangeExerciseLegendBar((com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding) object, fieldId);
            case 3 :
                return onChangeMonthlyAverageBar((com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding) object, fieldId);
            case 4 :
                return onChangeDietLegendBar((com.kproduce.weight.databinding.IncludeDietLegendBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrinkLegendBar(com.kproduce.weight.databinding.IncludeDrinkLegendBarBinding IncludeDrinkLegendBar, int fieldId) {
        // Only fieldId 0 dirties: e.g. onFieldChange(0, drinkBinding, 0) ORs in 0x1 and returns
        // true, while fieldId 5 returns false with the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the calendar body with bit 0x2; unlike its siblings this handler is public
     * and final.
     */
    public final boolean onChangeRecordCalendarBody(com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding IncludeRecordCalendarBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for the exercise legend when fieldId is 0.
     */
    private boolean onChangeExerciseLegendBar(com.kproduce.weight.databinding.IncludeExerciseLegendBarBinding IncludeExerciseLegendBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for the monthly-average bar when fieldId is 0.
     */
    private boolean onChangeMonthlyAverageBar(com.kproduce.weight.databinding.IncludeRecordMonthlyAverageBarBinding IncludeRecordMonthlyAverageBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for the diet legend when fieldId is 0.
     */
    private boolean onChangeDietLegendBar(com.kproduce.weight.databinding.IncludeDietLegendBarBinding IncludeDietLegendBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the work rather than after, so a bit set by another thread
        // during this pass survives for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is written to this binding's own views; the pass consists of running pending
        // bindings on each included binding, in the same order as invalidateAll.
        executeBindingsOn(includeDrinkLegendBar);
        executeBindingsOn(includeDietLegendBar);
        executeBindingsOn(includeExerciseLegendBar);
        executeBindingsOn(includeRecordMonthlyAverageBar);
        executeBindingsOn(includeRecordCalendarBody);
    }
}
