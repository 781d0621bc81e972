/*
 * Binds a share screen's inflated view tree to typed fields. The static table maps view ids to
 * slots in a 92-entry array, and the two-argument constructor has mapBindings fill that array from
 * the root. The three-argument constructor then casts each slot into the superclass constructor or
 * its own fields, and binds three included child layouts. No layout variables or observable fields
 * exist, so the only binding state is the mDirtyFlags word: construction calls invalidateAll,
 * which sets it to 1 and requests a rebind, and executeBindings later clears it to 0, which is
 * what hasPendingBindings reports.
 */
package com.kproduce.weight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;

/**
 * Supplies the view lookups and an empty binding lifecycle for ActivityShareBinding; all view
 * fields other than its own five live in the superclass.
 */
public class ActivityShareBindingImpl extends ActivityShareBinding {

    /**
     * Assigned null and final, so no included layouts are registered through this table; the
     * constructor builds the three child bindings itself from their slots.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the bindings array. Slots 7 to 91 come from here, while
     * slots 0 to 6 have no entry and are filled by mapBindings from the views' binding tags. Every
     * slot here must be unique and below 92, the array length passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the casts in the three-argument constructor. For
        // example, iv_back goes to slot 8, and bindings[8] is the ImageView handed to super as the
        // second view argument.
        sViewsWithIds.put(R.id.segmented_control, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_trend_setting, 9);
        sViewsWithIds.put(R.id.ll_img_share_tab, 10);
        sViewsWithIds.put(R.id.rl_tab_img_origin, 11);
        sViewsWithIds.put(R.id.view_tab_img_origin, 12);
        sViewsWithIds.put(R.id.tv_tab_img_origin, 13);
        sViewsWithIds.put(R.id.rl_tab_img_trend, 14);
        sViewsWithIds.put(R.id.view_tab_img_trend, 15);
        sViewsWithIds.put(R.id.tv_tab_img_trend, 16);
        sViewsWithIds.put(R.id.rl_tab_img_calendar, 17);
        sViewsWithIds.put(R.id.view_tab_img_calendar, 18);
        sViewsWithIds.put(R.id.tv_tab_img_calendar, 19);
        sViewsWithIds.put(R.id.rl_tab_img_comprehensive, 20);
        sViewsWithIds.put(R.id.view_tab_img_comprehensive, 21);
        sViewsWithIds.put(R.id.tv_tab_img_comprehensive, 22);
        sViewsWithIds.put(R.id.rl_tab_contrast_image, 23);
        sViewsWithIds.put(R.id.tv_contrast_image_entry, 24);
        sViewsWithIds.put(R.id.ll_share_pic_content, 25);
        sViewsWithIds.put(R.id.ll_share_card_header, 26);
        sViewsWithIds.put(R.id.fl_toolbar_logo_container, 27);
        sViewsWithIds.put(R.id.iv_toolbar_logo, 28);
        sViewsWithIds.put(R.id.tv_toolbar_title, 29);
        sViewsWithIds.put(R.id.tv_time, 30);
        sViewsWithIds.put(R.id.tv_time_calendar, 31);
        sViewsWithIds.put(R.id.ll_origin, 32);
        sViewsWithIds.put(R.id.wv_data, 33);
        sViewsWithIds.put(R.id.ll_target, 34);
        sViewsWithIds.put(R.id.ll_target_have_data, 35);
        sViewsWithIds.put(R.id.tv_target_distance_left, 36);
        sViewsWithIds.put(R.id.tv_target_distance_right, 37);
        sViewsWithIds.put(R.id.ll_target_no_data, 38);
        sViewsWithIds.put(R.id.tv_target_desc, 39);
        sViewsWithIds.put(R.id.ll_bmi, 40);
        sViewsWithIds.put(R.id.tv_bmi_title, 41);
        sViewsWithIds.put(R.id.tv_bmi, 42);
        sViewsWithIds.put(R.id.ll_fat, 43);
        sViewsWithIds.put(R.id.tv_fat_rate, 44);
        sViewsWithIds.put(R.id.iv_trend_status, 45);
        sViewsWithIds.put(R.id.tv_trend_num, 46);
        sViewsWithIds.put(R.id.ll_trend, 47);
        sViewsWithIds.put(R.id.ll_trend_unit_row, 48);
        sViewsWithIds.put(R.id.tv_unit, 49);
        sViewsWithIds.put(R.id.tv_trend_share_reduce_days, 50);
        sViewsWithIds.put(R.id.tv_trend_share_add_days, 51);
        sViewsWithIds.put(R.id.tv_record_day, 52);
        sViewsWithIds.put(R.id.line_chart, 53);
        sViewsWithIds.put(R.id.ll_trend_share_empty, 54);
        sViewsWithIds.put(R.id.tv_trend_record_day_label, 55);
        sViewsWithIds.put(R.id.tv_trend_record_day, 56);
        sViewsWithIds.put(R.id.tv_trend_record_change, 57);
        sViewsWithIds.put(R.id.tv_trend_record_high, 58);
        sViewsWithIds.put(R.id.tv_trend_record_low, 59);
        sViewsWithIds.put(R.id.ll_calendar, 60);
        sViewsWithIds.put(R.id.ll_week_start_sunday, 61);
        sViewsWithIds.put(R.id.ll_week_start_monday, 62);
        sViewsWithIds.put(R.id.vp_month, 63);
        sViewsWithIds.put(R.id.tv_calendar_record_day, 64);
        sViewsWithIds.put(R.id.tv_calendar_gain_day, 65);
        sViewsWithIds.put(R.id.tv_calendar_loss_day, 66);
        sViewsWithIds.put(R.id.ll_calendar_daily_change, 67);
        sViewsWithIds.put(R.id.tv_calendar_daily_change, 68);
        sViewsWithIds.put(R.id.tv_calendar_record_change, 69);
        sViewsWithIds.put(R.id.rl_text, 70);
        sViewsWithIds.put(R.id.tv_share_text, 71);
        sViewsWithIds.put(R.id.sv_share_show_diet_exercise, 72);
        sViewsWithIds.put(R.id.ll_share_separator_style_chip, 73);
        sViewsWithIds.put(R.id.tv_share_separator_style_value, 74);
        sViewsWithIds.put(R.id.tv_share_separator_length_short, 75);
        sViewsWithIds.put(R.id.tv_share_separator_length_medium, 76);
        sViewsWithIds.put(R.id.tv_share_separator_length_long, 77);
        sViewsWithIds.put(R.id.ll_trend_config_panel, 78);
        sViewsWithIds.put(R.id.ll_trend_type_chip, 79);
        sViewsWithIds.put(R.id.tv_trend_type_value, 80);
        sViewsWithIds.put(R.id.tv_trend_filter_one_month, 81);
        sViewsWithIds.put(R.id.tv_trend_filter_three_month, 82);
        sViewsWithIds.put(R.id.tv_trend_filter_all, 83);
        sViewsWithIds.put(R.id.ll_trend_filter_time, 84);
        sViewsWithIds.put(R.id.tv_trend_filter_time, 85);
        sViewsWithIds.put(R.id.rl_copy_text, 86);
        sViewsWithIds.put(R.id.rl_save_pic, 87);
        sViewsWithIds.put(R.id.rl_share_pic, 88);
        sViewsWithIds.put(R.id.rl_share_text, 89);
        sViewsWithIds.put(R.id.rl_save_text_pic, 90);
        // rl_share_text_pic takes slot 91, the highest index, which is why the array is created
        // with 92 entries (0 to 91).
        sViewsWithIds.put(R.id.rl_share_text_pic, 91);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Taken from slot 1, which has no id entry; its tag is cleared right after the cast.
     */
    @NonNull
    public final android.widget.LinearLayout pictureLayout;
    /**
     * Stays null when slot 6 is empty, otherwise it is wrapped by
     * ViewShareComprehensiveConfigBinding.bind. The two child bindings below behave the same way
     * for slots 4 and 5, so readers must null-check all three.
     */
    @Nullable
    public final com.kproduce.weight.databinding.ViewShareComprehensiveConfigBinding comprehensiveConfigBinding;
    @Nullable
    public final com.kproduce.weight.databinding.ViewShareComprehensiveBinding comprehensiveBinding;
    @Nullable
    public final com.kproduce.weight.databinding.IncludeShareTextDateOptionBinding shareTextDateOptionBinding;

    /**
     * Inflation entry point. mapBindings walks the tree under root and places each view that is
     * listed in sViewsWithIds or carries a binding tag into its slot of a 92-element array, then
     * hands the array to the constructor below.
     */
    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The casts passed to super are positional and must match the
     * superclass constructor's parameter order, and the 0 declares no observable local fields. A
     * slot that mapBindings left null becomes a null field, and a slot holding a view of another
     * class throws ClassCastException here.
     */
    public ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[8]
            , (net.torrilor.roundview.RoundImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[45]
            , (com.github.mikephil.charting.charts.LineChart) bindings[53]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[34]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[35]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[38]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[54]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[70]
            , (com.kproduce.weight.widget.common.SegmentedControlWidget) bindings[7]
            , (com.kproduce.weight.widget.common.SelectView) bindings[72]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[52]
            , (net.torrilor.roundview.RoundTextView) bindings[77]
            , (net.torrilor.roundview.RoundTextView) bindings[76]
            , (net.torrilor.roundview.RoundTextView) bindings[75]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (net.torrilor.roundview.RoundTextView) bindings[83]
            , (net.torrilor.roundview.RoundTextView) bindings[81]
            , (net.torrilor.roundview.RoundTextView) bindings[82]
            , (net.torrilor.roundview.RoundTextView) bindings[85]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[49]
            , (net.torrilor.roundview.RoundView) bindings[18]
            , (net.torrilor.roundview.RoundView) bindings[21]
            , (net.torrilor.roundview.RoundView) bindings[12]
            , (net.torrilor.roundview.RoundView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[63]
            , (com.kproduce.weight.widget.WeightView) bindings[33]
            );
        // Clears the tag on this superclass view, as is done for rootLayout, pictureLayout and
        // shareDataLayout. It can only run after super has stored the field.
        this.llShareDataDRoundBg.setTag(null);
        // Slot 0 has no id entry in sViewsWithIds; the cast assumes the view found there is a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureLayout = (android.widget.LinearLayout) bindings[1];
        this.pictureLayout.setTag(null);
        // Slots 4, 5 and 6 hold the root views of included layouts. Each one is wrapped by its own
        // binding class only when mapBindings found a view for it, so an absent include yields a
        // null field instead of an exception.
        Object childBinding = bindings[6];
        this.comprehensiveConfigBinding = childBinding != null ? com.kproduce.weight.databinding.ViewShareComprehensiveConfigBinding.bind((View) childBinding) : null;
        Object childBinding0 = bindings[4];
        this.comprehensiveBinding = childBinding0 != null ? com.kproduce.weight.databinding.ViewShareComprehensiveBinding.bind((View) childBinding0) : null;
        Object childBinding1 = bindings[5];
        this.shareTextDateOptionBinding = childBinding1 != null ? com.kproduce.weight.databinding.IncludeShareTextDateOptionBinding.bind((View) childBinding1) : null;
        this.shareDataLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Replaces the all-ones start value with 1 and schedules a rebind, so hasPendingBindings
        // returns true until executeBindings runs.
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
