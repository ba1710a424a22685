/*
 * Maps style resource names to the int ids that Android's theme and view APIs take, for use when
 * setting a theme, dialog style or widget appearance by constant. The class has only static final
 * int fields, so javac inlines each value into its readers. Its 78 fields use every value from
 * 2131165184 to 2131165261 once. That range lies wholly below the string ids, so ids from the two
 * classes never collide.
 */
package com.lannera.app;

public final class R$style
{
    /**
     * AlertDialogStyle (2131165239) and AlertDialogAnimation (2131165240) are adjacent ids but
     * separate entries, so passing one where the other is expected selects a different style.
     */
    public static final int AlertDialogAnimation = 2131165240;
    public static final int AlertDialogStyle = 2131165239;
    public static final int AnimBottom = 2131165204;
    public static final int AppBaseTheme = 2131165199;
    public static final int AppTheme = 2131165201;
    /**
     * The Crop family fills 2131165206–2131165211. Crop_ActionButtonText_Done holds 2131165210 and
     * _Cancel holds 2131165211, the reverse of their declaration order.
     */
    public static final int Crop = 2131165206;
    public static final int CustomCirclePageIndicator = 2131165224;
    public static final int CustomLinePageIndicator = 2131165223;
    public static final int CustomTabPageIndicator = 2131165225;
    public static final int CustomTabPageIndicator_Text = 2131165226;
    public static final int CustomTitlePageIndicator = 2131165222;
    public static final int CustomUnderlinePageIndicator = 2131165227;
    public static final int Crop_ActionButton = 2131165208;
    public static final int Crop_ActionButtonText = 2131165209;
    public static final int Crop_ActionButtonText_Cancel = 2131165211;
    public static final int Crop_ActionButtonText_Done = 2131165210;
    public static final int Crop_DoneCancelBar = 2131165207;
    /**
     * FullTheme (2131165200) sits numerically between AppBaseTheme (2131165199) and AppTheme
     * (2131165201).
     */
    public static final int FullTheme = 2131165200;
    public static final int ListView_ActivityDetails = 2131165232;
    public static final int ListView_Common = 2131165230;
    public static final int ListView_MessageDetail = 2131165233;
    public static final int ListView_Search = 2131165231;
    public static final int MD = 2131165234;
    public static final int MyDialogStyleBottom = 2131165205;
    public static final int RadioButton_Search_Left = 2131165228;
    public static final int RadioButton_Search_Right = 2131165229;
    public static final int StyledIndicators = 2131165221;
    public static final int StyledIndicators_No_Full = 2131165220;
    public static final int SwitchButtonStyle = 2131165237;
    public static final int TextAppearance_TabPageIndicator = 2131165260;
    public static final int Theme_PageIndicatorDefaults = 2131165257;
    public static final int ThemeHolo = 2131165203;
    /**
     * Theme_UMDialog (2131165252) is one below Theme_UMDefault (2131165253), and the two are
     * distinct.
     */
    public static final int Theme_UMDefault = 2131165253;
    public static final int Theme_UMDialog = 2131165252;
    public static final int UmengFBSpeechStyle = 2131165243;
    public static final int Widget = 2131165258;
    public static final int Widget_GifView = 2131165241;
    public static final int Widget_IconPageIndicator = 2131165261;
    public static final int Widget_TabPageIndicator = 2131165259;
    public static final int Window_DialogAnimation = 2131165202;
    /**
     * The lowercase names begin at head_default, 2131165184, the smallest value in this class.
     */
    public static final int baby_feed_content = 2131165216;
    public static final int comment_divider = 2131165197;
    public static final int common_editview_flat = 2131165212;
    public static final int common_red_btn = 2131165193;
    public static final int common_top_title_textview = 2131165213;
    public static final int customBackground = 2131165242;
    public static final int feed_default_layout = 2131165187;
    public static final int feed_item_operate = 2131165186;
    public static final int feed_item_parent = 2131165185;
    public static final int feed_line_arrow = 2131165189;
    public static final int feed_line_arrow_2 = 2131165190;
    public static final int feed_line_middle_img = 2131165188;
    public static final int head_default = 2131165184;
    public static final int invite_item = 2131165194;
    public static final int message_divider = 2131165196;
    public static final int photo_action_text = 2131165217;
    public static final int printer_icon = 2131165218;
    public static final int printer_text = 2131165219;
    public static final int progressbar_line = 2131165214;
    public static final int progressbar_webview = 2131165215;
    public static final int red_invite_item = 2131165195;
    public static final int regist_edit_input = 2131165192;
    public static final int setting_divider = 2131165235;
    public static final int setting_item_layout = 2131165238;
    public static final int setting_line_head = 2131165191;
    public static final int setting_textview = 2131165236;
    public static final int title_participate = 2131165198;
    /**
     * The umeng_socialize_ styles take 2131165244–2131165251 and 2131165254–2131165256, with the
     * two Theme_UM ids between them.
     */
    public static final int umeng_socialize_action_bar_item_im = 2131165245;
    public static final int umeng_socialize_action_bar_item_tv = 2131165246;
    public static final int umeng_socialize_action_bar_itemlayout = 2131165244;
    public static final int umeng_socialize_dialog_anim_fade = 2131165250;
    public static final int umeng_socialize_dialog_animations = 2131165249;
    public static final int umeng_socialize_divider = 2131165254;
    public static final int umeng_socialize_edit_padding = 2131165256;
    public static final int umeng_socialize_list_item = 2131165255;
    public static final int umeng_socialize_popup_dialog = 2131165248;
    public static final int umeng_socialize_popup_dialog_anim = 2131165247;
    public static final int umeng_socialize_shareboard_animation = 2131165251;
}
