package com.garralin.cq_contacts;

// Nested resource-constant classes layout, integer and id. Each nested class holds
// public static final int constants.
public final class R2 {
    /**
     * The integer constants run from 3152 to 3167, sixteen consecutive values. The layout block
     * picks up at 3168, so the two blocks form one unbroken sequence. Adding a value here without
     * moving the layout numbers would give two names the same number. The nested class is final
     * like R2, so no subclass can add or hide constants.
     */
    public static final class integer {
        /**
         * Each field is a static final int set from a literal, which makes it a constant variable
         * in Java. Code that reads it gets the number copied in at compile time, so a changed
         * value only reaches classes that are compiled again against this file.
         */
        public static final int abc_config_activityDefaultDur = 3152;

        /**
         * Like the other duration-named fields in this block, this holds a position in the
         * sequence (3153), not a time. Read as milliseconds, it would mean a delay of over three
         * seconds.
         */
        public static final int abc_config_activityShortDur = 3153;

        public static final int app_bar_elevation_anim_duration = 3154;

        public static final int bottom_sheet_slide_duration = 3155;

        /**
         * The value is 3156, which lies outside the 0 to 255 range of an 8-bit alpha channel. Do
         * not feed it directly into an alpha setter.
         */
        public static final int cancel_button_image_alpha = 3156;

        public static final int config_tooltipAnimTime = 3157;

        /**
         * The value is 3158, a number in the sequence and not a line count. Passing it as a
         * maximum line count would leave the text effectively unlimited.
         */
        public static final int design_snackbar_text_max_lines = 3158;

        public static final int design_tab_indicator_anim_duration_ms = 3159;

        /**
         * The name reads like a version, but the field holds 3160, the next number after its
         * neighbour. Comparing it against a real version number gives a meaningless result.
         */
        public static final int google_play_services_version = 3160;

        public static final int hide_password_duration = 3161;

        public static final int mtrl_btn_anim_delay_ms = 3162;

        public static final int mtrl_btn_anim_duration_ms = 3163;

        public static final int mtrl_chip_anim_duration = 3164;

        public static final int mtrl_tab_indicator_anim_duration_ms = 3165;

        public static final int show_password_duration = 3166;

        /**
         * The value is 3167, the last number in this block, not a maximum count. The next free
         * number after it, 3168, is already taken by the first layout constant.
         */
        public static final int status_bar_notification_info_maxnum = 3167;
    }

    /**
     * The id constants run from 1880 to 2069, 190 values with no gaps. The whole range sits below
     * 3152, where the integer block starts, so no id shares a number with any integer or layout
     * constant in this class.
     */
    public static final class id {
        /**
         * All values in this nested class are distinct constant variables, so they can serve
         * together as case labels in a single switch statement. A repeated value would make such a
         * switch fail to compile.
         */
        public static final int FixedBehind = 1880;

        public static final int FixedFront = 1881;

        public static final int MatchLayout = 1882;

        public static final int Scale = 1883;

        public static final int Translate = 1884;

        /**
         * A Java identifier cannot begin with a digit, which is why this name carries a leading
         * underscore. Any renamed form must keep a non-digit first character.
         */
        public static final int _3d_layout = 1885;

        public static final int action0 = 1886;

        public static final int action_bar = 1887;

        public static final int action_bar_activity_content = 1888;

        public static final int action_bar_container = 1889;

        public static final int action_bar_root = 1890;

        public static final int action_bar_spinner = 1891;

        public static final int action_bar_subtitle = 1892;

        public static final int action_bar_title = 1893;

        public static final int action_container = 1894;

        public static final int action_context_bar = 1895;

        public static final int action_divider = 1896;

        public static final int action_image = 1897;

        public static final int action_menu_divider = 1898;

        public static final int action_menu_presenter = 1899;

        public static final int action_mode_bar = 1900;

        public static final int action_mode_bar_stub = 1901;

        public static final int action_mode_close_button = 1902;

        public static final int action_text = 1903;

        public static final int actions = 1904;

        public static final int activity_chooser_view_content = 1905;

        public static final int activity_cloud_detail_bottom_rv = 1906;

        public static final int activity_cloud_detail_title = 1907;

        public static final int activity_data_upload_none = 1908;

        public static final int activity_detail_rl_frg = 1909;

        public static final int activity_message_detail_iv = 1910;

        public static final int activity_message_detail_oper = 1911;

        public static final int activity_message_detail_tv_content = 1912;

        public static final int activity_message_detail_tv_time = 1913;

        public static final int activity_modify_personinfo_btn = 1914;

        public static final int activity_modify_personinfo_et = 1915;

        public static final int activity_qr_iv = 1916;

        public static final int activity_qr_save = 1917;

        public static final int activity_qr_userid = 1918;

        public static final int activity_qr_username = 1919;

        public static final int activity_selfcamera_azimuth = 1920;

        public static final int activity_selfcamera_azimuth_tv = 1921;

        public static final int activity_selfcamera_back = 1922;

        public static final int activity_selfcamera_gpsinfo = 1923;

        public static final int activity_selfcamera_iv_satellite = 1924;

        public static final int activity_selfcamera_map_layout = 1925;

        public static final int activity_selfcamera_mapview = 1926;

        public static final int activity_selfcamera_tv_satellite = 1927;

        public static final int activity_splash_progress = 1928;

        public static final int activity_task_assign_none = 1929;

        public static final int activity_task_assign_refresh = 1930;

        public static final int activity_task_assign_rv = 1931;

        public static final int activity_test_bt_switch = 1932;

        public static final int activity_test_rl_main = 1933;

        public static final int activity_test_rl_small = 1934;

        public static final int add = 1935;

        public static final int adjust_height = 1936;

        public static final int adjust_width = 1937;

        public static final int albumLayout = 1938;

        public static final int alertTitle = 1939;

        public static final int all = 1940;

        public static final int all_view = 1941;

        public static final int always = 1942;

        public static final int android_pay = 1943;

        public static final int android_pay_dark = 1944;

        public static final int android_pay_light = 1945;

        public static final int android_pay_light_with_border = 1946;

        public static final int area_sel_title_iv_back = 1947;

        public static final int area_sel_title_tv = 1948;

        public static final int area_sel_title_tv_back = 1949;

        public static final int arror_iv = 1950;

        public static final int async = 1951;

        public static final int audioRecord_bt = 1952;

        public static final int audio_from_iv = 1953;

        public static final int audio_img = 1954;

        public static final int audio_ll = 1955;

        public static final int audio_recycler = 1956;

        public static final int audio_to_iv = 1957;

        public static final int auto = 1958;

        public static final int back = 1959;

        public static final int backIv = 1960;

        public static final int back_config_task_detail = 1961;

        public static final int back_photo_real = 1962;

        public static final int bar_bottom = 1963;

        public static final int bar_title = 1964;

        public static final int basic = 1965;

        public static final int battery = 1966;

        public static final int battery_time = 1967;

        public static final int beginning = 1968;

        public static final int big_medias_back = 1969;

        public static final int big_medias_bottom_ll = 1970;

        public static final int big_medias_del = 1971;

        public static final int big_medias_iv_tonext = 1972;

        public static final int big_medias_iv_topre = 1973;

        public static final int big_medias_save = 1974;

        public static final int big_medias_vp = 1975;

        public static final int blocking = 1976;

        public static final int book_now = 1977;

        public static final int bottom = 1978;

        public static final int bottomLayout = 1979;

        public static final int bottom_action = 1980;

        public static final int bottom_layout = 1981;

        public static final int bottom_line = 1982;

        public static final int bottom_ll = 1983;

        public static final int bt_send = 1984;

        public static final int bt_share_from_read = 1985;

        public static final int bt_share_from_receive = 1986;

        public static final int bt_share_from_see = 1987;

        public static final int bt_share_to_cancel = 1988;

        public static final int bt_share_to_see = 1989;

        public static final int btnDelete = 1990;

        public static final int btn_add = 1991;

        public static final int btn_all = 1992;

        public static final int btn_back = 1993;

        public static final int btn_call_uav = 1994;

        public static final int btn_cancel = 1995;

        public static final int btn_chat = 1996;

        public static final int btn_confirm = 1997;

        public static final int btn_delete = 1998;

        public static final int btn_flash_mode = 1999;

        public static final int btn_get_verify_code = 2000;

        public static final int btn_join = 2001;

        public static final int btn_mytask = 2002;

        public static final int btn_other_setting = 2003;

        public static final int btn_remove = 2004;

        public static final int btn_select_all = 2005;

        public static final int btn_send = 2006;

        public static final int btn_shutter_camera = 2007;

        public static final int btn_shutter_record = 2008;

        public static final int btn_submit = 2009;

        public static final int btn_switch_camera = 2010;

        public static final int btn_switch_mode = 2011;

        public static final int btn_thumbnail = 2012;

        public static final int btn_thumbnail_layout = 2013;

        public static final int button = 2014;

        public static final int button2 = 2015;

        public static final int buttonPanel = 2016;

        public static final int button_baidu = 2017;

        public static final int button_gaode = 2018;

        public static final int button_ggyx = 2019;

        public static final int button_google = 2020;

        public static final int button_swdx = 2021;

        public static final int button_swmx = 2022;

        public static final int button_tdt = 2023;

        public static final int buyButton = 2024;

        public static final int buy_now = 2025;

        public static final int buy_with = 2026;

        public static final int buy_with_google = 2027;

        public static final int cameraView = 2028;

        /**
         * An id and a layout both use this name: R2.id.camera_header_bar is 2029 and
         * R2.layout.camera_header_bar is 3232. Only the nested class tells them apart, so the
         * qualifier must always be written out.
         */
        public static final int camera_header_bar = 2029;

        public static final int camera_right_bar = 2030;

        public static final int cancel_action = 2031;

        public static final int cancel_tv = 2032;

        public static final int capture_layout = 2033;

        public static final int cast_notification_id = 2034;

        public static final int category_btn = 2035;

        public static final int center = 2036;

        public static final int center_start = 2037;

        public static final int chains = 2038;

        public static final int change_brightness = 2039;

        public static final int change_brightness_progress = 2040;

        public static final int change_position = 2041;

        public static final int change_position_current = 2042;

        public static final int change_position_progress = 2043;

        public static final int change_volume = 2044;

        public static final int change_volume_progress = 2045;

        /**
         * From here on, the chatting_* ids share their names with layouts in the layout block.
         * Here 2046 is R2.id.chatting_audio_from, while R2.layout.chatting_audio_from is 3235.
         * Passing one where the other is expected still compiles, because both are plain int.
         */
        public static final int chatting_audio_from = 2046;

        public static final int chatting_audio_to = 2047;

        public static final int chatting_file_from = 2048;

        public static final int chatting_file_to = 2049;

        /**
         * This id has no layout of the same name. The layout block instead holds chatting_item
         * (3239), which has no matching id. The two chatting_* groups therefore do not line up
         * entry for entry.
         */
        public static final int chatting_history_lv = 2050;

        public static final int chatting_item_from = 2051;

        public static final int chatting_item_share_from = 2052;

        public static final int chatting_item_share_to = 2053;

        public static final int chatting_item_to = 2054;

        public static final int chatting_notice_from = 2055;

        public static final int chatting_notice_to = 2056;

        public static final int chatting_pic_from = 2057;

        public static final int chatting_pic_to = 2058;

        public static final int chatting_sys_msg = 2059;

        public static final int chatting_video_from = 2060;

        public static final int chatting_video_to = 2061;

        public static final int check_image = 2062;

        public static final int check_layout = 2063;

        public static final int checkbox = 2064;

        public static final int chronometer = 2065;

        public static final int circle_center = 2066;

        public static final int clarity = 2067;

        public static final int classic = 2068;

        public static final int cloud_detail_add_pic_on_map = 2069;
    }

    /**
     * The layout constants run from 3168 to 3442, 275 values with no gaps, and start right after
     * the last integer constant, 3167. The next free number after this block is 3443. Like the
     * other nested classes, this one is final, so its set of names is fixed here.
     */
    public static final class layout {
        /**
         * These are constant variables as well, so callers inline the number. Moving this block to
         * a new starting value means every class that uses a layout constant must be compiled
         * again.
         */
        public static final int abc_action_bar_title_item = 3168;

        public static final int abc_action_bar_up_container = 3169;

        public static final int abc_action_bar_view_list_nav_layout = 3170;

        public static final int abc_action_menu_item_layout = 3171;

        public static final int abc_action_menu_layout = 3172;

        public static final int abc_action_mode_bar = 3173;

        public static final int abc_action_mode_close_item_material = 3174;

        public static final int abc_activity_chooser_view = 3175;

        public static final int abc_activity_chooser_view_list_item = 3176;

        public static final int abc_alert_dialog_button_bar_material = 3177;

        public static final int abc_alert_dialog_material = 3178;

        public static final int abc_alert_dialog_title_material = 3179;

        public static final int abc_cascading_menu_item_layout = 3180;

        public static final int abc_dialog_title_material = 3181;

        public static final int abc_expanded_menu_layout = 3182;

        public static final int abc_list_menu_item_checkbox = 3183;

        public static final int abc_list_menu_item_icon = 3184;

        public static final int abc_list_menu_item_layout = 3185;

        public static final int abc_list_menu_item_radio = 3186;

        public static final int abc_popup_menu_header_item_layout = 3187;

        public static final int abc_popup_menu_item_layout = 3188;

        public static final int abc_screen_content_include = 3189;

        public static final int abc_screen_simple = 3190;

        public static final int abc_screen_simple_overlay_action_mode = 3191;

        public static final int abc_screen_toolbar = 3192;

        public static final int abc_search_dropdown_item_icons_2line = 3193;

        public static final int abc_search_view = 3194;

        public static final int abc_select_dialog_material = 3195;

        public static final int abc_tooltip = 3196;

        public static final int activity_big_medias = 3197;

        public static final int activity_capture = 3198;

        public static final int activity_chat = 3199;

        public static final int activity_config_task_camera = 3200;

        public static final int activity_contact_msg2 = 3201;

        public static final int activity_contacts = 3202;

        public static final int activity_contacts2 = 3203;

        public static final int activity_contacts_main = 3204;

        public static final int activity_contacts_organiza_select = 3205;

        public static final int activity_create_work_group = 3206;

        public static final int activity_face_create_work_group = 3207;

        public static final int activity_file_display = 3208;

        public static final int activity_invite_choose = 3209;

        public static final int activity_main = 3210;

        public static final int activity_map = 3211;

        public static final int activity_media_slide = 3212;

        public static final int activity_message_detail = 3213;

        public static final int activity_modify_person_info = 3214;

        public static final int activity_new_contacts = 3215;

        public static final int activity_new_create_work_group = 3216;

        public static final int activity_people_list = 3217;

        public static final int activity_person_qr = 3218;

        public static final int activity_personal_detail = 3219;

        public static final int activity_personal_detail_chat = 3220;

        public static final int activity_personal_detail_delete = 3221;

        public static final int activity_personnel_selection_task_shared = 3222;

        public static final int activity_search_personal = 3223;

        public static final int activity_self_camera = 3224;

        public static final int activity_task_assign = 3225;

        public static final int activity_test = 3226;

        public static final int activity_work_group_detail = 3227;

        public static final int activity_work_group_person_detail = 3228;

        public static final int activity_work_group_qr = 3229;

        public static final int activity_wx_camera = 3230;

        public static final int approve_record_dialog_layout = 3231;

        /**
         * This shares its name with R2.id.camera_header_bar (2029) but holds 3232. Both are int,
         * so using the wrong one is not caught when compiling.
         */
        public static final int camera_header_bar = 3232;

        public static final int camera_view = 3233;

        public static final int cameracontainer = 3234;

        /**
         * The chatting_* layouts begin here, under the same names as the chatting_* ids. For
         * example, 3235 here compares with 2046 for the id. Always look each one up through its
         * own nested class.
         */
        public static final int chatting_audio_from = 3235;

        public static final int chatting_audio_to = 3236;

        public static final int chatting_file_from = 3237;

        public static final int chatting_file_to = 3238;

        /**
         * There is no id named chatting_item. Only this layout entry, 3239, carries that name.
         */
        public static final int chatting_item = 3239;

        public static final int chatting_item_from = 3240;

        public static final int chatting_item_share_from = 3241;

        public static final int chatting_item_share_to = 3242;

        public static final int chatting_item_to = 3243;

        public static final int chatting_notice_from = 3244;

        public static final int chatting_notice_to = 3245;

        public static final int chatting_pic_from = 3246;

        public static final int chatting_pic_to = 3247;

        public static final int chatting_sys_msg = 3248;

        public static final int chatting_video_from = 3249;

        public static final int chatting_video_to = 3250;

        public static final int clib_activity_cloud_detail = 3251;

        public static final int clib_activity_cloud_list = 3252;

        public static final int clib_cloud_service_comon_detail_table = 3253;

        public static final int clib_cloud_service_detail_jt_layout = 3254;

        public static final int clib_cloud_service_detail_layout = 3255;

        public static final int clib_cloud_services_filter = 3256;

        public static final int clib_common_title = 3257;

        public static final int clib_detail_title = 3258;

        public static final int clib_dlg_data_export = 3259;

        public static final int clib_fragment_temporal_detail = 3260;

        public static final int clib_item_cloud = 3261;

        public static final int clib_item_cloud_content = 3262;

        public static final int clib_item_cloud_detail_item_result_btn = 3263;

        public static final int clib_item_cloud_detail_type_grid = 3264;

        public static final int clib_item_cloud_temporal_layout = 3265;

        public static final int clib_item_cloudservice_detail_analyse = 3266;

        public static final int clib_item_comon_cloud_detail_table = 3267;

        public static final int clib_item_loading = 3268;

        public static final int common_config_title = 3269;

        public static final int common_date = 3270;

        public static final int common_date_only = 3271;

        public static final int common_title = 3272;

        public static final int common_title_green = 3273;

        public static final int config_camera_right_bar = 3274;

        public static final int config_onlevel_layout = 3275;

        public static final int config_task_detail_layout = 3276;

        public static final int config_task_filter_area_sys_layout = 3277;

        public static final int config_task_filter_layout = 3278;

        public static final int config_two_level_layout = 3279;

        public static final int contact_search_layout = 3280;

        public static final int contacts_common_title = 3281;

        public static final int corecameracontainer = 3282;

        public static final int ctl_dlg_logoff2 = 3283;

        public static final int design_bottom_navigation_item = 3284;

        public static final int design_bottom_sheet_dialog = 3285;

        public static final int design_layout_snackbar = 3286;

        public static final int design_layout_snackbar_include = 3287;

        public static final int design_layout_tab_icon = 3288;

        public static final int design_layout_tab_text = 3289;

        public static final int design_menu_item_action_area = 3290;

        public static final int design_navigation_item = 3291;

        public static final int design_navigation_item_header = 3292;

        public static final int design_navigation_item_separator = 3293;

        public static final int design_navigation_item_subheader = 3294;

        public static final int design_navigation_menu = 3295;

        public static final int design_navigation_menu_item = 3296;

        public static final int design_text_input_password_icon = 3297;

        public static final int dialog_approve_detail = 3298;

        public static final int dialog_manager = 3299;

        public static final int dialog_sign_layout = 3300;

        public static final int dlg_choose_str = 3301;

        public static final int dlg_content_wrap = 3302;

        public static final int dlg_content_wrap_top = 3303;

        public static final int dlg_data_export = 3304;

        public static final int dlg_download_progress = 3305;

        public static final int dlg_guide = 3306;

        public static final int dlg_image_tips = 3307;

        public static final int dlg_logoff = 3308;

        public static final int dlg_logoff2_core = 3309;

        public static final int dlg_round_rec_content_wrap = 3310;

        public static final int dlg_send_msg_tips = 3311;

        public static final int folders_view_item = 3312;

        public static final int fragment_bigphoto_layout = 3313;

        /**
         * fragment_blank (3314) and fragment_blank1 (3315) are separate constants with consecutive
         * numbers. Code must name the one it means.
         */
        public static final int fragment_blank = 3314;

        public static final int fragment_blank1 = 3315;

        public static final int fragment_contacts = 3316;

        public static final int fragment_contacts2 = 3317;

        public static final int fragment_new_contacts2 = 3318;

        public static final int fragment_patrol_statistic_web_layout = 3319;

        public static final int fragment_political = 3320;

        public static final int fragment_real_photo = 3321;

        public static final int fragment_task_group_layout = 3322;

        public static final int fragment_task_tuban_list = 3323;

        public static final int fragment_task_upload_layout = 3324;

        public static final int fragment_tasklist_layout = 3325;

        public static final int fragment_work_group = 3326;

        public static final int full_layersswitch_layout = 3327;

        public static final int gw_auto_ui_chose_layout = 3328;

        public static final int gw_bottom_dialog_layout = 3329;

        public static final int gw_radiogroup = 3330;

        public static final int gw_sign_layout = 3331;

        public static final int item_area_sys = 3332;

        public static final int item_audio_record_layout = 3333;

        public static final int item_change_clarity = 3334;

        public static final int item_choose_str = 3335;

        public static final int item_cloudservice_filter = 3336;

        public static final int item_config_filter_layout = 3337;

        public static final int item_config_filter_value_layout = 3338;

        public static final int item_config_level_select_layout = 3339;

        public static final int item_config_select_layout = 3340;

        public static final int item_config_tab_ui_recycler = 3341;

        public static final int item_config_task_auto_upload = 3342;

        public static final int item_config_task_group_left_recycler_layout = 3343;

        public static final int item_config_task_group_right_recycler_layout = 3344;

        public static final int item_config_task_media_3d_layout = 3345;

        public static final int item_config_task_media_layout = 3346;

        public static final int item_conifg_layer = 3347;

        public static final int item_contacts_child = 3348;

        public static final int item_contacts_dep = 3349;

        public static final int item_contacts_expand_child = 3350;

        public static final int item_contacts_group = 3351;

        public static final int item_contacts_organiza_select_layout = 3352;

        public static final int item_contacts_person = 3353;

        public static final int item_contacts_political_child = 3354;

        public static final int item_contacts_team_member = 3355;

        public static final int item_contacts_team_title = 3356;

        public static final int item_create_group_chose_child = 3357;

        public static final int item_group_more_person = 3358;

        public static final int item_gw_bottom_chose_dialog_layout = 3359;

        public static final int item_gw_radiogroup = 3360;

        public static final int item_invite_choose = 3361;

        public static final int item_loading = 3362;

        public static final int item_message = 3363;

        public static final int item_multi_area_sys = 3364;

        public static final int item_multi_work_area = 3365;

        public static final int item_organiza_title_layout = 3366;

        public static final int item_organization = 3367;

        public static final int item_pop_config_filter_layout = 3368;

        public static final int item_region_area = 3369;

        public static final int item_search_contacts_child = 3370;

        public static final int item_tab_title_recycler_layout = 3371;

        public static final int item_task_add = 3372;

        public static final int item_task_biz_layout = 3373;

        public static final int item_task_drag = 3374;

        public static final int item_task_pager_type_photo_layout = 3375;

        public static final int item_task_tb_recycler = 3376;

        public static final int item_task_video = 3377;

        public static final int item_video_chat = 3378;

        public static final int item_work_area = 3379;

        public static final int item_work_area_parent = 3380;

        public static final int item_work_group_peron_black_bg = 3381;

        public static final int item_work_group_peron_list = 3382;

        public static final int layersswitch_layout = 3383;

        public static final int layout_contact_item_gap = 3384;

        public static final int layout_group_person_list_all = 3385;

        public static final int line_progress_dialog_layout = 3386;

        public static final int main = 3387;

        public static final int map_draw_fragment_layout = 3388;

        public static final int media_view_item = 3389;

        public static final int mtrl_layout_snackbar = 3390;

        public static final int mtrl_layout_snackbar_include = 3391;

        public static final int notification_action = 3392;

        public static final int notification_action_tombstone = 3393;

        public static final int notification_media_action = 3394;

        public static final int notification_media_cancel_action = 3395;

        public static final int notification_template_big_media = 3396;

        public static final int notification_template_big_media_custom = 3397;

        public static final int notification_template_big_media_narrow = 3398;

        public static final int notification_template_big_media_narrow_custom = 3399;

        public static final int notification_template_custom_big = 3400;

        public static final int notification_template_icon_group = 3401;

        public static final int notification_template_lines_media = 3402;

        public static final int notification_template_media = 3403;

        public static final int notification_template_media_custom = 3404;

        public static final int notification_template_part_chronometer = 3405;

        public static final int notification_template_part_time = 3406;

        public static final int piccameracontainer = 3407;

        public static final int picker_actionbar = 3408;

        public static final int place_autocomplete_fragment = 3409;

        public static final int place_autocomplete_item_powered_by_google = 3410;

        public static final int place_autocomplete_item_prediction = 3411;

        public static final int place_autocomplete_progress = 3412;

        public static final int pop_authorization_layout = 3413;

        public static final int pop_window_workmate_add = 3414;

        public static final int popup_refresh_wait = 3415;

        public static final int popwindow_first_region_list_layout = 3416;

        public static final int preview_actionbar = 3417;

        public static final int preview_bottombar = 3418;

        public static final int preview_fragment_item = 3419;

        public static final int preview_main = 3420;

        public static final int pull_down_refresh_lv_header_view = 3421;

        public static final int recycler_item_create_group_preview = 3422;

        public static final int recycler_item_new_firend = 3423;

        public static final int recycler_item_work_group = 3424;

        public static final int recycler_item_workmate_msg = 3425;

        public static final int search_green_title = 3426;

        public static final int search_title = 3427;

        public static final int select_dialog_item_material = 3428;

        public static final int select_dialog_multichoice_material = 3429;

        public static final int select_dialog_singlechoice_material = 3430;

        public static final int selfcamera_right_bar = 3431;

        public static final int support_simple_spinner_dropdown_item = 3432;

        public static final int swipe_recycler_item_workmate_msg = 3433;

        public static final int tab_config_frag_layout = 3434;

        public static final int task_setting_layout = 3435;

        public static final int task_tb_map_layout = 3436;

        public static final int task_tuban_list_select_layout = 3437;

        public static final int tooltip = 3438;

        public static final int tx_video_palyer_controller = 3439;

        public static final int upload_wei_group_layout = 3440;

        public static final int view_actionsheet = 3441;

        /**
         * This is the last layout constant and holds 3442, the highest number in the class.
         * Appending a new layout here would take 3443, and that number is not used by any nested
         * class shown.
         */
        public static final int wait_dialog = 3442;
    }
}
