/*
 * Concrete binding for the widget showcase layout. mapBindings fills a 25-slot array from root:
 * slot 0 holds the root ScrollView, slots 1 to 12 the container frames passed to the superclass,
 * and slots 13 to 24 the included widget views. Each included view that is present is wrapped by
 * its own binding class's static bind method, and an absent one leaves its field null. A single
 * dirty flag drives the rebind cycle, and executing bindings changes no view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWidgetShowcaseRecordBindingImpl extends FragmentWidgetShowcaseRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null, so mapBindings gets no id-to-slot table for this layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetQuickRecordBinding mboundView13;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetAiCameraBinding mboundView22;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetAiChatBinding mboundView23;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetWeeklyWeightBinding mboundView24;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetMeasureBinding mboundView14;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetWaterBinding mboundView15;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetDietBinding mboundView16;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetExerciseBinding mboundView17;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetDefecateBinding mboundView18;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetPeriodBinding mboundView19;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetSleepBinding mboundView20;
    @Nullable
    public final com.kproduce.weight.databinding.WidgetIfBinding mboundView21;

    public FragmentWidgetShowcaseRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: index 0 for the root, 1 to 12 for the frames and 13 to 24 for the
        // included views, the highest index read being 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Superclass arguments go in containerFrame1-to-12 order, but the slots are not sequential:
     * containerFrame1 comes from bindings[10], containerFrame2 from bindings[11] and
     * containerFrame3 from bindings[6]. Reordering these casts silently swaps containers, since
     * all share the FrameLayout type.
     */
    public FragmentWidgetShowcaseRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            );
        // Slot 0 is cast to ScrollView and kept only here; its plain tag is cleared before
        // setRootTag stores the binding on root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // included layouts are plain view bindings, bound only when present
        this.mboundView13 = bindings[13] != null ? com.kproduce.weight.databinding.WidgetQuickRecordBinding.bind((View) bindings[13]) : null;
        this.mboundView22 = bindings[22] != null ? com.kproduce.weight.databinding.WidgetAiCameraBinding.bind((View) bindings[22]) : null;
        this.mboundView23 = bindings[23] != null ? com.kproduce.weight.databinding.WidgetAiChatBinding.bind((View) bindings[23]) : null;
        this.mboundView24 = bindings[24] != null ? com.kproduce.weight.databinding.WidgetWeeklyWeightBinding.bind((View) bindings[24]) : null;
        this.mboundView14 = bindings[14] != null ? com.kproduce.weight.databinding.WidgetMeasureBinding.bind((View) bindings[14]) : null;
        this.mboundView15 = bindings[15] != null ? com.kproduce.weight.databinding.WidgetWaterBinding.bind((View) bindings[15]) : null;
        this.mboundView16 = bindings[16] != null ? com.kproduce.weight.databinding.WidgetDietBinding.bind((View) bindings[16]) : null;
        this.mboundView17 = bindings[17] != null ? com.kproduce.weight.databinding.WidgetExerciseBinding.bind((View) bindings[17]) : null;
        this.mboundView18 = bindings[18] != null ? com.kproduce.weight.databinding.WidgetDefecateBinding.bind((View) bindings[18]) : null;
        this.mboundView19 = bindings[19] != null ? com.kproduce.weight.databinding.WidgetPeriodBinding.bind((View) bindings[19]) : null;
        this.mboundView20 = bindings[20] != null ? com.kproduce.weight.databinding.WidgetSleepBinding.bind((View) bindings[20]) : null;
        this.mboundView21 = bindings[21] != null ? com.kproduce.weight.databinding.WidgetIfBinding.bind((View) bindings[21]) : null;
        // Runs after super() has stored the frames and calls setTag on each, so a frame whose slot
        // was empty throws NullPointerException here rather than being left as a null field.
        this.containerFrame1.setTag(null);
        this.containerFrame2.setTag(null);
        this.containerFrame3.setTag(null);
        this.containerFrame4.setTag(null);
        this.containerFrame5.setTag(null);
        this.containerFrame6.setTag(null);
        this.containerFrame7.setTag(null);
        this.containerFrame8.setTag(null);
        this.containerFrame9.setTag(null);
        this.containerFrame10.setTag(null);
        this.containerFrame11.setTag(null);
        this.containerFrame12.setTag(null);
        // Stores this binding on root and then marks it dirty; invalidateAll sets mDirtyFlags to 1
        // and requests a rebind, after which executeBindings only zeroes the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
