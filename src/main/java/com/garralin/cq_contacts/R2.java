/*
 * Maps names to fixed int values, split across eight nested holder classes (styleable, style,
 * integer, id, layout, attr, bool and color) that other code reads as R2.id.back, R2.layout.main
 * and so on. There are no methods and no mutable state, so there is no call order to respect;
 * reading a field is the whole interaction. Inside each nested class the values rise by one from
 * one declaration to the next, apart from a reordered pair at AppBarLayout_Layout and a jump
 * before WalletFragmentStyle. The value ranges of the eight classes do not overlap, and they
 * follow the alphabetical order of the class names (attr lowest, styleable highest) rather than
 * their order in the source.
 */
package com.garralin.cq_contacts;

/**
 * R2 holds nothing but int constants grouped into the nested classes below. Every field is static
 * final and set from a literal, so each one is a compile-time constant that javac copies into
 * every class that reads it. Changing a value here does not reach callers that were already
 * compiled until they are rebuilt. Because they are constants, these fields can also serve as
 * switch case labels and annotation arguments.
 */
// Nested resource-constant classes layout, integer and id. Each nested class holds
// public static final int constants.
public final class R2 {
  /**
   * Holds 671 constants, the highest values in R2, from 4244 to 5268. Each name is a group name,
   * an underscore and a member suffix, and one suffix can recur across groups with a new value
   * each time: elevation is 4256 under ActionBar, 4309 under AppBarLayout, 4489 under
   * BottomNavigationView and 4776 under FloatingActionButton. A constant therefore has to be
   * picked by its whole name, since the suffix alone does not fix the number. Values 4244 through
   * 4903 are used without a gap, 660 in all, and eleven more follow at 5258 to 5268.
   */
  public static final class styleable {
    
    /**
     * ActionBar opens the class with 29 members at 4244 to 4272. Inside the group each step of one
     * goes to the next suffix in alphabetical order, so title, the twenty-eighth suffix, works out
     * to 4244 + 27 = 4271, and the group ends at titleTextStyle, 4272.
     */
    public static final int ActionBar_background = 4244;
    
    public static final int ActionBar_backgroundSplit = 4245;
    
    public static final int ActionBar_backgroundStacked = 4246;
    
    /**
     * The six contentInset members fill 4247 to 4252 back to back; contentInsetEndWithActions
     * (4248) sits between End and Left because a name that begins with a shorter one sorts right
     * after it.
     */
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
    
    /**
     * The same suffix appears later as AppCompatTheme_homeAsUpIndicator at 4413, which is 154
     * higher; the two are separate constants and compare unequal, so a check against one will not
     * match the other.
     */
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
    
    /**
     * subtitle and subtitleTextStyle (4269, 4270) are adjacent, as are title and titleTextStyle
     * (4271, 4272); ActionMode has its own subtitleTextStyle and titleTextStyle at 4279 and 4280,
     * so the same suffix under the two groups never yields the same int.
     */
    public static final int ActionBar_subtitle = 4269;
    
    public static final int ActionBar_subtitleTextStyle = 4270;
    
    public static final int ActionBar_title = 4271;
    
    public static final int ActionBar_titleTextStyle = 4272;
    
    /**
     * ActionBarLayout is a group of one, taking 4273 directly after ActionBar's last value; its
     * suffix android_layout_gravity also appears under CoordinatorLayout_Layout (4752) and
     * LinearLayoutCompat_Layout (4859) with different values.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4273;
    
    /**
     * Another one-member group; 4274 is the only value between ActionBarLayout's 4273 and
     * ActionMode's first, 4275.
     */
    public static final int ActionMenuItemView_android_minWidth = 4274;
    
    /**
     * ActionMode has six members at 4275 to 4280 and shares five suffixes with ActionBar. The
     * offset between matching names is not constant: background goes from 4244 to 4275 (31 apart)
     * while height goes from 4257 to 4278 (21 apart), because ActionBar has ten more members
     * between those two suffixes than ActionMode does. Looking up one group's value by adding a
     * fixed offset to the other's would land on the wrong constant.
     */
    public static final int ActionMode_background = 4275;
    
    public static final int ActionMode_backgroundSplit = 4276;
    
    /**
     * closeItemLayout is the one ActionMode member with no ActionBar counterpart; it takes 4277,
     * pushing height to 4278.
     */
    public static final int ActionMode_closeItemLayout = 4277;
    
    public static final int ActionMode_height = 4278;
    
    public static final int ActionMode_subtitleTextStyle = 4279;
    
    public static final int ActionMode_titleTextStyle = 4280;
    
    /**
     * Two members, 4281 and 4282, in alphabetical order of their suffixes.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4281;
    
    public static final int ActivityChooserView_initialActivityCount = 4282;
    
    /**
     * Three members at 4283 to 4285. The attr class holds adSize, adSizes and adUnitId at 70 to
     * 72, so each pair here differs by exactly 4213; that fixed gap holds for these three names
     * only and should not be used to convert between the two classes.
     */
    public static final int AdsAttrs_adSize = 4283;
    
    public static final int AdsAttrs_adSizes = 4284;
    
    public static final int AdsAttrs_adUnitId = 4285;
    
    /**
     * AlertDialog has eight members at 4286 to 4293; android_layout comes first because 'a' sorts
     * before the 'b' of buttonIconDimen.
     */
    public static final int AlertDialog_android_layout = 4286;
    
    public static final int AlertDialog_buttonIconDimen = 4287;
    
    public static final int AlertDialog_buttonPanelSideLayout = 4288;
    
    public static final int AlertDialog_listItemLayout = 4289;
    
    public static final int AlertDialog_listLayout = 4290;
    
    public static final int AlertDialog_multiChoiceItemLayout = 4291;
    
    public static final int AlertDialog_showTitle = 4292;
    
    public static final int AlertDialog_singleChoiceItemLayout = 4293;
    
    /**
     * Six members at 4294 to 4299, every one carrying the android_ prefix, listed in alphabetical
     * order of what follows that prefix.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4294;
    
    public static final int AnimatedStateListDrawableCompat_android_dither = 4295;
    
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4296;
    
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4297;
    
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4298;
    
    public static final int AnimatedStateListDrawableCompat_android_visible = 4299;
    
    /**
     * Item has two members (4300, 4301) and Transition, starting two lines below, has four (4302
     * to 4305). Both groups have an android_drawable member, at 4300 and 4302 respectively, so the
     * group name is what tells them apart.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 4300;
    
    public static final int AnimatedStateListDrawableItem_android_id = 4301;
    
    public static final int AnimatedStateListDrawableTransition_android_drawable = 4302;
    
    public static final int AnimatedStateListDrawableTransition_android_fromId = 4303;
    
    public static final int AnimatedStateListDrawableTransition_android_reversible = 4304;
    
    public static final int AnimatedStateListDrawableTransition_android_toId = 4305;
    
    /**
     * These two AppBarLayout_Layout members are written ahead of the AppBarLayout block yet hold
     * 4316 and 4317, above AppBarLayoutStates_state_lifted at 4315, so here source order and value
     * order part ways: the line after the next drops back to 4306. Value order matches sorting by
     * group name (AppBarLayout, then AppBarLayoutStates, then AppBarLayout_Layout, as 'S' sorts
     * before '_'), not the order of the lines in this file.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 4316;
    
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4317;
    
    /**
     * AppBarLayout proper holds six members, 4306 to 4311; the three android_ members sort before
     * elevation, expanded and liftOnScroll.
     */
    public static final int AppBarLayout_android_background = 4306;
    
    public static final int AppBarLayout_android_keyboardNavigationCluster = 4307;
    
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4308;
    
    public static final int AppBarLayout_elevation = 4309;
    
    public static final int AppBarLayout_expanded = 4310;
    
    public static final int AppBarLayout_liftOnScroll = 4311;
    
    /**
     * AppBarLayoutStates takes 4312 to 4315, four members. The next line resumes at 4318 because
     * 4316 and 4317 were already given to the AppBarLayout_Layout pair written above.
     */
    public static final int AppBarLayoutStates_state_collapsed = 4312;
    
    public static final int AppBarLayoutStates_state_collapsible = 4313;
    
    public static final int AppBarLayoutStates_state_liftable = 4314;
    
    public static final int AppBarLayoutStates_state_lifted = 4315;
    
    /**
     * From here on source order and value order agree again through 4903; AppCompatImageView holds
     * four members, 4318 to 4321.
     */
    public static final int AppCompatImageView_android_src = 4318;
    
    public static final int AppCompatImageView_srcCompat = 4319;
    
    public static final int AppCompatImageView_tint = 4320;
    
    public static final int AppCompatImageView_tintMode = 4321;
    
    /**
     * AppCompatSeekBar holds four members, 4322 to 4325; android_thumb sorts first, then the three
     * tickMark names, the bare name before its Tint and TintMode extensions.
     */
    public static final int AppCompatSeekBar_android_thumb = 4322;
    
    public static final int AppCompatSeekBar_tickMark = 4323;
    
    public static final int AppCompatSeekBar_tickMarkTint = 4324;
    
    public static final int AppCompatSeekBar_tickMarkTintMode = 4325;
    
    /**
     * AppCompatTextHelper holds seven members, 4326 to 4332. The six drawable members follow
     * alphabetical order of the direction word (Bottom, End, Left, Right, Start, Top), so
     * android_drawableTop is 4331, the last of them.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 4326;
    
    public static final int AppCompatTextHelper_android_drawableEnd = 4327;
    
    public static final int AppCompatTextHelper_android_drawableLeft = 4328;
    
    public static final int AppCompatTextHelper_android_drawableRight = 4329;
    
    public static final int AppCompatTextHelper_android_drawableStart = 4330;
    
    public static final int AppCompatTextHelper_android_drawableTop = 4331;
    
    /**
     * AppCompatTextHelper_android_textAppearance (4332) and
     * AppCompatTextView_android_textAppearance (4333) are neighbors in value but belong to
     * different groups; one cannot stand in for the other.
     */
    public static final int AppCompatTextHelper_android_textAppearance = 4332;
    
    /**
     * AppCompatTextView holds eleven members, 4333 to 4343.
     */
    public static final int AppCompatTextView_android_textAppearance = 4333;
    
    /**
     * The five autoSize members run 4334 to 4338. The attr class has the same five bare names at
     * 87 to 91, a steady gap of 4247 across this run, but that gap is a coincidence of ordering
     * and not a rule to convert by.
     */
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
     * AppCompatTheme is the largest group shown so far: 121 members from 4344 to 4464. Its
     * suffixes overlap heavily with attr names starting at actionBarDivider (36), but the two
     * classes never share a value, so theme members must be referenced through this class when a
     * 43xx or 44xx value is expected.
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
    
    /**
     * The two android_ members of this group land in the middle, after alertDialogTheme and before
     * autoCompleteTextViewStyle, because names are sorted as written and 'an' falls between 'al'
     * and 'au'.
     */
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
    
    /**
     * R2.color.colorAccent is 819, a different constant from this one at 4392; the color class and
     * this group both have colorPrimary and colorPrimaryDark too (820, 821 there; 4399, 4400
     * here).
     */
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
    
    public static final int AppCompatTheme_homeAsUpIndicator = 4413;
    
    public static final int AppCompatTheme_imageButtonStyle = 4414;
    
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4415;
    
    public static final int AppCompatTheme_listDividerAlertDialog = 4416;
    
    public static final int AppCompatTheme_listMenuViewStyle = 4417;
    
    public static final int AppCompatTheme_listPopupWindowStyle = 4418;
    
    /**
     * The three listPreferredItemHeight members are consecutive, 4419 to 4421, bare name first,
     * then Large, then Small.
     */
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
    
    /**
     * The eight textAppearance members sit together at 4440 to 4447, each step one suffix further
     * in alphabetical order.
     */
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
    
    /**
     * The ten window members close the group at 4455 to 4464; windowNoTitle at 4464 is the last
     * AppCompatTheme value, and the next group starts at 4465.
     */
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
    
    /**
     * AudioRecordButton holds four members, 4465 to 4468.
     */
    public static final int AudioRecordButton_drawable = 4465;
    
    public static final int AudioRecordButton_drawableHeight = 4466;
    
    public static final int AudioRecordButton_drawableWidth = 4467;
    
    public static final int AudioRecordButton_position = 4468;
    
    /**
     * BallPulseFooter holds four members, 4469 to 4472. Its srlClassicsSpinnerStyle suffix recurs
     * in ClassicsFooter (4560) and ClassicsHeader (4571), giving three different ints for one
     * suffix.
     */
    public static final int BallPulseFooter_srlAnimatingColor = 4469;
    
    public static final int BallPulseFooter_srlClassicsSpinnerStyle = 4470;
    
    public static final int BallPulseFooter_srlIndicatorColor = 4471;
    
    public static final int BallPulseFooter_srlNormalColor = 4472;
    
    /**
     * BarPercentView holds seven members, 4473 to 4479. The attr class has the same bar names, but
     * the gap between a member here and its attr twin is 4374 for barBgColor (4473 against 99) and
     * 4373 for barProgressColor (4477 against 104), since attr places barLength between them.
     */
    public static final int BarPercentView_barBgColor = 4473;
    
    public static final int BarPercentView_barEndColor = 4474;
    
    public static final int BarPercentView_barHeight = 4475;
    
    public static final int BarPercentView_barIsGradient = 4476;
    
    public static final int BarPercentView_barProgressColor = 4477;
    
    public static final int BarPercentView_barRadius = 4478;
    
    public static final int BarPercentView_barStartColor = 4479;
    
    /**
     * BezierRadarHeader holds three members, 4480 to 4482.
     */
    public static final int BezierRadarHeader_srlAccentColor = 4480;
    
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 4481;
    
    public static final int BezierRadarHeader_srlPrimaryColor = 4482;
    
    /**
     * BottomAppBar holds six members, 4483 to 4488. backgroundTint recurs under
     * FloatingActionButton (4773) and MaterialButton (4889), and attr has a bare backgroundTint at
     * 95, four constants with that suffix in all.
     */
    public static final int BottomAppBar_backgroundTint = 4483;
    
    public static final int BottomAppBar_fabAlignmentMode = 4484;
    
    public static final int BottomAppBar_fabCradleMargin = 4485;
    
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4486;
    
    public static final int BottomAppBar_fabCradleVerticalOffset = 4487;
    
    public static final int BottomAppBar_hideOnScroll = 4488;
    
    /**
     * BottomNavigationView holds ten members, 4489 to 4498, ending with menu.
     */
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
    
    /**
     * BottomSheetBehavior_Layout holds four members, 4499 to 4502. Against the attr behavior_
     * names the gap is 4389 for fitToContents and hideable but 4388 for peekHeight and
     * skipCollapsed, because attr also lists behavior_overlapTop between them.
     */
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4499;
    
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4500;
    
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4501;
    
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4502;
    
    /**
     * ButtonBarLayout is a one-member group at 4503; attr's allowStacking is 78.
     */
    public static final int ButtonBarLayout_allowStacking = 4503;
    
    /**
     * CardView holds thirteen members, 4504 to 4516. The style class also has a constant named
     * CardView, 0xf3c (3900), which is unrelated to this group's values.
     */
    public static final int CardView_android_minHeight = 4504;
    
    public static final int CardView_android_minWidth = 4505;
    
    public static final int CardView_cardBackgroundColor = 4506;
    
    public static final int CardView_cardCornerRadius = 4507;
    
    public static final int CardView_cardElevation = 4508;
    
    public static final int CardView_cardMaxElevation = 4509;
    
    public static final int CardView_cardPreventCornerOverlap = 4510;
    
    public static final int CardView_cardUseCompatPadding = 4511;
    
    /**
     * The five contentPadding members run 4512 to 4516, the bare name first because it is a prefix
     * of the other four.
     */
    public static final int CardView_contentPadding = 4512;
    
    public static final int CardView_contentPaddingBottom = 4513;
    
    public static final int CardView_contentPaddingLeft = 4514;
    
    public static final int CardView_contentPaddingRight = 4515;
    
    public static final int CardView_contentPaddingTop = 4516;
    
    /**
     * Chip is the largest group after AppCompatTheme and the two constraint groups: 34 members,
     * 4517 to 4550. Its five android_ members open the group at 4517 to 4521.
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
    
    /**
     * The seven closeIcon members fill 4537 to 4543 in a row, the bare closeIcon first.
     */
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
    
    /**
     * Chip_rippleColor (4547), FloatingActionButton_rippleColor (4783) and
     * MaterialButton_rippleColor (4898) share a suffix and nothing else.
     */
    public static final int Chip_rippleColor = 4547;
    
    public static final int Chip_showMotionSpec = 4548;
    
    public static final int Chip_textEndPadding = 4549;
    
    public static final int Chip_textStartPadding = 4550;
    
    /**
     * ChipGroup holds six members, 4551 to 4556; its chipSpacing members have attr twins at 177 to
     * 179.
     */
    public static final int ChipGroup_checkedChip = 4551;
    
    public static final int ChipGroup_chipSpacing = 4552;
    
    public static final int ChipGroup_chipSpacingHorizontal = 4553;
    
    public static final int ChipGroup_chipSpacingVertical = 4554;
    
    public static final int ChipGroup_singleLine = 4555;
    
    public static final int ChipGroup_singleSelection = 4556;
    
    /**
     * CircleRelativeLayoutLayout holds two members, 4557 and 4558; attr has background_alpha and
     * background_color at 97 and 98.
     */
    public static final int CircleRelativeLayoutLayout_background_alpha = 4557;
    
    public static final int CircleRelativeLayoutLayout_background_color = 4558;
    
    /**
     * ClassicsFooter holds eleven members, 4559 to 4569.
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
     * ClassicsHeader holds fourteen members, 4570 to 4583, and shares eleven suffixes with
     * ClassicsFooter. The gap between twins grows as the header's extra members appear:
     * srlAccentColor is 11 apart (4559, 4570), srlFinishDuration is 12 apart (4567, 4579) and
     * srlTextSizeTitle is 13 apart (4569, 4582).
     */
    public static final int ClassicsHeader_srlAccentColor = 4570;
    
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 4571;
    
    public static final int ClassicsHeader_srlDrawableArrow = 4572;
    
    public static final int ClassicsHeader_srlDrawableArrowSize = 4573;
    
    public static final int ClassicsHeader_srlDrawableMarginRight = 4574;
    
    public static final int ClassicsHeader_srlDrawableProgress = 4575;
    
    public static final int ClassicsHeader_srlDrawableProgressSize = 4576;
    
    public static final int ClassicsHeader_srlDrawableSize = 4577;
    
    /**
     * srlEnableLastTime has no footer twin, and it is what raises the footer-to-header gap from 11
     * to 12 for the members after it.
     */
    public static final int ClassicsHeader_srlEnableLastTime = 4578;
    
    public static final int ClassicsHeader_srlFinishDuration = 4579;
    
    public static final int ClassicsHeader_srlPrimaryColor = 4580;
    
    public static final int ClassicsHeader_srlTextSizeTime = 4581;
    
    public static final int ClassicsHeader_srlTextSizeTitle = 4582;
    
    public static final int ClassicsHeader_srlTextTimeMarginTop = 4583;

		/**
		 * CollapsingToolbarLayout holds sixteen members, 4584 to 4599. The lines from here to the
		 * end of the class use tab indentation; that has no effect on the values.
		 */
		public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4584;
		public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4585;
		public static final int CollapsingToolbarLayout_contentScrim = 4586;
		public static final int CollapsingToolbarLayout_expandedTitleGravity = 4587;
		public static final int CollapsingToolbarLayout_expandedTitleMargin = 4588;
		public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4589;
		public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4590;
		public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4591;
		public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4592;
		public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4593;
		public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4594;
		public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4595;
		public static final int CollapsingToolbarLayout_statusBarScrim = 4596;
		public static final int CollapsingToolbarLayout_title = 4597;
		public static final int CollapsingToolbarLayout_titleEnabled = 4598;
		public static final int CollapsingToolbarLayout_toolbarId = 4599;
		/**
		 * CollapsingToolbarLayout_Layout adds two members, 4600 and 4601, right after its parent
		 * group, unlike the AppBarLayout_Layout pair earlier.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4600;
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4601;
		/**
		 * ColorStateListItem holds three members, 4602 to 4604; alpha comes before android_alpha
		 * because 'l' sorts before 'n'. attr has its own alpha at 79.
		 */
		public static final int ColorStateListItem_alpha = 4602;
		public static final int ColorStateListItem_android_alpha = 4603;
		public static final int ColorStateListItem_android_color = 4604;
		/**
		 * CompoundButton holds three members, 4605 to 4607; buttonTint and buttonTintMode also
		 * exist in attr at 142 and 143.
		 */
		public static final int CompoundButton_android_button = 4605;
		public static final int CompoundButton_buttonTint = 4606;
		public static final int CompoundButton_buttonTintMode = 4607;
		/**
		 * ConstraintLayout_Layout holds 60 members, 4608 to 4667, the first five of them android_
		 * names. ConstraintSet below repeats most of these suffixes at other values, so a constant
		 * from one group cannot be swapped for the same-named one in the other.
		 */
		public static final int ConstraintLayout_Layout_android_maxHeight = 4608;
		public static final int ConstraintLayout_Layout_android_maxWidth = 4609;
		public static final int ConstraintLayout_Layout_android_minHeight = 4610;
		public static final int ConstraintLayout_Layout_android_minWidth = 4611;
		public static final int ConstraintLayout_Layout_android_orientation = 4612;
		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4613;
		public static final int ConstraintLayout_Layout_barrierDirection = 4614;
		public static final int ConstraintLayout_Layout_chainUseRtl = 4615;
		/**
		 * constraintSet has no ConstraintSet twin; before it, twin names are 84 apart
		 * (barrierAllowsGoneWidgets 4613 against 4697), after it 83 apart
		 * (layout_constrainedHeight 4618 against 4701).
		 */
		public static final int ConstraintLayout_Layout_constraintSet = 4616;
		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4617;
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4618;
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4619;
		/**
		 * Each edge has a creator member sorted ahead of its to-members, so Baseline_creator
		 * (4620) precedes Baseline_toBaselineOf (4621).
		 */
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4620;
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4621;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4622;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4623;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4624;
		public static final int ConstraintLayout_Layout_layout_constraintCircle = 4625;
		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4626;
		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4627;
		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4628;
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4629;
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4630;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 4631;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 4632;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 4633;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 4634;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 4635;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 4636;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 4637;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 4638;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 4639;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 4640;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 4641;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 4642;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 4643;
		public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 4644;
		public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 4645;
		public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 4646;
		public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 4647;
		public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 4648;
		public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 4649;
		public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 4650;
		public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 4651;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 4652;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 4653;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 4654;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 4655;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4656;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 4657;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 4658;
		/**
		 * The two editor_absolute members take 4659 and 4660, just before the six goneMargin
		 * members at 4661 to 4666.
		 */
		public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4659;
		public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4660;
		public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4661;
		public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4662;
		public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4663;
		public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4664;
		public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4665;
		public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4666;
		/**
		 * layout_optimizationLevel closes this group at 4667 and has no ConstraintSet twin.
		 */
		public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4667;
		/**
		 * Two placeholder members, 4668 and 4669, sorted after ConstraintLayout_Layout because 'L'
		 * comes before 'p'.
		 */
		public static final int ConstraintLayout_placeholder_content = 4668;
		public static final int ConstraintLayout_placeholder_emptyVisibility = 4669;
		/**
		 * ConstraintSet holds 80 members, 4670 to 4749. The first 27, up to android_visibility at
		 * 4696, carry the android_ prefix; the non-prefixed members begin at 4697.
		 */
		public static final int ConstraintSet_android_alpha = 4670;
		public static final int ConstraintSet_android_elevation = 4671;
		public static final int ConstraintSet_android_id = 4672;
		public static final int ConstraintSet_android_layout_height = 4673;
		public static final int ConstraintSet_android_layout_marginBottom = 4674;
		public static final int ConstraintSet_android_layout_marginEnd = 4675;
		public static final int ConstraintSet_android_layout_marginLeft = 4676;
		public static final int ConstraintSet_android_layout_marginRight = 4677;
		public static final int ConstraintSet_android_layout_marginStart = 4678;
		public static final int ConstraintSet_android_layout_marginTop = 4679;
		public static final int ConstraintSet_android_layout_width = 4680;
		public static final int ConstraintSet_android_maxHeight = 4681;
		public static final int ConstraintSet_android_maxWidth = 4682;
		public static final int ConstraintSet_android_minHeight = 4683;
		public static final int ConstraintSet_android_minWidth = 4684;
		public static final int ConstraintSet_android_orientation = 4685;
		public static final int ConstraintSet_android_rotation = 4686;
		public static final int ConstraintSet_android_rotationX = 4687;
		public static final int ConstraintSet_android_rotationY = 4688;
		public static final int ConstraintSet_android_scaleX = 4689;
		public static final int ConstraintSet_android_scaleY = 4690;
		public static final int ConstraintSet_android_transformPivotX = 4691;
		public static final int ConstraintSet_android_transformPivotY = 4692;
		public static final int ConstraintSet_android_translationX = 4693;
		public static final int ConstraintSet_android_translationY = 4694;
		public static final int ConstraintSet_android_translationZ = 4695;
		public static final int ConstraintSet_android_visibility = 4696;
		/**
		 * 4697 here against 4613 in ConstraintLayout_Layout: a gap of 84 that drops to 83 from
		 * constraint_referenced_ids onward.
		 */
		public static final int ConstraintSet_barrierAllowsGoneWidgets = 4697;
		public static final int ConstraintSet_barrierDirection = 4698;
		public static final int ConstraintSet_chainUseRtl = 4699;
		public static final int ConstraintSet_constraint_referenced_ids = 4700;
		/**
		 * 4701 against ConstraintLayout_Layout_layout_constrainedHeight at 4618, a gap of 83 that
		 * holds through the rest of the shared suffixes.
		 */
		public static final int ConstraintSet_layout_constrainedHeight = 4701;
		public static final int ConstraintSet_layout_constrainedWidth = 4702;
		public static final int ConstraintSet_layout_constraintBaseline_creator = 4703;
		public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 4704;
		public static final int ConstraintSet_layout_constraintBottom_creator = 4705;
		public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 4706;
		public static final int ConstraintSet_layout_constraintBottom_toTopOf = 4707;
		public static final int ConstraintSet_layout_constraintCircle = 4708;
		public static final int ConstraintSet_layout_constraintCircleAngle = 4709;
		public static final int ConstraintSet_layout_constraintCircleRadius = 4710;
		public static final int ConstraintSet_layout_constraintDimensionRatio = 4711;
		public static final int ConstraintSet_layout_constraintEnd_toEndOf = 4712;
		public static final int ConstraintSet_layout_constraintEnd_toStartOf = 4713;
		public static final int ConstraintSet_layout_constraintGuide_begin = 4714;
		public static final int ConstraintSet_layout_constraintGuide_end = 4715;
		public static final int ConstraintSet_layout_constraintGuide_percent = 4716;
		public static final int ConstraintSet_layout_constraintHeight_default = 4717;
		public static final int ConstraintSet_layout_constraintHeight_max = 4718;
		public static final int ConstraintSet_layout_constraintHeight_min = 4719;
		public static final int ConstraintSet_layout_constraintHeight_percent = 4720;
		public static final int ConstraintSet_layout_constraintHorizontal_bias = 4721;
		public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 4722;
		public static final int ConstraintSet_layout_constraintHorizontal_weight = 4723;
		public static final int ConstraintSet_layout_constraintLeft_creator = 4724;
		public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 4725;
		public static final int ConstraintSet_layout_constraintLeft_toRightOf = 4726;
		public static final int ConstraintSet_layout_constraintRight_creator = 4727;
		public static final int ConstraintSet_layout_constraintRight_toLeftOf = 4728;
		public static final int ConstraintSet_layout_constraintRight_toRightOf = 4729;
		public static final int ConstraintSet_layout_constraintStart_toEndOf = 4730;
		public static final int ConstraintSet_layout_constraintStart_toStartOf = 4731;
		public static final int ConstraintSet_layout_constraintTop_creator = 4732;
		public static final int ConstraintSet_layout_constraintTop_toBottomOf = 4733;
		public static final int ConstraintSet_layout_constraintTop_toTopOf = 4734;
		public static final int ConstraintSet_layout_constraintVertical_bias = 4735;
		public static final int ConstraintSet_layout_constraintVertical_chainStyle = 4736;
		public static final int ConstraintSet_layout_constraintVertical_weight = 4737;
		public static final int ConstraintSet_layout_constraintWidth_default = 4738;
		public static final int ConstraintSet_layout_constraintWidth_max = 4739;
		public static final int ConstraintSet_layout_constraintWidth_min = 4740;
		public static final int ConstraintSet_layout_constraintWidth_percent = 4741;
		public static final int ConstraintSet_layout_editor_absoluteX = 4742;
		public static final int ConstraintSet_layout_editor_absoluteY = 4743;
		/**
		 * The six goneMargin members take 4744 to 4749, each 83 above its ConstraintLayout_Layout
		 * twin (4661 to 4666); 4749 is the last ConstraintSet value.
		 */
		public static final int ConstraintSet_layout_goneMarginBottom = 4744;
		public static final int ConstraintSet_layout_goneMarginEnd = 4745;
		public static final int ConstraintSet_layout_goneMarginLeft = 4746;
		public static final int ConstraintSet_layout_goneMarginRight = 4747;
		public static final int ConstraintSet_layout_goneMarginStart = 4748;
		public static final int ConstraintSet_layout_goneMarginTop = 4749;
		/**
		 * CoordinatorLayout holds two members, 4750 and 4751.
		 */
		public static final int CoordinatorLayout_keylines = 4750;
		public static final int CoordinatorLayout_statusBarBackground = 4751;
		/**
		 * CoordinatorLayout_Layout holds seven members, 4752 to 4758, starting with the
		 * android_layout_gravity suffix that also appears at 4273 and 4859.
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 4752;
		public static final int CoordinatorLayout_Layout_layout_anchor = 4753;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4754;
		public static final int CoordinatorLayout_Layout_layout_behavior = 4755;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4756;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 4757;
		public static final int CoordinatorLayout_Layout_layout_keyline = 4758;
		/**
		 * CustomWalletTheme is a one-member group at 4759.
		 */
		public static final int CustomWalletTheme_windowTransitionStyle = 4759;
		/**
		 * DesignTheme holds two members, 4760 and 4761. bottomSheetDialogTheme appears here, as
		 * MaterialComponentsTheme_bottomSheetDialogTheme at 4903 and in attr at 119: three ints
		 * for one suffix.
		 */
		public static final int DesignTheme_bottomSheetDialogTheme = 4760;
		public static final int DesignTheme_bottomSheetStyle = 4761;
		/**
		 * DrawerArrowToggle holds eight members, 4762 to 4769; attr has arrowHeadLength,
		 * arrowShaftLength and barLength at 84, 85 and 103.
		 */
		public static final int DrawerArrowToggle_arrowHeadLength = 4762;
		public static final int DrawerArrowToggle_arrowShaftLength = 4763;
		public static final int DrawerArrowToggle_barLength = 4764;
		public static final int DrawerArrowToggle_color = 4765;
		public static final int DrawerArrowToggle_drawableSize = 4766;
		public static final int DrawerArrowToggle_gapBetweenBars = 4767;
		public static final int DrawerArrowToggle_spinBars = 4768;
		public static final int DrawerArrowToggle_thickness = 4769;
		/**
		 * DropboxHeader holds three members, 4770 to 4772, with numbered suffixes in numeric
		 * order.
		 */
		public static final int DropboxHeader_dhDrawable1 = 4770;
		public static final int DropboxHeader_dhDrawable2 = 4771;
		public static final int DropboxHeader_dhDrawable3 = 4772;
		/**
		 * FloatingActionButton holds thirteen members, 4773 to 4785.
		 */
		public static final int FloatingActionButton_backgroundTint = 4773;
		public static final int FloatingActionButton_backgroundTintMode = 4774;
		public static final int FloatingActionButton_borderWidth = 4775;
		public static final int FloatingActionButton_elevation = 4776;
		public static final int FloatingActionButton_fabCustomSize = 4777;
		public static final int FloatingActionButton_fabSize = 4778;
		public static final int FloatingActionButton_hideMotionSpec = 4779;
		public static final int FloatingActionButton_hoveredFocusedTranslationZ = 4780;
		public static final int FloatingActionButton_maxImageSize = 4781;
		public static final int FloatingActionButton_pressedTranslationZ = 4782;
		public static final int FloatingActionButton_rippleColor = 4783;
		public static final int FloatingActionButton_showMotionSpec = 4784;
		public static final int FloatingActionButton_useCompatPadding = 4785;
		/**
		 * FloatingActionButton_Behavior_Layout is a one-member group at 4786; attr's
		 * behavior_autoHide is 109.
		 */
		public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 4786;
		/**
		 * FlowLayout holds two members, 4787 and 4788.
		 */
		public static final int FlowLayout_itemSpacing = 4787;
		public static final int FlowLayout_lineSpacing = 4788;
		/**
		 * FocusImageView holds three members, 4789 to 4791.
		 */
		public static final int FocusImageView_focus_fail_id = 4789;
		public static final int FocusImageView_focus_focusing_id = 4790;
		public static final int FocusImageView_focus_success_id = 4791;
		/**
		 * FontFamily holds six members, 4792 to 4797, all named fontProvider followed by a word.
		 */
		public static final int FontFamily_fontProviderAuthority = 4792;
		public static final int FontFamily_fontProviderCerts = 4793;
		public static final int FontFamily_fontProviderFetchStrategy = 4794;
		public static final int FontFamily_fontProviderFetchTimeout = 4795;
		public static final int FontFamily_fontProviderPackage = 4796;
		public static final int FontFamily_fontProviderQuery = 4797;
		/**
		 * FontFamilyFont holds ten members, 4798 to 4807: five android_ names, then the same five
		 * suffixes without the prefix. Each android_ member is exactly 5 below its plain twin in
		 * this group, for example android_fontWeight 4801 and fontWeight 4806.
		 */
		public static final int FontFamilyFont_android_font = 4798;
		public static final int FontFamilyFont_android_fontStyle = 4799;
		public static final int FontFamilyFont_android_fontVariationSettings = 4800;
		public static final int FontFamilyFont_android_fontWeight = 4801;
		public static final int FontFamilyFont_android_ttcIndex = 4802;
		public static final int FontFamilyFont_font = 4803;
		public static final int FontFamilyFont_fontStyle = 4804;
		public static final int FontFamilyFont_fontVariationSettings = 4805;
		public static final int FontFamilyFont_fontWeight = 4806;
		public static final int FontFamilyFont_ttcIndex = 4807;
		/**
		 * ForegroundLinearLayout holds three members, 4808 to 4810.
		 */
		public static final int ForegroundLinearLayout_android_foreground = 4808;
		public static final int ForegroundLinearLayout_android_foregroundGravity = 4809;
		public static final int ForegroundLinearLayout_foregroundInsidePadding = 4810;
		/**
		 * FunGameHeader holds four members, 4811 to 4814, followed by FunGameHitBlockHeader's two
		 * at 4815 and 4816.
		 */
		public static final int FunGameHeader_fgvBottomTextSize = 4811;
		public static final int FunGameHeader_fgvMaskBottomText = 4812;
		public static final int FunGameHeader_fgvMaskTopText = 4813;
		public static final int FunGameHeader_fgvTopTextSize = 4814;
		public static final int FunGameHitBlockHeader_fgvBallSpeed = 4815;
		public static final int FunGameHitBlockHeader_fgvBlockHorizontalNum = 4816;
		/**
		 * FunGameView holds seven members, 4817 to 4823.
		 */
		public static final int FunGameView_fgvBackColor = 4817;
		public static final int FunGameView_fgvLeftColor = 4818;
		public static final int FunGameView_fgvMiddleColor = 4819;
		public static final int FunGameView_fgvRightColor = 4820;
		public static final int FunGameView_fgvTextGameOver = 4821;
		public static final int FunGameView_fgvTextLoading = 4822;
		public static final int FunGameView_fgvTextLoadingFinished = 4823;
		/**
		 * GradientColor holds twelve members, 4824 to 4835, every one an android_ name.
		 */
		public static final int GradientColor_android_centerColor = 4824;
		public static final int GradientColor_android_centerX = 4825;
		public static final int GradientColor_android_centerY = 4826;
		public static final int GradientColor_android_endColor = 4827;
		public static final int GradientColor_android_endX = 4828;
		public static final int GradientColor_android_endY = 4829;
		public static final int GradientColor_android_gradientRadius = 4830;
		public static final int GradientColor_android_startColor = 4831;
		public static final int GradientColor_android_startX = 4832;
		public static final int GradientColor_android_startY = 4833;
		public static final int GradientColor_android_tileMode = 4834;
		public static final int GradientColor_android_type = 4835;
		/**
		 * GradientColorItem holds two members, 4836 and 4837; its android_color differs from
		 * ColorStateListItem_android_color at 4604.
		 */
		public static final int GradientColorItem_android_color = 4836;
		public static final int GradientColorItem_android_offset = 4837;
		/**
		 * GwEditText holds five members, 4838 to 4842.
		 */
		public static final int GwEditText_clear_height = 4838;
		public static final int GwEditText_clear_imagesrc = 4839;
		public static final int GwEditText_clear_marginRight = 4840;
		public static final int GwEditText_clear_marginTop = 4841;
		public static final int GwEditText_clear_width = 4842;
		/**
		 * JCameraView holds six members, 4843 to 4848.
		 */
		public static final int JCameraView_duration_max = 4843;
		public static final int JCameraView_iconLeft = 4844;
		public static final int JCameraView_iconMargin = 4845;
		public static final int JCameraView_iconRight = 4846;
		public static final int JCameraView_iconSize = 4847;
		public static final int JCameraView_iconSrc = 4848;
		/**
		 * LinearConstraintLayout is a one-member group at 4849. Its android_orientation suffix
		 * also appears under ConstraintLayout_Layout (4612), ConstraintSet (4685) and
		 * LinearLayoutCompat (4853).
		 */
		public static final int LinearConstraintLayout_android_orientation = 4849;
		/**
		 * LinearLayoutCompat holds nine members, 4850 to 4858, followed by
		 * LinearLayoutCompat_Layout's four at 4859 to 4862.
		 */
		public static final int LinearLayoutCompat_android_baselineAligned = 4850;
		public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 4851;
		public static final int LinearLayoutCompat_android_gravity = 4852;
		public static final int LinearLayoutCompat_android_orientation = 4853;
		public static final int LinearLayoutCompat_android_weightSum = 4854;
		public static final int LinearLayoutCompat_divider = 4855;
		public static final int LinearLayoutCompat_dividerPadding = 4856;
		public static final int LinearLayoutCompat_measureWithLargestChild = 4857;
		public static final int LinearLayoutCompat_showDividers = 4858;
		public static final int LinearLayoutCompat_Layout_android_layout_gravity = 4859;
		public static final int LinearLayoutCompat_Layout_android_layout_height = 4860;
		public static final int LinearLayoutCompat_Layout_android_layout_weight = 4861;
		public static final int LinearLayoutCompat_Layout_android_layout_width = 4862;
		/**
		 * ListPopupWindow holds two members, 4863 and 4864.
		 */
		public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4863;
		public static final int ListPopupWindow_android_dropDownVerticalOffset = 4864;
		/**
		 * LoadingImageView holds three members, 4865 to 4867; attr's circleCrop is 185.
		 */
		public static final int LoadingImageView_circleCrop = 4865;
		public static final int LoadingImageView_imageAspectRatio = 4866;
		public static final int LoadingImageView_imageAspectRatioAdjust = 4867;
		/**
		 * MapAttrs holds seventeen members, 4868 to 4884. Its five camera members sit 4721 above
		 * attr's camera names (cameraBearing 4869 against 148, cameraZoom 4873 against 152), a gap
		 * valid for those five only.
		 */
		public static final int MapAttrs_ambientEnabled = 4868;
		public static final int MapAttrs_cameraBearing = 4869;
		public static final int MapAttrs_cameraTargetLat = 4870;
		public static final int MapAttrs_cameraTargetLng = 4871;
		public static final int MapAttrs_cameraTilt = 4872;
		public static final int MapAttrs_cameraZoom = 4873;
		public static final int MapAttrs_liteMode = 4874;
		public static final int MapAttrs_mapType = 4875;
		public static final int MapAttrs_uiCompass = 4876;
		public static final int MapAttrs_uiMapToolbar = 4877;
		public static final int MapAttrs_uiRotateGestures = 4878;
		public static final int MapAttrs_uiScrollGestures = 4879;
		public static final int MapAttrs_uiTiltGestures = 4880;
		public static final int MapAttrs_uiZoomControls = 4881;
		public static final int MapAttrs_uiZoomGestures = 4882;
		public static final int MapAttrs_useViewLifecycle = 4883;
		public static final int MapAttrs_zOrderOnTop = 4884;
		/**
		 * MaterialButton holds sixteen members, 4885 to 4900.
		 */
		public static final int MaterialButton_android_insetBottom = 4885;
		public static final int MaterialButton_android_insetLeft = 4886;
		public static final int MaterialButton_android_insetRight = 4887;
		public static final int MaterialButton_android_insetTop = 4888;
		public static final int MaterialButton_backgroundTint = 4889;
		public static final int MaterialButton_backgroundTintMode = 4890;
		public static final int MaterialButton_cornerRadius = 4891;
		public static final int MaterialButton_icon = 4892;
		public static final int MaterialButton_iconGravity = 4893;
		public static final int MaterialButton_iconPadding = 4894;
		public static final int MaterialButton_iconSize = 4895;
		public static final int MaterialButton_iconTint = 4896;
		public static final int MaterialButton_iconTintMode = 4897;
		public static final int MaterialButton_rippleColor = 4898;
		public static final int MaterialButton_strokeColor = 4899;
		public static final int MaterialButton_strokeWidth = 4900;
		/**
		 * MaterialCardView holds two members, 4901 and 4902; its strokeColor and strokeWidth
		 * suffixes also exist under MaterialButton at 4899 and 4900.
		 */
		public static final int MaterialCardView_strokeColor = 4901;
		public static final int MaterialCardView_strokeWidth = 4902;
		/**
		 * One member at 4903, the last decimal value and the end of the gap-free run that began at
		 * 4244.
		 */
		public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 4903;
		/**
		 * The literals switch to hex here without changing meaning: 0x148a is 5258. That is 355
		 * above the previous 4903, and no constant in this class takes a value from 4904 to 5257.
		 * WalletFragmentStyle holds seven members, 0x148a to 0x1490 (5258 to 5264).
		 */
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x148a;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x148b;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x148c;
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x148d;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x148e;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x148f;
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x1490;
		/**
		 * WaveSwipeHeader holds four members, 0x1491 to 0x1494 (5265 to 5268); 5268 is the highest
		 * value anywhere in R2.
		 */
		public static final int WaveSwipeHeader_wshAccentColor = 0x1491;
		public static final int WaveSwipeHeader_wshPrimaryColor = 0x1492;
		public static final int WaveSwipeHeader_wshShadowColor = 0x1493;
		public static final int WaveSwipeHeader_wshShadowRadius = 0x1494;
  }

	/**
	 * Holds 281 constants from 0xe6d to 0xf85 (3693 to 3973), all written in hex and all
	 * consecutive. The range lies above layout's top value 3442 and below styleable's first value
	 * 4244. The line index in this class gives the value directly: the n-th constant is 3693 + n -
	 * 1.
	 */
	public static final class style {
		/**
		 * 0xe6d is 13 * 256 + 6 * 16 + 13 plus 3584 for the leading e, giving 3693, the lowest
		 * style value.
		 */
		public static final int ActionSheetDialogStyle = 0xe6d;
		public static final int AlertDialog_AppCompat = 0xe6e;
		public static final int AlertDialog_AppCompat_Light = 0xe6f;
		public static final int AnimationAlpha = 0xe70;
		public static final int AnimationTrans = 0xe71;
		/**
		 * Animation_AppCompat_Dialog (0xe72) follows AnimationTrans (0xe71) and
		 * Animation_bottom_left (0xe76) follows Animation_Design_BottomSheetDialog (0xe75),
		 * because names sort by character code, so uppercase letters and then '_' come before
		 * lowercase letters.
		 */
		public static final int Animation_AppCompat_Dialog = 0xe72;
		public static final int Animation_AppCompat_DropDownUp = 0xe73;
		public static final int Animation_AppCompat_Tooltip = 0xe74;
		public static final int Animation_Design_BottomSheetDialog = 0xe75;
		public static final int Animation_bottom_left = 0xe76;
		public static final int Animation_bottom_right = 0xe77;
		public static final int Animation_top_left = 0xe78;
		public static final int Animation_top_right = 0xe79;
		/**
		 * 0xe7a is 3706, the fourteenth style value (3693 + 13).
		 */
		public static final int AppTheme = 0xe7a;
		public static final int Base_AlertDialog_AppCompat = 0xe7b;
		public static final int Base_AlertDialog_AppCompat_Light = 0xe7c;
		public static final int Base_Animation_AppCompat_Dialog = 0xe7d;
		public static final int Base_Animation_AppCompat_DropDownUp = 0xe7e;
		public static final int Base_Animation_AppCompat_Tooltip = 0xe7f;
		/**
		 * 0xe80 is 3712, which is 19 steps above ActionSheetDialogStyle and matches its position
		 * nineteen lines below the first entry.
		 */
		public static final int Base_CardView = 0xe80;
		public static final int Base_DialogWindowTitleBackground_AppCompat = 0xe81;
		public static final int Base_DialogWindowTitle_AppCompat = 0xe82;
		/**
		 * Base_TextAppearance_AppCompat is 0xe83 (3715) while TextAppearance_AppCompat further
		 * down is 0xf67 (3943); the Base_ prefix makes them separate constants 228 apart.
		 */
		public static final int Base_TextAppearance_AppCompat = 0xe83;
		public static final int Base_TextAppearance_AppCompat_Body1 = 0xe84;
		public static final int Base_TextAppearance_AppCompat_Body2 = 0xe85;
		public static final int Base_TextAppearance_AppCompat_Button = 0xe86;
		public static final int Base_TextAppearance_AppCompat_Caption = 0xe87;
		public static final int Base_TextAppearance_AppCompat_Display1 = 0xe88;
		public static final int Base_TextAppearance_AppCompat_Display2 = 0xe89;
		public static final int Base_TextAppearance_AppCompat_Display3 = 0xe8a;
		public static final int Base_TextAppearance_AppCompat_Display4 = 0xe8b;
		public static final int Base_TextAppearance_AppCompat_Headline = 0xe8c;
		public static final int Base_TextAppearance_AppCompat_Inverse = 0xe8d;
		public static final int Base_TextAppearance_AppCompat_Large = 0xe8e;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0xe8f;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0xe90;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0xe91;
		public static final int Base_TextAppearance_AppCompat_Medium = 0xe92;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0xe93;
		public static final int Base_TextAppearance_AppCompat_Menu = 0xe94;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 0xe95;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0xe96;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0xe97;
		public static final int Base_TextAppearance_AppCompat_Small = 0xe98;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0xe99;
		public static final int Base_TextAppearance_AppCompat_Subhead = 0xe9a;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0xe9b;
		public static final int Base_TextAppearance_AppCompat_Title = 0xe9c;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0xe9d;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 0xe9e;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0xe9f;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0xea0;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0xea1;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0xea2;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0xea3;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0xea4;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0xea5;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 0xea6;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0xea7;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0xea8;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0xea9;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0xeaa;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0xeab;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0xeac;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0xead;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0xeae;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0xeaf;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0xeb0;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0xeb1;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0xeb2;
		/**
		 * Base_ThemeOverlay names (from 0xeb3, 3763) come before Base_Theme_ names (from 0xebc,
		 * 3772) because 'O' sorts before '_'.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 0xeb3;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0xeb4;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 0xeb5;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0xeb6;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 0xeb7;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0xeb8;
		public static final int Base_ThemeOverlay_AppCompat_Light = 0xeb9;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0xeba;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0xebb;
		public static final int Base_Theme_AppCompat = 0xebc;
		public static final int Base_Theme_AppCompat_CompactMenu = 0xebd;
		public static final int Base_Theme_AppCompat_Dialog = 0xebe;
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 0xebf;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 0xec0;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0xec1;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0xec2;
		public static final int Base_Theme_AppCompat_Light = 0xec3;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0xec4;
		public static final int Base_Theme_AppCompat_Light_Dialog = 0xec5;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0xec6;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0xec7;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0xec8;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0xec9;
		public static final int Base_Theme_MaterialComponents = 0xeca;
		public static final int Base_Theme_MaterialComponents_Bridge = 0xecb;
		public static final int Base_Theme_MaterialComponents_CompactMenu = 0xecc;
		public static final int Base_Theme_MaterialComponents_Dialog = 0xecd;
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0xece;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0xecf;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0xed0;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0xed1;
		public static final int Base_Theme_MaterialComponents_Light = 0xed2;
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 0xed3;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0xed4;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0xed5;
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 0xed6;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0xed7;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0xed8;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0xed9;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0xeda;
		/**
		 * The versioned Base_V names run V11, V12, V14, V21, V22, V23, V26, V28 and only then V7,
		 * because sorting compares digit by digit and '7' comes after '2'.
		 */
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0xedb;
		public static final int Base_V11_Theme_AppCompat_Dialog = 0xedc;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0xedd;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0xede;
		public static final int Base_V12_Widget_AppCompat_EditText = 0xedf;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0xee0;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0xee1;
		public static final int Base_V14_Theme_MaterialComponents = 0xee2;
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 0xee3;
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 0xee4;
		public static final int Base_V14_Theme_MaterialComponents_Light = 0xee5;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0xee6;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0xee7;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0xee8;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0xee9;
		public static final int Base_V21_Theme_AppCompat = 0xeea;
		public static final int Base_V21_Theme_AppCompat_Dialog = 0xeeb;
		public static final int Base_V21_Theme_AppCompat_Light = 0xeec;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0xeed;
		public static final int Base_V22_Theme_AppCompat = 0xeee;
		public static final int Base_V22_Theme_AppCompat_Light = 0xeef;
		public static final int Base_V23_Theme_AppCompat = 0xef0;
		public static final int Base_V23_Theme_AppCompat_Light = 0xef1;
		public static final int Base_V26_Theme_AppCompat = 0xef2;
		public static final int Base_V26_Theme_AppCompat_Light = 0xef3;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 0xef4;
		public static final int Base_V28_Theme_AppCompat = 0xef5;
		public static final int Base_V28_Theme_AppCompat_Light = 0xef6;
		/**
		 * Base_V7_ThemeOverlay_AppCompat_Dialog is 0xef7 (3831), placed after the Base_V28 pair
		 * for the reason given above.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0xef7;
		public static final int Base_V7_Theme_AppCompat = 0xef8;
		public static final int Base_V7_Theme_AppCompat_Dialog = 0xef9;
		public static final int Base_V7_Theme_AppCompat_Light = 0xefa;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0xefb;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0xefc;
		public static final int Base_V7_Widget_AppCompat_EditText = 0xefd;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 0xefe;
		/**
		 * The Base_Widget_ run starts at 0xeff (3839) and continues through
		 * Base_Widget_MaterialComponents_TextInputLayout at 0xf3b (3899).
		 */
		public static final int Base_Widget_AppCompat_ActionBar = 0xeff;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 0xf00;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0xf01;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 0xf02;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 0xf03;
		public static final int Base_Widget_AppCompat_ActionButton = 0xf04;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0xf05;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0xf06;
		public static final int Base_Widget_AppCompat_ActionMode = 0xf07;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 0xf08;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0xf09;
		public static final int Base_Widget_AppCompat_Button = 0xf0a;
		public static final int Base_Widget_AppCompat_ButtonBar = 0xf0b;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0xf0c;
		public static final int Base_Widget_AppCompat_Button_Borderless = 0xf0d;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0xf0e;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0xf0f;
		public static final int Base_Widget_AppCompat_Button_Colored = 0xf10;
		public static final int Base_Widget_AppCompat_Button_Small = 0xf11;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0xf12;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0xf13;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0xf14;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0xf15;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0xf16;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0xf17;
		public static final int Base_Widget_AppCompat_EditText = 0xf18;
		public static final int Base_Widget_AppCompat_ImageButton = 0xf19;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 0xf1a;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0xf1b;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0xf1c;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0xf1d;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0xf1e;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0xf1f;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 0xf20;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0xf21;
		public static final int Base_Widget_AppCompat_ListMenuView = 0xf22;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 0xf23;
		public static final int Base_Widget_AppCompat_ListView = 0xf24;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 0xf25;
		public static final int Base_Widget_AppCompat_ListView_Menu = 0xf26;
		public static final int Base_Widget_AppCompat_PopupMenu = 0xf27;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0xf28;
		public static final int Base_Widget_AppCompat_PopupWindow = 0xf29;
		public static final int Base_Widget_AppCompat_ProgressBar = 0xf2a;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0xf2b;
		public static final int Base_Widget_AppCompat_RatingBar = 0xf2c;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0xf2d;
		public static final int Base_Widget_AppCompat_RatingBar_Small = 0xf2e;
		public static final int Base_Widget_AppCompat_SearchView = 0xf2f;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0xf30;
		public static final int Base_Widget_AppCompat_SeekBar = 0xf31;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0xf32;
		public static final int Base_Widget_AppCompat_Spinner = 0xf33;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 0xf34;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0xf35;
		public static final int Base_Widget_AppCompat_Toolbar = 0xf36;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0xf37;
		/**
		 * 0xf38 is 3896; the Design and MaterialComponents widget names follow the AppCompat ones
		 * because 'A' sorts before 'D' and 'M'.
		 */
		public static final int Base_Widget_Design_TabLayout = 0xf38;
		public static final int Base_Widget_MaterialComponents_Chip = 0xf39;
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 0xf3a;
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 0xf3b;
		/**
		 * 0xf3c (3900) is unrelated to the CardView_ members of R2.styleable at 4504 to 4516,
		 * despite the shared name.
		 */
		public static final int CardView = 0xf3c;
		public static final int CardView_Dark = 0xf3d;
		public static final int CardView_Light = 0xf3e;
		/**
		 * Five names without a common prefix take 0xf3f to 0xf43 (3903 to 3907) between
		 * CardView_Light and the Platform_ run.
		 */
		public static final int EasyPermissions = 0xf3f;
		public static final int EasyPermissions_Transparent = 0xf40;
		public static final int GrayTitleTheme = 0xf41;
		public static final int ImageTranslucentTheme = 0xf42;
		public static final int MyDialogStyle = 0xf43;
		/**
		 * The Platform_ run holds eighteen names, 0xf44 to 0xf55 (3908 to 3925); its versioned
		 * entries V11, V14, V21 and V25 are in character order.
		 */
		public static final int Platform_AppCompat = 0xf44;
		public static final int Platform_AppCompat_Light = 0xf45;
		public static final int Platform_MaterialComponents = 0xf46;
		public static final int Platform_MaterialComponents_Dialog = 0xf47;
		public static final int Platform_MaterialComponents_Light = 0xf48;
		public static final int Platform_MaterialComponents_Light_Dialog = 0xf49;
		public static final int Platform_ThemeOverlay_AppCompat = 0xf4a;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 0xf4b;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 0xf4c;
		public static final int Platform_V11_AppCompat = 0xf4d;
		public static final int Platform_V11_AppCompat_Light = 0xf4e;
		public static final int Platform_V14_AppCompat = 0xf4f;
		public static final int Platform_V14_AppCompat_Light = 0xf50;
		public static final int Platform_V21_AppCompat = 0xf51;
		public static final int Platform_V21_AppCompat_Light = 0xf52;
		public static final int Platform_V25_AppCompat = 0xf53;
		public static final int Platform_V25_AppCompat_Light = 0xf54;
		public static final int Platform_Widget_AppCompat_Spinner = 0xf55;
		/**
		 * The RtlOverlay run holds fifteen names, 0xf56 to 0xf64 (3926 to 3940), followed by two
		 * RtlUnderlay names at 0xf65 and 0xf66.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0xf56;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0xf57;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0xf58;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0xf59;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0xf5a;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0xf5b;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0xf5c;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0xf5d;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0xf5e;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0xf5f;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0xf60;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0xf61;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0xf62;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0xf63;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0xf64;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0xf65;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0xf66;
		/**
		 * The TextAppearance_AppCompat run takes the last 31 values, 0xf67 to 0xf85 (3943 to
		 * 3973).
		 */
		public static final int TextAppearance_AppCompat = 0xf67;
		public static final int TextAppearance_AppCompat_Body1 = 0xf68;
		public static final int TextAppearance_AppCompat_Body2 = 0xf69;
		public static final int TextAppearance_AppCompat_Button = 0xf6a;
		public static final int TextAppearance_AppCompat_Caption = 0xf6b;
		public static final int TextAppearance_AppCompat_Display1 = 0xf6c;
		public static final int TextAppearance_AppCompat_Display2 = 0xf6d;
		public static final int TextAppearance_AppCompat_Display3 = 0xf6e;
		public static final int TextAppearance_AppCompat_Display4 = 0xf6f;
		public static final int TextAppearance_AppCompat_Headline = 0xf70;
		public static final int TextAppearance_AppCompat_Inverse = 0xf71;
		public static final int TextAppearance_AppCompat_Large = 0xf72;
		public static final int TextAppearance_AppCompat_Large_Inverse = 0xf73;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0xf74;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0xf75;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0xf76;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0xf77;
		public static final int TextAppearance_AppCompat_Medium = 0xf78;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 0xf79;
		public static final int TextAppearance_AppCompat_Menu = 0xf7a;
		/**
		 * The ten Notification names occupy 0xf7b to 0xf84 (3963 to 3972); each _Media variant
		 * sits directly after its plain name.
		 */
		public static final int TextAppearance_AppCompat_Notification = 0xf7b;
		public static final int TextAppearance_AppCompat_Notification_Info = 0xf7c;
		public static final int TextAppearance_AppCompat_Notification_Info_Media = 0xf7d;
		public static final int TextAppearance_AppCompat_Notification_Line2 = 0xf7e;
		public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0xf7f;
		public static final int TextAppearance_AppCompat_Notification_Media = 0xf80;
		public static final int TextAppearance_AppCompat_Notification_Time = 0xf81;
		public static final int TextAppearance_AppCompat_Notification_Time_Media = 0xf82;
		public static final int TextAppearance_AppCompat_Notification_Title = 0xf83;
		public static final int TextAppearance_AppCompat_Notification_Title_Media = 0xf84;
		/**
		 * 0xf85 is 3973, the last style value; styleable's first value 4244 is 271 higher.
		 */
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0xf85;
	}

    /**
     * Holds sixteen constants, 3152 to 3167. The run ends one below layout's first value 3168, so
     * giving any member here a higher number would collide with
     * R2.layout.abc_action_bar_title_item, and a switch mixing the two classes would then fail to
     * compile with a duplicate case label. The names read like durations and counts, but each int
     * is only its step in this run, so show_password_duration holds 3166, the fifteenth step.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 3152;

        public static final int abc_config_activityShortDur = 3153;

        public static final int app_bar_elevation_anim_duration = 3154;

        public static final int bottom_sheet_slide_duration = 3155;

        public static final int cancel_button_image_alpha = 3156;

        public static final int config_tooltipAnimTime = 3157;

        public static final int design_snackbar_text_max_lines = 3158;

        public static final int design_tab_indicator_anim_duration_ms = 3159;

        /**
         * 3160 is 3152 + 8, the ninth step of the run, following the same one-per-line pattern as
         * its neighbors.
         */
        public static final int google_play_services_version = 3160;

        public static final int hide_password_duration = 3161;

        public static final int mtrl_btn_anim_delay_ms = 3162;

        public static final int mtrl_btn_anim_duration_ms = 3163;

        public static final int mtrl_chip_anim_duration = 3164;

        public static final int mtrl_tab_indicator_anim_duration_ms = 3165;

        public static final int show_password_duration = 3166;

        /**
         * 3167 is the last integer value; the next number, 3168, belongs to R2.layout.
         */
        public static final int status_bar_notification_info_maxnum = 3167;
    }

    /**
     * Holds 190 constants from 1880 to 2069, in character order of the names: the five names
     * starting with an uppercase letter come first (1880 to 1884), then the one starting with '_'
     * (1885), then the lowercase names from 1886.
     */
    public static final class id {
        public static final int FixedBehind = 1880;

        public static final int FixedFront = 1881;

        public static final int MatchLayout = 1882;

        public static final int Scale = 1883;

        public static final int Translate = 1884;

        /**
         * 1885 lies between Translate (1884) and action0 (1886) because '_' sorts after uppercase
         * letters and before lowercase ones.
         */
        public static final int _3d_layout = 1885;

        /**
         * The action names take 1886 to 1904, nineteen values; action0 precedes action_bar because
         * '0' sorts before '_'.
         */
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

        /**
         * The activity_ ids run 1906 to 1934, 29 values, grouped by the word after activity_.
         */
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

        /**
         * The eight activity_selfcamera_ ids take 1920 to 1927.
         */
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

        /**
         * Single-word ids such as add, all, always and auto sit wherever their spelling places
         * them, 1935, 1940, 1942 and 1958.
         */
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

        /**
         * back (1959), backIv (1960) and back_config_task_detail (1961) show the sort rule again:
         * a shorter name first, then uppercase before '_'.
         */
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

        /**
         * The seven big_medias_ ids take 1969 to 1975.
         */
        public static final int big_medias_back = 1969;

        public static final int big_medias_bottom_ll = 1970;

        public static final int big_medias_del = 1971;

        public static final int big_medias_iv_tonext = 1972;

        public static final int big_medias_iv_topre = 1973;

        public static final int big_medias_save = 1974;

        public static final int big_medias_vp = 1975;

        public static final int blocking = 1976;

        public static final int book_now = 1977;

        /**
         * bottom (1978), bottomLayout (1979) and bottom_action (1980) follow the same ordering;
         * bottomLayout and bottom_layout (1981) are two distinct constants.
         */
        public static final int bottom = 1978;

        public static final int bottomLayout = 1979;

        public static final int bottom_action = 1980;

        public static final int bottom_layout = 1981;

        public static final int bottom_line = 1982;

        public static final int bottom_ll = 1983;

        /**
         * The bt_ names (1984 to 1989) come before the btn names because '_' sorts before 'n'.
         */
        public static final int bt_send = 1984;

        public static final int bt_share_from_read = 1985;

        public static final int bt_share_from_receive = 1986;

        public static final int bt_share_from_see = 1987;

        public static final int bt_share_to_cancel = 1988;

        public static final int bt_share_to_see = 1989;

        /**
         * btnDelete (1990) and btn_delete (1998) are different constants eight apart; mixing them
         * up compiles but yields a different int.
         */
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

        /**
         * button (2014), button2 (2015), buttonPanel (2016) and button_baidu (2017) are in
         * character order: digit, then uppercase, then '_'.
         */
        public static final int button = 2014;

        public static final int button2 = 2015;

        public static final int buttonPanel = 2016;

        /**
         * The seven button_ names with lowercase suffixes take 2017 to 2023.
         */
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

        /**
         * camera_header_bar here is 2029 and R2.layout.camera_header_bar is 3232; the class name
         * decides which one a reference gets.
         */
        public static final int cameraView = 2028;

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

        /**
         * The seven change_ ids take 2039 to 2045, each _progress name right after its base.
         */
        public static final int change_brightness = 2039;

        public static final int change_brightness_progress = 2040;

        public static final int change_position = 2041;

        public static final int change_position_current = 2042;

        public static final int change_position_progress = 2043;

        public static final int change_volume = 2044;

        public static final int change_volume_progress = 2045;

        /**
         * The sixteen chatting_ ids take 2046 to 2061, and fifteen of these names also exist in
         * R2.layout at 3235 to 3250. Each shared name is 1189 apart here only because
         * chatting_history_lv and layout's chatting_item fill the same position in their runs.
         * With static on-demand imports of both classes, the bare name is ambiguous and will not
         * compile, so these should always be written with their class.
         */
        public static final int chatting_audio_from = 2046;

        public static final int chatting_audio_to = 2047;

        public static final int chatting_file_from = 2048;

        public static final int chatting_file_to = 2049;

        /**
         * chatting_history_lv is the one chatting_ id with no layout twin.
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

        /**
         * 2069 is the last id value.
         */
        public static final int cloud_detail_add_pic_on_map = 2069;
    }

    /**
     * Holds 275 constants from 3168 to 3442, continuing directly from integer's last value 3167
     * and ending below style's first value 3693. Names are in character order, so each prefix
     * forms one unbroken run.
     */
    public static final class layout {
        /**
         * The 29 abc_ layouts take 3168 to 3196.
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

        /**
         * The 34 activity_ layouts take 3197 to 3230.
         */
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
         * 3232 here against 2029 for R2.id.camera_header_bar.
         */
        public static final int camera_header_bar = 3232;

        public static final int camera_view = 3233;

        public static final int cameracontainer = 3234;

        /**
         * The chatting_ layouts take 3235 to 3250; each shares its name with an R2.id constant
         * 1189 lower, apart from chatting_item at 3239.
         */
        public static final int chatting_audio_from = 3235;

        public static final int chatting_audio_to = 3236;

        public static final int chatting_file_from = 3237;

        public static final int chatting_file_to = 3238;

        /**
         * chatting_item has no id twin; it sorts before chatting_item_from because it is that
         * name's prefix.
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

        /**
         * The eighteen clib_ layouts take 3251 to 3268.
         */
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

        /**
         * The common_ layouts take 3269 to 3273 and the config_ layouts 3274 to 3279.
         */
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

        /**
         * The fourteen design_ layouts take 3284 to 3297.
         */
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

        /**
         * The dialog_ names (3298 to 3300) come before the dlg_ names (3301 to 3311) because 'i'
         * sorts before 'l'.
         */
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

        /**
         * The fourteen fragment_ layouts take 3313 to 3326.
         */
        public static final int fragment_bigphoto_layout = 3313;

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

        /**
         * The item_ run is the largest in this class: 51 names, 3332 to 3382.
         */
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

        /**
         * layersswitch_layout (3383) and full_layersswitch_layout (3327) are separate constants,
         * placed far apart by their first letters.
         */
        public static final int layersswitch_layout = 3383;

        public static final int layout_contact_item_gap = 3384;

        public static final int layout_group_person_list_all = 3385;

        public static final int line_progress_dialog_layout = 3386;

        /**
         * main sits at 3387 between layout_ and map_ names.
         */
        public static final int main = 3387;

        public static final int map_draw_fragment_layout = 3388;

        public static final int media_view_item = 3389;

        public static final int mtrl_layout_snackbar = 3390;

        public static final int mtrl_layout_snackbar_include = 3391;

        /**
         * The fifteen notification_ layouts take 3392 to 3406.
         */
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

        /**
         * The four place_autocomplete_ layouts take 3409 to 3412.
         */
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

        /**
         * The four recycler_item_ layouts take 3422 to 3425.
         */
        public static final int recycler_item_create_group_preview = 3422;

        public static final int recycler_item_new_firend = 3423;

        public static final int recycler_item_work_group = 3424;

        public static final int recycler_item_workmate_msg = 3425;

        public static final int search_green_title = 3426;

        public static final int search_title = 3427;

        /**
         * The three select_dialog_ layouts take 3428 to 3430.
         */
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

        /**
         * tooltip (3438) and abc_tooltip (3196) are two constants; only the prefix separates them.
         */
        public static final int tooltip = 3438;

        public static final int tx_video_palyer_controller = 3439;

        public static final int upload_wei_group_layout = 3440;

        public static final int view_actionsheet = 3441;

        /**
         * 3442 is the last layout value.
         */
        public static final int wait_dialog = 3442;
    }

    /**
     * Holds 153 constants from 36 to 188, the lowest values in R2, and many names are the bare
     * suffixes of R2.styleable members, which have unrelated values above 4244. Values 36 to 127
     * fit in a byte, so they could label cases of a switch over a byte variable, while 128 and
     * above could not.
     */
    public static final class attr {
        /**
         * actionBarDivider (36) and AppCompatTheme_actionBarDivider (4344) are 4308 apart, and the
         * gap holds up to actionDropDownStyle (48 against 4356).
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
        /**
         * actionLayout has no AppCompatTheme twin, so after it the gap to the theme members
         * shrinks to 4307: actionMenuTextAppearance is 50 here and 4357 there.
         */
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
        /**
         * adSize, adSizes and adUnitId (70 to 72) are 4213 below their AdsAttrs twins.
         */
        public static final int adSize = 70;
        public static final int adSizes = 71;
        public static final int adUnitId = 72;
        public static final int alertDialogButtonGroupStyle = 73;
        public static final int alertDialogCenterButtons = 74;
        public static final int alertDialogStyle = 75;
        public static final int alertDialogTheme = 76;
        public static final int allowHorizontalScroll = 77;
        public static final int allowStacking = 78;
        /**
         * alpha (79) differs from ColorStateListItem_alpha (4602); the two are not
         * interchangeable.
         */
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
         * background_alpha (97) follows backgroundTintMode (96) because uppercase letters sort
         * before '_'.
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
        public static final int barrierAllowsGoneWidgets = 107;
        public static final int barrierDirection = 108;
        /**
         * The six behavior_ names take 109 to 114; overlapTop at 112 is what shifts the gap to the
         * BottomSheetBehavior_Layout members from 4389 to 4388.
         */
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
        /**
         * 128 is the first attr value outside the byte range of -128 to 127; this name and every
         * later one in the class cannot be a case label in a switch on a byte.
         */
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
        /**
         * The four buyButton names take 144 to 147.
         */
        public static final int buyButtonAppearance = 144;
        public static final int buyButtonHeight = 145;
        public static final int buyButtonText = 146;
        public static final int buyButtonWidth = 147;
        /**
         * The five camera names take 148 to 152, each 4721 below its MapAttrs twin.
         */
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
        /**
         * The three civ_border_ names close the class at 186 to 188.
         */
        public static final int civ_border_color = 186;
        public static final int civ_border_overlay = 187;
        public static final int civ_border_width = 188;
    }

    /**
     * Holds six constants, 755 to 760; color's first value is 761, so the two runs abut and a
     * higher value here would duplicate R2.color.abc_background_cache_hint_selector_material_dark.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 755;
        public static final int abc_allow_stacked_button_bar = 756;
        public static final int abc_config_actionMenuItemAllCaps = 757;
        public static final int abc_config_closeDialogWhenTouchOutside = 758;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 759;
        /**
         * 760 is the last bool value.
         */
        public static final int mtrl_btn_textappearance_all_caps = 760;
    }

    /**
     * Holds 315 constants from 761 to 1075, in character order of the names, sitting between bool
     * (up to 760) and id (from 1880).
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
        /**
         * black (796) is followed by the name ending in a digit (797) and then the black_ names
         * (798, 799), because digits sort before '_'.
         */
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
        /**
         * colorAccent, colorPrimary and colorPrimaryDark take 819 to 821, distinct from the
         * AppCompatTheme members of the same suffixes at 4392, 4399 and 4400.
         */
        public static final int colorAccent = 819;
        public static final int colorPrimary = 820;
        public static final int colorPrimaryDark = 821;
        /**
         * The eighteen color_ names take 822 to 839 and follow the three camel-case color names
         * because '_' sorts after uppercase letters.
         */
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
        /**
         * The common_google_signin_btn_text names take 841 to 850 and the
         * common_plus_signin_btn_text names 851 to 860; both blocks list the same ten endings in
         * the same order, so each plus name is exactly 10 above its google twin.
         */
        public static final int common_google_signin_btn_text_dark = 841;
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
        /**
         * The twelve material_ names take 908 to 919; material_grey_50 (915) follows
         * material_grey_300 (914) because the comparison is character by character and '5' sorts
         * after '3'.
         */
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
        /**
         * The 26 mtrl_ names take 921 to 946.
         */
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
         * The 34 pic_tab names run 952 to 985, so pic_tabNN equals 951 + NN here, for example
         * pic_tab20 = 971; the rule holds only for these 34.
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
        /**
         * The six place_autocomplete_ colors take 986 to 991, distinct from the
         * place_autocomplete_ layouts at 3409 to 3412.
         */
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
        /**
         * The thirteen report_ names take 1008 to 1020.
         */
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
        /**
         * The teal_ names take 1041 to 1043 and the purple_ names 1001 to 1003, their numbers
         * rising with the digits in the names only because of the sort.
         */
        public static final int teal_200 = 1041;
        public static final int teal_300 = 1042;
        public static final int teal_700 = 1043;
        public static final int textBlueColor = 1044;
        public static final int textGrayColor = 1045;
        public static final int title_bg = 1046;
        public static final int title_text_color = 1047;
        public static final int title_text_color_white = 1048;
        public static final int tooltip_background_dark = 1049;
        public static final int tooltip_background_light = 1050;
        /**
         * trans (1051), trans_black (1052), transpant (1053) and transparent (1054) are four
         * separate constants.
         */
        public static final int trans = 1051;
        public static final int trans_black = 1052;
        public static final int transpant = 1053;
        public static final int transparent = 1054;
        public static final int upload_tv_color_selector = 1055;
        public static final int viewfinder_mask = 1056;
        /**
         * The fifteen wallet_ names take 1057 to 1071.
         */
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
        /**
         * 1075 is the last color value.
         */
        public static final int ydc_tv_selector = 1075;
    }

}
