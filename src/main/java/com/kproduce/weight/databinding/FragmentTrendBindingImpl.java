/*
 * Concrete binding for the trend layout. It collects 64 view slots, casts each view to its
 * declared type and hands them to FragmentTrendBinding, then keeps a single dirty flag for
 * ViewDataBinding's rebind cycle. The public two-argument constructor calls mapBindings with the
 * static id table, which fills an Object array indexed 0 to 63, and the three-argument constructor
 * reads fixed slots from that array. The binding keeps no variables or observed fields, so a
 * rebind only clears the flag and never writes to a view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTrendBindingImpl extends FragmentTrendBinding {

    /**
     * Null, so mapBindings is given no included-layout table to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block below and shared by every instance; nothing writes to it
     * after class initialization.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 1 because slot 0 is read separately as mboundView0, and they must stay
        // in step with the constructor's bindings[...] reads. For example, fab_add_trend maps to
        // 63, so that view lands in bindings[63], which the constructor casts to
        // FloatingActionButton and passes as fabAddTrend.
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_header_container, 1);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_status_bar, 2);
        sViewsWithIds.put(com.kproduce.weight.R.id.rl_app_bar, 3);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_more, 4);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_option, 5);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_title, 6);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_type, 7);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_type, 8);
        sViewsWithIds.put(com.kproduce.weight.R.id.rl_trend_content, 9);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_line_chart, 10);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_filters, 11);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_filter_default, 12);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_filter_one_month, 13);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_filter_three_month, 14);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_filter_all, 15);
        sViewsWithIds.put(com.kproduce.weight.R.id.rl_chart_area, 16);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_unit, 17);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_change_day_down, 18);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_change_day_up, 19);
        sViewsWithIds.put(com.kproduce.weight.R.id.line_chart, 20);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_filter_time, 21);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_filter_time, 22);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_filter_no_data, 23);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_data, 24);
        sViewsWithIds.put(com.kproduce.weight.R.id.fl_trend_summary, 25);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_trend_summary_background, 26);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_data_1, 27);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_record_day, 28);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_record_day_label, 29);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_record_day, 30);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_landscape_summary_divider_1, 31);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_data_change, 32);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_record_change, 33);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_landscape_summary_divider_2, 34);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_high, 35);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_record_high, 36);
        sViewsWithIds.put(com.kproduce.weight.R.id.view_landscape_summary_divider_3, 37);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_trend_low, 38);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_trend_record_low, 39);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_no_data, 40);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_landscape_back, 41);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_landscape_type, 42);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_landscape_type, 43);
        sViewsWithIds.put(com.kproduce.weight.R.id.rl_trend_list_container, 44);
        sViewsWithIds.put(com.kproduce.weight.R.id.nsv_trend_list, 45);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_period_summary, 46);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_title, 47);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_range, 48);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_period_effective_days, 49);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_effective_days_prefix, 50);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_effective_days_value, 51);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_effective_days_suffix, 52);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_period_records, 53);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_records_prefix, 54);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_records_value, 55);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_records_suffix, 56);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_period_average_panel, 57);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_average_label, 58);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_average, 59);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_unit, 60);
        sViewsWithIds.put(com.kproduce.weight.R.id.rv_list_trend, 61);
        sViewsWithIds.put(com.kproduce.weight.R.id.rl_list_no_data, 62);
        // 63 is the highest index, one less than the 64 passed to mapBindings; adding an id means
        // raising that count, or the new slot falls outside the array mapBindings allocates.
        sViewsWithIds.put(com.kproduce.weight.R.id.fab_add_trend, 63);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Entry point when binding an existing view tree: mapBindings walks the views under root into
     * a 64-slot array, and the other constructor then takes views out of it by index.
     */
    public FragmentTrendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view in that slot has the listed class. A layout change that alters a
     * view's type makes the cast throw ClassCastException, and removing an id leaves its slot
     * null. Arguments follow FragmentTrendBinding's parameter order, not slot order, so
     * bindings[63] comes first and bindings[26] last.
     */
    public FragmentTrendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count; this binding watches no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[63]
            , (net.torrilor.roundview.RoundFrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[40]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[57]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[49]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[53]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[45]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[26]
            );
        // Slot 0 is the only mapped view not passed to the superclass; it is kept here as the root
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then stores this binding on root under
        // its own key, so a lookup from the view returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags here from interleaving with executeBindings
        // clearing it on another thread; requestRebind is called after the lock is released.
        synchronized(this) {
                // Only the low bit is set; the other methods test only for non-zero, so one bit is
                // enough to mean a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, and the constructor's invalidateAll then sets
            // it to 1, so right after construction this returns true. Once executeBindings zeroes
            // it, the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist to store into, so the value is dropped and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind. No view is written, so view content comes only
        // from the layout and from code that uses the fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
