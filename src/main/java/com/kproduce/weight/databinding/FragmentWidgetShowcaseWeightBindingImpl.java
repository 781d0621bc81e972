/*
 * Binds the widget showcase fragment layout. A static table maps 68 view ids to slots 3 through
 * 70, and mapBindings fills a 71-slot array from the inflated tree. The second constructor casts
 * most slots to their view types and passes them to the base class. It keeps slot 0 as the root
 * scroll view and slot 1 as a frame layout, and binds an included trend layout from slot 2 when
 * that view exists. There are no layout variables or observable fields, so a binding pass only
 * clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

public class FragmentWidgetShowcaseWeightBindingImpl extends FragmentWidgetShowcaseWeightBinding {

    /**
     * Null because this table registers no included layouts; the constructor binds the trend
     * layout itself from slot 2.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its fixed slot in the bindings array. For example, R.id.tv_weight_main
     * goes to slot 4, which the constructor casts to TextView. Slots 0, 1 and 2 have no entry
     * here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance, so these slot numbers must
        // stay in step with the bindings[] indices used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_weight_widget, 3);
        sViewsWithIds.put(R.id.tv_weight_main, 4);
        sViewsWithIds.put(R.id.tv_weight_point, 5);
        sViewsWithIds.put(R.id.tv_weight_behind, 6);
        sViewsWithIds.put(R.id.tv_weight_unit, 7);
        sViewsWithIds.put(R.id.ll_small_target_widget, 8);
        sViewsWithIds.put(R.id.pb_diff, 9);
        sViewsWithIds.put(R.id.tv_target_diff, 10);
        sViewsWithIds.put(R.id.tv_curr_weight_title, 11);
        sViewsWithIds.put(R.id.tv_curr_weight_main, 12);
        sViewsWithIds.put(R.id.tv_curr_weight_behind, 13);
        sViewsWithIds.put(R.id.tv_target_weight_title, 14);
        sViewsWithIds.put(R.id.tv_target_weight_main, 15);
        sViewsWithIds.put(R.id.tv_target_weight_behind, 16);
        sViewsWithIds.put(R.id.ll_target_widget, 17);
        sViewsWithIds.put(R.id.iv_target_icon, 18);
        sViewsWithIds.put(R.id.target_progress_view, 19);
        sViewsWithIds.put(R.id.tv_initial_weight, 20);
        sViewsWithIds.put(R.id.tv_target_weight, 21);
        sViewsWithIds.put(R.id.tv_weight_change, 22);
        sViewsWithIds.put(R.id.ll_goal_widget, 23);
        sViewsWithIds.put(R.id.tv_goal_top_label, 24);
        sViewsWithIds.put(R.id.tv_goal_percent_pill, 25);
        sViewsWithIds.put(R.id.tv_goal_current_weight, 26);
        sViewsWithIds.put(R.id.pb_goal_progress, 27);
        sViewsWithIds.put(R.id.tv_goal_bottom_left, 28);
        sViewsWithIds.put(R.id.tv_goal_bottom_right, 29);
        sViewsWithIds.put(R.id.ll_calendar_widget, 30);
        sViewsWithIds.put(R.id.tv_year_month, 31);
        sViewsWithIds.put(R.id.gv_calendar, 32);
        sViewsWithIds.put(R.id.ll_weight_widget_white, 33);
        sViewsWithIds.put(R.id.tv_app_name_white, 34);
        sViewsWithIds.put(R.id.iv_widget_add_white, 35);
        sViewsWithIds.put(R.id.tv_weight_main_white, 36);
        sViewsWithIds.put(R.id.tv_weight_point_white, 37);
        sViewsWithIds.put(R.id.tv_weight_behind_white, 38);
        sViewsWithIds.put(R.id.tv_weight_unit_white, 39);
        sViewsWithIds.put(R.id.ll_small_target_widget_white, 40);
        sViewsWithIds.put(R.id.pb_diff_white, 41);
        sViewsWithIds.put(R.id.tv_target_diff_white, 42);
        sViewsWithIds.put(R.id.tv_curr_weight_title_white, 43);
        sViewsWithIds.put(R.id.tv_curr_weight_main_white, 44);
        sViewsWithIds.put(R.id.tv_curr_weight_behind_white, 45);
        sViewsWithIds.put(R.id.tv_target_weight_title_white, 46);
        sViewsWithIds.put(R.id.tv_target_weight_main_white, 47);
        sViewsWithIds.put(R.id.tv_target_weight_behind_white, 48);
        sViewsWithIds.put(R.id.ll_target_widget_white, 49);
        sViewsWithIds.put(R.id.fl_target_icon_bg_white, 50);
        sViewsWithIds.put(R.id.iv_target_icon_white, 51);
        sViewsWithIds.put(R.id.tv_target_total_white, 52);
        sViewsWithIds.put(R.id.target_progress_view_white, 53);
        sViewsWithIds.put(R.id.tv_initial_weight_white, 54);
        sViewsWithIds.put(R.id.tv_initial_label_white, 55);
        sViewsWithIds.put(R.id.tv_target_weight_white, 56);
        sViewsWithIds.put(R.id.tv_target_label_white, 57);
        sViewsWithIds.put(R.id.tv_weight_change_white, 58);
        sViewsWithIds.put(R.id.tv_weight_change_label_white, 59);
        sViewsWithIds.put(R.id.ll_goal_widget_white, 60);
        sViewsWithIds.put(R.id.tv_goal_top_label_white, 61);
        sViewsWithIds.put(R.id.tv_goal_percent_pill_white, 62);
        sViewsWithIds.put(R.id.tv_goal_current_weight_white, 63);
        sViewsWithIds.put(R.id.pb_goal_progress_white, 64);
        sViewsWithIds.put(R.id.tv_goal_bottom_left_white, 65);
        sViewsWithIds.put(R.id.tv_goal_bottom_right_white, 66);
        sViewsWithIds.put(R.id.ll_calendar_widget_white, 67);
        sViewsWithIds.put(R.id.tv_year_month_white, 68);
        sViewsWithIds.put(R.id.ll_calendar_week_white, 69);
        sViewsWithIds.put(R.id.gv_calendar_white, 70);
    }
    /**
     * Bit set of pending work. It starts as -1L with every bit set, invalidateAll narrows it to
     * 0x1, and executeBindings clears it to 0. The methods below read and write it only under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Null when slot 2 of the bindings array is null, so callers must check it before use.
     */
    @Nullable
    public final com.kproduce.weight.databinding.WidgetTrendBinding trendWidgetBinding;

    /**
     * Inflation entry point: mapBindings walks the view tree under root and returns a 71-slot
     * array, one more than the highest slot index, 70, used in sViewsWithIds and in the casts
     * below.
     */
    public FragmentWidgetShowcaseWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument position must match the base constructor's parameter order, and each cast must
     * match the real view type, or construction throws ClassCastException. For example, the first
     * argument is slot 50, fl_target_icon_bg_white, cast to FrameLayout. The 0 means no observable
     * fields are tracked, which matches onFieldChange returning false.
     */
    public FragmentWidgetShowcaseWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.GridView) bindings[32]
            , (android.widget.GridView) bindings[70]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ProgressBar) bindings[64]
            , (com.kproduce.weight.widget.TargetProgressView) bindings[19]
            , (com.kproduce.weight.widget.TargetProgressView) bindings[53]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[68]
            );
        // Slot 0 holds the layout root, which must be a ScrollView or this cast fails.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Removes the tag this view carried from the layout, now that the view has been collected
        // into the array.
        this.scrollView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // the included trend layout is bound only when its view is present
        Object trendWidgetView = bindings[2];
        // This child binding is held but left alone afterwards: neither executeBindings nor
        // invalidateAll in this class touches it.
        this.trendWidgetBinding = trendWidgetView != null ? com.kproduce.weight.databinding.WidgetTrendBinding.bind((View) trendWidgetView) : null;
        // Stores this binding as the root view's tag, which is how the data binding library later
        // finds the binding for that view.
        setRootTag(root);
        // Called last, so the dirty flag and rebind request happen only after every field above
        // has been assigned.
        invalidateAll();
    }
    /**
     * There are no variables to push into views, so the pass only clears the flags, which makes
     * hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll. The read takes the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the single dirty bit under the lock, then calls requestRebind outside it, so scheduling
     * the pass does not hold this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Accepts any variable id and value without storing anything, and returns true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: with a local field count of 0 there are no observed fields whose changes could
     * call for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
