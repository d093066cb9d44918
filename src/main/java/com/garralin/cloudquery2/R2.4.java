package com.garralin.cloudquery2;

// Resource ids: the nested color, bool and attr classes map resource names to their numeric ids.
public final class R2 {

    /**
     * Every id below is a constant variable, so the Java compiler copies its number into each
     * class that reads it rather than looking it up at run time. If a value here changes, every
     * class that uses it has to be recompiled as well, or it keeps the old number. The attr ids
     * run without gaps from 25 for actionBarDivider to 182 for closeIconEndPadding, which is 182 -
     * 25 + 1 = 158 entries. Each entry is exactly one greater than the one above it.
     */
    public static final class attr {
        /**
         * actionBarDivider is the lowest attr id shown, 25. Code that checks whether an id falls
         * in the attr range can use 25 to 182 as long as entries are only ever added at the end.
         */
        public static final int actionBarDivider = 25;
        public static final int actionBarItemBackground = 26;
        public static final int actionBarPopupTheme = 27;
        public static final int actionBarSize = 28;
        public static final int actionBarSplitStyle = 29;
        public static final int actionBarStyle = 30;
        public static final int actionBarTabBarStyle = 31;
        public static final int actionBarTabStyle = 32;
        public static final int actionBarTabTextStyle = 33;
        public static final int actionBarTheme = 34;
        public static final int actionBarWidgetTheme = 35;
        public static final int actionButtonStyle = 36;
        public static final int actionDropDownStyle = 37;
        public static final int actionLayout = 38;
        public static final int actionMenuTextAppearance = 39;
        public static final int actionMenuTextColor = 40;
        public static final int actionModeBackground = 41;
        public static final int actionModeCloseButtonStyle = 42;
        public static final int actionModeCloseDrawable = 43;
        public static final int actionModeCopyDrawable = 44;
        public static final int actionModeCutDrawable = 45;
        public static final int actionModeFindDrawable = 46;
        public static final int actionModePasteDrawable = 47;
        public static final int actionModePopupWindowStyle = 48;
        public static final int actionModeSelectAllDrawable = 49;
        public static final int actionModeShareDrawable = 50;
        public static final int actionModeSplitBackground = 51;
        public static final int actionModeStyle = 52;
        public static final int actionModeWebSearchDrawable = 53;
        public static final int actionOverflowButtonStyle = 54;
        public static final int actionOverflowMenuStyle = 55;
        public static final int actionProviderClass = 56;
        public static final int actionViewClass = 57;
        public static final int activityChooserViewStyle = 58;
        public static final int adSize = 59;
        public static final int adSizes = 60;
        public static final int adUnitId = 61;
        public static final int alertDialogButtonGroupStyle = 62;
        public static final int alertDialogCenterButtons = 63;
        public static final int alertDialogStyle = 64;
        public static final int alertDialogTheme = 65;
        public static final int allowHorizontalScroll = 66;
        public static final int allowStacking = 67;
        public static final int alpha = 68;
        public static final int alphabeticModifiers = 69;
        public static final int ambientEnabled = 70;
        public static final int animat_id = 71;
        public static final int appTheme = 72;
        public static final int arrowHeadLength = 73;
        public static final int arrowShaftLength = 74;
        public static final int autoCompleteTextViewStyle = 75;
        public static final int autoSizeMaxTextSize = 76;
        public static final int autoSizeMinTextSize = 77;
        public static final int autoSizePresetSizes = 78;
        public static final int autoSizeStepGranularity = 79;
        public static final int autoSizeTextType = 80;
        /**
         * background is 81 and the names that start with it follow directly. backgroundSplit
         * through backgroundTintMode take 82 to 85, and background_alpha and background_color take
         * 86 and 87, since '_' sorts after every capital letter.
         */
        public static final int background = 81;
        public static final int backgroundSplit = 82;
        public static final int backgroundStacked = 83;
        public static final int backgroundTint = 84;
        public static final int backgroundTintMode = 85;
        public static final int background_alpha = 86;
        public static final int background_color = 87;
        public static final int barBgColor = 88;
        public static final int barEndColor = 89;
        public static final int barHeight = 90;
        public static final int barIsGradient = 91;
        public static final int barLength = 92;
        public static final int barProgressColor = 93;
        public static final int barRadius = 94;
        public static final int barStartColor = 95;
        /**
         * Names are sorted by raw character code, not by dictionary order, so upper case letters
         * come before lower case ones. That is why barStartColor at 95 comes before
         * barrierAllowsGoneWidgets at 97: 'S' sorts below 'r'. Adding an entry by hand means
         * finding its place by that rule and giving every following entry a new id one higher.
         */
        public static final int barrierAllowsGoneWidgets = 96;
        public static final int barrierDirection = 97;
        public static final int behavior_autoHide = 98;
        public static final int behavior_fitToContents = 99;
        public static final int behavior_hideable = 100;
        public static final int behavior_overlapTop = 101;
        public static final int behavior_peekHeight = 102;
        public static final int behavior_skipCollapsed = 103;
        public static final int borderWidth = 104;
        public static final int borderlessButtonStyle = 105;
        public static final int bottomAppBarStyle = 106;
        public static final int bottomNavigationStyle = 107;
        public static final int bottomSheetDialogTheme = 108;
        public static final int bottomSheetStyle = 109;
        public static final int boundWidth = 110;
        public static final int boxBackgroundColor = 111;
        public static final int boxBackgroundMode = 112;
        public static final int boxCollapsedPaddingTop = 113;
        public static final int boxCornerRadiusBottomEnd = 114;
        public static final int boxCornerRadiusBottomStart = 115;
        public static final int boxCornerRadiusTopEnd = 116;
        public static final int boxCornerRadiusTopStart = 117;
        public static final int boxStrokeColor = 118;
        public static final int boxStrokeWidth = 119;
        public static final int buttonBarButtonStyle = 120;
        public static final int buttonBarNegativeButtonStyle = 121;
        public static final int buttonBarNeutralButtonStyle = 122;
        public static final int buttonBarPositiveButtonStyle = 123;
        public static final int buttonBarStyle = 124;
        public static final int buttonGravity = 125;
        public static final int buttonIconDimen = 126;
        public static final int buttonPanelSideLayout = 127;
        public static final int buttonSize = 128;
        public static final int buttonStyle = 129;
        public static final int buttonStyleSmall = 130;
        public static final int buttonTint = 131;
        public static final int buttonTintMode = 132;
        public static final int buyButtonAppearance = 133;
        public static final int buyButtonHeight = 134;
        public static final int buyButtonText = 135;
        public static final int buyButtonWidth = 136;
        public static final int cameraBearing = 137;
        public static final int cameraTargetLat = 138;
        public static final int cameraTargetLng = 139;
        public static final int cameraTilt = 140;
        public static final int cameraZoom = 141;
        public static final int cardBackgroundColor = 142;
        /**
         * cardBackgroundColor through cardViewStyle take 142 to 148 in character order.
         * cardViewStyle comes last because 'V' sorts above 'U', the first letter of the entry
         * before it.
         */
        public static final int cardCornerRadius = 143;
        public static final int cardElevation = 144;
        public static final int cardMaxElevation = 145;
        public static final int cardPreventCornerOverlap = 146;
        public static final int cardUseCompatPadding = 147;
        public static final int cardViewStyle = 148;
        public static final int chainUseRtl = 149;
        public static final int checkboxStyle = 150;
        public static final int checkedChip = 151;
        public static final int checkedIcon = 152;
        public static final int checkedIconEnabled = 153;
        public static final int checkedIconVisible = 154;
        public static final int checkedTextViewStyle = 155;
        public static final int chipBackgroundColor = 156;
        public static final int chipCornerRadius = 157;
        public static final int chipEndPadding = 158;
        public static final int chipGroupStyle = 159;
        public static final int chipIcon = 160;
        public static final int chipIconEnabled = 161;
        public static final int chipIconSize = 162;
        public static final int chipIconTint = 163;
        public static final int chipIconVisible = 164;
        public static final int chipMinHeight = 165;
        public static final int chipSpacing = 166;
        public static final int chipSpacingHorizontal = 167;
        public static final int chipSpacingVertical = 168;
        public static final int chipStandaloneStyle = 169;
        public static final int chipStartPadding = 170;
        public static final int chipStrokeColor = 171;
        public static final int chipStrokeWidth = 172;
        public static final int chipStyle = 173;
        public static final int circleCrop = 174;
        public static final int clear_height = 175;
        public static final int clear_imagesrc = 176;
        public static final int clear_marginRight = 177;
        public static final int clear_marginTop = 178;
        public static final int clear_width = 179;
        public static final int closeIcon = 180;
        public static final int closeIconEnabled = 181;
        /**
         * closeIconEndPadding closes the attr run at 182. The next id used in the class is the
         * bool at 642, so the numbers from 183 to 641 belong to no entry in this class.
         */
        public static final int closeIconEndPadding = 182;
    }

    /**
     * The bool ids run from 642 to 647, six entries in all, in the same character order and with
     * steps of one. Their range touches the color range but does not overlap it.
     */
    public static final class bool {
        /**
         * abc_action_bar_embed_tabs opens the bool range at 642. The other five follow in sorted
         * order: abc_allow_stacked_button_bar, the three abc_config entries and then
         * mtrl_btn_textappearance_all_caps.
         */
        public static final int abc_action_bar_embed_tabs = 642;
        public static final int abc_allow_stacked_button_bar = 643;
        public static final int abc_config_actionMenuItemAllCaps = 644;
        public static final int abc_config_closeDialogWhenTouchOutside = 645;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 646;
        /**
         * This is the last bool id, 647. The next number, 648, already belongs to the first color.
         * Adding a bool here without moving every color up by one would give two entries the same
         * id, and switch labels built from them would then fail to compile.
         */
        public static final int mtrl_btn_textappearance_all_caps = 647;
    }

    /**
     * Color ids are handed out by position in the sorted list, just like the attr and bool ids.
     * The number says nothing about the color itself and only marks where the name falls among its
     * neighbours.
     */
    public static final class color {
        /**
         * Color ids start at 648, directly after the last bool id 647, and end at 935 with
         * white_black_tv_selector. That is 935 - 648 + 1 = 288 entries. Across attr, bool and
         * color none of the numbers shown repeat, so an id alone tells which entry it is. Two of
         * them can therefore sit in the same switch statement or map without clashing.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 648;
        public static final int abc_background_cache_hint_selector_material_light = 649;
        public static final int abc_btn_colored_borderless_text_material = 650;
        public static final int abc_btn_colored_text_material = 651;
        public static final int abc_color_highlight_material = 652;
        public static final int abc_hint_foreground_material_dark = 653;
        public static final int abc_hint_foreground_material_light = 654;
        public static final int abc_input_method_navigation_guard = 655;
        public static final int abc_primary_text_disable_only_material_dark = 656;
        public static final int abc_primary_text_disable_only_material_light = 657;
        public static final int abc_primary_text_material_dark = 658;
        public static final int abc_primary_text_material_light = 659;
        public static final int abc_search_url_text = 660;
        public static final int abc_search_url_text_normal = 661;
        public static final int abc_search_url_text_pressed = 662;
        public static final int abc_search_url_text_selected = 663;
        public static final int abc_secondary_text_material_dark = 664;
        public static final int abc_secondary_text_material_light = 665;
        public static final int abc_tint_btn_checkable = 666;
        public static final int abc_tint_default = 667;
        public static final int abc_tint_edittext = 668;
        public static final int abc_tint_seek_thumb = 669;
        public static final int abc_tint_spinner = 670;
        public static final int abc_tint_switch_thumb = 671;
        public static final int abc_tint_switch_track = 672;
        public static final int accent_material_dark = 673;
        public static final int accent_material_light = 674;
        public static final int attach_tv_selector = 675;
        public static final int background_floating_material_dark = 676;
        public static final int background_floating_material_light = 677;
        public static final int background_material_dark = 678;
        public static final int background_material_light = 679;
        public static final int bg_floder_press = 680;
        public static final int black = 681;
        public static final int black4 = 682;
        public static final int blue = 683;
        public static final int blue2 = 684;
        public static final int blue3 = 685;
        public static final int blue4 = 686;
        public static final int border_color = 687;
        public static final int bright_foreground_disabled_material_dark = 688;
        public static final int bright_foreground_disabled_material_light = 689;
        public static final int bright_foreground_inverse_material_dark = 690;
        public static final int bright_foreground_inverse_material_light = 691;
        public static final int bright_foreground_material_dark = 692;
        public static final int bright_foreground_material_light = 693;
        public static final int button_material_dark = 694;
        public static final int button_material_light = 695;
        public static final int camera_progress_three = 696;
        public static final int cardview_dark_background = 697;
        public static final int cardview_light_background = 698;
        public static final int cardview_shadow_end_color = 699;
        public static final int cardview_shadow_start_color = 700;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark sort before color_381902 because 'A' and
         * 'P' have lower character codes than '_'. Renaming one of these to use an underscore
         * would move it further down the list.
         */
        public static final int colorAccent = 701;
        public static final int colorPrimary = 702;
        public static final int colorPrimaryDark = 703;
        /**
         * The digits and letters at the end of these names belong to the name only. The id 704
         * comes from where color_381902 sorts, not from its suffix, so renaming the entry would
         * change where it sorts but not the color it refers to.
         */
        public static final int color_381902 = 704;
        public static final int color_444444 = 705;
        public static final int color_555555 = 706;
        public static final int color_black_333333 = 707;
        public static final int color_black_666666 = 708;
        public static final int color_black_ff333333 = 709;
        public static final int color_black_ff666666 = 710;
        public static final int color_blue_1081ea = 711;
        public static final int color_blue_3a9efb = 712;
        public static final int color_gray_666666 = 713;
        public static final int color_gray_999999 = 714;
        /**
         * Within each prefix, digits sort before capital letters. That gives 07C160 at 715, 3BC99B
         * at 716 and B4EDCD at 717.
         */
        public static final int color_green_07C160 = 715;
        public static final int color_green_3BC99B = 716;
        public static final int color_green_B4EDCD = 717;
        public static final int color_red_ccfa3c55 = 718;
        public static final int color_red_f04c62 = 719;
        public static final int color_white_ffffffff = 720;
        public static final int color_yellow_ffcc66 = 721;
        public static final int common_action_bar_splitter = 722;
        public static final int common_google_signin_btn_text_dark = 723;
        /**
         * The default, disabled, focused and pressed names for each text color take four ids in a
         * row, from 724 to 727 for the dark one. They sort after the plain name at 723 because the
         * plain name is a prefix of theirs.
         */
        public static final int common_google_signin_btn_text_dark_default = 724;
        public static final int common_google_signin_btn_text_dark_disabled = 725;
        public static final int common_google_signin_btn_text_dark_focused = 726;
        public static final int common_google_signin_btn_text_dark_pressed = 727;
        public static final int common_google_signin_btn_text_light = 728;
        public static final int common_google_signin_btn_text_light_default = 729;
        public static final int common_google_signin_btn_text_light_disabled = 730;
        public static final int common_google_signin_btn_text_light_focused = 731;
        public static final int common_google_signin_btn_text_light_pressed = 732;
        public static final int common_plus_signin_btn_text_dark = 733;
        public static final int common_plus_signin_btn_text_dark_default = 734;
        public static final int common_plus_signin_btn_text_dark_disabled = 735;
        public static final int common_plus_signin_btn_text_dark_focused = 736;
        public static final int common_plus_signin_btn_text_dark_pressed = 737;
        public static final int common_plus_signin_btn_text_light = 738;
        public static final int common_plus_signin_btn_text_light_default = 739;
        public static final int common_plus_signin_btn_text_light_disabled = 740;
        public static final int common_plus_signin_btn_text_light_focused = 741;
        public static final int common_plus_signin_btn_text_light_pressed = 742;
        public static final int design_bottom_navigation_shadow_color = 743;
        public static final int design_default_color_primary = 744;
        public static final int design_default_color_primary_dark = 745;
        public static final int design_error = 746;
        public static final int design_fab_shadow_end_color = 747;
        public static final int design_fab_shadow_mid_color = 748;
        public static final int design_fab_shadow_start_color = 749;
        public static final int design_fab_stroke_end_inner_color = 750;
        public static final int design_fab_stroke_end_outer_color = 751;
        public static final int design_fab_stroke_top_inner_color = 752;
        public static final int design_fab_stroke_top_outer_color = 753;
        public static final int design_snackbar_background_color = 754;
        public static final int design_tint_password_toggle = 755;
        public static final int detalis_bottom = 756;
        public static final int detalis_bottom_g = 757;
        public static final int dialog_bg = 758;
        public static final int dim_foreground_disabled_material_dark = 759;
        public static final int dim_foreground_disabled_material_light = 760;
        public static final int dim_foreground_material_dark = 761;
        public static final int dim_foreground_material_light = 762;
        public static final int divider_color = 763;
        public static final int error_color_material = 764;
        public static final int error_color_material_dark = 765;
        public static final int error_color_material_light = 766;
        public static final int fine_line = 767;
        public static final int foreground_material_dark = 768;
        public static final int foreground_material_light = 769;
        public static final int gray7 = 770;
        public static final int gray_divider_color = 771;
        public static final int gray_f1f1f1 = 772;
        public static final int grey = 773;
        /**
         * grey at 773 comes before grey_white at 774, and both come after gray_f1f1f1 at 772
         * because 'e' sorts above 'a'. Spelling either word the other way would move the entry and
         * change its id.
         */
        public static final int grey_white = 774;
        public static final int highlighted_text_material_dark = 775;
        public static final int highlighted_text_material_light = 776;
        public static final int light_blue = 777;
        public static final int light_blue2 = 778;
        public static final int main_background = 779;
        public static final int map_text_color = 780;
        public static final int material_blue_grey_800 = 781;
        public static final int material_blue_grey_900 = 782;
        public static final int material_blue_grey_950 = 783;
        public static final int material_deep_teal_200 = 784;
        public static final int material_deep_teal_500 = 785;
        public static final int material_grey_100 = 786;
        public static final int material_grey_300 = 787;
        public static final int material_grey_50 = 788;
        public static final int material_grey_600 = 789;
        public static final int material_grey_800 = 790;
        public static final int material_grey_850 = 791;
        public static final int material_grey_900 = 792;
        public static final int msg_red = 793;
        public static final int mtrl_bottom_nav_colored_item_tint = 794;
        public static final int mtrl_bottom_nav_item_tint = 795;
        public static final int mtrl_btn_bg_color_disabled = 796;
        public static final int mtrl_btn_bg_color_selector = 797;
        public static final int mtrl_btn_ripple_color = 798;
        public static final int mtrl_btn_stroke_color_selector = 799;
        public static final int mtrl_btn_text_btn_ripple_color = 800;
        public static final int mtrl_btn_text_color_disabled = 801;
        public static final int mtrl_btn_text_color_selector = 802;
        public static final int mtrl_btn_transparent_bg_color = 803;
        public static final int mtrl_chip_background_color = 804;
        public static final int mtrl_chip_close_icon_tint = 805;
        public static final int mtrl_chip_ripple_color = 806;
        public static final int mtrl_chip_text_color = 807;
        public static final int mtrl_fab_ripple_color = 808;
        public static final int mtrl_scrim_color = 809;
        public static final int mtrl_tabs_colored_ripple_color = 810;
        public static final int mtrl_tabs_icon_color_selector = 811;
        public static final int mtrl_tabs_icon_color_selector_colored = 812;
        public static final int mtrl_tabs_legacy_text_color_selector = 813;
        public static final int mtrl_tabs_ripple_color = 814;
        public static final int mtrl_text_btn_text_color_selector = 815;
        public static final int mtrl_textinput_default_box_stroke_color = 816;
        public static final int mtrl_textinput_disabled_color = 817;
        public static final int mtrl_textinput_filled_box_default_background_color = 818;
        public static final int mtrl_textinput_hovered_box_stroke_color = 819;
        public static final int normal_text_color = 820;
        public static final int notification_action_color_filter = 821;
        public static final int notification_icon_bg_color = 822;
        public static final int notification_material_background_media_default_color = 823;
        /**
         * The pic_tab run is numbered so that pic_tabN equals 823 + N. For example, pic_tab01 is
         * 824, pic_tab10 is 833 and pic_tab34 is 857. This holds only while the 34 entries stay in
         * one unbroken run in this order. Putting another name between them would push every later
         * one up by one, and any code that computes an id from a tab number would then pick the
         * wrong color.
         */
        public static final int pic_tab01 = 824;
        public static final int pic_tab02 = 825;
        public static final int pic_tab03 = 826;
        public static final int pic_tab04 = 827;
        public static final int pic_tab05 = 828;
        public static final int pic_tab06 = 829;
        public static final int pic_tab07 = 830;
        public static final int pic_tab08 = 831;
        public static final int pic_tab09 = 832;
        public static final int pic_tab10 = 833;
        public static final int pic_tab11 = 834;
        public static final int pic_tab12 = 835;
        public static final int pic_tab13 = 836;
        public static final int pic_tab14 = 837;
        public static final int pic_tab15 = 838;
        public static final int pic_tab16 = 839;
        public static final int pic_tab17 = 840;
        public static final int pic_tab18 = 841;
        public static final int pic_tab19 = 842;
        public static final int pic_tab20 = 843;
        public static final int pic_tab21 = 844;
        public static final int pic_tab22 = 845;
        public static final int pic_tab23 = 846;
        public static final int pic_tab24 = 847;
        public static final int pic_tab25 = 848;
        public static final int pic_tab26 = 849;
        public static final int pic_tab27 = 850;
        public static final int pic_tab28 = 851;
        public static final int pic_tab29 = 852;
        public static final int pic_tab30 = 853;
        public static final int pic_tab31 = 854;
        public static final int pic_tab32 = 855;
        public static final int pic_tab33 = 856;
        public static final int pic_tab34 = 857;
        public static final int place_autocomplete_prediction_primary_text = 858;
        public static final int place_autocomplete_prediction_primary_text_highlight = 859;
        public static final int place_autocomplete_prediction_secondary_text = 860;
        public static final int place_autocomplete_search_hint = 861;
        public static final int place_autocomplete_search_text = 862;
        public static final int place_autocomplete_separator = 863;
        public static final int primary_dark_material_dark = 864;
        public static final int primary_dark_material_light = 865;
        public static final int primary_material_dark = 866;
        public static final int primary_material_light = 867;
        public static final int primary_text_default_material_dark = 868;
        public static final int primary_text_default_material_light = 869;
        public static final int primary_text_disabled_material_dark = 870;
        public static final int primary_text_disabled_material_light = 871;
        public static final int purple_200 = 872;
        public static final int purple_500 = 873;
        public static final int purple_700 = 874;
        public static final int quick_snap_tv_selector = 875;
        public static final int red = 876;
        public static final int report_black_color = 877;
        public static final int report_blue_color = 878;
        public static final int report_blue_trans_color = 879;
        public static final int report_gray_color = 880;
        public static final int report_green_color = 881;
        public static final int report_green_trans_color = 882;
        public static final int report_grey_trans_color = 883;
        public static final int report_orange_color = 884;
        public static final int report_orange_trans_color = 885;
        public static final int report_red_color = 886;
        public static final int report_red_trans_color = 887;
        public static final int report_system_bg = 888;
        public static final int ripple_material_dark = 889;
        public static final int ripple_material_light = 890;
        public static final int secondary_text_default_material_dark = 891;
        public static final int secondary_text_default_material_light = 892;
        public static final int secondary_text_disabled_material_dark = 893;
        public static final int secondary_text_disabled_material_light = 894;
        public static final int selectItemBGColor = 895;
        public static final int select_change_clarity_color = 896;
        public static final int split_line_grey_color_d9d9d9 = 897;
        public static final int switch_thumb_disabled_material_dark = 898;
        public static final int switch_thumb_disabled_material_light = 899;
        public static final int switch_thumb_material_dark = 900;
        public static final int switch_thumb_material_light = 901;
        public static final int switch_thumb_normal_material_dark = 902;
        public static final int switch_thumb_normal_material_light = 903;
        public static final int system_bg = 904;
        public static final int teal_200 = 905;
        public static final int teal_300 = 906;
        public static final int teal_700 = 907;
        public static final int textBlueColor = 908;
        public static final int textGrayColor = 909;
        public static final int title_bg = 910;
        public static final int title_text_color = 911;
        public static final int title_text_color_white = 912;
        public static final int tooltip_background_dark = 913;
        public static final int tooltip_background_light = 914;
        /**
         * trans, trans_black, transpant and transparent are four separate entries with ids 915 to
         * 918. A name that looks similar to another never shares its id, so code that picks one of
         * them by id gets exactly that one.
         */
        public static final int trans = 915;
        public static final int trans_black = 916;
        public static final int transpant = 917;
        public static final int transparent = 918;
        public static final int wallet_bright_foreground_disabled_holo_light = 919;
        public static final int wallet_bright_foreground_holo_dark = 920;
        public static final int wallet_bright_foreground_holo_light = 921;
        public static final int wallet_dim_foreground_disabled_holo_dark = 922;
        public static final int wallet_dim_foreground_holo_dark = 923;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 924;
        public static final int wallet_dim_foreground_inverse_holo_dark = 925;
        public static final int wallet_highlighted_text_holo_dark = 926;
        public static final int wallet_highlighted_text_holo_light = 927;
        public static final int wallet_hint_foreground_holo_dark = 928;
        public static final int wallet_hint_foreground_holo_light = 929;
        public static final int wallet_holo_blue_light = 930;
        public static final int wallet_link_text_light = 931;
        public static final int wallet_primary_text_holo_light = 932;
        public static final int wallet_secondary_text_holo_dark = 933;
        /**
         * white is 934 and the last entry, white_black_tv_selector, is 935. 935 is the highest id
         * in the class, and anything added after it must start at 936 to keep ids unique.
         */
        public static final int white = 934;
        public static final int white_black_tv_selector = 935;
    }
}
