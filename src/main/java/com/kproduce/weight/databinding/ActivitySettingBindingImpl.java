/*
 * Completes ActivitySettingBinding for a layout whose views carry no data expressions. A static
 * table gives each view id a slot index. The public constructor has mapBindings fill a 65-slot
 * Object array from the inflated tree. The array constructor then casts each slot into the
 * parent's typed fields, keeps the root LinearLayout from slot 0, tags the root and marks itself
 * dirty. The only mutable state is the long mDirtyFlags, guarded by synchronized(this):
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

/**
 * Every view is bound once, at construction; with no variables or observed fields, later rebind
 * passes change nothing on screen.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * A null value tells mapBindings that no included layouts get bindings of their own here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array; the values run from 1 to 64 with no
     * gaps or repeats, and slot 0 is left for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked case: the view with id R.id.iv_back lands in bindings[1], and the constructor
        // casts bindings[1] to ImageView for the ivBack field.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.sv_scroll, 2);
        sViewsWithIds.put(R.id.ll_language, 3);
        sViewsWithIds.put(R.id.tv_language_value, 4);
        sViewsWithIds.put(R.id.ll_font_scale, 5);
        sViewsWithIds.put(R.id.tv_font_scale_value, 6);
        sViewsWithIds.put(R.id.ll_day_cutoff, 7);
        sViewsWithIds.put(R.id.tv_day_cutoff_badge, 8);
        sViewsWithIds.put(R.id.tv_day_cutoff_value, 9);
        sViewsWithIds.put(R.id.sv_haptic_feedback, 10);
        sViewsWithIds.put(R.id.sv_ai_feature, 11);
        sViewsWithIds.put(R.id.ll_bottom_tab_custom, 12);
        sViewsWithIds.put(R.id.ll_bottom_tab_preview, 13);
        sViewsWithIds.put(R.id.scv_home_body_style, 14);
        sViewsWithIds.put(R.id.scv_fab_record_dialog, 15);
        sViewsWithIds.put(R.id.sv_home_ai_camera_fab, 16);
        sViewsWithIds.put(R.id.divider_trend, 17);
        sViewsWithIds.put(R.id.sv_trend_show_num, 18);
        sViewsWithIds.put(R.id.sv_trend_show_all_date, 19);
        sViewsWithIds.put(R.id.ll_trend_value_mode, 20);
        sViewsWithIds.put(R.id.tv_trend_value_mode, 21);
        sViewsWithIds.put(R.id.ll_trend_default_display, 22);
        sViewsWithIds.put(R.id.tv_trend_default_display, 23);
        sViewsWithIds.put(R.id.sv_trend_show_arc, 24);
        sViewsWithIds.put(R.id.scv_trend_time_dimension, 25);
        sViewsWithIds.put(R.id.divider_calendar, 26);
        sViewsWithIds.put(R.id.sv_calendar_show_adjacent_month, 27);
        sViewsWithIds.put(R.id.scv_week_start, 28);
        sViewsWithIds.put(R.id.sv_calendar_show_num, 29);
        sViewsWithIds.put(R.id.sv_calendar_show_trend, 30);
        sViewsWithIds.put(R.id.sv_calendar_show_image, 31);
        sViewsWithIds.put(R.id.sv_calendar_show_daily_change, 32);
        sViewsWithIds.put(R.id.sv_calendar_show_other_records, 33);
        sViewsWithIds.put(R.id.ll_early_late_mode, 34);
        sViewsWithIds.put(R.id.tv_early_late_mode, 35);
        sViewsWithIds.put(R.id.ll_calendar_value_mode, 36);
        sViewsWithIds.put(R.id.tv_calendar_value_mode, 37);
        sViewsWithIds.put(R.id.scv_calendar_period_show, 38);
        sViewsWithIds.put(R.id.scv_calendar_month_change_compare, 39);
        sViewsWithIds.put(R.id.scv_calendar_list_mode, 40);
        sViewsWithIds.put(R.id.sv_timeline_expand_content, 41);
        sViewsWithIds.put(R.id.sv_calendar_show_timeline_dot, 42);
        sViewsWithIds.put(R.id.sv_record_calendar_show_image, 43);
        sViewsWithIds.put(R.id.sv_record_calendar_show_other_content, 44);
        sViewsWithIds.put(R.id.sv_record_calendar_show_monthly_average, 45);
        sViewsWithIds.put(R.id.sv_diet_show_content, 46);
        sViewsWithIds.put(R.id.sv_diet_show_indulge, 47);
        sViewsWithIds.put(R.id.ll_weight_list_sort, 48);
        sViewsWithIds.put(R.id.tv_weight_list_sort, 49);
        sViewsWithIds.put(R.id.sv_list_show_image, 50);
        sViewsWithIds.put(R.id.sv_list_show_weekday, 51);
        sViewsWithIds.put(R.id.scv_use_trend, 52);
        sViewsWithIds.put(R.id.ll_remark_show_type, 53);
        sViewsWithIds.put(R.id.tv_remark_show_type, 54);
        sViewsWithIds.put(R.id.sv_use_rain, 55);
        sViewsWithIds.put(R.id.sv_not_upload_notice, 56);
        sViewsWithIds.put(R.id.scv_record_default, 57);
        sViewsWithIds.put(R.id.ll_record_layout_setting, 58);
        sViewsWithIds.put(R.id.scv_diet_exercise_record_sort, 59);
        sViewsWithIds.put(R.id.sv_note_char_count, 60);
        sViewsWithIds.put(R.id.scv_mine_time_dimension, 61);
        sViewsWithIds.put(R.id.scv_widget_diet_exercise_sort, 62);
        sViewsWithIds.put(R.id.sv_ad_recommend, 63);
        // 64 is the highest slot, which is why mapBindings is asked for 65. A new view needs a new
        // entry here, a larger count below and a matching cast in the super call.
        sViewsWithIds.put(R.id.ll_clear_data, 64);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * 65 is the 64 mapped views plus slot 0 for the root.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs while the arguments are evaluated, so the array is complete before the
        // other constructor starts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Precondition: bindings[i] holds the view whose id maps to i; a view of another class at an
     * index makes its cast throw ClassCastException.
     */
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, matching onFieldChange's constant false. Each cast
        // reads the slot sViewsWithIds gives that view's id, in ActivitySettingBinding's parameter
        // order: R.id.tv_language_value maps to 4, and bindings[4] is the argument in the
        // tvLanguageValue position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[48]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[40]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[39]
            , (com.kproduce.weight.widget.common.SegmentedControlThreeWidget) bindings[38]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[59]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[15]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[14]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[61]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[57]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[25]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[52]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[28]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[62]
            , (com.kproduce.weight.widget.common.SelectView) bindings[63]
            , (com.kproduce.weight.widget.common.SelectView) bindings[11]
            , (com.kproduce.weight.widget.common.SelectView) bindings[27]
            , (com.kproduce.weight.widget.common.SelectView) bindings[32]
            , (com.kproduce.weight.widget.common.SelectView) bindings[31]
            , (com.kproduce.weight.widget.common.SelectView) bindings[29]
            , (com.kproduce.weight.widget.common.SelectView) bindings[33]
            , (com.kproduce.weight.widget.common.SelectView) bindings[42]
            , (com.kproduce.weight.widget.common.SelectView) bindings[30]
            , (com.kproduce.weight.widget.common.SelectView) bindings[46]
            , (com.kproduce.weight.widget.common.SelectView) bindings[47]
            , (com.kproduce.weight.widget.common.SelectView) bindings[10]
            , (com.kproduce.weight.widget.common.SelectView) bindings[16]
            , (com.kproduce.weight.widget.common.SelectView) bindings[50]
            , (com.kproduce.weight.widget.common.SelectView) bindings[51]
            , (com.kproduce.weight.widget.common.SelectView) bindings[56]
            , (com.kproduce.weight.widget.common.SelectView) bindings[60]
            , (com.kproduce.weight.widget.common.SelectView) bindings[43]
            , (com.kproduce.weight.widget.common.SelectView) bindings[45]
            , (com.kproduce.weight.widget.common.SelectView) bindings[44]
            , (android.widget.ScrollView) bindings[2]
            , (com.kproduce.weight.widget.common.SelectView) bindings[41]
            , (com.kproduce.weight.widget.common.SelectView) bindings[19]
            , (com.kproduce.weight.widget.common.SelectView) bindings[24]
            , (com.kproduce.weight.widget.common.SelectView) bindings[18]
            , (com.kproduce.weight.widget.common.SelectView) bindings[55]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[49]
            );
        // The root from slot 0 is kept only here; the parent class declares no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already used to put the root in slot
        // 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Marks the binding dirty and asks for a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites every bit with 0x1L, including the all-ones value mDirtyFlags starts with, then
     * schedules executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        // The same monitor guards the flag in hasPendingBindings and executeBindings, so long
        // writes and reads, which Java does not make atomic on their own, never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the pass does not hold this binding's
        // monitor.
        requestRebind();
    }

    /**
     * True exactly when any dirty bit is set. Right after construction mDirtyFlags is 0x1L, so the
     * result is true; after executeBindings it is 0, so the result is false. There are no included
     * bindings to ask as well.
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
     * There are no variable fields to store into; the method returns true whatever variableId and
     * variable are passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 observed fields no change can arrive; false tells ViewDataBinding that no rebind is
     * needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, since no expression writes data into a view.
     */
    @Override
    public void executeBindings() {
        // Clearing under the lock means an invalidateAll that ran just before is absorbed by this
        // pass, while one that runs after sets the bit again for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
