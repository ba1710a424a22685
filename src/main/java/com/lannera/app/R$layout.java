/*
 * Maps each layout name to a fixed int identifier, so other code can refer to a layout by name
 * instead of a raw number. The class holds nothing but public static final int constants. The
 * names appear in ascending alphabetical order, and the values run one apart from 0x7f030000 to
 * 0x7f0300df, giving 224 distinct identifiers that share the upper 16 bits 0x7f03. Nothing here
 * changes at run time and no call order is involved: every member is a constant that is read
 * directly.
 */
package com.lannera.app;

/**
 * Declared final so it cannot be subclassed; it has only static members, so nothing in it depends
 * on an instance.
 */
public final class R$layout {
    /**
     * First entry, with low bits 0x0000. Each later field adds one, so a field's offset from this
     * value equals its zero-based position in the list.
     */
    public static final int activity_activity_details = 0x7f030000;
    /**
     * These fields are static final ints set from literals, so Java treats them as compile-time
     * constants. Each class that reads one copies the value in when it is compiled, and code
     * compiled against an older value keeps that number until it is recompiled. Being constants,
     * they can also serve as case labels in a switch.
     */
    public static final int activity_activity_list = 0x7f030001;
    public static final int activity_add_baby = 0x7f030002;
    public static final int activity_add_baby_byinvite = 0x7f030003;
    public static final int activity_album = 0x7f030004;
    public static final int activity_album_timed = 0x7f030005;
    public static final int activity_article_webview = 0x7f030006;
    public static final int activity_baby_helper = 0x7f030007;
    public static final int activity_bind_mobileinfo = 0x7f030008;
    public static final int activity_camera = 0x7f030009;
    public static final int activity_citys = 0x7f03000a;
    public static final int activity_collect_article = 0x7f03000b;
    public static final int activity_common_list = 0x7f03000c;
    public static final int activity_crop = 0x7f03000d;
    public static final int activity_edit_babyinfo = 0x7f03000e;
    /**
     * Worked position check: activity_edit_personinfo is the sixteenth field, index 15, and
     * 0x7f030000 + 15 gives 0x7f03000f, as written.
     */
    public static final int activity_edit_personinfo = 0x7f03000f;
    public static final int activity_edit_text = 0x7f030010;
    public static final int activity_edit_waterprint = 0x7f030011;
    public static final int activity_effect_package = 0x7f030012;
    public static final int activity_family = 0x7f030013;
    public static final int activity_feed_list = 0x7f030014;
    public static final int activity_find_friends = 0x7f030015;
    public static final int activity_grow = 0x7f030016;
    public static final int activity_guide = 0x7f030017;
    public static final int activity_home = 0x7f030018;
    public static final int activity_hot_list = 0x7f030019;
    public static final int activity_image_process = 0x7f03001a;
    public static final int activity_new_crop = 0x7f03001b;
    public static final int activity_package_detail = 0x7f03001c;
    public static final int activity_photo_publish = 0x7f03001d;
    public static final int activity_photo_save = 0x7f03001e;
    public static final int activity_photos_detail = 0x7f03001f;
    public static final int activity_place_label = 0x7f030020;
    public static final int activity_register_email = 0x7f030021;
    public static final int activity_register_main = 0x7f030022;
    public static final int activity_register_mobile = 0x7f030023;
    public static final int activity_register_mobileinfo = 0x7f030024;
    public static final int activity_register_recommend = 0x7f030025;
    public static final int activity_search = 0x7f030026;
    public static final int activity_setting = 0x7f030027;
    public static final int activity_setting_bind = 0x7f030028;
    /**
     * The three setting_part entries sort next to each other and take consecutive values 0x29,
     * 0x2a and 0x2b, so comparing them by value keeps their part order.
     */
    public static final int activity_setting_part_1 = 0x7f030029;
    public static final int activity_setting_part_2 = 0x7f03002a;
    public static final int activity_setting_part_3 = 0x7f03002b;
    public static final int activity_setting_push = 0x7f03002c;
    public static final int activity_tag_details = 0x7f03002d;
    public static final int activity_text_label = 0x7f03002e;
    public static final int activity_upload_list = 0x7f03002f;
    public static final int activity_vaccin = 0x7f030030;
    public static final int activity_vaccine_detail = 0x7f030031;
    public static final int activity_webview = 0x7f030032;
    public static final int activity_yaoqing = 0x7f030033;
    /**
     * The activity_ prefix ends at 0x33, and the baby_feed_ group continues straight on at 0x34
     * (index 52), with no gap between prefixes.
     */
    public static final int baby_feed_add_photo = 0x7f030034;
    public static final int baby_feed_body = 0x7f030035;
    public static final int baby_feed_date_info = 0x7f030036;
    public static final int baby_feed_date_info_first = 0x7f030037;
    public static final int baby_feed_grow_record_withdate = 0x7f030038;
    public static final int baby_feed_helper = 0x7f030039;
    public static final int baby_feed_new_photo = 0x7f03003a;
    public static final int baby_feed_single_photo = 0x7f03003b;
    public static final int baby_feed_special_date = 0x7f03003c;
    public static final int baby_feed_today_info = 0x7f03003d;
    public static final int baby_feed_topic = 0x7f03003e;
    public static final int baby_feed_tri_photo = 0x7f03003f;
    public static final int baby_feed_two_photo = 0x7f030040;
    public static final int baby_feed_vaccin = 0x7f030041;
    public static final int emotion_selector_bar = 0x7f030042;
    public static final int feedlist = 0x7f030043;
    public static final int fragment_activity = 0x7f030044;
    public static final int fragment_album = 0x7f030045;
    public static final int fragment_baby = 0x7f030046;
    public static final int fragment_discovery = 0x7f030047;
    public static final int fragment_empty = 0x7f030048;
    public static final int fragment_feed = 0x7f030049;
    public static final int fragment_feed_detail = 0x7f03004a;
    public static final int fragment_find_2list = 0x7f03004b;
    public static final int fragment_find_jump = 0x7f03004c;
    public static final int fragment_find_list = 0x7f03004d;
    public static final int fragment_find_weibo = 0x7f03004e;
    public static final int fragment_grid = 0x7f03004f;
    public static final int fragment_list = 0x7f030050;
    public static final int fragment_message = 0x7f030051;
    public static final int fragment_multi_album = 0x7f030052;
    public static final int fragment_new_discovery = 0x7f030053;
    /**
     * Ordering goes by the full name string, so this entry falls between fragment_new_discovery
     * and gs_alert_dialog whatever it is used for, and takes the next value, 0x54.
     */
    public static final int getui_notification = 0x7f030054;
    public static final int gs_alert_dialog = 0x7f030055;
    public static final int gs_common_loading_indicator = 0x7f030056;
    public static final int gs_common_toast = 0x7f030057;
    public static final int gs_dialog_code_layout = 0x7f030058;
    public static final int gs_dialog_process_loaddata_layout = 0x7f030059;
    public static final int gs_empty_view = 0x7f03005a;
    public static final int gs_layout_image_view = 0x7f03005b;
    public static final int gs_loading_error_default_style = 0x7f03005c;
    public static final int increment_popup_dialog = 0x7f03005d;
    public static final int item_article_detail = 0x7f03005e;
    public static final int item_babyelder = 0x7f03005f;
    public static final int item_babyface = 0x7f030060;
    public static final int item_bottom_filter = 0x7f030061;
    public static final int item_bottom_tool = 0x7f030062;
    public static final int item_city = 0x7f030063;
    public static final int item_effect_package = 0x7f030064;
    public static final int item_fans = 0x7f030065;
    public static final int item_feed_comment = 0x7f030066;
    public static final int item_gallery = 0x7f030067;
    public static final int item_grid_label = 0x7f030068;
    public static final int item_hot_list = 0x7f030069;
    public static final int item_knowledge = 0x7f03006a;
    public static final int item_listview_activity_list = 0x7f03006b;
    public static final int item_listview_discovery = 0x7f03006c;
    public static final int item_listview_search_tag = 0x7f03006d;
    public static final int item_listview_search_text = 0x7f03006e;
    public static final int item_listview_search_user = 0x7f03006f;
    public static final int item_mall = 0x7f030070;
    public static final int item_message_detail = 0x7f030071;
    public static final int item_mobile_friends = 0x7f030072;
    public static final int item_mobile_suggest = 0x7f030073;
    public static final int item_multi_photo = 0x7f030074;
    public static final int item_multi_photo_header = 0x7f030075;
    public static final int item_notice = 0x7f030076;
    public static final int item_simple_list = 0x7f030077;
    public static final int item_single_big_img = 0x7f030078;
    public static final int item_single_share_img = 0x7f030079;
    public static final int item_single_small_img = 0x7f03007a;
    public static final int item_task = 0x7f03007b;
    public static final int item_upload_tip = 0x7f03007c;
    public static final int item_vaccin_list = 0x7f03007d;
    public static final int item_vaccin_list_head = 0x7f03007e;
    public static final int item_weibo_friends = 0x7f03007f;
    /**
     * The name listivew_only is kept exactly as written. It sorts on that spelling, after
     * item_weibo_friends and before notification_inc, which puts it at index 128 (0x80).
     */
    public static final int listivew_only = 0x7f030080;
    public static final int notification_inc = 0x7f030081;
    public static final int notify_simple = 0x7f030082;
    public static final int others_activity = 0x7f030083;
    public static final int pause = 0x7f030084;
    public static final int prompt_view_loading = 0x7f030085;
    public static final int prompt_view_tips = 0x7f030086;
    /**
     * horizontal sorts before vertical, so the two pull-to-refresh headers hold 0x87 and 0x88 in
     * that order. Code must pick between them by name, not by assuming a numeric relation.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f030087;
    public static final int pull_to_refresh_header_vertical = 0x7f030088;
    public static final int register_listitem = 0x7f030089;
    public static final int register_title = 0x7f03008a;
    public static final int single_imageview = 0x7f03008b;
    public static final int skyblue_editpage = 0x7f03008c;
    public static final int skyblue_editpage_at_layout = 0x7f03008d;
    public static final int skyblue_editpage_inc_image_layout = 0x7f03008e;
    public static final int skyblue_share_actionbar = 0x7f03008f;
    public static final int skyblue_share_platform_list = 0x7f030090;
    public static final int skyblue_share_platform_list_item = 0x7f030091;
    public static final int slide_left_out_view = 0x7f030092;
    public static final int tb_munion_aditem = 0x7f030093;
    public static final int tb_munion_adview = 0x7f030094;
    /**
     * Every value in the table is different, so an int matching any of these constants maps back
     * to exactly one name. Inserting a name mid-list while keeping the one-apart, alphabetical
     * pattern would shift every later value by one.
     */
    public static final int umeng_bak_at_list = 0x7f030095;
    public static final int umeng_bak_at_list_item = 0x7f030096;
    public static final int umeng_bak_platform_item_simple = 0x7f030097;
    public static final int umeng_bak_platform_selector_dialog = 0x7f030098;
    public static final int umeng_common_download_notification = 0x7f030099;
    public static final int umeng_fb_activity_conversation = 0x7f03009a;
    public static final int umeng_fb_audio_dialog = 0x7f03009b;
    public static final int umeng_fb_contact = 0x7f03009c;
    public static final int umeng_fb_contact_spinner = 0x7f03009d;
    public static final int umeng_fb_fragment = 0x7f03009e;
    public static final int umeng_fb_input_contact = 0x7f03009f;
    public static final int umeng_fb_input_conversation = 0x7f0300a0;
    public static final int umeng_fb_input_conversation_audio = 0x7f0300a1;
    public static final int umeng_fb_reply_item_audio = 0x7f0300a2;
    public static final int umeng_fb_reply_item_text = 0x7f0300a3;
    public static final int umeng_fb_welcome_item = 0x7f0300a4;
    public static final int umeng_socialize_at_item = 0x7f0300a5;
    public static final int umeng_socialize_at_overlay = 0x7f0300a6;
    public static final int umeng_socialize_at_view = 0x7f0300a7;
    public static final int umeng_socialize_base_alert_dialog = 0x7f0300a8;
    public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300a9;
    public static final int umeng_socialize_bind_select_dialog = 0x7f0300aa;
    public static final int umeng_socialize_composer_header = 0x7f0300ab;
    public static final int umeng_socialize_failed_load_page = 0x7f0300ac;
    public static final int umeng_socialize_full_alert_dialog = 0x7f0300ad;
    public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300ae;
    public static final int umeng_socialize_full_curtain = 0x7f0300af;
    public static final int umeng_socialize_oauth_dialog = 0x7f0300b0;
    public static final int umeng_socialize_post_share = 0x7f0300b1;
    public static final int umeng_socialize_shareboard_item = 0x7f0300b2;
    public static final int umeng_socialize_simple_spinner_item = 0x7f0300b3;
    public static final int umeng_socialize_titile_bar = 0x7f0300b4;
    public static final int umeng_socialize_ucenter = 0x7f0300b5;
    public static final int umeng_socialize_ucenter_platform_item = 0x7f0300b6;
    public static final int umeng_update_dialog = 0x7f0300b7;
    public static final int view_activity_commit_success = 0x7f0300b8;
    public static final int view_activity_header = 0x7f0300b9;
    public static final int view_activity_home_fade = 0x7f0300ba;
    public static final int view_activity_home_guide = 0x7f0300bb;
    public static final int view_agreement = 0x7f0300bc;
    public static final int view_baby_desc = 0x7f0300bd;
    public static final int view_baby_headerinfo = 0x7f0300be;
    public static final int view_babyfeed_header = 0x7f0300bf;
    public static final int view_babyhelper_header = 0x7f0300c0;
    public static final int view_common_line = 0x7f0300c1;
    public static final int view_discovery_header = 0x7f0300c2;
    public static final int view_drawable_overlay = 0x7f0300c3;
    public static final int view_elder = 0x7f0300c4;
    public static final int view_feed_detail = 0x7f0300c5;
    public static final int view_grow_setting = 0x7f0300c6;
    public static final int view_guide_photo = 0x7f0300c7;
    public static final int view_ic_notification = 0x7f0300c8;
    public static final int view_knowledge = 0x7f0300c9;
    public static final int view_knowledgelistview = 0x7f0300ca;
    public static final int view_label = 0x7f0300cb;
    public static final int view_label_bottom = 0x7f0300cc;
    public static final int view_label_layout = 0x7f0300cd;
    public static final int view_list_view_loading = 0x7f0300ce;
    public static final int view_message_header = 0x7f0300cf;
    public static final int view_otherfeed_header = 0x7f0300d0;
    public static final int view_progress_dialog = 0x7f0300d1;
    public static final int view_share_dialog = 0x7f0300d2;
    public static final int view_share_tip = 0x7f0300d3;
    public static final int view_tab_indicator = 0x7f0300d4;
    public static final int view_time_setting = 0x7f0300d5;
    public static final int view_timeline = 0x7f0300d6;
    public static final int view_title_bar = 0x7f0300d7;
    public static final int view_title_bar_white = 0x7f0300d8;
    public static final int view_transient_notification = 0x7f0300d9;
    public static final int view_tri_feed = 0x7f0300da;
    public static final int view_webview_header = 0x7f0300db;
    /**
     * Sorting is by name, not by number word, so views_four (0xdc) comes before views_one (0xdd).
     * Values follow the letter order, not the numeric meaning of the suffix.
     */
    public static final int views_four = 0x7f0300dc;
    public static final int views_one = 0x7f0300dd;
    /**
     * views_three precedes views_two for the same reason: "th" sorts before "tw", so three gets
     * 0xde and two gets 0xdf.
     */
    public static final int views_three = 0x7f0300de;
    /**
     * Last entry, 0x7f0300df, which is 0x7f030000 + 223, confirming 224 fields. Continuing the
     * one-apart pattern, the next value would be 0x7f0300e0.
     */
    public static final int views_two = 0x7f0300df;
}
