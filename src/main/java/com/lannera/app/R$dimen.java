/*
 * Holds dimension resource IDs of type 0x08. Code resolves them with Resources.getDimension (a
 * float in pixels), getDimensionPixelSize (rounded, and kept at least one pixel for a nonzero
 * size) or getDimensionPixelOffset (truncated). The number in a name such as height_100px is only
 * part of the name. That field's value is 2131230737 = 0x7f080011, entry 17, and the size it
 * yields comes from the resource table for the current screen configuration.
 */
package com.lannera.app;

public final class R$dimen {
    public static final int alphabet_size = 2131230808;
    public static final int crop__bar_height = 2131230795;
    /**
     * The default_ indicator dimensions are entries 91 to 103, the end of this type.
     * default_title_indicator_top_padding is 2131230823 = 0x7f080067.
     */
    public static final int default_circle_indicator_radius = 2131230811;
    public static final int default_circle_indicator_stroke_width = 2131230812;
    public static final int default_line_indicator_gap_width = 2131230814;
    public static final int default_line_indicator_line_width = 2131230813;
    public static final int default_line_indicator_stroke_width = 2131230815;
    public static final int default_title_indicator_clip_padding = 2131230816;
    public static final int default_title_indicator_footer_indicator_height = 2131230818;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131230819;
    public static final int default_title_indicator_footer_line_height = 2131230817;
    public static final int default_title_indicator_footer_padding = 2131230820;
    public static final int default_title_indicator_text_size = 2131230821;
    public static final int default_title_indicator_title_padding = 2131230822;
    public static final int default_title_indicator_top_padding = 2131230823;
    /**
     * dis_0 (73) and dis_1 (74) follow img_single_size (71) and img_tri_small_size (72), and
     * crop__bar_height comes next at 75.
     */
    public static final int dis_0 = 2131230793;
    public static final int dis_1 = 2131230794;
    public static final int header_footer_left_right_padding = 2131230799;
    public static final int header_footer_top_bottom_padding = 2131230800;
    public static final int height_100px = 2131230737;
    public static final int height_110px = 2131230736;
    public static final int height_115px = 2131230735;
    public static final int height_120px = 2131230734;
    public static final int height_130px = 2131230733;
    public static final int height_140px = 2131230732;
    public static final int height_150px = 2131230731;
    public static final int height_154px = 2131230730;
    public static final int height_160px = 2131230729;
    public static final int height_16px = 2131230753;
    public static final int height_180px = 2131230728;
    public static final int height_200px = 2131230727;
    public static final int height_20px = 2131230752;
    public static final int height_220px = 2131230726;
    public static final int height_244px = 2131230725;
    public static final int height_24px = 2131230751;
    public static final int height_26px = 2131230750;
    public static final int height_280px = 2131230724;
    public static final int height_28px = 2131230749;
    public static final int height_300px = 2131230723;
    public static final int height_32px = 2131230748;
    public static final int height_350px = 2131230722;
    public static final int height_40px = 2131230747;
    public static final int height_414px = 2131230721;
    public static final int height_42px = 2131230746;
    public static final int height_50px = 2131230744;
    public static final int height_52px = 2131230745;
    public static final int height_60px = 2131230743;
    /**
     * Entry 0, 0x7f080000. The height_ fields take entries 0 to 34 in descending order of the
     * number in their names, from 625 down to height_8px at 34. The exception is height_50px at 24
     * ahead of height_52px at 25.
     */
    public static final int height_625px = 2131230720;
    public static final int height_68px = 2131230742;
    public static final int height_70px = 2131230741;
    public static final int height_75px = 2131230740;
    public static final int height_80px = 2131230739;
    public static final int height_8px = 2131230754;
    public static final int height_90px = 2131230738;
    public static final int img_single_size = 2131230791;
    public static final int img_tri_small_size = 2131230792;
    /**
     * indicator_right_padding (76), indicator_corner_radius (77) and indicator_internal_padding
     * (78) are adjacent. The two header_footer padding fields follow at 79 and 80, then
     * wp_sample_corner at 81.
     */
    public static final int indicator_corner_radius = 2131230797;
    public static final int indicator_internal_padding = 2131230798;
    public static final int indicator_right_padding = 2131230796;
    /**
     * The margin_ fields follow the same descending pattern, from margin_94px at 35 down to
     * margin_4px at 54. margin_minus_6px comes after them at 55.
     */
    public static final int margin_10px = 2131230772;
    public static final int margin_12px = 2131230771;
    public static final int margin_14px = 2131230770;
    public static final int margin_15px = 2131230769;
    public static final int margin_16px = 2131230768;
    public static final int margin_18px = 2131230767;
    public static final int margin_20px = 2131230766;
    public static final int margin_25px = 2131230765;
    public static final int margin_26px = 2131230764;
    public static final int margin_30px = 2131230763;
    public static final int margin_32px = 2131230762;
    public static final int margin_36px = 2131230761;
    public static final int margin_40px = 2131230760;
    public static final int margin_46px = 2131230759;
    public static final int margin_4px = 2131230774;
    public static final int margin_50px = 2131230758;
    public static final int margin_6px = 2131230773;
    public static final int margin_80px = 2131230757;
    public static final int margin_88px = 2131230756;
    public static final int margin_94px = 2131230755;
    public static final int margin_minus_6px = 2131230775;
    /**
     * The txt_size_ fields run from 56 (this one) to 70 in descending order. The exception is the
     * last pair: txt_size_16px is 69 and txt_size_18px is 70.
     */
    public static final int txt_size_130px = 2131230776;
    public static final int txt_size_16px = 2131230789;
    public static final int txt_size_18px = 2131230790;
    public static final int txt_size_22px = 2131230788;
    public static final int txt_size_24px = 2131230787;
    public static final int txt_size_26px = 2131230786;
    public static final int txt_size_28px = 2131230785;
    public static final int txt_size_30px = 2131230784;
    public static final int txt_size_32px = 2131230783;
    public static final int txt_size_34px = 2131230782;
    public static final int txt_size_36px = 2131230781;
    public static final int txt_size_40px = 2131230780;
    public static final int txt_size_60px = 2131230779;
    public static final int txt_size_70px = 2131230778;
    public static final int txt_size_80px = 2131230777;
    /**
     * The umeng_fb dimensions take entries 82 to 87, with umeng_fb_item_height first.
     * alphabet_size (88) and the two umeng_socialize pad window sizes (89, 90) follow.
     */
    public static final int umeng_fb_item_content_size = 2131230803;
    public static final int umeng_fb_item_height = 2131230802;
    public static final int umeng_fb_item_line_height = 2131230805;
    public static final int umeng_fb_item_time_size = 2131230804;
    public static final int umeng_fb_record_btn_text_size = 2131230807;
    public static final int umeng_fb_spinner_padding_left = 2131230806;
    public static final int umeng_socialize_pad_window_height = 2131230809;
    public static final int umeng_socialize_pad_window_width = 2131230810;
    public static final int wp_sample_corner = 2131230801;
}
