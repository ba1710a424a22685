/*
 * Holds IDs of integer resources of type 0x0c, read with Resources.getInteger. anim_speed is entry
 * 0 at 2131492864 = 0x7f0c0000, and default_underline_indicator_fade_length is entry 8.
 */
package com.lannera.app;

public final class R$integer {
    public static final int anim_fragment = 2131492865;
    public static final int anim_speed = 2131492864;
    public static final int default_circle_indicator_orientation = 2131492868;
    public static final int default_title_indicator_footer_indicator_style = 2131492869;
    public static final int default_title_indicator_line_position = 2131492870;
    public static final int default_underline_indicator_fade_delay = 2131492871;
    public static final int default_underline_indicator_fade_length = 2131492872;
    public static final int moon_layout_weight_bottom = 2131492867;
    public static final int moon_layout_weight_top = 2131492866;
}
