/*
 * Holds a fixed table of named int identifiers as public static final fields in a final class that
 * cannot be instantiated, so other code can refer to each value by name instead of by a raw
 * number. There are no methods and no mutable state; every field is a compile-time constant, so
 * javac copies its value into each class that reads it and reading it does not even initialize
 * this class. Fields fall into runs that share a name prefix, and their values climb down the
 * file, sometimes by one and sometimes with jumps where numbers are left unassigned. Nothing needs
 * to be called first, so any field can be read at any time.
 */
package com.meltezo.adsdkgroup;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class whose
 * name must be written as R$drawable in source, not as a nested R.drawable. Being final, it cannot
 * be subclassed, so no subtype can add fields that shadow or extend this table.
 */
public final class R$drawable {
    /**
     * This is the only constructor and it is private, so no other class can create an instance,
     * and nothing in this class creates one either. All use of the class goes through its static
     * fields, which need no instance.
     */
    private R$drawable() {}

    /**
     * Lowest value in the table, 2131165192. Because the initializer is a literal and the field is
     * static final, callers compiled against this class embed 2131165192 directly in their own
     * bytecode; changing the number here does not reach them until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;

    /**
     * Values in the abc_ run rise by one per field: 2131165192 above, 2131165193 here, and on up
     * to 2131165270 at abc_vector_test, which gives 79 consecutive values for the 79 abc_ fields.
     */
    public static final int abc_action_bar_item_background_material = 2131165193;

    public static final int abc_btn_borderless_material = 2131165194;

    public static final int abc_btn_check_material = 2131165195;

    public static final int abc_btn_check_material_anim = 2131165196;

    /**
     * The suffix numbers in a name do not track the value. abc_btn_check_to_on_mtrl_000 holds
     * 2131165197 and abc_btn_check_to_on_mtrl_015 holds 2131165198, so the two differ by one even
     * though the suffixes 000 and 015 differ by fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;

    public static final int abc_btn_colored_material = 2131165199;

    public static final int abc_btn_default_mtrl_shape = 2131165200;

    public static final int abc_btn_radio_material = 2131165201;

    /**
     * abc_btn_radio_material_anim sits one above abc_btn_radio_material (2131165202 against
     * 2131165201), the same spacing as the check pair at 2131165195 and 2131165196. Code must
     * still name each field directly rather than adding one to a base value.
     */
    public static final int abc_btn_radio_material_anim = 2131165202;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;

    /**
     * Another suffix pair whose digits are unrelated to the value: _00001 maps to 2131165205 and
     * _00012 to 2131165206.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;

    public static final int abc_cab_background_internal_bg = 2131165207;

    public static final int abc_cab_background_top_material = 2131165208;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165209;

    public static final int abc_control_background_material = 2131165210;

    public static final int abc_dialog_material_background = 2131165211;

    public static final int abc_edit_text_material = 2131165212;

    public static final int abc_ic_ab_back_material = 2131165213;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;

    public static final int abc_ic_clear_material = 2131165215;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;

    public static final int abc_ic_go_search_api_material = 2131165217;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;

    public static final int abc_ic_menu_overflow_material = 2131165220;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;

    public static final int abc_ic_search_api_material = 2131165224;

    public static final int abc_ic_voice_search_api_material = 2131165225;

    public static final int abc_item_background_holo_dark = 2131165226;

    public static final int abc_item_background_holo_light = 2131165227;

    public static final int abc_list_divider_material = 2131165228;

    public static final int abc_list_divider_mtrl_alpha = 2131165229;

    public static final int abc_list_focused_holo = 2131165230;

    public static final int abc_list_longpressed_holo = 2131165231;

    public static final int abc_list_pressed_holo_dark = 2131165232;

    public static final int abc_list_pressed_holo_light = 2131165233;

    /**
     * The _dark and _light variants of each abc_list_ name sit on adjacent values, for example
     * 2131165234 and 2131165235 here. Because they differ by only one, swapping the two field
     * names in calling code compiles cleanly but yields the other variant.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165234;

    public static final int abc_list_selector_background_transition_holo_light = 2131165235;

    public static final int abc_list_selector_disabled_holo_dark = 2131165236;

    public static final int abc_list_selector_disabled_holo_light = 2131165237;

    public static final int abc_list_selector_holo_dark = 2131165238;

    public static final int abc_list_selector_holo_light = 2131165239;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165240;

    public static final int abc_popup_background_mtrl_mult = 2131165241;

    public static final int abc_ratingbar_indicator_material = 2131165242;

    public static final int abc_ratingbar_material = 2131165243;

    public static final int abc_ratingbar_small_material = 2131165244;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165245;

    /**
     * The _000 and _005 suffixes map to 2131165246 and 2131165247, once again consecutive values
     * regardless of the digits in the names.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165246;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165247;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165248;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165249;

    public static final int abc_seekbar_thumb_material = 2131165250;

    public static final int abc_seekbar_tick_mark_material = 2131165251;

    public static final int abc_seekbar_track_material = 2131165252;

    public static final int abc_spinner_mtrl_am_alpha = 2131165253;

    public static final int abc_spinner_textfield_background_material = 2131165254;

    public static final int abc_star_black_48dp = 2131165255;

    public static final int abc_star_half_black_48dp = 2131165256;

    public static final int abc_switch_thumb_material = 2131165257;

    public static final int abc_switch_track_mtrl_alpha = 2131165258;

    public static final int abc_tab_indicator_material = 2131165259;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;

    public static final int abc_text_cursor_material = 2131165261;

    public static final int abc_text_select_handle_left_mtrl = 2131165262;

    public static final int abc_text_select_handle_middle_mtrl = 2131165263;

    public static final int abc_text_select_handle_right_mtrl = 2131165264;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165265;

    public static final int abc_textfield_default_mtrl_alpha = 2131165266;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165267;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165268;

    public static final int abc_textfield_search_material = 2131165269;

    /**
     * abc_vector_test is the last abc_ field at 2131165270. The next field, actionbar_action_bg,
     * holds 2131165274, so 2131165271 to 2131165273 are not defined here, and arithmetic across
     * that gap would produce numbers that no field holds.
     */
    public static final int abc_vector_test = 2131165270;

    /**
     * The actionbar_ pair (2131165274, 2131165275) and ad_loading (2131165276) continue straight
     * into the adn_ run, so a run of consecutive values can span several name prefixes with no
     * break between them.
     */
    public static final int actionbar_action_bg = 2131165274;

    public static final int actionbar_bg = 2131165275;

    public static final int ad_loading = 2131165276;

    /**
     * The adn_ run covers 2131165277 through 2131165312. That is 312 - 277 + 1 = 36 values for 36
     * fields, with no holes.
     */
    public static final int adn_bg_rewardvideo_dialog_btn = 2131165277;

    /**
     * The downloading and paused groups each come in three parts: a base name, then _normal_bg,
     * then _pressed_bg. Each group spans three consecutive values, 2131165278 to 2131165280 here
     * and 2131165281 to 2131165283 for paused.
     */
    public static final int adn_download_control_btn_downloading_bg = 2131165278;

    public static final int adn_download_control_btn_downloading_normal_bg = 2131165279;

    public static final int adn_download_control_btn_downloading_pressed_bg = 2131165280;

    public static final int adn_download_control_btn_paused_bg = 2131165281;

    public static final int adn_download_control_btn_paused_normal_bg = 2131165282;

    public static final int adn_download_control_btn_paused_pressed_bg = 2131165283;

    public static final int adn_download_dialog_bg = 2131165284;

    public static final int adn_download_notification_control_bg = 2131165285;

    public static final int adn_download_oprator_btn_normal = 2131165286;

    public static final int adn_download_oprator_btn_pressed = 2131165287;

    /**
     * adn_hor_progressbar_bg (2131165288) and adn_hor_progressbar_bg_new (2131165289) are separate
     * fields with separate values; the _new suffix is simply part of another name.
     */
    public static final int adn_hor_progressbar_bg = 2131165288;

    public static final int adn_hor_progressbar_bg_new = 2131165289;

    public static final int adn_icon_apk = 2131165290;

    /**
     * adn_loading_progressbar_anim is 2131165291. The loading_progressbar_anim field further down
     * has no prefix and holds 2131166237, so the two names must not be treated as interchangeable
     * even though they end the same way.
     */
    public static final int adn_loading_progressbar_anim = 2131165291;

    public static final int adn_loading_progressbar_anim_shape = 2131165292;

    public static final int adn_notification_action_button_bg = 2131165293;

    public static final int adn_notification_action_button_pressed = 2131165294;

    public static final int adn_notification_action_button_selector = 2131165295;

    public static final int adn_notification_download_type_icon = 2131165296;

    public static final int adn_notification_interminate_progress = 2131165297;

    public static final int adn_notification_progress = 2131165298;

    public static final int adn_notification_progress_bg = 2131165299;

    /**
     * The eight adn_progressbar_indeterminate_holo fields run from 2131165300 to 2131165307.
     * Within this run, holoN equals 2131165299 + N; for example holo5 is 2131165299 + 5 =
     * 2131165304. The relation holds only inside these eight fields.
     */
    public static final int adn_progressbar_indeterminate_holo1 = 2131165300;

    public static final int adn_progressbar_indeterminate_holo2 = 2131165301;

    public static final int adn_progressbar_indeterminate_holo3 = 2131165302;

    public static final int adn_progressbar_indeterminate_holo4 = 2131165303;

    public static final int adn_progressbar_indeterminate_holo5 = 2131165304;

    public static final int adn_progressbar_indeterminate_holo6 = 2131165305;

    public static final int adn_progressbar_indeterminate_holo7 = 2131165306;

    public static final int adn_progressbar_indeterminate_holo8 = 2131165307;

    public static final int adn_splash_uc_logo = 2131165308;

    public static final int adn_warning = 2131165309;

    public static final int adn_xml_notification_progress = 2131165310;

    public static final int adn_xml_notification_progress_paused_for_intl = 2131165311;

    public static final int adn_xml_notification_progress_running_for_intl = 2131165312;

    /**
     * adq_forward_arrow is 2131165313 and the next field, avd_hide_password, is 2131165326, which
     * leaves twelve unassigned values (2131165314 to 2131165325).
     */
    public static final int adq_forward_arrow = 2131165313;

    /**
     * The avd_ hide and show fields are adjacent at 2131165326 and 2131165327. The design_ fields
     * at 2131165484 to 2131165486 have related names but hold unrelated values.
     */
    public static final int avd_hide_password = 2131165326;

    public static final int avd_show_password = 2131165327;

    /**
     * The bd_ run holds six consecutive values, 2131165344 to 2131165349, after a gap of sixteen
     * from avd_show_password's 2131165327.
     */
    public static final int bd_bg_blur_white = 2131165344;

    public static final int bd_bg_round_corner_blue = 2131165345;

    public static final int bd_bg_square_round_corner_blue = 2131165346;

    public static final int bd_progress_bar_horizontal_blue = 2131165347;

    public static final int bd_rsp_big_red_heart = 2131165348;

    public static final int bd_rsp_small_red_heart = 2131165349;

    /**
     * bg_bt_turn_red holds 2131165354 and the next bg_ field holds 2131165359, so four values are
     * skipped even within names that share the bg_ prefix.
     */
    public static final int bg_bt_turn_red = 2131165354;

    public static final int bg_button_4777e1_to_355db6 = 2131165359;

    public static final int bg_button_c7c7c7 = 2131165360;

    public static final int bg_button_ff7441_to_ff9f47 = 2131165361;

    /**
     * The two bg_hc_ fields (2131165385, 2131165386) sit 24 above bg_button_ff7441_to_ff9f47's
     * 2131165361, so a shared prefix such as bg_ does not mean the values are close together.
     */
    public static final int bg_hc_rewardvideo_btn = 2131165385;

    public static final int bg_hc_rewardvideo_dialog_btn = 2131165386;

    /**
     * browser_progress_bg jumps 68 from the previous field (2131165386 to 2131165454), one of the
     * larger gaps in the table.
     */
    public static final int browser_progress_bg = 2131165454;

    /**
     * The btn_ run from 2131165455 to 2131165462 continues without a break into the c_ run from
     * 2131165463 to 2131165467. Each btn_ state name comes before its _animation sibling, one
     * value higher.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165455;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165456;

    public static final int btn_checkbox_unchecked_mtrl = 2131165457;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165458;

    public static final int btn_radio_off_mtrl = 2131165459;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165460;

    public static final int btn_radio_on_mtrl = 2131165461;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165462;

    public static final int c_body_66fc3b40_r30 = 2131165463;

    public static final int c_body_fc3b40_r30 = 2131165464;

    public static final int c_body_white_r12 = 2131165465;

    public static final int c_border_emphasis_c = 2131165466;

    public static final int c_border_task_wall_bt_or = 2131165467;

    /**
     * config_forward_arrow (2131165475) and noah_config_forward_arrow (2131166309) share a suffix
     * but are different fields, 834 apart. Looking a value up by the name's ending alone could
     * return either one.
     */
    public static final int config_forward_arrow = 2131165475;

    public static final int cpu_drama_video = 2131165476;

    /**
     * The design_ run covers 2131165483 to 2131165487. Its design_ic_visibility and
     * design_ic_visibility_off fields are adjacent at 2131165484 and 2131165485.
     */
    public static final int design_fab_background = 2131165483;

    public static final int design_ic_visibility = 2131165484;

    public static final int design_ic_visibility_off = 2131165485;

    public static final int design_password_eye = 2131165486;

    public static final int design_snackbar_background = 2131165487;

    /**
     * divider is a bare name with no prefix, like normal, pressed and progress further down. These
     * plain names share the one namespace of this class with the prefixed fields.
     */
    public static final int divider = 2131165491;

    /**
     * The dm_noti_ run covers 2131165492 to 2131165526, which is 35 values for 35 fields. The
     * three five-step sets (color_0 to _4, color_ard8_0 to _4, white_0 to _4) are laid back to
     * back, so color_k and white_k differ by 10; for k = 2 that gives 2131165494 and 2131165504.
     */
    public static final int dm_noti_download_anim_color_0 = 2131165492;

    public static final int dm_noti_download_anim_color_1 = 2131165493;

    public static final int dm_noti_download_anim_color_2 = 2131165494;

    public static final int dm_noti_download_anim_color_3 = 2131165495;

    public static final int dm_noti_download_anim_color_4 = 2131165496;

    public static final int dm_noti_download_anim_color_ard8_0 = 2131165497;

    public static final int dm_noti_download_anim_color_ard8_1 = 2131165498;

    public static final int dm_noti_download_anim_color_ard8_2 = 2131165499;

    public static final int dm_noti_download_anim_color_ard8_3 = 2131165500;

    public static final int dm_noti_download_anim_color_ard8_4 = 2131165501;

    public static final int dm_noti_download_anim_white_0 = 2131165502;

    public static final int dm_noti_download_anim_white_1 = 2131165503;

    public static final int dm_noti_download_anim_white_2 = 2131165504;

    public static final int dm_noti_download_anim_white_3 = 2131165505;

    public static final int dm_noti_download_anim_white_4 = 2131165506;

    /**
     * Each _color name sits directly before its _white twin. Here the cancel pair is 2131165507
     * and 2131165508, and later the error and finish pairs follow the same adjacent pattern.
     */
    public static final int dm_noti_download_cancel_color = 2131165507;

    public static final int dm_noti_download_cancel_white = 2131165508;

    public static final int dm_noti_download_color = 2131165509;

    public static final int dm_noti_download_color_ard8 = 2131165510;

    public static final int dm_noti_download_done_color_ard8 = 2131165511;

    public static final int dm_noti_download_error_color = 2131165512;

    public static final int dm_noti_download_error_color_ard8 = 2131165513;

    public static final int dm_noti_download_error_white = 2131165514;

    public static final int dm_noti_download_finish_color = 2131165515;

    public static final int dm_noti_download_finish_white = 2131165516;

    public static final int dm_noti_download_warning_color_ard8 = 2131165517;

    public static final int dm_noti_download_white = 2131165518;

    public static final int dm_noti_icon_done = 2131165519;

    public static final int dm_noti_icon_download = 2131165520;

    public static final int dm_noti_icon_error = 2131165521;

    public static final int dm_noti_icon_warning = 2131165522;

    public static final int dm_noti_stat_sys_complete = 2131165523;

    public static final int dm_noti_stat_sys_download = 2131165524;

    public static final int dm_noti_stat_sys_error = 2131165525;

    public static final int dm_noti_stat_sys_warning = 2131165526;

    /**
     * The three download_confirm_background_ fields (2131165527 to 2131165529) carry on directly
     * from dm_noti_stat_sys_warning at 2131165526.
     */
    public static final int download_confirm_background_confirm = 2131165527;

    public static final int download_confirm_background_landscape = 2131165528;

    public static final int download_confirm_background_portrait = 2131165529;

    /**
     * edittext_bg is 2131165565, 36 above the previous field; shape_edittext is a different field
     * further down with its own value, 2131166712.
     */
    public static final int edittext_bg = 2131165565;

    /**
     * The gdt_ run covers 2131165570 to 2131165594, which is 25 consecutive values for 25 fields,
     * after a gap of four from edittext_bg.
     */
    public static final int gdt_ic_back = 2131165570;

    public static final int gdt_ic_browse = 2131165571;

    public static final int gdt_ic_download = 2131165572;

    public static final int gdt_ic_enter_fullscreen = 2131165573;

    public static final int gdt_ic_exit_fullscreen = 2131165574;

    public static final int gdt_ic_express_back_to_port = 2131165575;

    public static final int gdt_ic_express_close = 2131165576;

    public static final int gdt_ic_express_enter_fullscreen = 2131165577;

    public static final int gdt_ic_express_pause = 2131165578;

    public static final int gdt_ic_express_play = 2131165579;

    public static final int gdt_ic_express_volume_off = 2131165580;

    public static final int gdt_ic_express_volume_on = 2131165581;

    public static final int gdt_ic_native_back = 2131165582;

    public static final int gdt_ic_native_download = 2131165583;

    public static final int gdt_ic_native_volume_off = 2131165584;

    public static final int gdt_ic_native_volume_on = 2131165585;

    public static final int gdt_ic_pause = 2131165586;

    public static final int gdt_ic_play = 2131165587;

    public static final int gdt_ic_progress_thumb_normal = 2131165588;

    public static final int gdt_ic_replay = 2131165589;

    public static final int gdt_ic_seekbar_background = 2131165590;

    public static final int gdt_ic_seekbar_progress = 2131165591;

    public static final int gdt_ic_video_detail_close = 2131165592;

    public static final int gdt_ic_volume_off = 2131165593;

    public static final int gdt_ic_volume_on = 2131165594;

    /**
     * gold_master_progress_bg is 2131165595 and hc_btn_close is 2131165597, so 2131165596 is
     * skipped.
     */
    public static final int gold_master_progress_bg = 2131165595;

    /**
     * The hc_ run holds eight consecutive values, 2131165597 to 2131165604. The hiad_ run starts
     * right after it, at 2131165605.
     */
    public static final int hc_btn_close = 2131165597;

    public static final int hc_splash_click_banner = 2131165598;

    public static final int hc_splash_multiple_btn_jump = 2131165599;

    public static final int hc_splash_multiple_btn_layout_bg = 2131165600;

    public static final int hc_splash_multiple_btn_left_line = 2131165601;

    public static final int hc_splash_multiple_btn_right_line = 2131165602;

    public static final int hc_splash_shake_layout_bg = 2131165603;

    public static final int hc_splash_slide_unlock_layout_bg = 2131165604;

    /**
     * The hiad_ run covers 2131165605 to 2131165660, which is 56 consecutive values for 56 fields.
     * Each _hm variant sits one above its base name; for example installing is 2131165605 and
     * installing_hm is 2131165606.
     */
    public static final int hiad_app_down_btn_installing = 2131165605;

    public static final int hiad_app_down_btn_installing_hm = 2131165606;

    public static final int hiad_app_down_btn_normal = 2131165607;

    public static final int hiad_app_down_btn_normal_hm = 2131165608;

    public static final int hiad_app_down_btn_processing = 2131165609;

    public static final int hiad_app_down_btn_processing_hm = 2131165610;

    public static final int hiad_arrow_scan = 2131165611;

    public static final int hiad_banner_close_btn = 2131165612;

    public static final int hiad_banner_skip_whythisad = 2131165613;

    public static final int hiad_bg_ad_label = 2131165614;

    public static final int hiad_bg_ad_source = 2131165615;

    public static final int hiad_bg_permission_circle = 2131165616;

    public static final int hiad_bg_skip_text = 2131165617;

    public static final int hiad_box_checked = 2131165618;

    public static final int hiad_box_uncheck = 2131165619;

    public static final int hiad_btn_continue = 2131165620;

    public static final int hiad_btn_continue_pressed = 2131165621;

    public static final int hiad_btn_splash = 2131165622;

    public static final int hiad_chevron_right = 2131165623;

    public static final int hiad_choices_adchoice = 2131165624;

    public static final int hiad_choices_feedback_background = 2131165625;

    public static final int hiad_choices_feedback_close = 2131165626;

    public static final int hiad_choices_feedback_focus = 2131165627;

    public static final int hiad_choices_feedback_normal = 2131165628;

    public static final int hiad_choices_feedback_press = 2131165629;

    public static final int hiad_choices_feedback_special = 2131165630;

    public static final int hiad_choices_feedback_x = 2131165631;

    public static final int hiad_choices_whythisad_x = 2131165632;

    public static final int hiad_complain_icon = 2131165633;

    public static final int hiad_compliance_icon = 2131165634;

    public static final int hiad_default_dsp_logo = 2131165635;

    public static final int hiad_default_slogan = 2131165636;

    public static final int hiad_feedback_item = 2131165637;

    public static final int hiad_feedback_right_arrow = 2131165638;

    public static final int hiad_feedback_sharp = 2131165639;

    public static final int hiad_feedback_view_bg = 2131165640;

    public static final int hiad_feedback_view_row = 2131165641;

    public static final int hiad_hm_bg_ad_label = 2131165642;

    public static final int hiad_hm_bg_skip_text = 2131165643;

    public static final int hiad_hm_close_btn = 2131165644;

    public static final int hiad_hm_info = 2131165645;

    public static final int hiad_ic_pro_icon = 2131165646;

    public static final int hiad_native_tpt_list_page_btn = 2131165647;

    public static final int hiad_pause = 2131165648;

    public static final int hiad_play = 2131165649;

    public static final int hiad_scan = 2131165650;

    public static final int hiad_selector_bg_btn_continue = 2131165651;

    public static final int hiad_selector_ic_sound_check = 2131165652;

    public static final int hiad_shake_phone = 2131165653;

    public static final int hiad_splash_circle_bg = 2131165654;

    public static final int hiad_splash_pro_bg = 2131165655;

    public static final int hiad_splash_pro_bg_scan = 2131165656;

    public static final int hiad_swipe_arrow = 2131165657;

    /**
     * hiad_video_buffer_progress through hiad_video_unmute hold 2131165658 to 2131165660, closing
     * the hiad_ run; hor_progressbar_bg then jumps to 2131165663.
     */
    public static final int hiad_video_buffer_progress = 2131165658;

    public static final int hiad_video_mute = 2131165659;

    public static final int hiad_video_unmute = 2131165660;

    public static final int hor_progressbar_bg = 2131165663;

    /**
     * The three ic_dl_task_item_ fields are consecutive (2131165680 to 2131165682), and
     * ic_download_confirm_close follows at 2131165683, after which 2131165684 and 2131165685 are
     * skipped.
     */
    public static final int ic_dl_task_item_close = 2131165680;

    public static final int ic_dl_task_item_download = 2131165681;

    public static final int ic_dl_task_item_suspend = 2131165682;

    public static final int ic_download_confirm_close = 2131165683;

    public static final int ic_hc_splash_jump_tag = 2131165686;

    public static final int ic_icon_delete = 2131165687;

    public static final int ic_icon_wifi_remind_dialog_close = 2131165688;

    /**
     * ic_launcher (2131165690) and ic_launcher_background (2131165691) are adjacent. The next
     * field, ic_mtrl_chip_checked_black, jumps to 2131165703.
     */
    public static final int ic_launcher = 2131165690;

    public static final int ic_launcher_background = 2131165691;

    public static final int ic_mtrl_chip_checked_black = 2131165703;

    public static final int ic_mtrl_chip_checked_circle = 2131165704;

    public static final int ic_mtrl_chip_close_circle = 2131165705;

    public static final int ic_stat_bd_notif_download = 2131165709;

    /**
     * The icon_hc_ fields run from 2131165720 to 2131165723. icon_player_start then skips to
     * 2131165727, and img_hc_ continues at 2131165728 and 2131165729.
     */
    public static final int icon_hc_close = 2131165720;

    public static final int icon_hc_sound_close = 2131165721;

    public static final int icon_hc_sound_open = 2131165722;

    public static final int icon_hc_warning = 2131165723;

    public static final int icon_player_start = 2131165727;

    public static final int img_hc_btn_close = 2131165728;

    public static final int img_hc_star = 2131165729;

    /**
     * The ksad_ fields span 2131165761 to 2131166223, a range of 463 numbers, yet only 199 ksad_
     * fields are defined. Most values inside that range belong to no field here, so no ksad_ value
     * can be worked out from a neighbour.
     */
    public static final int ksad_ad_dislike_bottom = 2131165761;

    public static final int ksad_ad_dislike_gray = 2131165762;

    public static final int ksad_ad_dislike_white = 2131165763;

    public static final int ksad_ad_hand = 2131165764;

    public static final int ksad_ad_live_end = 2131165765;

    public static final int ksad_api_default_app_icon = 2131165767;

    public static final int ksad_arrow_left = 2131165768;

    public static final int ksad_author_icon_bg = 2131165769;

    public static final int ksad_click_wave_bg = 2131165777;

    public static final int ksad_compliance_view_bg = 2131165783;

    public static final int ksad_compliance_white_bg = 2131165784;

    /**
     * The ksad_coupon_ pair starts at 2131165810, 26 above ksad_compliance_white_bg's 2131165784.
     * That is one of the many unfilled stretches inside the ksad_ range.
     */
    public static final int ksad_coupon_dialog_action_btn_bg = 2131165810;

    public static final int ksad_coupon_dialog_bg = 2131165811;

    public static final int ksad_default_app_icon = 2131165815;

    public static final int ksad_download_progress_mask_bg = 2131165819;

    public static final int ksad_draw_bottom_bg = 2131165820;

    public static final int ksad_draw_card_close = 2131165821;

    public static final int ksad_draw_card_white_bg = 2131165822;

    public static final int ksad_draw_concert_light_bg = 2131165823;

    public static final int ksad_draw_convert_light_press = 2131165824;

    public static final int ksad_draw_convert_light_unpress = 2131165825;

    public static final int ksad_draw_convert_normal_bg = 2131165826;

    public static final int ksad_draw_download_progress = 2131165827;

    public static final int ksad_feed_app_download_before_bg = 2131165859;

    public static final int ksad_feed_download_progress = 2131165860;

    public static final int ksad_feed_immerse_image_bg = 2131165861;

    public static final int ksad_feed_immerse_video_bg = 2131165862;

    public static final int ksad_feed_shake_bg = 2131165881;

    public static final int ksad_feed_webview_bg = 2131165885;

    public static final int ksad_ic_arrow_right = 2131165927;

    public static final int ksad_ic_arrow_right_main_color = 2131165928;

    public static final int ksad_ic_clock = 2131165929;

    public static final int ksad_ic_clock_grey = 2131165930;

    public static final int ksad_ic_default_user_avatar = 2131165931;

    public static final int ksad_ic_fire = 2131165932;

    public static final int ksad_ic_reflux_recommend = 2131165933;

    public static final int ksad_ic_rotate_line = 2131165935;

    public static final int ksad_ic_rotate_phone = 2131165936;

    public static final int ksad_ic_shake_hand = 2131165937;

    public static final int ksad_ic_shake_phone = 2131165938;

    public static final int ksad_icon_auto_close = 2131165942;

    /**
     * The two ksad_image_player_sweep fields are adjacent at 2131165949 and 2131165950. Their
     * suffix digits match the value order but are not part of the number.
     */
    public static final int ksad_image_player_sweep1 = 2131165949;

    public static final int ksad_image_player_sweep2 = 2131165950;

    public static final int ksad_install_dialog_bg = 2131165952;

    public static final int ksad_install_tips_bg = 2131165953;

    public static final int ksad_install_tips_bottom_bg = 2131165954;

    public static final int ksad_install_tips_btn_install_bg = 2131165955;

    public static final int ksad_install_tips_btn_install_bottom_bg = 2131165956;

    public static final int ksad_install_tips_ic_close = 2131165957;

    public static final int ksad_interstitial_actionbar_app_progress = 2131165960;

    public static final int ksad_interstitial_btn_bg = 2131165961;

    public static final int ksad_interstitial_btn_voice = 2131165962;

    public static final int ksad_interstitial_btn_watch_continue_bg = 2131165963;

    public static final int ksad_interstitial_close = 2131165964;

    public static final int ksad_interstitial_intercept_dialog_bg = 2131165969;

    public static final int ksad_interstitial_left_arrow = 2131165970;

    public static final int ksad_interstitial_left_slide_bg = 2131165971;

    public static final int ksad_interstitial_mute = 2131165972;

    public static final int ksad_interstitial_playable_timer_bg = 2131165973;

    public static final int ksad_interstitial_right_arrow = 2131165974;

    public static final int ksad_interstitial_right_slide_bg = 2131165975;

    public static final int ksad_interstitial_toast_bg = 2131165976;

    public static final int ksad_interstitial_toast_logo = 2131165977;

    public static final int ksad_interstitial_unmute = 2131165978;

    public static final int ksad_interstitial_video_play = 2131165979;

    public static final int ksad_jinniu_light_sweep = 2131165980;

    /**
     * ksad_ksad_reward_btn_blue_bg holds the repeated prefix as part of its exact name. Callers
     * must use the name exactly as it stands, or the lookup fails to compile.
     */
    public static final int ksad_ksad_reward_btn_blue_bg = 2131165981;

    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131165982;

    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131165983;

    public static final int ksad_live_icon_corner_badge_bg = 2131165984;

    public static final int ksad_live_top_back = 2131165985;

    public static final int ksad_logo_bg_big_radius = 2131165989;

    public static final int ksad_logo_gray = 2131165990;

    public static final int ksad_logo_white = 2131165991;

    public static final int ksad_main_color_card_bg = 2131165993;

    public static final int ksad_message_toast_2_bg = 2131165995;

    public static final int ksad_message_toast_bg = 2131165996;

    public static final int ksad_native_video_duration_bg = 2131165997;

    /**
     * The navigation fields from 2131166004 to 2131166007 alternate between a base name and its
     * _pressed form, back then close. Each _pressed form is one above its base.
     */
    public static final int ksad_navi_back_selector = 2131166002;

    public static final int ksad_navi_close_selector = 2131166003;

    public static final int ksad_navigation_back = 2131166004;

    public static final int ksad_navigation_back_pressed = 2131166005;

    public static final int ksad_navigation_close = 2131166006;

    public static final int ksad_navigation_close_pressed = 2131166007;

    public static final int ksad_notification_control_btn_bg_checked = 2131166012;

    public static final int ksad_notification_control_btn_bg_unchecked = 2131166013;

    public static final int ksad_notification_default_icon = 2131166014;

    public static final int ksad_notification_install_bg = 2131166015;

    public static final int ksad_notification_progress = 2131166016;

    public static final int ksad_notification_small_icon = 2131166017;

    public static final int ksad_page_close = 2131166018;

    public static final int ksad_photo_video_play_icon_2 = 2131166048;

    public static final int ksad_play_again_dialog_img = 2131166049;

    public static final int ksad_play_again_dialog_img_bg = 2131166050;

    public static final int ksad_playable_pre_tips_bg = 2131166051;

    public static final int ksad_reward_apk_stars_divider = 2131166065;

    public static final int ksad_reward_apk_tags_divider = 2131166066;

    public static final int ksad_reward_call_bg = 2131166067;

    public static final int ksad_reward_card_bg = 2131166068;

    public static final int ksad_reward_card_close = 2131166069;

    public static final int ksad_reward_card_tag_bg = 2131166070;

    public static final int ksad_reward_card_tag_white_bg = 2131166071;

    public static final int ksad_reward_deep_task_icon_bg = 2131166072;

    public static final int ksad_reward_deep_task_view_bg = 2131166073;

    public static final int ksad_reward_follow_add = 2131166075;

    public static final int ksad_reward_follow_arrow_down = 2131166076;

    public static final int ksad_reward_gift = 2131166077;

    public static final int ksad_reward_install_btn_bg = 2131166078;

    public static final int ksad_reward_jinniu_close = 2131166079;

    public static final int ksad_reward_live_action_bottom_bg = 2131166080;

    public static final int ksad_reward_live_app_download_bg = 2131166081;

    public static final int ksad_reward_live_download_progress = 2131166082;

    public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131166083;

    public static final int ksad_reward_live_end_bottom_bg = 2131166084;

    public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131166085;

    public static final int ksad_reward_open_land_page_time_bg = 2131166086;

    public static final int ksad_reward_order_card_coupon_divider = 2131166087;

    public static final int ksad_reward_origrin_live_actionbar_bg = 2131166088;

    public static final int ksad_reward_origrin_live_button_bg = 2131166089;

    public static final int ksad_reward_preload = 2131166090;

    public static final int ksad_reward_preview_skip_div = 2131166091;

    public static final int ksad_reward_preview_skip_image = 2131166092;

    public static final int ksad_reward_red_right_arrow = 2131166093;

    public static final int ksad_reward_reflux_recommand = 2131166094;

    public static final int ksad_reward_reflux_title_close = 2131166095;

    public static final int ksad_reward_step_big_icon_forground = 2131166096;

    public static final int ksad_reward_step_icon_bg_unchecked = 2131166097;

    public static final int ksad_reward_step_icon_checked = 2131166098;

    public static final int ksad_reward_task_dialog_bg = 2131166099;

    public static final int ksad_sdk_logo = 2131166101;

    public static final int ksad_seekbar_btn_slider = 2131166102;

    public static final int ksad_seekbar_btn_slider_gray = 2131166103;

    public static final int ksad_shake_center_bg = 2131166104;

    public static final int ksad_shake_layout_bg = 2131166105;

    public static final int ksad_shake_tips_bg = 2131166106;

    public static final int ksad_shake_tips_icon_bg = 2131166107;

    public static final int ksad_skip_view_bg = 2131166108;

    public static final int ksad_splash_actionbar_bg = 2131166119;

    public static final int ksad_splash_bg_slide = 2131166120;

    public static final int ksad_splash_endcard_btn_bg = 2131166121;

    public static final int ksad_splash_endcard_close = 2131166122;

    public static final int ksad_splash_endcard_close_bg = 2131166123;

    public static final int ksad_splash_endcard_giftbox = 2131166124;

    public static final int ksad_splash_endcard_title = 2131166125;

    public static final int ksad_splash_float_white_bg = 2131166126;

    public static final int ksad_splash_hand = 2131166127;

    /**
     * The four ksad_splash_hand_ corner variants lb, lt, rb and rt hold 2131166128 to 2131166131
     * in that alphabetical order, directly after the plain ksad_splash_hand at 2131166127.
     */
    public static final int ksad_splash_hand_lb = 2131166128;

    public static final int ksad_splash_hand_lt = 2131166129;

    public static final int ksad_splash_hand_rb = 2131166130;

    public static final int ksad_splash_hand_rt = 2131166131;

    public static final int ksad_splash_logo = 2131166132;

    public static final int ksad_splash_logo_bg = 2131166133;

    public static final int ksad_splash_mute = 2131166134;

    public static final int ksad_splash_mute_pressed = 2131166135;

    public static final int ksad_splash_side_bg = 2131166136;

    public static final int ksad_splash_sound_selector = 2131166137;

    public static final int ksad_splash_unmute = 2131166138;

    public static final int ksad_splash_unmute_pressed = 2131166139;

    public static final int ksad_splash_vplus_close = 2131166140;

    public static final int ksad_split_mini_video_close_btn = 2131166141;

    public static final int ksad_star_checked = 2131166142;

    public static final int ksad_star_half = 2131166143;

    public static final int ksad_star_unchecked = 2131166144;

    public static final int ksad_tips_card_bg = 2131166150;

    public static final int ksad_toast_corner_bg = 2131166151;

    public static final int ksad_toast_text = 2131166152;

    public static final int ksad_video_actionbar_app_progress = 2131166188;

    public static final int ksad_video_actionbar_cover_bg = 2131166189;

    public static final int ksad_video_actionbar_cover_normal = 2131166190;

    public static final int ksad_video_actionbar_cover_pressed = 2131166191;

    public static final int ksad_video_actionbar_h5_bg = 2131166192;

    /**
     * The ksad_video_app_12_bg, _16_bg and _20_bg fields hold 2131166193 to 2131166195. The
     * numbers in the names step by four while the values step by one.
     */
    public static final int ksad_video_app_12_bg = 2131166193;

    public static final int ksad_video_app_16_bg = 2131166194;

    public static final int ksad_video_app_20_bg = 2131166195;

    public static final int ksad_video_btn_bg = 2131166196;

    public static final int ksad_video_closedialog_bg = 2131166197;

    public static final int ksad_video_install_bg = 2131166198;

    /**
     * ksad_video_play_165 and ksad_video_play_176 hold 2131166199 and 2131166200; as elsewhere,
     * the digits in the names have no arithmetic link to the values.
     */
    public static final int ksad_video_play_165 = 2131166199;

    public static final int ksad_video_play_176 = 2131166200;

    public static final int ksad_video_player_back_btn = 2131166201;

    public static final int ksad_video_player_exit_fullscreen_btn = 2131166202;

    public static final int ksad_video_player_fullscreen_btn = 2131166203;

    public static final int ksad_video_player_pause_btn = 2131166204;

    public static final int ksad_video_player_pause_center = 2131166205;

    public static final int ksad_video_player_play_btn = 2131166206;

    public static final int ksad_video_progress = 2131166207;

    public static final int ksad_video_progress_normal = 2131166208;

    public static final int ksad_video_reward_deep_task_icon = 2131166209;

    public static final int ksad_video_reward_icon = 2131166210;

    public static final int ksad_video_skip_icon = 2131166212;

    public static final int ksad_video_sound_close = 2131166213;

    public static final int ksad_video_sound_open = 2131166214;

    public static final int ksad_video_sound_selector = 2131166215;

    public static final int ksad_web_exit_intercept_dialog_bg = 2131166218;

    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131166219;

    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131166220;

    public static final int ksad_web_reward_task_img = 2131166221;

    public static final int ksad_web_reward_task_text_bg = 2131166222;

    /**
     * ksad_web_tip_bar_close_button is the highest ksad_ value at 2131166223. live_playing then
     * skips eleven to 2131166235.
     */
    public static final int ksad_web_tip_bar_close_button = 2131166223;

    public static final int live_playing = 2131166235;

    public static final int loading_progressbar_anim = 2131166237;

    public static final int loading_progressbar_anim_shape = 2131166238;

    /**
     * mtrl_tabs_default_indicator (2131166298), native_video_bt (2131166299) and
     * navigation_empty_icon (2131166300) are consecutive. 2131166301 is skipped before the noah_
     * run.
     */
    public static final int mtrl_tabs_default_indicator = 2131166298;

    public static final int native_video_bt = 2131166299;

    public static final int navigation_empty_icon = 2131166300;

    /**
     * The noah_ run covers 2131166302 to 2131166348, which is 47 consecutive values for 47 fields.
     */
    public static final int noah_adn_ic_left_arrow = 2131166302;

    public static final int noah_adn_player_start = 2131166303;

    public static final int noah_adn_reward_cta_tip_bg = 2131166304;

    public static final int noah_adn_shape_bg_hc_dialog_withcornor = 2131166305;

    public static final int noah_adn_shape_bg_hc_tip = 2131166306;

    public static final int noah_adn_sound_close = 2131166307;

    public static final int noah_adn_sound_open = 2131166308;

    public static final int noah_config_forward_arrow = 2131166309;

    public static final int noah_hc_adn_logo = 2131166310;

    public static final int noah_hc_download_dialog_bg = 2131166311;

    public static final int noah_hc_falling_rain_bg = 2131166312;

    public static final int noah_hc_red_bag_icon = 2131166313;

    public static final int noah_hc_red_rain_bn_close = 2131166314;

    public static final int noah_hc_red_rain_text = 2131166315;

    public static final int noah_hc_reward_tips_bg = 2131166316;

    public static final int noah_hc_splash_info_layout_bg = 2131166317;

    public static final int noah_hc_splash_logo = 2131166318;

    public static final int noah_hc_splash_shake_layout_bg = 2131166319;

    public static final int noah_hs_ad_logo = 2131166320;

    /**
     * The four noah_ic_dl_status_ fields alternate _day and _night in pairs: downloading at
     * 2131166321 and 2131166322, pause at 2131166323 and 2131166324.
     */
    public static final int noah_ic_dl_status_downloading_day = 2131166321;

    public static final int noah_ic_dl_status_downloading_night = 2131166322;

    public static final int noah_ic_dl_status_pause_day = 2131166323;

    public static final int noah_ic_dl_status_pause_night = 2131166324;

    public static final int noah_ic_dl_task_item_default_icon = 2131166325;

    public static final int noah_ic_upward = 2131166326;

    public static final int noah_icon_hc_close_float_video = 2131166327;

    public static final int noah_icon_hc_download_default_app_logo = 2131166328;

    public static final int noah_inact_browser_more = 2131166329;

    public static final int noah_inact_browser_share = 2131166330;

    public static final int noah_inact_browser_title_back = 2131166331;

    public static final int noah_pangolin_logo = 2131166332;

    public static final int noah_reward_cta_click_tip = 2131166333;

    public static final int noah_sdk_baidu_ad_logo = 2131166334;

    public static final int noah_sdk_inact_browser_back = 2131166335;

    public static final int noah_sdk_inact_browser_share = 2131166336;

    public static final int noah_sdk_kuaishou_ad_logo = 2131166337;

    public static final int noah_shape_bg_hc_download_dialog = 2131166338;

    public static final int noah_shape_bg_hc_logo_view = 2131166339;

    public static final int noah_shape_hc_splash_skip = 2131166340;

    public static final int noah_shape_log = 2131166341;

    public static final int noah_shape_shake_phone = 2131166342;

    public static final int noah_splash_click_banner = 2131166343;

    public static final int noah_splash_shake_circle = 2131166344;

    public static final int noah_tanx_ad_logo = 2131166345;

    public static final int noah_template_move_light = 2131166346;

    public static final int noah_temptate_slide_eagle_bg = 2131166347;

    public static final int noah_tencent_ad_logo = 2131166348;

    /**
     * normal (2131166349) and pressed (2131166570) are plain names 221 apart, so despite their
     * paired wording they are not adjacent values.
     */
    public static final int normal = 2131166349;

    /**
     * The notification_ fields hold 2131166350 to 2131166356 and then resume at 2131166359,
     * leaving 2131166357 and 2131166358 unassigned.
     */
    public static final int notification_action_background = 2131166350;

    public static final int notification_bg = 2131166351;

    public static final int notification_bg_low = 2131166352;

    public static final int notification_bg_low_normal = 2131166353;

    public static final int notification_bg_low_pressed = 2131166354;

    public static final int notification_bg_normal = 2131166355;

    public static final int notification_bg_normal_pressed = 2131166356;

    public static final int notification_icon_background = 2131166359;

    public static final int notification_template_icon_bg = 2131166360;

    public static final int notification_template_icon_low_bg = 2131166361;

    public static final int notification_tile_bg = 2131166362;

    public static final int notify_panel_notification_icon_bg = 2131166363;

    /**
     * The opos_mob_drawable_ fields (2131166364 to 2131166372) run straight into the opos_mobad_
     * fields (2131166373 to 2131166429). Same-suffix names in the two sets differ:
     * opos_mob_drawable_close is 2131166364 while opos_mobad_drawable_close is 2131166400.
     */
    public static final int opos_mob_drawable_close = 2131166364;

    public static final int opos_mob_drawable_download_barcolor = 2131166365;

    public static final int opos_mob_drawable_download_btn = 2131166366;

    public static final int opos_mob_drawable_download_icon = 2131166367;

    public static final int opos_mob_drawable_loading = 2131166368;

    public static final int opos_mob_drawable_loading_img = 2131166369;

    /**
     * Each sound_off field sits one below its sound_on twin: 2131166370 and 2131166371 here,
     * 2131166390 and 2131166391 for the block_ pair, and 2131166416 and 2131166417 later on.
     */
    public static final int opos_mob_drawable_sound_off = 2131166370;

    public static final int opos_mob_drawable_sound_on = 2131166371;

    public static final int opos_mob_drawable_video_btn_background = 2131166372;

    public static final int opos_mobad_bg_banner_icon_new_img = 2131166373;

    public static final int opos_mobad_bg_circle_light = 2131166374;

    public static final int opos_mobad_bg_cricle_black = 2131166375;

    public static final int opos_mobad_bg_splash = 2131166376;

    public static final int opos_mobad_bg_split_shadow = 2131166377;

    public static final int opos_mobad_bn_black_vector = 2131166378;

    public static final int opos_mobad_bn_white_vector = 2131166379;

    public static final int opos_mobad_bottom_img_block_close = 2131166380;

    public static final int opos_mobad_btn_fading = 2131166381;

    public static final int opos_mobad_btn_splash = 2131166382;

    public static final int opos_mobad_close_bn = 2131166383;

    public static final int opos_mobad_continue_bn = 2131166384;

    public static final int opos_mobad_dialog_close = 2131166385;

    public static final int opos_mobad_download_vector = 2131166386;

    public static final int opos_mobad_drawable_block_close = 2131166387;

    public static final int opos_mobad_drawable_block_icon_stroke = 2131166388;

    public static final int opos_mobad_drawable_block_small_close = 2131166389;

    public static final int opos_mobad_drawable_block_sound_off = 2131166390;

    public static final int opos_mobad_drawable_block_sound_on = 2131166391;

    public static final int opos_mobad_drawable_choose = 2131166392;

    public static final int opos_mobad_drawable_circlr_block_ad_txt = 2131166393;

    public static final int opos_mobad_drawable_circlr_block_btn = 2131166394;

    public static final int opos_mobad_drawable_circlr_block_click_btn = 2131166395;

    public static final int opos_mobad_drawable_circlr_block_click_white_btn = 2131166396;

    public static final int opos_mobad_drawable_circlr_btn = 2131166397;

    public static final int opos_mobad_drawable_click_bn_normal_red_bg_img = 2131166398;

    public static final int opos_mobad_drawable_click_bn_pressed_red_bg_img = 2131166399;

    public static final int opos_mobad_drawable_close = 2131166400;

    public static final int opos_mobad_drawable_loading = 2131166401;

    public static final int opos_mobad_drawable_loading_img = 2131166402;

    public static final int opos_mobad_drawable_no_choose = 2131166403;

    public static final int opos_mobad_drawable_rectangle_btn_background = 2131166404;

    public static final int opos_mobad_drawable_reward_block_click_btn = 2131166405;

    public static final int opos_mobad_drawable_reward_bottom_bg = 2131166406;

    public static final int opos_mobad_drawable_reward_dialog_bg = 2131166407;

    public static final int opos_mobad_drawable_reward_endclick_btn = 2131166408;

    public static final int opos_mobad_drawable_reward_label_bg = 2131166409;

    public static final int opos_mobad_drawable_reward_no_radius_bottom_bg = 2131166410;

    public static final int opos_mobad_drawable_reward_title_bg = 2131166411;

    public static final int opos_mobad_drawable_reward_video_click_bn_normal_img = 2131166412;

    public static final int opos_mobad_drawable_reward_video_click_bn_pressed_img = 2131166413;

    public static final int opos_mobad_drawable_shape_gradient = 2131166414;

    public static final int opos_mobad_drawable_shape_gradient_top = 2131166415;

    public static final int opos_mobad_drawable_sound_off = 2131166416;

    public static final int opos_mobad_drawable_sound_on = 2131166417;

    public static final int opos_mobad_drawable_splash_click = 2131166418;

    public static final int opos_mobad_drawable_txt_tips_bg = 2131166419;

    public static final int opos_mobad_drawable_video_btn_background = 2131166420;

    public static final int opos_mobad_drawable_view_pager_selector = 2131166421;

    public static final int opos_mobad_feedback_down_arrow = 2131166422;

    public static final int opos_mobad_feedback_down_vector = 2131166423;

    public static final int opos_mobad_full_btn_splash = 2131166424;

    public static final int opos_mobad_full_button_shading = 2131166425;

    public static final int opos_mobad_half_background = 2131166426;

    public static final int opos_mobad_icon_hand = 2131166427;

    public static final int opos_mobad_slide_up = 2131166428;

    public static final int opos_mobad_splash_right_side_arrow = 2131166429;

    /**
     * pressed jumps 141 above opos_mobad_splash_right_side_arrow (2131166429 to 2131166570), the
     * widest gap before the last field.
     */
    public static final int pressed = 2131166570;

    public static final int progress = 2131166576;

    /**
     * The qy_ run covers 2131166580 to 2131166643, which is 64 consecutive values for 64 fields.
     */
    public static final int qy_ad_icon = 2131166580;

    public static final int qy_back_2x = 2131166581;

    public static final int qy_base_close_36_icon = 2131166582;

    public static final int qy_bg_1dp_corner_grey_bg = 2131166583;

    public static final int qy_bg_30dp_corner_50_grey_bg = 2131166584;

    public static final int qy_bg_30dp_corner_grey_bg = 2131166585;

    public static final int qy_button_gradient_bg = 2131166586;

    public static final int qy_button_gradient_white_bg = 2131166587;

    public static final int qy_button_padding_bg = 2131166588;

    public static final int qy_click_hand = 2131166589;

    public static final int qy_click_ripple = 2131166590;

    public static final int qy_close_black = 2131166591;

    public static final int qy_close_round = 2131166592;

    public static final int qy_close_shadow = 2131166593;

    public static final int qy_close_white_2x = 2131166594;

    public static final int qy_default_overlay = 2131166595;

    public static final int qy_exit_dialog = 2131166596;

    public static final int qy_exit_dialog_bg = 2131166597;

    public static final int qy_exit_dialog_convert = 2131166598;

    public static final int qy_exit_dialog_cover_bg = 2131166599;

    public static final int qy_exit_dialog_icon_bg = 2131166600;

    public static final int qy_exit_dialog_negative_btn_bg = 2131166601;

    public static final int qy_exit_dialog_positive_btn_bg = 2131166602;

    public static final int qy_exit_dialog_with_icon_bg = 2131166603;

    public static final int qy_fg_2dp_stroke_round_white = 2131166604;

    public static final int qy_gift_for_countdown = 2131166605;

    public static final int qy_ic_interstitial_mute = 2131166606;

    public static final int qy_ic_interstitial_unmute = 2131166607;

    public static final int qy_ic_player_center_start = 2131166608;

    public static final int qy_ic_player_complete_replay = 2131166609;

    public static final int qy_ic_player_enlarge = 2131166610;

    /**
     * Each qy_ic_player_ mute and unmute field has a _no_bg sibling one value higher, for example
     * 2131166611 and 2131166612.
     */
    public static final int qy_ic_player_mute = 2131166611;

    public static final int qy_ic_player_mute_no_bg = 2131166612;

    public static final int qy_ic_player_pause = 2131166613;

    public static final int qy_ic_player_replay = 2131166614;

    public static final int qy_ic_player_shrink = 2131166615;

    public static final int qy_ic_player_unmute = 2131166616;

    public static final int qy_ic_player_unmute_no_bg = 2131166617;

    public static final int qy_interstitial_background = 2131166618;

    public static final int qy_kiki = 2131166619;

    public static final int qy_more_2x = 2131166620;

    public static final int qy_palyer_bg_retry = 2131166621;

    public static final int qy_player_back_normal = 2131166622;

    public static final int qy_player_back_pressed = 2131166623;

    public static final int qy_player_button_corners_bg = 2131166624;

    public static final int qy_player_click_back_selector = 2131166625;

    public static final int qy_player_loading = 2131166626;

    public static final int qy_player_loading_2 = 2131166627;

    public static final int qy_player_text_corners_bg = 2131166628;

    public static final int qy_pop_bg = 2131166629;

    public static final int qy_pop_padding_bg = 2131166630;

    public static final int qy_rating_star_border = 2131166631;

    public static final int qy_rating_star_solid = 2131166632;

    public static final int qy_splash_ad_finger = 2131166633;

    public static final int qy_splash_btn_corners_bg = 2131166634;

    public static final int qy_splash_rectify_button_bg = 2131166635;

    public static final int qy_splash_screen_arrow = 2131166636;

    public static final int qy_splash_text_corners_bg = 2131166637;

    public static final int qy_trueview_acount = 2131166638;

    public static final int qy_trueview_appicon_border = 2131166639;

    public static final int qy_trueview_close_2x = 2131166640;

    public static final int qy_trueview_cycle = 2131166641;

    public static final int qy_trueview_gray_star = 2131166642;

    public static final int qy_trueview_yellow_star = 2131166643;

    /**
     * The sdk_ run covers 2131166657 to 2131166675, which is 19 consecutive values for 19 fields.
     */
    public static final int sdk_bg_ad_end_progress = 2131166657;

    public static final int sdk_bg_ad_progress = 2131166658;

    public static final int sdk_bg_draw_top = 2131166659;

    public static final int sdk_bg_popup_ad_progress = 2131166660;

    public static final int sdk_bg_read_progress = 2131166661;

    public static final int sdk_bg_task_active_progress = 2131166662;

    public static final int sdk_bg_task_progress_ct = 2131166663;

    public static final int sdk_bottom_banner_close = 2131166664;

    public static final int sdk_default_bg_btn_normal = 2131166665;

    public static final int sdk_default_bg_btn_press = 2131166666;

    public static final int sdk_default_selector_btn_common = 2131166667;

    public static final int sdk_dots = 2131166668;

    public static final int sdk_inact_browser_back = 2131166669;

    public static final int sdk_inact_browser_close = 2131166670;

    public static final int sdk_native_default_close = 2131166671;

    public static final int sdk_native_dislike = 2131166672;

    public static final int sdk_progress_download = 2131166673;

    public static final int sdk_template_shadow_bottom = 2131166674;

    public static final int sdk_voucher = 2131166675;

    /**
     * selector_btn (2131166677) and selector_btn_new (2131166678) are adjacent, while
     * selector_read_task_tip skips to 2131166680.
     */
    public static final int selector_btn = 2131166677;

    public static final int selector_btn_new = 2131166678;

    public static final int selector_read_task_tip = 2131166680;

    /**
     * The eleven shape_adn_dl_ fields fill 2131166687 to 2131166697. Their _dark, _night and
     * _light suffixes are separate names with separate values.
     */
    public static final int shape_adn_dl_card_bg_dark = 2131166687;

    public static final int shape_adn_dl_card_bg_night = 2131166688;

    public static final int shape_adn_dl_card_right_dark = 2131166689;

    public static final int shape_adn_dl_card_right_light = 2131166690;

    public static final int shape_adn_dl_close_dark = 2131166691;

    public static final int shape_adn_dl_close_night = 2131166692;

    public static final int shape_adn_dl_icon_bg_night = 2131166693;

    public static final int shape_adn_dl_item_bg_dark = 2131166694;

    public static final int shape_adn_dl_item_bg_night = 2131166695;

    public static final int shape_adn_dl_red_point_dark = 2131166696;

    public static final int shape_adn_dl_red_point_night = 2131166697;

    public static final int shape_banner_live = 2131166698;

    public static final int shape_bg_hc_dialog_withcornor = 2131166699;

    public static final int shape_bg_hc_download_dialog_btn = 2131166700;

    public static final int shape_bg_hc_download_dialog_default_app_logo = 2131166701;

    public static final int shape_bg_hc_func_btn = 2131166702;

    public static final int shape_bg_hc_tip = 2131166703;

    public static final int shape_bg_hc_wifi_remind_dialog = 2131166704;

    /**
     * In the shape_ fields after the hc_ group, values skip in places: 2131166710 is missing
     * between shape_dialog and shape_download, and shape_search jumps from 2131166716 to
     * 2131166729.
     */
    public static final int shape_dialog = 2131166709;

    public static final int shape_download = 2131166711;

    public static final int shape_edittext = 2131166712;

    public static final int shape_hc_fellow_bn = 2131166714;

    public static final int shape_hc_interact_bg = 2131166715;

    public static final int shape_hc_live_tips = 2131166716;

    public static final int shape_search = 2131166729;

    public static final int shape_shake_phone = 2131166730;

    public static final int shape_template_gradient_button = 2131166731;

    public static final int shape_template_gradient_top = 2131166732;

    public static final int shape_template_live = 2131166733;

    public static final int shape_voucher = 2131166735;

    public static final int splash_click_banner = 2131166741;

    public static final int splash_lp_top_arrow_down = 2131166742;

    public static final int splash_lp_top_arrow_up = 2131166743;

    public static final int splash_lp_top_bg = 2131166744;

    public static final int splash_shake_circle = 2131166745;

    public static final int splash_slide_unlock_arrow_horizontal = 2131166746;

    public static final int splash_slide_unlock_arrow_vertical = 2131166747;

    /**
     * textfield_activated (2131166824) and textfield_default (2131166825) differ from the
     * abc_textfield_ fields (2131165265 and 2131165266) despite the shared words.
     */
    public static final int textfield_activated = 2131166824;

    public static final int textfield_default = 2131166825;

    public static final int toast_bg = 2131166837;

    public static final int tooltip_frame_dark = 2131166845;

    public static final int tooltip_frame_light = 2131166846;

    /**
     * The tt_appdownloader_ fields hold 2131166847 to 2131166853. The ttdownloader_ fields start
     * at 2131166855, so 2131166854 lies between the two prefixes unassigned.
     */
    public static final int tt_appdownloader_action_bg = 2131166847;

    public static final int tt_appdownloader_action_new_bg = 2131166848;

    public static final int tt_appdownloader_ad_detail_download_progress = 2131166849;

    public static final int tt_appdownloader_detail_download_success_bg = 2131166850;

    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131166851;

    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131166852;

    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131166853;

    public static final int ttdownloader_bg_appinfo_btn = 2131166855;

    public static final int ttdownloader_bg_appinfo_dialog = 2131166856;

    public static final int ttdownloader_bg_button_blue_corner = 2131166857;

    public static final int ttdownloader_bg_kllk_btn1 = 2131166858;

    public static final int ttdownloader_bg_kllk_btn2 = 2131166859;

    public static final int ttdownloader_bg_transparent = 2131166860;

    public static final int ttdownloader_bg_white_corner = 2131166861;

    public static final int ttdownloader_dash_line = 2131166862;

    public static final int ttdownloader_icon_back_arrow = 2131166863;

    public static final int ttdownloader_icon_download = 2131166864;

    public static final int ttdownloader_icon_yes = 2131166865;

    /**
     * This is the highest value in the table, 2131167127, reached after a jump of 262 from
     * ttdownloader_icon_yes. Even this largest value stays below Integer.MAX_VALUE (2147483647) by
     * 16316520, so every field holds a positive int. Being constant, any of these fields can also
     * serve as a switch case label.
     */
    public static final int vivo_module_ad_download = 2131167127;
}
