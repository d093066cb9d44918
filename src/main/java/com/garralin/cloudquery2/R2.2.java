package com.garralin.cloudquery2;

/**
 * Every member below is a constant variable in the Java sense: a static final int with a literal
 * initializer. Other classes that read these fields get the number copied into their own class
 * files when they compile. So changing a value here has no effect on already compiled callers
 * until they are recompiled too.
 */
public final class R2 {

    /**
     * This nested class holds 54 entries, running from 2279 to 2332. Each line is one more than
     * the line above it, with no gaps and no repeats. Inserting a name in the middle without
     * renumbering the rest would create a duplicate. Two names sharing a number could no longer be
     * told apart by a switch or a map lookup, and a switch with both as case labels would not
     * compile.
     */
    public static final class style {
        /**
         * The first value, 2279, fixes the start of the run. The last entry sits at 2279 + 53 =
         * 2332, matching the 54 lines in this block.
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
        public static final int AppTheme = 2288;
        public static final int Base_AlertDialog_AppCompat = 2289;
        public static final int Base_AlertDialog_AppCompat_Light = 2290;
        public static final int Base_Animation_AppCompat_Dialog = 2291;
        public static final int Base_Animation_AppCompat_DropDownUp = 2292;
        public static final int Base_Animation_AppCompat_Tooltip = 2293;
        public static final int Base_CardView = 2294;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2295;
        public static final int Base_DialogWindowTitle_AppCompat = 2296;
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
        /**
         * The highest value in this class is 2332, which stays well below styleable's lowest value
         * of 3444. The two ranges therefore do not overlap. A number taken from one class is never
         * equal to a number from the other, as long as new entries stay outside the other block's
         * range.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2332;
    }

    /**
     * This nested class holds 282 entries, running from 3444 to 3725. They are consecutive in the
     * order listed, one apart, with no gaps and no repeats. The arithmetic is 3725 − 3444 + 1 =
     * 282, which equals the number of lines in the block.
     */
    public static final class styleable {
        /**
         * The first value, 3444, fixes the start of this run. Every later entry equals 3444 plus
         * its position in the list, counting from zero. TextAppearance_android_fontFamily, for
         * example, is the 184th position (index 183), so its value is 3444 + 183 = 3627.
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
        public static final int MaterialComponentsTheme_textInputStyle = 3453;
        /**
         * MenuGroup_ entries sit directly after the MaterialComponentsTheme_ entries. The run
         * continues without a break from 3453 to 3454.
         */
        public static final int MenuGroup_android_checkableBehavior = 3454;
        public static final int MenuGroup_android_enabled = 3455;
        public static final int MenuGroup_android_id = 3456;
        public static final int MenuGroup_android_menuCategory = 3457;
        public static final int MenuGroup_android_orderInCategory = 3458;
        public static final int MenuGroup_android_visible = 3459;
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
         * Some names carry an android_ segment after the group name, and others in the same group
         * do not, for example NavigationView_android_background next to NavigationView_elevation.
         * Both kinds share the one numbering sequence. The segment is only part of the field name
         * and does not change how the value is assigned here.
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
        public static final int PopupWindow_android_popupAnimationStyle = 3504;
        public static final int PopupWindow_android_popupBackground = 3505;
        public static final int PopupWindow_overlapAnchor = 3506;
        /**
         * PopupWindowBackgroundState_ comes after PopupWindow_overlapAnchor even though both begin
         * with PopupWindow. Each distinct prefix before the first underscore still forms its own
         * block of consecutive numbers.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 3507;
        public static final int RecycleListView_paddingBottomNoButtons = 3508;
        public static final int RecycleListView_paddingTopNoTitle = 3509;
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
        public static final int ScrimInsetsFrameLayout_insetForeground = 3521;
        public static final int ScrollLayout_allowHorizontalScroll = 3522;
        public static final int ScrollLayout_exitOffset = 3523;
        public static final int ScrollLayout_isSupportExit = 3524;
        public static final int ScrollLayout_maxOffset = 3525;
        public static final int ScrollLayout_minOffset = 3526;
        public static final int ScrollLayout_mode = 3527;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3528;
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
        public static final int SignInButton_buttonSize = 3559;
        public static final int SignInButton_colorScheme = 3560;
        public static final int SignInButton_scopeUris = 3561;
        public static final int SignView_lineColor = 3562;
        public static final int SignView_lineWidth = 3563;
        public static final int Snackbar_snackbarButtonStyle = 3564;
        public static final int Snackbar_snackbarStyle = 3565;
        public static final int SnackbarLayout_android_maxWidth = 3566;
        public static final int SnackbarLayout_elevation = 3567;
        public static final int SnackbarLayout_maxActionInlineWidth = 3568;
        public static final int Spinner_android_dropDownWidth = 3569;
        public static final int Spinner_android_entries = 3570;
        public static final int Spinner_android_popupBackground = 3571;
        public static final int Spinner_android_prompt = 3572;
        public static final int Spinner_popupTheme = 3573;
        public static final int StateListDrawable_android_constantSize = 3574;
        public static final int StateListDrawable_android_dither = 3575;
        public static final int StateListDrawable_android_enterFadeDuration = 3576;
        public static final int StateListDrawable_android_exitFadeDuration = 3577;
        public static final int StateListDrawable_android_variablePadding = 3578;
        public static final int StateListDrawable_android_visible = 3579;
        public static final int StateListDrawableItem_android_drawable = 3580;
        public static final int SwipeMenuLayout_ios = 3581;
        public static final int SwipeMenuLayout_leftSwipe = 3582;
        public static final int SwipeMenuLayout_swipeEnable = 3583;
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
        public static final int TabItem_android_icon = 3598;
        public static final int TabItem_android_layout = 3599;
        public static final int TabItem_android_text = 3600;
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
         * The field name TempImageView_animat_id is used exactly as written. Callers must spell it
         * the same way, since a Java field name has to match character for character.
         */
        public static final int TempImageView_animat_id = 3626;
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
        public static final int ThemeEnforcement_android_textAppearance = 3668;
        public static final int ThemeEnforcement_enforceMaterialTheme = 3669;
        public static final int ThemeEnforcement_enforceTextAppearance = 3670;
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
        public static final int View_android_focusable = 3700;
        public static final int View_android_theme = 3701;
        public static final int View_paddingEnd = 3702;
        public static final int View_paddingStart = 3703;
        public static final int View_theme = 3704;
        public static final int ViewBackgroundHelper_android_background = 3705;
        public static final int ViewBackgroundHelper_backgroundTint = 3706;
        public static final int ViewBackgroundHelper_backgroundTintMode = 3707;
        public static final int ViewStubCompat_android_id = 3708;
        public static final int ViewStubCompat_android_inflatedId = 3709;
        public static final int ViewStubCompat_android_layout = 3710;
        /**
         * The last group, WalletFragmentStyle_, ends at 3725. That is the highest value in this
         * class, so a new entry appended at the end would take 3726 to keep the run unbroken.
         */
        public static final int WalletFragmentOptions_appTheme = 3711;
        public static final int WalletFragmentOptions_environment = 3712;
        public static final int WalletFragmentOptions_fragmentMode = 3713;
        public static final int WalletFragmentOptions_fragmentStyle = 3714;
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
         * This is the final entry of the run. No value in either nested class exceeds 3725, and
         * none falls below 2279.
         */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 3725;
    }
}
