package com.garralin.cloudquery2;

/**
 * Every field in this class is a static final int with a literal initializer, so each is a
 * compile-time constant. Callers copy the number into their own compiled code. After changing a
 * value here, recompile every class that reads it, or that class keeps the old number.
 */
public final class R2 {
    /**
     * The numbers here run from 2333 to 2606 with no gaps and no repeats. They follow the ASCII
     * order of the field names, not the order the fields are declared in. Give a new entry a
     * number that is not already taken, and keep every name tied to one number, because code that
     * compares these values can only tell styles apart by the number.
     */
    public static final class style {

        /**
         * This field is declared first, but its number sits between CardView_Light (2484) and
         * Platform_AppCompat (2486). That spot matches where "MyDialogStyle" falls in ASCII order.
         * Moving the declaration elsewhere does not change its value.
         */
        public static final int MyDialogStyle = 2485;

        /**
         * This field starts the block at 2521, right after
         * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow (2520). It is declared first only in
         * text order.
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

        /**
         * Compat names come after all the AppCompat names, at 2579 through 2588. In ASCII, the "A"
         * of "AppCompat" sorts before the "C" of "Compat".
         */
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

        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2589;

        public static final int TextAppearance_Design_Counter = 2590;

        public static final int TextAppearance_Design_Counter_Overflow = 2591;

        public static final int TextAppearance_Design_Error = 2592;

        public static final int TextAppearance_Design_HelperText = 2593;

        public static final int TextAppearance_Design_Hint = 2594;

        public static final int TextAppearance_Design_Snackbar_Message = 2595;

        public static final int TextAppearance_Design_Tab = 2596;

        /**
         * The MaterialComponents text appearances take the last numbers in the class. This block
         * ends at Headline5 (2606), the highest value shown.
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
         * This block has the lowest number in the class (2333), even though it is declared after
         * the TextAppearance fields. In ASCII, "Base" sorts before every other name prefix used
         * here.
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
         * ThemeOverlay names (2345 to 2353) get lower numbers than Theme_ names (2354 onward).
         * This is because "O" (79) sorts before "_" (95) in ASCII.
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

        public static final int Base_Theme_AppCompat = 2354;

        public static final int Base_Theme_AppCompat_CompactMenu = 2355;

        public static final int Base_Theme_AppCompat_Dialog = 2356;

        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2357;

        /**
         * Dialog_Alert (2358) comes after DialogWhenLarge (2357) for the same reason: "W" (87)
         * sorts before "_" (95).
         */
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
         * The versioned Base names are ordered as text, not as numbers. V11, V12, V14, V21, V22,
         * V23, V26 and V28 come first. V7 follows at 2413, because the character "7" sorts after
         * "2".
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

        /**
         * The V7 entries (2413 to 2420) come after V28_Theme_AppCompat_Light (2412) and before
         * Base_Widget_AppCompat_ActionBar (2421). Their place comes from text order, not from the
         * version number.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2413;

        public static final int Base_V7_Theme_AppCompat = 2414;

        public static final int Base_V7_Theme_AppCompat_Dialog = 2415;

        public static final int Base_V7_Theme_AppCompat_Light = 2416;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2417;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2418;

        public static final int Base_V7_Widget_AppCompat_EditText = 2419;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 2420;

        /**
         * Base_Widget names follow the versioned Base_V names because "W" sorts after "V". They
         * run up to Base_Widget_MaterialComponents_TextInputLayout at 2481.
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

        public static final int Base_Widget_Design_TabLayout = 2478;

        public static final int Base_Widget_MaterialComponents_Chip = 2479;

        public static final int Base_Widget_MaterialComponents_TextInputEditText = 2480;

        public static final int Base_Widget_MaterialComponents_TextInputLayout = 2481;

        /**
         * CardView (2482) directly follows the last Base entry (2481). Its Dark and Light forms
         * take the next two numbers, which leaves 2485 for MyDialogStyle.
         */
        public static final int CardView = 2482;

        public static final int CardView_Dark = 2483;

        public static final int CardView_Light = 2484;

        /**
         * The Platform names fill 2486 to 2503. Within them, Platform_V11 through Platform_V25
         * sort after ThemeOverlay and before Widget.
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
         * The RtlOverlay names (2504 to 2518) come before RtlUnderlay (2519, 2520) because "O"
         * sorts before "U". After RtlUnderlay, the TextAppearance block starts at 2521.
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
         * This is the last number before the TextAppearance range. A new name that sorts between
         * this one and TextAppearance_AppCompat would have no free number here unless later values
         * move. Moving values requires recompiling every reader.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2520;
    }
}
