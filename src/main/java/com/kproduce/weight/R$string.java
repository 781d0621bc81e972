/*
 * Gives each of a long list of names a fixed int value, held in public static fields of a class
 * that can't be instantiated, so other code reads them as R$string.name. There are no methods. The
 * only work done is the static initialization that assigns each field its literal the first time
 * the class is used. The fields are not final, so Java does not treat them as constant
 * expressions. Values run one apart inside each name group and jump between some groups, and names
 * that look like a series often do not get values in series order.
 */
package com.kproduce.weight;

/**
 * Only static fields and a private constructor, so callers reach it through the class name alone.
 * Reading any of these non-constant fields triggers the class's static initialization first, and
 * that assigns each field its literal in listing order, so a reader does not see Java's default 0
 * for them.
 */
public final class R$string {
  /**
   * Private so no instance can be created from outside. The class declares no instance fields or
   * methods, so an instance would carry nothing.
   */
  private R$string() {}

  /**
   * Holds 2131820544. The next field, about_us_contract_us, holds 2131820572, which is 28 higher,
   * and no field here holds the 27 values between. Adding 1 to this value therefore reaches no
   * field of this class.
   */
  public static int a_big = 2131820544;

  /**
   * Declared public static int without final, so this is an ordinary variable, not a constant
   * expression. It can't be a switch case label; a match against it needs an if/else chain or a
   * lookup. Callers read the field's current value at run time rather than a copy fixed into their
   * own compiled code. Any code may also assign it, and since there is one static copy, every
   * later reader sees that assignment.
   */
  public static int about_us_contract_us = 2131820572;

  public static int about_us_privacy = 2131820573;

  public static int about_version_placeholder = 2131820574;

  /**
   * The account_-prefixed fields form an unbroken run of 17 values here, from 2131820575 through
   * 2131820591 (account_safe_password), each one higher than the one before.
   */
  public static int account_go_bind = 2131820575;

  public static int account_safe_bind = 2131820576;

  public static int account_safe_bind_email = 2131820577;

  public static int account_safe_bind_email_desc = 2131820578;

  public static int account_safe_bind_email_release = 2131820579;

  public static int account_safe_bind_qq = 2131820580;

  public static int account_safe_bind_qq_desc = 2131820581;

  public static int account_safe_bind_wechat = 2131820582;

  public static int account_safe_bind_wechat_desc = 2131820583;

  public static int account_safe_delete = 2131820584;

  public static int account_safe_delete_forever = 2131820585;

  public static int account_safe_delete_forever_confirm = 2131820586;

  public static int account_safe_delete_forever_desc = 2131820587;

  public static int account_safe_delete_forever_second_confirm = 2131820588;

  public static int account_safe_delete_forever_second_desc = 2131820589;

  public static int account_safe_delete_forever_second_title = 2131820590;

  public static int account_safe_password = 2131820591;

  /**
   * ad (2131820592) and add (2131820593) are separate fields one apart. Writing one name for the
   * other still compiles and quietly yields the neighbouring value, so the compiler gives no
   * warning.
   */
  public static int ad = 2131820592;

  public static int add = 2131820593;

  public static int add_exercise_tag_null = 2131820594;

  public static int add_exercise_title = 2131820595;

  public static int add_measure_tag = 2131820596;

  public static int add_measure_tag_hint = 2131820597;

  public static int add_measure_tag_null = 2131820598;

  public static int age = 2131820599;

  public static int agree = 2131820600;

  /**
   * Starts the ai_-prefixed group at 2131820601. The 126 fields of that group run one apart
   * through ai_widget_prompt at 2131820726, so the group's value range and its field count match
   * exactly.
   */
  public static int ai_assistant_name = 2131820601;

  public static int ai_camera_title = 2131820602;

  public static int ai_card_body_fat_title = 2131820603;

  public static int ai_card_can_eat = 2131820604;

  public static int ai_card_defecate_title = 2131820605;

  public static int ai_card_deleted = 2131820606;

  public static int ai_card_detail = 2131820607;

  public static int ai_card_diet_title = 2131820608;

  public static int ai_card_exercise_title = 2131820609;

  public static int ai_card_goal_reached = 2131820610;

  public static int ai_card_items_total = 2131820611;

  public static int ai_card_kcal_over_brief = 2131820612;

  public static int ai_card_kcal_remain_brief = 2131820613;

  public static int ai_card_meal_logged_title = 2131820614;

  public static int ai_card_measure_title = 2131820615;

  public static int ai_card_this_time = 2131820616;

  public static int ai_card_to_goal = 2131820617;

  public static int ai_card_today_total = 2131820618;

  public static int ai_card_water_title = 2131820619;

  public static int ai_card_weight_title = 2131820620;

  /**
   * Holds 2131820621, twenty above ai_assistant_name, consistent with the ai_ fields running one
   * apart from the start of the group.
   */
  public static int ai_chat_image_recognizing = 2131820621;

  public static int ai_chat_limit_desc = 2131820622;

  public static int ai_chat_limit_title = 2131820623;

  public static int ai_clear_confirm_msg = 2131820624;

  public static int ai_content_generated = 2131820625;

  public static int ai_copy = 2131820626;

  public static int ai_empty_reply = 2131820627;

  public static int ai_entry_camera_desc = 2131820628;

  public static int ai_entry_chat_desc = 2131820629;

  public static int ai_entry_chat_title = 2131820630;

  public static int ai_exercise_no_type = 2131820631;

  public static int ai_food_ai_generated = 2131820632;

  public static int ai_food_analysis = 2131820633;

  public static int ai_food_camera_no_permission = 2131820634;

  public static int ai_food_camera_permission_desc = 2131820635;

  public static int ai_food_carb = 2131820636;

  public static int ai_food_col_grams = 2131820637;

  public static int ai_food_col_kcal = 2131820638;

  public static int ai_food_col_name = 2131820639;

  public static int ai_food_comment_empty = 2131820640;

  public static int ai_food_comment_loading = 2131820641;

  public static int ai_food_correct = 2131820642;

  public static int ai_food_correct_hint = 2131820643;

  public static int ai_food_edit_hint = 2131820644;

  public static int ai_food_empty = 2131820645;

  public static int ai_food_fat = 2131820646;

  public static int ai_food_free_desc = 2131820647;

  public static int ai_food_gram_label = 2131820648;

  public static int ai_food_header_hint = 2131820649;

  public static int ai_food_ingredients = 2131820650;

  public static int ai_food_nutrients = 2131820651;

  public static int ai_food_protein = 2131820652;

  public static int ai_food_result_title = 2131820653;

  public static int ai_food_retry = 2131820654;

  public static int ai_food_scan_estimating = 2131820655;

  public static int ai_food_scan_scanning = 2131820656;

  public static int ai_food_scan_uploading = 2131820657;

  public static int ai_food_suggestion = 2131820658;

  public static int ai_food_target_left = 2131820659;

  /**
   * Holds 2131820660, ahead of ai_greeting at 2131820661. The ai_food_ fields end here and the
   * ai_identity_ fields follow, with no gap between the two.
   */
  public static int ai_food_target_over = 2131820660;

  public static int ai_greeting = 2131820661;

  public static int ai_identity_bind_phone = 2131820662;

  public static int ai_identity_bind_wechat = 2131820663;

  public static int ai_identity_code_hint = 2131820664;

  public static int ai_identity_dialog_desc = 2131820665;

  public static int ai_identity_dialog_title = 2131820666;

  public static int ai_identity_not_now = 2131820667;

  public static int ai_identity_phone_error = 2131820668;

  public static int ai_identity_phone_hint = 2131820669;

  public static int ai_image_chat_free_desc = 2131820670;

  public static int ai_image_chat_vip_action = 2131820671;

  public static int ai_image_chat_vip_desc = 2131820672;

  public static int ai_image_chat_vip_title = 2131820673;

  public static int ai_image_read_failed = 2131820674;

  public static int ai_input_hint = 2131820675;

  public static int ai_input_hint_idle = 2131820676;

  public static int ai_measure_no_type = 2131820677;

  public static int ai_net_error = 2131820678;

  public static int ai_persona_call_me = 2131820679;

  public static int ai_persona_call_me_hint = 2131820680;

  public static int ai_persona_clear = 2131820681;

  public static int ai_persona_personality = 2131820682;

  public static int ai_persona_personality_hint = 2131820683;

  public static int ai_persona_relation = 2131820684;

  public static int ai_persona_relation_hint = 2131820685;

  public static int ai_persona_reset_desc = 2131820686;

  public static int ai_persona_title = 2131820687;

  public static int ai_plus_album = 2131820688;

  public static int ai_plus_camera = 2131820689;

  /**
   * Starts ten ai_q_ fields holding 2131820690 to 2131820699. Their order is the text order of the
   * suffixes, from body_fat to weight, not any order of use. Code choosing one by position must
   * map positions to fields explicitly.
   */
  public static int ai_q_body_fat = 2131820690;

  public static int ai_q_defecate = 2131820691;

  public static int ai_q_diet = 2131820692;

  public static int ai_q_drink = 2131820693;

  public static int ai_q_exercise = 2131820694;

  public static int ai_q_measure = 2131820695;

  public static int ai_q_period = 2131820696;

  public static int ai_q_photo = 2131820697;

  public static int ai_q_sleep = 2131820698;

  public static int ai_q_weight = 2131820699;

  public static int ai_recognize_fail = 2131820700;

  public static int ai_retry = 2131820701;

  public static int ai_select_title = 2131820702;

  public static int ai_thinking = 2131820703;

  public static int ai_voice_failed = 2131820704;

  public static int ai_voice_hold = 2131820705;

  public static int ai_voice_no_record_permission = 2131820706;

  public static int ai_voice_no_text = 2131820707;

  public static int ai_voice_prompt = 2131820708;

  public static int ai_voice_record_permission_desc = 2131820709;

  public static int ai_voice_release = 2131820710;

  public static int ai_voice_release_cancel = 2131820711;

  public static int ai_voice_release_send = 2131820712;

  public static int ai_voice_unavailable = 2131820713;

  public static int ai_welcome_photo_desc = 2131820714;

  public static int ai_welcome_photo_title = 2131820715;

  /**
   * The suffixes _1 to _4 of this series hold consecutive values 2131820716 to 2131820719. Within
   * this series, sample_1 plus (n minus 1) does give sample_n for n from 1 to 4. That does not
   * hold for series with two-digit suffixes, such as select_list_image_.
   */
  public static int ai_welcome_sample_1 = 2131820716;

  public static int ai_welcome_sample_2 = 2131820717;

  public static int ai_welcome_sample_3 = 2131820718;

  public static int ai_welcome_sample_4 = 2131820719;

  public static int ai_welcome_subtitle = 2131820720;

  public static int ai_welcome_subtitle_no_voice = 2131820721;

  /**
   * title_1 holds 2131820722 and title_2 holds 2131820723. Both sit after
   * ai_welcome_subtitle_no_voice (2131820721), so the titles do not follow the samples directly.
   */
  public static int ai_welcome_title_1 = 2131820722;

  public static int ai_welcome_title_2 = 2131820723;

  public static int ai_welcome_try = 2131820724;

  public static int ai_widget_footer = 2131820725;

  /**
   * Holds 2131820726, the last ai_ value. The next field, annual_title, holds 2131820731, so the
   * four values 2131820727 to 2131820730 belong to no field here.
   */
  public static int ai_widget_prompt = 2131820726;

  public static int annual_title = 2131820731;

  public static int annual_year_format = 2131820732;

  public static int app_name = 2131820733;

  /**
   * Starts the app_record_type_ series: nine fields from body_fat at 2131820734 to period at
   * 2131820742, each one higher, in the text order of their suffixes.
   */
  public static int app_record_type_body_fat = 2131820734;

  public static int app_record_type_defecate = 2131820735;

  public static int app_record_type_diet = 2131820736;

  public static int app_record_type_drink = 2131820737;

  public static int app_record_type_exercise = 2131820738;

  public static int app_record_type_measurements = 2131820739;

  public static int app_record_type_note = 2131820740;

  public static int app_record_type_other = 2131820741;

  /**
   * Holds 2131820742. The next field, before, holds 2131820744, so 2131820743 belongs to no field
   * of this class.
   */
  public static int app_record_type_period = 2131820742;

  public static int before = 2131820744;

  /**
   * Starts the bind_email_ series at 2131820745. It runs one apart to bind_email_title at
   * 2131820765, and the other bind_ names continue straight on from there.
   */
  public static int bind_email_bind_error = 2131820745;

  public static int bind_email_bind_error_already = 2131820746;

  public static int bind_email_bind_release_error = 2131820747;

  public static int bind_email_bind_release_success = 2131820748;

  public static int bind_email_bind_success = 2131820749;

  public static int bind_email_code_num = 2131820750;

  public static int bind_email_confirm = 2131820751;

  public static int bind_email_email_title = 2131820752;

  public static int bind_email_error_code = 2131820753;

  public static int bind_email_error_email = 2131820754;

  public static int bind_email_error_please_input_code = 2131820755;

  public static int bind_email_error_please_input_email = 2131820756;

  public static int bind_email_error_please_send_code = 2131820757;

  public static int bind_email_input_code = 2131820758;

  public static int bind_email_input_email = 2131820759;

  public static int bind_email_loading = 2131820760;

  public static int bind_email_release_loading = 2131820761;

  public static int bind_email_send_code = 2131820762;

  public static int bind_email_send_error = 2131820763;

  public static int bind_email_sending = 2131820764;

  public static int bind_email_title = 2131820765;

  public static int bind_fail = 2131820766;

  public static int bind_fail_already = 2131820767;

  public static int bind_fail_qq_already = 2131820768;

  public static int bind_release_email_title = 2131820769;

  public static int bind_success = 2131820770;

  public static int binded = 2131820771;

  public static int binding = 2131820772;

  /**
   * The biometric_ fields hold 2131820773 to 2131820777. biometric_auth_subtitle_enable comes
   * before biometric_auth_subtitle_unlock because of text order.
   */
  public static int biometric_auth_subtitle_enable = 2131820773;

  public static int biometric_auth_subtitle_unlock = 2131820774;

  public static int biometric_auth_title = 2131820775;

  public static int biometric_not_supported = 2131820776;

  public static int biometric_use_unlock = 2131820777;

  public static int birthday = 2131820778;

  /**
   * The bmi_tag_ fields are in text order, not by level: high 2131820779, low 2131820780, normal
   * 2131820781, very_high 2131820782. Adding a level 0 to 3 to bmi_tag_low gives low, normal,
   * very_high and then body_data_title (2131820783), which is outside the series.
   */
  public static int bmi_tag_high = 2131820779;

  public static int bmi_tag_low = 2131820780;

  public static int bmi_tag_normal = 2131820781;

  public static int bmi_tag_very_high = 2131820782;

  public static int body_data_title = 2131820783;

  public static int body_fat_tip = 2131820784;

  public static int body_fat_title = 2131820785;

  public static int body_report_concern_hint = 2131820786;

  public static int body_report_concern_title = 2131820787;

  public static int body_report_disclaimer = 2131820788;

  public static int body_report_entry = 2131820789;

  public static int body_report_fail = 2131820790;

  public static int body_report_generate = 2131820791;

  /**
   * The loading series holds 2131820792 for _1, 2131820793 for _2 and 2131820794 for _3, so for n
   * from 1 to 3, loading_1 plus (n minus 1) gives loading_n.
   */
  public static int body_report_loading_1 = 2131820792;

  public static int body_report_loading_2 = 2131820793;

  public static int body_report_loading_3 = 2131820794;

  public static int body_report_locked_desc = 2131820795;

  public static int body_report_not_enough = 2131820796;

  public static int body_report_not_enough_desc = 2131820797;

  public static int body_report_regenerate = 2131820798;

  public static int body_report_section_concerns = 2131820799;

  public static int body_report_section_data = 2131820800;

  public static int body_report_section_highlights = 2131820801;

  public static int body_report_section_suggestions = 2131820802;

  public static int body_report_section_summary = 2131820803;

  /**
   * Five body_report_tag_ fields hold 2131820804 to 2131820808 in suffix text order: bloat,
   * nomotivation, overeat, plateau, sleep.
   */
  public static int body_report_tag_bloat = 2131820804;

  public static int body_report_tag_nomotivation = 2131820805;

  public static int body_report_tag_overeat = 2131820806;

  public static int body_report_tag_plateau = 2131820807;

  public static int body_report_tag_sleep = 2131820808;

  public static int body_report_title = 2131820809;

  public static int body_report_unlock = 2131820810;

  public static int body_report_updated_at = 2131820811;

  /**
   * The body_status_ fields hold 2131820812 to 2131820819. be_on_a_diet comes first and
   * self_indulgence last.
   */
  public static int body_status_be_on_a_diet = 2131820812;

  public static int body_status_disease = 2131820813;

  public static int body_status_gain_muscle = 2131820814;

  public static int body_status_menstrual = 2131820815;

  public static int body_status_post_operation = 2131820816;

  public static int body_status_pregnancy = 2131820817;

  public static int body_status_reduce_fat = 2131820818;

  /**
   * Holds 2131820819. The next field, bottom_tab_display_icon, holds 2131820821, which skips
   * 2131820820.
   */
  public static int body_status_self_indulgence = 2131820819;

  public static int bottom_tab_display_icon = 2131820821;

  public static int bottom_tab_display_style = 2131820822;

  public static int bottom_tab_display_text = 2131820823;

  public static int bottom_tab_preview = 2131820824;

  public static int bottom_tab_reset = 2131820825;

  /**
   * Holds 2131820826. The next field, calendar, holds 2131820828, which skips 2131820827.
   */
  public static int bottom_tab_setting_title = 2131820826;

  public static int calendar = 2131820828;

  public static int calendar_bottom_desc = 2131820829;

  public static int calendar_early_late_align = 2131820830;

  public static int calendar_early_late_align_desc = 2131820831;

  public static int calendar_early_late_auto = 2131820832;

  public static int calendar_early_late_auto_desc = 2131820833;

  public static int calendar_early_late_off = 2131820834;

  public static int calendar_early_late_off_desc = 2131820835;

  /**
   * The calendar_ weekday fields follow text order, not week order: friday 2131820836, monday
   * 2131820837, saturday 2131820848, sunday 2131820849, thursday 2131820850, tuesday 2131820855,
   * wednesday 2131820856. Adding 1 to calendar_monday gives 2131820838, which is calendar_month,
   * so a day index needs an explicit mapping.
   */
  public static int calendar_friday = 2131820836;

  public static int calendar_monday = 2131820837;

  public static int calendar_month = 2131820838;

  public static int calendar_month_placeholder = 2131820839;

  public static int calendar_no_data = 2131820840;

  public static int calendar_no_data_future = 2131820841;

  public static int calendar_no_data_today = 2131820842;

  public static int calendar_record_change = 2131820843;

  public static int calendar_record_daily_change = 2131820844;

  public static int calendar_record_days = 2131820845;

  public static int calendar_record_gain = 2131820846;

  public static int calendar_record_loss = 2131820847;

  public static int calendar_saturday = 2131820848;

  public static int calendar_sunday = 2131820849;

  public static int calendar_thursday = 2131820850;

  public static int calendar_timeline = 2131820851;

  public static int calendar_timeline_expand_content = 2131820852;

  public static int calendar_timeline_no_data = 2131820853;

  public static int calendar_today = 2131820854;

  public static int calendar_tuesday = 2131820855;

  public static int calendar_wednesday = 2131820856;

  public static int calendar_weight = 2131820857;

  public static int calendar_year = 2131820858;

  /**
   * Holds 2131820859. The next field, camera_capture_failed_retry, holds 2131820867, so the seven
   * values between belong to no field of this class.
   */
  public static int calendar_year_placeholder = 2131820859;

  public static int camera_capture_failed_retry = 2131820867;

  public static int camera_start_failed = 2131820868;

  /**
   * Holds 2131820869. It sits one after camera_start_failed (2131820868) and one before
   * change_avatar_upload_fail (2131820870).
   */
  public static int cancel = 2131820869;

  public static int change_avatar_upload_fail = 2131820870;

  public static int change_avatar_upload_success = 2131820871;

  public static int change_avatar_uploading = 2131820872;

  public static int change_nickname_fail = 2131820873;

  public static int change_nickname_loading = 2131820874;

  public static int change_nickname_null = 2131820875;

  public static int change_nickname_same = 2131820876;

  public static int change_nickname_success = 2131820877;

  public static int change_nickname_title = 2131820878;

  /**
   * The change_psw_error_ fields hold 2131820879 to 2131820885, ordered new_no_input,
   * new_not_same, new_num, new_re_no_input, old_false, old_no_input, old_num.
   */
  public static int change_psw_error_new_no_input = 2131820879;

  public static int change_psw_error_new_not_same = 2131820880;

  public static int change_psw_error_new_num = 2131820881;

  public static int change_psw_error_new_re_no_input = 2131820882;

  public static int change_psw_error_old_false = 2131820883;

  public static int change_psw_error_old_no_input = 2131820884;

  public static int change_psw_error_old_num = 2131820885;

  public static int change_psw_input_new = 2131820886;

  public static int change_psw_input_new_re = 2131820887;

  public static int change_psw_input_old = 2131820888;

  /**
   * Holds 2131820889. The next field, close, holds 2131820915, a jump of 26 with no field here for
   * the 25 values between.
   */
  public static int change_psw_title = 2131820889;

  public static int close = 2131820915;

  public static int cm = 2131820916;

  public static int common_collapse = 2131820917;

  public static int common_count_unit = 2131820918;

  public static int common_custom = 2131820919;

  public static int common_dash = 2131820920;

  /**
   * Holds 2131820921. The next field, common_manage, holds 2131820937, a jump of 16.
   */
  public static int common_expand_all = 2131820921;

  public static int common_manage = 2131820937;

  /**
   * Holds 2131820939, two above common_manage (2131820937) and three below common_yesterday
   * (2131820942). The common_ fields are not contiguous.
   */
  public static int common_plus = 2131820939;

  public static int common_yesterday = 2131820942;

  public static int compare_list_no_data = 2131820943;

  /**
   * Holds 2131820944. contrast_after follows at 2131820946, which skips 2131820945.
   */
  public static int confirm = 2131820944;

  /**
   * contrast_after (2131820946) comes before contrast_before (2131820947) in value, so the pair is
   * in text order, not in the order of the words' meanings.
   */
  public static int contrast_after = 2131820946;

  public static int contrast_before = 2131820947;

  public static int contrast_image = 2131820948;

  public static int copy_success = 2131820949;

  public static int current_month_first = 2131820950;

  public static int custom_measurement = 2131820951;

  public static int daily_target_label = 2131820952;

  public static int data_all_data_title = 2131820953;

  public static int data_auto_upload = 2131820954;

  public static int data_body_fat_data_title = 2131820955;

  /**
   * The data_clear_range_ fields hold 2131820956 to 2131820963. The phrases confirm,
   * default_all_hint, label, local_confirm, picker_title, unselected, word_initial and
   * word_until_now sit in text order.
   */
  public static int data_clear_range_confirm = 2131820956;

  public static int data_clear_range_default_all_hint = 2131820957;

  public static int data_clear_range_label = 2131820958;

  public static int data_clear_range_local_confirm = 2131820959;

  public static int data_clear_range_picker_title = 2131820960;

  public static int data_clear_range_unselected = 2131820961;

  public static int data_clear_range_word_initial = 2131820962;

  public static int data_clear_range_word_until_now = 2131820963;

  public static int data_clear_select_type_toast = 2131820964;

  public static int data_defecate_data_title = 2131820965;

  public static int data_diet_data_title = 2131820966;

  public static int data_drink_data_title = 2131820967;

  public static int data_exercise_data_title = 2131820968;

  public static int data_girth_data_title = 2131820969;

  public static int data_note_data_title = 2131820970;

  public static int data_period_data_title = 2131820971;

  /**
   * The data_sync_ group is 32 fields holding 2131820972 to 2131821003, one apart, from
   * auto_upload_confirm to upload_success.
   */
  public static int data_sync_auto_upload_confirm = 2131820972;

  public static int data_sync_clear_data = 2131820973;

  public static int data_sync_clear_data_confirm = 2131820974;

  public static int data_sync_clear_fail = 2131820975;

  public static int data_sync_clear_hint = 2131820976;

  public static int data_sync_clear_loading = 2131820977;

  public static int data_sync_clear_local_confirm = 2131820978;

  public static int data_sync_clear_success = 2131820979;

  public static int data_sync_delete = 2131820980;

  public static int data_sync_delete_confirm = 2131820981;

  public static int data_sync_delete_fail = 2131820982;

  public static int data_sync_delete_loading = 2131820983;

  public static int data_sync_delete_success = 2131820984;

  public static int data_sync_download = 2131820985;

  public static int data_sync_download_confirm = 2131820986;

  public static int data_sync_download_desc = 2131820987;

  public static int data_sync_download_fail = 2131820988;

  public static int data_sync_download_loading = 2131820989;

  public static int data_sync_download_success = 2131820990;

  public static int data_sync_have_change = 2131820991;

  public static int data_sync_nodata = 2131820992;

  public static int data_sync_not_login = 2131820993;

  public static int data_sync_not_upload = 2131820994;

  /**
   * The unsuffixed data_sync_notice (2131820995) takes the value just before data_sync_notice_1
   * (2131820996), and data_sync_notice_2 holds 2131820997. The plain name acts as the first entry
   * of that series.
   */
  public static int data_sync_notice = 2131820995;

  public static int data_sync_notice_1 = 2131820996;

  public static int data_sync_notice_2 = 2131820997;

  public static int data_sync_upload = 2131820998;

  public static int data_sync_upload_confirm = 2131820999;

  public static int data_sync_upload_desc = 2131821000;

  public static int data_sync_upload_fail = 2131821001;

  public static int data_sync_upload_loading = 2131821002;

  public static int data_sync_upload_success = 2131821003;

  public static int data_weight_data_title = 2131821004;

  /**
   * Holds 2131821005. The next field, day, holds 2131821033, a jump of 28 with no field here for
   * the values between.
   */
  public static int date_weekday_mon = 2131821005;

  public static int day = 2131821033;

  public static int day_cutoff_desc = 2131821034;

  public static int day_cutoff_next_day = 2131821035;

  /**
   * Holds 2131821036. The next field, defecate, holds 2131821038, which skips 2131821037.
   */
  public static int day_cutoff_title = 2131821036;

  public static int defecate = 2131821038;

  /**
   * The defecate_amount_ fields include the title within the range: little 2131821039, moderate
   * 2131821040, much 2131821041, title 2131821042, very_little 2131821043, very_much 2131821044.
   * Indexing a quantity from little would land on the title at offset 3.
   */
  public static int defecate_amount_little = 2131821039;

  public static int defecate_amount_moderate = 2131821040;

  public static int defecate_amount_much = 2131821041;

  public static int defecate_amount_title = 2131821042;

  public static int defecate_amount_very_little = 2131821043;

  public static int defecate_amount_very_much = 2131821044;

  public static int defecate_color_black = 2131821045;

  public static int defecate_color_brown = 2131821046;

  public static int defecate_color_dark_brown = 2131821047;

  public static int defecate_color_green = 2131821048;

  public static int defecate_color_pale = 2131821049;

  public static int defecate_color_red = 2131821050;

  public static int defecate_color_tan = 2131821051;

  public static int defecate_color_title = 2131821052;

  public static int defecate_color_yellow = 2131821053;

  public static int defecate_date_today = 2131821054;

  public static int defecate_date_weekday_placeholder = 2131821055;

  public static int defecate_date_yesterday = 2131821056;

  /**
   * The duration fields are not in time order: 5_15 holds 2131821057, over_15 holds 2131821058,
   * title holds 2131821059 and under_5 holds 2131821060.
   */
  public static int defecate_duration_5_15 = 2131821057;

  public static int defecate_duration_over_15 = 2131821058;

  public static int defecate_duration_title = 2131821059;

  public static int defecate_duration_under_5 = 2131821060;

  public static int defecate_less_options = 2131821061;

  public static int defecate_more_options = 2131821062;

  /**
   * The defecate_odor_ fields hold intense 2131821063, mild 2131821064, strong 2131821065 and
   * title 2131821066, so mild is not the lowest value of the series.
   */
  public static int defecate_odor_intense = 2131821063;

  public static int defecate_odor_mild = 2131821064;

  public static int defecate_odor_strong = 2131821065;

  public static int defecate_odor_title = 2131821066;

  public static int defecate_process_difficult = 2131821067;

  public static int defecate_process_incomplete = 2131821068;

  public static int defecate_process_smooth = 2131821069;

  public static int defecate_process_title = 2131821070;

  /**
   * The defecate_shape_ fields hold 2131821071 to 2131821077, with title at 2131821076 placed
   * before watery at 2131821077.
   */
  public static int defecate_shape_banana = 2131821071;

  public static int defecate_shape_hard_lumps = 2131821072;

  public static int defecate_shape_mushy = 2131821073;

  public static int defecate_shape_sausage = 2131821074;

  public static int defecate_shape_soft_blobs = 2131821075;

  public static int defecate_shape_title = 2131821076;

  public static int defecate_shape_watery = 2131821077;

  public static int defecate_title = 2131821078;

  /**
   * Six defecate_type_ fields hold 2131821079 to 2131821084: constipation, diarrhea, hard, loose,
   * normal, soft.
   */
  public static int defecate_type_constipation = 2131821079;

  public static int defecate_type_diarrhea = 2131821080;

  public static int defecate_type_hard = 2131821081;

  public static int defecate_type_loose = 2131821082;

  public static int defecate_type_normal = 2131821083;

  public static int defecate_type_soft = 2131821084;

  public static int delete = 2131821085;

  public static int delete_target = 2131821086;

  public static int dialog_bind_email_title = 2131821087;

  public static int dialog_custom_default_title = 2131821088;

  public static int dialog_data_not_download = 2131821089;

  /**
   * end holds 2131821090, hint holds 2131821091 and start holds 2131821092, so the end value comes
   * before the start value.
   */
  public static int dialog_date_range_picker_end = 2131821090;

  public static int dialog_date_range_picker_hint = 2131821091;

  public static int dialog_date_range_picker_start = 2131821092;

  public static int dialog_input_year_month = 2131821093;

  public static int dialog_manage_exercise_title = 2131821094;

  public static int dialog_private_and = 2131821095;

  public static int dialog_private_desc = 2131821096;

  public static int dialog_private_privacy_policy = 2131821097;

  public static int dialog_private_read_full = 2131821098;

  public static int dialog_private_title = 2131821099;

  public static int dialog_private_title_sub = 2131821100;

  public static int dialog_private_user_terms = 2131821101;

  public static int dialog_upgrade_vip_confirm = 2131821102;

  public static int dialog_upgrade_vip_title = 2131821103;

  public static int diet = 2131821104;

  public static int diet_add = 2131821105;

  public static int diet_add_desc = 2131821106;

  public static int diet_add_food = 2131821107;

  /**
   * The meal fields are spread across diet_ and not in mealtime order: afternoon_tea 2131821108,
   * breakfast 2131821109, dinner 2131821116, lunch 2131821123, night_snack 2131821127. A meal
   * index needs an explicit mapping to these fields.
   */
  public static int diet_afternoon_tea = 2131821108;

  public static int diet_breakfast = 2131821109;

  public static int diet_calorie_reminder_exceeded = 2131821110;

  public static int diet_calorie_reminder_met = 2131821111;

  public static int diet_calorie_reminder_remaining = 2131821112;

  public static int diet_calorie_target_title = 2131821113;

  public static int diet_date_weekday_placeholder = 2131821114;

  public static int diet_delete_target_confirm = 2131821115;

  public static int diet_dinner = 2131821116;

  public static int diet_edit_food_title = 2131821117;

  public static int diet_fitness = 2131821118;

  public static int diet_fruit = 2131821119;

  public static int diet_hint_remark = 2131821120;

  public static int diet_indulge = 2131821121;

  public static int diet_kcal_unit = 2131821122;

  public static int diet_lunch = 2131821123;

  /**
   * The three macro fields hold carb 2131821124, fat 2131821125 and protein 2131821126, one apart.
   */
  public static int diet_macro_carb = 2131821124;

  public static int diet_macro_fat = 2131821125;

  public static int diet_macro_protein = 2131821126;

  public static int diet_night_snack = 2131821127;

  /**
   * The diet_no_ fields hold age 2131821128, height 2131821129, sex 2131821130 and weight
   * 2131821131.
   */
  public static int diet_no_age_info = 2131821128;

  public static int diet_no_height_info = 2131821129;

  public static int diet_no_sex_info = 2131821130;

  public static int diet_no_weight_info = 2131821131;

  public static int diet_other = 2131821132;

  public static int diet_recommend_success_toast = 2131821133;

  public static int diet_set_target = 2131821134;

  public static int diet_snacks = 2131821135;

  public static int diet_system_recommend = 2131821136;

  public static int diet_target_kcal_label = 2131821137;

  public static int diet_target_label = 2131821138;

  public static int diet_target_not_set = 2131821139;

  public static int diet_target_recommend_hint = 2131821140;

  public static int diet_type = 2131821141;

  public static int disagree = 2131821142;

  public static int done = 2131821143;

  public static int drink_add_custom_amount = 2131821144;

  public static int drink_add_custom_amount_hint = 2131821145;

  public static int drink_beverage_column_drink = 2131821146;

  public static int drink_beverage_column_kcal = 2131821147;

  public static int drink_beverage_drag_hint = 2131821148;

  public static int drink_beverage_empty = 2131821149;

  public static int drink_beverage_kcal_basis = 2131821150;

  public static int drink_beverage_manage = 2131821151;

  public static int drink_beverage_reset_desc = 2131821152;

  public static int drink_beverage_reset_title = 2131821153;

  public static int drink_beverage_visible_title = 2131821154;

  public static int drink_custom_already_added = 2131821155;

  public static int drink_custom_amount_out_of_range = 2131821156;

  public static int drink_custom_amounts_title = 2131821157;

  public static int drink_custom_duplicate_default = 2131821158;

  public static int drink_default_amount = 2131821159;

  public static int drink_default_amount_out_of_range = 2131821160;

  public static int drink_default_setting = 2131821161;

  public static int drink_dialog_record = 2131821162;

  public static int drink_dialog_set_target = 2131821163;

  public static int drink_hint_default = 2131821164;

  public static int drink_load_fail = 2131821165;

  public static int drink_metric_alcohol_format = 2131821166;

  public static int drink_metric_caffeine_format = 2131821167;

  public static int drink_metric_kcal_format = 2131821168;

  public static int drink_metric_water_format = 2131821169;

  public static int drink_recommend_success_toast = 2131821170;

  public static int drink_record_type_amount_format = 2131821171;

  public static int drink_select_beverage = 2131821172;

  public static int drink_target = 2131821173;

  public static int drink_target_label = 2131821174;

  public static int drink_today_time_placeholder = 2131821175;

  /**
   * The drink_type_ series is 37 fields holding 2131821176 through 2131821212, one apart, from
   * apple_cider_vinegar to zero_cola in suffix text order.
   */
  public static int drink_type_apple_cider_vinegar = 2131821176;

  public static int drink_type_baijiu = 2131821177;

  public static int drink_type_beer = 2131821178;

  public static int drink_type_black_coffee = 2131821179;

  public static int drink_type_brown_sugar_water = 2131821180;

  public static int drink_type_calpis = 2131821181;

  public static int drink_type_cappuccino = 2131821182;

  public static int drink_type_carbonated_drink = 2131821183;

  public static int drink_type_chinese_medicine = 2131821184;

  public static int drink_type_cocktail = 2131821185;

  public static int drink_type_coconut_juice = 2131821186;

  public static int drink_type_coconut_milk = 2131821187;

  public static int drink_type_coconut_water = 2131821188;

  public static int drink_type_cola = 2131821189;

  public static int drink_type_energy_drink = 2131821190;

  public static int drink_type_fruit_juice = 2131821191;

  public static int drink_type_latte = 2131821192;

  public static int drink_type_lemon_water = 2131821193;

  public static int drink_type_milk = 2131821194;

  public static int drink_type_milk_tea = 2131821195;

  public static int drink_type_milkshake = 2131821196;

  public static int drink_type_mineral_water = 2131821197;

  public static int drink_type_mocha = 2131821198;

  public static int drink_type_red_wine = 2131821199;

  public static int drink_type_soft_drink = 2131821200;

  public static int drink_type_soup = 2131821201;

  public static int drink_type_sour_plum_drink = 2131821202;

  public static int drink_type_soy_milk = 2131821203;

  public static int drink_type_sparkling_water = 2131821204;

  public static int drink_type_sports_drink = 2131821205;

  public static int drink_type_sugar_free_soda = 2131821206;

  public static int drink_type_tea = 2131821207;

  public static int drink_type_water = 2131821208;

  public static int drink_type_whisky = 2131821209;

  public static int drink_type_yakult = 2131821210;

  public static int drink_type_yogurt = 2131821211;

  public static int drink_type_zero_cola = 2131821212;

  public static int drink_water = 2131821213;

  /**
   * early_label holds 2131821214, while late_label holds 2131821767, far away. The paired labels
   * do not sit next to each other in value.
   */
  public static int early_label = 2131821214;

  public static int early_late_period_desc = 2131821215;

  /**
   * The early_late_period_ fields hold 2131821215 to 2131821224, with desc first and title last.
   */
  public static int early_late_period_early_window = 2131821216;

  public static int early_late_period_end = 2131821217;

  public static int early_late_period_invalid_range = 2131821218;

  public static int early_late_period_late_window = 2131821219;

  public static int early_late_period_next_day = 2131821220;

  public static int early_late_period_overlap = 2131821221;

  public static int early_late_period_reset_confirm_desc = 2131821222;

  public static int early_late_period_start = 2131821223;

  public static int early_late_period_title = 2131821224;

  public static int edit = 2131821225;

  /**
   * eight holds 2131821226, which is lower than five (2131821399) and four (2131821493). The
   * number-word fields can't be used as a table indexed by digit.
   */
  public static int eight = 2131821226;

  public static int emoji_diet = 2131821227;

  public static int emoji_exercise = 2131821228;

  /**
   * The energy_ group is 29 fields holding 2131821229 to 2131821257, one apart.
   */
  public static int energy_available_short = 2131821229;

  public static int energy_budget = 2131821230;

  public static int energy_burn = 2131821231;

  public static int energy_can_eat = 2131821232;

  public static int energy_carb_short = 2131821233;

  public static int energy_card_burn_short = 2131821234;

  public static int energy_card_can_eat_value = 2131821235;

  public static int energy_card_consumed = 2131821236;

  public static int energy_card_intake_burn_desc = 2131821237;

  public static int energy_card_intake_short = 2131821238;

  public static int energy_card_over_value = 2131821239;

  public static int energy_card_today_available = 2131821240;

  public static int energy_include_burn_desc = 2131821241;

  public static int energy_include_burn_title = 2131821242;

  public static int energy_include_steps_desc = 2131821243;

  public static int energy_include_steps_title = 2131821244;

  public static int energy_info_budget_desc = 2131821245;

  public static int energy_info_formula = 2131821246;

  public static int energy_info_formula_disabled = 2131821247;

  public static int energy_info_title = 2131821248;

  public static int energy_intake = 2131821249;

  public static int energy_no_diet_target = 2131821250;

  public static int energy_over_target = 2131821251;

  public static int energy_overview_title = 2131821252;

  public static int energy_record_available_value = 2131821253;

  public static int energy_record_over_value = 2131821254;

  public static int energy_set_target = 2131821255;

  public static int energy_today_diet = 2131821256;

  /**
   * Holds 2131821257. The next field, exercise, holds 2131821259, which skips 2131821258.
   */
  public static int energy_today_exercise = 2131821257;

  public static int exercise = 2131821259;

  public static int exercise_abs = 2131821260;

  public static int exercise_add = 2131821261;

  public static int exercise_add_hint = 2131821262;

  public static int exercise_aerobic = 2131821263;

  public static int exercise_aerobics = 2131821264;

  public static int exercise_anaerobic = 2131821265;

  public static int exercise_arm = 2131821266;

  public static int exercise_back = 2131821267;

  public static int exercise_badminton = 2131821268;

  public static int exercise_barbell = 2131821269;

  public static int exercise_basketball = 2131821270;

  public static int exercise_battle_rope = 2131821271;

  public static int exercise_calendar_target_kcal_label = 2131821272;

  public static int exercise_calorie_target_title = 2131821273;

  /**
   * Eight exercise_category_ fields hold 2131821274 to 2131821281: ball, custom, equipment,
   * fitness, functional, other, running, strength.
   */
  public static int exercise_category_ball = 2131821274;

  public static int exercise_category_custom = 2131821275;

  public static int exercise_category_equipment = 2131821276;

  public static int exercise_category_fitness = 2131821277;

  public static int exercise_category_functional = 2131821278;

  public static int exercise_category_other = 2131821279;

  public static int exercise_category_running = 2131821280;

  public static int exercise_category_strength = 2131821281;

  public static int exercise_chest = 2131821282;

  public static int exercise_crossfit = 2131821283;

  public static int exercise_cycling = 2131821284;

  public static int exercise_dancing = 2131821285;

  public static int exercise_delete_confirm = 2131821286;

  public static int exercise_delete_target_confirm = 2131821287;

  public static int exercise_delete_title = 2131821288;

  public static int exercise_dumbbell = 2131821289;

  public static int exercise_duration_target_title = 2131821290;

  public static int exercise_edit = 2131821291;

  public static int exercise_elliptical = 2131821292;

  public static int exercise_football = 2131821293;

  public static int exercise_full_body = 2131821294;

  public static int exercise_glutes = 2131821295;

  public static int exercise_hiit = 2131821296;

  public static int exercise_hiking = 2131821297;

  public static int exercise_kcal_estimate_note = 2131821298;

  public static int exercise_kettlebell = 2131821299;

  public static int exercise_leg = 2131821300;

  public static int exercise_machine = 2131821301;

  public static int exercise_manage_custom = 2131821302;

  public static int exercise_minute = 2131821303;

  public static int exercise_no_custom = 2131821304;

  public static int exercise_pilates = 2131821305;

  public static int exercise_remaining_burn = 2131821306;

  public static int exercise_remaining_duration = 2131821307;

  public static int exercise_rename = 2131821308;

  public static int exercise_rope_skipping = 2131821309;

  public static int exercise_running = 2131821310;

  public static int exercise_same_name = 2131821311;

  public static int exercise_shoulder = 2131821312;

  public static int exercise_smith_machine = 2131821313;

  public static int exercise_swimming = 2131821314;

  public static int exercise_switch_to_calorie = 2131821315;

  public static int exercise_switch_to_duration = 2131821316;

  public static int exercise_table_tennis = 2131821317;

  public static int exercise_target_achieved = 2131821318;

  /**
   * The exercise_target_ fields hold duration_label 2131821319, duration_min_error 2131821320,
   * hint 2131821321, kcal_label 2131821322, kcal_min_error 2131821323, label 2131821324 and
   * not_set 2131821325.
   */
  public static int exercise_target_duration_label = 2131821319;

  public static int exercise_target_duration_min_error = 2131821320;

  public static int exercise_target_hint = 2131821321;

  public static int exercise_target_kcal_label = 2131821322;

  public static int exercise_target_kcal_min_error = 2131821323;

  public static int exercise_target_label = 2131821324;

  public static int exercise_target_not_set = 2131821325;

  public static int exercise_tennis = 2131821326;

  public static int exercise_treadmill = 2131821327;

  public static int exercise_uphill = 2131821328;

  public static int exercise_volleyball = 2131821329;

  public static int exercise_walking = 2131821330;

  public static int exercise_yoga = 2131821331;

  public static int exit = 2131821332;

  /**
   * The export_ group is 48 fields holding 2131821333 to 2131821380, one apart.
   */
  public static int export_already_exporting = 2131821333;

  public static int export_category_drink = 2131821334;

  public static int export_data_format = 2131821335;

  public static int export_desc = 2131821336;

  public static int export_dialog_delete_confirm = 2131821337;

  public static int export_end_time = 2131821338;

  public static int export_failed = 2131821339;

  public static int export_file_not_exist = 2131821340;

  public static int export_file_title = 2131821341;

  public static int export_format_excel = 2131821342;

  public static int export_format_markdown = 2131821343;

  public static int export_format_note_unchanged = 2131821344;

  public static int export_header_alcohol = 2131821345;

  public static int export_header_caffeine = 2131821346;

  public static int export_header_calories = 2131821347;

  public static int export_header_change = 2131821348;

  public static int export_header_date = 2131821349;

  public static int export_header_diet_content = 2131821350;

  public static int export_header_diet_title = 2131821351;

  public static int export_header_drink_type = 2131821352;

  public static int export_header_duration = 2131821353;

  public static int export_header_exercise_type = 2131821354;

  public static int export_header_indulge = 2131821355;

  public static int export_header_measure_value = 2131821356;

  public static int export_header_remark_image = 2131821357;

  public static int export_header_shape_image = 2131821358;

  public static int export_header_status = 2131821359;

  public static int export_header_water_content = 2131821360;

  public static int export_include_image = 2131821361;

  public static int export_loading = 2131821362;

  public static int export_no_data = 2131821363;

  public static int export_no_select = 2131821364;

  public static int export_progress_collecting = 2131821365;

  public static int export_progress_done = 2131821366;

  /**
   * The export_progress_ fields hold 2131821365 to 2131821372 in text order (collecting, done,
   * downloading_image_format, generating_excel, generating_markdown, generating_pdf, packaging,
   * preparing), not in the order the steps would run.
   */
  public static int export_progress_downloading_image_format = 2131821367;

  public static int export_progress_generating_excel = 2131821368;

  public static int export_progress_generating_markdown = 2131821369;

  public static int export_progress_generating_pdf = 2131821370;

  public static int export_progress_packaging = 2131821371;

  public static int export_progress_preparing = 2131821372;

  public static int export_running_format = 2131821373;

  public static int export_select_content = 2131821374;

  public static int export_skipped_format = 2131821375;

  public static int export_start_time = 2131821376;

  public static int export_success = 2131821377;

  public static int export_title = 2131821378;

  public static int export_weight_fail = 2131821379;

  /**
   * Holds 2131821380. The next field, fast_remark, holds 2131821384, so three values between
   * belong to no field here.
   */
  public static int export_weight_no_data = 2131821380;

  public static int fast_remark = 2131821384;

  public static int fasting_main_only = 2131821385;

  /**
   * fat_tag_ follows the same text order as bmi_tag_: high 2131821386, low 2131821387, normal
   * 2131821388, very_high 2131821389.
   */
  public static int fat_tag_high = 2131821386;

  public static int fat_tag_low = 2131821387;

  public static int fat_tag_normal = 2131821388;

  public static int fat_tag_very_high = 2131821389;

  /**
   * Holds 2131821390. The next field, first, holds 2131821398, a jump of 8.
   */
  public static int filter_status_title = 2131821390;

  public static int first = 2131821398;

  public static int five = 2131821399;

  /**
   * The font_scale_ fields run by text, not size: extra_large 2131821400, follow_system
   * 2131821401, large 2131821402, medium 2131821403, preview_text 2131821404, preview_title
   * 2131821405, small 2131821406, standard 2131821407.
   */
  public static int font_scale_extra_large = 2131821400;

  public static int font_scale_follow_system = 2131821401;

  public static int font_scale_large = 2131821402;

  public static int font_scale_medium = 2131821403;

  public static int font_scale_preview_text = 2131821404;

  public static int font_scale_preview_title = 2131821405;

  public static int font_scale_small = 2131821406;

  public static int font_scale_standard = 2131821407;

  public static int food_cart_added = 2131821408;

  public static int food_cart_selected = 2131821409;

  /**
   * Thirteen food_cat_ fields hold 2131821410 to 2131821422, from beannut to vegfruit.
   */
  public static int food_cat_beannut = 2131821410;

  public static int food_cat_dairydrink = 2131821411;

  public static int food_cat_dish = 2131821412;

  public static int food_cat_drink = 2131821413;

  public static int food_cat_fruit = 2131821414;

  public static int food_cat_meategg = 2131821415;

  public static int food_cat_nut = 2131821416;

  public static int food_cat_protein = 2131821417;

  public static int food_cat_seafood = 2131821418;

  public static int food_cat_snack = 2131821419;

  public static int food_cat_staple = 2131821420;

  public static int food_cat_veg = 2131821421;

  public static int food_cat_vegfruit = 2131821422;

  /**
   * The food_combo_ fields hold 2131821423 to 2131821440, and the food_custom_ fields continue
   * from 2131821441.
   */
  public static int food_combo_add = 2131821423;

  public static int food_combo_choose_food = 2131821424;

  public static int food_combo_content = 2131821425;

  public static int food_combo_create_title = 2131821426;

  public static int food_combo_delete_title = 2131821427;

  public static int food_combo_edit_title = 2131821428;

  public static int food_combo_empty = 2131821429;

  public static int food_combo_food_empty = 2131821430;

  public static int food_combo_manage = 2131821431;

  public static int food_combo_name_empty = 2131821432;

  public static int food_combo_name_example = 2131821433;

  public static int food_combo_name_hint = 2131821434;

  public static int food_combo_save = 2131821435;

  public static int food_combo_save_ask = 2131821436;

  public static int food_combo_saved = 2131821437;

  public static int food_combo_search_hint = 2131821438;

  public static int food_combo_section = 2131821439;

  public static int food_combo_unit = 2131821440;

  public static int food_custom_add_unit = 2131821441;

  public static int food_custom_count = 2131821442;

  public static int food_custom_count_empty = 2131821443;

  public static int food_custom_create_entry = 2131821444;

  public static int food_custom_empty = 2131821445;

  public static int food_custom_kcal = 2131821446;

  public static int food_custom_kcal_empty = 2131821447;

  public static int food_custom_kcal_too_large = 2131821448;

  public static int food_custom_name = 2131821449;

  public static int food_custom_name_empty = 2131821450;

  public static int food_custom_name_hint = 2131821451;

  public static int food_custom_nutrient_hint = 2131821452;

  public static int food_custom_optional = 2131821453;

  public static int food_custom_save = 2131821454;

  public static int food_custom_search_hint = 2131821455;

  public static int food_custom_section_basic = 2131821456;

  public static int food_custom_serving_gram = 2131821457;

  public static int food_custom_serving_gram_hint = 2131821458;

  public static int food_custom_title = 2131821459;

  public static int food_custom_unit = 2131821460;

  public static int food_custom_unit_duplicate = 2131821461;

  public static int food_custom_unit_empty = 2131821462;

  public static int food_custom_unit_hint = 2131821463;

  public static int food_delete_title = 2131821464;

  public static int food_energy_units_label = 2131821465;

  public static int food_gram_unit = 2131821466;

  public static int food_kcal_label = 2131821467;

  public static int food_kcal_per_100g = 2131821468;

  public static int food_kcal_unit = 2131821469;

  public static int food_kilojoule_unit = 2131821470;

  public static int food_manage_custom = 2131821471;

  public static int food_ml_unit = 2131821472;

  public static int food_picker_empty = 2131821473;

  public static int food_picker_load_failed_retry = 2131821474;

  public static int food_picker_search_hint = 2131821475;

  public static int food_picker_title = 2131821476;

  public static int food_quantity_title = 2131821477;

  public static int food_serving_empty = 2131821478;

  /**
   * The forget_ fields hold 2131821479 to 2131821488. forget_open_psw_title comes before the
   * forget_psw_ names.
   */
  public static int forget_open_psw_title = 2131821479;

  public static int forget_psw_desc = 2131821480;

  public static int forget_psw_dont_bind_email = 2131821481;

  public static int forget_psw_email_dont_bind = 2131821482;

  public static int forget_psw_input_new = 2131821483;

  public static int forget_psw_title = 2131821484;

  public static int forget_psw_update_error = 2131821485;

  public static int forget_psw_update_error_same = 2131821486;

  public static int forget_psw_update_success = 2131821487;

  public static int forget_psw_updating = 2131821488;

  /**
   * The format_ fields hold 2131821489 to 2131821492: date_month_day, date_year_month_day,
   * date_year_prefix and month_suffix.
   */
  public static int format_date_month_day = 2131821489;

  public static int format_date_year_month_day = 2131821490;

  public static int format_date_year_prefix = 2131821491;

  public static int format_month_suffix = 2131821492;

  public static int four = 2131821493;

  public static int friday = 2131821494;

  public static int gallery_count_unit = 2131821495;

  public static int gallery_delete_image_desc = 2131821496;

  public static int gallery_delete_image_title = 2131821497;

  public static int gallery_edit = 2131821498;

  /**
   * The gallery_filter_ fields hold all 2131821499, back 2131821500, freedom 2131821501, front
   * 2131821502 and side 2131821503.
   */
  public static int gallery_filter_all = 2131821499;

  public static int gallery_filter_back = 2131821500;

  public static int gallery_filter_freedom = 2131821501;

  public static int gallery_filter_front = 2131821502;

  public static int gallery_filter_side = 2131821503;

  /**
   * Holds 2131821504. The next field, give_score_confirm, holds 2131821508, which skips three
   * values.
   */
  public static int gallery_select_two_images = 2131821504;

  public static int give_score_confirm = 2131821508;

  public static int give_score_desc = 2131821509;

  public static int give_score_no_market = 2131821510;

  public static int give_score_refuse = 2131821511;

  public static int give_score_title = 2131821512;

  public static int go_to_settings = 2131821513;

  public static int goal_card_slogan = 2131821514;

  /**
   * The goal_phase_ group is 37 fields holding 2131821515 to 2131821551, one apart. goal_reached_
   * continues from 2131821552.
   */
  public static int goal_phase_body_changes = 2131821515;

  public static int goal_phase_complete_subtitle = 2131821516;

  public static int goal_phase_completed_gain = 2131821517;

  public static int goal_phase_completed_loss = 2131821518;

  public static int goal_phase_completed_summary = 2131821519;

  public static int goal_phase_current = 2131821520;

  public static int goal_phase_days_value = 2131821521;

  public static int goal_phase_ended_summary = 2131821522;

  public static int goal_phase_ended_title = 2131821523;

  public static int goal_phase_generate_progress = 2131821524;

  public static int goal_phase_generate_result = 2131821525;

  public static int goal_phase_inline_remaining = 2131821526;

  public static int goal_phase_journey = 2131821527;

  public static int goal_phase_manage_goal = 2131821528;

  public static int goal_phase_metric_body_fat = 2131821529;

  public static int goal_phase_metric_change = 2131821530;

  public static int goal_phase_metric_current = 2131821531;

  public static int goal_phase_metric_end = 2131821532;

  public static int goal_phase_metric_indicator = 2131821533;

  public static int goal_phase_metric_reached = 2131821534;

  public static int goal_phase_metric_start = 2131821535;

  public static int goal_phase_metric_weight = 2131821536;

  public static int goal_phase_missing = 2131821537;

  public static int goal_phase_named_running_meta = 2131821538;

  public static int goal_phase_no_change = 2131821539;

  public static int goal_phase_no_weight = 2131821540;

  public static int goal_phase_ongoing_gain = 2131821541;

  public static int goal_phase_ongoing_loss = 2131821542;

  public static int goal_phase_progress_subtitle = 2131821543;

  public static int goal_phase_recorded_days = 2131821544;

  public static int goal_phase_result_meta = 2131821545;

  public static int goal_phase_result_title = 2131821546;

  public static int goal_phase_running_meta = 2131821547;

  public static int goal_phase_stage_summary = 2131821548;

  public static int goal_phase_stage_trend = 2131821549;

  public static int goal_phase_trend_not_enough = 2131821550;

  public static int goal_phase_weekly_change = 2131821551;

  /**
   * The goal_reached_ fields hold 2131821552 to 2131821563, with badge first and title last.
   */
  public static int goal_reached_badge = 2131821552;

  public static int goal_reached_cumulative_gain = 2131821553;

  public static int goal_reached_cumulative_lose = 2131821554;

  public static int goal_reached_days = 2131821555;

  public static int goal_reached_days_unit = 2131821556;

  public static int goal_reached_end = 2131821557;

  public static int goal_reached_later = 2131821558;

  public static int goal_reached_set_new = 2131821559;

  public static int goal_reached_share_result = 2131821560;

  public static int goal_reached_start = 2131821561;

  public static int goal_reached_subtitle = 2131821562;

  public static int goal_reached_title = 2131821563;

  /**
   * The health_sources_ fields hold 2131821564 to 2131821575.
   */
  public static int health_sources_bmi_formula = 2131821564;

  public static int health_sources_body_fat_desc = 2131821565;

  public static int health_sources_body_fat_link = 2131821566;

  public static int health_sources_body_fat_self_note = 2131821567;

  public static int health_sources_body_fat_title = 2131821568;

  public static int health_sources_cite_ace = 2131821569;

  public static int health_sources_cite_prefix = 2131821570;

  public static int health_sources_cite_who = 2131821571;

  public static int health_sources_dialog_title = 2131821572;

  public static int health_sources_weight_bmi_desc = 2131821573;

  public static int health_sources_weight_bmi_link = 2131821574;

  public static int health_sources_weight_bmi_title = 2131821575;

  /**
   * Holds 2131821577. health_sources_weight_bmi_title holds 2131821575 and hide_height_decimal
   * holds 2131821579, so this field has an unused value on each side.
   */
  public static int hidden = 2131821577;

  public static int hide_height_decimal = 2131821579;

  /**
   * The home_ group is 30 fields holding 2131821580 to 2131821609, one apart.
   */
  public static int home_bmi = 2131821580;

  public static int home_current_phase = 2131821581;

  public static int home_dashboard_edit = 2131821582;

  public static int home_dashboard_edit_desc = 2131821583;

  public static int home_days_unit = 2131821584;

  public static int home_distance = 2131821585;

  public static int home_distance_diff = 2131821586;

  public static int home_distance_equals = 2131821587;

  public static int home_fat = 2131821588;

  public static int home_item_remark = 2131821589;

  public static int home_next_period = 2131821590;

  public static int home_no_data = 2131821591;

  public static int home_no_data_1 = 2131821592;

  public static int home_no_target = 2131821593;

  public static int home_no_weight_data = 2131821594;

  public static int home_percent = 2131821595;

  public static int home_period_safe = 2131821596;

  public static int home_please_set_weight = 2131821597;

  public static int home_target = 2131821598;

  public static int home_target_click_set = 2131821599;

  public static int home_target_diff = 2131821600;

  public static int home_target_equals = 2131821601;

  public static int home_target_over = 2131821602;

  public static int home_target_start = 2131821603;

  public static int home_this_week = 2131821604;

  public static int home_trend = 2131821605;

  public static int home_weight = 2131821606;

  public static int home_weight_equals = 2131821607;

  public static int home_weight_trend_diff_all = 2131821608;

  public static int home_weight_trend_over_all = 2131821609;

  /**
   * Starts the if_ group at 2131821611 after a skipped 2131821610. Its 113 fields run one apart to
   * if_vip_required at 2131821723.
   */
  public static int if_add_mood = 2131821611;

  public static int if_auto_advance = 2131821612;

  public static int if_auto_advance_sub = 2131821613;

  public static int if_auto_cycle = 2131821614;

  public static int if_auto_cycle_sub = 2131821615;

  public static int if_by_24h_ratio = 2131821616;

  public static int if_card_default_desc = 2131821617;

  public static int if_card_eating_remaining = 2131821618;

  public static int if_card_fasting_remaining = 2131821619;

  public static int if_card_title = 2131821620;

  public static int if_confirm_auto_advance_hint = 2131821621;

  public static int if_confirm_cycle_hint = 2131821622;

  public static int if_confirm_once_hint = 2131821623;

  public static int if_confirm_single_timed_hint = 2131821624;

  public static int if_confirm_unlimited_hint = 2131821625;

  public static int if_cycle_plans_title = 2131821626;

  public static int if_delete_count = 2131821627;

  public static int if_deselect_all = 2131821628;

  public static int if_disclaimer = 2131821629;

  public static int if_dot_end = 2131821630;

  public static int if_dot_start = 2131821631;

  public static int if_eat_duration = 2131821632;

  public static int if_eat_window_start = 2131821633;

  public static int if_eating_start = 2131821634;

  public static int if_edit_plan = 2131821635;

  public static int if_elapsed = 2131821636;

  public static int if_end_at = 2131821637;

  public static int if_end_fasting = 2131821638;

  public static int if_end_fasting_confirm_btn = 2131821639;

  public static int if_end_fasting_confirm_desc = 2131821640;

  public static int if_end_fasting_confirm_title = 2131821641;

  public static int if_end_fasting_early = 2131821642;

  public static int if_end_plan = 2131821643;

  public static int if_end_plan_confirm = 2131821644;

  public static int if_end_time_label = 2131821645;

  public static int if_end_unlimited_confirm_desc = 2131821646;

  public static int if_end_unlimited_confirm_title = 2131821647;

  public static int if_fasting_complete = 2131821648;

  public static int if_fasting_duration = 2131821649;

  public static int if_fasting_end = 2131821650;

  public static int if_fasting_start = 2131821651;

  public static int if_history = 2131821652;

  public static int if_hour_format = 2131821653;

  public static int if_hours_unit = 2131821654;

  public static int if_infinity_symbol = 2131821655;

  public static int if_manual_end = 2131821656;

  public static int if_mine_entry = 2131821657;

  public static int if_minute_format = 2131821658;

  public static int if_minutes_unit = 2131821659;

  public static int if_mood_easy = 2131821660;

  public static int if_mood_hard = 2131821661;

  public static int if_mood_moderate = 2131821662;

  public static int if_mood_title = 2131821663;

  public static int if_more_plans = 2131821664;

  public static int if_more_plans_sub = 2131821665;

  public static int if_no_session = 2131821666;

  public static int if_notification_enable = 2131821667;

  public static int if_notification_enable_desc = 2131821668;

  public static int if_notification_setting_title = 2131821669;

  /**
   * Holds 2131821670, which is 59 above if_add_mood, matching the if_ fields' steady one-apart
   * spacing.
   */
  public static int if_now = 2131821670;

  public static int if_phase_changed = 2131821671;

  public static int if_pick_time_min_hint_eating = 2131821672;

  public static int if_pick_time_min_hint_fasting = 2131821673;

  public static int if_plan_active = 2131821674;

  public static int if_plan_label = 2131821675;

  public static int if_pre_fasting_starts = 2131821676;

  public static int if_preset_eat_line = 2131821677;

  public static int if_preset_fast_line = 2131821678;

  public static int if_preset_single = 2131821679;

  public static int if_preset_single_sub = 2131821680;

  public static int if_recommended = 2131821681;

  public static int if_record_card_subtitle = 2131821682;

  public static int if_remaining = 2131821683;

  public static int if_requires_manual_end = 2131821684;

  public static int if_retain_discard = 2131821685;

  public static int if_retain_keep = 2131821686;

  public static int if_retain_title = 2131821687;

  public static int if_select_all = 2131821688;

  public static int if_selected_count = 2131821689;

  public static int if_setup_title = 2131821690;

  public static int if_single_no_cycle = 2131821691;

  public static int if_single_timed = 2131821692;

  public static int if_single_timer_mode = 2131821693;

  public static int if_single_unlimited = 2131821694;

  public static int if_single_unlimited_hint = 2131821695;

  public static int if_start_at = 2131821696;

  public static int if_start_button = 2131821697;

  public static int if_start_confirm_no = 2131821698;

  public static int if_start_confirm_title = 2131821699;

  public static int if_start_confirm_title_eat = 2131821700;

  public static int if_start_confirm_yes = 2131821701;

  public static int if_start_fasting = 2131821702;

  public static int if_start_fasting_confirm_desc = 2131821703;

  public static int if_start_fasting_confirm_title = 2131821704;

  public static int if_start_fasting_early = 2131821705;

  public static int if_start_time_label = 2131821706;

  public static int if_state_eating = 2131821707;

  public static int if_state_eating_done = 2131821708;

  public static int if_state_eating_pre = 2131821709;

  public static int if_state_eating_short = 2131821710;

  public static int if_state_fasting = 2131821711;

  public static int if_state_fasting_done = 2131821712;

  public static int if_state_fasting_short = 2131821713;

  public static int if_state_single = 2131821714;

  public static int if_state_unlimited = 2131821715;

  public static int if_status_cancelled = 2131821716;

  public static int if_switched_to_eating = 2131821717;

  public static int if_switched_to_fasting = 2131821718;

  /**
   * The tier fields hold advanced 2131821719, beginner 2131821720 and intermediate 2131821721, so
   * beginner is not the lowest value.
   */
  public static int if_tier_advanced = 2131821719;

  public static int if_tier_beginner = 2131821720;

  public static int if_tier_intermediate = 2131821721;

  public static int if_title = 2131821722;

  public static int if_vip_required = 2131821723;

  public static int image_gallery_create_contrast = 2131821724;

  public static int image_gallery_no_data = 2131821725;

  /**
   * The import_ fields hold 2131821726 to 2131821748.
   */
  public static int import_already_running = 2131821726;

  public static int import_clear = 2131821727;

  public static int import_confirm_format = 2131821728;

  public static int import_doing = 2131821729;

  public static int import_done_format = 2131821730;

  public static int import_done_skip_format = 2131821731;

  public static int import_empty_input = 2131821732;

  public static int import_failed = 2131821733;

  public static int import_input_hint = 2131821734;

  public static int import_no_data = 2131821735;

  public static int import_parse = 2131821736;

  public static int import_parsing = 2131821737;

  public static int import_preview_count_format = 2131821738;

  public static int import_preview_unit_format = 2131821739;

  public static int import_select_file = 2131821740;

  public static int import_skipped_lines_format = 2131821741;

  public static int import_tip = 2131821742;

  public static int import_title = 2131821743;

  /**
   * The import_unit_ fields hold auto 2131821744, jin 2131821745, kg 2131821746, label 2131821747
   * and lb 2131821748. The label entry sits between two unit entries.
   */
  public static int import_unit_auto = 2131821744;

  public static int import_unit_jin = 2131821745;

  public static int import_unit_kg = 2131821746;

  public static int import_unit_label = 2131821747;

  public static int import_unit_lb = 2131821748;

  public static int input_data_desc = 2131821749;

  public static int input_diet_calorie_hint = 2131821750;

  public static int input_diet_content_hint = 2131821751;

  public static int input_diet_title = 2131821752;

  public static int input_exercise_amount_hint = 2131821753;

  public static int input_exercise_calorie_hint = 2131821754;

  public static int input_exercise_time_hint = 2131821755;

  /**
   * Holds 2131821756. The next field, jin, holds 2131821758, which skips 2131821757.
   */
  public static int item_record_head_date_placeholder = 2131821756;

  /**
   * jin (2131821758) and kg (2131821759) are adjacent, while pound holds 2131822042, so the three
   * unit fields are not a contiguous series.
   */
  public static int jin = 2131821758;

  public static int kg = 2131821759;

  /**
   * Six language_ fields hold 2131821760 to 2131821765: en, follow_system, ja, ko, zh, zh_tw.
   */
  public static int language_en = 2131821760;

  public static int language_follow_system = 2131821761;

  public static int language_ja = 2131821762;

  public static int language_ko = 2131821763;

  public static int language_zh = 2131821764;

  public static int language_zh_tw = 2131821765;

  public static int last = 2131821766;

  public static int late_label = 2131821767;

  public static int list = 2131821768;

  public static int list_calorie_consumed = 2131821769;

  public static int list_daily_intake = 2131821770;

  public static int list_daily_stat = 2131821771;

  public static int list_defecate_count = 2131821772;

  public static int list_diet_calorie = 2131821773;

  /**
   * Holds 2131821774. The next field, login_desc, holds 2131821777, which skips two values.
   */
  public static int list_exercise_duration = 2131821774;

  /**
   * The login_ group is 28 fields holding 2131821777 to 2131821804, one apart.
   */
  public static int login_desc = 2131821777;

  public static int login_email_account_conflict = 2131821778;

  public static int login_email_code_remind = 2131821779;

  public static int login_email_code_sent = 2131821780;

  public static int login_email_code_too_frequent = 2131821781;

  public static int login_email_remind = 2131821782;

  public static int login_exit = 2131821783;

  public static int login_fail = 2131821784;

  public static int login_hint_email = 2131821785;

  public static int login_hint_email_code = 2131821786;

  public static int login_hint_pwd = 2131821787;

  public static int login_hint_username = 2131821788;

  public static int login_loading = 2131821789;

  public static int login_no_agree = 2131821790;

  public static int login_no_pwd = 2131821791;

  public static int login_no_username = 2131821792;

  public static int login_pwd_error = 2131821793;

  public static int login_pwd_remind = 2131821794;

  public static int login_pwd_set_six_min = 2131821795;

  public static int login_qq_fail = 2131821796;

  public static int login_qq_not_configured = 2131821797;

  public static int login_register_success = 2131821798;

  public static int login_success = 2131821799;

  public static int login_tab_email = 2131821800;

  public static int login_tab_username = 2131821801;

  public static int login_title = 2131821802;

  public static int login_username_remind = 2131821803;

  public static int login_with_qq = 2131821804;

  public static int man = 2131821805;

  /**
   * Holds 2131821806. The next field, measure_add_remark, holds 2131821827, a jump of 21.
   */
  public static int manual = 2131821806;

  public static int measure_add_remark = 2131821827;

  public static int measure_items_recorded = 2131821828;

  public static int measure_layout_all_hidden_hint = 2131821829;

  public static int measure_layout_reset_desc = 2131821830;

  public static int measure_layout_show_desc = 2131821831;

  public static int measure_layout_title = 2131821832;

  public static int measure_remark_input_hint = 2131821833;

  public static int measure_tag_delete_confirm = 2131821834;

  public static int measure_tag_delete_confirm_desc = 2131821835;

  public static int measure_tag_duplicate = 2131821836;

  public static int measurements_compare_last = 2131821837;

  public static int measurements_data = 2131821838;

  public static int measurements_no_data = 2131821839;

  public static int measurements_no_record_yet = 2131821840;

  public static int measurements_title = 2131821841;

  public static int media_category_remark = 2131821842;

  public static int media_category_shape = 2131821843;

  /**
   * The mine_ group is 48 fields holding 2131821844 to 2131821891, one apart.
   */
  public static int mine_about_us = 2131821844;

  public static int mine_account_bind_email = 2131821845;

  public static int mine_account_bind_wechat = 2131821846;

  public static int mine_account_bind_wechat_email = 2131821847;

  public static int mine_account_safe = 2131821848;

  public static int mine_bottom_tab = 2131821849;

  public static int mine_click_go_account_safe = 2131821850;

  public static int mine_click_login = 2131821851;

  public static int mine_data_sync = 2131821852;

  public static int mine_delete_data = 2131821853;

  public static int mine_export = 2131821854;

  public static int mine_fab_dialog = 2131821855;

  public static int mine_fab_dialog_comprehensive = 2131821856;

  public static int mine_fab_dialog_weight = 2131821857;

  public static int mine_give_score = 2131821858;

  public static int mine_home_body_style = 2131821859;

  public static int mine_home_body_style_grid = 2131821860;

  public static int mine_home_body_style_list = 2131821861;

  public static int mine_import = 2131821862;

  public static int mine_import_export = 2131821863;

  public static int mine_more_app = 2131821864;

  public static int mine_no_change = 2131821865;

  public static int mine_recommend = 2131821866;

  public static int mine_recommend_desc = 2131821867;

  public static int mine_record_change = 2131821868;

  public static int mine_record_days = 2131821869;

  public static int mine_record_image = 2131821870;

  public static int mine_safe = 2131821871;

  public static int mine_skin = 2131821872;

  public static int mine_skin_apply = 2131821873;

  /**
   * The mine_skin_ fields hold new 2131821874, old 2131821875 and soft 2131821876, between
   * mine_skin_apply and mine_skin_tab_home.
   */
  public static int mine_skin_new = 2131821874;

  public static int mine_skin_old = 2131821875;

  public static int mine_skin_soft = 2131821876;

  public static int mine_skin_tab_home = 2131821877;

  public static int mine_skin_tab_other = 2131821878;

  public static int mine_skin_unsaved_apply = 2131821879;

  public static int mine_skin_unsaved_desc = 2131821880;

  public static int mine_skin_unsaved_leave = 2131821881;

  public static int mine_skin_unsaved_stay = 2131821882;

  public static int mine_skin_unsaved_title = 2131821883;

  public static int mine_template = 2131821884;

  public static int mine_template_new = 2131821885;

  public static int mine_template_note = 2131821886;

  public static int mine_template_note_new = 2131821887;

  public static int mine_template_note_old = 2131821888;

  public static int mine_template_old = 2131821889;

  public static int mine_total_days = 2131821890;

  public static int mine_widget = 2131821891;

  public static int ml = 2131821892;

  public static int modify = 2131821893;

  public static int monday = 2131821894;

  public static int money = 2131821895;

  public static int more_app_diary = 2131821896;

  public static int more_app_diary_desc = 2131821897;

  public static int more_app_drink = 2131821898;

  public static int more_app_drink_desc = 2131821899;

  public static int more_app_growth = 2131821900;

  /**
   * Holds 2131821901. The next field, next, holds 2131821937, a jump of 36, the widest shown
   * between neighbouring fields.
   */
  public static int more_app_growth_desc = 2131821901;

  public static int next = 2131821937;

  public static int nickname = 2131821938;

  public static int nine = 2131821939;

  public static int no_data_in_seven_day = 2131821940;

  public static int no_net = 2131821941;

  public static int not_bind = 2131821942;

  public static int not_install_market = 2131821943;

  public static int note = 2131821944;

  /**
   * The note_ fields hold 2131821944 to 2131821970.
   */
  public static int note_char_count_stat = 2131821945;

  public static int note_delete_confirm = 2131821946;

  public static int note_edit_no_content = 2131821947;

  public static int note_edit_not_save = 2131821948;

  public static int note_edit_not_save_cancel = 2131821949;

  public static int note_edit_not_save_confirm = 2131821950;

  public static int note_edit_over_max_count = 2131821951;

  public static int note_edit_same = 2131821952;

  public static int note_edit_save = 2131821953;

  public static int note_edit_save_ok = 2131821954;

  public static int note_edit_time_placeholder = 2131821955;

  public static int note_font_count = 2131821956;

  public static int note_font_count_placeholder = 2131821957;

  public static int note_input_image_not_vip_desc = 2131821958;

  public static int note_no_data = 2131821959;

  /**
   * The note_time_ fields are in text order, not time-of-day order: am 2131821960, midnight
   * 2131821961, morning 2131821962, night 2131821963, noon 2131821964, pm 2131821965.
   */
  public static int note_time_am = 2131821960;

  public static int note_time_midnight = 2131821961;

  public static int note_time_morning = 2131821962;

  public static int note_time_night = 2131821963;

  public static int note_time_noon = 2131821964;

  public static int note_time_pm = 2131821965;

  public static int note_top = 2131821966;

  public static int note_top_cancel = 2131821967;

  public static int note_top_cancel_success = 2131821968;

  public static int note_top_max_desc = 2131821969;

  public static int note_top_success = 2131821970;

  /**
   * The number words are spread across the class in text order: zero 2131822947, one 2131821971,
   * two 2131822493, three 2131822419, four 2131821493, five 2131821399, six 2131822354, seven
   * 2131822256, eight 2131821226, nine 2131821939. A digit must be mapped to its field explicitly.
   */
  public static int one = 2131821971;

  public static int open_password_fail = 2131821972;

  public static int open_password_hint = 2131821973;

  public static int open_password_hint_confirm = 2131821974;

  public static int open_password_set_ok = 2131821975;

  /**
   * Holds 2131821976. The next field, pay_confirm_dialog_cancel, holds 2131821982, which skips
   * five values.
   */
  public static int open_password_toast_not_same = 2131821976;

  public static int pay_confirm_dialog_cancel = 2131821982;

  public static int pay_confirm_dialog_confirm = 2131821983;

  public static int pay_confirm_dialog_title = 2131821984;

  public static int period = 2131821985;

  public static int period_came = 2131821986;

  public static int period_cycle_days_placeholder = 2131821987;

  public static int period_daily_remark_delete_confirm = 2131821988;

  public static int period_daily_remark_empty_hint = 2131821989;

  public static int period_daily_remark_title = 2131821990;

  public static int period_days_format = 2131821991;

  public static int period_future_day = 2131821992;

  /**
   * The period_glossary_ fields hold 2131821993 to 2131822005.
   */
  public static int period_glossary_legend_mp = 2131821993;

  public static int period_glossary_legend_ovulation = 2131821994;

  public static int period_glossary_legend_ovulation_day = 2131821995;

  public static int period_glossary_mp_desc = 2131821996;

  public static int period_glossary_mp_title = 2131821997;

  public static int period_glossary_ovulation_day_desc = 2131821998;

  public static int period_glossary_ovulation_day_title = 2131821999;

  public static int period_glossary_ovulation_desc = 2131822000;

  public static int period_glossary_ovulation_title = 2131822001;

  public static int period_glossary_preview_desc = 2131822002;

  public static int period_glossary_preview_title = 2131822003;

  public static int period_glossary_safe_desc = 2131822004;

  public static int period_glossary_title = 2131822005;

  public static int period_leave = 2131822006;

  public static int period_mp_days_placeholder = 2131822007;

  public static int period_no = 2131822008;

  public static int period_ovulation_short = 2131822009;

  public static int period_setting_title = 2131822010;

  public static int period_show_all_phase = 2131822011;

  public static int period_show_hide = 2131822012;

  public static int period_show_only = 2131822013;

  public static int period_title = 2131822014;

  public static int period_tracking_color = 2131822015;

  public static int period_tracking_color_black = 2131822016;

  public static int period_tracking_color_bright_red = 2131822017;

  public static int period_tracking_color_brown = 2131822018;

  public static int period_tracking_color_dark_red = 2131822019;

  public static int period_tracking_color_light_red = 2131822020;

  public static int period_tracking_details = 2131822021;

  /**
   * The period_tracking_flow_ fields run by text, not amount: the plain flow field holds
   * 2131822022, then heavy 2131822023, light 2131822024, medium 2131822025, very_heavy 2131822026,
   * very_light 2131822027.
   */
  public static int period_tracking_flow = 2131822022;

  public static int period_tracking_flow_heavy = 2131822023;

  public static int period_tracking_flow_light = 2131822024;

  public static int period_tracking_flow_medium = 2131822025;

  public static int period_tracking_flow_very_heavy = 2131822026;

  public static int period_tracking_flow_very_light = 2131822027;

  /**
   * The period_tracking_pain_ fields hold extreme 2131822029, mild 2131822030, moderate
   * 2131822031, none 2131822032 and severe 2131822033, so none is not the lowest value.
   */
  public static int period_tracking_pain = 2131822028;

  public static int period_tracking_pain_extreme = 2131822029;

  public static int period_tracking_pain_mild = 2131822030;

  public static int period_tracking_pain_moderate = 2131822031;

  public static int period_tracking_pain_none = 2131822032;

  public static int period_tracking_pain_severe = 2131822033;

  public static int period_tracking_unrecorded = 2131822034;

  public static int period_yes = 2131822035;

  public static int permission_denied_photo_desc = 2131822036;

  public static int permission_denied_title = 2131822037;

  public static int picture = 2131822038;

  /**
   * point holds 2131822039, point_one 2131822040 and point_two 2131822041, so within these three,
   * point plus n gives point_n for n of 1 or 2.
   */
  public static int point = 2131822039;

  public static int point_one = 2131822040;

  public static int point_two = 2131822041;

  public static int pound = 2131822042;

  public static int private_title = 2131822043;

  /**
   * The profile_ fields hold 2131822044 to 2131822066.
   */
  public static int profile_action_delete = 2131822044;

  public static int profile_action_edit = 2131822045;

  public static int profile_action_switch = 2131822046;

  public static int profile_add = 2131822047;

  public static int profile_current_tag = 2131822048;

  public static int profile_delete_confirm_btn = 2131822049;

  public static int profile_delete_confirm_desc = 2131822050;

  public static int profile_delete_confirm_title = 2131822051;

  public static int profile_delete_second_btn = 2131822052;

  public static int profile_delete_second_desc = 2131822053;

  public static int profile_delete_second_title = 2131822054;

  public static int profile_deleted = 2131822055;

  public static int profile_edit_hint = 2131822056;

  public static int profile_limit_exceeded = 2131822057;

  public static int profile_limit_hint = 2131822058;

  public static int profile_main_default_name = 2131822059;

  public static int profile_main_label = 2131822060;

  public static int profile_manage_title = 2131822061;

  public static int profile_nickname_duplicate = 2131822062;

  public static int profile_nickname_hint = 2131822063;

  public static int profile_nickname_required = 2131822064;

  public static int profile_switched = 2131822065;

  public static int profile_title = 2131822066;

  public static int recent_month = 2131822067;

  public static int record = 2131822068;

  public static int record_calendar_daily_average_label = 2131822069;

  public static int record_defecate_default_slogan = 2131822070;

  public static int record_diet = 2131822071;

  public static int record_diet_healthy_day = 2131822072;

  public static int record_diet_title = 2131822073;

  public static int record_exercise_healthy = 2131822074;

  public static int record_layout_no_hidden_item = 2131822075;

  public static int record_layout_no_show_item = 2131822076;

  public static int record_layout_reset = 2131822077;

  public static int record_layout_reset_desc = 2131822078;

  public static int record_layout_show_desc = 2131822079;

  public static int record_layout_title = 2131822080;

  public static int record_measurements_entry = 2131822081;

  public static int record_no_data = 2131822082;

  public static int record_period_days_until_next = 2131822083;

  public static int record_sleep_week_avg = 2131822084;

  public static int register_or_login = 2131822085;

  public static int remark_font_count_format = 2131822086;

  /**
   * Six remark_tag_ fields hold 2131822087 to 2131822092.
   */
  public static int remark_tag_deceptive_meal = 2131822087;

  public static int remark_tag_diet_control = 2131822088;

  public static int remark_tag_dine_together = 2131822089;

  public static int remark_tag_drink = 2131822090;

  public static int remark_tag_exercise = 2131822091;

  public static int remark_tag_stay_up_late = 2131822092;

  public static int remind_delete_confirm = 2131822093;

  public static int remind_dialog_permission_calendar_desc = 2131822094;

  public static int remind_no_data = 2131822095;

  public static int remind_system_calendar_desc = 2131822096;

  public static int remind_system_calendar_location = 2131822097;

  public static int remind_system_calendar_title = 2131822098;

  public static int remind_tips = 2131822099;

  public static int remind_title = 2131822100;

  public static int request_permission = 2131822101;

  public static int reset = 2131822102;

  public static int safe_personal_info = 2131822103;

  public static int safe_personal_info_withdraw = 2131822104;

  public static int safe_personal_info_withdraw_cancel = 2131822105;

  public static int safe_personal_info_withdraw_confirm = 2131822106;

  public static int safe_personal_info_withdraw_desc = 2131822107;

  public static int safe_sdk_info = 2131822108;

  public static int same = 2131822109;

  public static int saturday = 2131822110;

  public static int save = 2131822111;

  public static int save_done = 2131822112;

  public static int save_success = 2131822113;

  /**
   * search holds 2131822114, search_end_time 2131822115 and search_hint 2131822116.
   * search_no_result then holds 2131822118, which skips 2131822117.
   */
  public static int search = 2131822114;

  public static int search_end_time = 2131822115;

  public static int search_hint = 2131822116;

  public static int search_no_result = 2131822118;

  public static int search_start_time = 2131822119;

  public static int select_kg_point_desc = 2131822120;

  /**
   * The 32 numbered fields of this series hold 2131822121 to 2131822152 in text order of the
   * suffix, not numeric order. Adding 2 to _0 gives 2131822123, which is _10, while _2 holds
   * 2131822133. Adding 9 gives 2131822130, which is _17, while _9 holds 2131822152. An index n
   * therefore needs an explicit table.
   */
  public static int select_list_image_0 = 2131822121;

  public static int select_list_image_1 = 2131822122;

  /**
   * _10 holds 2131822123, directly after _1 (2131822122), and _11 through _19 follow one apart up
   * to 2131822132.
   */
  public static int select_list_image_10 = 2131822123;

  public static int select_list_image_11 = 2131822124;

  public static int select_list_image_12 = 2131822125;

  public static int select_list_image_13 = 2131822126;

  public static int select_list_image_14 = 2131822127;

  public static int select_list_image_15 = 2131822128;

  public static int select_list_image_16 = 2131822129;

  public static int select_list_image_17 = 2131822130;

  public static int select_list_image_18 = 2131822131;

  public static int select_list_image_19 = 2131822132;

  /**
   * _2 holds 2131822133, directly after _19 (2131822132), and _20 through _29 follow up to
   * 2131822143.
   */
  public static int select_list_image_2 = 2131822133;

  public static int select_list_image_20 = 2131822134;

  public static int select_list_image_21 = 2131822135;

  public static int select_list_image_22 = 2131822136;

  public static int select_list_image_23 = 2131822137;

  public static int select_list_image_24 = 2131822138;

  public static int select_list_image_25 = 2131822139;

  public static int select_list_image_26 = 2131822140;

  public static int select_list_image_27 = 2131822141;

  public static int select_list_image_28 = 2131822142;

  public static int select_list_image_29 = 2131822143;

  public static int select_list_image_3 = 2131822144;

  public static int select_list_image_30 = 2131822145;

  public static int select_list_image_31 = 2131822146;

  public static int select_list_image_4 = 2131822147;

  public static int select_list_image_5 = 2131822148;

  public static int select_list_image_6 = 2131822149;

  public static int select_list_image_7 = 2131822150;

  public static int select_list_image_8 = 2131822151;

  /**
   * _9 holds 2131822152, the highest of the numbered series, because it comes last in text order
   * after _8 (2131822151).
   */
  public static int select_list_image_9 = 2131822152;

  /**
   * The named entries of the series start at 2131822153, right after _9, and run to
   * select_list_image_title at 2131822160.
   */
  public static int select_list_image_in_use = 2131822153;

  public static int select_list_image_open_vip = 2131822154;

  public static int select_list_image_section_free = 2131822155;

  public static int select_list_image_section_vip = 2131822156;

  public static int select_list_image_tab_all = 2131822157;

  public static int select_list_image_tab_free = 2131822158;

  public static int select_list_image_tab_vip = 2131822159;

  public static int select_list_image_title = 2131822160;

  public static int select_measurements_desc = 2131822161;

  public static int select_period_desc = 2131822162;

  public static int select_record_type_title = 2131822163;

  public static int select_record_type_weight_desc = 2131822164;

  public static int select_target_desc = 2131822165;

  public static int select_unit_desc = 2131822166;

  public static int select_year = 2131822167;

  /**
   * The set_ fields are 20 fields holding 2131822168 to 2131822187, one apart.
   */
  public static int set_age = 2131822168;

  public static int set_birthday = 2131822169;

  public static int set_body_fat_rate = 2131822170;

  public static int set_body_fats = 2131822171;

  public static int set_body_file_title = 2131822172;

  public static int set_bust = 2131822173;

  public static int set_calf = 2131822174;

  public static int set_height = 2131822175;

  public static int set_hip = 2131822176;

  public static int set_null = 2131822177;

  public static int set_sex = 2131822178;

  public static int set_start_time = 2131822179;

  public static int set_start_time_default = 2131822180;

  public static int set_start_time_delete = 2131822181;

  public static int set_start_time_dialog = 2131822182;

  public static int set_thigh = 2131822183;

  public static int set_upper_arm = 2131822184;

  public static int set_user_age = 2131822185;

  public static int set_user_height = 2131822186;

  public static int set_waist = 2131822187;

  public static int setting = 2131822188;

  /**
   * The setting_ group is 67 fields holding 2131822189 to 2131822255, one apart. The plain setting
   * field takes 2131822188 just before it.
   */
  public static int setting_ad_recommend = 2131822189;

  public static int setting_ai_feature = 2131822190;

  public static int setting_biometric_unlock = 2131822191;

  public static int setting_bottom_tab_custom = 2131822192;

  public static int setting_calendar_month_change_compare = 2131822193;

  public static int setting_calendar_section_record = 2131822194;

  public static int setting_calendar_section_weight = 2131822195;

  public static int setting_calendar_show_adjacent_month = 2131822196;

  public static int setting_calendar_show_daily_change = 2131822197;

  public static int setting_calendar_show_early_late_weight = 2131822198;

  public static int setting_calendar_show_first = 2131822199;

  public static int setting_calendar_show_image = 2131822200;

  public static int setting_calendar_show_num = 2131822201;

  public static int setting_calendar_show_other_records = 2131822202;

  public static int setting_calendar_show_period = 2131822203;

  public static int setting_calendar_show_timeline_dot = 2131822204;

  public static int setting_calendar_show_trend = 2131822205;

  public static int setting_current_language = 2131822206;

  public static int setting_dialog_open_password_desc = 2131822207;

  public static int setting_diet_exercise_record_sort = 2131822208;

  public static int setting_diet_show_content = 2131822209;

  public static int setting_diet_show_indulge = 2131822210;

  public static int setting_early_late_period = 2131822211;

  public static int setting_expand_remark = 2131822212;

  public static int setting_font_size = 2131822213;

  public static int setting_global = 2131822214;

  public static int setting_haptic_feedback = 2131822215;

  public static int setting_home_ai_camera_fab = 2131822216;

  public static int setting_interface = 2131822217;

  public static int setting_language = 2131822218;

  public static int setting_language_restart_hint = 2131822219;

  public static int setting_language_section = 2131822220;

  public static int setting_list_show_weekday = 2131822221;

  public static int setting_mine_tab = 2131822222;

  public static int setting_not_upload_notice = 2131822223;

  public static int setting_note_char_count = 2131822224;

  public static int setting_period_cycle_days = 2131822225;

  public static int setting_period_mp_days = 2131822226;

  public static int setting_preview_period = 2131822227;

  public static int setting_private_password = 2131822228;

  public static int setting_record_calendar_show_image = 2131822229;

  public static int setting_record_calendar_show_monthly_average = 2131822230;

  public static int setting_record_calendar_show_other_content = 2131822231;

  public static int setting_record_default = 2131822232;

  public static int setting_remark_show_type_collapse = 2131822233;

  public static int setting_remark_show_type_default = 2131822234;

  public static int setting_remark_show_type_expand = 2131822235;

  public static int setting_remark_show_type_two_line = 2131822236;

  public static int setting_set_open_password = 2131822237;

  public static int setting_target_manager = 2131822238;

  public static int setting_time_dimension = 2131822239;

  public static int setting_trend_default_display = 2131822240;

  public static int setting_trend_show_all_date = 2131822241;

  public static int setting_trend_show_arc = 2131822242;

  public static int setting_trend_show_first = 2131822243;

  public static int setting_trend_show_num = 2131822244;

  public static int setting_use_list_image = 2131822245;

  public static int setting_use_rain = 2131822246;

  public static int setting_use_trend = 2131822247;

  public static int setting_week_start = 2131822248;

  /**
   * The plain field holds 2131822249, then asc 2131822250, daily_asc 2131822251 and desc
   * 2131822252, so daily_asc falls between asc and desc.
   */
  public static int setting_weight_list_sort = 2131822249;

  public static int setting_weight_list_sort_asc = 2131822250;

  public static int setting_weight_list_sort_daily_asc = 2131822251;

  public static int setting_weight_list_sort_desc = 2131822252;

  public static int setting_widget_diet_exercise_sort = 2131822253;

  public static int setting_widget_sort_asc = 2131822254;

  public static int setting_widget_sort_desc = 2131822255;

  public static int seven = 2131822256;

  public static int share = 2131822257;

  public static int share_change_summary = 2131822258;

  public static int share_chooser_image = 2131822259;

  public static int share_chooser_text = 2131822260;

  public static int share_clock_in_days = 2131822261;

  public static int share_compare_last = 2131822262;

  public static int share_compare_last_only = 2131822263;

  public static int share_compare_last_target = 2131822264;

  public static int share_compare_yesterday = 2131822265;

  public static int share_compare_yesterday_only = 2131822266;

  public static int share_compare_yesterday_target = 2131822267;

  public static int share_comprehensive_check_in_record = 2131822268;

  public static int share_comprehensive_compare_previous = 2131822269;

  public static int share_comprehensive_gram_unit = 2131822270;

  public static int share_comprehensive_no_record = 2131822271;

  public static int share_comprehensive_streak = 2131822272;

  public static int share_comprehensive_total_change = 2131822273;

  public static int share_comprehensive_vs_yesterday = 2131822274;

  public static int share_copied = 2131822275;

  public static int share_cumulative_change = 2131822276;

  public static int share_data_loading = 2131822277;

  public static int share_date = 2131822278;

  public static int share_desc_only_one = 2131822279;

  public static int share_detail_content = 2131822280;

  public static int share_detail_item = 2131822281;

  public static int share_detail_metric = 2131822282;

  public static int share_dialog_permission_external_desc = 2131822283;

  public static int share_from = 2131822284;

  public static int share_from_english = 2131822285;

  public static int share_hashtag = 2131822286;

  public static int share_highest_weight = 2131822287;

  public static int share_image = 2131822288;

  public static int share_initial_weight_value = 2131822289;

  public static int share_no_record = 2131822290;

  public static int share_please_input_data = 2131822291;

  public static int share_recent_weight = 2131822292;

  public static int share_recent_weight_title = 2131822293;

  public static int share_record_days_label = 2131822294;

  public static int share_record_days_total = 2131822295;

  public static int share_save_image = 2131822296;

  public static int share_save_text = 2131822297;

  public static int share_selected_date_diet = 2131822298;

  public static int share_selected_date_exercise = 2131822299;

  public static int share_selected_date_weight_title = 2131822300;

  /**
   * The separator length fields run by text: the plain length field holds 2131822301, then long
   * 2131822302, medium 2131822303, short 2131822304. Short is the highest value.
   */
  public static int share_separator_length = 2131822301;

  public static int share_separator_length_long = 2131822302;

  public static int share_separator_length_medium = 2131822303;

  public static int share_separator_length_short = 2131822304;

  public static int share_separator_line = 2131822305;

  public static int share_separator_style = 2131822306;

  /**
   * The separator style fields hold classic 2131822307, dashed 2131822308, dotted 2131822309,
   * minimal 2131822310, paired_dashed 2131822311, select_title 2131822312 and thin 2131822313. The
   * title entry sits inside the style range.
   */
  public static int share_separator_style_classic = 2131822307;

  public static int share_separator_style_dashed = 2131822308;

  public static int share_separator_style_dotted = 2131822309;

  public static int share_separator_style_minimal = 2131822310;

  public static int share_separator_style_paired_dashed = 2131822311;

  public static int share_separator_style_select_title = 2131822312;

  public static int share_separator_style_thin = 2131822313;

  public static int share_show_diet_exercise = 2131822314;

  public static int share_show_diet_exercise_images = 2131822315;

  public static int share_tab_image = 2131822316;

  public static int share_tab_image_calendar = 2131822317;

  public static int share_tab_image_comprehensive = 2131822318;

  public static int share_tab_image_origin = 2131822319;

  public static int share_tab_image_trend = 2131822320;

  public static int share_tab_text = 2131822321;

  public static int share_target_below = 2131822322;

  public static int share_target_distance_only = 2131822323;

  public static int share_target_reached = 2131822324;

  public static int share_target_remaining = 2131822325;

  public static int share_target_weight = 2131822326;

  public static int share_target_weight_value = 2131822327;

  public static int share_text = 2131822328;

  public static int share_text_date = 2131822329;

  public static int share_text_header = 2131822330;

  public static int share_today_diet = 2131822331;

  public static int share_today_diet_empty = 2131822332;

  public static int share_today_exercise = 2131822333;

  public static int share_today_exercise_empty = 2131822334;

  public static int share_today_weight = 2131822335;

  public static int share_today_weight_no_record = 2131822336;

  public static int share_today_weight_title = 2131822337;

  public static int share_today_weight_value = 2131822338;

  public static int share_total_change = 2131822339;

  public static int share_trend_already_record = 2131822340;

  public static int share_trend_no_data = 2131822341;

  public static int share_weight_change = 2131822342;

  public static int share_weight_change_value = 2131822343;

  public static int share_weight_only = 2131822344;

  public static int show = 2131822345;

  public static int show_height_decimal = 2131822346;

  public static int showcase_current_weight = 2131822347;

  public static int showcase_initial_weight = 2131822348;

  public static int showcase_target_weight = 2131822349;

  public static int showcase_today_short = 2131822350;

  public static int showcase_total_target = 2131822351;

  public static int showcase_weight_change = 2131822352;

  public static int showcase_year_month_placeholder = 2131822353;

  public static int six = 2131822354;

  /**
   * The sleep_ group is 30 fields holding 2131822355 to 2131822384, one apart.
   */
  public static int sleep_back_to_today = 2131822355;

  public static int sleep_card_no_record_hint = 2131822356;

  public static int sleep_card_updated_label = 2131822357;

  public static int sleep_daily_average_label = 2131822358;

  public static int sleep_delete_confirm = 2131822359;

  public static int sleep_end_before_start_tip = 2131822360;

  public static int sleep_end_time_label = 2131822361;

  public static int sleep_feeling_easy = 2131822362;

  public static int sleep_feeling_hard = 2131822363;

  public static int sleep_feeling_normal = 2131822364;

  public static int sleep_feeling_title = 2131822365;

  public static int sleep_night_already_recorded = 2131822366;

  public static int sleep_picker_title = 2131822367;

  public static int sleep_picker_unit_hour = 2131822368;

  public static int sleep_picker_unit_minute = 2131822369;

  public static int sleep_prev_day = 2131822370;

  public static int sleep_record_nap_btn = 2131822371;

  public static int sleep_record_night_btn = 2131822372;

  public static int sleep_record_title = 2131822373;

  public static int sleep_report_title = 2131822374;

  public static int sleep_segment_nap = 2131822375;

  public static int sleep_segment_night = 2131822376;

  public static int sleep_start_time_label = 2131822377;

  public static int sleep_this_duration = 2131822378;

  public static int sleep_title = 2131822379;

  public static int sleep_today_summary = 2131822380;

  public static int sleep_type_nap = 2131822381;

  public static int sleep_type_night = 2131822382;

  public static int sleep_unit_hour = 2131822383;

  public static int sleep_unit_minute = 2131822384;

  /**
   * The three status_after_ fields hold 2131822385 to 2131822387. status_before_dinner then holds
   * 2131822389, which skips 2131822388.
   */
  public static int status_after_dinner = 2131822385;

  public static int status_after_exercise = 2131822386;

  public static int status_after_toilet = 2131822387;

  public static int status_before_dinner = 2131822389;

  public static int status_before_exercise = 2131822390;

  public static int status_before_sleep = 2131822391;

  public static int status_before_toilet = 2131822392;

  public static int status_get_up = 2131822393;

  public static int status_null = 2131822394;

  /**
   * The steps_ fields hold 2131822395 to 2131822411.
   */
  public static int steps_delete_confirm = 2131822395;

  public static int steps_health_source = 2131822396;

  public static int steps_history_empty = 2131822397;

  public static int steps_period_today = 2131822398;

  public static int steps_permission_hint = 2131822399;

  public static int steps_ref_kcal = 2131822400;

  public static int steps_set_target = 2131822401;

  public static int steps_since_first_open = 2131822402;

  public static int steps_since_first_open_ref_kcal = 2131822403;

  public static int steps_slogan = 2131822404;

  public static int steps_system_source = 2131822405;

  /**
   * steps_target_max (2131822406) comes before steps_target_min (2131822407) in value.
   */
  public static int steps_target_max = 2131822406;

  public static int steps_target_min = 2131822407;

  public static int steps_target_value = 2131822408;

  public static int steps_title = 2131822409;

  public static int steps_today = 2131822410;

  public static int steps_unit = 2131822411;

  public static int sunday = 2131822412;

  /**
   * The tag_ fields hold met_target 2131822413, not_met_target 2131822414 and over_target
   * 2131822415.
   */
  public static int tag_met_target = 2131822413;

  public static int tag_not_met_target = 2131822414;

  public static int tag_over_target = 2131822415;

  public static int target = 2131822416;

  public static int target_initial_weight = 2131822417;

  public static int target_total_progress = 2131822418;

  public static int three = 2131822419;

  public static int thursday = 2131822420;

  /**
   * The time_ fields run by text, not magnitude: days_ago 2131822421, hours_ago 2131822422,
   * just_now 2131822423, minutes_ago 2131822424, months_ago 2131822425, years_ago 2131822426.
   */
  public static int time_days_ago = 2131822421;

  public static int time_hours_ago = 2131822422;

  public static int time_just_now = 2131822423;

  public static int time_minutes_ago = 2131822424;

  public static int time_months_ago = 2131822425;

  public static int time_years_ago = 2131822426;

  /**
   * The toast_ fields hold 2131822427 to 2131822437.
   */
  public static int toast_delete_fail = 2131822427;

  public static int toast_delete_success = 2131822428;

  public static int toast_modify_fail = 2131822429;

  public static int toast_modify_success = 2131822430;

  public static int toast_record_fail = 2131822431;

  public static int toast_record_success = 2131822432;

  public static int toast_save_fail = 2131822433;

  public static int toast_select_one_exercise = 2131822434;

  public static int toast_setting_success = 2131822435;

  public static int toast_share_fail = 2131822436;

  public static int toast_update_success = 2131822437;

  public static int toolbox = 2131822438;

  public static int toolbox_bmi = 2131822439;

  public static int toolbox_bmi_desc = 2131822440;

  public static int toolbox_bmr = 2131822441;

  public static int toolbox_bmr_desc = 2131822442;

  public static int toolbox_energy = 2131822443;

  public static int toolbox_energy_desc = 2131822444;

  public static int toolbox_height_cm = 2131822445;

  public static int toolbox_kcal_per_day = 2131822446;

  public static int toolbox_unit = 2131822447;

  public static int toolbox_unit_desc = 2131822448;

  public static int toolbox_weight_jin = 2131822449;

  public static int toolbox_weight_kg = 2131822450;

  public static int toolbox_weight_pound = 2131822451;

  /**
   * The trend_ group is 40 fields holding 2131822452 to 2131822491, one apart.
   */
  public static int trend_chart_title = 2131822452;

  public static int trend_compare_formerly = 2131822453;

  public static int trend_compare_morning_evening = 2131822454;

  public static int trend_filter_all = 2131822455;

  public static int trend_filter_default = 2131822456;

  /**
   * The trend_filter_ fields are not in duration order: half_year 2131822457, one_month
   * 2131822458, one_week 2131822459, three_month 2131822461. pick_from_goal at 2131822460 falls
   * between one_week and three_month.
   */
  public static int trend_filter_half_year = 2131822457;

  public static int trend_filter_one_month = 2131822458;

  public static int trend_filter_one_week = 2131822459;

  public static int trend_filter_pick_from_goal = 2131822460;

  public static int trend_filter_three_month = 2131822461;

  public static int trend_filter_time = 2131822462;

  public static int trend_filter_time_end = 2131822463;

  public static int trend_filter_time_home = 2131822464;

  public static int trend_filter_time_start = 2131822465;

  public static int trend_landscape = 2131822466;

  public static int trend_list_no_data = 2131822467;

  public static int trend_no_data = 2131822468;

  public static int trend_no_data_plus = 2131822469;

  public static int trend_period_average = 2131822470;

  public static int trend_period_effective_days = 2131822471;

  public static int trend_period_month_axis = 2131822472;

  public static int trend_period_records = 2131822473;

  public static int trend_period_week_axis = 2131822474;

  public static int trend_record_change = 2131822475;

  public static int trend_record_count = 2131822476;

  public static int trend_record_curr = 2131822477;

  public static int trend_record_day_change = 2131822478;

  public static int trend_record_days = 2131822479;

  public static int trend_record_drink_volume = 2131822480;

  /**
   * The fields hold high 2131822481, highest_bracket 2131822482, low 2131822483 and lowest_bracket
   * 2131822484, so each bracket entry directly follows its plain entry.
   */
  public static int trend_record_high = 2131822481;

  public static int trend_record_highest_bracket = 2131822482;

  public static int trend_record_low = 2131822483;

  public static int trend_record_lowest_bracket = 2131822484;

  public static int trend_title = 2131822485;

  public static int trend_type_dialog_title = 2131822486;

  public static int trend_type_monthly_average_weight = 2131822487;

  public static int trend_type_section_measure = 2131822488;

  public static int trend_type_weekly_average_weight = 2131822489;

  public static int trend_unit = 2131822490;

  public static int trend_unit_explain = 2131822491;

  public static int tuesday = 2131822492;

  public static int two = 2131822493;

  public static int unbind_fail = 2131822494;

  public static int unbind_success = 2131822495;

  public static int unbinding = 2131822496;

  public static int update_diet_title = 2131822497;

  public static int update_exercise_title = 2131822498;

  public static int user_service_title = 2131822499;

  public static int username = 2131822500;

  /**
   * The vip_ group is 100 fields holding 2131822501 to 2131822600, one apart.
   */
  public static int vip_ai_assistant_title = 2131822501;

  public static int vip_ai_camera_title = 2131822502;

  public static int vip_ai_coming_soon = 2131822503;

  public static int vip_ai_future_benefit = 2131822504;

  public static int vip_ai_future_title = 2131822505;

  public static int vip_ai_report_title = 2131822506;

  public static int vip_basic_future_benefit = 2131822507;

  public static int vip_buy = 2131822508;

  public static int vip_buy_title = 2131822509;

  public static int vip_col_ai = 2131822510;

  public static int vip_col_basic = 2131822511;

  public static int vip_col_free = 2131822512;

  public static int vip_comparison_hint = 2131822513;

  public static int vip_comparison_title = 2131822514;

  public static int vip_desc = 2131822515;

  public static int vip_desc2_middle = 2131822516;

  public static int vip_desc2_middle2 = 2131822517;

  public static int vip_desc2_prefix = 2131822518;

  public static int vip_desc2_suffix = 2131822519;

  public static int vip_desc3_prefix = 2131822520;

  public static int vip_desc3_suffix = 2131822521;

  public static int vip_desc_basic = 2131822522;

  public static int vip_desc_bold_content_features = 2131822523;

  public static int vip_desc_bold_one_time = 2131822524;

  public static int vip_desc_bold_operating_cost = 2131822525;

  public static int vip_desc_bold_optional = 2131822526;

  public static int vip_desc_bold_permanent = 2131822527;

  public static int vip_desc_middle_1 = 2131822528;

  public static int vip_desc_middle_2 = 2131822529;

  public static int vip_desc_prefix_1 = 2131822530;

  public static int vip_desc_suffix_1 = 2131822531;

  public static int vip_discount = 2131822532;

  public static int vip_feat_emoji_title = 2131822533;

  public static int vip_go_open = 2131822534;

  public static int vip_group_ai_note = 2131822535;

  public static int vip_group_ai_title = 2131822536;

  public static int vip_group_basic_note = 2131822537;

  public static int vip_group_basic_title = 2131822538;

  public static int vip_hero_kicker = 2131822539;

  public static int vip_hero_subtitle = 2131822540;

  public static int vip_hero_title = 2131822541;

  public static int vip_intro_ai_note_tail = 2131822542;

  public static int vip_intro_and = 2131822543;

  public static int vip_intro_suffix = 2131822544;

  /**
   * The vip_know_desc_ fields hold _0 at 2131822545 through _5 at 2131822550. With one-digit
   * suffixes, _0 plus n gives _n for n from 0 to 5, and vip_know_title follows at 2131822551.
   */
  public static int vip_know_desc_0 = 2131822545;

  public static int vip_know_desc_1 = 2131822546;

  public static int vip_know_desc_2 = 2131822547;

  public static int vip_know_desc_3 = 2131822548;

  public static int vip_know_desc_4 = 2131822549;

  public static int vip_know_desc_5 = 2131822550;

  public static int vip_know_title = 2131822551;

  public static int vip_money = 2131822552;

  public static int vip_money_origin = 2131822553;

  public static int vip_no_desc = 2131822554;

  public static int vip_no_title = 2131822555;

  public static int vip_open = 2131822556;

  public static int vip_open_prefix = 2131822557;

  public static int vip_pay_check_fail = 2131822558;

  public static int vip_pay_fail = 2131822559;

  public static int vip_pay_success = 2131822560;

  public static int vip_pay_type_alipay = 2131822561;

  public static int vip_pay_type_wx = 2131822562;

  public static int vip_pay_upload_fail = 2131822563;

  public static int vip_paying = 2131822564;

  public static int vip_plan_ai_note = 2131822565;

  public static int vip_plan_basic_note = 2131822566;

  public static int vip_plan_one_time_payment = 2131822567;

  public static int vip_price_ai = 2131822568;

  public static int vip_price_basic = 2131822569;

  public static int vip_price_upgrade = 2131822570;

  public static int vip_purchase_trust = 2131822571;

  public static int vip_recommend = 2131822572;

  public static int vip_right_auto_upload_desc = 2131822573;

  public static int vip_right_auto_upload_title = 2131822574;

  public static int vip_right_entry = 2131822575;

  public static int vip_right_image_title = 2131822576;

  public static int vip_right_no_ad_desc = 2131822577;

  public static int vip_right_no_ad_title = 2131822578;

  public static int vip_right_other_desc = 2131822579;

  public static int vip_right_other_title = 2131822580;

  public static int vip_right_remind_desc = 2131822581;

  public static int vip_right_remind_title = 2131822582;

  public static int vip_right_skin = 2131822583;

  public static int vip_right_skin_desc = 2131822584;

  public static int vip_right_title = 2131822585;

  public static int vip_see = 2131822586;

  public static int vip_service_agreement = 2131822587;

  public static int vip_table_feature = 2131822588;

  /**
   * The tier fields hold ai 2131822589, ai_name 2131822590, ai_sub 2131822591, basic 2131822592,
   * basic_name 2131822593 and basic_sub 2131822594, so each tier's three entries are adjacent.
   */
  public static int vip_tier_ai = 2131822589;

  public static int vip_tier_ai_name = 2131822590;

  public static int vip_tier_ai_sub = 2131822591;

  public static int vip_tier_basic = 2131822592;

  public static int vip_tier_basic_name = 2131822593;

  public static int vip_tier_basic_sub = 2131822594;

  public static int vip_title = 2131822595;

  public static int vip_unlock_cta = 2131822596;

  public static int vip_upgrade_card_title = 2131822597;

  public static int vip_upgrade_desc = 2131822598;

  public static int vip_upgrade_go = 2131822599;

  public static int vip_upgrade_to_ai = 2131822600;

  public static int wechat_not_install = 2131822601;

  public static int wednesday = 2131822602;

  /**
   * The weight_compare_ fields hold 2131822603 to 2131822624.
   */
  public static int weight_compare_badge = 2131822603;

  public static int weight_compare_before = 2131822604;

  public static int weight_compare_before_record = 2131822605;

  public static int weight_compare_days_apart = 2131822606;

  public static int weight_compare_days_value = 2131822607;

  /**
   * heavier holds 2131822608, heavier_label 2131822609, lighter 2131822610 and lighter_label
   * 2131822611, so each label directly follows its plain entry.
   */
  public static int weight_compare_heavier = 2131822608;

  public static int weight_compare_heavier_label = 2131822609;

  public static int weight_compare_lighter = 2131822610;

  public static int weight_compare_lighter_label = 2131822611;

  public static int weight_compare_need_two_records = 2131822612;

  public static int weight_compare_no_change = 2131822613;

  public static int weight_compare_no_record_on_date = 2131822614;

  public static int weight_compare_now = 2131822615;

  public static int weight_compare_now_record = 2131822616;

  public static int weight_compare_record_one = 2131822617;

  public static int weight_compare_record_two = 2131822618;

  public static int weight_compare_same_record = 2131822619;

  public static int weight_compare_select_before = 2131822620;

  public static int weight_compare_select_date = 2131822621;

  public static int weight_compare_select_now = 2131822622;

  public static int weight_compare_select_record = 2131822623;

  public static int weight_compare_title = 2131822624;

  public static int weight_detail_compare_last = 2131822625;

  public static int weight_detail_data_sources = 2131822626;

  public static int weight_detail_delete_confirm = 2131822627;

  public static int weight_detail_fall = 2131822628;

  public static int weight_detail_input_picture = 2131822629;

  public static int weight_detail_input_picture_1 = 2131822630;

  public static int weight_detail_kcal = 2131822631;

  public static int weight_detail_kcal_unit = 2131822632;

  public static int weight_detail_need_all_data_confirm = 2131822633;

  public static int weight_detail_need_all_data_desc = 2131822634;

  public static int weight_detail_need_all_data_title = 2131822635;

  public static int weight_detail_remark = 2131822636;

  public static int weight_detail_remark_desc = 2131822637;

  public static int weight_detail_remark_font_500 = 2131822638;

  public static int weight_detail_remark_little_title = 2131822639;

  public static int weight_detail_rise = 2131822640;

  public static int weight_detail_same = 2131822641;

  public static int weight_detail_shape = 2131822642;

  public static int weight_detail_sources_footer_link = 2131822643;

  public static int weight_detail_sources_footer_question = 2131822644;

  public static int weight_detail_title = 2131822645;

  public static int weight_detail_weight = 2131822646;

  /**
   * The weight_goal_ group is 37 fields holding 2131822647 to 2131822683, one apart.
   */
  public static int weight_goal_avg_daily_gain = 2131822647;

  public static int weight_goal_avg_daily_lose = 2131822648;

  public static int weight_goal_create_phase = 2131822649;

  public static int weight_goal_current_weight_label = 2131822650;

  public static int weight_goal_date_not_filled = 2131822651;

  public static int weight_goal_day_count = 2131822652;

  public static int weight_goal_delete_confirm = 2131822653;

  public static int weight_goal_drag_hint = 2131822654;

  public static int weight_goal_edit_phase = 2131822655;

  public static int weight_goal_go_record = 2131822656;

  public static int weight_goal_name_hint = 2131822657;

  public static int weight_goal_name_label = 2131822658;

  public static int weight_goal_need_weight_data = 2131822659;

  public static int weight_goal_no_date = 2131822660;

  public static int weight_goal_no_weight_desc = 2131822661;

  public static int weight_goal_phase_already_completed = 2131822662;

  public static int weight_goal_phase_end = 2131822663;

  public static int weight_goal_phase_not_started = 2131822664;

  public static int weight_goal_phase_start = 2131822665;

  public static int weight_goal_phase_start_weight_picker_desc = 2131822666;

  public static int weight_goal_progress_label = 2131822667;

  public static int weight_goal_section_done = 2131822668;

  public static int weight_goal_section_future = 2131822669;

  public static int weight_goal_section_ongoing = 2131822670;

  public static int weight_goal_set_primary = 2131822671;

  public static int weight_goal_sort_hint = 2131822672;

  public static int weight_goal_start_target_same = 2131822673;

  public static int weight_goal_start_weight_label = 2131822674;

  public static int weight_goal_start_weight_required = 2131822675;

  public static int weight_goal_start_weight_set_hint = 2131822676;

  public static int weight_goal_target_hint = 2131822677;

  public static int weight_goal_target_weight_label = 2131822678;

  public static int weight_goal_target_weight_required = 2131822679;

  public static int weight_goal_to_goal = 2131822680;

  public static int weight_goal_until_now = 2131822681;

  public static int weight_goal_view_progress = 2131822682;

  public static int weight_goal_view_result = 2131822683;

  /**
   * The weight_input_ fields hold 2131822684 to 2131822694.
   */
  public static int weight_input_add_status = 2131822684;

  public static int weight_input_calendar_mode = 2131822685;

  public static int weight_input_confirm = 2131822686;

  public static int weight_input_date = 2131822687;

  public static int weight_input_image_no_net = 2131822688;

  public static int weight_input_image_not_vip_desc = 2131822689;

  public static int weight_input_image_upload_fail = 2131822690;

  public static int weight_input_image_uploading = 2131822691;

  public static int weight_input_image_uploading_please_wait = 2131822692;

  public static int weight_input_not_input = 2131822693;

  public static int weight_input_time = 2131822694;

  public static int weight_shape_add_freedom = 2131822695;

  public static int weight_shape_add_shapes = 2131822696;

  public static int weight_status_add_title = 2131822697;

  public static int weight_status_custom_badge = 2131822698;

  public static int weight_status_custom_max_reached = 2131822699;

  public static int weight_status_delete_confirm_desc = 2131822700;

  public static int weight_status_delete_confirm_title = 2131822701;

  public static int weight_status_edit_title = 2131822702;

  public static int weight_status_icon_label = 2131822703;

  public static int weight_status_manage_entry = 2131822704;

  public static int weight_status_manage_preview = 2131822705;

  public static int weight_status_manage_title = 2131822706;

  public static int weight_status_name_duplicate = 2131822707;

  public static int weight_status_name_empty = 2131822708;

  public static int weight_status_name_hint = 2131822709;

  public static int weight_status_name_label = 2131822710;

  public static int weight_status_preview_empty = 2131822711;

  public static int weight_status_reset_confirm_desc = 2131822712;

  /**
   * The weight_tag_ fields hold obese 2131822713, overweight 2131822714 and thin 2131822715, so
   * thin, not obese, holds the highest value.
   */
  public static int weight_tag_obese = 2131822713;

  public static int weight_tag_overweight = 2131822714;

  public static int weight_tag_thin = 2131822715;

  /**
   * The widget_ group is 63 fields holding 2131822716 to 2131822778, one apart.
   */
  public static int widget_calendar = 2131822716;

  public static int widget_calendar_white = 2131822717;

  public static int widget_convenient = 2131822718;

  public static int widget_convenient_white = 2131822719;

  public static int widget_curr_weight_title_2 = 2131822720;

  public static int widget_defecate = 2131822721;

  public static int widget_defecate_count_unit = 2131822722;

  public static int widget_defecate_title = 2131822723;

  public static int widget_defecate_weekly_label = 2131822724;

  public static int widget_diet = 2131822725;

  public static int widget_diet_empty = 2131822726;

  public static int widget_diet_intake_format = 2131822727;

  public static int widget_diet_target_format = 2131822728;

  public static int widget_diet_title = 2131822729;

  public static int widget_energy_name = 2131822730;

  public static int widget_energy_no_target = 2131822731;

  public static int widget_evening_weight = 2131822732;

  public static int widget_exercise = 2131822733;

  public static int widget_exercise_burned = 2131822734;

  public static int widget_exercise_empty = 2131822735;

  public static int widget_exercise_summary_both = 2131822736;

  public static int widget_exercise_summary_kcal_only = 2131822737;

  public static int widget_exercise_summary_min_only = 2131822738;

  public static int widget_exercise_target = 2131822739;

  public static int widget_exercise_title = 2131822740;

  /**
   * The fields hold gained 2131822741, initial_short 2131822742 and lost 2131822743, so gained and
   * lost are not adjacent.
   */
  public static int widget_goal_gained = 2131822741;

  public static int widget_goal_initial_short = 2131822742;

  public static int widget_goal_lost = 2131822743;

  public static int widget_goal_progress = 2131822744;

  public static int widget_goal_progress_white = 2131822745;

  public static int widget_how_to_setup = 2131822746;

  public static int widget_if_empty = 2131822747;

  public static int widget_measure = 2131822748;

  public static int widget_measure_empty = 2131822749;

  public static int widget_measure_title = 2131822750;

  public static int widget_measure_unit_label = 2131822751;

  public static int widget_morning_weight = 2131822752;

  public static int widget_period = 2131822753;

  public static int widget_period_days_until_next = 2131822754;

  public static int widget_period_in_progress = 2131822755;

  public static int widget_period_title = 2131822756;

  public static int widget_period_unit_day = 2131822757;

  public static int widget_quick_diet = 2131822758;

  public static int widget_quick_drink = 2131822759;

  public static int widget_quick_exercise = 2131822760;

  public static int widget_quick_record_hint = 2131822761;

  public static int widget_quick_record_name = 2131822762;

  public static int widget_quick_weight = 2131822763;

  public static int widget_target_reached = 2131822764;

  public static int widget_target_remaining = 2131822765;

  public static int widget_target_weight_title_2 = 2131822766;

  public static int widget_trend = 2131822767;

  public static int widget_trend_desc = 2131822768;

  public static int widget_water = 2131822769;

  public static int widget_weekly_weight = 2131822770;

  public static int widget_weekly_weight_picker_name = 2131822771;

  public static int widget_weekly_weight_title = 2131822772;

  public static int widget_weight_progress = 2131822773;

  public static int widget_weight_progress_small = 2131822774;

  public static int widget_weight_progress_small_white = 2131822775;

  public static int widget_weight_progress_white = 2131822776;

  public static int widget_white_section = 2131822777;

  public static int widget_year_month_format = 2131822778;

  public static int woman = 2131822779;

  /**
   * The workout_ group is 151 fields holding 2131822780 to 2131822930, one apart.
   */
  public static int workout_american_football = 2131822780;

  public static int workout_archery = 2131822781;

  public static int workout_ashtanga = 2131822782;

  public static int workout_australian_football = 2131822783;

  public static int workout_backstroke = 2131822784;

  public static int workout_baduanjin = 2131822785;

  public static int workout_barre = 2131822786;

  public static int workout_baseball = 2131822787;

  public static int workout_beach_volleyball = 2131822788;

  public static int workout_billiards = 2131822789;

  public static int workout_bowling = 2131822790;

  public static int workout_boxing = 2131822791;

  public static int workout_breaststroke = 2131822792;

  public static int workout_brisk_walking = 2131822793;

  public static int workout_butterfly = 2131822794;

  public static int workout_calisthenics = 2131822795;

  public static int workout_cardio_dance = 2131822796;

  /**
   * Fourteen workout_category_ fields hold 2131822797 to 2131822810, from ball to wheelchair.
   */
  public static int workout_category_ball = 2131822797;

  public static int workout_category_cardio = 2131822798;

  public static int workout_category_cycling = 2131822799;

  public static int workout_category_dance = 2131822800;

  public static int workout_category_martial = 2131822801;

  public static int workout_category_mind_body = 2131822802;

  public static int workout_category_other = 2131822803;

  public static int workout_category_outdoor = 2131822804;

  public static int workout_category_running = 2131822805;

  public static int workout_category_snow = 2131822806;

  public static int workout_category_strength = 2131822807;

  public static int workout_category_walking = 2131822808;

  public static int workout_category_water = 2131822809;

  public static int workout_category_wheelchair = 2131822810;

  public static int workout_cheerleading = 2131822811;

  public static int workout_climbing = 2131822812;

  public static int workout_cooldown = 2131822813;

  public static int workout_core_training = 2131822814;

  public static int workout_cricket = 2131822815;

  public static int workout_croquet = 2131822816;

  public static int workout_cross_country_skiing = 2131822817;

  public static int workout_curling = 2131822818;

  public static int workout_custom_kcal_hint = 2131822819;

  public static int workout_custom_kcal_label = 2131822820;

  public static int workout_disc_sports = 2131822821;

  public static int workout_dog_paddle = 2131822822;

  public static int workout_dog_walking = 2131822823;

  public static int workout_downhill_skiing = 2131822824;

  public static int workout_equestrian = 2131822825;

  public static int workout_fencing = 2131822826;

  public static int workout_fishing = 2131822827;

  public static int workout_fitness_dance = 2131822828;

  public static int workout_fitness_gaming = 2131822829;

  public static int workout_fitness_ring = 2131822830;

  public static int workout_flexibility = 2131822831;

  public static int workout_freestyle = 2131822832;

  public static int workout_functional_training = 2131822833;

  public static int workout_girl_group_dance = 2131822834;

  public static int workout_golf = 2131822835;

  public static int workout_gymnastics = 2131822836;

  public static int workout_hand_cycling = 2131822837;

  public static int workout_handball = 2131822838;

  public static int workout_hockey = 2131822839;

  public static int workout_hula_dance = 2131822840;

  public static int workout_hula_hoop = 2131822841;

  public static int workout_hunting = 2131822842;

  public static int workout_ice_hockey = 2131822843;

  public static int workout_jazz_dance = 2131822844;

  public static int workout_jogging_in_place = 2131822845;

  public static int workout_judo = 2131822846;

  public static int workout_just_dance = 2131822847;

  public static int workout_karate = 2131822848;

  /**
   * Holds 2131822849, between workout_karate (2131822848) and workout_kickboxing (2131822850).
   * Non-activity entries sit inside the activity range, so a numeric range of workout_ values
   * mixes both kinds.
   */
  public static int workout_kcal_per_60min_suffix = 2131822849;

  public static int workout_kickboxing = 2131822850;

  public static int workout_lacrosse = 2131822851;

  public static int workout_liuzijue = 2131822852;

  public static int workout_marathon = 2131822853;

  public static int workout_martial_arts = 2131822854;

  public static int workout_mind_and_body = 2131822855;

  public static int workout_mixed_cardio = 2131822856;

  public static int workout_modern_dance = 2131822857;

  public static int workout_muay_thai = 2131822858;

  public static int workout_other = 2131822859;

  public static int workout_paddle_sports = 2131822860;

  /**
   * The workout_picker_ fields hold 2131822861 to 2131822870.
   */
  public static int workout_picker_custom = 2131822861;

  public static int workout_picker_done = 2131822862;

  public static int workout_picker_edit_btn = 2131822863;

  public static int workout_picker_my = 2131822864;

  public static int workout_picker_no_custom = 2131822865;

  public static int workout_picker_no_recent = 2131822866;

  public static int workout_picker_popular = 2131822867;

  public static int workout_picker_recent = 2131822868;

  public static int workout_picker_search_hint = 2131822869;

  public static int workout_picker_title = 2131822870;

  public static int workout_pickleball = 2131822871;

  public static int workout_plank = 2131822872;

  public static int workout_play = 2131822873;

  public static int workout_polo = 2131822874;

  public static int workout_power_bike = 2131822875;

  public static int workout_preparation_recovery = 2131822876;

  public static int workout_racquetball = 2131822877;

  public static int workout_radio_gymnastics = 2131822878;

  public static int workout_rowing = 2131822879;

  public static int workout_rugby = 2131822880;

  public static int workout_sailing = 2131822881;

  public static int workout_shooting = 2131822882;

  public static int workout_shuffleboard = 2131822883;

  public static int workout_situps = 2131822884;

  public static int workout_skateboarding = 2131822885;

  public static int workout_skating = 2131822886;

  public static int workout_ski_machine = 2131822887;

  public static int workout_skydiving = 2131822888;

  public static int workout_snow_sports = 2131822889;

  public static int workout_snowboarding = 2131822890;

  public static int workout_social_dance = 2131822891;

  public static int workout_softball = 2131822892;

  public static int workout_speed_skating = 2131822893;

  public static int workout_spinning = 2131822894;

  public static int workout_square_dance = 2131822895;

  public static int workout_squash = 2131822896;

  public static int workout_squat = 2131822897;

  public static int workout_stair_climber = 2131822898;

  public static int workout_stair_climbing = 2131822899;

  public static int workout_stairs = 2131822900;

  public static int workout_step_aerobics = 2131822901;

  public static int workout_step_training = 2131822902;

  public static int workout_strength_training = 2131822903;

  public static int workout_stretching = 2131822904;

  public static int workout_strolling = 2131822905;

  public static int workout_surfing = 2131822906;

  public static int workout_synchronized_swimming = 2131822907;

  public static int workout_taekwondo = 2131822908;

  public static int workout_tai_chi = 2131822909;

  public static int workout_tap_dance = 2131822910;

  public static int workout_track_and_field = 2131822911;

  public static int workout_trail_running = 2131822912;

  public static int workout_trampoline = 2131822913;

  public static int workout_transition = 2131822914;

  public static int workout_treadmill_incline = 2131822915;

  public static int workout_triathlon = 2131822916;

  public static int workout_type_label = 2131822917;

  public static int workout_underwater_diving = 2131822918;

  public static int workout_waltz = 2131822919;

  public static int workout_water_fitness = 2131822920;

  public static int workout_water_polo = 2131822921;

  public static int workout_water_sports = 2131822922;

  public static int workout_water_volleyball = 2131822923;

  public static int workout_wheelchair_run = 2131822924;

  public static int workout_wheelchair_walk = 2131822925;

  public static int workout_wrestling = 2131822926;

  public static int workout_wuqinxi = 2131822927;

  public static int workout_yangko = 2131822928;

  public static int workout_yijinjing = 2131822929;

  public static int workout_zumba = 2131822930;

  /**
   * The your_ fields hold 2131822931 to 2131822946.
   */
  public static int your_age = 2131822931;

  public static int your_birthday = 2131822932;

  public static int your_body_fat = 2131822933;

  public static int your_bust = 2131822934;

  public static int your_calf = 2131822935;

  public static int your_height = 2131822936;

  public static int your_hip = 2131822937;

  public static int your_kg_point = 2131822938;

  public static int your_period_cycle = 2131822939;

  public static int your_period_mp = 2131822940;

  public static int your_sex = 2131822941;

  public static int your_target = 2131822942;

  public static int your_thigh = 2131822943;

  public static int your_unit = 2131822944;

  public static int your_upper_arm = 2131822945;

  public static int your_waist = 2131822946;

  /**
   * Holds 2131822947, the highest value in the class and the only number word after the your_
   * fields. Integer.MAX_VALUE is 2147483647, which is 15660700 above this value, so adding more
   * than 15660700 to it in int arithmetic wraps to a negative number.
   */
  public static int zero = 2131822947;
}
