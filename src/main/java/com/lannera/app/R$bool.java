/*
 * Holds IDs of boolean resources of type 0x0d, read through Resources.getBoolean;
 * default_circle_indicator_centered is 2131558400 = 0x7f0d0000.
 */
package com.lannera.app;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131558400;
    public static final int default_circle_indicator_snap = 2131558401;
    public static final int default_line_indicator_centered = 2131558402;
    public static final int default_title_indicator_selected_bold = 2131558403;
    public static final int default_underline_indicator_fades = 2131558404;
}
