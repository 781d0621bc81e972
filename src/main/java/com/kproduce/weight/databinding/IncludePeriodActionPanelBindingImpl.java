/*
 * Binds the period action panel layout. mapBindings fills a 22-slot array from the id table, and
 * the constructor passes every slot to the base class as a typed view, including the root
 * NestedScrollView in slot 0. This class declares no view field of its own. It untags the
 * inherited root field, sets the root tag and marks itself dirty. With no variables,
 * executeBindings only clears the flag.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class IncludePeriodActionPanelBindingImpl extends IncludePeriodActionPanelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 1 to 21, one per id; slot 0, the root, has no entry and is filled by
        // mapBindings as the root view.
        sViewsWithIds.put(R.id.ll_action_area, 1);
        sViewsWithIds.put(R.id.tv_action_title, 2);
        sViewsWithIds.put(R.id.segmented_control, 3);
        sViewsWithIds.put(R.id.ll_period_tracking_card, 4);
        sViewsWithIds.put(R.id.ll_period_tracking_flow, 5);
        sViewsWithIds.put(R.id.tv_period_tracking_flow, 6);
        sViewsWithIds.put(R.id.ll_period_tracking_color, 7);
        sViewsWithIds.put(R.id.view_period_tracking_color_dot, 8);
        sViewsWithIds.put(R.id.tv_period_tracking_color, 9);
        sViewsWithIds.put(R.id.ll_period_tracking_pain, 10);
        sViewsWithIds.put(R.id.tv_period_tracking_pain, 11);
        sViewsWithIds.put(R.id.ll_period_remark_card, 12);
        sViewsWithIds.put(R.id.ll_period_remark_header, 13);
        sViewsWithIds.put(R.id.ll_period_remark_body, 14);
        sViewsWithIds.put(R.id.ll_period_remark_content_container, 15);
        sViewsWithIds.put(R.id.tv_period_remark_content, 16);
        sViewsWithIds.put(R.id.ll_period_remark_time_container, 17);
        sViewsWithIds.put(R.id.tv_period_remark_time, 18);
        sViewsWithIds.put(R.id.fl_period_remark_image, 19);
        sViewsWithIds.put(R.id.view_period_remark_images, 20);
        sViewsWithIds.put(R.id.ll_period_future_empty, 21);
    }
    public long mDirtyFlags = -1L;

    public IncludePeriodActionPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 22: slot 0 for the root plus the 21 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public IncludePeriodActionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, the first
        // argument is slot 19, fl_period_remark_image, cast to RoundFrameLayout, and slot 0
        // appears as the fourteenth argument. A mismatched cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (net.torrilor.roundview.RoundFrameLayout) bindings[19]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.kproduce.weight.widget.period.PeriodCustomSegmentedControl) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.kproduce.weight.widget.FlexibleImageGridView) bindings[20]
            , (android.view.View) bindings[8]
            );
        // actionPanelScrollView is not declared here, so it is inherited and must already be set
        // by the base constructor, or this line throws NullPointerException.
        this.actionPanelScrollView.setTag(null);
        setRootTag(root);
        // Runs after the tags are set, marking the binding as having a pending pass.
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
