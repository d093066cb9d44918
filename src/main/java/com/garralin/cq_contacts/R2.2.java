package com.garralin.cq_contacts;

/**
 * Holds only static constants and is final, so it cannot be subclassed. With no constructor
 * declared, Java still gives it an implicit public one, but no instance state exists to use. Read
 * members through the class name, as R2.styleable.X.
 */
public final class R2 {

	/**
	 * A static nested holder that groups the constants under one namespace. Every field here is a
	 * static final int with a literal initializer. That makes each one a constant variable, so
	 * javac copies the number into every class that reads it. If a value changes here, callers
	 * compiled earlier keep the old number until they are recompiled too.
	 */
	public static final class styleable {

		/**
		 * Values begin at 4584 and rise by exactly one per entry, in name order, ending at 4903 on
		 * MaterialComponentsTheme_bottomSheetDialogTheme. That is 4903 - 4584 + 1 = 320 constants,
		 * and no two share a value. Inserting a name mid-list while keeping this pattern shifts
		 * every later value by one, so all users must be rebuilt together. Because these are
		 * constants, they can serve as switch case labels and annotation element values. If two
		 * ever became equal, a switch that lists both as cases would stop compiling with a
		 * duplicate label.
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
		 * The name prefix before the last segment marks the group. CollapsingToolbarLayout_Layout_
		 * is a separate group from CollapsingToolbarLayout_, even though its values continue
		 * straight after 4599.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4600;
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4601;
		/**
		 * ColorStateListItem_alpha and ColorStateListItem_android_alpha are different names with
		 * different values, 4602 and 4603. Code reading one does not get the other.
		 */
		public static final int ColorStateListItem_alpha = 4602;
		public static final int ColorStateListItem_android_alpha = 4603;
		public static final int ColorStateListItem_android_color = 4604;
		public static final int CompoundButton_android_button = 4605;
		public static final int CompoundButton_buttonTint = 4606;
		public static final int CompoundButton_buttonTintMode = 4607;
		/**
		 * This group has a near-parallel list under ConstraintSet_, but the two lists do not line
		 * up under one fixed offset. For example, constraintBaseline_toBaselineOf is 4621 here and
		 * 4704 there, a gap of 83, while barrierAllowsGoneWidgets is 4613 here and 4697 there, a
		 * gap of 84. Always use the named constant from the right group rather than computing one
		 * value from the other.
		 */
		public static final int ConstraintLayout_Layout_android_maxHeight = 4608;
		public static final int ConstraintLayout_Layout_android_maxWidth = 4609;
		public static final int ConstraintLayout_Layout_android_minHeight = 4610;
		public static final int ConstraintLayout_Layout_android_minWidth = 4611;
		public static final int ConstraintLayout_Layout_android_orientation = 4612;
		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4613;
		public static final int ConstraintLayout_Layout_barrierDirection = 4614;
		public static final int ConstraintLayout_Layout_chainUseRtl = 4615;
		public static final int ConstraintLayout_Layout_constraintSet = 4616;
		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4617;
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4618;
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4619;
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
		public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4659;
		public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4660;
		public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4661;
		public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4662;
		public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4663;
		public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4664;
		public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4665;
		public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4666;
		/**
		 * This entry has no ConstraintSet_ counterpart, which is one reason the gap between the
		 * two lists is not uniform.
		 */
		public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4667;
		public static final int ConstraintLayout_placeholder_content = 4668;
		public static final int ConstraintLayout_placeholder_emptyVisibility = 4669;
		/**
		 * ConstraintSet_ carries more android_-prefixed entries than ConstraintLayout_Layout_,
		 * covering 4670 through 4696. That is why its layout_ entries start later in the
		 * numbering.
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
		 * From here on, the ConstraintSet_ entries mirror names in ConstraintLayout_Layout_
		 * without the Layout_ segment. The values still differ, as the gaps of 84 and 83 noted
		 * above show.
		 */
		public static final int ConstraintSet_barrierAllowsGoneWidgets = 4697;
		public static final int ConstraintSet_barrierDirection = 4698;
		public static final int ConstraintSet_chainUseRtl = 4699;
		public static final int ConstraintSet_constraint_referenced_ids = 4700;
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
		public static final int ConstraintSet_layout_goneMarginBottom = 4744;
		public static final int ConstraintSet_layout_goneMarginEnd = 4745;
		public static final int ConstraintSet_layout_goneMarginLeft = 4746;
		public static final int ConstraintSet_layout_goneMarginRight = 4747;
		public static final int ConstraintSet_layout_goneMarginStart = 4748;
		public static final int ConstraintSet_layout_goneMarginTop = 4749;
		/**
		 * CoordinatorLayout_ and CoordinatorLayout_Layout_ are separate groups. The first holds
		 * two entries, 4750 and 4751, and the second continues from 4752 to 4758.
		 */
		public static final int CoordinatorLayout_keylines = 4750;
		public static final int CoordinatorLayout_statusBarBackground = 4751;
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 4752;
		public static final int CoordinatorLayout_Layout_layout_anchor = 4753;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4754;
		public static final int CoordinatorLayout_Layout_layout_behavior = 4755;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4756;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 4757;
		public static final int CoordinatorLayout_Layout_layout_keyline = 4758;
		public static final int CustomWalletTheme_windowTransitionStyle = 4759;
		public static final int DesignTheme_bottomSheetDialogTheme = 4760;
		public static final int DesignTheme_bottomSheetStyle = 4761;
		public static final int DrawerArrowToggle_arrowHeadLength = 4762;
		public static final int DrawerArrowToggle_arrowShaftLength = 4763;
		public static final int DrawerArrowToggle_barLength = 4764;
		public static final int DrawerArrowToggle_color = 4765;
		public static final int DrawerArrowToggle_drawableSize = 4766;
		public static final int DrawerArrowToggle_gapBetweenBars = 4767;
		public static final int DrawerArrowToggle_spinBars = 4768;
		public static final int DrawerArrowToggle_thickness = 4769;
		public static final int DropboxHeader_dhDrawable1 = 4770;
		public static final int DropboxHeader_dhDrawable2 = 4771;
		public static final int DropboxHeader_dhDrawable3 = 4772;
		/**
		 * FloatingActionButton_backgroundTint is 4773 and MaterialButton_backgroundTint is 4889.
		 * The same attribute suffix in different groups never shares a value, so the group prefix
		 * must match the code that reads it.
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
		public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 4786;
		public static final int FlowLayout_itemSpacing = 4787;
		public static final int FlowLayout_lineSpacing = 4788;
		public static final int FocusImageView_focus_fail_id = 4789;
		public static final int FocusImageView_focus_focusing_id = 4790;
		public static final int FocusImageView_focus_success_id = 4791;
		public static final int FontFamily_fontProviderAuthority = 4792;
		public static final int FontFamily_fontProviderCerts = 4793;
		public static final int FontFamily_fontProviderFetchStrategy = 4794;
		public static final int FontFamily_fontProviderFetchTimeout = 4795;
		public static final int FontFamily_fontProviderPackage = 4796;
		public static final int FontFamily_fontProviderQuery = 4797;
		/**
		 * FontFamilyFont_ lists each font attribute twice, once with the android_ prefix and once
		 * without. The prefixed set runs 4798 to 4802 and the plain set 4803 to 4807, in the same
		 * suffix order.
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
		public static final int ForegroundLinearLayout_android_foreground = 4808;
		public static final int ForegroundLinearLayout_android_foregroundGravity = 4809;
		public static final int ForegroundLinearLayout_foregroundInsidePadding = 4810;
		/**
		 * FunGameHeader_, FunGameHitBlockHeader_ and FunGameView_ are three adjacent but distinct
		 * groups. They share the fgv name fragment but not values.
		 */
		public static final int FunGameHeader_fgvBottomTextSize = 4811;
		public static final int FunGameHeader_fgvMaskBottomText = 4812;
		public static final int FunGameHeader_fgvMaskTopText = 4813;
		public static final int FunGameHeader_fgvTopTextSize = 4814;
		public static final int FunGameHitBlockHeader_fgvBallSpeed = 4815;
		public static final int FunGameHitBlockHeader_fgvBlockHorizontalNum = 4816;
		public static final int FunGameView_fgvBackColor = 4817;
		public static final int FunGameView_fgvLeftColor = 4818;
		public static final int FunGameView_fgvMiddleColor = 4819;
		public static final int FunGameView_fgvRightColor = 4820;
		public static final int FunGameView_fgvTextGameOver = 4821;
		public static final int FunGameView_fgvTextLoading = 4822;
		public static final int FunGameView_fgvTextLoadingFinished = 4823;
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
		public static final int GradientColorItem_android_color = 4836;
		public static final int GradientColorItem_android_offset = 4837;
		public static final int GwEditText_clear_height = 4838;
		public static final int GwEditText_clear_imagesrc = 4839;
		public static final int GwEditText_clear_marginRight = 4840;
		public static final int GwEditText_clear_marginTop = 4841;
		public static final int GwEditText_clear_width = 4842;
		public static final int JCameraView_duration_max = 4843;
		public static final int JCameraView_iconLeft = 4844;
		public static final int JCameraView_iconMargin = 4845;
		public static final int JCameraView_iconRight = 4846;
		public static final int JCameraView_iconSize = 4847;
		public static final int JCameraView_iconSrc = 4848;
		public static final int LinearConstraintLayout_android_orientation = 4849;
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
		public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4863;
		public static final int ListPopupWindow_android_dropDownVerticalOffset = 4864;
		public static final int LoadingImageView_circleCrop = 4865;
		public static final int LoadingImageView_imageAspectRatio = 4866;
		public static final int LoadingImageView_imageAspectRatioAdjust = 4867;
		/**
		 * The MapAttrs_ group spans 17 consecutive values, 4868 through 4884, in name order.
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
		 * MaterialButton_ runs from 4885 to 4900. Its strokeColor and strokeWidth are 4899 and
		 * 4900, while the same suffixes under MaterialCardView_ follow directly at 4901 and 4902.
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
		public static final int MaterialCardView_strokeColor = 4901;
		public static final int MaterialCardView_strokeWidth = 4902;
		/**
		 * Last entry and highest value in this holder. A new name sorting after it would take 4904
		 * if the one-step pattern is kept.
		 */
		public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 4903;
	}
}
