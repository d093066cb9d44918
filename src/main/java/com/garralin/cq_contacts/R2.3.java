package com.garralin.cq_contacts;

/**
 * R2 holds nothing but int constants grouped into the nested classes below. Every field is static
 * final and set from a literal, so each one is a compile-time constant that javac copies into
 * every class that reads it. Changing a value here does not reach callers that were already
 * compiled until they are rebuilt. Because they are constants, these fields can also serve as
 * switch case labels and annotation arguments.
 */
public final class R2
{
	/**
	 * Eleven consecutive values, from 0x148a (5258) to 0x1494 (5268). This range does not overlap
	 * the one used by style (0xe6d to 0xf85), so a value from one class never equals a value from
	 * the other.
	 */
	public static final class styleable {
		/**
		 * Within a prefix, names follow ASCII order, and each value is one more than the value on
		 * the line before.
		 */
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x148a;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x148b;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x148c;
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x148d;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x148e;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x148f;
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x1490;
		/**
		 * WaveSwipeHeader_* comes after WalletFragmentStyle_* because 'l' sorts before 'v' at the
		 * third character. The values simply continue from 0x1490.
		 */
		public static final int WaveSwipeHeader_wshAccentColor = 0x1491;
		public static final int WaveSwipeHeader_wshPrimaryColor = 0x1492;
		public static final int WaveSwipeHeader_wshShadowColor = 0x1493;
		public static final int WaveSwipeHeader_wshShadowRadius = 0x1494;
	}
	/**
	 * There are 281 consecutive values, from 0xe6d (3693) to 0xf85 (3973), with no gaps. Each
	 * value is 0xe6d plus the entry's position in the list. For example, Base_CardView is the
	 * twentieth entry, index 19, so its value is 0xe6d + 0x13 = 0xe80. Duplicate values would make
	 * two names indistinguishable, and javac rejects a switch that uses both as case labels.
	 */
	public static final class style {
		/**
		 * The order is by character code, not by letters alone, so uppercase sorts before '_' and
		 * '_' sorts before lowercase. That is why AnimationTrans comes before
		 * Animation_AppCompat_Dialog, and why Animation_bottom_left follows
		 * Animation_Design_BottomSheetDialog.
		 */
		public static final int ActionSheetDialogStyle = 0xe6d;
		public static final int AlertDialog_AppCompat = 0xe6e;
		public static final int AlertDialog_AppCompat_Light = 0xe6f;
		/**
		 * AnimationAlpha and AnimationTrans come before the Animation_* entries because 'A' and
		 * 'T' both sort below '_'.
		 */
		public static final int AnimationAlpha = 0xe70;
		public static final int AnimationTrans = 0xe71;
		public static final int Animation_AppCompat_Dialog = 0xe72;
		public static final int Animation_AppCompat_DropDownUp = 0xe73;
		public static final int Animation_AppCompat_Tooltip = 0xe74;
		public static final int Animation_Design_BottomSheetDialog = 0xe75;
		public static final int Animation_bottom_left = 0xe76;
		public static final int Animation_bottom_right = 0xe77;
		public static final int Animation_top_left = 0xe78;
		public static final int Animation_top_right = 0xe79;
		public static final int AppTheme = 0xe7a;
		public static final int Base_AlertDialog_AppCompat = 0xe7b;
		public static final int Base_AlertDialog_AppCompat_Light = 0xe7c;
		public static final int Base_Animation_AppCompat_Dialog = 0xe7d;
		public static final int Base_Animation_AppCompat_DropDownUp = 0xe7e;
		public static final int Base_Animation_AppCompat_Tooltip = 0xe7f;
		public static final int Base_CardView = 0xe80;
		/**
		 * DialogWindowTitleBackground comes before DialogWindowTitle_ because 'B' sorts below '_'.
		 * The longer name therefore appears first.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 0xe81;
		public static final int Base_DialogWindowTitle_AppCompat = 0xe82;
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
		 * Base_ThemeOverlay_* sorts before Base_Theme_* because 'O' is below '_'. As a result, the
		 * overlay entries take the lower values, 0xeb3 to 0xeb9.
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
		 * The version-tagged Base_V* entries sort as text, not as numbers. That gives the order
		 * V11, V12, V14, V21, V22, V23, V26, V28, and then V7.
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
		 * Base_V7_* comes after Base_V28_* because the comparison runs one character at a time,
		 * and '7' is above '2'. Its values start at 0xef7 for that reason.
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
		 * Base_Widget_* follows all the Base_V* entries because 'W' sorts above 'V'.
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
		 * Base_Widget_Design_* and Base_Widget_MaterialComponents_* come after every
		 * Base_Widget_AppCompat_* entry because 'D' and 'M' sort above 'A'.
		 */
		public static final int Base_Widget_Design_TabLayout = 0xf38;
		public static final int Base_Widget_MaterialComponents_Chip = 0xf39;
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 0xf3a;
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 0xf3b;
		/**
		 * After the Base_* block ends at 0xf3b, the entries without that prefix continue the same
		 * run, with CardView starting at 0xf3c.
		 */
		public static final int CardView = 0xf3c;
		public static final int CardView_Dark = 0xf3d;
		public static final int CardView_Light = 0xf3e;
		public static final int EasyPermissions = 0xf3f;
		public static final int EasyPermissions_Transparent = 0xf40;
		public static final int GrayTitleTheme = 0xf41;
		public static final int ImageTranslucentTheme = 0xf42;
		public static final int MyDialogStyle = 0xf43;
		public static final int Platform_AppCompat = 0xf44;
		public static final int Platform_AppCompat_Light = 0xf45;
		public static final int Platform_MaterialComponents = 0xf46;
		public static final int Platform_MaterialComponents_Dialog = 0xf47;
		public static final int Platform_MaterialComponents_Light = 0xf48;
		public static final int Platform_MaterialComponents_Light_Dialog = 0xf49;
		public static final int Platform_ThemeOverlay_AppCompat = 0xf4a;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 0xf4b;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 0xf4c;
		/**
		 * Platform_V* follows the same text ordering as Base_V*, so V11, V14, V21 and V25 appear
		 * in that order. Platform_Widget_AppCompat_Spinner comes after them at 0xf55 because 'W'
		 * sorts above 'V'.
		 */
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
		 * RtlOverlay_* entries sort before RtlUnderlay_* because 'O' is below 'U'. Within
		 * RtlOverlay, Search_DropDown comes before SearchView only on the second and later passes;
		 * SearchView_MagIcon sorts first because 'V' is below '_'.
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
		/**
		 * SearchView_MagIcon (0xf5f) precedes Search_DropDown (0xf60) because 'V' sorts below '_'
		 * at the seventh character.
		 */
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0xf5f;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0xf60;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0xf61;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0xf62;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0xf63;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0xf64;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0xf65;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0xf66;
		/**
		 * The TextAppearance_* entries start here at 0xf67. They come after every Rtl* entry
		 * because 'T' sorts above 'R'.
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
		/**
		 * TextAppearance_AppCompat_Light_* sits between Large_Inverse and Medium because 'Li'
		 * sorts after 'La' and before 'M'. It is not grouped with the other Light entries
		 * elsewhere in the list.
		 */
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0xf74;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0xf75;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0xf76;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0xf77;
		public static final int TextAppearance_AppCompat_Medium = 0xf78;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 0xf79;
		public static final int TextAppearance_AppCompat_Menu = 0xf7a;
		/**
		 * The Notification_* entries, 0xf7b to 0xf84, are ordered so that each *_Media variant
		 * directly follows its base name. This holds because the base name is a prefix of the
		 * Media name, and a prefix always sorts first.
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
		 * This is the last entry, at 0xf85. Any name added after it in sort order would take the
		 * next value, 0xf86, to keep the run unbroken.
		 */
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0xf85;
	}
}
