/*
 * Declares integer constants, one per name, in six nested holder classes: styleable, style, attr,
 * bool, color and anim. The classes hold only static final int fields, with no methods, no mutable
 * state and no call order to respect. Other code reads them by qualified name, so R2.attr.title is
 * 597 and R2.color.white is 934. No number repeats anywhere in the file: anim uses 1 to 24, attr
 * 25 to 641, bool 642 to 647, color 648 to 935, style 2279 to 2606, and styleable 2821 to 3725
 * with gaps. So any mix of these constants can share one switch without a duplicate case label.
 */
package com.garralin.cloudquery2;

/**
 * Every field in this class is a static final int with a literal initializer, so each is a
 * compile-time constant. Callers copy the number into their own compiled code. After changing a
 * value here, recompile every class that reads it, or that class keeps the old number.
 */
// Resource ids: the nested color, bool and attr classes map resource names to their numeric ids.
public final class R2 {
  /**
   * Holds the largest group of constants; each name joins a prefix and a suffix with an
   * underscore, as in ActionBar_background. Values cover 2821 to 3139, then 3141 and 3142, then
   * 3444 to 3725; no field here holds 3140 or anything from 3143 to 3443. A value cannot be
   * computed from the attr field with the same suffix: ActionBar_background is 2821 against
   * attr.background at 81, a gap of 2740, while AppCompatTheme_colorAccent is 2969 against
   * attr.colorAccent at 193, a gap of 2776.
   */
  public static final class styleable {
    /**
     * Declared first yet numbered 2850, which falls between ActionBar_titleTextStyle at 2849 and
     * ActionMenuItemView_android_minWidth at 2851. Code that treats the first declared field of
     * this class as its smallest value would get 2850 rather than 2821, so go by the numbers and
     * not by source position.
     */
    public static final int ActionBarLayout_android_layout_gravity = 2850;

    /**
     * Starts the ActionBar_ run of 29 constants, 2821 through 2849, each one above the field
     * before it; ActionBar_icon, the eighteenth, is 2821 + 17 = 2838. Every number in that span is
     * taken, so a new ActionBar_ constant needs a value from outside the run unless the fields
     * after it are renumbered.
     */
    public static final int ActionBar_background = 2821;

    public static final int ActionBar_backgroundSplit = 2822;

    public static final int ActionBar_backgroundStacked = 2823;

    /**
     * ActionBar_contentInsetEnd (2824) through ActionBar_contentInsetStartWithNavigation (2829)
     * share their six suffixes, in the same order, with Toolbar_contentInsetEnd (3676) through
     * Toolbar_contentInsetStartWithNavigation (3681). Each pair is 852 apart, but the two groups
     * are separate numbers, so one switch can carry a case for each without a duplicate label.
     */
    public static final int ActionBar_contentInsetEnd = 2824;

    public static final int ActionBar_contentInsetEndWithActions = 2825;

    public static final int ActionBar_contentInsetLeft = 2826;

    public static final int ActionBar_contentInsetRight = 2827;

    public static final int ActionBar_contentInsetStart = 2828;

    public static final int ActionBar_contentInsetStartWithNavigation = 2829;

    public static final int ActionBar_customNavigationLayout = 2830;

    public static final int ActionBar_displayOptions = 2831;

    public static final int ActionBar_divider = 2832;

    public static final int ActionBar_elevation = 2833;

    public static final int ActionBar_height = 2834;

    public static final int ActionBar_hideOnContentScroll = 2835;

    public static final int ActionBar_homeAsUpIndicator = 2836;

    public static final int ActionBar_homeLayout = 2837;

    public static final int ActionBar_icon = 2838;

    public static final int ActionBar_indeterminateProgressStyle = 2839;

    public static final int ActionBar_itemPadding = 2840;

    public static final int ActionBar_logo = 2841;

    public static final int ActionBar_navigationMode = 2842;

    /**
     * Four constants end in popupTheme, each with its own value: ActionBar_popupTheme here is
     * 2843, Spinner_popupTheme is 3573, Toolbar_popupTheme is 3687 and attr.popupTheme is 468. All
     * four are plain ints, so the compiler accepts any of them where one is meant; only the full
     * name selects the intended number.
     */
    public static final int ActionBar_popupTheme = 2843;

    public static final int ActionBar_progressBarPadding = 2844;

    public static final int ActionBar_progressBarStyle = 2845;

    public static final int ActionBar_subtitle = 2846;

    public static final int ActionBar_subtitleTextStyle = 2847;

    public static final int ActionBar_title = 2848;

    public static final int ActionBar_titleTextStyle = 2849;

    /**
     * The only ActionMenuItemView_ constant; at 2851 it resumes the sequence right after the 2850
     * held by ActionBarLayout_android_layout_gravity, which is declared at the top of the class.
     */
    public static final int ActionMenuItemView_android_minWidth = 2851;

    /**
     * ActionMode_ takes six values, 2852 to 2857. Its background, backgroundSplit, height,
     * subtitleTextStyle and titleTextStyle suffixes also appear under ActionBar_, but with other
     * numbers. ActionMode_height is 2855 while ActionBar_height is 2834, so pick a constant by its
     * full prefixed name.
     */
    public static final int ActionMode_background = 2852;

    public static final int ActionMode_backgroundSplit = 2853;

    public static final int ActionMode_closeItemLayout = 2854;

    public static final int ActionMode_height = 2855;

    public static final int ActionMode_subtitleTextStyle = 2856;

    public static final int ActionMode_titleTextStyle = 2857;

    /**
     * ActivityChooserView_ holds two constants, 2858 and 2859. The attr class carries the same two
     * suffixes as expandActivityOverflowButtonDrawable at 258 and initialActivityCount at 328,
     * which sit far apart there because attr orders them among all its other names.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2858;

    public static final int ActivityChooserView_initialActivityCount = 2859;

    /**
     * AdsAttrs_ holds three values, 2860 to 2862, whose suffixes match attr.adSize (59),
     * attr.adSizes (60) and attr.adUnitId (61). Both trios are consecutive, and each pair is 2801
     * apart. That gap belongs to this stretch only; other groups show other gaps, so never convert
     * between the two classes by adding a fixed number.
     */
    public static final int AdsAttrs_adSize = 2860;

    public static final int AdsAttrs_adSizes = 2861;

    public static final int AdsAttrs_adUnitId = 2862;

    /**
     * AlertDialog_ covers 2863 to 2870, eight constants. AlertDialog_android_layout (2863) and
     * attr.layout (348) are distinct numbers. The style class has its own AlertDialog_AppCompat at
     * 2280, so the same AlertDialog_ start appears in two nested classes with unrelated values.
     */
    public static final int AlertDialog_android_layout = 2863;

    public static final int AlertDialog_buttonIconDimen = 2864;

    public static final int AlertDialog_buttonPanelSideLayout = 2865;

    public static final int AlertDialog_listItemLayout = 2866;

    public static final int AlertDialog_listLayout = 2867;

    public static final int AlertDialog_multiChoiceItemLayout = 2868;

    public static final int AlertDialog_showTitle = 2869;

    public static final int AlertDialog_singleChoiceItemLayout = 2870;

    /**
     * AnimatedStateListDrawableCompat_ spans 2871 to 2876, with the same six android_ suffixes in
     * the same order as StateListDrawable_ at 3574 to 3579. Each pair is 703 apart, for example
     * constantSize at 2871 and 3574. The two runs are independent constants, and renumbering one
     * does not move the other.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 2871;

    public static final int AnimatedStateListDrawableCompat_android_dither = 2872;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2873;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2874;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2875;

    public static final int AnimatedStateListDrawableCompat_android_visible = 2876;

    /**
     * AnimatedStateListDrawableItem_ takes 2877 and 2878, and AnimatedStateListDrawableTransition_
     * follows with four constants, 2879 to 2882. The android_drawable suffix appears in both, as
     * 2877 and 2879, and again as StateListDrawableItem_android_drawable at 3580.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 2877;

    public static final int AnimatedStateListDrawableItem_android_id = 2878;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 2879;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 2880;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 2881;

    public static final int AnimatedStateListDrawableTransition_android_toId = 2882;

    /**
     * AppBarLayout_ owns six values, 2883 to 2888, but the leading text is shared.
     * AppBarLayoutStates_ sits at 2889 to 2892 and AppBarLayout_Layout_ at 2893 and 2894. A search
     * for names starting with AppBarLayout_ therefore returns two runs whose numbers are not
     * adjacent, with the four AppBarLayoutStates_ values between them.
     */
    public static final int AppBarLayout_android_background = 2883;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 2884;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 2885;

    public static final int AppBarLayout_elevation = 2886;

    public static final int AppBarLayout_expanded = 2887;

    public static final int AppBarLayout_liftOnScroll = 2888;

    /**
     * AppBarLayoutStates_ holds four constants, 2889 to 2892, whose suffixes match
     * attr.state_collapsed through attr.state_lifted at 512 to 515. The fifth attr state name,
     * state_above_anchor at 511, pairs instead with PopupWindowBackgroundState_state_above_anchor
     * at 3507.
     */
    public static final int AppBarLayoutStates_state_collapsed = 2889;

    public static final int AppBarLayoutStates_state_collapsible = 2890;

    public static final int AppBarLayoutStates_state_liftable = 2891;

    public static final int AppBarLayoutStates_state_lifted = 2892;

    /**
     * AppBarLayout_Layout_ holds two constants, 2893 and 2894, matching attr.layout_scrollFlags
     * (408) and attr.layout_scrollInterpolator (409); each pair is 2485 apart.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 2893;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2894;

    /**
     * AppCompatImageView_ takes 2895 to 2898. Its tint and tintMode suffixes line up with
     * attr.tint (595) and attr.tintMode (596).
     */
    public static final int AppCompatImageView_android_src = 2895;

    public static final int AppCompatImageView_srcCompat = 2896;

    public static final int AppCompatImageView_tint = 2897;

    public static final int AppCompatImageView_tintMode = 2898;

    /**
     * AppCompatSeekBar_ takes 2899 to 2902. The three tickMark suffixes match attr.tickMark
     * through attr.tickMarkTintMode, 592 to 594, a difference of 2308 in each pair.
     */
    public static final int AppCompatSeekBar_android_thumb = 2899;

    public static final int AppCompatSeekBar_tickMark = 2900;

    public static final int AppCompatSeekBar_tickMarkTint = 2901;

    public static final int AppCompatSeekBar_tickMarkTintMode = 2902;

    /**
     * AppCompatTextHelper_ holds seven constants, 2903 to 2909: six drawable suffixes ordered
     * Bottom, End, Left, Right, Start, Top, then android_textAppearance at 2909. The next field,
     * AppCompatTextView_android_textAppearance, has the same suffix at 2910, one higher, so the
     * two are easy to swap by accident.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 2903;

    public static final int AppCompatTextHelper_android_drawableEnd = 2904;

    public static final int AppCompatTextHelper_android_drawableLeft = 2905;

    public static final int AppCompatTextHelper_android_drawableRight = 2906;

    public static final int AppCompatTextHelper_android_drawableStart = 2907;

    public static final int AppCompatTextHelper_android_drawableTop = 2908;

    public static final int AppCompatTextHelper_android_textAppearance = 2909;

    /**
     * AppCompatTextView_ runs eleven constants, 2910 to 2920. The five autoSize suffixes at 2911
     * to 2915 match attr.autoSizeMaxTextSize through attr.autoSizeTextType at 76 to 80, a
     * difference of 2835 per pair.
     */
    public static final int AppCompatTextView_android_textAppearance = 2910;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 2911;

    public static final int AppCompatTextView_autoSizeMinTextSize = 2912;

    public static final int AppCompatTextView_autoSizePresetSizes = 2913;

    public static final int AppCompatTextView_autoSizeStepGranularity = 2914;

    public static final int AppCompatTextView_autoSizeTextType = 2915;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 2916;

    /**
     * AppCompatTextView_fontFamily (2917) is one of three styleable fontFamily constants,
     * alongside TextAppearance_android_fontFamily (3627) and TextAppearance_fontFamily (3638);
     * attr.fontFamily is 284. Pick by the full name, since all four compile as plain ints.
     */
    public static final int AppCompatTextView_fontFamily = 2917;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 2918;

    public static final int AppCompatTextView_lineHeight = 2919;

    public static final int AppCompatTextView_textAllCaps = 2920;

    /**
     * AppCompatTheme_ is the longest run in the file: 121 constants, 2921 through 3041, one apart
     * in declaration order. A member's value is 2920 plus its position, so
     * AppCompatTheme_colorAccent, the 49th, is 2969. AppCompatTheme_actionBarDivider (2921) and
     * attr.actionBarDivider (25) differ by 2896, and that gap does not carry through the group.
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

    /**
     * AppCompatTheme_android_windowAnimationStyle (2956) and
     * AppCompatTheme_android_windowIsFloating (2957) are the only members of this group with an
     * android_ infix. MenuView_android_windowAnimationStyle carries the same suffix with its own
     * value, 3489.
     */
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

    /**
     * Three constants share the colorAccent spelling and hold three values:
     * AppCompatTheme_colorAccent here is 2969, R2.attr.colorAccent is 193 and R2.color.colorAccent
     * is 701. The same holds for colorPrimary (2976, 200, 702) and colorPrimaryDark (2977, 201,
     * 703). Only the nested class name and the prefix tell them apart.
     */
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

    /**
     * The five listPreferredItem constants here, 2996 to 3000, are in the same order as
     * attr.listPreferredItemHeight through attr.listPreferredItemPaddingRight, 422 to 426. Each
     * pair is 2574 apart.
     */
    public static final int AppCompatTheme_listPreferredItemHeight = 2996;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 2997;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 2998;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 2999;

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

    /**
     * The eight textAppearance entries from 3017 to 3024 do not keep one gap to their attr
     * partners. textAppearanceLargePopupMenu through textAppearanceListItemSmall pair with attr
     * 569 to 572, 2448 apart. From textAppearancePopupMenuHeader (3021 against 574) the gap is
     * 2447, because attr places textAppearanceOverline at 573, which has no AppCompatTheme_
     * partner.
     */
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

    /**
     * The ten window constants that close this group, windowActionBar (3032) through windowNoTitle
     * (3041), pair with attr.windowActionBar through attr.windowNoTitle at 630 to 639, 2402 apart
     * each. BarPercentView_ continues the sequence at 3042.
     */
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

    /**
     * BarPercentView_ holds seven constants, 3042 to 3048. The attr class has eight bar fields
     * from barBgColor (88) to barStartColor (95), including barLength at 92, which has no
     * BarPercentView_ counterpart. So pairs differ by 2954 up to barIsGradient and by 2953 from
     * barProgressColor (3046 against 93) onward.
     */
    public static final int BarPercentView_barBgColor = 3042;

    public static final int BarPercentView_barEndColor = 3043;

    public static final int BarPercentView_barHeight = 3044;

    public static final int BarPercentView_barIsGradient = 3045;

    public static final int BarPercentView_barProgressColor = 3046;

    public static final int BarPercentView_barRadius = 3047;

    public static final int BarPercentView_barStartColor = 3048;

    /**
     * BottomAppBar_ takes 3049 to 3054. The four fab suffixes at 3050 to 3053 line up with
     * attr.fabAlignmentMode through attr.fabCradleVerticalOffset at 267 to 270.
     */
    public static final int BottomAppBar_backgroundTint = 3049;

    public static final int BottomAppBar_fabAlignmentMode = 3050;

    public static final int BottomAppBar_fabCradleMargin = 3051;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3052;

    public static final int BottomAppBar_fabCradleVerticalOffset = 3053;

    public static final int BottomAppBar_hideOnScroll = 3054;

    /**
     * BottomNavigationView_ covers ten constants, 3055 to 3064. BottomNavigationView_elevation at
     * 3055 is one of several elevation constants, with ActionBar_elevation at 2833,
     * AppBarLayout_elevation at 2886, NavigationView_elevation at 3495, SnackbarLayout_elevation
     * at 3567 and attr.elevation at 250.
     */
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

    /**
     * BottomSheetBehavior_Layout_ holds four constants, 3065 to 3068, matching
     * attr.behavior_fitToContents (99), behavior_hideable (100), behavior_peekHeight (102) and
     * behavior_skipCollapsed (103). attr.behavior_overlapTop at 101 falls between them and pairs
     * with ScrollingViewBehavior_Layout_behavior_overlapTop at 3528.
     */
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3065;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 3066;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3067;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3068;

    /**
     * The only ButtonBarLayout_ constant, at 3069. attr.allowStacking is 67 and
     * bool.abc_allow_stacked_button_bar is 643: three separate numbers with no link between them
     * in this file.
     */
    public static final int ButtonBarLayout_allowStacking = 3069;

    /**
     * CardView_ holds thirteen constants, 3070 to 3082. The style class also declares CardView
     * (2482), CardView_Dark (2483) and CardView_Light (2484). So R2.styleable.CardView_... and
     * R2.style.CardView_... name different numbers even though the text after the nested class
     * name looks alike.
     */
    public static final int CardView_android_minHeight = 3070;

    public static final int CardView_android_minWidth = 3071;

    public static final int CardView_cardBackgroundColor = 3072;

    public static final int CardView_cardCornerRadius = 3073;

    public static final int CardView_cardElevation = 3074;

    public static final int CardView_cardMaxElevation = 3075;

    public static final int CardView_cardPreventCornerOverlap = 3076;

    public static final int CardView_cardUseCompatPadding = 3077;

    /**
     * CardView_contentPadding (3078) and its four side forms (3079 to 3082) are ordered Bottom,
     * Left, Right, Top, as are attr.contentPadding through attr.contentPaddingTop at 217 to 221.
     * Each pair is 2861 apart.
     */
    public static final int CardView_contentPadding = 3078;

    public static final int CardView_contentPaddingBottom = 3079;

    public static final int CardView_contentPaddingLeft = 3080;

    public static final int CardView_contentPaddingRight = 3081;

    public static final int CardView_contentPaddingTop = 3082;

    /**
     * Chip_ is a 34-constant run from 3083 to 3116, with five android_ entries first (3083 to
     * 3087). Chip_closeIcon (3103) and SearchView_closeIcon (3533) share a suffix, and both share
     * it with attr.closeIcon (180).
     */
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

    /**
     * Chip_chipIcon (3094) through Chip_chipMinHeight (3099) sit 2934 above attr.chipIcon through
     * attr.chipMinHeight (160 to 165). The gap drops to 2930 at Chip_chipStartPadding (3100
     * against 170), because attr places chipSpacing, chipSpacingHorizontal, chipSpacingVertical
     * and chipStandaloneStyle (166 to 169) in between.
     */
    public static final int Chip_chipIcon = 3094;

    public static final int Chip_chipIconEnabled = 3095;

    public static final int Chip_chipIconSize = 3096;

    public static final int Chip_chipIconTint = 3097;

    public static final int Chip_chipIconVisible = 3098;

    public static final int Chip_chipMinHeight = 3099;

    public static final int Chip_chipStartPadding = 3100;

    public static final int Chip_chipStrokeColor = 3101;

    public static final int Chip_chipStrokeWidth = 3102;

    /**
     * The seven closeIcon constants, Chip_closeIcon through Chip_closeIconVisible at 3103 to 3109,
     * follow attr.closeIcon through attr.closeIconVisible at 180 to 186, 2923 apart each.
     */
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

    /**
     * ChipGroup_ holds six constants, 3117 to 3122. ChipGroup_chipSpacing and its Horizontal and
     * Vertical forms (3118 to 3120) match attr.chipSpacing through attr.chipSpacingVertical at 166
     * to 168.
     */
    public static final int ChipGroup_checkedChip = 3117;

    public static final int ChipGroup_chipSpacing = 3118;

    public static final int ChipGroup_chipSpacingHorizontal = 3119;

    public static final int ChipGroup_chipSpacingVertical = 3120;

    public static final int ChipGroup_singleLine = 3121;

    public static final int ChipGroup_singleSelection = 3122;

    /**
     * CircleRelativeLayoutLayout_ has two constants, 3123 and 3124. Their suffixes match the
     * underscore spellings attr.background_alpha (86) and attr.background_color (87), not
     * attr.background (81).
     */
    public static final int CircleRelativeLayoutLayout_background_alpha = 3123;

    public static final int CircleRelativeLayoutLayout_background_color = 3124;

    /**
     * CollapsingToolbarLayout_ runs fifteen constants, 3125 to 3139. The seven expandedTitle
     * entries at 3128 to 3134 line up with attr.expandedTitleGravity through
     * attr.expandedTitleTextAppearance at 260 to 266, 2868 apart each.
     */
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

    /**
     * CollapsingToolbarLayout_titleEnabled (3139) is the last value of the unbroken stretch that
     * began at 2821. The next field is numbered 3141, and no field in this class holds 3140.
     */
    public static final int CollapsingToolbarLayout_titleEnabled = 3139;

    /**
     * CollapsingToolbarLayout_Layout_ holds two constants, 3141 and 3142, matching
     * attr.layout_collapseMode (353) and attr.layout_collapseParallaxMultiplier (354). They are
     * distinct from the CollapsingToolbarLayout_ values despite the shared leading text.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3141;

    /**
     * 3142 is the last value before a jump: the next declared field is 3444, so no styleable field
     * holds 3143 through 3443. Numbers in that span are also clear of every other nested class,
     * whose values all stay below 2607.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3142;
        /**
         * MaterialComponentsTheme_textAppearanceHeadline1 through
         * MaterialComponentsTheme_textAppearanceHeadline6 take 3444 to 3449, a fixed 2881 above
         * attr.textAppearanceHeadline1 through attr.textAppearanceHeadline6 (563 to 568). The next
         * three, Overline (3450), Subtitle1 (3451) and Subtitle2 (3452), pair with attr 573, 578
         * and 579, so the gap changes to 2877 and then 2873.
         */
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 3444;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 3445;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 3446;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 3447;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 3448;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 3449;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 3450;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 3451;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 3452;
        /**
         * MaterialComponentsTheme_textInputStyle at 3453 pairs with attr.textInputStyle at 583;
         * the next number, 3454, starts the MenuGroup_ run.
         */
        public static final int MaterialComponentsTheme_textInputStyle = 3453;
        /**
         * MenuGroup_ holds six android_ constants, 3454 to 3459. Its enabled, id, menuCategory,
         * orderInCategory and visible suffixes recur under MenuItem_android_ at 3467, 3469, 3470,
         * 3473 and 3476. The two groups share wording but not values.
         */
        public static final int MenuGroup_android_checkableBehavior = 3454;
        public static final int MenuGroup_android_enabled = 3455;
        public static final int MenuGroup_android_id = 3456;
        public static final int MenuGroup_android_menuCategory = 3457;
        public static final int MenuGroup_android_orderInCategory = 3458;
        public static final int MenuGroup_android_visible = 3459;
        /**
         * MenuItem_ spans 23 constants, 3460 to 3482: four without the android_ infix first,
         * thirteen android_ entries from 3464 to 3476, then six more. The non-android_ ones have
         * attr partners, such as MenuItem_showAsAction (3481) with attr.showAsAction (494).
         */
        public static final int MenuItem_actionLayout = 3460;
        public static final int MenuItem_actionProviderClass = 3461;
        public static final int MenuItem_actionViewClass = 3462;
        public static final int MenuItem_alphabeticModifiers = 3463;
        public static final int MenuItem_android_alphabeticShortcut = 3464;
        public static final int MenuItem_android_checkable = 3465;
        public static final int MenuItem_android_checked = 3466;
        public static final int MenuItem_android_enabled = 3467;
        public static final int MenuItem_android_icon = 3468;
        public static final int MenuItem_android_id = 3469;
        public static final int MenuItem_android_menuCategory = 3470;
        public static final int MenuItem_android_numericShortcut = 3471;
        public static final int MenuItem_android_onClick = 3472;
        public static final int MenuItem_android_orderInCategory = 3473;
        public static final int MenuItem_android_title = 3474;
        public static final int MenuItem_android_titleCondensed = 3475;
        public static final int MenuItem_android_visible = 3476;
        public static final int MenuItem_contentDescription = 3477;
        public static final int MenuItem_iconTint = 3478;
        public static final int MenuItem_iconTintMode = 3479;
        public static final int MenuItem_numericModifiers = 3480;
        public static final int MenuItem_showAsAction = 3481;
        public static final int MenuItem_tooltipText = 3482;
        /**
         * MenuView_ has nine constants, 3483 to 3491: seven android_ entries, then
         * preserveIconSpacing (3490) and subMenuArrow (3491), which match attr.preserveIconSpacing
         * (470) and attr.subMenuArrow (520).
         */
        public static final int MenuView_android_headerBackground = 3483;
        public static final int MenuView_android_horizontalDivider = 3484;
        public static final int MenuView_android_itemBackground = 3485;
        public static final int MenuView_android_itemIconDisabledAlpha = 3486;
        public static final int MenuView_android_itemTextAppearance = 3487;
        public static final int MenuView_android_verticalDivider = 3488;
        public static final int MenuView_android_windowAnimationStyle = 3489;
        public static final int MenuView_preserveIconSpacing = 3490;
        public static final int MenuView_subMenuArrow = 3491;
        /**
         * NavigationView_ covers twelve constants, 3492 to 3503. Its itemBackground (3497),
         * itemIconTint (3500), itemTextColor (3502) and menu (3503) suffixes also appear under
         * BottomNavigationView_ at 3056, 3059, 3062 and 3064, with different values.
         */
        public static final int NavigationView_android_background = 3492;
        public static final int NavigationView_android_fitsSystemWindows = 3493;
        public static final int NavigationView_android_maxWidth = 3494;
        public static final int NavigationView_elevation = 3495;
        public static final int NavigationView_headerLayout = 3496;
        public static final int NavigationView_itemBackground = 3497;
        public static final int NavigationView_itemHorizontalPadding = 3498;
        public static final int NavigationView_itemIconPadding = 3499;
        public static final int NavigationView_itemIconTint = 3500;
        public static final int NavigationView_itemTextAppearance = 3501;
        public static final int NavigationView_itemTextColor = 3502;
        public static final int NavigationView_menu = 3503;
        /**
         * PopupWindow_ holds three constants, 3504 to 3506. PopupWindow_android_popupBackground
         * (3505) and Spinner_android_popupBackground (3571) spell the same suffix.
         * PopupWindowBackgroundState_state_above_anchor follows alone at 3507.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 3504;
        public static final int PopupWindow_android_popupBackground = 3505;
        public static final int PopupWindow_overlapAnchor = 3506;
        public static final int PopupWindowBackgroundState_state_above_anchor = 3507;
        /**
         * RecycleListView_ (3508, 3509) and RecyclerView_ (3510 to 3520) differ by one letter in
         * the prefix and sit next to each other. The two RecycleListView_ constants match
         * attr.paddingBottomNoButtons (455) and attr.paddingTopNoTitle (458).
         */
        public static final int RecycleListView_paddingBottomNoButtons = 3508;
        public static final int RecycleListView_paddingTopNoTitle = 3509;
        /**
         * RecyclerView_ has eleven constants, 3510 to 3520. RecyclerView_fastScrollEnabled (3512)
         * and the four fastScroll drawable entries (3513 to 3516), ordered HorizontalThumb,
         * HorizontalTrack, VerticalThumb, VerticalTrack, pair with attr 273 to 277, 3239 apart
         * each.
         */
        public static final int RecyclerView_android_descendantFocusability = 3510;
        public static final int RecyclerView_android_orientation = 3511;
        public static final int RecyclerView_fastScrollEnabled = 3512;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3513;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 3514;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 3515;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 3516;
        public static final int RecyclerView_layoutManager = 3517;
        public static final int RecyclerView_reverseLayout = 3518;
        public static final int RecyclerView_spanCount = 3519;
        public static final int RecyclerView_stackFromEnd = 3520;
        /**
         * The only ScrimInsetsFrameLayout_ constant, 3521; it matches attr.insetForeground at 329.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 3521;
        /**
         * ScrollLayout_ holds six constants, 3522 to 3527. Each suffix also names an attr field,
         * but those are scattered in attr (allowHorizontalScroll 66, exitOffset 257, isSupportExit
         * 332, maxOffset 443, minOffset 446, mode 447), so no fixed gap links the two.
         */
        public static final int ScrollLayout_allowHorizontalScroll = 3522;
        public static final int ScrollLayout_exitOffset = 3523;
        public static final int ScrollLayout_isSupportExit = 3524;
        public static final int ScrollLayout_maxOffset = 3525;
        public static final int ScrollLayout_minOffset = 3526;
        public static final int ScrollLayout_mode = 3527;
        /**
         * The only constant with this prefix, 3528; it pairs with attr.behavior_overlapTop at 101.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3528;
        /**
         * SearchView_ spans seventeen constants, 3529 to 3545, with four android_ entries first.
         * SearchView_android_maxWidth (3532) is one of four maxWidth constants, with
         * Chip_android_maxWidth (3085), NavigationView_android_maxWidth (3494) and
         * SnackbarLayout_android_maxWidth (3566).
         */
        public static final int SearchView_android_focusable = 3529;
        public static final int SearchView_android_imeOptions = 3530;
        public static final int SearchView_android_inputType = 3531;
        public static final int SearchView_android_maxWidth = 3532;
        public static final int SearchView_closeIcon = 3533;
        public static final int SearchView_commitIcon = 3534;
        public static final int SearchView_defaultQueryHint = 3535;
        public static final int SearchView_goIcon = 3536;
        public static final int SearchView_iconifiedByDefault = 3537;
        public static final int SearchView_layout = 3538;
        public static final int SearchView_queryBackground = 3539;
        public static final int SearchView_queryHint = 3540;
        public static final int SearchView_searchHintIcon = 3541;
        public static final int SearchView_searchIcon = 3542;
        public static final int SearchView_submitBackground = 3543;
        public static final int SearchView_suggestionRowLayout = 3544;
        public static final int SearchView_voiceIcon = 3545;
        /**
         * SegmentControl_ holds thirteen constants, 3546 to 3558. SegmentControl_corner_Radius
         * (3549) keeps the underscore spelling and matches attr.corner_Radius (226), not
         * attr.cornerRadius (225). The two attr names differ only by that underscore, so a typo
         * compiles and picks the wrong number.
         */
        public static final int SegmentControl_android_textSize = 3546;
        public static final int SegmentControl_boundWidth = 3547;
        public static final int SegmentControl_colors = 3548;
        public static final int SegmentControl_corner_Radius = 3549;
        public static final int SegmentControl_defaultInnerColors = 3550;
        public static final int SegmentControl_direction = 3551;
        public static final int SegmentControl_gaps = 3552;
        public static final int SegmentControl_horizonGap = 3553;
        public static final int SegmentControl_selTextSize = 3554;
        public static final int SegmentControl_separatorWidth = 3555;
        public static final int SegmentControl_textSelectedColors = 3556;
        public static final int SegmentControl_texts = 3557;
        public static final int SegmentControl_verticalGap = 3558;
        /**
         * SignInButton_ has three constants, 3559 to 3561, matching attr.buttonSize (128),
         * attr.colorScheme (202) and attr.scopeUris (482). SignView_ follows with two, 3562 and
         * 3563, matching attr.lineColor (412) and attr.lineWidth (415).
         */
        public static final int SignInButton_buttonSize = 3559;
        public static final int SignInButton_colorScheme = 3560;
        public static final int SignInButton_scopeUris = 3561;
        public static final int SignView_lineColor = 3562;
        public static final int SignView_lineWidth = 3563;
        /**
         * Snackbar_ (3564, 3565) and SnackbarLayout_ (3566 to 3568) are separate prefixes.
         * SnackbarLayout_maxActionInlineWidth (3568) pairs with attr.maxActionInlineWidth (440).
         */
        public static final int Snackbar_snackbarButtonStyle = 3564;
        public static final int Snackbar_snackbarStyle = 3565;
        public static final int SnackbarLayout_android_maxWidth = 3566;
        public static final int SnackbarLayout_elevation = 3567;
        public static final int SnackbarLayout_maxActionInlineWidth = 3568;
        /**
         * Spinner_ covers five constants, 3569 to 3573, four android_ entries followed by
         * popupTheme.
         */
        public static final int Spinner_android_dropDownWidth = 3569;
        public static final int Spinner_android_entries = 3570;
        public static final int Spinner_android_popupBackground = 3571;
        public static final int Spinner_android_prompt = 3572;
        public static final int Spinner_popupTheme = 3573;
        /**
         * StateListDrawable_ takes six constants, 3574 to 3579, and
         * StateListDrawableItem_android_drawable follows at 3580. This is 703 above
         * AnimatedStateListDrawableItem_android_drawable at 2877, the same gap as between the two
         * six-entry runs.
         */
        public static final int StateListDrawable_android_constantSize = 3574;
        public static final int StateListDrawable_android_dither = 3575;
        public static final int StateListDrawable_android_enterFadeDuration = 3576;
        public static final int StateListDrawable_android_exitFadeDuration = 3577;
        public static final int StateListDrawable_android_variablePadding = 3578;
        public static final int StateListDrawable_android_visible = 3579;
        public static final int StateListDrawableItem_android_drawable = 3580;
        /**
         * SwipeMenuLayout_ has three constants, 3581 to 3583, matching attr.ios (330),
         * attr.leftSwipe (410) and attr.swipeEnable (527).
         */
        public static final int SwipeMenuLayout_ios = 3581;
        public static final int SwipeMenuLayout_leftSwipe = 3582;
        public static final int SwipeMenuLayout_swipeEnable = 3583;
        /**
         * SwitchCompat_ spans fourteen constants, 3584 to 3597, with three android_ entries first.
         * Its thumbTint and thumbTintMode (3593, 3594) pair with attr 590 and 591, and trackTint
         * and trackTintMode (3596, 3597) pair with attr 615 and 616. SwitchCompat_android_thumb
         * (3586) shares its suffix with AppCompatSeekBar_android_thumb (2899).
         */
        public static final int SwitchCompat_android_textOff = 3584;
        public static final int SwitchCompat_android_textOn = 3585;
        public static final int SwitchCompat_android_thumb = 3586;
        public static final int SwitchCompat_showText = 3587;
        public static final int SwitchCompat_splitTrack = 3588;
        public static final int SwitchCompat_switchMinWidth = 3589;
        public static final int SwitchCompat_switchPadding = 3590;
        public static final int SwitchCompat_switchTextAppearance = 3591;
        public static final int SwitchCompat_thumbTextPadding = 3592;
        public static final int SwitchCompat_thumbTint = 3593;
        public static final int SwitchCompat_thumbTintMode = 3594;
        public static final int SwitchCompat_track = 3595;
        public static final int SwitchCompat_trackTint = 3596;
        public static final int SwitchCompat_trackTintMode = 3597;
        /**
         * TabItem_ holds three android_ constants, 3598 to 3600. They share suffixes with
         * MenuItem_android_icon (3468), AlertDialog_android_layout (2863) and Chip_android_text
         * (3086), each a separate number.
         */
        public static final int TabItem_android_icon = 3598;
        public static final int TabItem_android_layout = 3599;
        public static final int TabItem_android_text = 3600;
        /**
         * TabLayout_ runs 25 constants, 3601 to 3625, matching attr.tabBackground through
         * attr.tabUnboundedRipple at 532 to 557, except that attr also has tabStyle at 554. Pairs
         * differ by 3069 up to TabLayout_tabSelectedTextColor (3622 against 553) and by 3068 after
         * it, as with TabLayout_tabTextAppearance (3623 against 555).
         */
        public static final int TabLayout_tabBackground = 3601;
        public static final int TabLayout_tabContentStart = 3602;
        public static final int TabLayout_tabGravity = 3603;
        public static final int TabLayout_tabIconTint = 3604;
        public static final int TabLayout_tabIconTintMode = 3605;
        public static final int TabLayout_tabIndicator = 3606;
        public static final int TabLayout_tabIndicatorAnimationDuration = 3607;
        public static final int TabLayout_tabIndicatorColor = 3608;
        public static final int TabLayout_tabIndicatorFullWidth = 3609;
        public static final int TabLayout_tabIndicatorGravity = 3610;
        public static final int TabLayout_tabIndicatorHeight = 3611;
        public static final int TabLayout_tabInlineLabel = 3612;
        public static final int TabLayout_tabMaxWidth = 3613;
        public static final int TabLayout_tabMinWidth = 3614;
        public static final int TabLayout_tabMode = 3615;
        public static final int TabLayout_tabPadding = 3616;
        public static final int TabLayout_tabPaddingBottom = 3617;
        public static final int TabLayout_tabPaddingEnd = 3618;
        public static final int TabLayout_tabPaddingStart = 3619;
        public static final int TabLayout_tabPaddingTop = 3620;
        public static final int TabLayout_tabRippleColor = 3621;
        public static final int TabLayout_tabSelectedTextColor = 3622;
        public static final int TabLayout_tabTextAppearance = 3623;
        public static final int TabLayout_tabTextColor = 3624;
        public static final int TabLayout_tabUnboundedRipple = 3625;
        /**
         * The only TempImageView_ constant, 3626; it pairs with attr.animat_id at 71.
         */
        public static final int TempImageView_animat_id = 3626;
        /**
         * TextAppearance_ here holds thirteen constants, 3627 to 3639: eleven android_ entries,
         * then fontFamily (3638) and textAllCaps (3639). The style class also has many names
         * beginning TextAppearance_, such as TextAppearance_AppCompat at 2521, so the nested class
         * qualifier decides which number a reference gets.
         */
        public static final int TextAppearance_android_fontFamily = 3627;
        public static final int TextAppearance_android_shadowColor = 3628;
        public static final int TextAppearance_android_shadowDx = 3629;
        public static final int TextAppearance_android_shadowDy = 3630;
        public static final int TextAppearance_android_shadowRadius = 3631;
        public static final int TextAppearance_android_textColor = 3632;
        public static final int TextAppearance_android_textColorHint = 3633;
        public static final int TextAppearance_android_textColorLink = 3634;
        public static final int TextAppearance_android_textSize = 3635;
        public static final int TextAppearance_android_textStyle = 3636;
        public static final int TextAppearance_android_typeface = 3637;
        public static final int TextAppearance_fontFamily = 3638;
        public static final int TextAppearance_textAllCaps = 3639;
        /**
         * TextInputLayout_ spans 28 constants, 3640 to 3667, with two android_ entries first. The
         * other 26 keep attr's relative order, but attr interleaves other names, so the gap
         * shifts. TextInputLayout_boxBackgroundColor is 3642 - 111 = 3531 above its attr partner,
         * while TextInputLayout_passwordToggleTintMode is 3667 - 466 = 3201 above.
         */
        public static final int TextInputLayout_android_hint = 3640;
        public static final int TextInputLayout_android_textColorHint = 3641;
        public static final int TextInputLayout_boxBackgroundColor = 3642;
        public static final int TextInputLayout_boxBackgroundMode = 3643;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 3644;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 3645;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 3646;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 3647;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 3648;
        public static final int TextInputLayout_boxStrokeColor = 3649;
        public static final int TextInputLayout_boxStrokeWidth = 3650;
        public static final int TextInputLayout_counterEnabled = 3651;
        public static final int TextInputLayout_counterMaxLength = 3652;
        public static final int TextInputLayout_counterOverflowTextAppearance = 3653;
        public static final int TextInputLayout_counterTextAppearance = 3654;
        public static final int TextInputLayout_errorEnabled = 3655;
        public static final int TextInputLayout_errorTextAppearance = 3656;
        public static final int TextInputLayout_helperText = 3657;
        public static final int TextInputLayout_helperTextEnabled = 3658;
        public static final int TextInputLayout_helperTextTextAppearance = 3659;
        public static final int TextInputLayout_hintAnimationEnabled = 3660;
        public static final int TextInputLayout_hintEnabled = 3661;
        public static final int TextInputLayout_hintTextAppearance = 3662;
        public static final int TextInputLayout_passwordToggleContentDescription = 3663;
        public static final int TextInputLayout_passwordToggleDrawable = 3664;
        public static final int TextInputLayout_passwordToggleEnabled = 3665;
        public static final int TextInputLayout_passwordToggleTint = 3666;
        public static final int TextInputLayout_passwordToggleTintMode = 3667;
        /**
         * ThemeEnforcement_ has three constants, 3668 to 3670.
         * ThemeEnforcement_enforceMaterialTheme and ThemeEnforcement_enforceTextAppearance pair
         * with attr 252 and 253.
         */
        public static final int ThemeEnforcement_android_textAppearance = 3668;
        public static final int ThemeEnforcement_enforceMaterialTheme = 3669;
        public static final int ThemeEnforcement_enforceTextAppearance = 3670;
        /**
         * Toolbar_ is a 29-constant run, 3671 to 3699. Toolbar_titleMargin (3692) and
         * Toolbar_titleMargins (3697) differ by one trailing letter, as do attr.titleMargin (599)
         * and attr.titleMargins (604). Between them sit the four side forms, Bottom, End, Start
         * and Top, at 3693 to 3696.
         */
        public static final int Toolbar_android_gravity = 3671;
        public static final int Toolbar_android_minHeight = 3672;
        public static final int Toolbar_buttonGravity = 3673;
        public static final int Toolbar_collapseContentDescription = 3674;
        public static final int Toolbar_collapseIcon = 3675;
        public static final int Toolbar_contentInsetEnd = 3676;
        public static final int Toolbar_contentInsetEndWithActions = 3677;
        public static final int Toolbar_contentInsetLeft = 3678;
        public static final int Toolbar_contentInsetRight = 3679;
        public static final int Toolbar_contentInsetStart = 3680;
        public static final int Toolbar_contentInsetStartWithNavigation = 3681;
        public static final int Toolbar_logo = 3682;
        public static final int Toolbar_logoDescription = 3683;
        public static final int Toolbar_maxButtonHeight = 3684;
        public static final int Toolbar_navigationContentDescription = 3685;
        public static final int Toolbar_navigationIcon = 3686;
        public static final int Toolbar_popupTheme = 3687;
        public static final int Toolbar_subtitle = 3688;
        public static final int Toolbar_subtitleTextAppearance = 3689;
        public static final int Toolbar_subtitleTextColor = 3690;
        public static final int Toolbar_title = 3691;
        public static final int Toolbar_titleMargin = 3692;
        public static final int Toolbar_titleMarginBottom = 3693;
        public static final int Toolbar_titleMarginEnd = 3694;
        public static final int Toolbar_titleMarginStart = 3695;
        public static final int Toolbar_titleMarginTop = 3696;
        public static final int Toolbar_titleMargins = 3697;
        public static final int Toolbar_titleTextAppearance = 3698;
        public static final int Toolbar_titleTextColor = 3699;
        /**
         * View_ holds five constants, 3700 to 3704. View_android_theme (3701) and View_theme
         * (3704) differ only by the android_ infix; attr.theme is 587.
         */
        public static final int View_android_focusable = 3700;
        public static final int View_android_theme = 3701;
        public static final int View_paddingEnd = 3702;
        public static final int View_paddingStart = 3703;
        public static final int View_theme = 3704;
        /**
         * ViewBackgroundHelper_ has three constants, 3705 to 3707.
         * ViewBackgroundHelper_backgroundTint and ViewBackgroundHelper_backgroundTintMode pair
         * with attr.backgroundTint (84) and attr.backgroundTintMode (85), and
         * BottomAppBar_backgroundTint uses the same suffix at 3049.
         */
        public static final int ViewBackgroundHelper_android_background = 3705;
        public static final int ViewBackgroundHelper_backgroundTint = 3706;
        public static final int ViewBackgroundHelper_backgroundTintMode = 3707;
        /**
         * ViewStubCompat_ holds three android_ constants, 3708 to 3710, for the id, inflatedId and
         * layout suffixes.
         */
        public static final int ViewStubCompat_android_id = 3708;
        public static final int ViewStubCompat_android_inflatedId = 3709;
        public static final int ViewStubCompat_android_layout = 3710;
        /**
         * WalletFragmentOptions_ covers four constants, 3711 to 3714, matching attr.appTheme (72),
         * attr.environment (254), attr.fragmentMode (295) and attr.fragmentStyle (296).
         */
        public static final int WalletFragmentOptions_appTheme = 3711;
        public static final int WalletFragmentOptions_environment = 3712;
        public static final int WalletFragmentOptions_fragmentMode = 3713;
        public static final int WalletFragmentOptions_fragmentStyle = 3714;
        /**
         * WalletFragmentStyle_ closes the class with eleven constants, 3715 to 3725. The four
         * buyButton entries match attr 133 to 136. The seven maskedWalletDetails entries at 3719
         * to 3725 match attr.maskedWalletDetailsBackground through
         * attr.maskedWalletDetailsTextAppearance at 431 to 437, exactly 3288 apart in each pair.
         */
        public static final int WalletFragmentStyle_buyButtonAppearance = 3715;
        public static final int WalletFragmentStyle_buyButtonHeight = 3716;
        public static final int WalletFragmentStyle_buyButtonText = 3717;
        public static final int WalletFragmentStyle_buyButtonWidth = 3718;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 3719;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 3720;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 3721;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 3722;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 3723;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 3724;
        /**
         * 3725 is the highest value in this file; a styleable constant added after it can take
         * 3726 or above without meeting any number listed here.
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 3725;
  }

    /**
     * Holds 328 constants that together fill 2279 through 2606 with no gaps. They are declared in
     * five runs out of numeric order: 2279 to 2332, then 2485 alone, then 2521 to 2606, then 2333
     * to 2484, then 2486 to 2520. Reading top to bottom does not reveal neighbours by value, so
     * search for a number before giving it to a new field.
     */
    public static final class style {
        /**
         * ActionSheetDialogStyle at 2279 is the smallest style value. The first run steps by one
         * down to Base_TextAppearance_AppCompat_Widget_Button at 2332, 54 constants in all.
         */
        public static final int ActionSheetDialogStyle = 2279;
        public static final int AlertDialog_AppCompat = 2280;
        public static final int AlertDialog_AppCompat_Light = 2281;
        public static final int AnimationAlpha = 2282;
        public static final int AnimationTrans = 2283;
        public static final int Animation_AppCompat_Dialog = 2284;
        public static final int Animation_AppCompat_DropDownUp = 2285;
        public static final int Animation_AppCompat_Tooltip = 2286;
        public static final int Animation_Design_BottomSheetDialog = 2287;
        /**
         * Names without a Base_, Platform_, Rtl or TextAppearance_ prefix sit among the prefixed
         * ones in spelling order, not apart from them. AppTheme at 2288 falls between
         * Animation_Design_BottomSheetDialog (2287) and Base_AlertDialog_AppCompat (2289).
         */
        public static final int AppTheme = 2288;
        /**
         * The Base_ constants start here at 2289 but are split across two places in the class:
         * 2289 to 2332 in this run, and 2333 to 2481 further down. The value after
         * Base_TextAppearance_AppCompat_Widget_Button (2332) is declared only after 87 other
         * fields.
         */
        public static final int Base_AlertDialog_AppCompat = 2289;
        public static final int Base_AlertDialog_AppCompat_Light = 2290;
        public static final int Base_Animation_AppCompat_Dialog = 2291;
        public static final int Base_Animation_AppCompat_DropDownUp = 2292;
        public static final int Base_Animation_AppCompat_Tooltip = 2293;
        public static final int Base_CardView = 2294;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2295;
        public static final int Base_DialogWindowTitle_AppCompat = 2296;
        /**
         * Base_TextAppearance_AppCompat (2297) and TextAppearance_AppCompat (2521) are 224 apart,
         * and that gap holds through the Large_Inverse pair (2309 and 2533). It is not fixed: the
         * Light_Widget_PopupMenu_Large pair is 2310 and 2536, 226 apart, because the non-Base run
         * has two extra Light_SearchResult entries in between.
         */
        public static final int Base_TextAppearance_AppCompat = 2297;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2298;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2299;
        public static final int Base_TextAppearance_AppCompat_Button = 2300;
        public static final int Base_TextAppearance_AppCompat_Caption = 2301;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2302;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2303;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2304;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2305;
        public static final int Base_TextAppearance_AppCompat_Headline = 2306;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2307;
        public static final int Base_TextAppearance_AppCompat_Large = 2308;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2309;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2310;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2311;
        public static final int Base_TextAppearance_AppCompat_Medium = 2312;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2313;
        public static final int Base_TextAppearance_AppCompat_Menu = 2314;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2315;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2316;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2317;
        public static final int Base_TextAppearance_AppCompat_Small = 2318;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2319;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2320;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2321;
        public static final int Base_TextAppearance_AppCompat_Title = 2322;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2323;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2324;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2325;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2326;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2327;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2328;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2329;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2330;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2331;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2332;

        /**
         * MyDialogStyle, 2485, is declared on its own between the first run and the
         * TextAppearance_ run. Numerically it sits between CardView_Light (2484) and
         * Platform_AppCompat (2486), both declared much further down.
         */
        public static final int MyDialogStyle = 2485;

        /**
         * TextAppearance_AppCompat opens a run of 86 constants, 2521 through 2606. Its first
         * number continues from RtlUnderlay_Widget_AppCompat_ActionButton_Overflow at 2520, the
         * last field of the class.
         */
        public static final int TextAppearance_AppCompat = 2521;

        public static final int TextAppearance_AppCompat_Body1 = 2522;

        public static final int TextAppearance_AppCompat_Body2 = 2523;

        public static final int TextAppearance_AppCompat_Button = 2524;

        public static final int TextAppearance_AppCompat_Caption = 2525;

        public static final int TextAppearance_AppCompat_Display1 = 2526;

        public static final int TextAppearance_AppCompat_Display2 = 2527;

        public static final int TextAppearance_AppCompat_Display3 = 2528;

        public static final int TextAppearance_AppCompat_Display4 = 2529;

        public static final int TextAppearance_AppCompat_Headline = 2530;

        public static final int TextAppearance_AppCompat_Inverse = 2531;

        public static final int TextAppearance_AppCompat_Large = 2532;

        public static final int TextAppearance_AppCompat_Large_Inverse = 2533;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2534;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2535;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2536;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2537;

        public static final int TextAppearance_AppCompat_Medium = 2538;

        public static final int TextAppearance_AppCompat_Medium_Inverse = 2539;

        public static final int TextAppearance_AppCompat_Menu = 2540;

        /**
         * The ten TextAppearance_AppCompat_Notification constants, 2541 to 2550, and the ten
         * TextAppearance_Compat_Notification constants, 2579 to 2588, use the same suffixes in the
         * same order, 38 apart each time. For instance, the _Notification_Time entry is 2547 in
         * one and 2585 in the other.
         */
        public static final int TextAppearance_AppCompat_Notification = 2541;

        public static final int TextAppearance_AppCompat_Notification_Info = 2542;

        public static final int TextAppearance_AppCompat_Notification_Info_Media = 2543;

        public static final int TextAppearance_AppCompat_Notification_Line2 = 2544;

        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2545;

        public static final int TextAppearance_AppCompat_Notification_Media = 2546;

        public static final int TextAppearance_AppCompat_Notification_Time = 2547;

        public static final int TextAppearance_AppCompat_Notification_Time_Media = 2548;

        public static final int TextAppearance_AppCompat_Notification_Title = 2549;

        public static final int TextAppearance_AppCompat_Notification_Title_Media = 2550;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2551;

        public static final int TextAppearance_AppCompat_SearchResult_Title = 2552;

        public static final int TextAppearance_AppCompat_Small = 2553;

        public static final int TextAppearance_AppCompat_Small_Inverse = 2554;

        public static final int TextAppearance_AppCompat_Subhead = 2555;

        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2556;

        public static final int TextAppearance_AppCompat_Title = 2557;

        public static final int TextAppearance_AppCompat_Title_Inverse = 2558;

        public static final int TextAppearance_AppCompat_Tooltip = 2559;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2560;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2561;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2562;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2563;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2564;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2565;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2566;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2567;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2568;

        /**
         * The four Widget_Button constants here (2569 to 2572) correspond to Base_ ones that
         * straddle the split in declaration. Base_TextAppearance_AppCompat_Widget_Button (2332)
         * ends the first run, while its Borderless_Colored, Colored and Inverse forms (2333 to
         * 2335) open the later run.
         */
        public static final int TextAppearance_AppCompat_Widget_Button = 2569;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2570;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2571;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2572;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2573;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2574;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2575;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2576;

        public static final int TextAppearance_AppCompat_Widget_Switch = 2577;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2578;

        public static final int TextAppearance_Compat_Notification = 2579;

        public static final int TextAppearance_Compat_Notification_Info = 2580;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2581;

        public static final int TextAppearance_Compat_Notification_Line2 = 2582;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2583;

        public static final int TextAppearance_Compat_Notification_Media = 2584;

        public static final int TextAppearance_Compat_Notification_Time = 2585;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2586;

        public static final int TextAppearance_Compat_Notification_Title = 2587;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2588;

        /**
         * TextAppearance_Design_ holds eight constants, 2589 to 2596.
         * TextAppearance_Design_Counter (2590) and TextAppearance_Design_Counter_Overflow (2591)
         * echo the styleable TextInputLayout_counterTextAppearance (3654) and
         * TextInputLayout_counterOverflowTextAppearance (3653), though the style and styleable
         * numbers are unrelated and even run in opposite order.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2589;

        public static final int TextAppearance_Design_Counter = 2590;

        public static final int TextAppearance_Design_Counter_Overflow = 2591;

        public static final int TextAppearance_Design_Error = 2592;

        public static final int TextAppearance_Design_HelperText = 2593;

        public static final int TextAppearance_Design_Hint = 2594;

        public static final int TextAppearance_Design_Snackbar_Message = 2595;

        public static final int TextAppearance_Design_Tab = 2596;

        /**
         * TextAppearance_MaterialComponents_ ends the run with ten constants, 2597 to 2606, up to
         * Headline5 at the top of the style range. The styleable
         * MaterialComponentsTheme_textAppearanceHeadline1 through Headline5 use 3444 to 3448 for
         * the same words, 842 higher in each pair.
         */
        public static final int TextAppearance_MaterialComponents_Body1 = 2597;

        public static final int TextAppearance_MaterialComponents_Body2 = 2598;

        public static final int TextAppearance_MaterialComponents_Button = 2599;

        public static final int TextAppearance_MaterialComponents_Caption = 2600;

        public static final int TextAppearance_MaterialComponents_Chip = 2601;

        public static final int TextAppearance_MaterialComponents_Headline1 = 2602;

        public static final int TextAppearance_MaterialComponents_Headline2 = 2603;

        public static final int TextAppearance_MaterialComponents_Headline3 = 2604;

        public static final int TextAppearance_MaterialComponents_Headline4 = 2605;

        public static final int TextAppearance_MaterialComponents_Headline5 = 2606;

        /**
         * The Base_ run resumes here at 2333, right after the 2332 that ends the first run. It
         * continues without a break through Base_Widget_MaterialComponents_TextInputLayout at
         * 2481, and CardView_Light closes the declared run at 2484: 152 constants in all.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2333;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2334;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2335;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2336;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2337;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2338;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2339;

        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2340;

        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2341;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2342;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2343;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2344;

        /**
         * Base_ThemeOverlay_ takes nine constants, 2345 to 2353. The AppCompat entries come first
         * (2345 to 2351), then the two MaterialComponents_Dialog entries at 2352 and 2353.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2345;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2346;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 2347;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2348;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2349;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2350;

        public static final int Base_ThemeOverlay_AppCompat_Light = 2351;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2352;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2353;

        /**
         * Base_Theme_ covers 31 constants, 2354 to 2384: AppCompat forms at 2354 to 2367 and
         * MaterialComponents forms at 2368 to 2384. The Dialog families appear in both, so
         * Base_Theme_AppCompat_Dialog_MinWidth is 2360 and
         * Base_Theme_MaterialComponents_Dialog_MinWidth is 2375.
         */
        public static final int Base_Theme_AppCompat = 2354;

        public static final int Base_Theme_AppCompat_CompactMenu = 2355;

        public static final int Base_Theme_AppCompat_Dialog = 2356;

        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2357;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 2358;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2359;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2360;

        public static final int Base_Theme_AppCompat_Light = 2361;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2362;

        public static final int Base_Theme_AppCompat_Light_Dialog = 2363;

        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2364;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2365;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2366;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2367;

        public static final int Base_Theme_MaterialComponents = 2368;

        public static final int Base_Theme_MaterialComponents_Bridge = 2369;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 2370;

        public static final int Base_Theme_MaterialComponents_Dialog = 2371;

        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2372;

        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2373;

        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2374;

        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2375;

        public static final int Base_Theme_MaterialComponents_Light = 2376;

        public static final int Base_Theme_MaterialComponents_Light_Bridge = 2377;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2378;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2379;

        public static final int Base_Theme_MaterialComponents_Light_Dialog = 2380;

        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2381;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2382;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2383;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2384;

        /**
         * The Base_V constants, 2385 to 2420, are numbered by the characters of their names, not
         * by the number after V. Base_V11_ThemeOverlay_AppCompat_Dialog is 2385 while
         * Base_V7_ThemeOverlay_AppCompat_Dialog is 2413, because the digit 1 sorts before 7.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2385;

        public static final int Base_V11_Theme_AppCompat_Dialog = 2386;

        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2387;

        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2388;

        public static final int Base_V12_Widget_AppCompat_EditText = 2389;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2390;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2391;

        public static final int Base_V14_Theme_MaterialComponents = 2392;

        public static final int Base_V14_Theme_MaterialComponents_Bridge = 2393;

        public static final int Base_V14_Theme_MaterialComponents_Dialog = 2394;

        public static final int Base_V14_Theme_MaterialComponents_Light = 2395;

        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2396;

        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2397;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2398;

        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2399;

        public static final int Base_V21_Theme_AppCompat = 2400;

        public static final int Base_V21_Theme_AppCompat_Dialog = 2401;

        public static final int Base_V21_Theme_AppCompat_Light = 2402;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2403;

        public static final int Base_V22_Theme_AppCompat = 2404;

        public static final int Base_V22_Theme_AppCompat_Light = 2405;

        public static final int Base_V23_Theme_AppCompat = 2406;

        public static final int Base_V23_Theme_AppCompat_Light = 2407;

        public static final int Base_V26_Theme_AppCompat = 2408;

        public static final int Base_V26_Theme_AppCompat_Light = 2409;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 2410;

        public static final int Base_V28_Theme_AppCompat = 2411;

        public static final int Base_V28_Theme_AppCompat_Light = 2412;

        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2413;

        public static final int Base_V7_Theme_AppCompat = 2414;

        public static final int Base_V7_Theme_AppCompat_Dialog = 2415;

        public static final int Base_V7_Theme_AppCompat_Light = 2416;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2417;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2418;

        public static final int Base_V7_Widget_AppCompat_EditText = 2419;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 2420;

        /**
         * Base_Widget_AppCompat_ is the longest style family, 57 constants from 2421 to 2477. Its
         * Light_ forms sit in the middle (2448 to 2455) rather than beside their non-Light forms,
         * so Base_Widget_AppCompat_PopupMenu is 2461 while Base_Widget_AppCompat_Light_PopupMenu
         * is 2454.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 2421;

        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2422;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2423;

        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2424;

        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2425;

        public static final int Base_Widget_AppCompat_ActionButton = 2426;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2427;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2428;

        public static final int Base_Widget_AppCompat_ActionMode = 2429;

        public static final int Base_Widget_AppCompat_ActivityChooserView = 2430;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2431;

        public static final int Base_Widget_AppCompat_Button = 2432;

        public static final int Base_Widget_AppCompat_ButtonBar = 2433;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2434;

        public static final int Base_Widget_AppCompat_Button_Borderless = 2435;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2436;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2437;

        public static final int Base_Widget_AppCompat_Button_Colored = 2438;

        public static final int Base_Widget_AppCompat_Button_Small = 2439;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2440;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2441;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2442;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2443;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2444;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2445;

        public static final int Base_Widget_AppCompat_EditText = 2446;

        public static final int Base_Widget_AppCompat_ImageButton = 2447;

        public static final int Base_Widget_AppCompat_Light_ActionBar = 2448;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2449;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2450;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2451;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2452;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2453;

        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2454;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2455;

        public static final int Base_Widget_AppCompat_ListMenuView = 2456;

        public static final int Base_Widget_AppCompat_ListPopupWindow = 2457;

        public static final int Base_Widget_AppCompat_ListView = 2458;

        public static final int Base_Widget_AppCompat_ListView_DropDown = 2459;

        public static final int Base_Widget_AppCompat_ListView_Menu = 2460;

        public static final int Base_Widget_AppCompat_PopupMenu = 2461;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2462;

        public static final int Base_Widget_AppCompat_PopupWindow = 2463;

        public static final int Base_Widget_AppCompat_ProgressBar = 2464;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2465;

        public static final int Base_Widget_AppCompat_RatingBar = 2466;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2467;

        public static final int Base_Widget_AppCompat_RatingBar_Small = 2468;

        public static final int Base_Widget_AppCompat_SearchView = 2469;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2470;

        public static final int Base_Widget_AppCompat_SeekBar = 2471;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2472;

        public static final int Base_Widget_AppCompat_Spinner = 2473;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2474;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2475;

        public static final int Base_Widget_AppCompat_Toolbar = 2476;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2477;

        /**
         * Base_Widget_Design_TabLayout (2478) and the three Base_Widget_MaterialComponents_
         * entries (2479 to 2481) end the Base_ family; CardView follows at 2482.
         */
        public static final int Base_Widget_Design_TabLayout = 2478;

        public static final int Base_Widget_MaterialComponents_Chip = 2479;

        public static final int Base_Widget_MaterialComponents_TextInputEditText = 2480;

        public static final int Base_Widget_MaterialComponents_TextInputLayout = 2481;

        /**
         * CardView at 2482 heads three style constants that end at CardView_Light, 2484.
         * MyDialogStyle, declared near the top, takes 2485 right after them.
         */
        public static final int CardView = 2482;

        public static final int CardView_Dark = 2483;

        public static final int CardView_Light = 2484;

        /**
         * Platform_ holds 18 constants, 2486 to 2503, resuming after MyDialogStyle's 2485. As with
         * Base_V, the version tags order as text: Platform_V11_AppCompat is 2495 and
         * Platform_V25_AppCompat is 2501.
         */
        public static final int Platform_AppCompat = 2486;

        public static final int Platform_AppCompat_Light = 2487;

        public static final int Platform_MaterialComponents = 2488;

        public static final int Platform_MaterialComponents_Dialog = 2489;

        public static final int Platform_MaterialComponents_Light = 2490;

        public static final int Platform_MaterialComponents_Light_Dialog = 2491;

        public static final int Platform_ThemeOverlay_AppCompat = 2492;

        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2493;

        public static final int Platform_ThemeOverlay_AppCompat_Light = 2494;

        public static final int Platform_V11_AppCompat = 2495;

        public static final int Platform_V11_AppCompat_Light = 2496;

        public static final int Platform_V14_AppCompat = 2497;

        public static final int Platform_V14_AppCompat_Light = 2498;

        public static final int Platform_V21_AppCompat = 2499;

        public static final int Platform_V21_AppCompat_Light = 2500;

        public static final int Platform_V25_AppCompat = 2501;

        public static final int Platform_V25_AppCompat_Light = 2502;

        public static final int Platform_Widget_AppCompat_Spinner = 2503;

        /**
         * RtlOverlay_ spans fifteen constants, 2504 to 2518, and RtlUnderlay_ takes the last two,
         * 2519 and 2520. The Search_DropDown entries (2514 to 2518) follow SearchView_MagIcon
         * (2513) because the underscore after Search sorts after the capital V.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2504;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2505;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2506;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2507;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2508;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2509;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2510;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2511;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2512;

        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2513;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2514;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2515;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2516;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2517;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2518;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2519;

        /**
         * The last declared style field, at 2520, while 2606, the largest style value, is declared
         * in the middle of the class.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2520;
    }

    /**
     * Holds 617 constants numbered 25 through 641 in declaration order, one apart, so a field's
     * value equals its position plus 24; title, the 573rd field, is 597. Unlike style and
     * styleable, source order here is numeric order, which makes a value easy to find from its
     * place in the list.
     */
    public static final class attr {
        /**
         * actionBarDivider at 25 continues directly from the last anim value, 24, so anim and attr
         * together fill 1 through 641 without a hole.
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
        /**
         * alpha (68) comes before alphabeticModifiers (69), as a name that is the start of another
         * name always sorts first. anim.alpha_in (13) and anim.alpha_out (14) are separate numbers
         * in another nested class.
         */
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
         * background at 81 is also the suffix of many styleable constants, such as
         * ActionBar_background (2821), ActionMode_background (2852) and
         * NavigationView_android_background (3492). Each of those is its own number, and none is
         * derived from 81.
         */
        public static final int background = 81;
        public static final int backgroundSplit = 82;
        public static final int backgroundStacked = 83;
        public static final int backgroundTint = 84;
        public static final int backgroundTintMode = 85;
        /**
         * Ordering here follows character codes. backgroundTintMode (85) precedes background_alpha
         * (86) because the capital T sorts before the underscore, and cornerRadius (225) precedes
         * corner_Radius (226) for the same reason.
         */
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
        public static final int barrierAllowsGoneWidgets = 96;
        public static final int barrierDirection = 97;
        /**
         * The behavior_ names take 98 through 103. Four of them share spelling with
         * BottomSheetBehavior_Layout_ constants (3065 to 3068), and behavior_overlapTop at 101
         * shares it with ScrollingViewBehavior_Layout_behavior_overlapTop at 3528.
         */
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
        /**
         * The five camera names, 137 to 141, are consecutive, as are the seven ui names from
         * uiCompass (618) to uiZoomGestures (624). No styleable constant in this file ends with
         * any of these names, so these numbers have no styleable partner.
         */
        public static final int cameraBearing = 137;
        public static final int cameraTargetLat = 138;
        public static final int cameraTargetLng = 139;
        public static final int cameraTilt = 140;
        public static final int cameraZoom = 141;
        public static final int cardBackgroundColor = 142;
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
        public static final int closeIconEndPadding = 182;
        public static final int closeIconSize = 183;
        public static final int closeIconStartPadding = 184;
        public static final int closeIconTint = 185;
        public static final int closeIconVisible = 186;
        public static final int closeItemLayout = 187;
        public static final int collapseContentDescription = 188;
        public static final int collapseIcon = 189;
        public static final int collapsedTitleGravity = 190;
        public static final int collapsedTitleTextAppearance = 191;
        /**
         * The field color (192) shares its name with the nested class color. R2.attr.color is the
         * int 192, while R2.color.black is 681, a member of the other class; the qualifier before
         * the last name decides which one is meant.
         */
        public static final int color = 192;
        public static final int colorAccent = 193;
        public static final int colorBackgroundFloating = 194;
        public static final int colorButtonNormal = 195;
        public static final int colorControlActivated = 196;
        public static final int colorControlHighlight = 197;
        public static final int colorControlNormal = 198;
        public static final int colorError = 199;
        public static final int colorPrimary = 200;
        public static final int colorPrimaryDark = 201;
        public static final int colorScheme = 202;
        public static final int colorSecondary = 203;
        public static final int colorSwitchThumbNormal = 204;
        /**
         * colors (205) follows colorSwitchThumbNormal (204) because a lowercase s sorts after a
         * capital S. SegmentControl_colors at 3548 uses this plural spelling.
         */
        public static final int colors = 205;
        public static final int commitIcon = 206;
        public static final int constraintSet = 207;
        public static final int constraint_referenced_ids = 208;
        public static final int content = 209;
        public static final int contentDescription = 210;
        public static final int contentInsetEnd = 211;
        public static final int contentInsetEndWithActions = 212;
        public static final int contentInsetLeft = 213;
        public static final int contentInsetRight = 214;
        public static final int contentInsetStart = 215;
        public static final int contentInsetStartWithNavigation = 216;
        public static final int contentPadding = 217;
        public static final int contentPaddingBottom = 218;
        public static final int contentPaddingLeft = 219;
        public static final int contentPaddingRight = 220;
        public static final int contentPaddingTop = 221;
        public static final int contentScrim = 222;
        public static final int controlBackground = 223;
        public static final int coordinatorLayoutStyle = 224;
        public static final int cornerRadius = 225;
        /**
         * cornerRadius (225) and corner_Radius (226) are two separate constants one apart. Among
         * the styleable fields, only SegmentControl_corner_Radius ends with the underscore form.
         */
        public static final int corner_Radius = 226;
        public static final int counterEnabled = 227;
        public static final int counterMaxLength = 228;
        public static final int counterOverflowTextAppearance = 229;
        public static final int counterTextAppearance = 230;
        public static final int customNavigationLayout = 231;
        public static final int defaultInnerColors = 232;
        public static final int defaultQueryHint = 233;
        public static final int dialogCornerRadius = 234;
        public static final int dialogPreferredPadding = 235;
        public static final int dialogTheme = 236;
        public static final int direction = 237;
        public static final int displayOptions = 238;
        public static final int divider = 239;
        public static final int dividerHorizontal = 240;
        public static final int dividerPadding = 241;
        public static final int dividerVertical = 242;
        public static final int drawableSize = 243;
        public static final int drawerArrowStyle = 244;
        public static final int dropDownListViewStyle = 245;
        public static final int dropdownListPreferredItemHeight = 246;
        public static final int editTextBackground = 247;
        public static final int editTextColor = 248;
        public static final int editTextStyle = 249;
        public static final int elevation = 250;
        public static final int emptyVisibility = 251;
        public static final int enforceMaterialTheme = 252;
        public static final int enforceTextAppearance = 253;
        public static final int environment = 254;
        public static final int errorEnabled = 255;
        public static final int errorTextAppearance = 256;
        public static final int exitOffset = 257;
        public static final int expandActivityOverflowButtonDrawable = 258;
        public static final int expanded = 259;
        public static final int expandedTitleGravity = 260;
        public static final int expandedTitleMargin = 261;
        public static final int expandedTitleMarginBottom = 262;
        public static final int expandedTitleMarginEnd = 263;
        public static final int expandedTitleMarginStart = 264;
        public static final int expandedTitleMarginTop = 265;
        public static final int expandedTitleTextAppearance = 266;
        public static final int fabAlignmentMode = 267;
        public static final int fabCradleMargin = 268;
        public static final int fabCradleRoundedCornerRadius = 269;
        public static final int fabCradleVerticalOffset = 270;
        public static final int fabCustomSize = 271;
        public static final int fabSize = 272;
        public static final int fastScrollEnabled = 273;
        public static final int fastScrollHorizontalThumbDrawable = 274;
        public static final int fastScrollHorizontalTrackDrawable = 275;
        public static final int fastScrollVerticalThumbDrawable = 276;
        public static final int fastScrollVerticalTrackDrawable = 277;
        public static final int firstBaselineToTopHeight = 278;
        public static final int floatingActionButtonStyle = 279;
        public static final int focus_fail_id = 280;
        public static final int focus_focusing_id = 281;
        public static final int focus_success_id = 282;
        /**
         * font (283) and fontFamily (284) are followed by the six fontProvider names at 285 to 290
         * and then fontStyle, fontVariationSettings and fontWeight at 291 to 293. Names starting
         * with font occupy 283 to 293 without a break.
         */
        public static final int font = 283;
        public static final int fontFamily = 284;
        public static final int fontProviderAuthority = 285;
        public static final int fontProviderCerts = 286;
        public static final int fontProviderFetchStrategy = 287;
        public static final int fontProviderFetchTimeout = 288;
        public static final int fontProviderPackage = 289;
        public static final int fontProviderQuery = 290;
        public static final int fontStyle = 291;
        public static final int fontVariationSettings = 292;
        public static final int fontWeight = 293;
        public static final int foregroundInsidePadding = 294;
        public static final int fragmentMode = 295;
        public static final int fragmentStyle = 296;
        public static final int gapBetweenBars = 297;
        public static final int gaps = 298;
        public static final int goIcon = 299;
        public static final int headerLayout = 300;
        public static final int height = 301;
        public static final int helperText = 302;
        public static final int helperTextEnabled = 303;
        public static final int helperTextTextAppearance = 304;
        public static final int hideMotionSpec = 305;
        public static final int hideOnContentScroll = 306;
        public static final int hideOnScroll = 307;
        public static final int hintAnimationEnabled = 308;
        public static final int hintEnabled = 309;
        public static final int hintTextAppearance = 310;
        public static final int homeAsUpIndicator = 311;
        public static final int homeLayout = 312;
        public static final int horizonGap = 313;
        public static final int hoveredFocusedTranslationZ = 314;
        public static final int icon = 315;
        public static final int iconEndPadding = 316;
        public static final int iconGravity = 317;
        public static final int iconPadding = 318;
        public static final int iconSize = 319;
        public static final int iconStartPadding = 320;
        public static final int iconTint = 321;
        public static final int iconTintMode = 322;
        public static final int iconifiedByDefault = 323;
        public static final int imageAspectRatio = 324;
        public static final int imageAspectRatioAdjust = 325;
        public static final int imageButtonStyle = 326;
        public static final int indeterminateProgressStyle = 327;
        public static final int initialActivityCount = 328;
        public static final int insetForeground = 329;
        public static final int ios = 330;
        public static final int isLightTheme = 331;
        public static final int isSupportExit = 332;
        public static final int itemBackground = 333;
        public static final int itemHorizontalPadding = 334;
        public static final int itemHorizontalTranslationEnabled = 335;
        public static final int itemIconPadding = 336;
        public static final int itemIconSize = 337;
        public static final int itemIconTint = 338;
        public static final int itemPadding = 339;
        public static final int itemSpacing = 340;
        public static final int itemTextAppearance = 341;
        public static final int itemTextAppearanceActive = 342;
        public static final int itemTextAppearanceInactive = 343;
        public static final int itemTextColor = 344;
        public static final int keylines = 345;
        public static final int labelVisibilityMode = 346;
        public static final int lastBaselineToBottomHeight = 347;
        /**
         * layout (348), layoutManager (349) and layout_anchor (350) are three constants: the bare
         * name first, the capital M form next and the underscore form after it. SearchView_layout
         * (3538) and RecyclerView_layoutManager (3517) match the first two.
         */
        public static final int layout = 348;
        public static final int layoutManager = 349;
        public static final int layout_anchor = 350;
        public static final int layout_anchorGravity = 351;
        public static final int layout_behavior = 352;
        public static final int layout_collapseMode = 353;
        public static final int layout_collapseParallaxMultiplier = 354;
        public static final int layout_constrainedHeight = 355;
        public static final int layout_constrainedWidth = 356;
        /**
         * The layout_constraint names fill 357 to 395, 39 consecutive constants. No styleable
         * field in this file ends with any of them, so these numbers are reached only through
         * attr.
         */
        public static final int layout_constraintBaseline_creator = 357;
        public static final int layout_constraintBaseline_toBaselineOf = 358;
        public static final int layout_constraintBottom_creator = 359;
        public static final int layout_constraintBottom_toBottomOf = 360;
        public static final int layout_constraintBottom_toTopOf = 361;
        public static final int layout_constraintCircle = 362;
        public static final int layout_constraintCircleAngle = 363;
        public static final int layout_constraintCircleRadius = 364;
        public static final int layout_constraintDimensionRatio = 365;
        public static final int layout_constraintEnd_toEndOf = 366;
        public static final int layout_constraintEnd_toStartOf = 367;
        public static final int layout_constraintGuide_begin = 368;
        public static final int layout_constraintGuide_end = 369;
        public static final int layout_constraintGuide_percent = 370;
        public static final int layout_constraintHeight_default = 371;
        public static final int layout_constraintHeight_max = 372;
        public static final int layout_constraintHeight_min = 373;
        public static final int layout_constraintHeight_percent = 374;
        public static final int layout_constraintHorizontal_bias = 375;
        public static final int layout_constraintHorizontal_chainStyle = 376;
        public static final int layout_constraintHorizontal_weight = 377;
        public static final int layout_constraintLeft_creator = 378;
        public static final int layout_constraintLeft_toLeftOf = 379;
        public static final int layout_constraintLeft_toRightOf = 380;
        public static final int layout_constraintRight_creator = 381;
        public static final int layout_constraintRight_toLeftOf = 382;
        public static final int layout_constraintRight_toRightOf = 383;
        public static final int layout_constraintStart_toEndOf = 384;
        public static final int layout_constraintStart_toStartOf = 385;
        public static final int layout_constraintTop_creator = 386;
        public static final int layout_constraintTop_toBottomOf = 387;
        public static final int layout_constraintTop_toTopOf = 388;
        public static final int layout_constraintVertical_bias = 389;
        public static final int layout_constraintVertical_chainStyle = 390;
        public static final int layout_constraintVertical_weight = 391;
        public static final int layout_constraintWidth_default = 392;
        public static final int layout_constraintWidth_max = 393;
        public static final int layout_constraintWidth_min = 394;
        public static final int layout_constraintWidth_percent = 395;
        public static final int layout_dodgeInsetEdges = 396;
        public static final int layout_editor_absoluteX = 397;
        public static final int layout_editor_absoluteY = 398;
        public static final int layout_goneMarginBottom = 399;
        public static final int layout_goneMarginEnd = 400;
        public static final int layout_goneMarginLeft = 401;
        public static final int layout_goneMarginRight = 402;
        public static final int layout_goneMarginStart = 403;
        public static final int layout_goneMarginTop = 404;
        public static final int layout_insetEdge = 405;
        public static final int layout_keyline = 406;
        public static final int layout_optimizationLevel = 407;
        public static final int layout_scrollFlags = 408;
        public static final int layout_scrollInterpolator = 409;
        public static final int leftSwipe = 410;
        public static final int liftOnScroll = 411;
        public static final int lineColor = 412;
        public static final int lineHeight = 413;
        public static final int lineSpacing = 414;
        public static final int lineWidth = 415;
        public static final int listChoiceBackgroundIndicator = 416;
        public static final int listDividerAlertDialog = 417;
        public static final int listItemLayout = 418;
        public static final int listLayout = 419;
        public static final int listMenuViewStyle = 420;
        public static final int listPopupWindowStyle = 421;
        public static final int listPreferredItemHeight = 422;
        public static final int listPreferredItemHeightLarge = 423;
        public static final int listPreferredItemHeightSmall = 424;
        public static final int listPreferredItemPaddingLeft = 425;
        public static final int listPreferredItemPaddingRight = 426;
        public static final int liteMode = 427;
        public static final int logo = 428;
        public static final int logoDescription = 429;
        public static final int mapType = 430;
        public static final int maskedWalletDetailsBackground = 431;
        public static final int maskedWalletDetailsButtonBackground = 432;
        public static final int maskedWalletDetailsButtonTextAppearance = 433;
        public static final int maskedWalletDetailsHeaderTextAppearance = 434;
        public static final int maskedWalletDetailsLogoImageType = 435;
        public static final int maskedWalletDetailsLogoTextColor = 436;
        public static final int maskedWalletDetailsTextAppearance = 437;
        public static final int materialButtonStyle = 438;
        public static final int materialCardViewStyle = 439;
        public static final int maxActionInlineWidth = 440;
        public static final int maxButtonHeight = 441;
        public static final int maxImageSize = 442;
        public static final int maxOffset = 443;
        public static final int measureWithLargestChild = 444;
        public static final int menu = 445;
        public static final int minOffset = 446;
        public static final int mode = 447;
        public static final int multiChoiceItemLayout = 448;
        public static final int navigationContentDescription = 449;
        public static final int navigationIcon = 450;
        public static final int navigationMode = 451;
        public static final int navigationViewStyle = 452;
        public static final int numericModifiers = 453;
        public static final int overlapAnchor = 454;
        public static final int paddingBottomNoButtons = 455;
        public static final int paddingEnd = 456;
        public static final int paddingStart = 457;
        public static final int paddingTopNoTitle = 458;
        public static final int panelBackground = 459;
        public static final int panelMenuListTheme = 460;
        public static final int panelMenuListWidth = 461;
        public static final int passwordToggleContentDescription = 462;
        public static final int passwordToggleDrawable = 463;
        public static final int passwordToggleEnabled = 464;
        public static final int passwordToggleTint = 465;
        public static final int passwordToggleTintMode = 466;
        public static final int popupMenuStyle = 467;
        public static final int popupTheme = 468;
        public static final int popupWindowStyle = 469;
        public static final int preserveIconSpacing = 470;
        public static final int pressedTranslationZ = 471;
        public static final int progressBarPadding = 472;
        public static final int progressBarStyle = 473;
        public static final int queryBackground = 474;
        public static final int queryHint = 475;
        public static final int radioButtonStyle = 476;
        public static final int ratingBarStyle = 477;
        public static final int ratingBarStyleIndicator = 478;
        public static final int ratingBarStyleSmall = 479;
        public static final int reverseLayout = 480;
        public static final int rippleColor = 481;
        public static final int scopeUris = 482;
        public static final int scrimAnimationDuration = 483;
        public static final int scrimBackground = 484;
        public static final int scrimVisibleHeightTrigger = 485;
        public static final int searchHintIcon = 486;
        public static final int searchIcon = 487;
        public static final int searchViewStyle = 488;
        public static final int seekBarStyle = 489;
        public static final int selTextSize = 490;
        public static final int selectableItemBackground = 491;
        public static final int selectableItemBackgroundBorderless = 492;
        public static final int separatorWidth = 493;
        public static final int showAsAction = 494;
        public static final int showDividers = 495;
        public static final int showMotionSpec = 496;
        public static final int showText = 497;
        public static final int showTitle = 498;
        public static final int singleChoiceItemLayout = 499;
        public static final int singleLine = 500;
        public static final int singleSelection = 501;
        public static final int snackbarButtonStyle = 502;
        public static final int snackbarStyle = 503;
        public static final int spanCount = 504;
        public static final int spinBars = 505;
        public static final int spinnerDropDownItemStyle = 506;
        public static final int spinnerStyle = 507;
        public static final int splitTrack = 508;
        public static final int srcCompat = 509;
        public static final int stackFromEnd = 510;
        public static final int state_above_anchor = 511;
        public static final int state_collapsed = 512;
        public static final int state_collapsible = 513;
        public static final int state_liftable = 514;
        public static final int state_lifted = 515;
        public static final int statusBarBackground = 516;
        public static final int statusBarScrim = 517;
        public static final int strokeColor = 518;
        public static final int strokeWidth = 519;
        public static final int subMenuArrow = 520;
        public static final int submitBackground = 521;
        public static final int subtitle = 522;
        public static final int subtitleTextAppearance = 523;
        public static final int subtitleTextColor = 524;
        public static final int subtitleTextStyle = 525;
        public static final int suggestionRowLayout = 526;
        public static final int swipeEnable = 527;
        public static final int switchMinWidth = 528;
        public static final int switchPadding = 529;
        public static final int switchStyle = 530;
        public static final int switchTextAppearance = 531;
        public static final int tabBackground = 532;
        public static final int tabContentStart = 533;
        public static final int tabGravity = 534;
        public static final int tabIconTint = 535;
        public static final int tabIconTintMode = 536;
        public static final int tabIndicator = 537;
        public static final int tabIndicatorAnimationDuration = 538;
        public static final int tabIndicatorColor = 539;
        public static final int tabIndicatorFullWidth = 540;
        public static final int tabIndicatorGravity = 541;
        public static final int tabIndicatorHeight = 542;
        public static final int tabInlineLabel = 543;
        public static final int tabMaxWidth = 544;
        public static final int tabMinWidth = 545;
        public static final int tabMode = 546;
        public static final int tabPadding = 547;
        public static final int tabPaddingBottom = 548;
        public static final int tabPaddingEnd = 549;
        public static final int tabPaddingStart = 550;
        public static final int tabPaddingTop = 551;
        public static final int tabRippleColor = 552;
        public static final int tabSelectedTextColor = 553;
        public static final int tabStyle = 554;
        public static final int tabTextAppearance = 555;
        public static final int tabTextColor = 556;
        public static final int tabUnboundedRipple = 557;
        public static final int textAllCaps = 558;
        /**
         * The textAppearance names run from textAppearanceBody1 (559) to textAppearanceSubtitle2
         * (579), 21 constants. Some pair with AppCompatTheme_ entries, such as
         * textAppearanceListItem (570) with AppCompatTheme_textAppearanceListItem (3018); the
         * Headline, Overline and Subtitle ones pair with MaterialComponentsTheme_ entries.
         */
        public static final int textAppearanceBody1 = 559;
        public static final int textAppearanceBody2 = 560;
        public static final int textAppearanceButton = 561;
        public static final int textAppearanceCaption = 562;
        public static final int textAppearanceHeadline1 = 563;
        public static final int textAppearanceHeadline2 = 564;
        public static final int textAppearanceHeadline3 = 565;
        public static final int textAppearanceHeadline4 = 566;
        public static final int textAppearanceHeadline5 = 567;
        public static final int textAppearanceHeadline6 = 568;
        public static final int textAppearanceLargePopupMenu = 569;
        public static final int textAppearanceListItem = 570;
        public static final int textAppearanceListItemSecondary = 571;
        public static final int textAppearanceListItemSmall = 572;
        public static final int textAppearanceOverline = 573;
        public static final int textAppearancePopupMenuHeader = 574;
        public static final int textAppearanceSearchResultSubtitle = 575;
        public static final int textAppearanceSearchResultTitle = 576;
        public static final int textAppearanceSmallPopupMenu = 577;
        public static final int textAppearanceSubtitle1 = 578;
        public static final int textAppearanceSubtitle2 = 579;
        public static final int textColorAlertDialogListItem = 580;
        public static final int textColorSearchUrl = 581;
        public static final int textEndPadding = 582;
        public static final int textInputStyle = 583;
        public static final int textSelectedColors = 584;
        public static final int textStartPadding = 585;
        public static final int texts = 586;
        public static final int theme = 587;
        public static final int thickness = 588;
        public static final int thumbTextPadding = 589;
        public static final int thumbTint = 590;
        public static final int thumbTintMode = 591;
        public static final int tickMark = 592;
        public static final int tickMarkTint = 593;
        public static final int tickMarkTintMode = 594;
        public static final int tint = 595;
        public static final int tintMode = 596;
        /**
         * title at 597 is the suffix of ActionBar_title (2848), CollapsingToolbarLayout_title
         * (3138), Toolbar_title (3691) and MenuItem_android_title (3474), each a separate number.
         */
        public static final int title = 597;
        public static final int titleEnabled = 598;
        public static final int titleMargin = 599;
        public static final int titleMarginBottom = 600;
        public static final int titleMarginEnd = 601;
        public static final int titleMarginStart = 602;
        public static final int titleMarginTop = 603;
        public static final int titleMargins = 604;
        public static final int titleTextAppearance = 605;
        public static final int titleTextColor = 606;
        public static final int titleTextStyle = 607;
        public static final int toolbarId = 608;
        public static final int toolbarNavigationButtonStyle = 609;
        public static final int toolbarStyle = 610;
        public static final int tooltipForegroundColor = 611;
        public static final int tooltipFrameBackground = 612;
        public static final int tooltipText = 613;
        public static final int track = 614;
        public static final int trackTint = 615;
        public static final int trackTintMode = 616;
        public static final int ttcIndex = 617;
        public static final int uiCompass = 618;
        public static final int uiMapToolbar = 619;
        public static final int uiRotateGestures = 620;
        public static final int uiScrollGestures = 621;
        public static final int uiTiltGestures = 622;
        public static final int uiZoomControls = 623;
        public static final int uiZoomGestures = 624;
        public static final int useCompatPadding = 625;
        public static final int useViewLifecycle = 626;
        public static final int verticalGap = 627;
        public static final int viewInflaterClass = 628;
        public static final int voiceIcon = 629;
        public static final int windowActionBar = 630;
        public static final int windowActionBarOverlay = 631;
        public static final int windowActionModeOverlay = 632;
        public static final int windowFixedHeightMajor = 633;
        public static final int windowFixedHeightMinor = 634;
        public static final int windowFixedWidthMajor = 635;
        public static final int windowFixedWidthMinor = 636;
        public static final int windowMinWidthMajor = 637;
        public static final int windowMinWidthMinor = 638;
        public static final int windowNoTitle = 639;
        public static final int windowTransitionStyle = 640;
        /**
         * zOrderOnTop at 641 ends attr, and the very next number, 642, already belongs to
         * bool.abc_action_bar_embed_tabs. A new attr kept in the one-apart sequence would
         * therefore collide with bool unless the later classes are renumbered or the new value is
         * taken from the free span above 935.
         */
        public static final int zOrderOnTop = 641;
    }

    /**
     * Holds six constants, 642 to 647: five abc_ names, then mtrl_btn_textappearance_all_caps at
     * 647. The run sits between attr, which ends at 641, and color, which starts at 648, so there
     * is no spare number on either side of it.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 642;
        public static final int abc_allow_stacked_button_bar = 643;
        public static final int abc_config_actionMenuItemAllCaps = 644;
        public static final int abc_config_closeDialogWhenTouchOutside = 645;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 646;
        public static final int mtrl_btn_textappearance_all_caps = 647;
    }

    /**
     * Holds 288 constants, 648 through 935, one apart in declaration order, so a field's value is
     * its position plus 647; white, the 287th, is 934. The stored numbers are these sequence
     * positions and nothing spelled in a name.
     */
    public static final class color {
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
        /**
         * accent_material_dark (673) comes before accent_material_light (674) because d sorts
         * before l. background_floating_material_dark and background_floating_material_light at
         * 676 and 677 follow the same rule.
         */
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
         * colorAccent (701), colorPrimary (702) and colorPrimaryDark (703) are not the attr fields
         * with the same names, which are 193, 200 and 201. With static imports on demand from both
         * R2.attr and R2.color, an unqualified colorAccent is ambiguous and fails to compile, so
         * write the nested class name.
         */
        public static final int colorAccent = 701;
        public static final int colorPrimary = 702;
        public static final int colorPrimaryDark = 703;
        /**
         * color_381902 through color_yellow_ffcc66 take 704 to 721. The characters after color_
         * are part of each name only; the values are the class's running sequence numbers.
         */
        public static final int color_381902 = 704;
        public static final int color_444444 = 705;
        public static final int color_555555 = 706;
        public static final int color_black_333333 = 707;
        public static final int color_black_666666 = 708;
        /**
         * color_black_333333 (707) and color_black_ff333333 (709) are separate constants, as are
         * color_black_666666 (708) and color_black_ff666666 (710); color_gray_666666 (713) is a
         * third with the same digits. A reference gets the intended number only if it uses the
         * exact name.
         */
        public static final int color_black_ff333333 = 709;
        public static final int color_black_ff666666 = 710;
        public static final int color_blue_1081ea = 711;
        public static final int color_blue_3a9efb = 712;
        public static final int color_gray_666666 = 713;
        public static final int color_gray_999999 = 714;
        public static final int color_green_07C160 = 715;
        public static final int color_green_3BC99B = 716;
        public static final int color_green_B4EDCD = 717;
        public static final int color_red_ccfa3c55 = 718;
        public static final int color_red_f04c62 = 719;
        public static final int color_white_ffffffff = 720;
        public static final int color_yellow_ffcc66 = 721;
        public static final int common_action_bar_splitter = 722;
        /**
         * The ten common_google_signin_btn_text constants, 723 to 732, and the ten
         * common_plus_signin_btn_text constants, 733 to 742, use the same suffixes in the same
         * order. Each plus name is its google twin plus 10, so the _dark_pressed pair is 727 and
         * 737.
         */
        public static final int common_google_signin_btn_text_dark = 723;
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
        /**
         * The gray and grey spellings name five distinct constants: gray7 (770),
         * gray_divider_color (771), gray_f1f1f1 (772), grey (773) and grey_white (774). A digit
         * after gray sorts ahead of the underscore, which is why gray7 comes first.
         */
        public static final int gray7 = 770;
        public static final int gray_divider_color = 771;
        public static final int gray_f1f1f1 = 772;
        public static final int grey = 773;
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
        /**
         * The mtrl_ names fill 794 to 819, 26 constants. The btn, chip, tabs and textinput
         * sub-groups are contiguous inside that span; for example, the four mtrl_chip_ entries
         * take 804 to 807.
         */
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
         * pic_tab01 to pic_tab34 take 824 to 857; the two-digit suffix gives the value as 823 plus
         * the number, so pic_tab10 is 833 and pic_tab34 is 857. The leading zero keeps character
         * order equal to numeric order; a single-digit pic_tab2 would sort after pic_tab10.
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
        /**
         * The report_ names take 877 to 888, twelve constants, each trans form right after its
         * plain one, as with report_blue_color (878) and report_blue_trans_color (879).
         * report_grey_trans_color (883) sits between report_green_trans_color (882) and
         * report_orange_color (884).
         */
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
        public static final int trans = 915;
        public static final int trans_black = 916;
        /**
         * transpant (917) and transparent (918) are two separate constants whose names differ by
         * two letters, just after trans (915) and trans_black (916). Using the other spelling
         * still compiles and yields the neighbouring number.
         */
        public static final int transpant = 917;
        public static final int transparent = 918;
        /**
         * The wallet_ names occupy 919 to 933, fifteen constants; the class then ends with white
         * (934) and white_black_tv_selector (935).
         */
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
        public static final int white = 934;
        /**
         * At 935 this is the highest color value. The next number any field uses is 2279, at
         * style.ActionSheetDialogStyle, so 936 to 2278 hold no constant in this file.
         */
        public static final int white_black_tv_selector = 935;
    }

    /**
     * Holds 24 constants, 1 through 24, one apart in declaration order, so each value equals the
     * field's position. These are the smallest numbers in the file; no field anywhere holds 0 or a
     * negative value, so 0 never equals any constant here.
     */
    public static final class anim {
        /**
         * The twelve abc_ names take 1 to 12, from abc_fade_in to abc_tooltip_exit.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        /**
         * abc_tooltip_enter (11) and abc_tooltip_exit (12) are distinct from tooltip_enter (21)
         * and tooltip_exit (22) further down. The names differ only by the abc_ prefix, and the
         * values by ten.
         */
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * alpha_in (13) and alpha_out (14) belong to anim, while attr.alpha is a separate constant
         * at 68.
         */
        public static final int alpha_in = 13;
        public static final int alpha_out = 14;
        public static final int design_bottom_sheet_slide_in = 15;
        public static final int design_bottom_sheet_slide_out = 16;
        public static final int design_snackbar_in = 17;
        public static final int design_snackbar_out = 18;
        public static final int focusview_show = 19;
        public static final int tempview_show = 20;
        public static final int tooltip_enter = 21;
        public static final int tooltip_exit = 22;
        /**
         * trans_in (23) and trans_out (24) share the trans stem with color.trans (915) and
         * color.trans_black (916); the shared stem does not link their numbers.
         */
        public static final int trans_in = 23;
        public static final int trans_out = 24;
    }

}
