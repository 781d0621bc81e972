/*
 * Maps each color resource name to a public static int identifier that resource-lookup calls
 * resolve into an actual color, with no logic or shared state beyond these fields. The values are
 * all distinct and rise in declaration order, which follows the alphabetical order of the names.
 * The fields are not final, so any code can reassign one and every later read sees the new number.
 */
package com.kproduce.weight;

public final class R$color {
  /**
   * The private constructor and the all-static members mean the class is only ever used through
   * its fields.
   */
  private R$color() {}

  /**
   * This is the lowest value here, 2131099675. The next field is 2131099678, three higher, so
   * neighbouring fields are not always one apart and no identifier can be worked out by counting
   * from another.
   */
  public static int alipay_bg = 2131099675;

  public static int annual_average_badge_bg = 2131099678;

  public static int annual_calendar_empty_color = 2131099679;

  public static int apply_button_disable = 2131099680;

  /**
   * A name with a numeric suffix gets its own identifier directly after the plain name, base_color
   * 2131099685 then base_color_88 2131099686, and each one resolves separately.
   */
  public static int base_color = 2131099685;

  public static int base_color_88 = 2131099686;

  public static int bottom_bar_color = 2131099689;

  public static int bottom_tab_text_color = 2131099690;

  /**
   * The calendar_ names fill the unbroken run 2131099699 to 2131099707, one value per field, nine
   * in all.
   */
  public static int calendar_date_bg = 2131099699;

  public static int calendar_lunar_selector = 2131099700;

  public static int calendar_phase_ovulation = 2131099701;

  public static int calendar_select_color = 2131099702;

  public static int calendar_text_selector = 2131099703;

  public static int calendar_trend_gray_bg = 2131099704;

  public static int calendar_trend_green_bg = 2131099705;

  public static int calendar_trend_red_bg = 2131099706;

  public static int calendar_trend_weight_num_bg = 2131099707;

  /**
   * The five danger_dialog_ fields run from 2131099753 to 2131099757 without a gap.
   */
  public static int danger_dialog_bg = 2131099753;

  public static int danger_dialog_border = 2131099754;

  public static int danger_dialog_button_border = 2131099755;

  public static int danger_dialog_cancel_text = 2131099756;

  public static int danger_dialog_icon_bg = 2131099757;

  public static int default_tab_img = 2131099779;

  public static int defecate_color = 2131099780;

  public static int defecate_color_85 = 2131099781;

  /**
   * The diet_ group takes 2131099820 through 2131099827, eight consecutive values.
   */
  public static int diet_chip_bg = 2131099820;

  public static int diet_chip_text = 2131099821;

  public static int diet_color = 2131099822;

  public static int diet_color_85 = 2131099823;

  public static int diet_selected_bg = 2131099824;

  public static int diet_status_low = 2131099825;

  public static int diet_status_normal = 2131099826;

  public static int diet_status_over = 2131099827;

  public static int donate_text_selector = 2131099832;

  /**
   * Suffixes sort as text, so _40 (2131099834) comes before _85 (2131099835), both after the plain
   * drink_color at 2131099833.
   */
  public static int drink_color = 2131099833;

  public static int drink_color_40 = 2131099834;

  public static int drink_color_85 = 2131099835;

  public static int edit_page_color = 2131099837;

  public static int energy_color = 2131099839;

  public static int energy_progress_track = 2131099840;

  public static int energy_summary_divider_color = 2131099841;

  /**
   * The exercise_ group spans 2131099844 to 2131099851, with the plain exercise_color at
   * 2131099846 between the chip and duration names.
   */
  public static int exercise_chip_bg = 2131099844;

  public static int exercise_chip_text = 2131099845;

  public static int exercise_color = 2131099846;

  public static int exercise_color_40 = 2131099847;

  public static int exercise_color_85 = 2131099848;

  public static int exercise_duration_color = 2131099849;

  public static int exercise_selected_bg = 2131099850;

  public static int exercise_target_pending_color = 2131099851;

  public static int fasting_color = 2131099852;

  public static int give_score_bg = 2131099855;

  public static int goal_color = 2131099856;

  public static int goal_text_color = 2131099857;

  public static int gray_400 = 2131099858;

  public static int gray_600 = 2131099859;

  public static int gray_toggle_bg = 2131099860;

  public static int image_cover_mask = 2131099867;

  public static int item_img_bg = 2131099868;

  public static int item_img_bg_60 = 2131099869;

  public static int item_line_color = 2131099870;

  public static int item_second_color = 2131099871;

  public static int item_second_color_80 = 2131099872;

  public static int item_time_bg = 2131099873;

  public static int item_trend_gray = 2131099874;

  public static int item_trend_gray_bg = 2131099875;

  public static int item_trend_green = 2131099876;

  public static int item_trend_green_bg = 2131099877;

  /**
   * This suffixed name sorts directly after item_trend_green_bg and so gets 2131099878 against
   * that field's 2131099877.
   */
  public static int item_trend_green_bg_30 = 2131099878;

  public static int item_trend_red = 2131099879;

  public static int item_trend_red_bg = 2131099880;

  public static int level_blue_color = 2131099881;

  public static int level_green_color = 2131099882;

  public static int login_bg = 2131099883;

  public static int measure_color = 2131099918;

  public static int measure_color_85 = 2131099919;

  public static int note_editbar_bg = 2131099971;

  public static int period_color = 2131099975;

  public static int period_color_light = 2131099976;

  public static int period_ovulation_color = 2131099977;

  public static int period_ovulation_text_color = 2131099978;

  public static int ripple_color = 2131100000;

  public static int safe_period_color = 2131100003;

  public static int safe_period_text_color = 2131100004;

  public static int select_view_bg_nol = 2131100015;

  public static int select_view_bg_sel = 2131100016;

  public static int sex_text_selector = 2131100017;

  public static int share_comprehensive_metric_bg = 2131100018;

  public static int share_hashtag_blue_color = 2131100019;

  public static int sleep_chip_bg = 2131100022;

  public static int sleep_chip_text = 2131100023;

  public static int sleep_color = 2131100024;

  public static int sleep_color_85 = 2131100025;

  public static int sleep_nap_color = 2131100026;

  public static int sleep_selected_bg = 2131100027;

  public static int splash_skip_back_color = 2131100028;

  /**
   * steps_color and its three suffixed forms take four consecutive values, 2131100031 to
   * 2131100034.
   */
  public static int steps_color = 2131100031;

  public static int steps_color_15 = 2131100032;

  public static int steps_color_40 = 2131100033;

  public static int steps_color_85 = 2131100034;

  /**
   * The text_black_color series runs through seventeen consecutive values, 2131100043 to
   * 2131100059. The _trans_ forms come last because digits sort before letters.
   */
  public static int text_black_color = 2131100043;

  public static int text_black_color_06 = 2131100044;

  public static int text_black_color_15 = 2131100045;

  public static int text_black_color_25 = 2131100046;

  public static int text_black_color_30 = 2131100047;

  public static int text_black_color_35 = 2131100048;

  public static int text_black_color_40 = 2131100049;

  public static int text_black_color_45 = 2131100050;

  public static int text_black_color_50 = 2131100051;

  public static int text_black_color_60 = 2131100052;

  public static int text_black_color_70 = 2131100053;

  public static int text_black_color_85 = 2131100054;

  public static int text_black_color_trans_10 = 2131100055;

  public static int text_black_color_trans_40 = 2131100056;

  public static int text_black_color_trans_50 = 2131100057;

  public static int text_black_color_trans_60 = 2131100058;

  public static int text_black_color_trans_80 = 2131100059;

  public static int theme_base_color = 2131100060;

  public static int theme_base_color_15 = 2131100061;

  public static int theme_base_color_50 = 2131100062;

  /**
   * From here most theme_ names come as a pair: the plain field and its _light twin exactly one
   * higher, e.g. theme_blue_color 2131100065 and theme_blue_color_light 2131100066. The int
   * carries no link back to its name, so code choosing a twin must pick the matching field itself.
   */
  public static int theme_black_color = 2131100063;

  public static int theme_black_color_light = 2131100064;

  public static int theme_blue_color = 2131100065;

  public static int theme_blue_color_light = 2131100066;

  public static int theme_bubble_color = 2131100067;

  public static int theme_bubble_color_light = 2131100068;

  public static int theme_coral_color = 2131100069;

  public static int theme_coral_color_light = 2131100070;

  public static int theme_cyber_color = 2131100071;

  public static int theme_cyber_color_light = 2131100072;

  public static int theme_emerald_color = 2131100073;

  public static int theme_emerald_color_light = 2131100074;

  public static int theme_gray_color = 2131100075;

  public static int theme_gray_color_light = 2131100076;

  /**
   * A third member of the gray group, 2131100077, sorts after _light and breaks the pair pattern.
   */
  public static int theme_gray_color_lighter = 2131100077;

  public static int theme_green_color = 2131100078;

  public static int theme_green_color_light = 2131100079;

  public static int theme_honey_color = 2131100080;

  public static int theme_honey_color_light = 2131100081;

  public static int theme_lakeblue_color = 2131100082;

  public static int theme_lakeblue_color_light = 2131100083;

  public static int theme_lavender_color = 2131100084;

  public static int theme_lavender_color_light = 2131100085;

  public static int theme_matcha_color = 2131100086;

  public static int theme_matcha_color_light = 2131100087;

  public static int theme_midnight_color = 2131100088;

  public static int theme_midnight_color_light = 2131100089;

  public static int theme_mint_color = 2131100090;

  public static int theme_mint_color_light = 2131100091;

  public static int theme_mistyblue_color = 2131100092;

  public static int theme_mistyblue_color_light = 2131100093;

  /**
   * The theme_mod_ names form seven pairs over the fourteen values 2131100094 to 2131100107.
   */
  public static int theme_mod_defecate_color = 2131100094;

  public static int theme_mod_defecate_color_light = 2131100095;

  public static int theme_mod_diet_color = 2131100096;

  public static int theme_mod_diet_color_light = 2131100097;

  public static int theme_mod_drink_color = 2131100098;

  public static int theme_mod_drink_color_light = 2131100099;

  public static int theme_mod_exercise_color = 2131100100;

  public static int theme_mod_exercise_color_light = 2131100101;

  public static int theme_mod_fasting_color = 2131100102;

  public static int theme_mod_fasting_color_light = 2131100103;

  public static int theme_mod_sleep_color = 2131100104;

  public static int theme_mod_sleep_color_light = 2131100105;

  public static int theme_mod_steps_color = 2131100106;

  public static int theme_mod_steps_color_light = 2131100107;

  /**
   * Each theme_old_ pair is a separate identifier from the theme_ pair that shares its colour
   * word, e.g. theme_old_blue_color 2131100110 against theme_blue_color 2131100065. Swapping one
   * for the other therefore reaches a different resource.
   */
  public static int theme_old_black_color = 2131100108;

  public static int theme_old_black_color_light = 2131100109;

  public static int theme_old_blue_color = 2131100110;

  public static int theme_old_blue_color_light = 2131100111;

  public static int theme_old_gray_color = 2131100112;

  public static int theme_old_gray_color_light = 2131100113;

  public static int theme_old_green_color = 2131100114;

  public static int theme_old_green_color_light = 2131100115;

  public static int theme_old_lakeblue_color = 2131100116;

  public static int theme_old_lakeblue_color_light = 2131100117;

  public static int theme_old_orange_color = 2131100118;

  public static int theme_old_orange_color_light = 2131100119;

  public static int theme_old_pink_color = 2131100120;

  public static int theme_old_pink_color_light = 2131100121;

  public static int theme_old_red_color = 2131100122;

  public static int theme_old_red_color_light = 2131100123;

  /**
   * The theme_old_vip_ pairs sort inside the theme_old_ block after the plain colour words. The
   * whole block is thirty values, 2131100108 to 2131100137.
   */
  public static int theme_old_vip_blue_color = 2131100124;

  public static int theme_old_vip_blue_color_light = 2131100125;

  public static int theme_old_vip_brown_color = 2131100126;

  public static int theme_old_vip_brown_color_light = 2131100127;

  public static int theme_old_vip_green_color = 2131100128;

  public static int theme_old_vip_green_color_light = 2131100129;

  public static int theme_old_vip_pink_color = 2131100130;

  public static int theme_old_vip_pink_color_light = 2131100131;

  public static int theme_old_vip_purple_color = 2131100132;

  public static int theme_old_vip_purple_color_light = 2131100133;

  public static int theme_old_vip_red_color = 2131100134;

  public static int theme_old_vip_red_color_light = 2131100135;

  public static int theme_old_vip_sunglow_color = 2131100136;

  public static int theme_old_vip_sunglow_color_light = 2131100137;

  public static int theme_orange_color = 2131100138;

  public static int theme_orange_color_light = 2131100139;

  public static int theme_peach_color = 2131100140;

  public static int theme_peach_color_light = 2131100141;

  public static int theme_pink_color = 2131100142;

  public static int theme_pink_color_light = 2131100143;

  public static int theme_red_color = 2131100144;

  public static int theme_red_color_light = 2131100145;

  /**
   * The theme_soft_ block, with its theme_soft_vip_ pairs at the end, covers thirty values from
   * 2131100146 to 2131100175.
   */
  public static int theme_soft_butter_color = 2131100146;

  public static int theme_soft_butter_color_light = 2131100147;

  public static int theme_soft_lilac_color = 2131100148;

  public static int theme_soft_lilac_color_light = 2131100149;

  public static int theme_soft_peach_color = 2131100150;

  public static int theme_soft_peach_color_light = 2131100151;

  public static int theme_soft_pistachio_color = 2131100152;

  public static int theme_soft_pistachio_color_light = 2131100153;

  public static int theme_soft_rose_color = 2131100154;

  public static int theme_soft_rose_color_light = 2131100155;

  public static int theme_soft_sage_color = 2131100156;

  public static int theme_soft_sage_color_light = 2131100157;

  public static int theme_soft_sky_color = 2131100158;

  public static int theme_soft_sky_color_light = 2131100159;

  public static int theme_soft_vip_blush_color = 2131100160;

  public static int theme_soft_vip_blush_color_light = 2131100161;

  public static int theme_soft_vip_clay_color = 2131100162;

  public static int theme_soft_vip_clay_color_light = 2131100163;

  public static int theme_soft_vip_denim_color = 2131100164;

  public static int theme_soft_vip_denim_color_light = 2131100165;

  public static int theme_soft_vip_jade_color = 2131100166;

  public static int theme_soft_vip_jade_color_light = 2131100167;

  public static int theme_soft_vip_mauve_color = 2131100168;

  public static int theme_soft_vip_mauve_color_light = 2131100169;

  public static int theme_soft_vip_olive_color = 2131100170;

  public static int theme_soft_vip_olive_color_light = 2131100171;

  public static int theme_soft_vip_plum_color = 2131100172;

  public static int theme_soft_vip_plum_color_light = 2131100173;

  public static int theme_soft_vip_taupe_color = 2131100174;

  public static int theme_soft_vip_taupe_color_light = 2131100175;

  /**
   * The theme_vip_ pairs take the fourteen values 2131100176 to 2131100189.
   */
  public static int theme_vip_blue_color = 2131100176;

  public static int theme_vip_blue_color_light = 2131100177;

  public static int theme_vip_brown_color = 2131100178;

  public static int theme_vip_brown_color_light = 2131100179;

  public static int theme_vip_green_color = 2131100180;

  public static int theme_vip_green_color_light = 2131100181;

  public static int theme_vip_pink_color = 2131100182;

  public static int theme_vip_pink_color_light = 2131100183;

  public static int theme_vip_purple_color = 2131100184;

  public static int theme_vip_purple_color_light = 2131100185;

  public static int theme_vip_red_color = 2131100186;

  public static int theme_vip_red_color_light = 2131100187;

  public static int theme_vip_sunglow_color = 2131100188;

  public static int theme_vip_sunglow_color_light = 2131100189;

  public static int theme_wine_color = 2131100190;

  public static int theme_wine_color_light = 2131100191;

  public static int title_color = 2131100192;

  /**
   * The trans_ names sort by the number after trans_ first, so black and white entries interleave
   * across twelve values, 2131100195 to 2131100206.
   */
  public static int trans_10_black_color = 2131100195;

  public static int trans_10_white_color = 2131100196;

  public static int trans_14_white_color = 2131100197;

  public static int trans_15_white_color = 2131100198;

  public static int trans_18_white_color = 2131100199;

  public static int trans_20_black_color = 2131100200;

  public static int trans_25_white_color = 2131100201;

  public static int trans_50_white_color = 2131100202;

  public static int trans_60_white_color = 2131100203;

  public static int trans_70_white_color = 2131100204;

  public static int trans_80_white_color = 2131100205;

  public static int trans_90_white_color = 2131100206;

  /**
   * Since '_' sorts before 'p', transparent follows every trans_ field and gets 2131100207.
   */
  public static int transparent = 2131100207;

  public static int un_drink_color = 2131100208;

  /**
   * The vip_ group holds sixteen consecutive values, 2131100212 to 2131100227.
   */
  public static int vip_background = 2131100212;

  public static int vip_band = 2131100213;

  public static int vip_button_end = 2131100214;

  public static int vip_button_start = 2131100215;

  public static int vip_button_text_color = 2131100216;

  public static int vip_buy_right_bg = 2131100217;

  public static int vip_buy_right_bg_light = 2131100218;

  public static int vip_divider = 2131100219;

  public static int vip_end = 2131100220;

  public static int vip_no_end = 2131100221;

  public static int vip_no_start = 2131100222;

  public static int vip_right_desc_color = 2131100223;

  public static int vip_section_title_color = 2131100224;

  public static int vip_select_dot = 2131100225;

  public static int vip_start = 2131100226;

  public static int vip_tan = 2131100227;

  public static int wechat_bg = 2131100228;

  public static int weight_goal_delete = 2131100229;

  public static int weight_input_selector = 2131100230;

  public static int weight_shape_bg = 2131100231;

  public static int weight_shape_img_bg = 2131100232;

  public static int weight_swipe_delete_light = 2131100233;

  /**
   * The last four fields run from 2131100234 to 2131100237, which is the highest value in this
   * class.
   */
  public static int white = 2131100234;

  public static int white_14 = 2131100235;

  public static int window_back_color = 2131100236;

  public static int window_back_color_deep = 2131100237;
}
