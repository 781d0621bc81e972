/*
 * Holds one public static int per drawable resource of the com.kproduce.weight package, each the
 * 32-bit identifier that Android resource APIs accept wherever a drawable is set or loaded. No
 * value is computed at runtime: each is a literal, and all of them share the high 16 bits 0x7f08,
 * so under Android's package, type and entry ID layout they sit in one package and one resource
 * type and differ only in the low 16 bits. Fields are sorted by name and their values rise in that
 * same order, so no two fields share a value, though the numbers skip in places. The class keeps
 * no other state and needs no call order; callers only read its fields.
 */
package com.kproduce.weight;

/**
 * Final and holding only static members, so it is never subclassed and its fields are read as
 * R$drawable.name. Every field is public, static and not final, so Java treats none of them as a
 * compile-time constant: a caller reads the current value at runtime instead of having it inlined,
 * cannot use one as a switch case label or an annotation value, and any code in the program may
 * assign a new value that every later reader would then see.
 */
public final class R$drawable {
  /**
   * Each literal splits into the shared high half 0x7f08 and an entry half; for this first field
   * 0x7f08005b gives entry 0x005b. The eight bg_add_button_ fields starting here run from 0x5b to
   * 0x62 with no gap, one value per suffix, with theme sorting last among them because the
   * suffixes are compared as text.
   */
  public static int bg_add_button_defecate = 0x7f08005b;
  public static int bg_add_button_diet = 0x7f08005c;
  public static int bg_add_button_drink = 0x7f08005d;
  public static int bg_add_button_energy = 0x7f08005e;
  public static int bg_add_button_exercise = 0x7f08005f;
  public static int bg_add_button_fasting = 0x7f080060;
  public static int bg_add_button_period = 0x7f080061;
  public static int bg_add_button_theme = 0x7f080062;
  /**
   * Both bg_add_custom_drink_ fields continue the same unbroken run, at 0x63 and 0x64, and sit
   * between the add-button group and the AI group only because of where their names sort.
   */
  public static int bg_add_custom_drink_btn_outline = 0x7f080063;
  public static int bg_add_custom_drink_input = 0x7f080064;
  /**
   * The bg_ai_ fields from here to bg_ai_zoom_bar are one run of 40 entries whose values climb by
   * one each time, from 0x65 to 0x8c. That contiguity is a property of the literals written here,
   * not something the class enforces, so code that reaches one entry by adding an offset to
   * another's value depends on these exact numbers, while naming the field does not.
   */
  public static int bg_ai_add_pill = 0x7f080065;
  public static int bg_ai_back_circle = 0x7f080066;
  public static int bg_ai_bubble_ai = 0x7f080067;
  public static int bg_ai_bubble_error = 0x7f080068;
  public static int bg_ai_camera_capture = 0x7f080069;
  public static int bg_ai_camera_photo_clip = 0x7f08006a;
  public static int bg_ai_capture = 0x7f08006b;
  public static int bg_ai_card_action = 0x7f08006c;
  public static int bg_ai_card_circle = 0x7f08006d;
  public static int bg_ai_card_info = 0x7f08006e;
  public static int bg_ai_chip = 0x7f08006f;
  public static int bg_ai_comment = 0x7f080070;
  public static int bg_ai_correct_btn = 0x7f080071;
  public static int bg_ai_correct_result_btn = 0x7f080072;
  public static int bg_ai_edit_box = 0x7f080073;
  public static int bg_ai_fab_badge = 0x7f080074;
  public static int bg_ai_flip_btn = 0x7f080075;
  public static int bg_ai_input = 0x7f080076;
  public static int bg_ai_input_pill = 0x7f080077;
  public static int bg_ai_macro = 0x7f080078;
  public static int bg_ai_macro_dot = 0x7f080079;
  public static int bg_ai_meal_pill = 0x7f08007a;
  public static int bg_ai_panel_item = 0x7f08007b;
  public static int bg_ai_pending_image_panel = 0x7f08007c;
  public static int bg_ai_pending_image_remove = 0x7f08007d;
  public static int bg_ai_pending_image_thumb = 0x7f08007e;
  public static int bg_ai_progress = 0x7f08007f;
  public static int bg_ai_qty_btn = 0x7f080080;
  public static int bg_ai_qty_pill = 0x7f080081;
  public static int bg_ai_qty_popover = 0x7f080082;
  public static int bg_ai_record_btn = 0x7f080083;
  public static int bg_ai_result_panel = 0x7f080084;
  public static int bg_ai_save = 0x7f080085;
  public static int bg_ai_scan_line = 0x7f080086;
  public static int bg_ai_scroll_down = 0x7f080087;
  public static int bg_ai_send = 0x7f080088;
  public static int bg_ai_top_shadow = 0x7f080089;
  public static int bg_ai_welcome_card = 0x7f08008a;
  public static int bg_ai_welcome_item = 0x7f08008b;
  public static int bg_ai_zoom_bar = 0x7f08008c;
  public static int bg_annual_average_badge = 0x7f08008d;
  /**
   * The plain and _selected grid item backgrounds are two separate IDs, 0x8e and 0x8f; nothing
   * here links them, so changing a cell's state means choosing the other field. The four
   * bg_beverage_metric_ fields, alcohol, caffeine, energy and water, take consecutive values 0x91
   * to 0x94 in spelling order.
   */
  public static int bg_beverage_grid_item = 0x7f08008e;
  public static int bg_beverage_grid_item_selected = 0x7f08008f;
  public static int bg_beverage_kcal_tag = 0x7f080090;
  public static int bg_beverage_metric_alcohol = 0x7f080091;
  public static int bg_beverage_metric_caffeine = 0x7f080092;
  public static int bg_beverage_metric_energy = 0x7f080093;
  public static int bg_beverage_metric_water = 0x7f080094;
  public static int bg_beverage_record_type = 0x7f080095;
  public static int bg_beverage_selector = 0x7f080096;
  public static int bg_black06_r10 = 0x7f080097;
  public static int bg_bottom_sheet_drag_handle = 0x7f080098;
  /**
   * The two bg_calendar_indicator fields differ only by the _default suffix; a name that is a
   * prefix of another sorts first, so the shorter name holds the lower value, 0x99 before 0x9a, a
   * rule every base-and-suffix pair in this class follows.
   */
  public static int bg_calendar_indicator = 0x7f080099;
  public static int bg_calendar_indicator_default = 0x7f08009a;
  public static int bg_cart_bar = 0x7f08009b;
  public static int bg_cart_done = 0x7f08009c;
  public static int bg_cart_sheet_top = 0x7f08009d;
  public static int bg_category_tab_selected = 0x7f08009e;
  public static int bg_circle_base = 0x7f08009f;
  public static int bg_circle_green = 0x7f0800a0;
  public static int bg_circle_white = 0x7f0800a1;
  public static int bg_combo_icon = 0x7f0800a2;
  public static int bg_date_range_radio_unselected = 0x7f0800a3;
  public static int bg_defecate_details_right_fade = 0x7f0800a4;
  public static int bg_defecate_type_selected = 0x7f0800a5;
  public static int bg_defecate_type_unselected = 0x7f0800a6;
  /**
   * One of eight bg_..._widget_add_circle fields, for defecate, diet, exercise, if, measure,
   * period, sleep and water. They share a name pattern but not a block of values: 0xa7, 0xba,
   * 0xc6, 0xcd, 0xd3, 0xd6, 0xf2 and 0x101. Code choosing one per record kind therefore has to map
   * each kind to its field explicitly.
   */
  public static int bg_defecate_widget_add_circle = 0x7f0800a7;
  /**
   * The five bg_defecate_widget_day_ suffixes, empty, future, high, low and mid, are the same five
   * used by bg_sleep_widget_day_ below, at 0xa8 to 0xac here and 0xf3 to 0xf7 there. Values follow
   * spelling, not level: high is 0xaa, low 0xab and mid 0xac, so comparing two IDs says nothing
   * about which level is greater.
   */
  public static int bg_defecate_widget_day_empty = 0x7f0800a8;
  public static int bg_defecate_widget_day_future = 0x7f0800a9;
  public static int bg_defecate_widget_day_high = 0x7f0800aa;
  public static int bg_defecate_widget_day_low = 0x7f0800ab;
  public static int bg_defecate_widget_day_mid = 0x7f0800ac;
  public static int bg_dialog_add_custom_drink = 0x7f0800ad;
  public static int bg_dialog_scroll_fade = 0x7f0800ae;
  public static int bg_diet_delete_target = 0x7f0800af;
  public static int bg_diet_macros = 0x7f0800b0;
  /**
   * The four bg_diet_row_marker_ fields differ only in a trailing digit, 1 to 4, and hold 0xb1 to
   * 0xb4, so marker 3 equals marker 1 plus 2, giving 0xb3, only because the literals happen to be
   * written that way. An explicit array of the four fields keeps the mapping if the numbers
   * change, and turns a 0 or 5 into an index error rather than the ID of an unrelated drawable
   * such as bg_diet_macros at 0xb0.
   */
  public static int bg_diet_row_marker_1 = 0x7f0800b1;
  public static int bg_diet_row_marker_2 = 0x7f0800b2;
  public static int bg_diet_row_marker_3 = 0x7f0800b3;
  public static int bg_diet_row_marker_4 = 0x7f0800b4;
  public static int bg_diet_summary_card = 0x7f0800b5;
  public static int bg_diet_system_recommend = 0x7f0800b6;
  public static int bg_diet_type_selected = 0x7f0800b7;
  public static int bg_diet_type_unselected = 0x7f0800b8;
  public static int bg_diet_value_input = 0x7f0800b9;
  public static int bg_diet_widget_add_circle = 0x7f0800ba;
  /**
   * One field per macro name, carb, fat and protein, at 0xbb to 0xbd; the order is alphabetical,
   * not any order a display of the three might use.
   */
  public static int bg_dot_carb = 0x7f0800bb;
  public static int bg_dot_fat = 0x7f0800bc;
  public static int bg_dot_protein = 0x7f0800bd;
  public static int bg_drink_summary_card = 0x7f0800be;
  public static int bg_drink_value_input = 0x7f0800bf;
  public static int bg_emoji_open_vip_hit = 0x7f0800c0;
  public static int bg_emoji_vip_badge = 0x7f0800c1;
  public static int bg_energy_widget_ring = 0x7f0800c2;
  /**
   * Aerobic and anaerobic appear as a suffix pair in three families: bg_exercise_row_marker_ here
   * at 0xc3 and 0xc4, bg_workout_type_chip_ at 0x108 and 0x109, and shape_exercise_type_ at 0x34f
   * and 0x350. Aerobic sorts first each time and holds the lower value, but the pairs are far
   * apart, so each call site names the field of its own family.
   */
  public static int bg_exercise_row_marker_aerobic = 0x7f0800c3;
  public static int bg_exercise_row_marker_anaerobic = 0x7f0800c4;
  public static int bg_exercise_summary_card = 0x7f0800c5;
  public static int bg_exercise_widget_add_circle = 0x7f0800c6;
  public static int bg_food_qty_card = 0x7f0800c7;
  public static int bg_food_qty_input = 0x7f0800c8;
  public static int bg_food_subtab_selected = 0x7f0800c9;
  public static int bg_food_subtab_unselected = 0x7f0800ca;
  public static int bg_goal_pick_fade = 0x7f0800cb;
  public static int bg_gradient_right = 0x7f0800cc;
  public static int bg_if_widget_add_circle = 0x7f0800cd;
  public static int bg_image_add = 0x7f0800ce;
  public static int bg_login_method_switch = 0x7f0800cf;
  public static int bg_manage_delete_btn = 0x7f0800d0;
  public static int bg_manage_edit_btn = 0x7f0800d1;
  public static int bg_measure_item = 0x7f0800d2;
  public static int bg_measure_widget_add_circle = 0x7f0800d3;
  /**
   * Drawables sharing the open_password stem are scattered by prefix: bg_open_password_ here at
   * 0xd4 and 0xd5, ic_open_password_input and _un_input at 0x278 and 0x279, and
   * open_password_input_selector at 0x31f, so one feature's fields are not found in one range.
   */
  public static int bg_open_password_biometric = 0x7f0800d4;
  public static int bg_open_password_key = 0x7f0800d5;
  public static int bg_period_widget_add_circle = 0x7f0800d6;
  /**
   * The bg_period_widget_day_ set has seven suffixes, empty, future, mp, mp_preview, op, ovulation
   * and safe, at 0xd7 to 0xdd. It shares empty and future with the defecate and sleep day sets but
   * has none of their high, low and mid levels, so a choice of cell suffix written for those sets
   * does not carry over here.
   */
  public static int bg_period_widget_day_empty = 0x7f0800d7;
  public static int bg_period_widget_day_future = 0x7f0800d8;
  public static int bg_period_widget_day_mp = 0x7f0800d9;
  public static int bg_period_widget_day_mp_preview = 0x7f0800da;
  public static int bg_period_widget_day_op = 0x7f0800db;
  public static int bg_period_widget_day_ovulation = 0x7f0800dc;
  public static int bg_period_widget_day_safe = 0x7f0800dd;
  public static int bg_pill_black06 = 0x7f0800de;
  /**
   * The sort compares whole names, so camera, diet_circle, drink_circle, exercise_circle, field
   * and weight_circle interleave in that order from 0xdf to 0xe4, with bg_quick_record_field
   * landing between two circle entries.
   */
  public static int bg_quick_record_camera = 0x7f0800df;
  public static int bg_quick_record_diet_circle = 0x7f0800e0;
  public static int bg_quick_record_drink_circle = 0x7f0800e1;
  public static int bg_quick_record_exercise_circle = 0x7f0800e2;
  public static int bg_quick_record_field = 0x7f0800e3;
  public static int bg_quick_record_weight_circle = 0x7f0800e4;
  public static int bg_record_type_circle = 0x7f0800e5;
  public static int bg_record_type_weight_hero = 0x7f0800e6;
  public static int bg_red_light_10 = 0x7f0800e7;
  public static int bg_round_10 = 0x7f0800e8;
  public static int bg_search_pill = 0x7f0800e9;
  public static int bg_search_time_selector = 0x7f0800ea;
  /**
   * The trailing numbers are compared as text, so 16 sorts before 8 and takes the lower value,
   * 0xeb against 0xec; the order of these values does not follow the size the suffix names.
   */
  public static int bg_share_card_round_16 = 0x7f0800eb;
  public static int bg_share_card_round_8 = 0x7f0800ec;
  /**
   * bg_sheet_handle, bg_sheet_manage_custom and the two bg_sheet_top_round forms run 0xed to 0xf0;
   * bg_bottom_sheet_drag_handle at 0x98 is a separate field that sorts under its own prefix far
   * earlier.
   */
  public static int bg_sheet_handle = 0x7f0800ed;
  public static int bg_sheet_manage_custom = 0x7f0800ee;
  public static int bg_sheet_top_round = 0x7f0800ef;
  public static int bg_sheet_top_round_white = 0x7f0800f0;
  public static int bg_skin_vip_badge = 0x7f0800f1;
  public static int bg_sleep_widget_add_circle = 0x7f0800f2;
  public static int bg_sleep_widget_day_empty = 0x7f0800f3;
  public static int bg_sleep_widget_day_future = 0x7f0800f4;
  public static int bg_sleep_widget_day_high = 0x7f0800f5;
  public static int bg_sleep_widget_day_low = 0x7f0800f6;
  public static int bg_sleep_widget_day_mid = 0x7f0800f7;
  public static int bg_time_selector = 0x7f0800f8;
  public static int bg_toggle_button = 0x7f0800f9;
  public static int bg_toolbox_input = 0x7f0800fa;
  public static int bg_trend_landscape_control = 0x7f0800fb;
  public static int bg_trend_landscape_entry = 0x7f0800fc;
  public static int bg_trend_widget_direction = 0x7f0800fd;
  public static int bg_user_measure_card_full = 0x7f0800fe;
  public static int bg_user_measure_card_top = 0x7f0800ff;
  public static int bg_user_measure_sub_bottom = 0x7f080100;
  public static int bg_water_widget_add_circle = 0x7f080101;
  public static int bg_water_widget_quick_button = 0x7f080102;
  public static int bg_water_widget_root = 0x7f080103;
  /**
   * The enabled and disabled done backgrounds are two IDs, 0x104 and 0x105; nothing ties them
   * together, so switching the control's state means assigning the other field.
   */
  public static int bg_workout_picker_done = 0x7f080104;
  public static int bg_workout_picker_done_disabled = 0x7f080105;
  public static int bg_workout_picker_item_selected = 0x7f080106;
  public static int bg_workout_picker_left_selected = 0x7f080107;
  public static int bg_workout_type_chip_aerobic = 0x7f080108;
  public static int bg_workout_type_chip_anaerobic = 0x7f080109;
  public static int bg_year_month_selected = 0x7f08010a;
  /**
   * Three fields, default, down and up, follow the bg_ block. The jump from bg_year_month_selected
   * at 0x10a to calendar_trend_default at 0x113, a step of 9, shows that values are not contiguous
   * across the class, so an ID cannot be found by adding one to the field before it.
   */
  public static int calendar_trend_default = 0x7f080113;
  public static int calendar_trend_down = 0x7f080114;
  public static int calendar_trend_up = 0x7f080115;
  public static int clear_check_selector = 0x7f08013c;
  public static int compare_data_bg = 0x7f080152;
  public static int dialog_goal_reached_bg = 0x7f080169;
  /**
   * diet_progress_bar and drink_progress_bar each come as a plain and a _white form, 0x16a and
   * 0x16b, then 0x16d and 0x16e; divider_dashed_horizontal at 0x16c falls between them because
   * divider sorts after diet and before drink.
   */
  public static int diet_progress_bar = 0x7f08016a;
  public static int diet_progress_bar_white = 0x7f08016b;
  public static int divider_dashed_horizontal = 0x7f08016c;
  public static int drink_progress_bar = 0x7f08016d;
  public static int drink_progress_bar_white = 0x7f08016e;
  /**
   * Seek bar drawables come as thumb and track pairs for drink here and for exercise, food and
   * steps below; thumb sorts before track, so within each pair thumb holds the lower value, 0x16f
   * and 0x170 here and 0x3bc and 0x3bd for steps. ic_custom_seekbar_progress is a separate field
   * outside these pairs.
   */
  public static int drink_seekbar_thumb = 0x7f08016f;
  public static int drink_seekbar_track = 0x7f080170;
  /**
   * The selector form takes its own ID, 0x171, distinct from the normal and selected backgrounds
   * at 0x172 and 0x173; editor_style_todo_bg_shape follows at 0x174.
   */
  public static int editor_style_bg_selector = 0x7f080171;
  public static int editor_style_normal_bg = 0x7f080172;
  public static int editor_style_selected_bg = 0x7f080173;
  public static int editor_style_todo_bg_shape = 0x7f080174;
  public static int exercise_seekbar_thumb = 0x7f080175;
  public static int exercise_seekbar_track = 0x7f080176;
  public static int food_seekbar_thumb = 0x7f080179;
  public static int food_seekbar_track = 0x7f08017a;
  public static int gallery_edit_circle_selected = 0x7f08017b;
  public static int gallery_edit_circle_unselected = 0x7f08017c;
  public static int gallery_edit_text_bg = 0x7f08017d;
  public static int goal_progress_badge_mask = 0x7f080180;
  public static int gradient_mask_white = 0x7f080183;
  /**
   * The ic_ prefix covers everything from here to ic_widget_scan_corners_outline, values 0x184 to
   * 0x2e7; the prefix only fixes where a name sorts, not what kind of drawable it refers to.
   */
  public static int ic_add_light = 0x7f080184;
  public static int ic_ai_album = 0x7f080185;
  public static int ic_ai_camera = 0x7f080186;
  public static int ic_ai_camera_photo_corner_mask = 0x7f080187;
  public static int ic_ai_chat = 0x7f080188;
  public static int ic_ai_check = 0x7f080189;
  public static int ic_ai_close = 0x7f08018a;
  /**
   * ic_ai_close and ic_ai_close_white are two IDs, 0x18a and 0x18b, as are the panel forms
   * ic_ai_panel_album and ic_ai_panel_camera against ic_ai_album and ic_ai_camera; each variant
   * has to be chosen by name.
   */
  public static int ic_ai_close_white = 0x7f08018b;
  public static int ic_ai_fire = 0x7f08018c;
  public static int ic_ai_flash = 0x7f08018d;
  public static int ic_ai_flip = 0x7f08018e;
  public static int ic_ai_graphic_eq = 0x7f08018f;
  public static int ic_ai_panel_album = 0x7f080190;
  public static int ic_ai_panel_camera = 0x7f080191;
  public static int ic_ai_plus = 0x7f080192;
  public static int ic_ai_send = 0x7f080193;
  public static int ic_ai_voice = 0x7f080194;
  /**
   * The ic_appbar_background_ family is keyed by a theme suffix. Fifteen themes, black, blue,
   * gray, green, lakeblue, orange, pink, red and the seven vip_ colours, carry four fields each in
   * the order name, name_old, name_template, name_template_old, for example 0x195 to 0x198 for
   * black. The other nineteen themes carry only name and name_template, so a lookup for an _old
   * form finds a field only for those fifteen.
   */
  public static int ic_appbar_background_black = 0x7f080195;
  public static int ic_appbar_background_black_old = 0x7f080196;
  public static int ic_appbar_background_black_template = 0x7f080197;
  public static int ic_appbar_background_black_template_old = 0x7f080198;
  public static int ic_appbar_background_blue = 0x7f080199;
  public static int ic_appbar_background_blue_old = 0x7f08019a;
  public static int ic_appbar_background_blue_template = 0x7f08019b;
  public static int ic_appbar_background_blue_template_old = 0x7f08019c;
  public static int ic_appbar_background_bubble = 0x7f08019d;
  public static int ic_appbar_background_bubble_template = 0x7f08019e;
  public static int ic_appbar_background_coral = 0x7f08019f;
  public static int ic_appbar_background_coral_template = 0x7f0801a0;
  public static int ic_appbar_background_cyber = 0x7f0801a1;
  public static int ic_appbar_background_cyber_template = 0x7f0801a2;
  public static int ic_appbar_background_emerald = 0x7f0801a3;
  public static int ic_appbar_background_emerald_template = 0x7f0801a4;
  public static int ic_appbar_background_gray = 0x7f0801a5;
  public static int ic_appbar_background_gray_old = 0x7f0801a6;
  public static int ic_appbar_background_gray_template = 0x7f0801a7;
  public static int ic_appbar_background_gray_template_old = 0x7f0801a8;
  public static int ic_appbar_background_green = 0x7f0801a9;
  public static int ic_appbar_background_green_old = 0x7f0801aa;
  public static int ic_appbar_background_green_template = 0x7f0801ab;
  public static int ic_appbar_background_green_template_old = 0x7f0801ac;
  public static int ic_appbar_background_honey = 0x7f0801ad;
  public static int ic_appbar_background_honey_template = 0x7f0801ae;
  public static int ic_appbar_background_lakeblue = 0x7f0801af;
  public static int ic_appbar_background_lakeblue_old = 0x7f0801b0;
  public static int ic_appbar_background_lakeblue_template = 0x7f0801b1;
  public static int ic_appbar_background_lakeblue_template_old = 0x7f0801b2;
  public static int ic_appbar_background_lavender = 0x7f0801b3;
  public static int ic_appbar_background_lavender_template = 0x7f0801b4;
  public static int ic_appbar_background_matcha = 0x7f0801b5;
  public static int ic_appbar_background_matcha_template = 0x7f0801b6;
  public static int ic_appbar_background_midnight = 0x7f0801b7;
  public static int ic_appbar_background_midnight_template = 0x7f0801b8;
  public static int ic_appbar_background_mint = 0x7f0801b9;
  public static int ic_appbar_background_mint_template = 0x7f0801ba;
  public static int ic_appbar_background_mistyblue = 0x7f0801bb;
  public static int ic_appbar_background_mistyblue_template = 0x7f0801bc;
  /**
   * The six mod_ suffixes, defecate, diet, drink, exercise, fasting and sleep, are themes in this
   * family like the colour names, sorting between mistyblue and orange at 0x1bd to 0x1c8 with a
   * plain and a _template field each. The same six appear in the ic_edittext_line_,
   * ic_target_icon_bg_theme_, ic_widget_background_, small_target_progress_bar_,
   * widget_goal_pill_bg_theme_ and widget_progress_fill_theme_ families.
   */
  public static int ic_appbar_background_mod_defecate = 0x7f0801bd;
  public static int ic_appbar_background_mod_defecate_template = 0x7f0801be;
  public static int ic_appbar_background_mod_diet = 0x7f0801bf;
  public static int ic_appbar_background_mod_diet_template = 0x7f0801c0;
  public static int ic_appbar_background_mod_drink = 0x7f0801c1;
  public static int ic_appbar_background_mod_drink_template = 0x7f0801c2;
  public static int ic_appbar_background_mod_exercise = 0x7f0801c3;
  public static int ic_appbar_background_mod_exercise_template = 0x7f0801c4;
  public static int ic_appbar_background_mod_fasting = 0x7f0801c5;
  public static int ic_appbar_background_mod_fasting_template = 0x7f0801c6;
  public static int ic_appbar_background_mod_sleep = 0x7f0801c7;
  public static int ic_appbar_background_mod_sleep_template = 0x7f0801c8;
  public static int ic_appbar_background_orange = 0x7f0801c9;
  public static int ic_appbar_background_orange_old = 0x7f0801ca;
  public static int ic_appbar_background_orange_template = 0x7f0801cb;
  public static int ic_appbar_background_orange_template_old = 0x7f0801cc;
  public static int ic_appbar_background_peach = 0x7f0801cd;
  public static int ic_appbar_background_peach_template = 0x7f0801ce;
  public static int ic_appbar_background_pink = 0x7f0801cf;
  public static int ic_appbar_background_pink_old = 0x7f0801d0;
  public static int ic_appbar_background_pink_template = 0x7f0801d1;
  public static int ic_appbar_background_pink_template_old = 0x7f0801d2;
  public static int ic_appbar_background_red = 0x7f0801d3;
  public static int ic_appbar_background_red_old = 0x7f0801d4;
  public static int ic_appbar_background_red_template = 0x7f0801d5;
  public static int ic_appbar_background_red_template_old = 0x7f0801d6;
  public static int ic_appbar_background_soft = 0x7f0801d7;
  public static int ic_appbar_background_soft_template = 0x7f0801d8;
  /**
   * Each vip_ theme here has the full four-field set, 0x1d9 to 0x1f4 in all. Because vip_ sorts
   * after the plain colour names, the seven vip_ entries form one contiguous block near the end of
   * every theme family in this class.
   */
  public static int ic_appbar_background_vip_blue = 0x7f0801d9;
  public static int ic_appbar_background_vip_blue_old = 0x7f0801da;
  public static int ic_appbar_background_vip_blue_template = 0x7f0801db;
  public static int ic_appbar_background_vip_blue_template_old = 0x7f0801dc;
  public static int ic_appbar_background_vip_brown = 0x7f0801dd;
  public static int ic_appbar_background_vip_brown_old = 0x7f0801de;
  public static int ic_appbar_background_vip_brown_template = 0x7f0801df;
  public static int ic_appbar_background_vip_brown_template_old = 0x7f0801e0;
  public static int ic_appbar_background_vip_green = 0x7f0801e1;
  public static int ic_appbar_background_vip_green_old = 0x7f0801e2;
  public static int ic_appbar_background_vip_green_template = 0x7f0801e3;
  public static int ic_appbar_background_vip_green_template_old = 0x7f0801e4;
  public static int ic_appbar_background_vip_pink = 0x7f0801e5;
  public static int ic_appbar_background_vip_pink_old = 0x7f0801e6;
  public static int ic_appbar_background_vip_pink_template = 0x7f0801e7;
  public static int ic_appbar_background_vip_pink_template_old = 0x7f0801e8;
  public static int ic_appbar_background_vip_purple = 0x7f0801e9;
  public static int ic_appbar_background_vip_purple_old = 0x7f0801ea;
  public static int ic_appbar_background_vip_purple_template = 0x7f0801eb;
  public static int ic_appbar_background_vip_purple_template_old = 0x7f0801ec;
  public static int ic_appbar_background_vip_red = 0x7f0801ed;
  public static int ic_appbar_background_vip_red_old = 0x7f0801ee;
  public static int ic_appbar_background_vip_red_template = 0x7f0801ef;
  public static int ic_appbar_background_vip_red_template_old = 0x7f0801f0;
  public static int ic_appbar_background_vip_sunglow = 0x7f0801f1;
  public static int ic_appbar_background_vip_sunglow_old = 0x7f0801f2;
  public static int ic_appbar_background_vip_sunglow_template = 0x7f0801f3;
  public static int ic_appbar_background_vip_sunglow_template_old = 0x7f0801f4;
  public static int ic_appbar_background_wine = 0x7f0801f5;
  public static int ic_appbar_background_wine_template = 0x7f0801f6;
  /**
   * Shares the ic_appbar_ prefix but carries no theme suffix, so it is not part of the theme
   * family; it sorts after every ic_appbar_background_ field and takes 0x1f7.
   */
  public static int ic_appbar_shadow = 0x7f0801f7;
  public static int ic_arrow_down = 0x7f0801f8;
  public static int ic_avatar_camera_background = 0x7f0801f9;
  /**
   * ic_background_ has fields only for the fifteen themes that have _old forms in the appbar
   * family, with no _old or _template variant of its own, at 0x1fa to 0x208; a theme outside that
   * set, such as mint or wine, has no field here.
   */
  public static int ic_background_black = 0x7f0801fa;
  public static int ic_background_blue = 0x7f0801fb;
  public static int ic_background_gray = 0x7f0801fc;
  public static int ic_background_green = 0x7f0801fd;
  public static int ic_background_lakeblue = 0x7f0801fe;
  public static int ic_background_orange = 0x7f0801ff;
  public static int ic_background_pink = 0x7f080200;
  public static int ic_background_red = 0x7f080201;
  public static int ic_background_vip_blue = 0x7f080202;
  public static int ic_background_vip_brown = 0x7f080203;
  public static int ic_background_vip_green = 0x7f080204;
  public static int ic_background_vip_pink = 0x7f080205;
  public static int ic_background_vip_purple = 0x7f080206;
  public static int ic_background_vip_red = 0x7f080207;
  public static int ic_background_vip_sunglow = 0x7f080208;
  public static int ic_bottom_btn_back = 0x7f080209;
  /**
   * The plain and _padded check icons are two IDs, 0x210 and 0x211; the step from
   * ic_bottom_btn_back at 0x209 to 0x210 is another place where values skip.
   */
  public static int ic_check_circle_filled = 0x7f080210;
  public static int ic_check_circle_filled_padded = 0x7f080211;
  public static int ic_combo_bento = 0x7f080213;
  public static int ic_custom_seekbar_progress = 0x7f080214;
  /**
   * The ic_drink_type_ fields, from apple_cider_vinegar to zero_cola, form 37 consecutive values,
   * 0x215 to 0x239, in alphabetical order of the suffix, which puts cola at 0x222 and zero_cola at
   * 0x239. Nothing in this class maps a drink kind to its field, so a caller needs its own table,
   * including what to show for a kind with no entry.
   */
  public static int ic_drink_type_apple_cider_vinegar = 0x7f080215;
  public static int ic_drink_type_baijiu = 0x7f080216;
  public static int ic_drink_type_beer = 0x7f080217;
  public static int ic_drink_type_black_coffee = 0x7f080218;
  public static int ic_drink_type_brown_sugar_water = 0x7f080219;
  public static int ic_drink_type_calpis = 0x7f08021a;
  public static int ic_drink_type_cappuccino = 0x7f08021b;
  public static int ic_drink_type_carbonated_drink = 0x7f08021c;
  public static int ic_drink_type_chinese_medicine = 0x7f08021d;
  public static int ic_drink_type_cocktail = 0x7f08021e;
  public static int ic_drink_type_coconut_juice = 0x7f08021f;
  public static int ic_drink_type_coconut_milk = 0x7f080220;
  public static int ic_drink_type_coconut_water = 0x7f080221;
  public static int ic_drink_type_cola = 0x7f080222;
  public static int ic_drink_type_energy_drink = 0x7f080223;
  public static int ic_drink_type_fruit_juice = 0x7f080224;
  public static int ic_drink_type_latte = 0x7f080225;
  public static int ic_drink_type_lemon_water = 0x7f080226;
  public static int ic_drink_type_milk = 0x7f080227;
  public static int ic_drink_type_milk_tea = 0x7f080228;
  public static int ic_drink_type_milkshake = 0x7f080229;
  public static int ic_drink_type_mineral_water = 0x7f08022a;
  public static int ic_drink_type_mocha = 0x7f08022b;
  public static int ic_drink_type_red_wine = 0x7f08022c;
  public static int ic_drink_type_soft_drink = 0x7f08022d;
  public static int ic_drink_type_soup = 0x7f08022e;
  public static int ic_drink_type_sour_plum_drink = 0x7f08022f;
  public static int ic_drink_type_soy_milk = 0x7f080230;
  public static int ic_drink_type_sparkling_water = 0x7f080231;
  public static int ic_drink_type_sports_drink = 0x7f080232;
  public static int ic_drink_type_sugar_free_soda = 0x7f080233;
  public static int ic_drink_type_tea = 0x7f080234;
  public static int ic_drink_type_water = 0x7f080235;
  public static int ic_drink_type_whisky = 0x7f080236;
  public static int ic_drink_type_yakult = 0x7f080237;
  public static int ic_drink_type_yogurt = 0x7f080238;
  public static int ic_drink_type_zero_cola = 0x7f080239;
  /**
   * The unsuffixed ic_edittext_line comes first at 0x23a, then one field per theme. The fifteen
   * themes with _old forms in the appbar family have them here too, for example
   * ic_edittext_line_black at 0x23b and ic_edittext_line_black_old at 0x23c, but this family has
   * no _template forms.
   */
  public static int ic_edittext_line = 0x7f08023a;
  public static int ic_edittext_line_black = 0x7f08023b;
  public static int ic_edittext_line_black_old = 0x7f08023c;
  public static int ic_edittext_line_blue = 0x7f08023d;
  public static int ic_edittext_line_blue_old = 0x7f08023e;
  public static int ic_edittext_line_bubble = 0x7f08023f;
  public static int ic_edittext_line_coral = 0x7f080240;
  public static int ic_edittext_line_cyber = 0x7f080241;
  public static int ic_edittext_line_emerald = 0x7f080242;
  public static int ic_edittext_line_gray = 0x7f080243;
  public static int ic_edittext_line_gray_old = 0x7f080244;
  public static int ic_edittext_line_green = 0x7f080245;
  public static int ic_edittext_line_green_old = 0x7f080246;
  public static int ic_edittext_line_honey = 0x7f080247;
  public static int ic_edittext_line_lakeblue = 0x7f080248;
  public static int ic_edittext_line_lakeblue_old = 0x7f080249;
  public static int ic_edittext_line_lavender = 0x7f08024a;
  public static int ic_edittext_line_matcha = 0x7f08024b;
  public static int ic_edittext_line_midnight = 0x7f08024c;
  public static int ic_edittext_line_mint = 0x7f08024d;
  public static int ic_edittext_line_mistyblue = 0x7f08024e;
  public static int ic_edittext_line_mod_defecate = 0x7f08024f;
  public static int ic_edittext_line_mod_diet = 0x7f080250;
  public static int ic_edittext_line_mod_drink = 0x7f080251;
  public static int ic_edittext_line_mod_exercise = 0x7f080252;
  public static int ic_edittext_line_mod_fasting = 0x7f080253;
  public static int ic_edittext_line_mod_sleep = 0x7f080254;
  public static int ic_edittext_line_orange = 0x7f080255;
  public static int ic_edittext_line_orange_old = 0x7f080256;
  public static int ic_edittext_line_peach = 0x7f080257;
  public static int ic_edittext_line_pink = 0x7f080258;
  public static int ic_edittext_line_pink_old = 0x7f080259;
  public static int ic_edittext_line_red = 0x7f08025a;
  public static int ic_edittext_line_red_old = 0x7f08025b;
  public static int ic_edittext_line_soft = 0x7f08025c;
  public static int ic_edittext_line_vip_blue = 0x7f08025d;
  public static int ic_edittext_line_vip_blue_old = 0x7f08025e;
  public static int ic_edittext_line_vip_brown = 0x7f08025f;
  public static int ic_edittext_line_vip_brown_old = 0x7f080260;
  public static int ic_edittext_line_vip_green = 0x7f080261;
  public static int ic_edittext_line_vip_green_old = 0x7f080262;
  public static int ic_edittext_line_vip_pink = 0x7f080263;
  public static int ic_edittext_line_vip_pink_old = 0x7f080264;
  public static int ic_edittext_line_vip_purple = 0x7f080265;
  public static int ic_edittext_line_vip_purple_old = 0x7f080266;
  public static int ic_edittext_line_vip_red = 0x7f080267;
  public static int ic_edittext_line_vip_red_old = 0x7f080268;
  public static int ic_edittext_line_vip_sunglow = 0x7f080269;
  public static int ic_edittext_line_vip_sunglow_old = 0x7f08026a;
  public static int ic_edittext_line_wine = 0x7f08026b;
  public static int ic_energy_burn = 0x7f08026c;
  public static int ic_energy_intake = 0x7f08026d;
  public static int ic_fingerprint = 0x7f08026e;
  public static int ic_login_circle_selector = 0x7f080270;
  public static int ic_mine_skin_right_angle = 0x7f080271;
  public static int ic_minus_light = 0x7f080272;
  public static int ic_note_bg_blue = 0x7f080277;
  public static int ic_open_password_input = 0x7f080278;
  public static int ic_open_password_un_input = 0x7f080279;
  public static int ic_period_note = 0x7f08027a;
  public static int ic_period_tracking_record = 0x7f08027b;
  public static int ic_remark_bg = 0x7f08027c;
  /**
   * Three distinct IDs, nol, sel and selector, at 0x27d to 0x27f; the ic_view_select_back fields
   * below repeat the shape with a plain name, _sel and _selector at 0x2ac to 0x2ae, and
   * ic_view_select_ball follows them at 0x2af.
   */
  public static int ic_sex_circle_nol = 0x7f08027d;
  public static int ic_sex_circle_sel = 0x7f08027e;
  public static int ic_sex_circle_selector = 0x7f08027f;
  /**
   * The four ic_shortcut_ fields, ai_camera, record_diet, record_exercise and record_weight, run
   * 0x280 to 0x283, directly before ic_splash and its skip background at 0x284 and 0x285.
   */
  public static int ic_shortcut_ai_camera = 0x7f080280;
  public static int ic_shortcut_record_diet = 0x7f080281;
  public static int ic_shortcut_record_exercise = 0x7f080282;
  public static int ic_shortcut_record_weight = 0x7f080283;
  public static int ic_splash = 0x7f080284;
  public static int ic_splash_skip_background = 0x7f080285;
  public static int ic_stop_circle = 0x7f080286;
  public static int ic_stop_square = 0x7f080287;
  /**
   * The unthemed form sits at 0x288. The ic_target_icon_bg_theme_ fields after it cover 33 themes,
   * 0x289 to 0x2a9: every theme of the appbar family except soft, so a theme lookup here has no
   * field for soft.
   */
  public static int ic_target_icon_bg = 0x7f080288;
  public static int ic_target_icon_bg_theme_black = 0x7f080289;
  public static int ic_target_icon_bg_theme_blue = 0x7f08028a;
  public static int ic_target_icon_bg_theme_bubble = 0x7f08028b;
  public static int ic_target_icon_bg_theme_coral = 0x7f08028c;
  public static int ic_target_icon_bg_theme_cyber = 0x7f08028d;
  public static int ic_target_icon_bg_theme_emerald = 0x7f08028e;
  public static int ic_target_icon_bg_theme_gray = 0x7f08028f;
  public static int ic_target_icon_bg_theme_green = 0x7f080290;
  public static int ic_target_icon_bg_theme_honey = 0x7f080291;
  public static int ic_target_icon_bg_theme_lakeblue = 0x7f080292;
  public static int ic_target_icon_bg_theme_lavender = 0x7f080293;
  public static int ic_target_icon_bg_theme_matcha = 0x7f080294;
  public static int ic_target_icon_bg_theme_midnight = 0x7f080295;
  public static int ic_target_icon_bg_theme_mint = 0x7f080296;
  public static int ic_target_icon_bg_theme_mistyblue = 0x7f080297;
  public static int ic_target_icon_bg_theme_mod_defecate = 0x7f080298;
  public static int ic_target_icon_bg_theme_mod_diet = 0x7f080299;
  public static int ic_target_icon_bg_theme_mod_drink = 0x7f08029a;
  public static int ic_target_icon_bg_theme_mod_exercise = 0x7f08029b;
  public static int ic_target_icon_bg_theme_mod_fasting = 0x7f08029c;
  public static int ic_target_icon_bg_theme_mod_sleep = 0x7f08029d;
  public static int ic_target_icon_bg_theme_orange = 0x7f08029e;
  public static int ic_target_icon_bg_theme_peach = 0x7f08029f;
  public static int ic_target_icon_bg_theme_pink = 0x7f0802a0;
  public static int ic_target_icon_bg_theme_red = 0x7f0802a1;
  public static int ic_target_icon_bg_theme_vip_blue = 0x7f0802a2;
  public static int ic_target_icon_bg_theme_vip_brown = 0x7f0802a3;
  public static int ic_target_icon_bg_theme_vip_green = 0x7f0802a4;
  public static int ic_target_icon_bg_theme_vip_pink = 0x7f0802a5;
  public static int ic_target_icon_bg_theme_vip_purple = 0x7f0802a6;
  public static int ic_target_icon_bg_theme_vip_red = 0x7f0802a7;
  public static int ic_target_icon_bg_theme_vip_sunglow = 0x7f0802a8;
  public static int ic_target_icon_bg_theme_wine = 0x7f0802a9;
  public static int ic_toast_background = 0x7f0802aa;
  public static int ic_trend_fullscreen = 0x7f0802ab;
  public static int ic_view_select_back = 0x7f0802ac;
  public static int ic_view_select_back_sel = 0x7f0802ad;
  public static int ic_view_select_back_selector = 0x7f0802ae;
  public static int ic_view_select_ball = 0x7f0802af;
  /**
   * The three ic_vip_ fields, background, no_background and open_button_background, run 0x2b0 to
   * 0x2b2 and are unrelated in value to the vip_ themed entries of the other families.
   */
  public static int ic_vip_background = 0x7f0802b0;
  public static int ic_vip_no_background = 0x7f0802b1;
  public static int ic_vip_open_button_background = 0x7f0802b2;
  public static int ic_weight_input_dialog_white_shadow = 0x7f0802b3;
  /**
   * ic_widget_background_ has a plain field per theme plus an _old field for the same fifteen
   * themes as the edittext family, and adds a white field at 0x2e4 that no other theme family here
   * has; white sorts between the vip_ block and wine.
   */
  public static int ic_widget_background_black = 0x7f0802b4;
  public static int ic_widget_background_black_old = 0x7f0802b5;
  public static int ic_widget_background_blue = 0x7f0802b6;
  public static int ic_widget_background_blue_old = 0x7f0802b7;
  public static int ic_widget_background_bubble = 0x7f0802b8;
  public static int ic_widget_background_coral = 0x7f0802b9;
  public static int ic_widget_background_cyber = 0x7f0802ba;
  public static int ic_widget_background_emerald = 0x7f0802bb;
  public static int ic_widget_background_gray = 0x7f0802bc;
  public static int ic_widget_background_gray_old = 0x7f0802bd;
  public static int ic_widget_background_green = 0x7f0802be;
  public static int ic_widget_background_green_old = 0x7f0802bf;
  public static int ic_widget_background_honey = 0x7f0802c0;
  public static int ic_widget_background_lakeblue = 0x7f0802c1;
  public static int ic_widget_background_lakeblue_old = 0x7f0802c2;
  public static int ic_widget_background_lavender = 0x7f0802c3;
  public static int ic_widget_background_matcha = 0x7f0802c4;
  public static int ic_widget_background_midnight = 0x7f0802c5;
  public static int ic_widget_background_mint = 0x7f0802c6;
  public static int ic_widget_background_mistyblue = 0x7f0802c7;
  public static int ic_widget_background_mod_defecate = 0x7f0802c8;
  public static int ic_widget_background_mod_diet = 0x7f0802c9;
  public static int ic_widget_background_mod_drink = 0x7f0802ca;
  public static int ic_widget_background_mod_exercise = 0x7f0802cb;
  public static int ic_widget_background_mod_fasting = 0x7f0802cc;
  public static int ic_widget_background_mod_sleep = 0x7f0802cd;
  public static int ic_widget_background_orange = 0x7f0802ce;
  public static int ic_widget_background_orange_old = 0x7f0802cf;
  public static int ic_widget_background_peach = 0x7f0802d0;
  public static int ic_widget_background_pink = 0x7f0802d1;
  public static int ic_widget_background_pink_old = 0x7f0802d2;
  public static int ic_widget_background_red = 0x7f0802d3;
  public static int ic_widget_background_red_old = 0x7f0802d4;
  public static int ic_widget_background_soft = 0x7f0802d5;
  public static int ic_widget_background_vip_blue = 0x7f0802d6;
  public static int ic_widget_background_vip_blue_old = 0x7f0802d7;
  public static int ic_widget_background_vip_brown = 0x7f0802d8;
  public static int ic_widget_background_vip_brown_old = 0x7f0802d9;
  public static int ic_widget_background_vip_green = 0x7f0802da;
  public static int ic_widget_background_vip_green_old = 0x7f0802db;
  public static int ic_widget_background_vip_pink = 0x7f0802dc;
  public static int ic_widget_background_vip_pink_old = 0x7f0802dd;
  public static int ic_widget_background_vip_purple = 0x7f0802de;
  public static int ic_widget_background_vip_purple_old = 0x7f0802df;
  public static int ic_widget_background_vip_red = 0x7f0802e0;
  public static int ic_widget_background_vip_red_old = 0x7f0802e1;
  public static int ic_widget_background_vip_sunglow = 0x7f0802e2;
  public static int ic_widget_background_vip_sunglow_old = 0x7f0802e3;
  public static int ic_widget_background_white = 0x7f0802e4;
  public static int ic_widget_background_wine = 0x7f0802e5;
  public static int ic_widget_scan_corners = 0x7f0802e6;
  public static int ic_widget_scan_corners_outline = 0x7f0802e7;
  /**
   * Its prefix is if_, which sorts after every ic_ name, so it lands at 0x2e8, just past
   * ic_widget_scan_corners_outline at 0x2e7, rather than beside the other if-related fields in the
   * bg_ and shape_ blocks.
   */
  public static int if_widget_progress = 0x7f0802e8;
  public static int open_password_input_selector = 0x7f08031f;
  /**
   * The shape_ block runs from 0x331 here to shape_weight_shape_img_bg at 0x398; the step from
   * open_password_input_selector at 0x31f to 0x331 is another place where values skip.
   */
  public static int shape_avatar_camera_bg = 0x7f080331;
  public static int shape_chip_gray_4 = 0x7f080332;
  public static int shape_circle_black = 0x7f080333;
  /**
   * The diet status trio low, normal and over holds 0x334 to 0x336; spelling order happens to
   * match rising status here, but that comes from the sort, not from any rule the class keeps.
   */
  public static int shape_circle_diet_status_low = 0x7f080334;
  public static int shape_circle_diet_status_normal = 0x7f080335;
  public static int shape_circle_diet_status_over = 0x7f080336;
  public static int shape_circle_drink_color = 0x7f080337;
  public static int shape_circle_exercise_duration_target = 0x7f080338;
  public static int shape_circle_exercise_target = 0x7f080339;
  public static int shape_circle_exercise_target_pending = 0x7f08033a;
  public static int shape_circle_gray_light = 0x7f08033b;
  public static int shape_circle_red = 0x7f08033c;
  public static int shape_circle_theme_base_color = 0x7f08033d;
  public static int shape_circle_white = 0x7f08033e;
  public static int shape_dashboard_add_btn = 0x7f08033f;
  public static int shape_diet_chip = 0x7f080340;
  /**
   * shape_diet_, shape_exercise_ and shape_sleep_ each hold selected_bg, selected_border and
   * today_dot forms, for example 0x343, 0x344 and 0x345 for diet against 0x34c to 0x34e for
   * exercise and 0x389 to 0x38b for sleep. The suffixes repeat but the values do not, so a screen
   * shared by these record kinds picks the field per kind.
   */
  public static int shape_diet_handle_bar = 0x7f080341;
  public static int shape_diet_photo_clip = 0x7f080342;
  public static int shape_diet_selected_bg = 0x7f080343;
  public static int shape_diet_selected_border = 0x7f080344;
  public static int shape_diet_today_dot = 0x7f080345;
  /**
   * end sorts before start, so shape_dot_end holds the lower value, 0x346 against 0x347, the
   * reverse of the order the two names suggest for use.
   */
  public static int shape_dot_end = 0x7f080346;
  public static int shape_dot_start = 0x7f080347;
  public static int shape_drink_dot_low = 0x7f080348;
  /**
   * This name and shape_un_drink_leg differ only by an un_ prefix on the middle part, which moves
   * the second far down the sort: 0x349 here against 0x38d.
   */
  public static int shape_drink_leg = 0x7f080349;
  public static int shape_exercise_chip = 0x7f08034a;
  public static int shape_exercise_photo_clip = 0x7f08034b;
  public static int shape_exercise_selected_bg = 0x7f08034c;
  public static int shape_exercise_selected_border = 0x7f08034d;
  public static int shape_exercise_today_dot = 0x7f08034e;
  public static int shape_exercise_type_aerobic = 0x7f08034f;
  public static int shape_exercise_type_anaerobic = 0x7f080350;
  /**
   * The shape_if_ fields, 34 of them from shape_if_anchor_pill to shape_if_tag_pill, take
   * consecutive values 0x351 to 0x372. Several come as plain and _round pairs, such as
   * shape_if_outline_button at 0x362 and its _round form at 0x363, or as checked and uncheck pairs
   * at 0x36b and 0x36c; each member is its own ID.
   */
  public static int shape_if_anchor_pill = 0x7f080351;
  public static int shape_if_bottom_panel = 0x7f080352;
  public static int shape_if_bottom_panel_shadow = 0x7f080353;
  public static int shape_if_card = 0x7f080354;
  public static int shape_if_dark_pill = 0x7f080355;
  public static int shape_if_dot = 0x7f080356;
  public static int shape_if_dot_white = 0x7f080357;
  public static int shape_if_glass_circle = 0x7f080358;
  public static int shape_if_glass_pill = 0x7f080359;
  public static int shape_if_glass_pill_stroke = 0x7f08035a;
  public static int shape_if_gradient_eating = 0x7f08035b;
  public static int shape_if_gradient_fasting = 0x7f08035c;
  public static int shape_if_locked_overlay = 0x7f08035d;
  public static int shape_if_mood_bg_default = 0x7f08035e;
  public static int shape_if_mood_bg_selected = 0x7f08035f;
  public static int shape_if_mood_border = 0x7f080360;
  public static int shape_if_mood_wheel_bg = 0x7f080361;
  public static int shape_if_outline_button = 0x7f080362;
  public static int shape_if_outline_button_round = 0x7f080363;
  public static int shape_if_phase_button = 0x7f080364;
  public static int shape_if_plan_pill = 0x7f080365;
  /**
   * The three tiers end in a digit and hold 0x366, 0x367 and 0x368, so tier n equals tier0 plus n
   * for n from 0 to 2 in these literals. An offset outside that range would not fail but land on a
   * neighbour, shape_if_plan_pill at 0x365 or shape_if_primary_button at 0x369.
   */
  public static int shape_if_preset_tier0 = 0x7f080366;
  public static int shape_if_preset_tier1 = 0x7f080367;
  public static int shape_if_preset_tier2 = 0x7f080368;
  public static int shape_if_primary_button = 0x7f080369;
  public static int shape_if_primary_button_round = 0x7f08036a;
  public static int shape_if_select_checked = 0x7f08036b;
  public static int shape_if_select_uncheck = 0x7f08036c;
  public static int shape_if_settings_card = 0x7f08036d;
  public static int shape_if_sheet_bg = 0x7f08036e;
  public static int shape_if_start_button = 0x7f08036f;
  public static int shape_if_status_cancelled_pill = 0x7f080370;
  public static int shape_if_stop_icon = 0x7f080371;
  public static int shape_if_tag_pill = 0x7f080372;
  public static int shape_mood_bg = 0x7f080373;
  public static int shape_next_day_badge = 0x7f080374;
  public static int shape_next_day_badge_dark = 0x7f080375;
  public static int shape_note_date_point_bg = 0x7f080376;
  public static int shape_note_upload_point_bg = 0x7f080377;
  public static int shape_preview_bar = 0x7f080378;
  public static int shape_preview_cell = 0x7f080379;
  public static int shape_preview_weight_item = 0x7f08037a;
  public static int shape_round_4dp = 0x7f08037b;
  public static int shape_round_drink_color = 0x7f08037c;
  public static int shape_round_left_4dp = 0x7f08037d;
  public static int shape_round_right_4dp = 0x7f08037e;
  public static int shape_skin_apply_btn = 0x7f08037f;
  public static int shape_skin_preview_battery = 0x7f080380;
  public static int shape_skin_preview_white_translucent_chip = 0x7f080381;
  public static int shape_sleep_add_btn = 0x7f080382;
  public static int shape_sleep_card_circle = 0x7f080383;
  public static int shape_sleep_chip = 0x7f080384;
  public static int shape_sleep_chip_bg = 0x7f080385;
  public static int shape_sleep_dot_green = 0x7f080386;
  public static int shape_sleep_dot_yellow = 0x7f080387;
  public static int shape_sleep_prev_day_chip = 0x7f080388;
  public static int shape_sleep_selected_bg = 0x7f080389;
  public static int shape_sleep_selected_border = 0x7f08038a;
  public static int shape_sleep_today_dot = 0x7f08038b;
  public static int shape_sleep_wheel_pill = 0x7f08038c;
  public static int shape_un_drink_leg = 0x7f08038d;
  /**
   * The card states normal and selected sit at 0x390 and 0x391; the tier fields sort ai before
   * basic, 0x396 then 0x397, so value order does not rank the tiers.
   */
  public static int shape_vip_bottom_dock_bg = 0x7f08038e;
  public static int shape_vip_buy_button = 0x7f08038f;
  public static int shape_vip_card_normal = 0x7f080390;
  public static int shape_vip_card_selected = 0x7f080391;
  public static int shape_vip_check_circle = 0x7f080392;
  public static int shape_vip_comparison_chip_bg = 0x7f080393;
  public static int shape_vip_recommend_badge = 0x7f080394;
  public static int shape_vip_table_bg = 0x7f080395;
  public static int shape_vip_tier_ai = 0x7f080396;
  public static int shape_vip_tier_basic = 0x7f080397;
  public static int shape_weight_shape_img_bg = 0x7f080398;
  /**
   * The unthemed bar holds 0x39a, followed by 33 themed forms at 0x39b to 0x3bb. Their theme
   * suffixes match the ic_target_icon_bg_theme_ list one for one, soft absent from both, so any
   * theme name that finds a field in one of these two families finds one in the other.
   */
  public static int small_target_progress_bar = 0x7f08039a;
  public static int small_target_progress_bar_black = 0x7f08039b;
  public static int small_target_progress_bar_blue = 0x7f08039c;
  public static int small_target_progress_bar_bubble = 0x7f08039d;
  public static int small_target_progress_bar_coral = 0x7f08039e;
  public static int small_target_progress_bar_cyber = 0x7f08039f;
  public static int small_target_progress_bar_emerald = 0x7f0803a0;
  public static int small_target_progress_bar_gray = 0x7f0803a1;
  public static int small_target_progress_bar_green = 0x7f0803a2;
  public static int small_target_progress_bar_honey = 0x7f0803a3;
  public static int small_target_progress_bar_lakeblue = 0x7f0803a4;
  public static int small_target_progress_bar_lavender = 0x7f0803a5;
  public static int small_target_progress_bar_matcha = 0x7f0803a6;
  public static int small_target_progress_bar_midnight = 0x7f0803a7;
  public static int small_target_progress_bar_mint = 0x7f0803a8;
  public static int small_target_progress_bar_mistyblue = 0x7f0803a9;
  public static int small_target_progress_bar_mod_defecate = 0x7f0803aa;
  public static int small_target_progress_bar_mod_diet = 0x7f0803ab;
  public static int small_target_progress_bar_mod_drink = 0x7f0803ac;
  public static int small_target_progress_bar_mod_exercise = 0x7f0803ad;
  public static int small_target_progress_bar_mod_fasting = 0x7f0803ae;
  public static int small_target_progress_bar_mod_sleep = 0x7f0803af;
  public static int small_target_progress_bar_orange = 0x7f0803b0;
  public static int small_target_progress_bar_peach = 0x7f0803b1;
  public static int small_target_progress_bar_pink = 0x7f0803b2;
  public static int small_target_progress_bar_red = 0x7f0803b3;
  public static int small_target_progress_bar_vip_blue = 0x7f0803b4;
  public static int small_target_progress_bar_vip_brown = 0x7f0803b5;
  public static int small_target_progress_bar_vip_green = 0x7f0803b6;
  public static int small_target_progress_bar_vip_pink = 0x7f0803b7;
  public static int small_target_progress_bar_vip_purple = 0x7f0803b8;
  public static int small_target_progress_bar_vip_red = 0x7f0803b9;
  public static int small_target_progress_bar_vip_sunglow = 0x7f0803ba;
  public static int small_target_progress_bar_wine = 0x7f0803bb;
  public static int steps_seekbar_thumb = 0x7f0803bc;
  public static int steps_seekbar_track = 0x7f0803bd;
  /**
   * bar sorts before bg because a precedes g, giving 0x3be and 0x3bf; weight_compare_dotted_line
   * then jumps to 0x3c9.
   */
  public static int target_progress_bar = 0x7f0803be;
  public static int target_progress_bg = 0x7f0803bf;
  public static int weight_compare_dotted_line = 0x7f0803c9;
  /**
   * The widget_ block runs from 0x3ca here to widget_weight_bg at 0x41d, the highest value in the
   * class, since that name sorts last of all.
   */
  public static int widget_ai_camera_food = 0x7f0803ca;
  public static int widget_calendar_bg = 0x7f0803cb;
  public static int widget_calendar_bg_white = 0x7f0803cc;
  public static int widget_calendar_dot_defecate = 0x7f0803cd;
  public static int widget_calendar_dot_exercise = 0x7f0803ce;
  public static int widget_calendar_grid_bg = 0x7f0803cf;
  public static int widget_calendar_header_bg = 0x7f0803d0;
  /**
   * Three levels of name: a plain form at 0x3d1, an unsuffixed _theme form at 0x3d2, and 32 themed
   * forms from 0x3d3 to 0x3f2. The themed list is not the same as in widget_progress_fill_theme_,
   * which has 33, so a theme name that finds a fill field may find no pill field.
   */
  public static int widget_goal_pill_bg = 0x7f0803d1;
  public static int widget_goal_pill_bg_theme = 0x7f0803d2;
  public static int widget_goal_pill_bg_theme_black = 0x7f0803d3;
  public static int widget_goal_pill_bg_theme_blue = 0x7f0803d4;
  public static int widget_goal_pill_bg_theme_bubble = 0x7f0803d5;
  public static int widget_goal_pill_bg_theme_coral = 0x7f0803d6;
  public static int widget_goal_pill_bg_theme_cyber = 0x7f0803d7;
  public static int widget_goal_pill_bg_theme_emerald = 0x7f0803d8;
  public static int widget_goal_pill_bg_theme_gray = 0x7f0803d9;
  public static int widget_goal_pill_bg_theme_honey = 0x7f0803da;
  public static int widget_goal_pill_bg_theme_lakeblue = 0x7f0803db;
  public static int widget_goal_pill_bg_theme_lavender = 0x7f0803dc;
  public static int widget_goal_pill_bg_theme_matcha = 0x7f0803dd;
  public static int widget_goal_pill_bg_theme_midnight = 0x7f0803de;
  public static int widget_goal_pill_bg_theme_mint = 0x7f0803df;
  public static int widget_goal_pill_bg_theme_mistyblue = 0x7f0803e0;
  public static int widget_goal_pill_bg_theme_mod_defecate = 0x7f0803e1;
  public static int widget_goal_pill_bg_theme_mod_diet = 0x7f0803e2;
  public static int widget_goal_pill_bg_theme_mod_drink = 0x7f0803e3;
  public static int widget_goal_pill_bg_theme_mod_exercise = 0x7f0803e4;
  public static int widget_goal_pill_bg_theme_mod_fasting = 0x7f0803e5;
  public static int widget_goal_pill_bg_theme_mod_sleep = 0x7f0803e6;
  public static int widget_goal_pill_bg_theme_orange = 0x7f0803e7;
  public static int widget_goal_pill_bg_theme_peach = 0x7f0803e8;
  public static int widget_goal_pill_bg_theme_pink = 0x7f0803e9;
  public static int widget_goal_pill_bg_theme_red = 0x7f0803ea;
  public static int widget_goal_pill_bg_theme_vip_blue = 0x7f0803eb;
  public static int widget_goal_pill_bg_theme_vip_brown = 0x7f0803ec;
  public static int widget_goal_pill_bg_theme_vip_green = 0x7f0803ed;
  public static int widget_goal_pill_bg_theme_vip_pink = 0x7f0803ee;
  public static int widget_goal_pill_bg_theme_vip_purple = 0x7f0803ef;
  public static int widget_goal_pill_bg_theme_vip_red = 0x7f0803f0;
  public static int widget_goal_pill_bg_theme_vip_sunglow = 0x7f0803f1;
  public static int widget_goal_pill_bg_theme_wine = 0x7f0803f2;
  /**
   * widget_progress_bg at 0x3f3 precedes widget_progress_fill, widget_progress_fill_theme and 33
   * themed fill fields at 0x3f6 to 0x416, which carry the same themes as
   * small_target_progress_bar_; widget_progress_label_bg follows at 0x417 because label sorts
   * after fill.
   */
  public static int widget_progress_bg = 0x7f0803f3;
  public static int widget_progress_fill = 0x7f0803f4;
  public static int widget_progress_fill_theme = 0x7f0803f5;
  public static int widget_progress_fill_theme_black = 0x7f0803f6;
  public static int widget_progress_fill_theme_blue = 0x7f0803f7;
  public static int widget_progress_fill_theme_bubble = 0x7f0803f8;
  public static int widget_progress_fill_theme_coral = 0x7f0803f9;
  public static int widget_progress_fill_theme_cyber = 0x7f0803fa;
  public static int widget_progress_fill_theme_emerald = 0x7f0803fb;
  public static int widget_progress_fill_theme_gray = 0x7f0803fc;
  public static int widget_progress_fill_theme_green = 0x7f0803fd;
  public static int widget_progress_fill_theme_honey = 0x7f0803fe;
  public static int widget_progress_fill_theme_lakeblue = 0x7f0803ff;
  public static int widget_progress_fill_theme_lavender = 0x7f080400;
  public static int widget_progress_fill_theme_matcha = 0x7f080401;
  public static int widget_progress_fill_theme_midnight = 0x7f080402;
  public static int widget_progress_fill_theme_mint = 0x7f080403;
  public static int widget_progress_fill_theme_mistyblue = 0x7f080404;
  public static int widget_progress_fill_theme_mod_defecate = 0x7f080405;
  public static int widget_progress_fill_theme_mod_diet = 0x7f080406;
  public static int widget_progress_fill_theme_mod_drink = 0x7f080407;
  public static int widget_progress_fill_theme_mod_exercise = 0x7f080408;
  public static int widget_progress_fill_theme_mod_fasting = 0x7f080409;
  public static int widget_progress_fill_theme_mod_sleep = 0x7f08040a;
  public static int widget_progress_fill_theme_orange = 0x7f08040b;
  public static int widget_progress_fill_theme_peach = 0x7f08040c;
  public static int widget_progress_fill_theme_pink = 0x7f08040d;
  public static int widget_progress_fill_theme_red = 0x7f08040e;
  public static int widget_progress_fill_theme_vip_blue = 0x7f08040f;
  public static int widget_progress_fill_theme_vip_brown = 0x7f080410;
  public static int widget_progress_fill_theme_vip_green = 0x7f080411;
  public static int widget_progress_fill_theme_vip_pink = 0x7f080412;
  public static int widget_progress_fill_theme_vip_purple = 0x7f080413;
  public static int widget_progress_fill_theme_vip_red = 0x7f080414;
  public static int widget_progress_fill_theme_vip_sunglow = 0x7f080415;
  public static int widget_progress_fill_theme_wine = 0x7f080416;
  public static int widget_progress_label_bg = 0x7f080417;
  public static int widget_quick_record_header = 0x7f080418;
  public static int widget_showcase_shadow = 0x7f080419;
  /**
   * bar, bar_scale and circle run 0x41a to 0x41c; bar_scale lands between bar and circle because
   * the shorter name sorts first and bar sorts before circle.
   */
  public static int widget_weekly_weight_bar = 0x7f08041a;
  public static int widget_weekly_weight_bar_scale = 0x7f08041b;
  public static int widget_weekly_weight_circle = 0x7f08041c;
  public static int widget_weight_bg = 0x7f08041d;

  /**
   * Private and empty, so no instance can be made from outside the class and every use goes
   * through the static fields; nothing in the class calls it either.
   */
  private R$drawable() {}
}
