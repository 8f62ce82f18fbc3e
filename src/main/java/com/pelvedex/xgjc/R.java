package com.pelvedex.xgjc;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static final int __ad_container_home_me = 2131492864;

        public static final int __ad_container_light = 2131492865;

        public static final int __download_progress = 2131492866;

        public static final int __network_none = 2131492867;

        public static final int __overlay_video_load = 2131492868;

        public static final int __read_new_seekbar_sdk = 2131492869;

        public static final int __upgrade = 2131492870;

        public static final int __upgrade_must = 2131492871;

        public static final int abc_action_bar_title_item = 2131492872;

        public static final int abc_action_bar_up_container = 2131492873;

        public static final int abc_action_menu_item_layout = 2131492874;

        public static final int abc_action_menu_layout = 2131492875;

        public static final int abc_action_mode_bar = 2131492876;

        public static final int abc_action_mode_close_item_material = 2131492877;

        public static final int abc_activity_chooser_view = 2131492878;

        public static final int abc_activity_chooser_view_list_item = 2131492879;

        public static final int abc_alert_dialog_button_bar_material = 2131492880;

        public static final int abc_alert_dialog_material = 2131492881;

        public static final int abc_alert_dialog_title_material = 2131492882;

        public static final int abc_cascading_menu_item_layout = 2131492883;

        public static final int abc_dialog_title_material = 2131492884;

        public static final int abc_expanded_menu_layout = 2131492885;

        public static final int abc_list_menu_item_checkbox = 2131492886;

        public static final int abc_list_menu_item_icon = 2131492887;

        public static final int abc_list_menu_item_layout = 2131492888;

        public static final int abc_list_menu_item_radio = 2131492889;

        public static final int abc_popup_menu_header_item_layout = 2131492890;

        public static final int abc_popup_menu_item_layout = 2131492891;

        public static final int abc_screen_content_include = 2131492892;

        public static final int abc_screen_simple = 2131492893;

        public static final int abc_screen_simple_overlay_action_mode = 2131492894;

        public static final int abc_screen_toolbar = 2131492895;

        public static final int abc_search_dropdown_item_icons_2line = 2131492896;

        public static final int abc_search_view = 2131492897;

        public static final int abc_select_dialog_material = 2131492898;

        public static final int abc_tooltip = 2131492899;

        public static final int about = 2131492900;

        public static final int activity_allwithdraw = 2131492901;

        public static final int activity_capture = 2131492902;

        public static final int activity_card = 2131492903;

        public static final int activity_download_confirm_dialog = 2131492904;

        public static final int activity_drama_history = 2131492905;

        public static final int activity_drama_search = 2131492906;

        public static final int activity_invite = 2131492907;

        public static final int activity_invite_record = 2131492908;

        public static final int activity_profile = 2131492909;

        public static final int activity_qy_feedback_log = 2131492910;

        public static final int activity_result = 2131492911;

        public static final int activity_rit_detail = 2131492912;

        public static final int activity_safe_mode_warning = 2131492913;

        public static final int activity_simulate = 2131492914;

        public static final int activity_test_tube_detail_page = 2131492915;

        public static final int activity_toolbar = 2131492916;

        public static final int activity_tools = 2131492917;

        public static final int activity_withdraw = 2131492918;

        public static final int activity_withdraw_copy = 2131492919;

        public static final int activity_withdraw_history = 2131492920;

        public static final int adn_download_service_notification_bar = 2131492921;

        public static final int adn_splash_multiple_btn_item = 2131492922;

        public static final int applog_activity_simulate = 2131492923;

        public static final int baidu_mobads_notification_layout = 2131492924;

        public static final int banner = 2131492925;

        public static final int base__actionbar = 2131492926;

        public static final int base__actionbar_browser = 2131492927;

        public static final int base__divider = 2131492928;

        public static final int base__loading_android = 2131492929;

        public static final int base__loading_web = 2131492930;

        public static final int base__toast = 2131492931;

        public static final int base_activity = 2131492932;

        public static final int base_browser = 2131492933;

        public static final int base_dialog_fragment = 2131492934;

        public static final int base_overlay = 2131492935;

        public static final int base_overlay_alert = 2131492936;

        public static final int base_overlay_alert__action = 2131492937;

        public static final int base_overlay_alert_with_img = 2131492938;

        public static final int base_overlay_img = 2131492939;

        public static final int base_overlay_one_image = 2131492940;

        public static final int base_overlay_scroll_sheet = 2131492941;

        public static final int base_overlay_sheet = 2131492942;

        public static final int base_overlay_sheet__action = 2131492943;

        public static final int base_overlay_sheet__title = 2131492944;

        public static final int base_transparent_overlay_alert = 2131492945;

        public static final int bridge_browser = 2131492946;

        public static final int browser = 2131492947;

        public static final int custom_dialog = 2131492948;

        public static final int demo_layout_item = 2131492949;

        public static final int design_bottom_navigation_item = 2131492950;

        public static final int design_bottom_sheet_dialog = 2131492951;

        public static final int design_layout_snackbar = 2131492952;

        public static final int design_layout_snackbar_include = 2131492953;

        public static final int design_layout_tab_icon = 2131492954;

        public static final int design_layout_tab_text = 2131492955;

        public static final int design_menu_item_action_area = 2131492956;

        public static final int design_navigation_item = 2131492957;

        public static final int design_navigation_item_header = 2131492958;

        public static final int design_navigation_item_separator = 2131492959;

        public static final int design_navigation_item_subheader = 2131492960;

        public static final int design_navigation_menu = 2131492961;

        public static final int design_navigation_menu_item = 2131492962;

        public static final int design_text_input_end_icon = 2131492963;

        public static final int design_text_input_start_icon = 2131492964;

        public static final int download_confirm_dialog = 2131492965;

        public static final int download_progress = 2131492966;

        public static final int drama_activity_api_detail = 2131492967;

        public static final int drama_fragment_api = 2131492968;

        public static final int drama_picker_view = 2131492969;

        public static final int drama_self_activity_api_detail = 2131492970;

        public static final int easter_agg = 2131492971;

        public static final int fragment_base = 2131492972;

        public static final int fragment_crash_log = 2131492973;

        public static final int fragment_feeds = 2131492974;

        public static final int fragment_task = 2131492975;

        public static final int fragment_task_new = 2131492976;

        public static final int fragment_tools = 2131492977;

        public static final int hiad_activity_compliance = 2131492978;

        public static final int hiad_activity_feedback = 2131492979;

        public static final int hiad_advertiser_info_dialog = 2131492980;

        public static final int hiad_ar_view = 2131492981;

        public static final int hiad_choices_feedback = 2131492982;

        public static final int hiad_choices_item = 2131492983;

        public static final int hiad_choices_whythisad = 2131492984;

        public static final int hiad_choices_whythisad_root = 2131492985;

        public static final int hiad_choices_wrapper = 2131492986;

        public static final int hiad_complain_viewstub = 2131492987;

        public static final int hiad_compliance_choice_view = 2131492988;

        public static final int hiad_feedback_unlike_label_item = 2131492989;

        public static final int hiad_feedback_view = 2131492990;

        public static final int hiad_layout_splash_pro = 2131492991;

        public static final int hiad_layout_splash_swipe = 2131492992;

        public static final int hiad_layout_splash_swipe_click = 2131492993;

        public static final int hiad_layout_splash_twist = 2131492994;

        public static final int hiad_layout_splash_twist_click = 2131492995;

        public static final int hiad_loading_dialog_content = 2131492996;

        public static final int hiad_native_pure_video_view = 2131492997;

        public static final int hiad_native_video_control_panel = 2131492998;

        public static final int hiad_native_video_view = 2131492999;

        public static final int hiad_open_app_dialog = 2131493000;

        public static final int hiad_permission_dialog_child_item = 2131493001;

        public static final int hiad_permission_dialog_cotent = 2131493002;

        public static final int hiad_permission_dialog_parent_item = 2131493003;

        public static final int hiad_placement_pure_video_view = 2131493004;

        public static final int hiad_splash_ad_source = 2131493005;

        public static final int hiad_splash_ad_source_with_click = 2131493006;

        public static final int hiad_splash_linked_video_view = 2131493007;

        public static final int hiad_surfaceview_video = 2131493008;

        public static final int hiad_view_adchoice_root = 2131493009;

        public static final int hiad_view_banner_ad = 2131493010;

        public static final int hiad_view_image_ad = 2131493011;

        public static final int hiad_view_skip_button = 2131493012;

        public static final int hiad_view_splash_ad = 2131493013;

        public static final int hiad_view_stub_logo = 2131493014;

        public static final int hiad_view_tv_splash_ad = 2131493015;

        public static final int hiad_view_tv_splash_ad_elderly = 2131493016;

        public static final int hiad_view_video = 2131493017;

        public static final int hiad_whythisad_viewstub = 2131493018;

        public static final int hiad_window_image_layout = 2131493019;

        public static final int hiad_wls_view = 2131493020;

        public static final int holder_banner_item = 2131493021;

        public static final int holder_drama_ad_item = 2131493022;

        public static final int holder_drama_default = 2131493023;

        public static final int holder_drama_history = 2131493024;

        public static final int holder_drama_history_item = 2131493025;

        public static final int holder_drama_history_more_item = 2131493026;

        public static final int holder_drama_item = 2131493027;

        public static final int holder_drama_list_item = 2131493028;

        public static final int holder_drama_more = 2131493029;

        public static final int holder_drama_normal = 2131493030;

        public static final int holder_drama_record_item = 2131493031;

        public static final int holder_drama_record_title = 2131493032;

        public static final int holder_drama_search_hot_item = 2131493033;

        public static final int holder_drama_search_item = 2131493034;

        public static final int holder_drama_select_normal = 2131493035;

        public static final int holder_drama_title = 2131493036;

        public static final int holder_invite_history_item = 2131493037;

        public static final int holder_invite_profile_item = 2131493038;

        public static final int holder_withdraw_history_item = 2131493039;

        public static final int holder_withdraw_item = 2131493040;

        public static final int holder_withdraw_radio_item = 2131493041;

        public static final int home = 2131493042;

        public static final int home_fragment = 2131493043;

        public static final int include_title = 2131493044;

        public static final int item_assets = 2131493045;

        public static final int item_crash_log = 2131493046;

        public static final int item_withdraw_money_card = 2131493047;

        public static final int ksad_activity_active_webview = 2131493048;

        public static final int ksad_activity_ad_land_page = 2131493049;

        public static final int ksad_activity_ad_video_webview = 2131493050;

        public static final int ksad_activity_ad_webview = 2131493051;

        public static final int ksad_activity_apk_info_landscape = 2131493052;

        public static final int ksad_activity_feed_download = 2131493053;

        public static final int ksad_activity_feedback = 2131493054;

        public static final int ksad_activity_fullscreen_video = 2131493055;

        public static final int ksad_activity_home_tab = 2131493056;

        public static final int ksad_activity_land_page_horizontal = 2131493057;

        public static final int ksad_activity_landpage = 2131493058;

        public static final int ksad_activity_playable = 2131493059;

        public static final int ksad_activity_pos_detail = 2131493060;

        public static final int ksad_activity_pos_id_config_list = 2131493061;

        public static final int ksad_activity_profile_home = 2131493062;

        public static final int ksad_activity_profile_video_detail = 2131493063;

        public static final int ksad_activity_reward_preview = 2131493064;

        public static final int ksad_activity_reward_video = 2131493065;

        public static final int ksad_activity_simple_ad_webview = 2131493066;

        public static final int ksad_activity_slide_related_video = 2131493067;

        public static final int ksad_activity_title_bar = 2131493068;

        public static final int ksad_activity_tools = 2131493069;

        public static final int ksad_activity_tube = 2131493070;

        public static final int ksad_ad_land_page_native = 2131493071;

        public static final int ksad_ad_landingpage_layout = 2131493072;

        public static final int ksad_ad_web_card_layout = 2131493073;

        public static final int ksad_app_score = 2131493074;

        public static final int ksad_author_icon = 2131493075;

        public static final int ksad_auto_close = 2131493076;

        public static final int ksad_card_tips = 2131493077;

        public static final int ksad_comment_bottom_ad_panel_layout = 2131493078;

        public static final int ksad_comment_bottom_ad_panel_layout_2 = 2131493079;

        public static final int ksad_common_app_card = 2131493080;

        public static final int ksad_common_app_card_land = 2131493081;

        public static final int ksad_content_alliance_bottom_panel_2 = 2131493082;

        public static final int ksad_content_alliance_bottom_panel_3 = 2131493083;

        public static final int ksad_content_alliance_comment_like_button_2 = 2131493084;

        public static final int ksad_content_alliance_comment_list_panel_2 = 2131493085;

        public static final int ksad_content_alliance_detail_ad_2 = 2131493086;

        public static final int ksad_content_alliance_detail_ad_bottom_left = 2131493087;

        public static final int ksad_content_alliance_detail_bottom_bar = 2131493088;

        public static final int ksad_content_alliance_detail_photo_2 = 2131493089;

        public static final int ksad_content_alliance_detail_photo_bottom_left = 2131493090;

        public static final int ksad_content_alliance_detail_photo_common = 2131493091;

        public static final int ksad_content_alliance_detail_title_bar = 2131493092;

        public static final int ksad_content_alliance_detail_trend_mask = 2131493093;

        public static final int ksad_content_alliance_detail_wallpaper = 2131493094;

        public static final int ksad_content_alliance_func_button_2 = 2131493095;

        public static final int ksad_content_alliance_home_ad_banner = 2131493096;

        public static final int ksad_content_alliance_home_bottom_ad_banner = 2131493097;

        public static final int ksad_content_alliance_home_fragment = 2131493098;

        public static final int ksad_content_alliance_hot_shoot_refresh_view_2 = 2131493099;

        public static final int ksad_content_alliance_loading_detail = 2131493100;

        public static final int ksad_content_alliance_more_report_dislike_panel = 2131493101;

        public static final int ksad_content_alliance_photo_comment_button_2 = 2131493102;

        public static final int ksad_content_alliance_photo_like_button_2 = 2131493103;

        public static final int ksad_content_alliance_photo_more_button_2 = 2131493104;

        public static final int ksad_content_alliance_shoot_refresh_view = 2131493105;

        public static final int ksad_content_alliance_toast = 2131493106;

        public static final int ksad_content_alliance_toast_2 = 2131493107;

        public static final int ksad_content_alliance_toast_light = 2131493108;

        public static final int ksad_content_draw_ad_forcelook_title_info_layout = 2131493109;

        public static final int ksad_content_feed_home_item_ad = 2131493110;

        public static final int ksad_content_feed_home_item_ad_single_large = 2131493111;

        public static final int ksad_content_feed_home_item_ad_single_small = 2131493112;

        public static final int ksad_content_feed_home_item_photo = 2131493113;

        public static final int ksad_content_feed_home_item_photo_single_large = 2131493114;

        public static final int ksad_content_feed_home_item_photo_single_small = 2131493115;

        public static final int ksad_content_feed_home_item_wallpaper_double_photo = 2131493116;

        public static final int ksad_content_feed_home_item_wallpaper_double_radius_photo = 2131493117;

        public static final int ksad_content_feed_home_layout = 2131493118;

        public static final int ksad_content_feed_item_11_image = 2131493119;

        public static final int ksad_content_feed_item_11_video = 2131493120;

        public static final int ksad_content_feed_item_13_image = 2131493121;

        public static final int ksad_content_feed_item_13_video = 2131493122;

        public static final int ksad_content_half_page_loading = 2131493123;

        public static final int ksad_content_interstitial_ad_layout = 2131493124;

        public static final int ksad_content_more_report_dislike_item_layout = 2131493125;

        public static final int ksad_content_page_ad_good = 2131493126;

        public static final int ksad_content_page_load_more = 2131493127;

        public static final int ksad_content_page_loading = 2131493128;

        public static final int ksad_content_photo_related_bottom_button = 2131493129;

        public static final int ksad_content_related_panel_layout = 2131493130;

        public static final int ksad_content_related_video_item = 2131493131;

        public static final int ksad_content_slide_home_profile = 2131493132;

        public static final int ksad_content_slide_home_profile_bottom = 2131493133;

        public static final int ksad_content_slide_home_profile_item = 2131493134;

        public static final int ksad_content_slide_home_profile_loading_more = 2131493135;

        public static final int ksad_content_slide_left_guide = 2131493136;

        public static final int ksad_content_slide_up_guide = 2131493137;

        public static final int ksad_coupon_entry_layout = 2131493138;

        public static final int ksad_datail_webview_container = 2131493139;

        public static final int ksad_detail_webview = 2131493140;

        public static final int ksad_dialog_login = 2131493141;

        public static final int ksad_dialog_panel_layout = 2131493142;

        public static final int ksad_download_dialog_layout = 2131493143;

        public static final int ksad_download_progress_bar = 2131493144;

        public static final int ksad_download_progress_layout = 2131493145;

        public static final int ksad_draw_card_app = 2131493146;

        public static final int ksad_draw_card_h5 = 2131493147;

        public static final int ksad_draw_download_bar = 2131493148;

        public static final int ksad_draw_layout = 2131493149;

        public static final int ksad_draw_video_tailframe = 2131493150;

        public static final int ksad_empty_view = 2131493151;

        public static final int ksad_endcard_close_view = 2131493152;

        public static final int ksad_feed_app_download = 2131493153;

        public static final int ksad_feed_content_text_right_image = 2131493154;

        public static final int ksad_feed_item_news_no_imge = 2131493155;

        public static final int ksad_feed_item_news_single_imge = 2131493156;

        public static final int ksad_feed_item_news_three_imge = 2131493157;

        public static final int ksad_feed_item_news_video = 2131493158;

        public static final int ksad_feed_label_dislike = 2131493159;

        public static final int ksad_feed_open_h5 = 2131493160;

        public static final int ksad_feed_shake = 2131493161;

        public static final int ksad_feed_text_above_group_image = 2131493162;

        public static final int ksad_feed_text_above_image = 2131493163;

        public static final int ksad_feed_text_above_video = 2131493164;

        public static final int ksad_feed_text_below_image = 2131493165;

        public static final int ksad_feed_text_below_video = 2131493166;

        public static final int ksad_feed_text_immerse_image = 2131493167;

        public static final int ksad_feed_text_left_image = 2131493168;

        public static final int ksad_feed_text_right_image = 2131493169;

        public static final int ksad_feed_video = 2131493170;

        public static final int ksad_feed_video_palyer_controller = 2131493171;

        public static final int ksad_feed_webview = 2131493172;

        public static final int ksad_fragment_base_info = 2131493173;

        public static final int ksad_fragment_empty_container = 2131493174;

        public static final int ksad_fragment_home_tab_layout = 2131493175;

        public static final int ksad_fragment_pos_ids = 2131493176;

        public static final int ksad_fullscreen_detail_top_toolbar = 2131493177;

        public static final int ksad_fullscreen_end_top_toolbar = 2131493178;

        public static final int ksad_horizontal_detail_activity = 2131493179;

        public static final int ksad_horizontal_detail_related_header_layout = 2131493180;

        public static final int ksad_horizontal_detail_video_desc_layout = 2131493181;

        public static final int ksad_horizontal_detail_video_fragment = 2131493182;

        public static final int ksad_horizontal_detail_video_related_item_layout = 2131493183;

        public static final int ksad_horizontal_detail_video_related_layout = 2131493184;

        public static final int ksad_horizontal_feed_home_layout = 2131493185;

        public static final int ksad_horizontal_feed_item_play_video = 2131493186;

        public static final int ksad_horizontal_feed_item_video = 2131493187;

        public static final int ksad_horizontal_refresh_view = 2131493188;

        public static final int ksad_horizontal_video_player_view_layout = 2131493189;

        public static final int ksad_hot_list_item = 2131493190;

        public static final int ksad_image_player_sweep = 2131493191;

        public static final int ksad_install_dialog = 2131493192;

        public static final int ksad_install_tips = 2131493193;

        public static final int ksad_install_tips_bottom = 2131493194;

        public static final int ksad_interstitial = 2131493195;

        public static final int ksad_interstitial_aggregate_manual_tips = 2131493196;

        public static final int ksad_interstitial_download = 2131493197;

        public static final int ksad_interstitial_exit_intercept_dialog = 2131493198;

        public static final int ksad_interstitial_horizontal = 2131493199;

        public static final int ksad_interstitial_left_slide_to_next = 2131493200;

        public static final int ksad_interstitial_multi_ad = 2131493201;

        public static final int ksad_interstitial_native = 2131493202;

        public static final int ksad_interstitial_native_above = 2131493203;

        public static final int ksad_interstitial_native_element = 2131493204;

        public static final int ksad_interstitial_right_slide_to_return = 2131493205;

        public static final int ksad_interstitial_toast_layout = 2131493206;

        public static final int ksad_interstitial_vertical = 2131493207;

        public static final int ksad_item_view_ad_type = 2131493208;

        public static final int ksad_item_view_base_info = 2131493209;

        public static final int ksad_item_view_config = 2131493210;

        public static final int ksad_item_view_config_child = 2131493211;

        public static final int ksad_item_view_pos_info = 2131493212;

        public static final int ksad_layout_splash_slideview = 2131493213;

        public static final int ksad_live_origin_dialog = 2131493214;

        public static final int ksad_live_subscribe_card = 2131493215;

        public static final int ksad_live_subscribe_dialog = 2131493216;

        public static final int ksad_live_subscribe_end_dialog = 2131493217;

        public static final int ksad_logo_layout = 2131493218;

        public static final int ksad_native_live_layout = 2131493219;

        public static final int ksad_native_video_layout = 2131493220;

        public static final int ksad_news_detail_actionbar = 2131493221;

        public static final int ksad_news_detail_fragment = 2131493222;

        public static final int ksad_news_detail_item_ad = 2131493223;

        public static final int ksad_news_detail_item_news = 2131493224;

        public static final int ksad_news_header_ad_layout = 2131493225;

        public static final int ksad_news_header_auhor_info_layout = 2131493226;

        public static final int ksad_news_header_feed_title_layout = 2131493227;

        public static final int ksad_news_header_webview_layout = 2131493228;

        public static final int ksad_no_title_common_dialog_content_layout = 2131493229;

        public static final int ksad_notification_download_completed = 2131493230;

        public static final int ksad_notification_download_progress_with_control = 2131493231;

        public static final int ksad_notification_download_progress_without_control = 2131493232;

        public static final int ksad_open_coupon_webview_layout = 2131493233;

        public static final int ksad_patch_ad_actionbar_layout = 2131493234;

        public static final int ksad_photo_comment_ad_item = 2131493235;

        public static final int ksad_photo_comment_item_2 = 2131493236;

        public static final int ksad_photo_comment_list_footer_2 = 2131493237;

        public static final int ksad_photo_comment_list_header = 2131493238;

        public static final int ksad_photo_newui_author_icon_view = 2131493239;

        public static final int ksad_playable_end_info = 2131493240;

        public static final int ksad_playable_pre_tips = 2131493241;

        public static final int ksad_profile_fragment_home = 2131493242;

        public static final int ksad_profile_fragment_tab_video = 2131493243;

        public static final int ksad_profile_fragment_tab_video_item_layout = 2131493244;

        public static final int ksad_profile_home_header_layout = 2131493245;

        public static final int ksad_profile_home_title_bar = 2131493246;

        public static final int ksad_profile_page_loading = 2131493247;

        public static final int ksad_profile_shielding = 2131493248;

        public static final int ksad_progress_panel_layout = 2131493249;

        public static final int ksad_promote_ad_click = 2131493250;

        public static final int ksad_push_ad_container = 2131493251;

        public static final int ksad_reward_actionbar_live_shop = 2131493252;

        public static final int ksad_reward_actionbar_origin_live_base = 2131493253;

        public static final int ksad_reward_apk_info_card = 2131493254;

        public static final int ksad_reward_apk_info_card_native = 2131493255;

        public static final int ksad_reward_apk_info_card_tag_item = 2131493256;

        public static final int ksad_reward_apk_info_card_tag_white_item = 2131493257;

        public static final int ksad_reward_coupon_dialog = 2131493258;

        public static final int ksad_reward_detail_top_toolbar = 2131493259;

        public static final int ksad_reward_end_top_toolbar = 2131493260;

        public static final int ksad_reward_jinniu_dialog = 2131493261;

        public static final int ksad_reward_jinniu_end = 2131493262;

        public static final int ksad_reward_live_end_page = 2131493263;

        public static final int ksad_reward_order_card = 2131493264;

        public static final int ksad_reward_order_card_coupon = 2131493265;

        public static final int ksad_reward_order_dialog = 2131493266;

        public static final int ksad_reward_order_end_dialog = 2131493267;

        public static final int ksad_reward_order_jinniu = 2131493268;

        public static final int ksad_reward_playend_native = 2131493269;

        public static final int ksad_reward_task_dialog_dash = 2131493270;

        public static final int ksad_reward_task_launch_app_dialog = 2131493271;

        public static final int ksad_reward_task_step_item_checked = 2131493272;

        public static final int ksad_reward_task_step_item_unchecked = 2131493273;

        public static final int ksad_reward_time_close_dialog = 2131493274;

        public static final int ksad_reward_video_area = 2131493275;

        public static final int ksad_shake_center = 2131493276;

        public static final int ksad_shake_tips_title = 2131493277;

        public static final int ksad_skip_view = 2131493278;

        public static final int ksad_splash_action_native = 2131493279;

        public static final int ksad_splash_bottom_view = 2131493280;

        public static final int ksad_splash_end_card_native = 2131493281;

        public static final int ksad_splash_left_top = 2131493282;

        public static final int ksad_splash_right_top = 2131493283;

        public static final int ksad_splash_rotate_layout = 2131493284;

        public static final int ksad_splash_screen_layout = 2131493285;

        public static final int ksad_splash_screen_skip_button_top_left = 2131493286;

        public static final int ksad_splash_screen_skip_button_top_right = 2131493287;

        public static final int ksad_splash_shake_layout = 2131493288;

        public static final int ksad_splash_slidelayout = 2131493289;

        public static final int ksad_split_land_page = 2131493290;

        public static final int ksad_split_mini_video = 2131493291;

        public static final int ksad_stay_dialog_layout = 2131493292;

        public static final int ksad_tk_page = 2131493293;

        public static final int ksad_toast_corner = 2131493294;

        public static final int ksad_trend_list_panel_layout = 2131493295;

        public static final int ksad_trends_feed_title_info_layout = 2131493296;

        public static final int ksad_trends_rolling_container = 2131493297;

        public static final int ksad_tube_channel_card_item_layout = 2131493298;

        public static final int ksad_tube_channel_detail_fragment = 2131493299;

        public static final int ksad_tube_channel_detail_item = 2131493300;

        public static final int ksad_tube_channel_fragment = 2131493301;

        public static final int ksad_tube_channel_header_history_card_item = 2131493302;

        public static final int ksad_tube_channel_header_history_card_layout = 2131493303;

        public static final int ksad_tube_channel_header_other_channel_list_layout = 2131493304;

        public static final int ksad_tube_channel_header_title_layout = 2131493305;

        public static final int ksad_tube_channel_item_layout = 2131493306;

        public static final int ksad_tube_history_detail_fragment = 2131493307;

        public static final int ksad_tube_history_detail_item = 2131493308;

        public static final int ksad_tube_panel_episode_choose_fragment = 2131493309;

        public static final int ksad_tube_panel_episode_choose_item = 2131493310;

        public static final int ksad_tube_panel_episode_choose_loading = 2131493311;

        public static final int ksad_tube_panel_episode_tab_frgament = 2131493312;

        public static final int ksad_tube_photo_detail_enter_layout = 2131493313;

        public static final int ksad_tube_refresh_view = 2131493314;

        public static final int ksad_tube_reward_tip_dialog_layout = 2131493315;

        public static final int ksad_video_action_bar_landscape_layout = 2131493316;

        public static final int ksad_video_action_bar_portrait_layout = 2131493317;

        public static final int ksad_video_actionbar_app_landscape = 2131493318;

        public static final int ksad_video_actionbar_app_portrait = 2131493319;

        public static final int ksad_video_actionbar_h5 = 2131493320;

        public static final int ksad_video_close_dialog = 2131493321;

        public static final int ksad_video_close_extend_dialog = 2131493322;

        public static final int ksad_video_play_bar_app_portrait_for_live = 2131493323;

        public static final int ksad_video_tf_bar_app_landscape = 2131493324;

        public static final int ksad_video_tf_bar_app_portrait_horizontal = 2131493325;

        public static final int ksad_video_tf_bar_app_portrait_vertical = 2131493326;

        public static final int ksad_video_tf_bar_h5_landscape = 2131493327;

        public static final int ksad_video_tf_bar_h5_portrait_horizontal = 2131493328;

        public static final int ksad_video_tf_bar_h5_portrait_vertical = 2131493329;

        public static final int ksad_video_tf_view_landscape_horizontal = 2131493330;

        public static final int ksad_video_tf_view_landscape_vertical = 2131493331;

        public static final int ksad_video_tf_view_portrait_horizontal = 2131493332;

        public static final int ksad_video_tf_view_portrait_vertical = 2131493333;

        public static final int ksad_video_tk_dialog_layout = 2131493334;

        public static final int ksad_video_water_mark_2 = 2131493335;

        public static final int ksad_view_entry_gifviewpager = 2131493336;

        public static final int ksad_view_entry_tab = 2131493337;

        public static final int ksad_view_entry_twophoto = 2131493338;

        public static final int ksad_view_entry_viewpager = 2131493339;

        public static final int ksad_view_entryphoto = 2131493340;

        public static final int ksad_view_entryphoto4 = 2131493341;

        public static final int ksad_view_entryphoto_ad_bottom_layout = 2131493342;

        public static final int ksad_view_hotspot_entry_layout = 2131493343;

        public static final int ksad_web_exit_intercept_content_layout = 2131493344;

        public static final int layout_action_bar = 2131493345;

        public static final int layout_ad_image = 2131493346;

        public static final int layout_ad_white = 2131493347;

        public static final int layout_barrage_vertical = 2131493348;

        public static final int layout_barrage_view = 2131493349;

        public static final int layout_caichengyu = 2131493350;

        public static final int layout_footer_view = 2131493351;

        public static final int layout_history_recommand = 2131493352;

        public static final int layout_income_avatars = 2131493353;

        public static final int layout_invite = 2131493354;

        public static final int layout_invite_des = 2131493355;

        public static final int layout_invite_item = 2131493356;

        public static final int layout_lunpan_play = 2131493357;

        public static final int layout_lunpan_play_new = 2131493358;

        public static final int layout_lunpan_v3 = 2131493359;

        public static final int layout_permanent_notification = 2131493360;

        public static final int layout_piggybank = 2131493361;

        public static final int layout_pop_below = 2131493362;

        public static final int layout_pop_test = 2131493363;

        public static final int layout_preview_dialog = 2131493364;

        public static final int layout_redbag_progress = 2131493365;

        public static final int layout_redbag_title = 2131493366;

        public static final int layout_relogin = 2131493367;

        public static final int layout_rit_item = 2131493368;

        public static final int layout_rit_preview_input = 2131493369;

        public static final int layout_rit_preview_select = 2131493370;

        public static final int layout_rit_priview_dialog = 2131493371;

        public static final int layout_rit_priview_dialog_header = 2131493372;

        public static final int layout_splash = 2131493373;

        public static final int layout_task_footer_level = 2131493374;

        public static final int layout_task_item = 2131493375;

        public static final int layout_task_item_new = 2131493376;

        public static final int layout_task_watch_video_item = 2131493377;

        public static final int layout_text_item = 2131493378;

        public static final int layout_text_item_global = 2131493379;

        public static final int layout_text_item_image = 2131493380;

        public static final int layout_withdraw_limit = 2131493381;

        public static final int layout_withdraw_limit_show = 2131493382;

        public static final int layout_yuanbao_animator = 2131493383;

        public static final int layout_yuanbao_title = 2131493384;

        public static final int load_more = 2131493385;

        public static final int load_state_footer_view_item = 2131493386;

        public static final int loading_alert = 2131493387;

        public static final int login = 2131493388;

        public static final int login_new = 2131493389;

        public static final int main_activity = 2131493390;

        public static final int main_page_fragment = 2131493391;

        public static final int material_chip_input_combo = 2131493392;

        public static final int material_clock_display = 2131493393;

        public static final int material_clock_display_divider = 2131493394;

        public static final int material_clock_period_toggle = 2131493395;

        public static final int material_clock_period_toggle_land = 2131493396;

        public static final int material_clockface_textview = 2131493397;

        public static final int material_clockface_view = 2131493398;

        public static final int material_radial_view_group = 2131493399;

        public static final int material_textinput_timepicker = 2131493400;

        public static final int material_time_chip = 2131493401;

        public static final int material_time_input = 2131493402;

        public static final int material_timepicker = 2131493403;

        public static final int material_timepicker_dialog = 2131493404;

        public static final int material_timepicker_textinput_display = 2131493405;

        public static final int mine__page_fragment = 2131493406;

        public static final int mobads_cutom_notification_layout = 2131493407;

        public static final int mtrl_alert_dialog = 2131493408;

        public static final int mtrl_alert_dialog_actions = 2131493409;

        public static final int mtrl_alert_dialog_title = 2131493410;

        public static final int mtrl_alert_select_dialog_item = 2131493411;

        public static final int mtrl_alert_select_dialog_multichoice = 2131493412;

        public static final int mtrl_alert_select_dialog_singlechoice = 2131493413;

        public static final int mtrl_calendar_day = 2131493414;

        public static final int mtrl_calendar_day_of_week = 2131493415;

        public static final int mtrl_calendar_days_of_week = 2131493416;

        public static final int mtrl_calendar_horizontal = 2131493417;

        public static final int mtrl_calendar_month = 2131493418;

        public static final int mtrl_calendar_month_labeled = 2131493419;

        public static final int mtrl_calendar_month_navigation = 2131493420;

        public static final int mtrl_calendar_months = 2131493421;

        public static final int mtrl_calendar_vertical = 2131493422;

        public static final int mtrl_calendar_year = 2131493423;

        public static final int mtrl_layout_snackbar = 2131493424;

        public static final int mtrl_layout_snackbar_include = 2131493425;

        public static final int mtrl_navigation_rail_item = 2131493426;

        public static final int mtrl_picker_actions = 2131493427;

        public static final int mtrl_picker_dialog = 2131493428;

        public static final int mtrl_picker_fullscreen = 2131493429;

        public static final int mtrl_picker_header_dialog = 2131493430;

        public static final int mtrl_picker_header_fullscreen = 2131493431;

        public static final int mtrl_picker_header_selection_text = 2131493432;

        public static final int mtrl_picker_header_title_text = 2131493433;

        public static final int mtrl_picker_header_toggle = 2131493434;

        public static final int mtrl_picker_text_input_date = 2131493435;

        public static final int mtrl_picker_text_input_date_range = 2131493436;

        public static final int noah_activity_hc_debug = 2131493437;

        public static final int noah_activity_mediation = 2131493438;

        public static final int noah_activity_noah_debug = 2131493439;

        public static final int noah_activity_tab_debug = 2131493440;

        public static final int noah_adapter_log = 2131493441;

        public static final int noah_adapter_mediation = 2131493442;

        public static final int noah_adn_browser_activity = 2131493443;

        public static final int noah_adn_browser_layout = 2131493444;

        public static final int noah_adn_browser_title_base = 2131493445;

        public static final int noah_adn_browser_title_full_video = 2131493446;

        public static final int noah_adn_browser_title_uc = 2131493447;

        public static final int noah_adn_browser_video_scale_web_layout = 2131493448;

        public static final int noah_adn_dialog_download = 2131493449;

        public static final int noah_adn_dialog_rewardvideo_close = 2131493450;

        public static final int noah_adn_dl_task_item = 2131493451;

        public static final int noah_adn_download_dialog = 2131493452;

        public static final int noah_adn_ewardvideo_banner = 2131493453;

        public static final int noah_adn_feed_video_layout = 2131493454;

        public static final int noah_adn_hc_dialog_wifi_remind = 2131493455;

        public static final int noah_adn_loading_layout = 2131493456;

        public static final int noah_adn_new_rewardvideo_banner = 2131493457;

        public static final int noah_adn_progress_layout = 2131493458;

        public static final int noah_adn_rewardvideo_end_horizontal = 2131493459;

        public static final int noah_adn_rewardvideo_end_portrait = 2131493460;

        public static final int noah_adn_rewardvideo_layout = 2131493461;

        public static final int noah_adn_rewardvideo_new_layout = 2131493462;

        public static final int noah_adn_rewardvideo_topbar = 2131493463;

        public static final int noah_adn_splash_multiple_btn_layout = 2131493464;

        public static final int noah_adn_splash_slide_lp_layout = 2131493465;

        public static final int noah_adn_splash_slide_unlock_horizontal_layout = 2131493466;

        public static final int noah_adn_splash_slide_unlock_layout = 2131493467;

        public static final int noah_adn_splash_slide_unlock_vertical_layout = 2131493468;

        public static final int noah_adn_splash_slide_unlock_vertical_two_arrow_layout = 2131493469;

        public static final int noah_adn_splash_slide_web_layout = 2131493470;

        public static final int noah_adn_splash_slide_with_btn_unlock_layout = 2131493471;

        public static final int noah_adn_view_hc_live_interact = 2131493472;

        public static final int noah_adn_view_style_dialog = 2131493473;

        public static final int noah_debug_adapter_adn = 2131493474;

        public static final int noah_log_show_layout = 2131493475;

        public static final int noah_sdk_bottom_banner_layout = 2131493476;

        public static final int noah_sdk_browser_layout = 2131493477;

        public static final int noah_sdk_template_banner_ad_layout = 2131493478;

        public static final int noah_sdk_template_banner_apk_layout = 2131493479;

        public static final int noah_sdk_template_banner_live_layout = 2131493480;

        public static final int noah_sdk_template_banner_three_ad_layout = 2131493481;

        public static final int noah_sdk_template_native_ad_layout = 2131493482;

        public static final int noah_sdk_template_native_ad_tv1_layout = 2131493483;

        public static final int noah_sdk_template_native_ad_tv2_layout = 2131493484;

        public static final int noah_sdk_template_native_app_info_ad_layout = 2131493485;

        public static final int noah_sdk_template_native_bubble_layout = 2131493486;

        public static final int noah_sdk_template_native_live_layout = 2131493487;

        public static final int noah_sdk_template_native_live_tv_layout = 2131493488;

        public static final int notification_action = 2131493489;

        public static final int notification_action_tombstone = 2131493490;

        public static final int notification_media_action = 2131493491;

        public static final int notification_media_cancel_action = 2131493492;

        public static final int notification_news = 2131493493;

        public static final int notification_template_big_media = 2131493494;

        public static final int notification_template_big_media_custom = 2131493495;

        public static final int notification_template_big_media_narrow = 2131493496;

        public static final int notification_template_big_media_narrow_custom = 2131493497;

        public static final int notification_template_custom_big = 2131493498;

        public static final int notification_template_icon_group = 2131493499;

        public static final int notification_template_lines_media = 2131493500;

        public static final int notification_template_media = 2131493501;

        public static final int notification_template_media_custom = 2131493502;

        public static final int notification_template_part_chronometer = 2131493503;

        public static final int notification_template_part_time = 2131493504;

        public static final int opos_mob_layout_download_manager = 2131493505;

        public static final int opos_mob_layout_reward_title = 2131493506;

        public static final int opos_mobad_layout_reward_title = 2131493507;

        public static final int overlay_read_guide = 2131493508;

        public static final int page_assets_list_common = 2131493509;

        public static final int pager_navigator_layout = 2131493510;

        public static final int pager_navigator_layout_no_scroll = 2131493511;

        public static final int pangolin_interstitial_ad_layout = 2131493512;

        public static final int pop_award_newuser = 2131493513;

        public static final int pop_bind = 2131493514;

        public static final int pop_box = 2131493515;

        public static final int pop_box_award = 2131493516;

        public static final int pop_cash_card = 2131493517;

        public static final int pop_cash_ratio = 2131493518;

        public static final int pop_drama_hot = 2131493519;

        public static final int pop_drama_item = 2131493520;

        public static final int pop_drama_like = 2131493521;

        public static final int pop_drama_like_new = 2131493522;

        public static final int pop_first_open = 2131493523;

        public static final int pop_guide1 = 2131493524;

        public static final int pop_invite = 2131493525;

        public static final int pop_invite_rule = 2131493526;

        public static final int pop_leiji_award = 2131493527;

        public static final int pop_leiji_miss_money = 2131493528;

        public static final int pop_logout = 2131493529;

        public static final int pop_lunpan = 2131493530;

        public static final int pop_lunpan_award = 2131493531;

        public static final int pop_lunpan_award_list = 2131493532;

        public static final int pop_lunpan_award_list_item = 2131493533;

        public static final int pop_malldraw_ratioup = 2131493534;

        public static final int pop_malldraw_succes = 2131493535;

        public static final int pop_new_user = 2131493536;

        public static final int pop_phone_enter = 2131493537;

        public static final int pop_protocol = 2131493538;

        public static final int pop_scale_up_reward = 2131493539;

        public static final int pop_success_reward = 2131493540;

        public static final int pop_task_do_sign = 2131493541;

        public static final int pop_task_more = 2131493542;

        public static final int pop_task_sign = 2131493543;

        public static final int pop_task_sign_item1 = 2131493544;

        public static final int pop_task_sign_item2 = 2131493545;

        public static final int pop_task_sign_list = 2131493546;

        public static final int pop_task_success = 2131493547;

        public static final int pop_test = 2131493548;

        public static final int pop_unlock_drama = 2131493549;

        public static final int pop_unregist = 2131493550;

        public static final int pop_user_level = 2131493551;

        public static final int pop_version_overlay = 2131493552;

        public static final int pop_withdraw_amount_limit = 2131493553;

        public static final int pop_withdraw_level_limit = 2131493554;

        public static final int pop_withdraw_login = 2131493555;

        public static final int pop_withdraw_logindays_limit = 2131493556;

        public static final int pop_withdraw_mall = 2131493557;

        public static final int pop_withdraw_risk_limit = 2131493558;

        public static final int pop_withdraw_scale_up = 2131493559;

        public static final int pop_withdraw_success = 2131493560;

        public static final int pop_withdraw_times_limit = 2131493561;

        public static final int pop_withdraw_today_limit = 2131493562;

        public static final int pop_wv_withdraw_hint = 2131493563;

        public static final int pop_wv_withdraw_hint2 = 2131493564;

        public static final int qy_layout_activity_detail_page = 2131493565;

        public static final int qy_layout_activity_trueview = 2131493566;

        public static final int qy_layout_banner_video_ad_palyer_controller = 2131493567;

        public static final int qy_layout_exit_dialog_no_icon = 2131493568;

        public static final int qy_layout_exit_dialog_with_icon = 2131493569;

        public static final int qy_layout_feedback_popup_window = 2131493570;

        public static final int qy_layout_roll_ad_complete_overlay = 2131493571;

        public static final int qy_layout_roll_ad_video_palyer_controller = 2131493572;

        public static final int qy_layout_splash_rectify_button = 2131493573;

        public static final int qy_layout_splash_screen_full = 2131493574;

        public static final int qy_layout_splash_screen_normal = 2131493575;

        public static final int qy_layout_splash_screen_rectify = 2131493576;

        public static final int qy_layout_splash_screen_rectify_full = 2131493577;

        public static final int qy_layout_web_view = 2131493578;

        public static final int radio_bar_item = 2131493579;

        public static final int reward_tip_layout = 2131493580;

        public static final int sdk___toast = 2131493581;

        public static final int sdk_activity_api_ad = 2131493582;

        public static final int sdk_activity_api_reward_video = 2131493583;

        public static final int sdk_activity_base = 2131493584;

        public static final int sdk_activity_browser_base = 2131493585;

        public static final int sdk_activity_main = 2131493586;

        public static final int sdk_activity_read_task = 2131493587;

        public static final int sdk_activity_ttdraw_video = 2131493588;

        public static final int sdk_activity_zk_reward_video = 2131493589;

        public static final int sdk_activity_zk_video = 2131493590;

        public static final int sdk_download_progress = 2131493591;

        public static final int sdk_download_task_detail = 2131493592;

        public static final int sdk_fragment_task_wall = 2131493593;

        public static final int sdk_item_ad_download_task = 2131493594;

        public static final int sdk_item_task_wal_msg = 2131493595;

        public static final int sdk_item_task_wall = 2131493596;

        public static final int sdk_layout_ad_js = 2131493597;

        public static final int sdk_layout_ad_js_download = 2131493598;

        public static final int sdk_layout_qy_bottom = 2131493599;

        public static final int sdk_layout_qy_overlay = 2131493600;

        public static final int sdk_layout_tt_jh_parent = 2131493601;

        public static final int sdk_overlay__read_task = 2131493602;

        public static final int sdk_overlay_apk_task = 2131493603;

        public static final int sdk_overlay_apk_task_reward = 2131493604;

        public static final int sdk_overlay_download_task = 2131493605;

        public static final int sdk_overlay_task_wall = 2131493606;

        public static final int sdk_overlay_tip_dl_task = 2131493607;

        public static final int sdk_overlay_two_button = 2131493608;

        public static final int sdk_overlay_usagestatus = 2131493609;

        public static final int sdk_reward__overlay = 2131493610;

        public static final int sdk_splash_api = 2131493611;

        public static final int sdk_view_close_time = 2131493612;

        public static final int select_dialog_item_material = 2131493613;

        public static final int select_dialog_multichoice_material = 2131493614;

        public static final int select_dialog_singlechoice_material = 2131493615;

        public static final int sensors_analytics_debug_mode_dialog_content = 2131493616;

        public static final int sensors_analytics_dialog_loading = 2131493617;

        public static final int sensors_analytics_verification_code = 2131493618;

        public static final int srl_classics_footer = 2131493619;

        public static final int srl_classics_header = 2131493620;

        public static final int stub_layout = 2131493621;

        public static final int support_simple_spinner_dropdown_item = 2131493622;

        public static final int tab_item_drama = 2131493623;

        public static final int tab_layout = 2131493624;

        public static final int tab_layout2 = 2131493625;

        public static final int tab_layout3 = 2131493626;

        public static final int tab_layout4 = 2131493627;

        public static final int test_action_chip = 2131493628;

        public static final int test_chip_zero_corner_radius = 2131493629;

        public static final int test_design_checkbox = 2131493630;

        public static final int test_design_radiobutton = 2131493631;

        public static final int test_fragment_tube_layout = 2131493632;

        public static final int test_navigation_bar_item_layout = 2131493633;

        public static final int test_reflow_chipgroup = 2131493634;

        public static final int test_toolbar = 2131493635;

        public static final int test_toolbar_custom_background = 2131493636;

        public static final int test_toolbar_elevation = 2131493637;

        public static final int test_toolbar_surface = 2131493638;

        public static final int text_view_with_line_height_from_appearance = 2131493639;

        public static final int text_view_with_line_height_from_layout = 2131493640;

        public static final int text_view_with_line_height_from_style = 2131493641;

        public static final int text_view_with_theme_line_height = 2131493642;

        public static final int text_view_without_line_height = 2131493643;

        public static final int toast_daka_hint = 2131493644;

        public static final int toast_delock = 2131493645;

        public static final int toast_lunpan_all = 2131493646;

        public static final int toast_lunpan_redbag = 2131493647;

        public static final int toast_lunpan_yuanbao = 2131493648;

        public static final int toast_must_lookvideo = 2131493649;

        public static final int toast_wv_award_hint = 2131493650;

        public static final int tt_appdownloader_notification_layout = 2131493651;

        public static final int ttdownloader_activity_app_detail_info = 2131493652;

        public static final int ttdownloader_activity_app_privacy_policy = 2131493653;

        public static final int ttdownloader_dialog_appinfo = 2131493654;

        public static final int ttdownloader_dialog_select_operation = 2131493655;

        public static final int ttdownloader_item_permission = 2131493656;

        public static final int ttdp_act_author = 2131493657;

        public static final int ttdp_act_author2 = 2131493658;

        public static final int ttdp_act_browser = 2131493659;

        public static final int ttdp_act_drama_play = 2131493660;

        public static final int ttdp_act_draw_play = 2131493661;

        public static final int ttdp_act_fragment_container = 2131493662;

        public static final int ttdp_act_news_detail = 2131493663;

        public static final int ttdp_act_search = 2131493664;

        public static final int ttdp_activity_privacy_setting = 2131493665;

        public static final int ttdp_activity_report = 2131493666;

        public static final int ttdp_author_block_dialog_layout = 2131493667;

        public static final int ttdp_author_mix_item_view = 2131493668;

        public static final int ttdp_banner = 2131493669;

        public static final int ttdp_banner_view = 2131493670;

        public static final int ttdp_bubble_view = 2131493671;

        public static final int ttdp_comment_input_view = 2131493672;

        public static final int ttdp_comment_view = 2131493673;

        public static final int ttdp_cps_frag_one_tab = 2131493674;

        public static final int ttdp_cps_frag_tabs = 2131493675;

        public static final int ttdp_delete_commemt_confirm_layout = 2131493676;

        public static final int ttdp_delete_commemt_confirm_layout2 = 2131493677;

        public static final int ttdp_dialog_privacy = 2131493678;

        public static final int ttdp_dislike_dialog_index_layout = 2131493679;

        public static final int ttdp_dislike_dialog_index_layout_xl_font = 2131493680;

        public static final int ttdp_dislike_dialog_layout = 2131493681;

        public static final int ttdp_dislike_label = 2131493682;

        public static final int ttdp_dlg_author_follow_layout = 2131493683;

        public static final int ttdp_drama_dialog_item_view = 2131493684;

        public static final int ttdp_drama_list_dialog_layout = 2131493685;

        public static final int ttdp_drama_reward_dialog_layout = 2131493686;

        public static final int ttdp_draw_follow_succ_layout = 2131493687;

        public static final int ttdp_draw_mix_dialog_footer_item_view = 2131493688;

        public static final int ttdp_draw_mix_dialog_item_view = 2131493689;

        public static final int ttdp_draw_mix_dialog_layout = 2131493690;

        public static final int ttdp_draw_share_layout = 2131493691;

        public static final int ttdp_fav_invalid_layout = 2131493692;

        public static final int ttdp_feed_survey_option_view = 2131493693;

        public static final int ttdp_feed_survey_view = 2131493694;

        public static final int ttdp_frag_author2 = 2131493695;

        public static final int ttdp_frag_basic_recycler_view = 2131493696;

        public static final int ttdp_frag_detail_text = 2131493697;

        public static final int ttdp_frag_detail_video = 2131493698;

        public static final int ttdp_frag_drama_detail = 2131493699;

        public static final int ttdp_frag_drama_home = 2131493700;

        public static final int ttdp_frag_draw = 2131493701;

        public static final int ttdp_frag_draw_box = 2131493702;

        public static final int ttdp_frag_draw_comment = 2131493703;

        public static final int ttdp_frag_draw_comment2 = 2131493704;

        public static final int ttdp_frag_grid = 2131493705;

        public static final int ttdp_frag_home_page = 2131493706;

        public static final int ttdp_frag_live_card = 2131493707;

        public static final int ttdp_frag_report = 2131493708;

        public static final int ttdp_fragment_guide = 2131493709;

        public static final int ttdp_guide_view_for_follow_step1 = 2131493710;

        public static final int ttdp_guide_view_for_follow_step2 = 2131493711;

        public static final int ttdp_guide_view_for_follow_step3 = 2131493712;

        public static final int ttdp_icd_author2_header = 2131493713;

        public static final int ttdp_icd_draw_item_ringtone_title = 2131493714;

        public static final int ttdp_icd_draw_item_video_ad_big_card = 2131493715;

        public static final int ttdp_icd_draw_item_video_ad_big_card1 = 2131493716;

        public static final int ttdp_icd_draw_item_video_ad_coupon = 2131493717;

        public static final int ttdp_icd_draw_item_video_ad_small_card = 2131493718;

        public static final int ttdp_icd_draw_item_video_ad_small_card1 = 2131493719;

        public static final int ttdp_icd_draw_item_video_ad_small_card2 = 2131493720;

        public static final int ttdp_icd_item_draw_video_ad_shake_layout = 2131493721;

        public static final int ttdp_item_author2_video = 2131493722;

        public static final int ttdp_item_author_block_view = 2131493723;

        public static final int ttdp_item_drama_holder = 2131493724;

        public static final int ttdp_item_drama_horizontal_card = 2131493725;

        public static final int ttdp_item_drama_vertical_card = 2131493726;

        public static final int ttdp_item_draw_video = 2131493727;

        public static final int ttdp_item_draw_video_ad = 2131493728;

        public static final int ttdp_item_draw_video_ad_native = 2131493729;

        public static final int ttdp_item_draw_video_ad_over_layout = 2131493730;

        public static final int ttdp_item_draw_video_live = 2131493731;

        public static final int ttdp_item_empty_content = 2131493732;

        public static final int ttdp_item_favaorite_video = 2131493733;

        public static final int ttdp_item_focus = 2131493734;

        public static final int ttdp_item_grid_ad = 2131493735;

        public static final int ttdp_item_grid_ad_card = 2131493736;

        public static final int ttdp_item_grid_product_card = 2131493737;

        public static final int ttdp_item_grid_video = 2131493738;

        public static final int ttdp_item_grid_video_card = 2131493739;

        public static final int ttdp_item_live_card = 2131493740;

        public static final int ttdp_item_live_card_ad = 2131493741;

        public static final int ttdp_item_live_follow_list = 2131493742;

        public static final int ttdp_item_news_ad = 2131493743;

        public static final int ttdp_item_news_ad_mix = 2131493744;

        public static final int ttdp_item_news_big_image = 2131493745;

        public static final int ttdp_item_news_big_image_xl_font = 2131493746;

        public static final int ttdp_item_news_no_image = 2131493747;

        public static final int ttdp_item_news_no_image_xl_font = 2131493748;

        public static final int ttdp_item_news_related_ad = 2131493749;

        public static final int ttdp_item_news_related_image = 2131493750;

        public static final int ttdp_item_news_related_image_xl_font = 2131493751;

        public static final int ttdp_item_news_related_video = 2131493752;

        public static final int ttdp_item_news_related_video_xl_font = 2131493753;

        public static final int ttdp_item_news_small_image = 2131493754;

        public static final int ttdp_item_news_small_image_xl_font = 2131493755;

        public static final int ttdp_item_news_small_video = 2131493756;

        public static final int ttdp_item_news_small_video_xl_font = 2131493757;

        public static final int ttdp_item_news_three_image = 2131493758;

        public static final int ttdp_item_news_three_image_xl_font = 2131493759;

        public static final int ttdp_item_news_video = 2131493760;

        public static final int ttdp_item_news_video_xl_font = 2131493761;

        public static final int ttdp_item_report_list = 2131493762;

        public static final int ttdp_item_search_word = 2131493763;

        public static final int ttdp_item_share_dialog = 2131493764;

        public static final int ttdp_item_video_card_ad = 2131493765;

        public static final int ttdp_layer_bottom = 2131493766;

        public static final int ttdp_layer_bottom_progress = 2131493767;

        public static final int ttdp_layer_error = 2131493768;

        public static final int ttdp_layer_fullscreen_title = 2131493769;

        public static final int ttdp_layout_default_footer = 2131493770;

        public static final int ttdp_layout_dislike_label_dialog = 2131493771;

        public static final int ttdp_layout_dmt_loading = 2131493772;

        public static final int ttdp_layout_drama_grid = 2131493773;

        public static final int ttdp_layout_grid_loading = 2131493774;

        public static final int ttdp_layout_grid_loading_card = 2131493775;

        public static final int ttdp_layout_history_drama = 2131493776;

        public static final int ttdp_layout_hot_drama = 2131493777;

        public static final int ttdp_layout_like_guide_view = 2131493778;

        public static final int ttdp_news_banner_item = 2131493779;

        public static final int ttdp_news_comment_icon_view = 2131493780;

        public static final int ttdp_news_detail_like_layout = 2131493781;

        public static final int ttdp_news_error_view = 2131493782;

        public static final int ttdp_news_frag_one_tab = 2131493783;

        public static final int ttdp_news_frag_tabs = 2131493784;

        public static final int ttdp_news_item_banner = 2131493785;

        public static final int ttdp_news_item_stick_view = 2131493786;

        public static final int ttdp_news_item_video_card = 2131493787;

        public static final int ttdp_news_loadmore_view = 2131493788;

        public static final int ttdp_news_refresh_view2 = 2131493789;

        public static final int ttdp_news_status_view = 2131493790;

        public static final int ttdp_push_view = 2131493791;

        public static final int ttdp_report_dialog_link_guide = 2131493792;

        public static final int ttdp_text_chain_item = 2131493793;

        public static final int ttdp_text_chain_view = 2131493794;

        public static final int ttdp_video_card_empty_item = 2131493795;

        public static final int ttdp_video_card_item = 2131493796;

        public static final int ttdp_video_card_item_footer = 2131493797;

        public static final int ttdp_video_card_item_header = 2131493798;

        public static final int ttdp_video_card_view = 2131493799;

        public static final int ttdp_video_card_view_xl_font = 2131493800;

        public static final int ttdp_video_single_card_news_view = 2131493801;

        public static final int ttdp_video_single_card_view = 2131493802;

        public static final int ttdp_view_author_follow = 2131493803;

        public static final int ttdp_view_author_hover = 2131493804;

        public static final int ttdp_view_dmt_load = 2131493805;

        public static final int ttdp_view_dmt_refresh = 2131493806;

        public static final int ttdp_view_draw_ad_comm_layout = 2131493807;

        public static final int ttdp_view_draw_follow_no_data = 2131493808;

        public static final int ttdp_view_draw_follow_tip1 = 2131493809;

        public static final int ttdp_view_draw_guide = 2131493810;

        public static final int ttdp_view_draw_line_bar = 2131493811;

        public static final int ttdp_view_draw_seek = 2131493812;

        public static final int ttdp_view_draw_title_bar = 2131493813;

        public static final int ttdp_view_draw_title_refresh = 2131493814;

        public static final int ttdp_view_error = 2131493815;

        public static final int ttdp_view_like_layout = 2131493816;

        public static final int ttdp_view_loadmore = 2131493817;

        public static final int ttdp_view_music_layout = 2131493818;

        public static final int ttdp_view_refresh = 2131493819;

        public static final int ttdp_view_refresh_empty = 2131493820;

        public static final int ttdp_view_toast = 2131493821;

        public static final int ttdp_view_toast_draw = 2131493822;

        public static final int video_brightness = 2131493823;

        public static final int video_fragment = 2131493824;

        public static final int video_layout_ad = 2131493825;

        public static final int video_layout_cover = 2131493826;

        public static final int video_layout_custom = 2131493827;

        public static final int video_layout_normal = 2131493828;

        public static final int video_layout_sample_ad = 2131493829;

        public static final int video_layout_standard = 2131493830;

        public static final int video_progress_dialog = 2131493831;

        public static final int video_volume_dialog = 2131493832;

        public static final int view_dialog_input = 2131493833;

        public static final int view_fold_spinner = 2131493834;

        public static final int view_no_more_data = 2131493835;

        public static final int view_preview_input_item = 2131493836;
    }
}
