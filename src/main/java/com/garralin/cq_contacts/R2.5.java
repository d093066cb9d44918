package com.garralin.cq_contacts;

/**
 * R2 holds only int constants, grouped by kind in nested classes. Each is a static final int set
 * from a literal, so it is a compile-time constant. Java copies its value into every class that
 * reads it. A changed number here reaches other classes only when they are recompiled too.
 */
public final class R2 {

    /**
     * Within attr the values run from 36 to 188 with no gaps, one per name, 153 in all. They rise
     * in the ASCII order of the names. Uppercase letters sort before '_', and '_' sorts before
     * lowercase. So backgroundTintMode (96) comes before background_alpha (97), and barStartColor
     * (106) comes before barrierAllowsGoneWidgets (107). A new name put in the middle while
     * keeping this order shifts every later value up by one.
     */
    public static final class attr {
        /**
         * All constants here are constant expressions, so they can serve as case labels in a
         * switch. Two names with equal values in the same switch would fail to compile. The run
         * has no repeats, so any mix of them compiles.
         */
        public static final int actionBarDivider = 36;
        public static final int actionBarItemBackground = 37;
        public static final int actionBarPopupTheme = 38;
        public static final int actionBarSize = 39;
        public static final int actionBarSplitStyle = 40;
        public static final int actionBarStyle = 41;
        public static final int actionBarTabBarStyle = 42;
        public static final int actionBarTabStyle = 43;
        public static final int actionBarTabTextStyle = 44;
        public static final int actionBarTheme = 45;
        public static final int actionBarWidgetTheme = 46;
        public static final int actionButtonStyle = 47;
        public static final int actionDropDownStyle = 48;
        public static final int actionLayout = 49;
        public static final int actionMenuTextAppearance = 50;
        public static final int actionMenuTextColor = 51;
        public static final int actionModeBackground = 52;
        public static final int actionModeCloseButtonStyle = 53;
        public static final int actionModeCloseDrawable = 54;
        public static final int actionModeCopyDrawable = 55;
        public static final int actionModeCutDrawable = 56;
        public static final int actionModeFindDrawable = 57;
        public static final int actionModePasteDrawable = 58;
        public static final int actionModePopupWindowStyle = 59;
        public static final int actionModeSelectAllDrawable = 60;
        public static final int actionModeShareDrawable = 61;
        public static final int actionModeSplitBackground = 62;
        public static final int actionModeStyle = 63;
        public static final int actionModeWebSearchDrawable = 64;
        public static final int actionOverflowButtonStyle = 65;
        public static final int actionOverflowMenuStyle = 66;
        public static final int actionProviderClass = 67;
        public static final int actionViewClass = 68;
        public static final int activityChooserViewStyle = 69;
        public static final int adSize = 70;
        public static final int adSizes = 71;
        public static final int adUnitId = 72;
        public static final int alertDialogButtonGroupStyle = 73;
        public static final int alertDialogCenterButtons = 74;
        public static final int alertDialogStyle = 75;
        public static final int alertDialogTheme = 76;
        public static final int allowHorizontalScroll = 77;
        public static final int allowStacking = 78;
        public static final int alpha = 79;
        public static final int alphabeticModifiers = 80;
        public static final int ambientEnabled = 81;
        public static final int animat_id = 82;
        public static final int appTheme = 83;
        public static final int arrowHeadLength = 84;
        public static final int arrowShaftLength = 85;
        public static final int autoCompleteTextViewStyle = 86;
        public static final int autoSizeMaxTextSize = 87;
        public static final int autoSizeMinTextSize = 88;
        public static final int autoSizePresetSizes = 89;
        public static final int autoSizeStepGranularity = 90;
        public static final int autoSizeTextType = 91;
        public static final int background = 92;
        public static final int backgroundSplit = 93;
        public static final int backgroundStacked = 94;
        public static final int backgroundTint = 95;
        public static final int backgroundTintMode = 96;
        /**
         * background_alpha and background_color follow all the camel-case background names, which
         * end at backgroundTintMode (96). They sort after those because '_' comes after every
         * uppercase letter.
         */
        public static final int background_alpha = 97;
        public static final int background_color = 98;
        public static final int barBgColor = 99;
        public static final int barEndColor = 100;
        public static final int barHeight = 101;
        public static final int barIsGradient = 102;
        public static final int barLength = 103;
        public static final int barProgressColor = 104;
        public static final int barRadius = 105;
        public static final int barStartColor = 106;
        /**
         * barrierAllowsGoneWidgets and barrierDirection come after barStartColor (106), not among
         * the other bar names, because lowercase 'r' sorts after uppercase 'S'.
         */
        public static final int barrierAllowsGoneWidgets = 107;
        public static final int barrierDirection = 108;
        public static final int behavior_autoHide = 109;
        public static final int behavior_fitToContents = 110;
        public static final int behavior_hideable = 111;
        public static final int behavior_overlapTop = 112;
        public static final int behavior_peekHeight = 113;
        public static final int behavior_skipCollapsed = 114;
        public static final int borderWidth = 115;
        public static final int borderlessButtonStyle = 116;
        public static final int bottomAppBarStyle = 117;
        public static final int bottomNavigationStyle = 118;
        public static final int bottomSheetDialogTheme = 119;
        public static final int bottomSheetStyle = 120;
        public static final int boundWidth = 121;
        public static final int boxBackgroundColor = 122;
        public static final int boxBackgroundMode = 123;
        public static final int boxCollapsedPaddingTop = 124;
        public static final int boxCornerRadiusBottomEnd = 125;
        public static final int boxCornerRadiusBottomStart = 126;
        public static final int boxCornerRadiusTopEnd = 127;
        public static final int boxCornerRadiusTopStart = 128;
        public static final int boxStrokeColor = 129;
        public static final int boxStrokeWidth = 130;
        public static final int buttonBarButtonStyle = 131;
        public static final int buttonBarNegativeButtonStyle = 132;
        public static final int buttonBarNeutralButtonStyle = 133;
        public static final int buttonBarPositiveButtonStyle = 134;
        public static final int buttonBarStyle = 135;
        public static final int buttonGravity = 136;
        public static final int buttonIconDimen = 137;
        public static final int buttonPanelSideLayout = 138;
        public static final int buttonSize = 139;
        public static final int buttonStyle = 140;
        public static final int buttonStyleSmall = 141;
        public static final int buttonTint = 142;
        public static final int buttonTintMode = 143;
        public static final int buyButtonAppearance = 144;
        public static final int buyButtonHeight = 145;
        public static final int buyButtonText = 146;
        public static final int buyButtonWidth = 147;
        public static final int cameraBearing = 148;
        public static final int cameraTargetLat = 149;
        public static final int cameraTargetLng = 150;
        public static final int cameraTilt = 151;
        public static final int cameraZoom = 152;
        public static final int cardBackgroundColor = 153;
        public static final int cardCornerRadius = 154;
        public static final int cardElevation = 155;
        public static final int cardMaxElevation = 156;
        public static final int cardPreventCornerOverlap = 157;
        public static final int cardUseCompatPadding = 158;
        public static final int cardViewStyle = 159;
        public static final int chainUseRtl = 160;
        public static final int checkboxStyle = 161;
        public static final int checkedChip = 162;
        public static final int checkedIcon = 163;
        public static final int checkedIconEnabled = 164;
        public static final int checkedIconVisible = 165;
        public static final int checkedTextViewStyle = 166;
        public static final int chipBackgroundColor = 167;
        public static final int chipCornerRadius = 168;
        public static final int chipEndPadding = 169;
        public static final int chipGroupStyle = 170;
        public static final int chipIcon = 171;
        public static final int chipIconEnabled = 172;
        public static final int chipIconSize = 173;
        public static final int chipIconTint = 174;
        public static final int chipIconVisible = 175;
        public static final int chipMinHeight = 176;
        public static final int chipSpacing = 177;
        public static final int chipSpacingHorizontal = 178;
        public static final int chipSpacingVertical = 179;
        public static final int chipStandaloneStyle = 180;
        public static final int chipStartPadding = 181;
        public static final int chipStrokeColor = 182;
        public static final int chipStrokeWidth = 183;
        public static final int chipStyle = 184;
        public static final int circleCrop = 185;
        public static final int civ_border_color = 186;
        public static final int civ_border_overlay = 187;
        public static final int civ_border_width = 188;
    }

    /**
     * bool holds 755 to 760 and ends just below color's first value, so bool and color together
     * form one unbroken run from 755 to 1075. No value is shared between attr, bool and color. A
     * number alone therefore tells which group it came from: 36 to 188 is attr, 755 to 760 is
     * bool, and 761 to 1075 is color.
     */
    public static final class bool {
        /**
         * These names share the abc_ prefix and so sit together at 755 to 759.
         * mtrl_btn_textappearance_all_caps follows at 760 because 'm' sorts after 'a'.
         */
        public static final int abc_action_bar_embed_tabs = 755;
        public static final int abc_allow_stacked_button_bar = 756;
        public static final int abc_config_actionMenuItemAllCaps = 757;
        public static final int abc_config_closeDialogWhenTouchOutside = 758;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 759;
        public static final int mtrl_btn_textappearance_all_caps = 760;
    }

    /**
     * color holds 761 to 1075, which is 315 names, in the same ASCII order with no gaps.
     * colorPrimaryDark (821) comes before color_381902 (822) because 'P' sorts before '_'. Digits
     * sort before letters, which puts black4 (797) ahead of black_3A3D4E (798). The hex-looking
     * suffixes in names such as color_black_ff333333 are part of the name only. The value stored
     * is still just the next number in the run.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 761;
        public static final int abc_background_cache_hint_selector_material_light = 762;
        public static final int abc_btn_colored_borderless_text_material = 763;
        public static final int abc_btn_colored_text_material = 764;
        public static final int abc_color_highlight_material = 765;
        public static final int abc_hint_foreground_material_dark = 766;
        public static final int abc_hint_foreground_material_light = 767;
        public static final int abc_input_method_navigation_guard = 768;
        public static final int abc_primary_text_disable_only_material_dark = 769;
        public static final int abc_primary_text_disable_only_material_light = 770;
        public static final int abc_primary_text_material_dark = 771;
        public static final int abc_primary_text_material_light = 772;
        public static final int abc_search_url_text = 773;
        public static final int abc_search_url_text_normal = 774;
        public static final int abc_search_url_text_pressed = 775;
        public static final int abc_search_url_text_selected = 776;
        public static final int abc_secondary_text_material_dark = 777;
        public static final int abc_secondary_text_material_light = 778;
        public static final int abc_tint_btn_checkable = 779;
        public static final int abc_tint_default = 780;
        public static final int abc_tint_edittext = 781;
        public static final int abc_tint_seek_thumb = 782;
        public static final int abc_tint_spinner = 783;
        public static final int abc_tint_switch_thumb = 784;
        public static final int abc_tint_switch_track = 785;
        public static final int accent_material_dark = 786;
        public static final int accent_material_light = 787;
        public static final int attach_tv_selector = 788;
        public static final int background_floating_material_dark = 789;
        public static final int background_floating_material_light = 790;
        public static final int background_material_dark = 791;
        public static final int background_material_light = 792;
        public static final int bcdc_tv_selector = 793;
        public static final int bg_chat_to = 794;
        public static final int bg_floder_press = 795;
        public static final int black = 796;
        public static final int black4 = 797;
        public static final int black_3A3D4E = 798;
        public static final int black_475B80 = 799;
        public static final int blue = 800;
        public static final int blue2 = 801;
        public static final int blue3 = 802;
        public static final int blue4 = 803;
        public static final int border_color = 804;
        public static final int bright_foreground_disabled_material_dark = 805;
        public static final int bright_foreground_disabled_material_light = 806;
        public static final int bright_foreground_inverse_material_dark = 807;
        public static final int bright_foreground_inverse_material_light = 808;
        public static final int bright_foreground_material_dark = 809;
        public static final int bright_foreground_material_light = 810;
        public static final int button_material_dark = 811;
        public static final int button_material_light = 812;
        public static final int camera_progress_three = 813;
        public static final int cardview_dark_background = 814;
        public static final int cardview_light_background = 815;
        public static final int cardview_shadow_end_color = 816;
        public static final int cardview_shadow_start_color = 817;
        public static final int clear_msg = 818;
        public static final int colorAccent = 819;
        public static final int colorPrimary = 820;
        public static final int colorPrimaryDark = 821;
        public static final int color_381902 = 822;
        public static final int color_444444 = 823;
        public static final int color_555555 = 824;
        public static final int color_black_333333 = 825;
        public static final int color_black_666666 = 826;
        public static final int color_black_ff333333 = 827;
        public static final int color_black_ff666666 = 828;
        public static final int color_blue_1081ea = 829;
        public static final int color_blue_3a9efb = 830;
        public static final int color_gray_666666 = 831;
        public static final int color_gray_999999 = 832;
        public static final int color_green_07C160 = 833;
        public static final int color_green_3BC99B = 834;
        public static final int color_green_B4EDCD = 835;
        public static final int color_red_ccfa3c55 = 836;
        public static final int color_red_f04c62 = 837;
        public static final int color_white_ffffffff = 838;
        public static final int color_yellow_ffcc66 = 839;
        public static final int common_action_bar_splitter = 840;
        public static final int common_google_signin_btn_text_dark = 841;
        /**
         * Each _default, _disabled, _focused and _pressed entry sits right after its base name,
         * such as common_google_signin_btn_text_dark at 841. The shorter name sorts first, so a
         * base name is always one below its first variant.
         */
        public static final int common_google_signin_btn_text_dark_default = 842;
        public static final int common_google_signin_btn_text_dark_disabled = 843;
        public static final int common_google_signin_btn_text_dark_focused = 844;
        public static final int common_google_signin_btn_text_dark_pressed = 845;
        public static final int common_google_signin_btn_text_light = 846;
        public static final int common_google_signin_btn_text_light_default = 847;
        public static final int common_google_signin_btn_text_light_disabled = 848;
        public static final int common_google_signin_btn_text_light_focused = 849;
        public static final int common_google_signin_btn_text_light_pressed = 850;
        public static final int common_plus_signin_btn_text_dark = 851;
        public static final int common_plus_signin_btn_text_dark_default = 852;
        public static final int common_plus_signin_btn_text_dark_disabled = 853;
        public static final int common_plus_signin_btn_text_dark_focused = 854;
        public static final int common_plus_signin_btn_text_dark_pressed = 855;
        public static final int common_plus_signin_btn_text_light = 856;
        public static final int common_plus_signin_btn_text_light_default = 857;
        public static final int common_plus_signin_btn_text_light_disabled = 858;
        public static final int common_plus_signin_btn_text_light_focused = 859;
        public static final int common_plus_signin_btn_text_light_pressed = 860;
        public static final int default_text_color = 861;
        public static final int design_bottom_navigation_shadow_color = 862;
        public static final int design_default_color_primary = 863;
        public static final int design_default_color_primary_dark = 864;
        public static final int design_error = 865;
        public static final int design_fab_shadow_end_color = 866;
        public static final int design_fab_shadow_mid_color = 867;
        public static final int design_fab_shadow_start_color = 868;
        public static final int design_fab_stroke_end_inner_color = 869;
        public static final int design_fab_stroke_end_outer_color = 870;
        public static final int design_fab_stroke_top_inner_color = 871;
        public static final int design_fab_stroke_top_outer_color = 872;
        public static final int design_snackbar_background_color = 873;
        public static final int design_tint_password_toggle = 874;
        public static final int detalis_bottom = 875;
        public static final int detalis_bottom_bg = 876;
        public static final int detalis_bottom_g = 877;
        public static final int dialog_bg = 878;
        public static final int dim_foreground_disabled_material_dark = 879;
        public static final int dim_foreground_disabled_material_light = 880;
        public static final int dim_foreground_material_dark = 881;
        public static final int dim_foreground_material_light = 882;
        public static final int dispatch_and_command_green = 883;
        public static final int divider = 884;
        public static final int divider_color = 885;
        public static final int error_color_material = 886;
        public static final int error_color_material_dark = 887;
        public static final int error_color_material_light = 888;
        public static final int fine_line = 889;
        public static final int foreground_material_dark = 890;
        public static final int foreground_material_light = 891;
        public static final int grass_green = 892;
        public static final int gray = 893;
        public static final int gray7 = 894;
        public static final int gray_cfcfcf = 895;
        public static final int gray_divider_color = 896;
        public static final int gray_f1f1f1 = 897;
        public static final int grey = 898;
        public static final int grey_white = 899;
        public static final int highlighted_text_material_dark = 900;
        public static final int highlighted_text_material_light = 901;
        public static final int jz_header_tv_selector = 902;
        public static final int light_blue = 903;
        public static final int light_blue2 = 904;
        public static final int light_gray = 905;
        public static final int main_background = 906;
        public static final int map_text_color = 907;
        public static final int material_blue_grey_800 = 908;
        public static final int material_blue_grey_900 = 909;
        public static final int material_blue_grey_950 = 910;
        public static final int material_deep_teal_200 = 911;
        public static final int material_deep_teal_500 = 912;
        public static final int material_grey_100 = 913;
        public static final int material_grey_300 = 914;
        public static final int material_grey_50 = 915;
        public static final int material_grey_600 = 916;
        public static final int material_grey_800 = 917;
        public static final int material_grey_850 = 918;
        public static final int material_grey_900 = 919;
        public static final int msg_red = 920;
        public static final int mtrl_bottom_nav_colored_item_tint = 921;
        public static final int mtrl_bottom_nav_item_tint = 922;
        public static final int mtrl_btn_bg_color_disabled = 923;
        public static final int mtrl_btn_bg_color_selector = 924;
        public static final int mtrl_btn_ripple_color = 925;
        public static final int mtrl_btn_stroke_color_selector = 926;
        public static final int mtrl_btn_text_btn_ripple_color = 927;
        public static final int mtrl_btn_text_color_disabled = 928;
        public static final int mtrl_btn_text_color_selector = 929;
        public static final int mtrl_btn_transparent_bg_color = 930;
        public static final int mtrl_chip_background_color = 931;
        public static final int mtrl_chip_close_icon_tint = 932;
        public static final int mtrl_chip_ripple_color = 933;
        public static final int mtrl_chip_text_color = 934;
        public static final int mtrl_fab_ripple_color = 935;
        public static final int mtrl_scrim_color = 936;
        public static final int mtrl_tabs_colored_ripple_color = 937;
        public static final int mtrl_tabs_icon_color_selector = 938;
        public static final int mtrl_tabs_icon_color_selector_colored = 939;
        public static final int mtrl_tabs_legacy_text_color_selector = 940;
        public static final int mtrl_tabs_ripple_color = 941;
        public static final int mtrl_text_btn_text_color_selector = 942;
        public static final int mtrl_textinput_default_box_stroke_color = 943;
        public static final int mtrl_textinput_disabled_color = 944;
        public static final int mtrl_textinput_filled_box_default_background_color = 945;
        public static final int mtrl_textinput_hovered_box_stroke_color = 946;
        public static final int normal_text_color = 947;
        public static final int notification_action_color_filter = 948;
        public static final int notification_icon_bg_color = 949;
        public static final int notification_material_background_media_default_color = 950;
        public static final int orange_ffc032 = 951;
        /**
         * The two-digit suffixes keep pic_tab01 through pic_tab34 in numeric order at 952 through
         * 985, so pic_tabN equals 951 + N. For example, pic_tab10 is 961. A one-digit suffix such
         * as pic_tab2 would sort after pic_tab19 and break that arithmetic.
         */
        public static final int pic_tab01 = 952;
        public static final int pic_tab02 = 953;
        public static final int pic_tab03 = 954;
        public static final int pic_tab04 = 955;
        public static final int pic_tab05 = 956;
        public static final int pic_tab06 = 957;
        public static final int pic_tab07 = 958;
        public static final int pic_tab08 = 959;
        public static final int pic_tab09 = 960;
        public static final int pic_tab10 = 961;
        public static final int pic_tab11 = 962;
        public static final int pic_tab12 = 963;
        public static final int pic_tab13 = 964;
        public static final int pic_tab14 = 965;
        public static final int pic_tab15 = 966;
        public static final int pic_tab16 = 967;
        public static final int pic_tab17 = 968;
        public static final int pic_tab18 = 969;
        public static final int pic_tab19 = 970;
        public static final int pic_tab20 = 971;
        public static final int pic_tab21 = 972;
        public static final int pic_tab22 = 973;
        public static final int pic_tab23 = 974;
        public static final int pic_tab24 = 975;
        public static final int pic_tab25 = 976;
        public static final int pic_tab26 = 977;
        public static final int pic_tab27 = 978;
        public static final int pic_tab28 = 979;
        public static final int pic_tab29 = 980;
        public static final int pic_tab30 = 981;
        public static final int pic_tab31 = 982;
        public static final int pic_tab32 = 983;
        public static final int pic_tab33 = 984;
        public static final int pic_tab34 = 985;
        public static final int place_autocomplete_prediction_primary_text = 986;
        public static final int place_autocomplete_prediction_primary_text_highlight = 987;
        public static final int place_autocomplete_prediction_secondary_text = 988;
        public static final int place_autocomplete_search_hint = 989;
        public static final int place_autocomplete_search_text = 990;
        public static final int place_autocomplete_separator = 991;
        public static final int possible_result_points = 992;
        public static final int primary_dark_material_dark = 993;
        public static final int primary_dark_material_light = 994;
        public static final int primary_material_dark = 995;
        public static final int primary_material_light = 996;
        public static final int primary_text_default_material_dark = 997;
        public static final int primary_text_default_material_light = 998;
        public static final int primary_text_disabled_material_dark = 999;
        public static final int primary_text_disabled_material_light = 1000;
        public static final int purple_200 = 1001;
        public static final int purple_500 = 1002;
        public static final int purple_700 = 1003;
        public static final int quick_snap_tv_selector = 1004;
        public static final int quick_snap_tv_selector_new = 1005;
        public static final int react = 1006;
        public static final int red = 1007;
        public static final int report_black_color = 1008;
        public static final int report_blue_color = 1009;
        public static final int report_blue_trans_color = 1010;
        public static final int report_color_red_ccfa3c55 = 1011;
        public static final int report_gray_color = 1012;
        public static final int report_green_color = 1013;
        public static final int report_green_trans_color = 1014;
        public static final int report_grey_trans_color = 1015;
        public static final int report_orange_color = 1016;
        public static final int report_orange_trans_color = 1017;
        public static final int report_red_color = 1018;
        public static final int report_red_trans_color = 1019;
        public static final int report_system_bg = 1020;
        public static final int result_view = 1021;
        public static final int ripple_material_dark = 1022;
        public static final int ripple_material_light = 1023;
        public static final int scanLineColor = 1024;
        /**
         * The secondary_text entries at 1025 to 1028 come after scanLineColor (1024). In ASCII,
         * 'c' sorts before 'e', so every sc... name precedes every se... name.
         */
        public static final int secondary_text_default_material_dark = 1025;
        public static final int secondary_text_default_material_light = 1026;
        public static final int secondary_text_disabled_material_dark = 1027;
        public static final int secondary_text_disabled_material_light = 1028;
        public static final int selectItemBGColor = 1029;
        public static final int select_change_clarity_color = 1030;
        public static final int snap_detail_tv_selector = 1031;
        public static final int snap_filter_tv_selector = 1032;
        public static final int split_line_grey_color_d9d9d9 = 1033;
        public static final int switch_thumb_disabled_material_dark = 1034;
        public static final int switch_thumb_disabled_material_light = 1035;
        public static final int switch_thumb_material_dark = 1036;
        public static final int switch_thumb_material_light = 1037;
        public static final int switch_thumb_normal_material_dark = 1038;
        public static final int switch_thumb_normal_material_light = 1039;
        public static final int system_bg = 1040;
        public static final int teal_200 = 1041;
        public static final int teal_300 = 1042;
        public static final int teal_700 = 1043;
        /**
         * textBlueColor and textGrayColor (1044, 1045) come after teal_700 (1043), because 'e'
         * sorts before 'x'.
         */
        public static final int textBlueColor = 1044;
        public static final int textGrayColor = 1045;
        public static final int title_bg = 1046;
        public static final int title_text_color = 1047;
        public static final int title_text_color_white = 1048;
        public static final int tooltip_background_dark = 1049;
        public static final int tooltip_background_light = 1050;
        public static final int trans = 1051;
        public static final int trans_black = 1052;
        /**
         * transpant (1053) and transparent (1054) are separate constants with different values.
         * Code that compares against one will not match the other.
         */
        public static final int transpant = 1053;
        /**
         * transparent (1054) is followed by upload_tv_color_selector (1055) and then
         * viewfinder_mask (1056). The last run, from wallet_ to ydc_tv_selector, ends color at
         * 1075.
         */
        public static final int transparent = 1054;
        public static final int upload_tv_color_selector = 1055;
        public static final int viewfinder_mask = 1056;
        public static final int wallet_bright_foreground_disabled_holo_light = 1057;
        public static final int wallet_bright_foreground_holo_dark = 1058;
        public static final int wallet_bright_foreground_holo_light = 1059;
        public static final int wallet_dim_foreground_disabled_holo_dark = 1060;
        public static final int wallet_dim_foreground_holo_dark = 1061;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 1062;
        public static final int wallet_dim_foreground_inverse_holo_dark = 1063;
        public static final int wallet_highlighted_text_holo_dark = 1064;
        public static final int wallet_highlighted_text_holo_light = 1065;
        public static final int wallet_hint_foreground_holo_dark = 1066;
        public static final int wallet_hint_foreground_holo_light = 1067;
        public static final int wallet_holo_blue_light = 1068;
        public static final int wallet_link_text_light = 1069;
        public static final int wallet_primary_text_holo_light = 1070;
        public static final int wallet_secondary_text_holo_dark = 1071;
        public static final int wdc_tv_selector = 1072;
        public static final int white = 1073;
        public static final int white_black_tv_selector = 1074;
        public static final int ydc_tv_selector = 1075;
    }
}
