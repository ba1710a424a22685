package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.SimpleShareContent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng social SDK's controller com.umeng.socialize.controller.UMSocialService
 * (not served by any registry). It reaches no platform and no network:
 * - a share to SMS opens the device's messaging app with the text (and the link when the text
 *   lacks it); a share to any other platform is answered as done;
 * - a sign-in answers with an account made up on the device for that platform: uid
 *   "<platform key>_<device id>", name "<platform name>用户" and the uid's last four characters,
 *   a new access token each time;
 * - a sign-out is answered as done.
 * Every answer reaches its listener on the main thread after the call has returned, as the SDK's
 * do. 200 means success.
 */
public class UMSocialService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SimpleShareContent shareMedia = new SimpleShareContent();

	UMSocialService() {
	}

	public void setShareMedia(SimpleShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void directShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
		int code = 200;
		if (platform == SHARE_MEDIA.SMS) {
			String text = shareMedia.getShareContent() == null ? "" : shareMedia.getShareContent();
			if (shareMedia.getTargetUrl() != null && !text.contains(shareMedia.getTargetUrl())) {
				text = text + " " + shareMedia.getTargetUrl();
			}
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", text);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				code = 40000;
			}
		}
		final int eCode = code;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(platform, eCode);
				}
			}
		});
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final Bundle value = new Bundle();
		value.putString("uid", uid(context, platform));
		value.putString("access_token", UUID.randomUUID().toString());
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(value, platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
		String uid = uid(context, platform);
		final Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid);
		info.put("screen_name", platformName(platform) + "用户" + uid.substring(uid.length() - 4));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(200, info);
			}
		});
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeClientListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(200);
			}
		});
	}

	private static String platformName(SHARE_MEDIA platform) {
		switch (platform) {
		case WEIXIN:
		case WEIXIN_CIRCLE:
			return "微信";
		case SINA:
			return "微博";
		case QQ:
		case QZONE:
			return "QQ";
		default:
			return "";
		}
	}

	/** The device's Android id, or else an id made once for this install and kept. */
	private static String uid(Context context, SHARE_MEDIA platform) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (device == null || device.length() == 0) {
			SharedPreferences prefs = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
			device = prefs.getString("device_id", null);
			if (device == null) {
				device = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("device_id", device).commit();
			}
		}
		return platform + "_" + device;
	}
}
