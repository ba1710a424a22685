/*
 * Holds the int IDs of the app's animation resources, one public static final field each, for code
 * to pass to Android calls such as AnimationUtils.loadAnimation or
 * Activity.overridePendingTransition. Each value packs package 0x7f, type 0x04 and an entry index:
 * activity_no_anim is 2130968576 = 0x7f040000, entry 0, and zoom_out is 2130968606 = 0x7f04001e,
 * entry 30.
 */
package com.lannera.app;

/**
 * Java treats these fields as constant variables, so a class that reads one embeds the value when
 * it is compiled. A changed ID reaches a caller only once that caller is compiled again with this
 * class.
 */
public final class R$anim {
    public static final int activity_no_anim = 2130968576;
    public static final int alert_dialog_dialog_in = 2130968577;
    public static final int alert_dialog_dialog_out = 2130968578;
    public static final int anim_fragment_close_in = 2130968579;
    public static final int anim_fragment_close_out = 2130968580;
    public static final int anim_fragment_in = 2130968581;
    public static final int anim_fragment_out = 2130968582;
    public static final int fade_in = 2130968583;
    public static final int fade_out = 2130968584;
    public static final int img_rotate = 2130968585;
    public static final int in_leftright = 2130968586;
    public static final int in_rightleft = 2130968587;
    public static final int out_leftright = 2130968588;
    public static final int out_rightleft = 2130968589;
    public static final int push_bottom_in = 2130968590;
    public static final int push_bottom_out = 2130968591;
    public static final int scale = 2130968592;
    public static final int slide_in_from_bottom = 2130968593;
    public static final int slide_in_from_top = 2130968594;
    public static final int slide_out_to_bottom = 2130968595;
    public static final int slide_out_to_top = 2130968596;
    public static final int try_image_anim = 2130968597;
    public static final int umeng_fb_audio_play_anim = 2130968598;
    public static final int umeng_socialize_fade_in = 2130968599;
    public static final int umeng_socialize_fade_out = 2130968600;
    public static final int umeng_socialize_shareboard_animation_in = 2130968601;
    public static final int umeng_socialize_shareboard_animation_out = 2130968602;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968603;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968604;
    public static final int zoom_enter = 2130968605;
    public static final int zoom_out = 2130968606;
}
