package com.garralin.cloudquery2;

/**
 * Every field below is a public static final int set from a literal, so Java treats it as a
 * compile-time constant. It can appear in annotation arguments and in switch case labels, and its
 * value is copied into each class that reads it. After any value here changes, every class that
 * uses it must be recompiled, or it will keep the old number.
 */
public final class R2 {

    /**
     * Animation ids run from 1 to 24 with no gaps and no repeats. Names are in ascending character
     * order, and each value is one more than the one before. A new entry should keep both orders,
     * and its number must not clash with another entry in this class. Two equal constants used as
     * case labels in the same switch will not compile.
     */
    public static final class anim {
        /**
         * This is the lowest value in the file. Keep values above zero so that a 0 can still mean
         * an id was never set.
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
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int alpha_in = 13;
        public static final int alpha_out = 14;
        public static final int design_bottom_sheet_slide_in = 15;
        public static final int design_bottom_sheet_slide_out = 16;
        public static final int design_snackbar_in = 17;
        /**
         * This is the last animation id. The attr block starts at 183, so 25 through 182 are not
         * used in this file. An anim constant added in that range does not overlap any attr value.
         */
        public static final int design_snackbar_out = 18;
        public static final int focusview_show = 19;
        public static final int tempview_show = 20;
        public static final int tooltip_enter = 21;
        public static final int tooltip_exit = 22;
        public static final int trans_in = 23;
        public static final int trans_out = 24;
    }

    /**
     * Attribute ids run from 183 to 641 in steps of one, with no gaps and no repeats. Names are
     * sorted by plain character code rather than ignoring case, so uppercase letters and '_' sort
     * by their code values. For example, colorSwitchThumbNormal (204) comes before colors (205)
     * because 'S' sorts before 's'. Inserting a name in the middle shifts every later value by
     * one, and every class that reads a shifted value must be recompiled.
     */
    public static final class attr {
        /**
         * The first attr value is 183, one past the anim ids' range only in the sense that no
         * number here equals any anim number. Code that mixes both kinds of id in one lookup can
         * rely on the two sets not overlapping.
         */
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
         * color (192) and colors (205) are separate constants with different values. Using one
         * where the other is meant compiles without warning, since both are plain ints.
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
         * This entry sits after colorSwitchThumbNormal and before commitIcon because lowercase 's'
         * has a higher character code than every uppercase letter.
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
        /**
         * cornerRadius (225) and corner_Radius (226) are two distinct constants that differ only
         * by an underscore. They are not aliases. '_' sorts after 'R', which is why the
         * underscored name comes second.
         */
        public static final int cornerRadius = 225;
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
        /**
         * The focus_* names use underscores while their neighbours use camel case. Each still has
         * its own value, so they follow the same one-per-name rule.
         */
        public static final int focus_fail_id = 280;
        public static final int focus_focusing_id = 281;
        public static final int focus_success_id = 282;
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
        public static final int layout = 348;
        public static final int layoutManager = 349;
        /**
         * Names with the layout_ prefix form one contiguous run from 350 to 409. The run is
         * ordered by the full name, including the part after the underscore.
         */
        public static final int layout_anchor = 350;
        public static final int layout_anchorGravity = 351;
        public static final int layout_behavior = 352;
        public static final int layout_collapseMode = 353;
        public static final int layout_collapseParallaxMultiplier = 354;
        public static final int layout_constrainedHeight = 355;
        public static final int layout_constrainedWidth = 356;
        /**
         * Each *_creator entry has its own id next to the constraint names around it. Removing one
         * renumbers every attr after it.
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
        /**
         * layout_editor_absoluteX and layout_editor_absoluteY are ordinary constants here, with
         * values 397 and 398. Nothing in this class marks them as different from the other attrs.
         */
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
        /**
         * texts (586) follows textStartPadding (585) because 's' sorts after 'S'. The same rule
         * puts colors after the colorS names.
         */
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
         * This is the highest attr value. A name that sorts after zOrderOnTop would take 642. Any
         * other new name shifts the values that follow it.
         */
        public static final int zOrderOnTop = 641;
    }

}
