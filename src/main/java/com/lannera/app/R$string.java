/*
 * Maps string resource names to the int ids that Android's resource APIs take, so callers can
 * fetch localized text by constant instead of by name. The class holds only static final int
 * fields and no methods, so it keeps no state beyond these constants and needs no call order. Its
 * 289 fields use every value from 2131296256 through 2131296544 exactly once (2131296544 −
 * 2131296256 + 1 = 289). Source order is alphabetical within groups, not numeric, so the order of
 * declarations has no bearing on any id.
 */
package com.lannera.app;

/**
 * Each field is a constant variable in the Java sense, so javac copies its value into every class
 * that reads it rather than reading it here at run time. Editing a number here therefore leaves
 * already-compiled callers holding the old id until they are rebuilt. Each value must also match
 * the entry the packaged resource table holds under the same name, or a lookup returns the wrong
 * text or fails.
 */
public final class R$string
{
    /**
     * The fourteen UM-prefixed fields fill the block 2131296531–2131296544 with no gap, though
     * they are declared alphabetically. UMBreak_Network holds the lowest value of the block,
     * 2131296531, and UMUpdateCheck holds 2131296544, the highest id in the whole class.
     */
    public static final int UMAppUpdate = 2131296539;
    public static final int UMBreak_Network = 2131296531;
    public static final int UMDialog_InstallAPK = 2131296543;
    public static final int UMGprsCondition = 2131296537;
    public static final int UMIgnore = 2131296541;
    public static final int UMNewVersion = 2131296533;
    public static final int UMNotNow = 2131296540;
    public static final int UMTargetSize = 2131296536;
    public static final int UMToast_IsUpdating = 2131296542;
    public static final int UMUpdateCheck = 2131296544;
    public static final int UMUpdateContent = 2131296534;
    public static final int UMUpdateNow = 2131296538;
    public static final int UMUpdateSize = 2131296535;
    public static final int UMUpdateTitle = 2131296532;
    /**
     * Three related names get three separate ids: baidutieba is 2131296387, share_to_baidutieba is
     * 2131296388 and baidutieba_client_inavailable is 2131296342. Passing one in place of another
     * selects a different entry.
     */
    public static final int baidutieba = 2131296387;
    /**
     * The eleven fields ending in _client_inavailable together occupy 2131296332–2131296342, one
     * id each, starting with wechat_client_inavailable at 2131296332 and ending with this field at
     * 2131296342.
     */
    public static final int baidutieba_client_inavailable = 2131296342;
    public static final int bluetooth = 2131296377;
    /**
     * Several cancel-style names hold separate ids: cancel is 2131296325, crop__cancel 2131296411,
     * umeng_common_action_cancel 2131296425 and umeng_socialize_cancel_btn_str 2131296526.
     * Switching a caller between them changes which entry it reads.
     */
    public static final int cancel = 2131296325;
    public static final int com_facebook_loading = 2131296530;
    public static final int comment_toast = 2131296417;
    /**
     * confirm (2131296396) falls numerically between app_name (2131296395) and about (2131296397),
     * both declared at the end of the class.
     */
    public static final int confirm = 2131296396;
    /**
     * The five crop__ fields, with the double underscore as part of each name, span
     * 2131296407–2131296411 without a gap, from crop__saving at 2131296407 to crop__cancel at
     * 2131296411.
     */
    public static final int crop__cancel = 2131296411;
    public static final int crop__done = 2131296410;
    public static final int crop__pick_error = 2131296409;
    public static final int crop__saving = 2131296407;
    public static final int crop__wait = 2131296408;
    public static final int douban = 2131296358;
    public static final int dropbox = 2131296368;
    public static final int email = 2131296353;
    /**
     * The 54 emoji_ fields hold every value from 2131296256 to 2131296309, one each, so they form
     * the lowest contiguous block of the class, which finish continues at 2131296310.
     */
    public static final int emoji_angry = 2131296304;
    public static final int emoji_anguished = 2131296280;
    public static final int emoji_astonished = 2131296300;
    public static final int emoji_blush = 2131296259;
    /**
     * emoji_bowtie holds 2131296256, the smallest value in the class, and emoji_smile follows at
     * 2131296257.
     */
    public static final int emoji_bowtie = 2131296256;
    public static final int emoji_cold_sweat = 2131296295;
    public static final int emoji_confounded = 2131296293;
    public static final int emoji_confused = 2131296283;
    public static final int emoji_cry = 2131296297;
    public static final int emoji_disappointed = 2131296292;
    public static final int emoji_disappointed_relieved = 2131296289;
    public static final int emoji_expressionless = 2131296285;
    public static final int emoji_fearful = 2131296294;
    public static final int emoji_flushed = 2131296266;
    public static final int emoji_frowning = 2131296279;
    public static final int emoji_grimacing = 2131296282;
    public static final int emoji_grin = 2131296269;
    public static final int emoji_grinning = 2131296273;
    public static final int emoji_heart_eyes = 2131296263;
    public static final int emoji_hushed = 2131296284;
    public static final int emoji_joy = 2131296299;
    public static final int emoji_kissing = 2131296274;
    public static final int emoji_kissing_closed_eyes = 2131296265;
    public static final int emoji_kissing_heart = 2131296264;
    public static final int emoji_kissing_smiling_eyes = 2131296275;
    public static final int emoji_laughing = 2131296258;
    public static final int emoji_mask = 2131296309;
    public static final int emoji_neckbeard = 2131296302;
    public static final int emoji_open_mouth = 2131296281;
    public static final int emoji_pensive = 2131296291;
    public static final int emoji_persevere = 2131296296;
    public static final int emoji_rage = 2131296305;
    public static final int emoji_relaxed = 2131296261;
    public static final int emoji_relieved = 2131296267;
    public static final int emoji_satisfied = 2131296268;
    public static final int emoji_scream = 2131296301;
    public static final int emoji_sleeping = 2131296277;
    public static final int emoji_sleepy = 2131296307;
    public static final int emoji_smile = 2131296257;
    public static final int emoji_smiley = 2131296260;
    public static final int emoji_smirk = 2131296262;
    public static final int emoji_sob = 2131296298;
    public static final int emoji_stuck_out_tongue = 2131296276;
    public static final int emoji_stuck_out_tongue_closed_eyes = 2131296272;
    public static final int emoji_stuck_out_tongue_winking_eye = 2131296271;
    public static final int emoji_sweat = 2131296288;
    public static final int emoji_sweat_smile = 2131296287;
    public static final int emoji_tired_face = 2131296303;
    public static final int emoji_triumph = 2131296306;
    public static final int emoji_unamused = 2131296286;
    public static final int emoji_weary = 2131296290;
    public static final int emoji_wink = 2131296270;
    public static final int emoji_worried = 2131296278;
    public static final int emoji_yum = 2131296308;
    public static final int evernote = 2131296360;
    /**
     * The single-name labels from sinaweibo (2131296343) through pocket (2131296379) form one
     * block of 37 consecutive ids. Each label is separate from the share_to_ and
     * _client_inavailable fields that share part of its name.
     */
    public static final int facebook = 2131296349;
    public static final int facebookmessenger = 2131296386;
    public static final int finish = 2131296310;
    public static final int flickr = 2131296366;
    public static final int foursquare = 2131296363;
    public static final int google_plus_client_inavailable = 2131296333;
    public static final int googleplus = 2131296362;
    public static final int instagram = 2131296370;
    public static final int instagram_client_inavailable = 2131296336;
    /**
     * This field, at 2131296385, closes the block 2131296380–2131296385 along with the five
     * instapaper fields, but its name begins instapager_, so a search for the instapaper_ prefix
     * does not find it.
     */
    public static final int instapager_email_or_password_incorrect = 2131296385;
    public static final int instapaper = 2131296380;
    public static final int instapaper_email = 2131296381;
    public static final int instapaper_login = 2131296383;
    public static final int instapaper_logining = 2131296384;
    public static final int instapaper_pwd = 2131296382;
    public static final int kaixin = 2131296352;
    public static final int kakaostory = 2131296375;
    public static final int kakaostory_client_inavailable = 2131296340;
    public static final int kakaotalk = 2131296374;
    public static final int kakaotalk_client_inavailable = 2131296339;
    /**
     * The two label_ fields take 2131296405 and 2131296406, directly after the network_error block
     * ends at 2131296404 and before crop__saving at 2131296407.
     */
    public static final int label_load_webpage_failure = 2131296405;
    public static final int label_relaod_webpage = 2131296406;
    public static final int line = 2131296376;
    public static final int line_client_inavailable = 2131296338;
    public static final int linkedin = 2131296361;
    public static final int list_friends = 2131296318;
    public static final int mingdao = 2131296373;
    public static final int mingdao_share_content = 2131296391;
    public static final int multi_share = 2131296314;
    public static final int neteasemicroblog = 2131296357;
    /**
     * The network error texts form the run 2131296399–2131296404, from this field through
     * network_error_ssl_error. server_error_wait_retry sits inside it at 2131296402, although it
     * is declared much further down.
     */
    public static final int network_error = 2131296399;
    public static final int network_error_check_network = 2131296400;
    public static final int network_error_interupted = 2131296403;
    public static final int network_error_ssl_error = 2131296404;
    public static final int network_error_wait_retry = 2131296401;
    /**
     * pause (2131296419) and play (2131296418) are separate from umeng_common_action_pause
     * (2131296423), so a pause button wired to one does not share text with the other.
     */
    public static final int pause = 2131296419;
    public static final int pinterest = 2131296365;
    public static final int pinterest_client_inavailable = 2131296335;
    public static final int play = 2131296418;
    public static final int pocket = 2131296379;
    /**
     * Three sets of refresh labels hold distinct ids: pull_to_refresh, release_to_refresh and
     * refreshing take 2131296320–2131296322, the from_bottom labels 2131296326–2131296328, and the
     * pull_to_refresh_*_label fields 2131296471–2131296474.
     */
    public static final int pull_to_refresh = 2131296320;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131296326;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296328;
    public static final int pull_to_refresh_from_bottom_release_label = 2131296327;
    /**
     * The four pull_to_refresh_*_label fields run from pull (2131296471) through release and
     * refreshing to tap (2131296474), directly after the umeng_fb_ block ends at 2131296470.
     */
    public static final int pull_to_refresh_pull_label = 2131296471;
    public static final int pull_to_refresh_refreshing_label = 2131296473;
    public static final int pull_to_refresh_release_label = 2131296472;
    public static final int pull_to_refresh_tap_label = 2131296474;
    public static final int qq = 2131296364;
    public static final int qq_client_inavailable = 2131296334;
    public static final int qzone = 2131296345;
    public static final int refreshing = 2131296322;
    public static final int release_to_refresh = 2131296321;
    public static final int remind = 2131296398;
    public static final int renren = 2131296351;
    public static final int search_hint = 2131296413;
    public static final int search_tag_hint = 2131296415;
    public static final int search_user_hint = 2131296414;
    /**
     * select_a_friend (2131296324) and list_friends (2131296318) are separate entries, as is
     * umeng_socialize_text_friend_list (2131296498).
     */
    public static final int select_a_friend = 2131296324;
    public static final int select_one_plat_at_least = 2131296317;
    public static final int server_error_wait_retry = 2131296402;
    public static final int shake2share = 2131296323;
    /**
     * share (2131296313), share_to (2131296312) and umeng_socialize_share (2131296529) each hold
     * their own id, so a caller's choice among them decides which text appears.
     */
    public static final int share = 2131296313;
    public static final int share_canceled = 2131296316;
    public static final int share_completed = 2131296315;
    public static final int share_failed = 2131296319;
    public static final int share_to = 2131296312;
    /**
     * The share_to_ fields and mingdao_share_content together fill 2131296388–2131296393;
     * share_to_qzone_default is last at 2131296393.
     */
    public static final int share_to_baidutieba = 2131296388;
    public static final int share_to_mingdao = 2131296392;
    public static final int share_to_qq = 2131296390;
    public static final int share_to_qzone = 2131296389;
    public static final int share_to_qzone_default = 2131296393;
    public static final int sharing = 2131296311;
    public static final int shortmessage = 2131296354;
    public static final int sinaweibo = 2131296343;
    public static final int sohumicroblog = 2131296355;
    public static final int sohusuishenkan = 2131296356;
    public static final int tb_munion_tip_download_prefix = 2131296420;
    public static final int tencentweibo = 2131296344;
    public static final int text_ago_act = 2131296416;
    public static final int text_home_item_activity = 2131296412;
    public static final int tumblr = 2131296367;
    public static final int twitter = 2131296350;
    /**
     * The fifteen umeng_common_ fields cover 2131296421–2131296435 with no gap, from
     * umeng_common_action_info_exist at the start to umeng_common_icon at the end.
     */
    public static final int umeng_common_action_cancel = 2131296425;
    public static final int umeng_common_action_continue = 2131296424;
    public static final int umeng_common_action_info_exist = 2131296421;
    public static final int umeng_common_action_pause = 2131296423;
    public static final int umeng_common_download_failed = 2131296431;
    public static final int umeng_common_download_finish = 2131296432;
    public static final int umeng_common_download_notification_prefix = 2131296426;
    public static final int umeng_common_icon = 2131296435;
    public static final int umeng_common_info_interrupt = 2131296422;
    public static final int umeng_common_network_break_alert = 2131296430;
    public static final int umeng_common_patch_finish = 2131296433;
    public static final int umeng_common_pause_notification_prefix = 2131296427;
    public static final int umeng_common_silent_download_finish = 2131296434;
    public static final int umeng_common_start_download_notification = 2131296428;
    public static final int umeng_common_start_patch_notification = 2131296429;
    /**
     * This lone umeng_example_ field holds 2131296523, the one value inside 2131296475–2131296529
     * that is not an umeng_socialize_ field.
     */
    public static final int umeng_example_home_btn_plus = 2131296523;
    /**
     * The 35 umeng_fb_ fields use every value from 2131296436 (umeng_fb_contact_info_hint) to
     * 2131296470 (umeng_fb_no_record_permission).
     */
    public static final int umeng_fb_back = 2131296437;
    public static final int umeng_fb_change_contact_title = 2131296440;
    public static final int umeng_fb_contact_email = 2131296454;
    public static final int umeng_fb_contact_info = 2131296441;
    public static final int umeng_fb_contact_info_hint = 2131296436;
    public static final int umeng_fb_contact_key_email = 2131296460;
    public static final int umeng_fb_contact_key_other = 2131296462;
    public static final int umeng_fb_contact_key_phone = 2131296461;
    public static final int umeng_fb_contact_key_qq = 2131296459;
    public static final int umeng_fb_contact_other = 2131296456;
    public static final int umeng_fb_contact_phone = 2131296455;
    public static final int umeng_fb_contact_qq = 2131296453;
    public static final int umeng_fb_contact_save = 2131296448;
    public static final int umeng_fb_count_down = 2131296468;
    public static final int umeng_fb_feedback = 2131296447;
    public static final int umeng_fb_no_record_permission = 2131296470;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131296446;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131296445;
    public static final int umeng_fb_notification_ticker_text = 2131296444;
    public static final int umeng_fb_press_speech = 2131296463;
    public static final int umeng_fb_record_fail = 2131296469;
    public static final int umeng_fb_record_time_short = 2131296467;
    public static final int umeng_fb_release_cancel = 2131296465;
    public static final int umeng_fb_release_send = 2131296464;
    public static final int umeng_fb_reply_content_default = 2131296443;
    public static final int umeng_fb_send = 2131296442;
    public static final int umeng_fb_send_fail = 2131296457;
    public static final int umeng_fb_sending = 2131296458;
    public static final int umeng_fb_slide_up_cancel = 2131296466;
    /**
     * The four umeng_fb_time_ fields run from right_now at 2131296449 through minutes_ago and
     * this_year_format to pre_year_format at 2131296452.
     */
    public static final int umeng_fb_time_minutes_ago = 2131296450;
    public static final int umeng_fb_time_pre_year_format = 2131296452;
    public static final int umeng_fb_time_right_now = 2131296449;
    public static final int umeng_fb_time_this_year_format = 2131296451;
    public static final int umeng_fb_title = 2131296438;
    public static final int umeng_fb_write_contact_title = 2131296439;
    /**
     * The 54 umeng_socialize_ fields cover 2131296475–2131296529 except 2131296523. That gives 55
     * values minus one.
     */
    public static final int umeng_socialize_back = 2131296478;
    public static final int umeng_socialize_cancel_btn_str = 2131296526;
    public static final int umeng_socialize_comment = 2131296476;
    public static final int umeng_socialize_comment_detail = 2131296477;
    public static final int umeng_socialize_content_hint = 2131296525;
    public static final int umeng_socialize_friends = 2131296480;
    public static final int umeng_socialize_img_des = 2131296528;
    public static final int umeng_socialize_login = 2131296491;
    public static final int umeng_socialize_login_qq = 2131296490;
    public static final int umeng_socialize_msg_hor = 2131296486;
    public static final int umeng_socialize_msg_min = 2131296485;
    public static final int umeng_socialize_msg_sec = 2131296484;
    public static final int umeng_socialize_near_At = 2131296479;
    public static final int umeng_socialize_network_break_alert = 2131296475;
    public static final int umeng_socialize_send = 2131296481;
    public static final int umeng_socialize_send_btn_str = 2131296527;
    public static final int umeng_socialize_share = 2131296529;
    public static final int umeng_socialize_share_content = 2131296489;
    public static final int umeng_socialize_text_add_custom_platform = 2131296522;
    public static final int umeng_socialize_text_authorize = 2131296493;
    public static final int umeng_socialize_text_choose_account = 2131296492;
    public static final int umeng_socialize_text_comment_hint = 2131296497;
    public static final int umeng_socialize_text_douban_key = 2131296519;
    public static final int umeng_socialize_text_friend_list = 2131296498;
    public static final int umeng_socialize_text_loading_message = 2131296513;
    public static final int umeng_socialize_text_login_fail = 2131296496;
    /**
     * The eight *_key fields of this group span 2131296514–2131296521, from the tencent key at
     * 2131296514 to the weixin_circle key at 2131296521.
     */
    public static final int umeng_socialize_text_qq_key = 2131296516;
    public static final int umeng_socialize_text_qq_zone_key = 2131296517;
    public static final int umeng_socialize_text_renren_key = 2131296518;
    public static final int umeng_socialize_text_sina_key = 2131296515;
    public static final int umeng_socialize_text_tencent_key = 2131296514;
    public static final int umeng_socialize_text_tencent_no_connection = 2131296500;
    public static final int umeng_socialize_text_tencent_no_install = 2131296503;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296501;
    public static final int umeng_socialize_text_tencent_version_no_match = 2131296502;
    public static final int umeng_socialize_text_ucenter = 2131296495;
    public static final int umeng_socialize_text_unauthorize = 2131296494;
    public static final int umeng_socialize_text_visitor = 2131296499;
    /**
     * The waitting fields run 2131296504–2131296512, except umeng_socialize_text_waitting_share,
     * which sits apart at 2131296524.
     */
    public static final int umeng_socialize_text_waitting = 2131296504;
    public static final int umeng_socialize_text_waitting_message = 2131296512;
    public static final int umeng_socialize_text_waitting_qq = 2131296509;
    public static final int umeng_socialize_text_waitting_qzone = 2131296510;
    public static final int umeng_socialize_text_waitting_redirect = 2131296511;
    public static final int umeng_socialize_text_waitting_share = 2131296524;
    public static final int umeng_socialize_text_waitting_weixin = 2131296505;
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131296506;
    public static final int umeng_socialize_text_waitting_yixin = 2131296507;
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131296508;
    public static final int umeng_socialize_text_weixin_circle_key = 2131296521;
    public static final int umeng_socialize_text_weixin_key = 2131296520;
    public static final int umeng_socialize_tip_blacklist = 2131296482;
    public static final int umeng_socialize_tip_loginfailed = 2131296483;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131296487;
    public static final int umeng_socialize_ucenter_login_title_platform = 2131296488;
    public static final int use_login_button = 2131296394;
    public static final int vkontakte = 2131296369;
    public static final int website = 2131296330;
    public static final int wechat = 2131296346;
    public static final int wechat_client_inavailable = 2131296332;
    public static final int wechatfavorite = 2131296348;
    public static final int wechatmoments = 2131296347;
    public static final int weibo_oauth_regiseter = 2131296329;
    public static final int weibo_upload_content = 2131296331;
    public static final int whatsapp = 2131296378;
    public static final int whatsapp_client_inavailable = 2131296341;
    public static final int yixin = 2131296371;
    public static final int yixin_client_inavailable = 2131296337;
    public static final int yixinmoments = 2131296372;
    public static final int youdao = 2131296359;
    /**
     * app_name and about are declared after the alphabetical list, out of order. Because source
     * order never changes an id, moving these lines is harmless, but their values 2131296395 and
     * 2131296397 must stay as they are.
     */
    public static final int app_name = 2131296395;
    public static final int about = 2131296397;
}
