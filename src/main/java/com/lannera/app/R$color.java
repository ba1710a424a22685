/*
 * Maps color names to resource IDs that callers hand to Resources.getColor, ContextCompat.getColor
 * or a setter that takes a resource ID, which resolve them to real colors for the current
 * configuration. The ID is not itself a color. Passing white, 2131099650 = 0x7f060002, to a method
 * that expects ARGB, such as TextView.setTextColor(int), would read alpha 0x7f, red 0x06, green
 * 0x00 and blue 0x02, a half-transparent near-black.
 */
package com.lannera.app;

/**
 * Color resource IDs with type 0x06. transparent is 2131099648 = 0x7f060000 and
 * lannera_tab_indicator_text is 2131099755 = 0x7f06006b, so there are 108 entries with no gaps.
 * All values are positive because the top byte 0x7f is below 0x80. None is 0, which Android treats
 * as no resource.
 */
public final class R$color {
    public static final int article_info = 2131099687;
    public static final int article_name = 2131099686;
    public static final int background_dialog = 2131099685;
    public static final int background_grey = 2131099664;
    public static final int bg_color_yellow = 2131099704;
    public static final int bg_half_black = 2131099706;
    public static final int bg_timeline = 2131099708;
    public static final int bg_view = 2131099709;
    public static final int black = 2131099649;
    public static final int brown = 2131099655;
    public static final int brown_line_title = 2131099677;
    public static final int brown_seg_content = 2131099679;
    public static final int brown_seg_title = 2131099678;
    /**
     * btn_attention is entry 99 (0x63). It opens the run 99 to 104 that follows the indicator
     * defaults, and vpi__dark_theme (105), vpi__light_theme (106) and lannera_tab_indicator_text
     * (107) come after that run.
     */
    public static final int btn_attention = 2131099747;
    public static final int check_select_all_color = 2131099748;
    public static final int common_background = 2131099653;
    public static final int common_button_color_selector = 2131099749;
    public static final int crop__button_bar = 2131099659;
    public static final int crop__button_text = 2131099660;
    public static final int crop__selector_focused = 2131099662;
    /**
     * crop_bg through the crop__ fields fill indexes 10 to 14. crop__selector_pressed is 13 and
     * crop__selector_focused is 14, the reverse of their line order.
     */
    public static final int crop__selector_pressed = 2131099661;
    public static final int crop_bg = 2131099658;
    /**
     * The default_ indicator colors take entries 90 to 98 (0x5a to 0x62), from
     * default_circle_indicator_fill_color at 2131099738 to
     * default_underline_indicator_selected_color at 2131099746.
     */
    public static final int default_circle_indicator_fill_color = 2131099738;
    public static final int default_circle_indicator_page_color = 2131099739;
    public static final int default_circle_indicator_stroke_color = 2131099740;
    public static final int default_line_indicator_selected_color = 2131099741;
    public static final int default_line_indicator_unselected_color = 2131099742;
    public static final int default_title_indicator_footer_color = 2131099743;
    public static final int default_title_indicator_selected_color = 2131099744;
    public static final int default_title_indicator_text_color = 2131099745;
    public static final int default_underline_indicator_selected_color = 2131099746;
    public static final int dialog_title = 2131099652;
    public static final int discovery_common_bg = 2131099682;
    public static final int divider = 2131099657;
    public static final int empty_bg = 2131099681;
    public static final int fade = 2131099690;
    public static final int gray = 2131099651;
    public static final int green_baby_heath = 2131099675;
    public static final int gs_alert_dialog_item_color = 2131099750;
    public static final int holo_blue = 2131099684;
    public static final int pale_pink = 2131099656;
    public static final int pink = 2131099654;
    public static final int progress_light = 2131099671;
    public static final int radiobutton_search_color_selector = 2131099751;
    public static final int red = 2131099674;
    public static final int setting_bind_color_selector = 2131099752;
    public static final int tb_munion_item_force = 2131099710;
    public static final int text_color1 = 2131099689;
    public static final int text_comment_grey = 2131099668;
    public static final int text_general_photo_name = 2131099670;
    public static final int text_general_photo_updatetime = 2131099672;
    public static final int text_global_brown = 2131099669;
    public static final int text_global_grey = 2131099666;
    public static final int text_global_grey_light = 2131099667;
    public static final int text_global_orange = 2131099665;
    public static final int text_global_white_alpha = 2131099673;
    public static final int text_photo_action = 2131099663;
    public static final int text_ttd_tab_defult_color = 2131099683;
    /**
     * Entry 0 of the color type; black (1), white (2) and gray (3) follow directly.
     */
    public static final int transparent = 2131099648;
    public static final int txt_color_black_1 = 2131099699;
    public static final int txt_color_black_2 = 2131099700;
    public static final int txt_color_gray = 2131099692;
    public static final int txt_color_gray_2 = 2131099696;
    public static final int txt_color_gray_3 = 2131099697;
    /**
     * The numeric suffixes do not follow ID order. txt_color_gray_4 is entry 55 (2131099703),
     * while txt_color_gray_5 is entry 50 (2131099698) and txt_color_gray_2 is 48.
     */
    public static final int txt_color_gray_4 = 2131099703;
    public static final int txt_color_gray_5 = 2131099698;
    public static final int txt_color_green = 2131099701;
    public static final int txt_color_red = 2131099691;
    public static final int txt_color_yellow = 2131099702;
    public static final int txt_hard_gray = 2131099695;
    public static final int txt_light_gray = 2131099693;
    public static final int txt_light_gray_2 = 2131099694;
    public static final int txt_notice_yaoqing = 2131099705;
    public static final int txt_white_alp60 = 2131099707;
    /**
     * The umeng_fb colors occupy entries 63 to 68, with umeng_fb_lightblue first at 2131099711.
     * The umeng_socialize colors follow at 69 to 81.
     */
    public static final int umeng_fb_audo_dialog_bg = 2131099716;
    public static final int umeng_fb_gray = 2131099712;
    public static final int umeng_fb_lightblue = 2131099711;
    public static final int umeng_fb_line = 2131099713;
    public static final int umeng_fb_secondary_text_light = 2131099714;
    public static final int umeng_fb_white = 2131099715;
    public static final int umeng_socialize_color_group = 2131099718;
    public static final int umeng_socialize_comments_bg = 2131099717;
    public static final int umeng_socialize_divider = 2131099721;
    public static final int umeng_socialize_edit_bg = 2131099728;
    public static final int umeng_socialize_grid_divider_line = 2131099729;
    public static final int umeng_socialize_list_item_bgcolor = 2131099720;
    public static final int umeng_socialize_list_item_textcolor = 2131099719;
    public static final int umeng_socialize_text_friends_list = 2131099724;
    public static final int umeng_socialize_text_share_content = 2131099725;
    public static final int umeng_socialize_text_time = 2131099722;
    public static final int umeng_socialize_text_title = 2131099723;
    public static final int umeng_socialize_text_ucenter = 2131099727;
    public static final int umeng_socialize_ucenter_bg = 2131099726;
    /**
     * The vpi__ holo colors take entries 82 to 89 (0x52 to 0x59). The two vpi__ theme colors are
     * separate, at 105 and 106.
     */
    public static final int vpi__background_holo_dark = 2131099730;
    public static final int vpi__background_holo_light = 2131099731;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131099734;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131099735;
    public static final int vpi__bright_foreground_holo_dark = 2131099732;
    public static final int vpi__bright_foreground_holo_light = 2131099733;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131099736;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131099737;
    public static final int vpi__dark_theme = 2131099753;
    public static final int vpi__light_theme = 2131099754;
    public static final int white = 2131099650;
    /**
     * Highest color entry, 107 (0x6b). Its line sits between white and yellow_baby_unheath, but
     * its ID comes right after vpi__light_theme at 106.
     */
    public static final int lannera_tab_indicator_text = 2131099755;
    public static final int yellow_baby_unheath = 2131099676;
    public static final int yellow_bg = 2131099688;
    public static final int yellow_title = 2131099680;
}
