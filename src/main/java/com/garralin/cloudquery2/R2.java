package com.garralin.cloudquery2;

/**
 * Holds no state or behaviour of its own. Everything it offers is the int constants in the nested
 * class below.
 */
public final class R2 {
  /**
   * Every field here is public static final int with a literal initialiser, so each is a
   * compile-time constant. Code that reads one gets the number copied into its own class file, and
   * can use it as a switch case label or an annotation argument. A changed value therefore reaches
   * other classes only after they are recompiled too. All values shown are distinct, which matters
   * because two of them used as case labels in one switch would not compile if they were equal.
   */
  public static final class styleable {
    /**
     * Declared first, but its value 2850 falls between ActionBar_titleTextStyle (2849) and
     * ActionMenuItemView_android_minWidth (2851). Declaration order is not value order, so refer
     * to these by name and never by position in this file.
     */
    public static final int ActionBarLayout_android_layout_gravity = 2850;

    /**
     * From here the ActionBar group rises by one per line, from 2821 to 2849, and is then
     * continued by the 2850 declared above.
     */
    public static final int ActionBar_background = 2821;

    public static final int ActionBar_backgroundSplit = 2822;

    public static final int ActionBar_backgroundStacked = 2823;

    public static final int ActionBar_contentInsetEnd = 2824;

    public static final int ActionBar_contentInsetEndWithActions = 2825;

    public static final int ActionBar_contentInsetLeft = 2826;

    public static final int ActionBar_contentInsetRight = 2827;

    public static final int ActionBar_contentInsetStart = 2828;

    public static final int ActionBar_contentInsetStartWithNavigation = 2829;

    public static final int ActionBar_customNavigationLayout = 2830;

    public static final int ActionBar_displayOptions = 2831;

    public static final int ActionBar_divider = 2832;

    /**
     * The same suffix under different prefixes gives different values, so the prefix is part of
     * the identity. For example ActionBar_elevation is 2833, AppBarLayout_elevation is 2886 and
     * BottomNavigationView_elevation is 3055.
     */
    public static final int ActionBar_elevation = 2833;

    public static final int ActionBar_height = 2834;

    public static final int ActionBar_hideOnContentScroll = 2835;

    /**
     * Another shared suffix: ActionBar_homeAsUpIndicator is 2836, while
     * AppCompatTheme_homeAsUpIndicator is 2990.
     */
    public static final int ActionBar_homeAsUpIndicator = 2836;

    public static final int ActionBar_homeLayout = 2837;

    public static final int ActionBar_icon = 2838;

    public static final int ActionBar_indeterminateProgressStyle = 2839;

    public static final int ActionBar_itemPadding = 2840;

    public static final int ActionBar_logo = 2841;

    public static final int ActionBar_navigationMode = 2842;

    public static final int ActionBar_popupTheme = 2843;

    public static final int ActionBar_progressBarPadding = 2844;

    public static final int ActionBar_progressBarStyle = 2845;

    public static final int ActionBar_subtitle = 2846;

    public static final int ActionBar_subtitleTextStyle = 2847;

    /**
     * ActionBar_title (2848) and CollapsingToolbarLayout_title (3138) are separate values. Using
     * one where the other is meant still compiles, because both are plain ints.
     */
    public static final int ActionBar_title = 2848;

    public static final int ActionBar_titleTextStyle = 2849;

    public static final int ActionMenuItemView_android_minWidth = 2851;

    public static final int ActionMode_background = 2852;

    public static final int ActionMode_backgroundSplit = 2853;

    public static final int ActionMode_closeItemLayout = 2854;

    public static final int ActionMode_height = 2855;

    public static final int ActionMode_subtitleTextStyle = 2856;

    public static final int ActionMode_titleTextStyle = 2857;

    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2858;

    public static final int ActivityChooserView_initialActivityCount = 2859;

    public static final int AdsAttrs_adSize = 2860;

    public static final int AdsAttrs_adSizes = 2861;

    public static final int AdsAttrs_adUnitId = 2862;

    public static final int AlertDialog_android_layout = 2863;

    public static final int AlertDialog_buttonIconDimen = 2864;

    public static final int AlertDialog_buttonPanelSideLayout = 2865;

    public static final int AlertDialog_listItemLayout = 2866;

    public static final int AlertDialog_listLayout = 2867;

    public static final int AlertDialog_multiChoiceItemLayout = 2868;

    public static final int AlertDialog_showTitle = 2869;

    public static final int AlertDialog_singleChoiceItemLayout = 2870;

    public static final int AnimatedStateListDrawableCompat_android_constantSize = 2871;

    public static final int AnimatedStateListDrawableCompat_android_dither = 2872;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2873;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2874;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2875;

    public static final int AnimatedStateListDrawableCompat_android_visible = 2876;

    public static final int AnimatedStateListDrawableItem_android_drawable = 2877;

    public static final int AnimatedStateListDrawableItem_android_id = 2878;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 2879;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 2880;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 2881;

    public static final int AnimatedStateListDrawableTransition_android_toId = 2882;

    public static final int AppBarLayout_android_background = 2883;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 2884;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 2885;

    public static final int AppBarLayout_elevation = 2886;

    public static final int AppBarLayout_expanded = 2887;

    public static final int AppBarLayout_liftOnScroll = 2888;

    /**
     * The AppBarLayoutStates constants (2889 to 2892) sit between AppBarLayout_liftOnScroll (2888)
     * and AppBarLayout_Layout_layout_scrollFlags (2893). The value sequence follows the full
     * names, so a group can interleave with a similarly named one.
     */
    public static final int AppBarLayoutStates_state_collapsed = 2889;

    public static final int AppBarLayoutStates_state_collapsible = 2890;

    public static final int AppBarLayoutStates_state_liftable = 2891;

    public static final int AppBarLayoutStates_state_lifted = 2892;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 2893;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2894;

    public static final int AppCompatImageView_android_src = 2895;

    public static final int AppCompatImageView_srcCompat = 2896;

    public static final int AppCompatImageView_tint = 2897;

    public static final int AppCompatImageView_tintMode = 2898;

    public static final int AppCompatSeekBar_android_thumb = 2899;

    public static final int AppCompatSeekBar_tickMark = 2900;

    public static final int AppCompatSeekBar_tickMarkTint = 2901;

    public static final int AppCompatSeekBar_tickMarkTintMode = 2902;

    public static final int AppCompatTextHelper_android_drawableBottom = 2903;

    public static final int AppCompatTextHelper_android_drawableEnd = 2904;

    public static final int AppCompatTextHelper_android_drawableLeft = 2905;

    public static final int AppCompatTextHelper_android_drawableRight = 2906;

    public static final int AppCompatTextHelper_android_drawableStart = 2907;

    public static final int AppCompatTextHelper_android_drawableTop = 2908;

    public static final int AppCompatTextHelper_android_textAppearance = 2909;

    public static final int AppCompatTextView_android_textAppearance = 2910;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 2911;

    public static final int AppCompatTextView_autoSizeMinTextSize = 2912;

    public static final int AppCompatTextView_autoSizePresetSizes = 2913;

    public static final int AppCompatTextView_autoSizeStepGranularity = 2914;

    public static final int AppCompatTextView_autoSizeTextType = 2915;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 2916;

    public static final int AppCompatTextView_fontFamily = 2917;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 2918;

    public static final int AppCompatTextView_lineHeight = 2919;

    public static final int AppCompatTextView_textAllCaps = 2920;

    /**
     * The AppCompatTheme group is the longest run here, 121 values from 2921 to 3041, one per line
     * in declaration order.
     */
    public static final int AppCompatTheme_actionBarDivider = 2921;

    public static final int AppCompatTheme_actionBarItemBackground = 2922;

    public static final int AppCompatTheme_actionBarPopupTheme = 2923;

    public static final int AppCompatTheme_actionBarSize = 2924;

    public static final int AppCompatTheme_actionBarSplitStyle = 2925;

    public static final int AppCompatTheme_actionBarStyle = 2926;

    public static final int AppCompatTheme_actionBarTabBarStyle = 2927;

    public static final int AppCompatTheme_actionBarTabStyle = 2928;

    public static final int AppCompatTheme_actionBarTabTextStyle = 2929;

    public static final int AppCompatTheme_actionBarTheme = 2930;

    public static final int AppCompatTheme_actionBarWidgetTheme = 2931;

    public static final int AppCompatTheme_actionButtonStyle = 2932;

    public static final int AppCompatTheme_actionDropDownStyle = 2933;

    public static final int AppCompatTheme_actionMenuTextAppearance = 2934;

    public static final int AppCompatTheme_actionMenuTextColor = 2935;

    public static final int AppCompatTheme_actionModeBackground = 2936;

    public static final int AppCompatTheme_actionModeCloseButtonStyle = 2937;

    public static final int AppCompatTheme_actionModeCloseDrawable = 2938;

    public static final int AppCompatTheme_actionModeCopyDrawable = 2939;

    public static final int AppCompatTheme_actionModeCutDrawable = 2940;

    public static final int AppCompatTheme_actionModeFindDrawable = 2941;

    public static final int AppCompatTheme_actionModePasteDrawable = 2942;

    public static final int AppCompatTheme_actionModePopupWindowStyle = 2943;

    public static final int AppCompatTheme_actionModeSelectAllDrawable = 2944;

    public static final int AppCompatTheme_actionModeShareDrawable = 2945;

    public static final int AppCompatTheme_actionModeSplitBackground = 2946;

    public static final int AppCompatTheme_actionModeStyle = 2947;

    public static final int AppCompatTheme_actionModeWebSearchDrawable = 2948;

    public static final int AppCompatTheme_actionOverflowButtonStyle = 2949;

    public static final int AppCompatTheme_actionOverflowMenuStyle = 2950;

    public static final int AppCompatTheme_activityChooserViewStyle = 2951;

    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 2952;

    public static final int AppCompatTheme_alertDialogCenterButtons = 2953;

    public static final int AppCompatTheme_alertDialogStyle = 2954;

    public static final int AppCompatTheme_alertDialogTheme = 2955;

    public static final int AppCompatTheme_android_windowAnimationStyle = 2956;

    public static final int AppCompatTheme_android_windowIsFloating = 2957;

    public static final int AppCompatTheme_autoCompleteTextViewStyle = 2958;

    public static final int AppCompatTheme_borderlessButtonStyle = 2959;

    public static final int AppCompatTheme_buttonBarButtonStyle = 2960;

    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 2961;

    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 2962;

    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 2963;

    public static final int AppCompatTheme_buttonBarStyle = 2964;

    public static final int AppCompatTheme_buttonStyle = 2965;

    public static final int AppCompatTheme_buttonStyleSmall = 2966;

    public static final int AppCompatTheme_checkboxStyle = 2967;

    public static final int AppCompatTheme_checkedTextViewStyle = 2968;

    public static final int AppCompatTheme_colorAccent = 2969;

    public static final int AppCompatTheme_colorBackgroundFloating = 2970;

    public static final int AppCompatTheme_colorButtonNormal = 2971;

    public static final int AppCompatTheme_colorControlActivated = 2972;

    public static final int AppCompatTheme_colorControlHighlight = 2973;

    public static final int AppCompatTheme_colorControlNormal = 2974;

    public static final int AppCompatTheme_colorError = 2975;

    public static final int AppCompatTheme_colorPrimary = 2976;

    public static final int AppCompatTheme_colorPrimaryDark = 2977;

    public static final int AppCompatTheme_colorSwitchThumbNormal = 2978;

    public static final int AppCompatTheme_controlBackground = 2979;

    public static final int AppCompatTheme_dialogCornerRadius = 2980;

    public static final int AppCompatTheme_dialogPreferredPadding = 2981;

    public static final int AppCompatTheme_dialogTheme = 2982;

    public static final int AppCompatTheme_dividerHorizontal = 2983;

    public static final int AppCompatTheme_dividerVertical = 2984;

    public static final int AppCompatTheme_dropDownListViewStyle = 2985;

    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 2986;

    public static final int AppCompatTheme_editTextBackground = 2987;

    public static final int AppCompatTheme_editTextColor = 2988;

    public static final int AppCompatTheme_editTextStyle = 2989;

    public static final int AppCompatTheme_homeAsUpIndicator = 2990;

    public static final int AppCompatTheme_imageButtonStyle = 2991;

    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 2992;

    public static final int AppCompatTheme_listDividerAlertDialog = 2993;

    public static final int AppCompatTheme_listMenuViewStyle = 2994;

    public static final int AppCompatTheme_listPopupWindowStyle = 2995;

    public static final int AppCompatTheme_listPreferredItemHeight = 2996;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 2997;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 2998;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 2999;

    /**
     * The values pass 3000 here with no break in the sequence. Nothing in the shown numbering
     * gives special meaning to any round value.
     */
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 3000;

    public static final int AppCompatTheme_panelBackground = 3001;

    public static final int AppCompatTheme_panelMenuListTheme = 3002;

    public static final int AppCompatTheme_panelMenuListWidth = 3003;

    public static final int AppCompatTheme_popupMenuStyle = 3004;

    public static final int AppCompatTheme_popupWindowStyle = 3005;

    public static final int AppCompatTheme_radioButtonStyle = 3006;

    public static final int AppCompatTheme_ratingBarStyle = 3007;

    public static final int AppCompatTheme_ratingBarStyleIndicator = 3008;

    public static final int AppCompatTheme_ratingBarStyleSmall = 3009;

    public static final int AppCompatTheme_searchViewStyle = 3010;

    public static final int AppCompatTheme_seekBarStyle = 3011;

    public static final int AppCompatTheme_selectableItemBackground = 3012;

    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 3013;

    public static final int AppCompatTheme_spinnerDropDownItemStyle = 3014;

    public static final int AppCompatTheme_spinnerStyle = 3015;

    public static final int AppCompatTheme_switchStyle = 3016;

    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 3017;

    public static final int AppCompatTheme_textAppearanceListItem = 3018;

    public static final int AppCompatTheme_textAppearanceListItemSecondary = 3019;

    public static final int AppCompatTheme_textAppearanceListItemSmall = 3020;

    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 3021;

    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 3022;

    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 3023;

    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 3024;

    public static final int AppCompatTheme_textColorAlertDialogListItem = 3025;

    public static final int AppCompatTheme_textColorSearchUrl = 3026;

    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 3027;

    public static final int AppCompatTheme_toolbarStyle = 3028;

    public static final int AppCompatTheme_tooltipForegroundColor = 3029;

    public static final int AppCompatTheme_tooltipFrameBackground = 3030;

    public static final int AppCompatTheme_viewInflaterClass = 3031;

    public static final int AppCompatTheme_windowActionBar = 3032;

    public static final int AppCompatTheme_windowActionBarOverlay = 3033;

    public static final int AppCompatTheme_windowActionModeOverlay = 3034;

    public static final int AppCompatTheme_windowFixedHeightMajor = 3035;

    public static final int AppCompatTheme_windowFixedHeightMinor = 3036;

    public static final int AppCompatTheme_windowFixedWidthMajor = 3037;

    public static final int AppCompatTheme_windowFixedWidthMinor = 3038;

    public static final int AppCompatTheme_windowMinWidthMajor = 3039;

    public static final int AppCompatTheme_windowMinWidthMinor = 3040;

    public static final int AppCompatTheme_windowNoTitle = 3041;

    public static final int BarPercentView_barBgColor = 3042;

    public static final int BarPercentView_barEndColor = 3043;

    public static final int BarPercentView_barHeight = 3044;

    public static final int BarPercentView_barIsGradient = 3045;

    public static final int BarPercentView_barProgressColor = 3046;

    public static final int BarPercentView_barRadius = 3047;

    public static final int BarPercentView_barStartColor = 3048;

    public static final int BottomAppBar_backgroundTint = 3049;

    public static final int BottomAppBar_fabAlignmentMode = 3050;

    public static final int BottomAppBar_fabCradleMargin = 3051;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3052;

    public static final int BottomAppBar_fabCradleVerticalOffset = 3053;

    public static final int BottomAppBar_hideOnScroll = 3054;

    public static final int BottomNavigationView_elevation = 3055;

    public static final int BottomNavigationView_itemBackground = 3056;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 3057;

    public static final int BottomNavigationView_itemIconSize = 3058;

    public static final int BottomNavigationView_itemIconTint = 3059;

    public static final int BottomNavigationView_itemTextAppearanceActive = 3060;

    public static final int BottomNavigationView_itemTextAppearanceInactive = 3061;

    public static final int BottomNavigationView_itemTextColor = 3062;

    public static final int BottomNavigationView_labelVisibilityMode = 3063;

    public static final int BottomNavigationView_menu = 3064;

    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3065;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 3066;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3067;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3068;

    public static final int ButtonBarLayout_allowStacking = 3069;

    public static final int CardView_android_minHeight = 3070;

    public static final int CardView_android_minWidth = 3071;

    public static final int CardView_cardBackgroundColor = 3072;

    public static final int CardView_cardCornerRadius = 3073;

    public static final int CardView_cardElevation = 3074;

    public static final int CardView_cardMaxElevation = 3075;

    public static final int CardView_cardPreventCornerOverlap = 3076;

    public static final int CardView_cardUseCompatPadding = 3077;

    public static final int CardView_contentPadding = 3078;

    public static final int CardView_contentPaddingBottom = 3079;

    public static final int CardView_contentPaddingLeft = 3080;

    public static final int CardView_contentPaddingRight = 3081;

    public static final int CardView_contentPaddingTop = 3082;

    public static final int Chip_android_checkable = 3083;

    public static final int Chip_android_ellipsize = 3084;

    public static final int Chip_android_maxWidth = 3085;

    public static final int Chip_android_text = 3086;

    public static final int Chip_android_textAppearance = 3087;

    public static final int Chip_checkedIcon = 3088;

    public static final int Chip_checkedIconEnabled = 3089;

    public static final int Chip_checkedIconVisible = 3090;

    public static final int Chip_chipBackgroundColor = 3091;

    public static final int Chip_chipCornerRadius = 3092;

    public static final int Chip_chipEndPadding = 3093;

    public static final int Chip_chipIcon = 3094;

    public static final int Chip_chipIconEnabled = 3095;

    public static final int Chip_chipIconSize = 3096;

    public static final int Chip_chipIconTint = 3097;

    public static final int Chip_chipIconVisible = 3098;

    public static final int Chip_chipMinHeight = 3099;

    public static final int Chip_chipStartPadding = 3100;

    public static final int Chip_chipStrokeColor = 3101;

    public static final int Chip_chipStrokeWidth = 3102;

    public static final int Chip_closeIcon = 3103;

    public static final int Chip_closeIconEnabled = 3104;

    public static final int Chip_closeIconEndPadding = 3105;

    public static final int Chip_closeIconSize = 3106;

    public static final int Chip_closeIconStartPadding = 3107;

    public static final int Chip_closeIconTint = 3108;

    public static final int Chip_closeIconVisible = 3109;

    public static final int Chip_hideMotionSpec = 3110;

    public static final int Chip_iconEndPadding = 3111;

    public static final int Chip_iconStartPadding = 3112;

    public static final int Chip_rippleColor = 3113;

    public static final int Chip_showMotionSpec = 3114;

    public static final int Chip_textEndPadding = 3115;

    public static final int Chip_textStartPadding = 3116;

    public static final int ChipGroup_checkedChip = 3117;

    public static final int ChipGroup_chipSpacing = 3118;

    public static final int ChipGroup_chipSpacingHorizontal = 3119;

    public static final int ChipGroup_chipSpacingVertical = 3120;

    public static final int ChipGroup_singleLine = 3121;

    public static final int ChipGroup_singleSelection = 3122;

    public static final int CircleRelativeLayoutLayout_background_alpha = 3123;

    public static final int CircleRelativeLayoutLayout_background_color = 3124;

    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 3125;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 3126;

    public static final int CollapsingToolbarLayout_contentScrim = 3127;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 3128;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 3129;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 3130;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 3131;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 3132;

    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3133;

    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 3134;

    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 3135;

    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 3136;

    public static final int CollapsingToolbarLayout_statusBarScrim = 3137;

    public static final int CollapsingToolbarLayout_title = 3138;

    public static final int CollapsingToolbarLayout_titleEnabled = 3139;

    /**
     * The value 3141 follows CollapsingToolbarLayout_titleEnabled at 3139, and no constant shown
     * has the value 3140. Because callers carry these numbers compiled in, renumbering neighbours
     * to close the gap would leave those callers holding stale values.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3141;

    /**
     * This is the highest value shown, 3142. Across the class the values span 2821 to 3142, with
     * each number appearing at most once.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3142;
  }
}
