/*
 * Exposes a flat table of named int identifiers as public static final fields, with no methods and
 * no instance state. The fields come in two kinds. Most get their number inline, which makes them
 * compile-time constants whose values javac copies into each class that uses them. The rest are
 * declared blank and filled in once by the static block at the end, so other classes read them
 * from this class at run time. That read first causes this class to be initialized. After
 * initialization no field can change, since all are final.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but every field is static, so an instance would carry no data of its own.
 */
public final class AttrIds {
    /**
     * A constant variable: a reference such as AttrIds.actionBarDivider in another class compiles
     * to the literal 2130968584. Changing this number therefore reaches that class only after it
     * is recompiled, and a switch may use the field as a case label.
     */
    public static final int actionBarDivider = 2130968584;
    public static final int actionBarItemBackground = 2130968585;
    /**
     * Blank final: no value here, so the static block must assign it exactly once, and the
     * compiler rejects the class if that assignment is removed or duplicated. Its number,
     * 2130968586, falls between actionBarItemBackground at 2130968585 and actionBarSize at
     * 2130968587, so which fields are blank does not follow the numbering.
     */
    public static final int actionBarPopupTheme;
    public static final int actionBarSize;
    public static final int actionBarSplitStyle = 2130968588;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130968590;
    public static final int actionBarTabStyle = 2130968591;
    public static final int actionBarTabTextStyle = 2130968592;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;

    /**
     * Neighbouring names here get consecutive numbers, 2130968595 to 2130968597, but not
     * everywhere: actionProviderClass is 2130968617 and actionViewClass is 2130968619. Fields that
     * sit next to each other in this list are therefore not always one apart.
     */
    public static final int actionButtonStyle = 2130968595;
    public static final int actionDropDownStyle = 2130968596;
    public static final int actionLayout = 2130968597;

    public static final int actionMenuTextAppearance = 2130968598;
    public static final int actionMenuTextColor = 2130968599;
    public static final int actionModeBackground = 2130968600;
    public static final int actionModeCloseButtonStyle = 2130968601;
    public static final int actionModeCloseContentDescription = 2130968602;
    public static final int actionModeCloseDrawable = 2130968603;
    public static final int actionModeCopyDrawable = 2130968604;
    public static final int actionModeCutDrawable = 2130968605;
    public static final int actionModeFindDrawable = 2130968606;
    public static final int actionModePasteDrawable = 2130968607;

    /**
     * Like every blank final here, it is fetched at run time through a field access. Using it as a
     * case label or an annotation element fails to compile, because it is not a constant
     * expression.
     */
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable = 2130968609;
    public static final int actionModeShareDrawable = 2130968610;
    public static final int actionModeSplitBackground = 2130968611;
    public static final int actionModeStyle;
    public static final int actionModeTheme = 2130968613;
    public static final int actionModeWebSearchDrawable = 2130968614;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130968617;
    public static final int actionViewClass = 2130968619;

    public static final int activityChooserViewStyle = 2130968621;

    /**
     * This field is inline at 2130968632, while the next three take 2130968633 to 2130968635 from
     * the static block. A value alone does not show which kind a field is; only its declaration
     * does.
     */
    public static final int alertDialogButtonGroupStyle = 2130968632;
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    public static final int allowStacking = 2130968636;

    public static final int alphabeticModifiers = 2130968638;

    public static final int arrowHeadLength = 2130968650;
    public static final int arrowShaftLength = 2130968651;
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize = 2130968657;
    public static final int autoSizeMinTextSize = 2130968658;
    public static final int autoSizePresetSizes = 2130968659;
    public static final int autoSizeStepGranularity = 2130968660;
    public static final int autoSizeTextType = 2130968661;

    /**
     * The number jumps here from autoSizeTextType at 2130968661 to 2130968664. Each value is a
     * separate literal, not computed from its neighbours, so editing one leaves the others as they
     * are.
     */
    public static final int background = 2130968664;
    public static final int backgroundSplit = 2130968672;
    public static final int backgroundStacked = 2130968673;
    public static final int backgroundTint = 2130968674;
    public static final int backgroundTintMode = 2130968675;

    public static final int barLength = 2130968692;
    public static final int borderlessButtonStyle = 2130968713;

    public static final int buttonBarButtonStyle = 2130968733;
    public static final int buttonBarNegativeButtonStyle = 2130968734;
    public static final int buttonBarNeutralButtonStyle = 2130968735;
    public static final int buttonBarPositiveButtonStyle = 2130968736;
    public static final int buttonBarStyle = 2130968737;
    public static final int buttonCompat = 2130968738;
    public static final int buttonGravity = 2130968739;
    public static final int buttonIconDimen = 2130968741;
    public static final int buttonPanelSideLayout = 2130968744;

    /**
     * Filled in as 2130968746 by the static block, while buttonStyleSmall, 2130968747, is inline.
     * So case AttrIds.buttonStyleSmall compiles but case AttrIds.buttonStyle does not.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall = 2130968747;
    public static final int buttonTint = 2130968748;
    public static final int buttonTintMode = 2130968749;

    public static final int checkMarkCompat = 2130968771;
    public static final int checkMarkTint = 2130968772;
    public static final int checkMarkTintMode = 2130968773;

    public static final int checkboxStyle;
    public static final int checkedTextViewStyle;
    public static final int closeIcon = 2130968825;
    public static final int closeItemLayout = 2130968832;

    public static final int collapseContentDescription = 2130968833;
    public static final int collapseIcon = 2130968834;
    public static final int color = 2130968844;
    /**
     * The color fields mix both kinds. colorAccent, colorButtonNormal and the three colorControl
     * fields get 2130968845, 2130968847 and 2130968849 to 2130968851 from the static block.
     * colorBackgroundFloating and colorError keep inline values, 2130968846 and 2130968852.
     */
    public static final int colorAccent;

    public static final int colorBackgroundFloating = 2130968846;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError = 2130968852;

    /**
     * Assigned 2130968877 later, while colorPrimaryDark just below is the constant 2130968879.
     */
    public static final int colorPrimary;
    public static final int colorPrimaryDark = 2130968879;

    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130968908;

    public static final int contentDescription = 2130968918;
    public static final int contentInsetEnd = 2130968919;
    public static final int contentInsetEndWithActions = 2130968920;
    public static final int contentInsetLeft = 2130968921;
    public static final int contentInsetRight = 2130968922;
    public static final int contentInsetStart = 2130968923;
    public static final int contentInsetStartWithNavigation = 2130968924;
    public static final int controlBackground = 2130968934;
    public static final int customNavigationLayout = 2130969007;

    public static final int defaultQueryHint = 2130969020;
    public static final int dialogCornerRadius = 2130969031;
    public static final int dialogPreferredPadding = 2130969032;
    /**
     * Receives 2130969033 in the static block, between dialogPreferredPadding at 2130969032 and
     * displayOptions at 2130969034.
     */
    public static final int dialogTheme;
    public static final int displayOptions = 2130969034;
    public static final int divider = 2130969035;
    public static final int dividerHorizontal = 2130969037;
    public static final int dividerPadding = 2130969040;
    public static final int dividerVertical = 2130969042;

    public static final int drawableBottomCompat = 2130969067;
    public static final int drawableEndCompat = 2130969068;
    public static final int drawableLeftCompat = 2130969069;
    public static final int drawableRightCompat = 2130969070;
    public static final int drawableSize = 2130969071;
    public static final int drawableStartCompat = 2130969072;
    public static final int drawableTint = 2130969073;
    public static final int drawableTintMode = 2130969074;
    public static final int drawableTopCompat = 2130969075;
    public static final int drawerArrowStyle = 2130969076;

    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130969080;

    public static final int editTextBackground = 2130969083;
    public static final int editTextColor = 2130969084;
    /**
     * Gets 2130969085 from the static block, one above editTextColor at 2130969084. The next
     * field, elevation, is 2130969094, a gap of nine.
     */
    public static final int editTextStyle;
    public static final int elevation = 2130969094;
    public static final int emojiCompatEnabled = 2130969098;

    public static final int expandActivityOverflowButtonDrawable = 2130969123;
    public static final int firstBaselineToTopHeight = 2130969163;
    public static final int fontFamily = 2130969200;
    public static final int fontVariationSettings = 2130969209;
    public static final int gapBetweenBars = 2130969217;
    public static final int goIcon = 2130969220;
    public static final int height = 2130969228;
    public static final int hideOnContentScroll = 2130969236;

    public static final int homeAsUpIndicator = 2130969244;
    public static final int homeLayout = 2130969245;
    public static final int icon = 2130969249;
    public static final int iconTint = 2130969255;
    public static final int iconTintMode = 2130969256;
    public static final int iconifiedByDefault = 2130969257;
    /**
     * Blank here and set to 2130969263 in the static block, so other classes never embed its
     * number at compile time.
     */
    public static final int imageButtonStyle;

    public static final int indeterminateProgressStyle = 2130969271;
    public static final int initialActivityCount = 2130969277;
    public static final int isLightTheme = 2130969279;

    public static final int itemPadding = 2130969293;
    public static final int lastBaselineToBottomHeight = 2130969320;
    public static final int layout = 2130969323;
    public static final int lineHeight = 2130969404;
    public static final int listChoiceBackgroundIndicator = 2130969407;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969408;
    public static final int listChoiceIndicatorSingleAnimated = 2130969409;
    public static final int listDividerAlertDialog = 2130969410;
    public static final int listItemLayout = 2130969411;
    public static final int listLayout = 2130969412;
    /**
     * listMenuViewStyle and listPopupWindowStyle take 2130969413 and 2130969414 from the static
     * block. That places them between listLayout at 2130969412 and listPreferredItemHeight at
     * 2130969415.
     */
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle;
    public static final int listPreferredItemHeight = 2130969415;
    public static final int listPreferredItemHeightLarge = 2130969416;
    public static final int listPreferredItemHeightSmall = 2130969417;
    public static final int listPreferredItemPaddingEnd = 2130969418;
    public static final int listPreferredItemPaddingLeft = 2130969419;
    public static final int listPreferredItemPaddingRight = 2130969420;
    public static final int listPreferredItemPaddingStart = 2130969421;
    public static final int logo = 2130969422;
    public static final int logoDescription = 2130969424;
    public static final int maxButtonHeight = 2130969499;
    public static final int measureWithLargestChild = 2130969506;

    public static final int menu = 2130969507;
    public static final int multiChoiceItemLayout = 2130969581;
    public static final int navigationContentDescription = 2130969583;
    public static final int navigationIcon = 2130969584;
    public static final int navigationMode = 2130969586;
    public static final int numericModifiers = 2130969594;

    public static final int overlapAnchor = 2130969603;
    public static final int paddingBottomNoButtons = 2130969606;
    public static final int paddingEnd = 2130969608;
    public static final int paddingStart = 2130969611;
    public static final int paddingTopNoTitle = 2130969612;
    public static final int panelBackground = 2130969615;
    /**
     * Set to 2130969617 later, sitting between panelBackground at 2130969615 and
     * panelMenuListWidth at 2130969618.
     */
    public static final int panelMenuListTheme;
    public static final int panelMenuListWidth = 2130969618;

    public static final int popupMenuStyle = 2130969651;
    public static final int popupTheme = 2130969652;
    public static final int popupWindowStyle = 2130969653;
    public static final int preserveIconSpacing = 2130969658;
    public static final int progressBarPadding = 2130969665;
    public static final int progressBarStyle = 2130969666;
    public static final int queryBackground = 2130969673;
    public static final int queryHint = 2130969674;
    /**
     * radioButtonStyle and ratingBarStyle, 2130969677 and 2130969679, are run-time values.
     * ratingBarStyleIndicator and ratingBarStyleSmall below are constants.
     */
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator = 2130969680;
    public static final int ratingBarStyleSmall = 2130969681;

    public static final int searchHintIcon = 2130969774;
    public static final int searchIcon = 2130969775;
    public static final int searchViewStyle;
    public static final int seekBarStyle;
    public static final int selectableItemBackground = 2130969781;
    public static final int selectableItemBackgroundBorderless = 2130969782;
    public static final int showAsAction = 2130969821;
    public static final int showDividers = 2130969823;
    public static final int showText = 2130969826;
    public static final int showTitle = 2130969827;
    public static final int singleChoiceItemLayout = 2130969839;
    public static final int spinBars = 2130969848;
    public static final int spinnerDropDownItemStyle = 2130969849;
    /**
     * Assigned 2130969850 in the static block, one above spinnerDropDownItemStyle at 2130969849.
     */
    public static final int spinnerStyle;
    public static final int splitTrack = 2130969856;
    public static final int srcCompat = 2130969863;
    /**
     * A name with underscores is used as it stands; it is an ordinary inline constant like its
     * neighbours, 2130969874.
     */
    public static final int state_above_anchor = 2130969874;
    public static final int subMenuArrow = 2130969888;
    public static final int submitBackground = 2130969893;
    public static final int subtitle = 2130969894;

    public static final int subtitleTextAppearance = 2130969896;
    public static final int subtitleTextColor = 2130969897;
    public static final int subtitleTextStyle = 2130969898;
    public static final int suggestionRowLayout = 2130969902;
    public static final int switchMinWidth = 2130969905;
    public static final int switchPadding = 2130969906;
    public static final int switchStyle = 2130969907;
    public static final int switchTextAppearance = 2130969908;
    public static final int textAllCaps = 2130969943;
    public static final int textAppearanceLargePopupMenu = 2130969966;
    public static final int textAppearanceListItem = 2130969968;
    public static final int textAppearanceListItemSecondary = 2130969969;
    public static final int textAppearanceListItemSmall = 2130969970;
    public static final int textAppearancePopupMenuHeader = 2130969972;
    public static final int textAppearanceSearchResultSubtitle = 2130969973;
    public static final int textAppearanceSearchResultTitle = 2130969974;
    public static final int textAppearanceSmallPopupMenu = 2130969975;

    public static final int textColorAlertDialogListItem = 2130969986;
    /**
     * Given 2130969987 later, right after textColorAlertDialogListItem at 2130969986.
     */
    public static final int textColorSearchUrl;
    public static final int textLocale = 2130969998;
    public static final int theme = 2130970009;
    public static final int thickness = 2130970010;

    public static final int thumbTextPadding = 2130970021;
    public static final int thumbTint = 2130970022;
    public static final int thumbTintMode = 2130970023;
    public static final int tickMark = 2130970029;
    public static final int tickMarkTint = 2130970030;
    public static final int tickMarkTintMode = 2130970031;
    public static final int tint = 2130970036;
    public static final int tintMode = 2130970037;
    public static final int title = 2130970039;
    public static final int titleMargin = 2130970043;
    public static final int titleMarginBottom = 2130970044;
    public static final int titleMarginEnd = 2130970045;
    public static final int titleMarginStart = 2130970046;
    public static final int titleMarginTop = 2130970047;
    public static final int titleMargins = 2130970048;
    public static final int titleTextAppearance = 2130970050;
    public static final int titleTextColor = 2130970051;
    public static final int titleTextStyle = 2130970053;
    /**
     * Both toolbar style fields are blank, filled with 2130970056 and 2130970057, just below
     * tooltipForegroundColor at 2130970059.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor = 2130970059;
    public static final int tooltipFrameBackground = 2130970060;

    public static final int tooltipText = 2130970062;
    public static final int track = 2130970069;
    public static final int trackTint = 2130970079;
    public static final int trackTintMode = 2130970080;
    public static final int viewInflaterClass = 2130970104;
    public static final int voiceIcon = 2130970110;
    /**
     * The ten window fields run without gaps from 2130970118 to 2130970127, one number per name in
     * declaration order.
     */
    public static final int windowActionBar = 2130970118;
    public static final int windowActionBarOverlay = 2130970119;
    public static final int windowActionModeOverlay = 2130970120;
    public static final int windowFixedHeightMajor = 2130970121;
    public static final int windowFixedHeightMinor = 2130970122;
    public static final int windowFixedWidthMajor = 2130970123;
    public static final int windowFixedWidthMinor = 2130970124;
    public static final int windowMinWidthMajor = 2130970125;
    public static final int windowMinWidthMinor = 2130970126;
    public static final int windowNoTitle = 2130970127;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Runs once, when the class is initialized on first active use, such as another class
        // reading one of the blank finals. Reading an inline field elsewhere does not trigger it,
        // because that value is already compiled into the reader.
        actionBarPopupTheme = 2130968586;
        actionBarSize = 2130968587;
        actionBarStyle = 2130968589;
        actionBarTheme = 2130968593;
        actionBarWidgetTheme = 2130968594;
        actionModePopupWindowStyle = 2130968608;
        actionModeStyle = 2130968612;
        actionOverflowButtonStyle = 2130968615;
        actionOverflowMenuStyle = 2130968616;
        alertDialogCenterButtons = 2130968633;
        alertDialogStyle = 2130968634;
        alertDialogTheme = 2130968635;
        autoCompleteTextViewStyle = 2130968655;
        // Every blank final declared above needs exactly one line in this block. The assignments
        // hold only literals and read no other field, so their order changes no result.
        buttonStyle = 2130968746;
        checkboxStyle = 2130968774;
        checkedTextViewStyle = 2130968785;
        colorAccent = 2130968845;
        colorButtonNormal = 2130968847;
        colorControlActivated = 2130968849;
        colorControlHighlight = 2130968850;
        colorControlNormal = 2130968851;
        colorPrimary = 2130968877;
        colorSwitchThumbNormal = 2130968902;
        dialogTheme = 2130969033;
        dropDownListViewStyle = 2130969079;
        editTextStyle = 2130969085;
        imageButtonStyle = 2130969263;
        listMenuViewStyle = 2130969413;
        listPopupWindowStyle = 2130969414;
        panelMenuListTheme = 2130969617;
        radioButtonStyle = 2130969677;
        ratingBarStyle = 2130969679;
        searchViewStyle = 2130969777;
        seekBarStyle = 2130969780;
        spinnerStyle = 2130969850;
        textColorSearchUrl = 2130969987;
        toolbarNavigationButtonStyle = 2130970056;
        // If another class's static initializer ran during this block and read toolbarStyle
        // through AttrIds, it would see 0 until this line has run. A blank final holds its default
        // value until it is assigned.
        toolbarStyle = 2130970057;
    }
}
