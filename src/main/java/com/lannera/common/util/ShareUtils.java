/*
 * Wraps the Umeng social SDK's UMSocialService for sharing and third-party login. Every share ends
 * in directShare, which builds a SimpleShareContent, sets it on the controller from getController
 * and toasts by the result code, where 200 means success. chooseAndShare puts a dialog of
 * getShareItems() in front of directShare. simpleShareWeibo chains posts one after another through
 * its listener. doOAuth chains authorisation to a profile request, whose PlatformInfoListener
 * builds the ThirdAccount passed to the callback.
 */
package com.lannera.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.lannera.api.vo.ThirdAccount;
import com.umeng.analytics.Gender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.SimpleShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享与第三方登录工具类（友盟社会化组件）
 * Every answer of the SDK comes back on the main thread.
 */
public class ShareUtils {

	/**
	 * 第三方登录回调
	 */
	public interface ThirdpartLoginCallback {
		void onSuccess(ThirdAccount account);

		void onFail();
	}

	/**
	 * 分享平台
	 */
	public static class ShareItem {
		private final SHARE_MEDIA type;
		private final String name;

		public ShareItem(SHARE_MEDIA type, String name) {
			this.type = type;
			this.name = name;
		}

		public SHARE_MEDIA getType() {
			return type;
		}

		public String getName() {
			return name;
		}
	}

	private static UMSocialService getController() {
		// Every call asks the factory with the same descriptor string.
		return UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	/**
	 * A new list on every call, always in this order: the share lists index it by position.
	 */
	public static List<ShareItem> getShareItems() {
		List<ShareItem> items = new ArrayList<ShareItem>();
		items.add(new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友"));
		items.add(new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "朋友圈"));
		items.add(new ShareItem(SHARE_MEDIA.QQ, "QQ好友"));
		items.add(new ShareItem(SHARE_MEDIA.QZONE, "QQ空间"));
		items.add(new ShareItem(SHARE_MEDIA.SINA, "新浪微博"));
		return items;
	}

	/**
	 * Shares text, title, link and picture (each may be null) to one platform and toasts the
	 * outcome.
	 */
	private static void directShare(final Activity activity, SHARE_MEDIA platform, String text,
			String title, String imageUrl, String targetUrl) {
		SimpleShareContent content = new SimpleShareContent();
		content.setShareContent(text);
		content.setTitle(title);
		content.setTargetUrl(targetUrl);
		// A picture is attached only for a non-empty address; null text, title or link are passed
		// on as they are.
		if (StringUtils.isNotEmpty(imageUrl)) {
			content.setShareImage(new UMImage(activity, imageUrl));
		}
		UMSocialService controller = getController();
		controller.setShareMedia(content);
		controller.directShare(activity, platform, new SnsPostListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode) {
				// Any code other than 200 is reported as a failure.
				Toast.makeText(activity, eCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Lets the user pick a platform of getShareItems(), then shares to it.
	 */
	private static void chooseAndShare(final Activity activity, final String text, final String title,
			final String imageUrl, final String targetUrl) {
		// names is built in the same order as items, so the dialog's index maps straight back to a
		// platform.
		final List<ShareItem> items = getShareItems();
		String[] names = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			names[i] = items.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's position in names and therefore in items.
						directShare(activity, items.get(which).getType(), text, title, imageUrl, targetUrl);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * 分享文字和图片到指定平台
	 */
	public static void share(Activity activity, SHARE_MEDIA type, String text, String imageUrl) {
		directShare(activity, type, text, null, imageUrl, null);
	}

	/**
	 * 打开分享面板，分享照片
	 */
	public static void openShare(Activity activity, String share, String imageUrl) {
		chooseAndShare(activity, share, null, imageUrl, null);
	}

	/**
	 * 打开分享面板，分享文章
	 */
	public static void openArticleShare(Activity activity, String title, String coverUrl, String url) {
		// The title serves as both the share text and the title, and the cover becomes the
		// picture.
		chooseAndShare(activity, title, title, coverUrl, url);
	}

	/**
	 * 邀请分享
	 */
	public static void shareForInvite(Activity activity, SHARE_MEDIA platform, String title,
			String content, String url) {
		// Invitations carry no picture.
		directShare(activity, platform, content, title, null, url);
	}

	/**
	 * 分享到指定平台
	 */
	public static void simpleShare(Activity activity, SHARE_MEDIA platform, String content,
			String imageUri, String url) {
		// Differs from share only by also carrying a link.
		directShare(activity, platform, content, null, imageUri, url);
	}

	/**
	 * Posts msgs to Sina Weibo one after another, from index on; the next goes once the one before
	 * is done. A failed post stops the rest.
	 */
	public static void simpleShareWeibo(final Activity activity, final List<String> msgs, final int index) {
		// A null list or an index past the end does nothing.
		if (msgs == null || index >= msgs.size()) {
			return;
		}
		SimpleShareContent content = new SimpleShareContent();
		content.setShareContent(msgs.get(index));
		UMSocialService controller = getController();
		// The content is set just before each post, since the next message replaces it.
		controller.setShareMedia(content);
		controller.directShare(activity, SHARE_MEDIA.SINA, new SnsPostListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode) {
				// A failed post toasts once and ends the chain.
				if (eCode != 200) {
					Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
				} else if (index + 1 < msgs.size()) {
					// The next post starts only inside the previous one's callback, so posts never
					// overlap.
					simpleShareWeibo(activity, msgs, index + 1);
				} else {
					// One success toast covers the whole batch.
					Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 第三方授权登录：授权后取用户资料，组成ThirdAccount交给callback
	 */
	public static void doOAuth(final Activity activity, final SHARE_MEDIA platform,
			final ThirdpartLoginCallback callback) {
		getController().doOauthVerify(activity, platform, new UMAuthListener() {
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				// A missing uid fails the login, while a missing token is passed on as null.
				if (value == null || StringUtils.isEmpty(value.getString("uid"))) {
					callback.onFail();
					return;
				}
				final String uid = value.getString("uid");
				final String token = value.getString("access_token");
				// The profile request is the second step; its listener completes or fails the
				// callback.
				getController().getPlatformInfo(activity, platform, new PlatformInfoListener(platform, uid, token, callback));
			}
		});
	}

	private static class PlatformInfoListener implements UMDataListener {
		private final SHARE_MEDIA platform;
		private final String uid;
		private final String token;
		private final ThirdpartLoginCallback callback;

		PlatformInfoListener(SHARE_MEDIA platform, String uid, String token, ThirdpartLoginCallback callback) {
			this.platform = platform;
			this.uid = uid;
			this.token = token;
			this.callback = callback;
		}

		@Override
		public void onComplete(int status, Map<String, Object> info) {
			// A status other than 200 or a missing profile fails the login.
			if (status != 200 || info == null) {
				callback.onFail();
				return;
			}
			// gender: 1 or 男 is male, 0 or 女 female, anything else unknown
			String gender = String.valueOf(info.get("gender"));
			// String.valueOf makes a numeric 1 and the text "1" match alike, and a missing gender
			// becomes "null", which maps to Unknown.
			SnsAccount account = new SnsAccount((String) info.get("screen_name"),
					"1".equals(gender) || "男".equals(gender) ? Gender.Male
							: "0".equals(gender) || "女".equals(gender) ? Gender.Female : Gender.Unknown,
					(String) info.get("profile_image_url"), uid);
			// The platform's enum name is stored on the account.
			account.setPlatform(platform.toString());
			callback.onSuccess(ThirdAccount.getAccount(account, token));
		}
	}

	/**
	 * 取消第三方授权。callback may be null; on success it gets a null account.
	 */
	public static void doUnAuth(Activity activity, SHARE_MEDIA platform, final ThirdpartLoginCallback callback) {
		getController().deleteOauth(activity, platform, new SocializeClientListener() {
			@Override
			public void onComplete(int status) {
				// With no callback the result is dropped.
				if (callback == null) {
					return;
				}
				if (status == 200) {
					callback.onSuccess(null);
				} else {
					callback.onFail();
				}
			}
		});
	}
}
