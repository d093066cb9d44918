package com.garralin.cq_contacts;

/**
 * Every value in this class is a compile-time constant. Java copies such values into each class
 * that reads them, so changing a number here has no effect on those classes until they are
 * recompiled too.
 */
public final class R2 {
  /**
   * The numbers in this class run without gaps from 4244 to 4583, which is 340 values, and no two
   * fields share one. Any new entry needs a number outside that range, or the numbers after it
   * must be shifted, or two names will be equal under == and in switch labels.
   */
  public static final class styleable {
    
    /**
     * Each prefix owns one unbroken run of numbers. For example, ActionBar_ runs from 4244 to
     * 4272, which is 29 attributes. Within a prefix, the numbers rise in the same order as the
     * suffixes sort.
     */
    public static final int ActionBar_background = 4244;
    
    public static final int ActionBar_backgroundSplit = 4245;
    
    public static final int ActionBar_backgroundStacked = 4246;
    
    public static final int ActionBar_contentInsetEnd = 4247;
    
    public static final int ActionBar_contentInsetEndWithActions = 4248;
    
    public static final int ActionBar_contentInsetLeft = 4249;
    
    public static final int ActionBar_contentInsetRight = 4250;
    
    public static final int ActionBar_contentInsetStart = 4251;
    
    public static final int ActionBar_contentInsetStartWithNavigation = 4252;
    
    public static final int ActionBar_customNavigationLayout = 4253;
    
    public static final int ActionBar_displayOptions = 4254;
    
    public static final int ActionBar_divider = 4255;
    
    public static final int ActionBar_elevation = 4256;
    
    public static final int ActionBar_height = 4257;
    
    public static final int ActionBar_hideOnContentScroll = 4258;
    
    public static final int ActionBar_homeAsUpIndicator = 4259;
    
    public static final int ActionBar_homeLayout = 4260;
    
    public static final int ActionBar_icon = 4261;
    
    public static final int ActionBar_indeterminateProgressStyle = 4262;
    
    public static final int ActionBar_itemPadding = 4263;
    
    public static final int ActionBar_logo = 4264;
    
    public static final int ActionBar_navigationMode = 4265;
    
    public static final int ActionBar_popupTheme = 4266;
    
    public static final int ActionBar_progressBarPadding = 4267;
    
    public static final int ActionBar_progressBarStyle = 4268;
    
    public static final int ActionBar_subtitle = 4269;
    
    public static final int ActionBar_subtitleTextStyle = 4270;
    
    public static final int ActionBar_title = 4271;
    
    public static final int ActionBar_titleTextStyle = 4272;
    
    /**
     * This prefix has a single entry, so its run is one number wide. ActionMenuItemView_ at 4274
     * works the same way.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4273;
    
    public static final int ActionMenuItemView_android_minWidth = 4274;
    
    /**
     * A suffix shared with another prefix does not share its number. ActionMode_background is 4275
     * while ActionBar_background is 4244, so code must use the constant for the exact prefix it
     * reads.
     */
    public static final int ActionMode_background = 4275;
    
    public static final int ActionMode_backgroundSplit = 4276;
    
    public static final int ActionMode_closeItemLayout = 4277;
    
    public static final int ActionMode_height = 4278;
    
    public static final int ActionMode_subtitleTextStyle = 4279;
    
    public static final int ActionMode_titleTextStyle = 4280;
    
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4281;
    
    public static final int ActivityChooserView_initialActivityCount = 4282;
    
    public static final int AdsAttrs_adSize = 4283;
    
    public static final int AdsAttrs_adSizes = 4284;
    
    public static final int AdsAttrs_adUnitId = 4285;
    
    public static final int AlertDialog_android_layout = 4286;
    
    public static final int AlertDialog_buttonIconDimen = 4287;
    
    public static final int AlertDialog_buttonPanelSideLayout = 4288;
    
    public static final int AlertDialog_listItemLayout = 4289;
    
    public static final int AlertDialog_listLayout = 4290;
    
    public static final int AlertDialog_multiChoiceItemLayout = 4291;
    
    public static final int AlertDialog_showTitle = 4292;
    
    public static final int AlertDialog_singleChoiceItemLayout = 4293;
    
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4294;
    
    public static final int AnimatedStateListDrawableCompat_android_dither = 4295;
    
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4296;
    
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4297;
    
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4298;
    
    public static final int AnimatedStateListDrawableCompat_android_visible = 4299;
    
    public static final int AnimatedStateListDrawableItem_android_drawable = 4300;
    
    public static final int AnimatedStateListDrawableItem_android_id = 4301;
    
    public static final int AnimatedStateListDrawableTransition_android_drawable = 4302;
    
    public static final int AnimatedStateListDrawableTransition_android_fromId = 4303;
    
    public static final int AnimatedStateListDrawableTransition_android_reversible = 4304;
    
    public static final int AnimatedStateListDrawableTransition_android_toId = 4305;
    
    /**
     * Source order and numeric order differ here. These two fields are written first in the
     * AppBarLayout block but hold 4316 and 4317, after AppBarLayoutStates ends at 4315. Code that
     * walks fields in source order and expects rising numbers will find a drop back to 4306 on the
     * next entry.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 4316;
    
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4317;
    
    /**
     * The plain AppBarLayout_ run starts here at 4306 and ends with liftOnScroll at 4311. The
     * AppBarLayoutStates_ run follows at 4312 to 4315.
     */
    public static final int AppBarLayout_android_background = 4306;
    
    public static final int AppBarLayout_android_keyboardNavigationCluster = 4307;
    
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4308;
    
    /**
     * The name elevation appears under several prefixes with different numbers: 4256 for
     * ActionBar, 4309 for AppBarLayout and 4489 for BottomNavigationView.
     */
    public static final int AppBarLayout_elevation = 4309;
    
    public static final int AppBarLayout_expanded = 4310;
    
    public static final int AppBarLayout_liftOnScroll = 4311;
    
    public static final int AppBarLayoutStates_state_collapsed = 4312;
    
    public static final int AppBarLayoutStates_state_collapsible = 4313;
    
    public static final int AppBarLayoutStates_state_liftable = 4314;
    
    public static final int AppBarLayoutStates_state_lifted = 4315;
    
    /**
     * Numbering picks up at 4318 once the out-of-order AppBarLayout_Layout pair is passed, so no
     * number is skipped or reused.
     */
    public static final int AppCompatImageView_android_src = 4318;
    
    public static final int AppCompatImageView_srcCompat = 4319;
    
    public static final int AppCompatImageView_tint = 4320;
    
    public static final int AppCompatImageView_tintMode = 4321;
    
    public static final int AppCompatSeekBar_android_thumb = 4322;
    
    public static final int AppCompatSeekBar_tickMark = 4323;
    
    public static final int AppCompatSeekBar_tickMarkTint = 4324;
    
    public static final int AppCompatSeekBar_tickMarkTintMode = 4325;
    
    public static final int AppCompatTextHelper_android_drawableBottom = 4326;
    
    public static final int AppCompatTextHelper_android_drawableEnd = 4327;
    
    public static final int AppCompatTextHelper_android_drawableLeft = 4328;
    
    public static final int AppCompatTextHelper_android_drawableRight = 4329;
    
    public static final int AppCompatTextHelper_android_drawableStart = 4330;
    
    public static final int AppCompatTextHelper_android_drawableTop = 4331;
    
    public static final int AppCompatTextHelper_android_textAppearance = 4332;
    
    public static final int AppCompatTextView_android_textAppearance = 4333;
    
    public static final int AppCompatTextView_autoSizeMaxTextSize = 4334;
    
    public static final int AppCompatTextView_autoSizeMinTextSize = 4335;
    
    public static final int AppCompatTextView_autoSizePresetSizes = 4336;
    
    public static final int AppCompatTextView_autoSizeStepGranularity = 4337;
    
    public static final int AppCompatTextView_autoSizeTextType = 4338;
    
    public static final int AppCompatTextView_firstBaselineToTopHeight = 4339;
    
    public static final int AppCompatTextView_fontFamily = 4340;
    
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 4341;
    
    public static final int AppCompatTextView_lineHeight = 4342;
    
    public static final int AppCompatTextView_textAllCaps = 4343;
    
    /**
     * AppCompatTheme_ is the largest run, from 4344 to 4464, which is 121 entries. Inserting one
     * in the middle would move every later constant in this class by one.
     */
    public static final int AppCompatTheme_actionBarDivider = 4344;
    
    public static final int AppCompatTheme_actionBarItemBackground = 4345;
    
    public static final int AppCompatTheme_actionBarPopupTheme = 4346;
    
    public static final int AppCompatTheme_actionBarSize = 4347;
    
    public static final int AppCompatTheme_actionBarSplitStyle = 4348;
    
    public static final int AppCompatTheme_actionBarStyle = 4349;
    
    public static final int AppCompatTheme_actionBarTabBarStyle = 4350;
    
    public static final int AppCompatTheme_actionBarTabStyle = 4351;
    
    public static final int AppCompatTheme_actionBarTabTextStyle = 4352;
    
    public static final int AppCompatTheme_actionBarTheme = 4353;
    
    public static final int AppCompatTheme_actionBarWidgetTheme = 4354;
    
    public static final int AppCompatTheme_actionButtonStyle = 4355;
    
    public static final int AppCompatTheme_actionDropDownStyle = 4356;
    
    public static final int AppCompatTheme_actionMenuTextAppearance = 4357;
    
    public static final int AppCompatTheme_actionMenuTextColor = 4358;
    
    public static final int AppCompatTheme_actionModeBackground = 4359;
    
    public static final int AppCompatTheme_actionModeCloseButtonStyle = 4360;
    
    public static final int AppCompatTheme_actionModeCloseDrawable = 4361;
    
    public static final int AppCompatTheme_actionModeCopyDrawable = 4362;
    
    public static final int AppCompatTheme_actionModeCutDrawable = 4363;
    
    public static final int AppCompatTheme_actionModeFindDrawable = 4364;
    
    public static final int AppCompatTheme_actionModePasteDrawable = 4365;
    
    public static final int AppCompatTheme_actionModePopupWindowStyle = 4366;
    
    public static final int AppCompatTheme_actionModeSelectAllDrawable = 4367;
    
    public static final int AppCompatTheme_actionModeShareDrawable = 4368;
    
    public static final int AppCompatTheme_actionModeSplitBackground = 4369;
    
    public static final int AppCompatTheme_actionModeStyle = 4370;
    
    public static final int AppCompatTheme_actionModeWebSearchDrawable = 4371;
    
    public static final int AppCompatTheme_actionOverflowButtonStyle = 4372;
    
    public static final int AppCompatTheme_actionOverflowMenuStyle = 4373;
    
    public static final int AppCompatTheme_activityChooserViewStyle = 4374;
    
    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 4375;
    
    public static final int AppCompatTheme_alertDialogCenterButtons = 4376;
    
    public static final int AppCompatTheme_alertDialogStyle = 4377;
    
    public static final int AppCompatTheme_alertDialogTheme = 4378;
    
    public static final int AppCompatTheme_android_windowAnimationStyle = 4379;
    
    public static final int AppCompatTheme_android_windowIsFloating = 4380;
    
    public static final int AppCompatTheme_autoCompleteTextViewStyle = 4381;
    
    public static final int AppCompatTheme_borderlessButtonStyle = 4382;
    
    public static final int AppCompatTheme_buttonBarButtonStyle = 4383;
    
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 4384;
    
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 4385;
    
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 4386;
    
    public static final int AppCompatTheme_buttonBarStyle = 4387;
    
    public static final int AppCompatTheme_buttonStyle = 4388;
    
    public static final int AppCompatTheme_buttonStyleSmall = 4389;
    
    public static final int AppCompatTheme_checkboxStyle = 4390;
    
    public static final int AppCompatTheme_checkedTextViewStyle = 4391;
    
    public static final int AppCompatTheme_colorAccent = 4392;
    
    public static final int AppCompatTheme_colorBackgroundFloating = 4393;
    
    public static final int AppCompatTheme_colorButtonNormal = 4394;
    
    public static final int AppCompatTheme_colorControlActivated = 4395;
    
    public static final int AppCompatTheme_colorControlHighlight = 4396;
    
    public static final int AppCompatTheme_colorControlNormal = 4397;
    
    public static final int AppCompatTheme_colorError = 4398;
    
    public static final int AppCompatTheme_colorPrimary = 4399;
    
    public static final int AppCompatTheme_colorPrimaryDark = 4400;
    
    public static final int AppCompatTheme_colorSwitchThumbNormal = 4401;
    
    public static final int AppCompatTheme_controlBackground = 4402;
    
    public static final int AppCompatTheme_dialogCornerRadius = 4403;
    
    public static final int AppCompatTheme_dialogPreferredPadding = 4404;
    
    public static final int AppCompatTheme_dialogTheme = 4405;
    
    public static final int AppCompatTheme_dividerHorizontal = 4406;
    
    public static final int AppCompatTheme_dividerVertical = 4407;
    
    public static final int AppCompatTheme_dropDownListViewStyle = 4408;
    
    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 4409;
    
    public static final int AppCompatTheme_editTextBackground = 4410;
    
    public static final int AppCompatTheme_editTextColor = 4411;
    
    public static final int AppCompatTheme_editTextStyle = 4412;
    
    /**
     * This is not the same as ActionBar_homeAsUpIndicator, which is 4259. The two live in separate
     * runs.
     */
    public static final int AppCompatTheme_homeAsUpIndicator = 4413;
    
    public static final int AppCompatTheme_imageButtonStyle = 4414;
    
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4415;
    
    public static final int AppCompatTheme_listDividerAlertDialog = 4416;
    
    public static final int AppCompatTheme_listMenuViewStyle = 4417;
    
    public static final int AppCompatTheme_listPopupWindowStyle = 4418;
    
    public static final int AppCompatTheme_listPreferredItemHeight = 4419;
    
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 4420;
    
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 4421;
    
    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 4422;
    
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 4423;
    
    public static final int AppCompatTheme_panelBackground = 4424;
    
    public static final int AppCompatTheme_panelMenuListTheme = 4425;
    
    public static final int AppCompatTheme_panelMenuListWidth = 4426;
    
    public static final int AppCompatTheme_popupMenuStyle = 4427;
    
    public static final int AppCompatTheme_popupWindowStyle = 4428;
    
    public static final int AppCompatTheme_radioButtonStyle = 4429;
    
    public static final int AppCompatTheme_ratingBarStyle = 4430;
    
    public static final int AppCompatTheme_ratingBarStyleIndicator = 4431;
    
    public static final int AppCompatTheme_ratingBarStyleSmall = 4432;
    
    public static final int AppCompatTheme_searchViewStyle = 4433;
    
    public static final int AppCompatTheme_seekBarStyle = 4434;
    
    public static final int AppCompatTheme_selectableItemBackground = 4435;
    
    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 4436;
    
    public static final int AppCompatTheme_spinnerDropDownItemStyle = 4437;
    
    public static final int AppCompatTheme_spinnerStyle = 4438;
    
    public static final int AppCompatTheme_switchStyle = 4439;
    
    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 4440;
    
    public static final int AppCompatTheme_textAppearanceListItem = 4441;
    
    public static final int AppCompatTheme_textAppearanceListItemSecondary = 4442;
    
    public static final int AppCompatTheme_textAppearanceListItemSmall = 4443;
    
    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 4444;
    
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 4445;
    
    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 4446;
    
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 4447;
    
    public static final int AppCompatTheme_textColorAlertDialogListItem = 4448;
    
    public static final int AppCompatTheme_textColorSearchUrl = 4449;
    
    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 4450;
    
    public static final int AppCompatTheme_toolbarStyle = 4451;
    
    public static final int AppCompatTheme_tooltipForegroundColor = 4452;
    
    public static final int AppCompatTheme_tooltipFrameBackground = 4453;
    
    public static final int AppCompatTheme_viewInflaterClass = 4454;
    
    public static final int AppCompatTheme_windowActionBar = 4455;
    
    public static final int AppCompatTheme_windowActionBarOverlay = 4456;
    
    public static final int AppCompatTheme_windowActionModeOverlay = 4457;
    
    public static final int AppCompatTheme_windowFixedHeightMajor = 4458;
    
    public static final int AppCompatTheme_windowFixedHeightMinor = 4459;
    
    public static final int AppCompatTheme_windowFixedWidthMajor = 4460;
    
    public static final int AppCompatTheme_windowFixedWidthMinor = 4461;
    
    public static final int AppCompatTheme_windowMinWidthMajor = 4462;
    
    public static final int AppCompatTheme_windowMinWidthMinor = 4463;
    
    public static final int AppCompatTheme_windowNoTitle = 4464;
    
    public static final int AudioRecordButton_drawable = 4465;
    
    public static final int AudioRecordButton_drawableHeight = 4466;
    
    public static final int AudioRecordButton_drawableWidth = 4467;
    
    public static final int AudioRecordButton_position = 4468;
    
    /**
     * A run can be as short as four entries. BallPulseFooter_ covers 4469 to 4472.
     */
    public static final int BallPulseFooter_srlAnimatingColor = 4469;
    
    /**
     * The spinner style suffix has three different numbers in this class: 4470 here, 4560 for
     * ClassicsFooter and 4571 for ClassicsHeader.
     */
    public static final int BallPulseFooter_srlClassicsSpinnerStyle = 4470;
    
    public static final int BallPulseFooter_srlIndicatorColor = 4471;
    
    public static final int BallPulseFooter_srlNormalColor = 4472;
    
    public static final int BarPercentView_barBgColor = 4473;
    
    public static final int BarPercentView_barEndColor = 4474;
    
    public static final int BarPercentView_barHeight = 4475;
    
    public static final int BarPercentView_barIsGradient = 4476;
    
    public static final int BarPercentView_barProgressColor = 4477;
    
    public static final int BarPercentView_barRadius = 4478;
    
    public static final int BarPercentView_barStartColor = 4479;
    
    public static final int BezierRadarHeader_srlAccentColor = 4480;
    
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 4481;
    
    public static final int BezierRadarHeader_srlPrimaryColor = 4482;
    
    public static final int BottomAppBar_backgroundTint = 4483;
    
    public static final int BottomAppBar_fabAlignmentMode = 4484;
    
    public static final int BottomAppBar_fabCradleMargin = 4485;
    
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4486;
    
    public static final int BottomAppBar_fabCradleVerticalOffset = 4487;
    
    public static final int BottomAppBar_hideOnScroll = 4488;
    
    public static final int BottomNavigationView_elevation = 4489;
    
    public static final int BottomNavigationView_itemBackground = 4490;
    
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4491;
    
    public static final int BottomNavigationView_itemIconSize = 4492;
    
    public static final int BottomNavigationView_itemIconTint = 4493;
    
    public static final int BottomNavigationView_itemTextAppearanceActive = 4494;
    
    public static final int BottomNavigationView_itemTextAppearanceInactive = 4495;
    
    public static final int BottomNavigationView_itemTextColor = 4496;
    
    public static final int BottomNavigationView_labelVisibilityMode = 4497;
    
    public static final int BottomNavigationView_menu = 4498;
    
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4499;
    
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4500;
    
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4501;
    
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4502;
    
    public static final int ButtonBarLayout_allowStacking = 4503;
    
    public static final int CardView_android_minHeight = 4504;
    
    public static final int CardView_android_minWidth = 4505;
    
    public static final int CardView_cardBackgroundColor = 4506;
    
    public static final int CardView_cardCornerRadius = 4507;
    
    public static final int CardView_cardElevation = 4508;
    
    public static final int CardView_cardMaxElevation = 4509;
    
    public static final int CardView_cardPreventCornerOverlap = 4510;
    
    public static final int CardView_cardUseCompatPadding = 4511;
    
    public static final int CardView_contentPadding = 4512;
    
    public static final int CardView_contentPaddingBottom = 4513;
    
    public static final int CardView_contentPaddingLeft = 4514;
    
    public static final int CardView_contentPaddingRight = 4515;
    
    public static final int CardView_contentPaddingTop = 4516;
    
    /**
     * Chip_ runs from 4517 to 4550, which is 34 entries. ChipGroup_ starts right after at 4551, so
     * the two prefixes stay separate runs even though one name begins with the other.
     */
    public static final int Chip_android_checkable = 4517;
    
    public static final int Chip_android_ellipsize = 4518;
    
    public static final int Chip_android_maxWidth = 4519;
    
    public static final int Chip_android_text = 4520;
    
    public static final int Chip_android_textAppearance = 4521;
    
    public static final int Chip_checkedIcon = 4522;
    
    public static final int Chip_checkedIconEnabled = 4523;
    
    public static final int Chip_checkedIconVisible = 4524;
    
    public static final int Chip_chipBackgroundColor = 4525;
    
    public static final int Chip_chipCornerRadius = 4526;
    
    public static final int Chip_chipEndPadding = 4527;
    
    public static final int Chip_chipIcon = 4528;
    
    public static final int Chip_chipIconEnabled = 4529;
    
    public static final int Chip_chipIconSize = 4530;
    
    public static final int Chip_chipIconTint = 4531;
    
    public static final int Chip_chipIconVisible = 4532;
    
    public static final int Chip_chipMinHeight = 4533;
    
    public static final int Chip_chipStartPadding = 4534;
    
    public static final int Chip_chipStrokeColor = 4535;
    
    public static final int Chip_chipStrokeWidth = 4536;
    
    public static final int Chip_closeIcon = 4537;
    
    public static final int Chip_closeIconEnabled = 4538;
    
    public static final int Chip_closeIconEndPadding = 4539;
    
    public static final int Chip_closeIconSize = 4540;
    
    public static final int Chip_closeIconStartPadding = 4541;
    
    public static final int Chip_closeIconTint = 4542;
    
    public static final int Chip_closeIconVisible = 4543;
    
    public static final int Chip_hideMotionSpec = 4544;
    
    public static final int Chip_iconEndPadding = 4545;
    
    public static final int Chip_iconStartPadding = 4546;
    
    public static final int Chip_rippleColor = 4547;
    
    public static final int Chip_showMotionSpec = 4548;
    
    public static final int Chip_textEndPadding = 4549;
    
    public static final int Chip_textStartPadding = 4550;
    
    public static final int ChipGroup_checkedChip = 4551;
    
    public static final int ChipGroup_chipSpacing = 4552;
    
    public static final int ChipGroup_chipSpacingHorizontal = 4553;
    
    public static final int ChipGroup_chipSpacingVertical = 4554;
    
    public static final int ChipGroup_singleLine = 4555;
    
    public static final int ChipGroup_singleSelection = 4556;
    
    /**
     * This prefix holds exactly two numbers, 4557 and 4558. The next run starts at 4559.
     */
    public static final int CircleRelativeLayoutLayout_background_alpha = 4557;
    
    public static final int CircleRelativeLayoutLayout_background_color = 4558;
    
    /**
     * ClassicsFooter_ and ClassicsHeader_ share most suffixes, but each has its own run. The
     * footer covers 4559 to 4569 with 11 entries. The header covers 4570 to 4583 with 14 entries,
     * because it adds srlEnableLastTime, srlTextSizeTime and srlTextTimeMarginTop.
     */
    public static final int ClassicsFooter_srlAccentColor = 4559;
    
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 4560;
    
    public static final int ClassicsFooter_srlDrawableArrow = 4561;
    
    public static final int ClassicsFooter_srlDrawableArrowSize = 4562;
    
    public static final int ClassicsFooter_srlDrawableMarginRight = 4563;
    
    public static final int ClassicsFooter_srlDrawableProgress = 4564;
    
    public static final int ClassicsFooter_srlDrawableProgressSize = 4565;
    
    public static final int ClassicsFooter_srlDrawableSize = 4566;
    
    public static final int ClassicsFooter_srlFinishDuration = 4567;
    
    public static final int ClassicsFooter_srlPrimaryColor = 4568;
    
    public static final int ClassicsFooter_srlTextSizeTitle = 4569;
    
    /**
     * The same suffix is always 11 higher here than in ClassicsFooter_ for the first eight
     * entries, 4570 against 4559 for srlAccentColor. The gap grows after srlEnableLastTime is
     * inserted at 4578, so no fixed offset links the two prefixes.
     */
    public static final int ClassicsHeader_srlAccentColor = 4570;
    
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 4571;
    
    public static final int ClassicsHeader_srlDrawableArrow = 4572;
    
    public static final int ClassicsHeader_srlDrawableArrowSize = 4573;
    
    public static final int ClassicsHeader_srlDrawableMarginRight = 4574;
    
    public static final int ClassicsHeader_srlDrawableProgress = 4575;
    
    public static final int ClassicsHeader_srlDrawableProgressSize = 4576;
    
    public static final int ClassicsHeader_srlDrawableSize = 4577;
    
    public static final int ClassicsHeader_srlEnableLastTime = 4578;
    
    public static final int ClassicsHeader_srlFinishDuration = 4579;
    
    public static final int ClassicsHeader_srlPrimaryColor = 4580;
    
    public static final int ClassicsHeader_srlTextSizeTime = 4581;
    
    public static final int ClassicsHeader_srlTextSizeTitle = 4582;
    
    /**
     * This is the highest number in the class. A value added after it would take 4584 and keep the
     * range without gaps.
     */
    public static final int ClassicsHeader_srlTextTimeMarginTop = 4583;
  }
}
