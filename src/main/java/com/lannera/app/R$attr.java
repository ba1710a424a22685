/*
 * Gives each custom XML attribute an int ID of type 0x01, from dialog_layout at 2130771968 =
 * 0x7f010000 up to fadeLength at 2130772107 = 0x7f01008b. Layouts and styles set these attributes
 * by name, while Java code works with the IDs. Examples are the attribute sets passed to
 * Context.obtainStyledAttributes and the default style attribute argument of a view constructor.
 * Attributes used together tend to sit at adjacent entry indexes, and the line order here does not
 * follow ID order.
 */
package com.lannera.app;

/**
 * The class is final and holds only static int constants, so it is never instantiated and its
 * values are embedded into the code that reads them.
 */
public final class R$attr {
    /**
     * animationVelocity is entry 45 (2130772013 - 2130771968). With onDrawable (31) through
     * insetBottom (51) it lies in one run of 21 consecutive indexes, which also holds every thumb
     * attribute, onColor, offColor, radius_swtichbutton, measureFactor and the four inset
     * attributes.
     */
    public static final int animationVelocity = 2130772013;
    public static final int baseStyle = 2130771979;
    /**
     * border_width2 (7) and border_color2 (8) sit next to corner_radius (6), mutate_background (9)
     * and oval (10), one run of indexes from 6 to 10.
     */
    public static final int border_color2 = 2130771976;
    public static final int border_width2 = 2130771975;
    /**
     * centered is entry 115 (0x73) and opens the last run, 115 to 139. That run holds the
     * indicator attributes such as fillColor, footerColor, linePosition, selectedBold and
     * fadeLength, and it directly follows the six vpi style attributes at 109 to 114.
     */
    public static final int centered = 2130772083;
    public static final int clipPadding = 2130772094;
    public static final int corner_radius = 2130771974;
    public static final int cropImageStyle = 2130771970;
    public static final int dialog_button = 2130771969;
    public static final int dialog_layout = 2130771968;
    /**
     * loadingView (74), defaultExceptionView (75), defaultNetworkExceptionView (76), this field
     * (77), noNetworkView (78), timeoutView (79) and noDataView (80) form one run of indexes, 74
     * to 80.
     */
    public static final int defaultDataExceptionnView = 2130772045;
    public static final int defaultExceptionView = 2130772043;
    public static final int defaultNetworkExceptionView = 2130772044;

    public static final int emotion_icon = 2130771997;
    public static final int emotion_name = 2130771998;
    public static final int fadeDelay = 2130772106;
    public static final int fadeEnabled = 2130772050;
    public static final int fadeLength = 2130772107;
    public static final int fades = 2130772105;
    public static final int fillColor = 2130772087;
    public static final int footerColor = 2130772095;
    public static final int footerIndicatorHeight = 2130772098;
    public static final int footerIndicatorStyle = 2130772097;
    public static final int footerIndicatorUnderlinePadding = 2130772099;
    public static final int footerLineHeight = 2130772096;
    public static final int footerPadding = 2130772100;
    public static final int gapWidth = 2130772093;
    /**
     * gif (85), paused (86) and gifViewStyle (87) are adjacent, following style2 (81), fadeEnabled
     * (82), outlineEnabled (83) and outlineColor (84).
     */
    public static final int gif = 2130772053;
    public static final int gifViewStyle = 2130772055;
    public static final int headerIcon = 2130771989;
    public static final int highlightColor = 2130771971;
    /**
     * Every hlv_ attribute lies between entries 88 and 108 (0x58 to 0x6c). That gives 21 fields
     * for 21 indexes, starting with hlv_listViewStyle at 2130772056 and ending with
     * hlv_childIndicatorPaddingTop at 2130772076.
     */
    public static final int hlv_absHListViewStyle = 2130772057;
    public static final int hlv_childDivider = 2130772070;
    public static final int hlv_childIndicator = 2130772072;
    public static final int hlv_childIndicatorGravity = 2130772069;
    public static final int hlv_childIndicatorPaddingLeft = 2130772075;
    public static final int hlv_childIndicatorPaddingTop = 2130772076;
    public static final int hlv_dividerWidth = 2130772060;
    public static final int hlv_expandableListViewStyle = 2130772059;
    public static final int hlv_footerDividersEnabled = 2130772062;
    public static final int hlv_groupIndicator = 2130772071;
    public static final int hlv_headerDividersEnabled = 2130772061;
    public static final int hlv_indicatorGravity = 2130772068;
    public static final int hlv_indicatorPaddingLeft = 2130772073;
    public static final int hlv_indicatorPaddingTop = 2130772074;
    public static final int hlv_listPreferredItemWidth = 2130772058;
    public static final int hlv_listViewStyle = 2130772056;
    public static final int hlv_measureWithChild = 2130772065;
    public static final int hlv_overScrollFooter = 2130772064;
    public static final int hlv_overScrollHeader = 2130772063;
    public static final int hlv_stackFromRight = 2130772066;
    public static final int hlv_transcriptMode = 2130772067;
    public static final int insetBottom = 2130772019;
    public static final int insetLeft = 2130772016;
    public static final int insetRight = 2130772017;
    public static final int insetTop = 2130772018;
    public static final int isDrawingListUnderStickyHeader = 2130772040;
    public static final int leftBtnIcon = 2130771980;
    public static final int leftBtnTxt = 2130771981;
    public static final int leftContent = 2130771986;
    public static final int linePosition = 2130772101;
    public static final int lineTitle = 2130771985;
    public static final int lineWidth = 2130772092;
    public static final int loadingView = 2130772042;
    public static final int max_char = 2130771996;
    public static final int max_line = 2130771995;
    public static final int measureFactor = 2130772015;
    public static final int mutate_background = 2130771977;
    public static final int noDataView = 2130772048;
    public static final int noNetworkView = 2130772046;
    public static final int offColor = 2130772010;
    public static final int offDrawable = 2130772000;
    public static final int onColor = 2130772009;
    public static final int onDrawable = 2130771999;
    public static final int outlineColor = 2130772052;
    public static final int outlineEnabled = 2130772051;
    public static final int oval = 2130771978;
    public static final int pageColor = 2130772088;
    public static final int paused = 2130772054;
    /**
     * All ptr attributes fall in entries 52 to 70 (0x34 to 0x46), 19 fields over 19 indexes.
     * ptrRefreshableViewBackground is first at 2130772020 and ptrDrawableBottom last at
     * 2130772038.
     */
    public static final int ptrAdapterViewBackground = 2130772036;
    public static final int ptrAnimationStyle = 2130772032;
    public static final int ptrDrawable = 2130772026;
    public static final int ptrDrawableBottom = 2130772038;
    public static final int ptrDrawableEnd = 2130772028;
    public static final int ptrDrawableStart = 2130772027;
    public static final int ptrDrawableTop = 2130772037;
    public static final int ptrHeaderBackground = 2130772021;
    public static final int ptrHeaderSubTextColor = 2130772023;
    public static final int ptrHeaderTextAppearance = 2130772030;
    public static final int ptrHeaderTextColor = 2130772022;
    public static final int ptrListViewExtrasEnabled = 2130772034;
    public static final int ptrMode = 2130772024;
    public static final int ptrOverScroll = 2130772029;
    public static final int ptrRefreshableViewBackground = 2130772020;
    public static final int ptrRotateDrawableWhilePulling = 2130772035;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772033;
    public static final int ptrShowIndicator = 2130772025;
    public static final int ptrSubHeaderTextAppearance = 2130772031;
    public static final int qinmidunum = 2130771990;
    public static final int radius = 2130772089;
    public static final int radius_swtichbutton = 2130772014;
    public static final int redPoint = 2130771988;
    public static final int relation = 2130771991;
    public static final int rightBtnIcon = 2130771984;
    public static final int rightBtnTxt = 2130771983;
    public static final int rightContent = 2130771987;
    public static final int selectedBold = 2130772102;
    public static final int selectedColor = 2130772084;
    public static final int showHandles = 2130771973;
    public static final int showThirds = 2130771972;
    public static final int show_emotion_bar = 2130771994;
    public static final int snap = 2130772090;
    public static final int strokeColor = 2130772091;
    public static final int strokeWidth = 2130772085;
    public static final int style2 = 2130772049;
    public static final int thumbColor = 2130772011;
    public static final int thumbDrawable = 2130772001;
    public static final int thumbPressedColor = 2130772012;
    public static final int thumb_height = 2130772008;
    public static final int thumb_margin = 2130772002;
    public static final int thumb_marginBottom = 2130772004;
    public static final int thumb_marginLeft = 2130772005;
    public static final int thumb_marginRight = 2130772006;
    public static final int thumb_marginTop = 2130772003;
    public static final int thumb_width = 2130772007;
    public static final int timeoutView = 2130772047;
    public static final int title = 2130771992;
    public static final int titlePadding = 2130772103;
    public static final int titleTxt = 2130771982;
    public static final int topPadding = 2130772104;
    public static final int unselectedColor = 2130772086;
    public static final int value = 2130771993;
    /**
     * The vpi style attributes take entries 109 to 114 in the order Circle, Icon, Line, Title,
     * Tab, Underline. Tab (113) comes after Title (112) even though its line comes first, so code
     * must use the field, never its position among the lines.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772077;
    public static final int vpiIconPageIndicatorStyle = 2130772078;
    public static final int vpiLinePageIndicatorStyle = 2130772079;
    public static final int vpiTabPageIndicatorStyle = 2130772081;
    public static final int vpiTitlePageIndicatorStyle = 2130772080;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772082;
    /**
     * filterable (73) and hasStickyHeaders (71) are declared last, yet their IDs sit mid-range
     * beside isDrawingListUnderStickyHeader (72), right after the ptr run.
     */
    public static final int filterable = 2130772041;
    public static final int hasStickyHeaders = 2130772039;
}
