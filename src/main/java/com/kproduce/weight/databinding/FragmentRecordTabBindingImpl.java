/*
 * Gives the record-tab layout's views typed fields, so callers reach each view without looking it
 * up by id. A static table maps 133 view ids to slots 3 to 135 of a 136-slot array. The view-tree
 * walk fills that array once, and the second constructor passes each slot, cast to its view class,
 * to the parent. Four of those slots are included layouts, which get wrapped in their own binding
 * classes. Slots 0 to 2, which no id maps to, hold the scroll view and two other views that the
 * walk finds by tag. A single dirty word, guarded by the object's lock, records whether a rebind
 * is pending; no variables or observed fields exist, so a rebind only clears that word.
 */
package com.kproduce.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the record-tab layout. Nearly every view reference is handed to the parent
 * constructor; this class keeps only the two views without ids, plus the rebind bookkeeping.
 */
public class FragmentRecordTabBindingImpl extends FragmentRecordTabBinding  {

    /**
     * Null, so mapBindings records no included-layout index ranges. The included cards are reached
     * by id through sViewsWithIds instead, and are bound in the constructor.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. A slot whose id is not found in the
     * inflated tree stays null.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 because slots 0 to 2 are filled by tag rather than by id. Every value
        // must stay below the array size of 136 given to mapBindings. Slots 3 to 6 (the empty
        // measure grid and the energy, goal and steps cards) are included layouts that the
        // constructor wraps in their own binding classes.
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_measure_empty_state, 3);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_energy, 4);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_goal, 5);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_steps, 6);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_body_data, 7);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_body_fat, 8);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_body_fat_value, 9);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_measurements, 10);
        sViewsWithIds.put(com.kproduce.weight.R.id.hsv_measure_grid, 11);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_measure_grid, 12);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_drink, 13);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_drink_value, 14);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_drink_target, 15);
        sViewsWithIds.put(com.kproduce.weight.R.id.fl_water_cup, 16);
        sViewsWithIds.put(com.kproduce.weight.R.id.water_cup, 17);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_drink_add, 18);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_diet, 19);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_diet_title, 20);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_diet_calorie, 21);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_diet_content, 22);
        sViewsWithIds.put(com.kproduce.weight.R.id.fl_diet_image, 23);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_diet_add, 24);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_exercise, 25);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_exercise_title, 26);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_exercise_duration, 27);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_exercise_calorie, 28);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_spacer, 29);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_exercise_content, 30);
        sViewsWithIds.put(com.kproduce.weight.R.id.fl_exercise_image, 31);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_exercise_add, 32);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_sleep, 33);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_week_avg, 34);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_sleep_calendar, 35);
        // Each of the seven sleep days takes four consecutive slots: container, weekday label,
        // indicator, then hours label. Day n therefore starts at 36 + 4n; for example, day 3
        // begins at 48 and its hours label sits at 51.
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_0, 36);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_0, 37);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_0, 38);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_0, 39);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_1, 40);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_1, 41);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_1, 42);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_1, 43);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_2, 44);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_2, 45);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_2, 46);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_2, 47);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_3, 48);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_3, 49);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_3, 50);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_3, 51);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_4, 52);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_4, 53);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_4, 54);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_4, 55);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_5, 56);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_5, 57);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_5, 58);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_5, 59);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_sleep_6, 60);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_weekday_6, 61);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_sleep_indicator_6, 62);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_sleep_hours_6, 63);
        sViewsWithIds.put(com.kproduce.weight.R.id.btn_sleep_add, 64);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_defecate, 65);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_defecate_calendar, 66);
        // Defecate days use the same four-slot pattern from 67: day n starts at 67 + 4n. For
        // example, day 2 is 75 and its count label is 78.
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_0, 67);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_0, 68);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_0, 69);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_0, 70);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_1, 71);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_1, 72);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_1, 73);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_1, 74);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_2, 75);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_2, 76);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_2, 77);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_2, 78);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_3, 79);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_3, 80);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_3, 81);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_3, 82);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_4, 83);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_4, 84);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_4, 85);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_4, 86);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_5, 87);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_5, 88);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_5, 89);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_5, 90);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_defecate_6, 91);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_weekday_6, 92);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_defecate_indicator_6, 93);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_defecate_count_6, 94);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_defecate_add, 95);
        sViewsWithIds.put(com.kproduce.weight.R.id.card_period, 96);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_next_days, 97);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_period_calendar, 98);
        // Period days start at 99 + 4n, with the ovulation icon in place of an hours or count
        // label. For example, day 6 is 123 and its icon is 126.
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_0, 99);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_0, 100);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_0, 101);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_0, 102);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_1, 103);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_1, 104);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_1, 105);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_1, 106);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_2, 107);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_2, 108);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_2, 109);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_2, 110);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_3, 111);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_3, 112);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_3, 113);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_3, 114);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_4, 115);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_4, 116);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_4, 117);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_4, 118);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_5, 119);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_5, 120);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_5, 121);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_5, 122);
        sViewsWithIds.put(com.kproduce.weight.R.id.day_period_6, 123);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_period_weekday_6, 124);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_period_indicator_6, 125);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_ovulation_6, 126);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_period_add, 127);
        // Fasting card views occupy slots 128 to 135, the last slots in the array.
        sViewsWithIds.put(com.kproduce.weight.R.id.card_fasting, 128);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_fasting_big, 129);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_fasting_desc, 130);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_fasting_active_desc, 131);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_fasting_plan_title, 132);
        sViewsWithIds.put(com.kproduce.weight.R.id.v_fasting_desc_divider, 133);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_fasting_state, 134);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_fasting_add, 135);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * These two views come from slots 1 and 2 and have no entry in sViewsWithIds, so they are held
     * here rather than passed to the parent.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    /**
     * Used with a freshly inflated root. mapBindings walks the view tree once and places every
     * id-mapped or tagged view at its slot in a new 136-element array; the array constructor then
     * does the rest.
     */
    public FragmentRecordTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 136 is one past the highest slot (135, iv_fasting_add). Any new view id needs a new slot
        // and a matching increase here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 136, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already filled array, so a slot for a view absent from the inflated layout
     * arrives as null. The plain casts pass that null through; the four included bindings are
     * checked for null explicitly.
     */
    public FragmentRecordTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the view names, not slot order: btn_sleep_add
        // at slot 64 comes first and water_cup at slot 17 comes last. They must line up position
        // by position with the parent constructor's parameters. The 0 is the count of observed
        // local fields, which leaves onFieldChange nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[64]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[7]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , bindings[4] != null ? ItemRecordCardEnergyBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[128]
            , bindings[5] != null ? ItemRecordCardGoalBinding.bind((android.view.View) bindings[5]) : null
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[96]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[33]
            , bindings[6] != null ? ItemRecordCardStepsBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[60]
            , (net.torrilor.roundview.RoundFrameLayout) bindings[23]
            , (net.torrilor.roundview.RoundFrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.FrameLayout) bindings[95]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[135]
            , (android.widget.FrameLayout) bindings[127]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[126]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[131]
            , bindings[3] != null ? EmptyRecordMeasureGridBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[61]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[85]
            , (android.view.View) bindings[89]
            , (android.view.View) bindings[93]
            , (android.view.View) bindings[133]
            , (android.view.View) bindings[101]
            , (android.view.View) bindings[105]
            , (android.view.View) bindings[109]
            , (android.view.View) bindings[113]
            , (android.view.View) bindings[117]
            , (android.view.View) bindings[121]
            , (android.view.View) bindings[125]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[29]
            , (com.kproduce.weight.ui.widget.TrapezoidWaterCup) bindings[17]
            );
        // Field names are offset by one from their slots: mboundView0 is the LinearLayout at slot
        // 1, and mboundView1 is the FrameLayout at slot 2.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        // Drops the tag that let mapBindings find this view by index, leaving its tag null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[2];
        this.mboundView1.setTag(null);
        // The ScrollView at slot 0 has its tag cleared the same way; it is reached through the
        // parent's scrollView field.
        this.scrollView.setTag(null);
        // Stores this binding on the root view's tag, so the binding can later be recovered from
        // the root view alone.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind. Because executeBindings only
        // clears the flag, that pass sets no view values.
        invalidateAll();
    }

    /**
     * Assigns the single dirty bit outright instead of OR-ing it in, since one bit is all this
     * binding tracks. It then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The lock serialises writes to mDirtyFlags with the reads in hasPendingBindings and the
        // clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the dirty word under the same lock. Any nonzero value, such as the 1 set by
     * invalidateAll, means a rebind has not yet run.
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
     * No variable fields exist on this binding, so nothing is stored; the result is true whatever
     * id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given zero observed local fields, so no field change can call for a rebind,
     * and false is returned on every call.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty word under the lock and sets no view values. The field starts with all 64
     * bits set, is reset to 1 by the constructor's invalidateAll, and returns to 0 here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
