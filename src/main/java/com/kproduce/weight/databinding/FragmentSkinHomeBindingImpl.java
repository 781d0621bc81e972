/*
 * Connects an inflated layout to its view fields. It first maps the view tree into a 165-slot
 * array, using the static sIncludes and sViewsWithIds tables to decide which slot each view or
 * included child binding lands in. The constructor then hands most slots to the superclass and
 * keeps the four containers at slots 0, 3, 4 and 5 itself. No variables are bound, so the runtime
 * work is forwarding to the fourteen included child bindings: invalidation, pending checks, the
 * lifecycle owner and execution. When a child reports a change, one bit is set in the shared
 * mDirtyFlags, which executeBindings clears before running every child.
 */
package com.kproduce.weight.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds only mDirtyFlags and the four top fields. The ImageView, RoundRelativeLayout, TextView,
 * section layout and include fields used below are inherited and filled through the super call.
 */
public class FragmentSkinHomeBindingImpl extends FragmentSkinHomeBinding  {

    /**
     * Tells mapBindings which views host include layouts and which array slots receive the
     * resulting child bindings. The constructor later casts those slots to the matching binding
     * types.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to the array slot where mapBindings stores that view. The
     * constructor's casts depend on these slot numbers, so renumbering one entry means changing
     * the matching bindings[n] cast as well.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 165 must match the count passed to mapBindings in the public constructor and must
        // exceed the highest slot used anywhere, which is 164.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(165);
        // The view at slot 1 hosts four includes of the same row layout, stored at slots 6 to 9.
        // The three arrays are matched by position, so names, slots and layout ids must keep the
        // same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"item_skin_preview_list_row", "item_skin_preview_list_row", "item_skin_preview_list_row", "item_skin_preview_list_row"},
            new int[] {6, 7, 8, 9},
            new int[] {com.kproduce.weight.R.layout.item_skin_preview_list_row, com.kproduce.weight.R.layout.item_skin_preview_list_row, com.kproduce.weight.R.layout.item_skin_preview_list_row, com.kproduce.weight.R.layout.item_skin_preview_list_row});
        // Slot 2 follows the same pattern with the four item_skin_preview_list_row_old includes at
        // slots 10 to 13.
        sIncludes.setIncludes(2, 
            new String[] {"item_skin_preview_list_row_old", "item_skin_preview_list_row_old", "item_skin_preview_list_row_old", "item_skin_preview_list_row_old"},
            new int[] {10, 11, 12, 13},
            new int[] {com.kproduce.weight.R.layout.item_skin_preview_list_row_old, com.kproduce.weight.R.layout.item_skin_preview_list_row_old, com.kproduce.weight.R.layout.item_skin_preview_list_row_old, com.kproduce.weight.R.layout.item_skin_preview_list_row_old});
        // Slots 3, 4 and 5, which become top02, top03 and top04, each host two grid includes. Here
        // slot 3 holds the measure and drink grids at slots 14 and 15.
        sIncludes.setIncludes(3, 
            new String[] {"item_skin_preview_grid_measure", "item_skin_preview_grid_drink"},
            new int[] {14, 15},
            new int[] {com.kproduce.weight.R.layout.item_skin_preview_grid_measure, com.kproduce.weight.R.layout.item_skin_preview_grid_drink});
        // Slot 4 holds the diet and exercise grid bindings at slots 16 and 17.
        sIncludes.setIncludes(4, 
            new String[] {"item_skin_preview_grid_diet", "item_skin_preview_grid_exercise"},
            new int[] {16, 17},
            new int[] {com.kproduce.weight.R.layout.item_skin_preview_grid_diet, com.kproduce.weight.R.layout.item_skin_preview_grid_exercise});
        // Slot 5 holds the defecate and period grid bindings at slots 18 and 19, the last include
        // slots.
        sIncludes.setIncludes(5, 
            new String[] {"item_skin_preview_grid_defecate", "item_skin_preview_grid_period"},
            new int[] {18, 19},
            new int[] {com.kproduce.weight.R.layout.item_skin_preview_grid_defecate, com.kproduce.weight.R.layout.item_skin_preview_grid_period});
        // Id-based slots start at 20, directly after slots 0 to 19, which are taken by containers
        // and includes, so no slot is assigned twice.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 20 is cast to RoundLinearLayout in the super call, so the view with this id must be
        // that type or the constructor throws ClassCastException.
        sViewsWithIds.put(com.kproduce.weight.R.id.phone_preview, 20);
        // Slots 21 to 27 form one header group: 21 is cast to LinearLayout, 22 to
        // RoundLinearLayout, and 23 to 27 to TextView.
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_header_new, 21);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_toolbar_new, 22);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_new_weight_int, 23);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_new_weight_unit, 24);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_new_weight_dec, 25);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_dist_int, 26);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_dist_dec_unit, 27);
        // Slots 28 to 34 form the matching _old group: 28, 29 and 30 are LinearLayouts and 31 to
        // 34 are TextViews.
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_header_old, 28);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_toolbar_old, 29);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_weight_area_old, 30);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_old_weight_int, 31);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_old_weight_unit, 32);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_old_weight_dec, 33);
        sViewsWithIds.put(com.kproduce.weight.R.id.tv_preview_old_trend_text, 34);
        // Slot 35 is a LinearLayout; from slot 36 onward the entries are picker tiles.
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_preview_body_grid, 35);
        // Slot 36 is an ImageView. After it, each entry comes as a pair: a RoundRelativeLayout
        // tile followed by its iv_correct ImageView in the next slot, for example rrl_green at 37
        // and iv_correct_green at 38. The pairs run up to slot 70.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_section_skin_new, 36);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_green, 37);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_green, 38);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_peach, 39);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_peach, 40);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_red, 41);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_red, 42);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_orange, 43);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_orange, 44);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_lakeblue, 45);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_lakeblue, 46);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_pink, 47);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_pink, 48);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_blue, 49);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_blue, 50);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_gray, 51);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_gray, 52);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_black, 53);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_black, 54);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mint, 55);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mint, 56);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_coral, 57);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_coral, 58);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_matcha, 59);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_matcha, 60);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mistyblue, 61);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mistyblue, 62);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_honey, 63);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_honey, 64);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_sleep, 65);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_sleep, 66);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_fasting, 67);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_fasting, 68);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_defecate, 69);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_defecate, 70);
        // From slot 71 the entries come in threes: the tile, its iv_correct ImageView and a
        // *_disable ImageView, for example slots 71, 72 and 73. The triples run up to slot 118.
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_green, 71);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_green, 72);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_green_disable, 73);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_diet, 74);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_diet, 75);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_mod_diet_disable, 76);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_exercise, 77);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_exercise, 78);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_mod_exercise_disable, 79);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_mod_drink, 80);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_mod_drink, 81);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_mod_drink_disable, 82);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_red, 83);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_red, 84);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_red_disable, 85);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_sunglow, 86);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_sunglow, 87);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_sunglow_disable, 88);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_blue, 89);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_blue, 90);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_blue_disable, 91);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_pink, 92);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_pink, 93);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_pink_disable, 94);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_purple, 95);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_purple, 96);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_purple_disable, 97);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_brown, 98);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_brown, 99);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_brown_disable, 100);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_lavender, 101);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_lavender, 102);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_lavender_disable, 103);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_bubble, 104);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_bubble, 105);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_bubble_disable, 106);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_cyber, 107);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_cyber, 108);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_cyber_disable, 109);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_midnight, 110);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_midnight, 111);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_midnight_disable, 112);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_emerald, 113);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_emerald, 114);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_emerald_disable, 115);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_wine, 116);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_wine, 117);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_wine_disable, 118);
        // Slot 119 is an ImageView, and slot 120 is cast to FrameLayout as the very first view
        // argument of the super call.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_section_skin_soft, 119);
        sViewsWithIds.put(com.kproduce.weight.R.id.fl_skin_soft_palette, 120);
        // Slot 121 opens the _old group, which repeats the same type pattern: eight pairs in slots
        // 122 to 137, then seven triples in slots 138 to 158.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_section_skin_old, 121);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_green_old, 122);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_green_old, 123);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_red_old, 124);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_red_old, 125);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_orange_old, 126);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_orange_old, 127);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_lakeblue_old, 128);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_lakeblue_old, 129);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_pink_old, 130);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_pink_old, 131);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_blue_old, 132);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_blue_old, 133);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_gray_old, 134);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_gray_old, 135);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_black_old, 136);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_black_old, 137);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_green_old, 138);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_green_old, 139);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_green_disable_old, 140);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_red_old, 141);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_red_old, 142);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_red_disable_old, 143);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_sunglow_old, 144);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_sunglow_old, 145);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_sunglow_disable_old, 146);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_blue_old, 147);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_blue_old, 148);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_blue_disable_old, 149);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_pink_old, 150);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_pink_old, 151);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_pink_disable_old, 152);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_purple_old, 153);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_purple_old, 154);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_purple_disable_old, 155);
        sViewsWithIds.put(com.kproduce.weight.R.id.rrl_vip_brown_old, 156);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_correct_vip_brown_old, 157);
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_vip_brown_disable_old, 158);
        // Slot 159 is an ImageView, and slots 160 and 161 are RoundLinearLayouts.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_section_template, 159);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_template_new, 160);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_template_old, 161);
        // The last three entries end at slot 164, the highest index, which is why 165 is used.
        // Adding an id after this needs a larger count in both places that pass 165.
        sViewsWithIds.put(com.kproduce.weight.R.id.iv_section_home_body, 162);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_home_body_style_list, 163);
        sViewsWithIds.put(com.kproduce.weight.R.id.ll_home_body_style_grid, 164);
    }

    // One bit per included binding; 0x4000 requests a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Taken from slot 0. It is not listed in sViewsWithIds or sIncludes.
     */
    @NonNull
    public final LinearLayout top01;
    /**
     * Taken from slot 3, the view that hosts the measure and drink grid includes.
     */
    @NonNull
    public final LinearLayout top02;
    /**
     * Taken from slot 4, the view that hosts the diet and exercise grid includes.
     */
    @NonNull
    public final LinearLayout top03;
    /**
     * Taken from slot 5, the view that hosts the defecate and period grid includes.
     */
    @NonNull
    public final LinearLayout top04;

    /**
     * Builds the slot array from root using the two static tables, then delegates to the array
     * constructor, which does all the field setup.
     */
    public FragmentSkinHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 165 must equal the size given to sIncludes, and every slot index in both tables must
        // be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 165, sIncludes, sViewsWithIds));
    }
    /**
     * Expects an array laid out by sIncludes and sViewsWithIds. Each cast fails with
     * ClassCastException if a slot holds another type, and a null at slot 0, 3, 4 or 5 makes the
     * setTag calls below throw NullPointerException.
     */
    public FragmentSkinHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of observed local fields, one per included child binding, and it
        // matches cases 0 to 13 in onFieldChange and bits 0x1 to 0x2000. The remaining arguments
        // are positional, so their order must follow the superclass constructor's parameter list
        // exactly.
        super(bindingComponent, root, 14
            , (android.widget.FrameLayout) bindings[120]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[137]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[123]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[129]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[131]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[125]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[148]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[157]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[139]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[151]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[154]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[142]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[145]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[162]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[119]
            , (android.widget.ImageView) bindings[159]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[149]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.ImageView) bindings[158]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[140]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[152]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[155]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[143]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[146]
            , (android.widget.ImageView) bindings[118]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[164]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[163]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[160]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[161]
            , (net.torrilor.roundview.RoundLinearLayout) bindings[20]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridDefecateBinding) bindings[18]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridDietBinding) bindings[16]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridDrinkBinding) bindings[15]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridExerciseBinding) bindings[17]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridMeasureBinding) bindings[14]
            , (com.kproduce.weight.databinding.ItemSkinPreviewGridPeriodBinding) bindings[19]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) bindings[6]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) bindings[7]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) bindings[8]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) bindings[9]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) bindings[10]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) bindings[11]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) bindings[12]
            , (com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) bindings[13]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[53]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[136]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[49]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[132]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[104]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[57]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[107]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[113]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[51]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[134]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[37]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[122]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[63]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[45]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[128]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[101]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[59]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[110]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[55]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[61]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[69]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[74]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[80]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[77]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[67]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[65]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[43]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[126]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[39]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[47]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[130]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[41]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[124]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[89]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[147]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[98]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[156]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[71]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[138]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[92]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[150]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[95]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[153]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[83]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[141]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[86]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[144]
            , (net.torrilor.roundview.RoundRelativeLayout) bindings[116]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        // Resets the tags on these two inherited containers once mapping is done, so the tags used
        // to locate them do not stay on the views.
        this.sectionLayout02.setTag(null);
        this.sectionLayout03.setTag(null);
        // Slot 0 is assigned here rather than in the superclass, and its tag is cleared the same
        // way. Slots 3, 4 and 5 follow.
        this.top01 = (LinearLayout) bindings[0];
        this.top01.setTag(null);
        this.top02 = (LinearLayout) bindings[3];
        this.top02.setTag(null);
        this.top03 = (LinearLayout) bindings[4];
        this.top03.setTag(null);
        this.top04 = (LinearLayout) bindings[5];
        this.top04.setTag(null);
        // Registers each of the fourteen included bindings as contained in this one, so the
        // library routes their rebind requests through this parent.
        setContainedBinding(this.defecateGridItem);
        setContainedBinding(this.dietGridItem);
        setContainedBinding(this.drinkGridItem);
        setContainedBinding(this.exerciseGridItem);
        setContainedBinding(this.measureGridItem);
        setContainedBinding(this.periodGridItem);
        setContainedBinding(this.listRowItem01);
        setContainedBinding(this.listRowItem02);
        setContainedBinding(this.listRowItem03);
        setContainedBinding(this.listRowItem04);
        setContainedBinding(this.oldListRowItem01);
        setContainedBinding(this.oldListRowItem02);
        setContainedBinding(this.oldListRowItem03);
        setContainedBinding(this.oldListRowItem04);
        // Stores this binding on the root view, which is how the library later finds the binding
        // for that root.
        setRootTag(root);
        // Must run last because invalidateAll dereferences all fourteen children. It also replaces
        // the initial all-ones mDirtyFlags with 0x4000 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Marks this binding and every child fully dirty, then asks once for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any per-child bits already set are dropped; the
                // full-rebind value covers them.
                mDirtyFlags = 0x4000L;
        }
        // Children are invalidated before requestRebind, so their own flags are already set when
        // the scheduled executeBindings reaches them.
        listRowItem01.invalidateAll();
        listRowItem02.invalidateAll();
        listRowItem03.invalidateAll();
        listRowItem04.invalidateAll();
        oldListRowItem01.invalidateAll();
        oldListRowItem02.invalidateAll();
        oldListRowItem03.invalidateAll();
        oldListRowItem04.invalidateAll();
        measureGridItem.invalidateAll();
        drinkGridItem.invalidateAll();
        dietGridItem.invalidateAll();
        exerciseGridItem.invalidateAll();
        defecateGridItem.invalidateAll();
        periodGridItem.invalidateAll();
        // Schedules executeBindings for this binding, which in turn runs each child.
        requestRebind();
    }

    /**
     * Returns true if this binding or any child still has work. It stops at the first child that
     * answers true, so later children are not queried.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the child checks run after it is released.
        synchronized(this) {
            // Any set bit counts, whether the 0x4000 full-rebind value or a single child bit such
            // as 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in the same order they are invalidated and executed.
        if (listRowItem01.hasPendingBindings()) {
            return true;
        }
        if (listRowItem02.hasPendingBindings()) {
            return true;
        }
        if (listRowItem03.hasPendingBindings()) {
            return true;
        }
        if (listRowItem04.hasPendingBindings()) {
            return true;
        }
        if (oldListRowItem01.hasPendingBindings()) {
            return true;
        }
        if (oldListRowItem02.hasPendingBindings()) {
            return true;
        }
        if (oldListRowItem03.hasPendingBindings()) {
            return true;
        }
        if (oldListRowItem04.hasPendingBindings()) {
            return true;
        }
        if (measureGridItem.hasPendingBindings()) {
            return true;
        }
        if (drinkGridItem.hasPendingBindings()) {
            return true;
        }
        if (dietGridItem.hasPendingBindings()) {
            return true;
        }
        if (exerciseGridItem.hasPendingBindings()) {
            return true;
        }
        if (defecateGridItem.hasPendingBindings()) {
            return true;
        }
        if (periodGridItem.hasPendingBindings()) {
            return true;
        }
        // Reached only when mDirtyFlags is 0 and all fourteen children report nothing pending.
        return false;
    }

    /**
     * Stores nothing. variableSet starts as true and is returned unchanged, so every variableId
     * gets true whatever the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner, which may be null, to the superclass and then to each of the fourteen
     * children, so observation in the children follows this binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass receives the owner before any child does.
        super.setLifecycleOwner(lifecycleOwner);
        listRowItem01.setLifecycleOwner(lifecycleOwner);
        listRowItem02.setLifecycleOwner(lifecycleOwner);
        listRowItem03.setLifecycleOwner(lifecycleOwner);
        listRowItem04.setLifecycleOwner(lifecycleOwner);
        oldListRowItem01.setLifecycleOwner(lifecycleOwner);
        oldListRowItem02.setLifecycleOwner(lifecycleOwner);
        oldListRowItem03.setLifecycleOwner(lifecycleOwner);
        oldListRowItem04.setLifecycleOwner(lifecycleOwner);
        measureGridItem.setLifecycleOwner(lifecycleOwner);
        drinkGridItem.setLifecycleOwner(lifecycleOwner);
        dietGridItem.setLifecycleOwner(lifecycleOwner);
        exerciseGridItem.setLifecycleOwner(lifecycleOwner);
        defecateGridItem.setLifecycleOwner(lifecycleOwner);
        periodGridItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the library when an observed child binding reports a change. localFieldId
     * identifies which of the fourteen children it was, and the return value tells the library
     * whether a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case n forwards to a handler that sets bit 1 << n. For example, case 4 goes to
        // onGridDrinkChanged and sets 0x10, which is 16, or 1 << 4.
        switch (localFieldId) {
            case 0 :
                return onGridDietChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridDietBinding) object, fieldId);
            case 1 :
                return onSkinListRow1Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) object, fieldId);
            case 2 :
                return onSkinListRow2Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) object, fieldId);
            case 3 :
                return onSkinListRowOld3Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) object, fieldId);
            case 4 :
                return onGridDrinkChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridDrinkBinding) object, fieldId);
            case 5 :
                return onGridPeriodChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridPeriodBinding) object, fieldId);
            case 6 :
                return onGridDefecateChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridDefecateBinding) object, fieldId);
            case 7 :
                return onSkinListRowOld7Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) object, fieldId);
            case 8 :
                return onGridMeasureChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridMeasureBinding) object, fieldId);
            case 9 :
                return onSkinListRow9Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) object, fieldId);
            case 10 :
                return onGridExerciseChanged((com.kproduce.weight.databinding.ItemSkinPreviewGridExerciseBinding) object, fieldId);
            case 11 :
                return onSkinListRowOld11Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) object, fieldId);
            case 12 :
                return onSkinListRow12Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding) object, fieldId);
            case 13 :
                return onSkinListRowOld13Changed((com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding) object, fieldId);
        }
        // Ids outside 0 to 13 fall through to here and request no rebind.
        return false;
    }
    /**
     * fieldId 0 is the library's catch-all id for a change to the whole observed object. Only that
     * id sets the bit; any other fieldId returns false without touching mDirtyFlags. The parameter
     * named LocalFieldId is the child binding itself and is never read.
     */
    public final boolean onGridDietChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridDietBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps bits already set by other children, and the lock matches every
                        // other write of mDirtyFlags after construction.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for local field 1, which sets 0x2 (1 << 1).
     */
    public final boolean onSkinListRow1Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2 sets 0x4, which is 1 << 2.
     */
    public final boolean onSkinListRow2Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 3 sets 0x8, which is 1 << 3.
     */
    public final boolean onSkinListRowOld3Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 4 sets 0x10, which is 16.
     */
    public final boolean onGridDrinkChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridDrinkBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 5 sets 0x20, which is 32.
     */
    public final boolean onGridPeriodChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridPeriodBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 6 sets 0x40, which is 64.
     */
    public final boolean onGridDefecateChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridDefecateBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 7 sets 0x80, which is 128, or 1 << 7.
     */
    public final boolean onSkinListRowOld7Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 8 sets 0x100, which is 256.
     */
    public final boolean onGridMeasureChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridMeasureBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 9 sets 0x200, which is 512.
     */
    public final boolean onSkinListRow9Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 10 sets 0x400, which is 1024.
     */
    public final boolean onGridExerciseChanged(com.kproduce.weight.databinding.ItemSkinPreviewGridExerciseBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 11 sets 0x800, which is 2048.
     */
    public final boolean onSkinListRowOld11Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 12 sets 0x1000, which is 4096.
     */
    public final boolean onSkinListRow12Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 13 sets 0x2000, the highest per-child bit. The next bit, 0x4000, is the
     * full-rebind value, so a fifteenth child would need that value moved to a higher bit.
     */
    public final boolean onSkinListRowOld13Changed(com.kproduce.weight.databinding.ItemSkinPreviewListRowOldBinding LocalFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pending bindings of every child in a fixed order. mDirtyFlags is cleared but never
     * read, so even a single child bit leads to all fourteen children being visited, and each
     * child's own pending state decides whether it does anything.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first, under the lock, so a change a child reports while the children run
            // sets a fresh bit and leaves hasPendingBindings true afterwards.
            mDirtyFlags = 0;
        }
        // The order matches invalidateAll: the four rows, then the four _old rows, then the six
        // grids.
        executeBindingsOn(listRowItem01);
        executeBindingsOn(listRowItem02);
        executeBindingsOn(listRowItem03);
        executeBindingsOn(listRowItem04);
        executeBindingsOn(oldListRowItem01);
        executeBindingsOn(oldListRowItem02);
        executeBindingsOn(oldListRowItem03);
        executeBindingsOn(oldListRowItem04);
        executeBindingsOn(measureGridItem);
        executeBindingsOn(drinkGridItem);
        executeBindingsOn(dietGridItem);
        executeBindingsOn(exerciseGridItem);
        executeBindingsOn(defecateGridItem);
        executeBindingsOn(periodGridItem);
    }
}
