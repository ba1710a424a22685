/*
 * Holds IDs of array resources of type 0x0a, read with Resources.getStringArray or
 * obtainTypedArray; emotion_icons is 2131361792 = 0x7f0a0000, entry 0.
 */
package com.lannera.app;

public final class R$array {
    public static final int channel_talk_picture_source = 2131361796;
    public static final int emotion_icons = 2131361792;
    public static final int emotion_names = 2131361793;
    public static final int jazzy_effects = 2131361797;
    public static final int only_delete = 2131361795;
    public static final int umeng_fb_contact_key_array = 2131361799;
    public static final int umeng_fb_contact_type_array = 2131361798;
    public static final int update_delete = 2131361794;
}
