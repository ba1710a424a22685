package com.lannera.common.util;

import android.app.Activity;

import com.lannera.api.vo.BabyItem;
import com.lannera.app.App;
import com.lannera.app.baby.BabyNavigator;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.common.WebViewActivity;
import com.lannera.app.discovery.DiscoveryNavigator;
import com.lannera.app.feed.FeedNavigator;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.model.NotifyInfo;
import com.lannera.receiver.PushMessage;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 跳转工具类
 * 
 */
public class SwitchUtil {
	/**
	 * Maps each OP_ parameter name to the messageType code that carries it, for example "tag" to
	 * 6.
	 */
	public static final Map<String, Integer> msgTypeMap = new HashMap<String, Integer>();
	public static final String MSG_TYPE = "messageType";

	public static final String OP_FEED = "feed";
	public static final String OP_USER = "user";
	public static final String OP_ACTIVITY = "activity";
	public static final String OP_LIKE = "like";// 表示点赞
	public static final String OP_TAG = "tag";
	public static final String OP_ADDON = "addon";
	public static final String OP_PHOTO = "photo";
	public static final String OP_URL = "url";
	public static final String OP_VACCINE = "vaccine";
	public static final String OP_HELPER = "helper";

	static {
		msgTypeMap.put(OP_FEED, 2);
		msgTypeMap.put(OP_USER, 3);
		msgTypeMap.put(OP_ACTIVITY, 4);
		msgTypeMap.put(OP_LIKE, 5);
		msgTypeMap.put(OP_TAG, 6);
		msgTypeMap.put(OP_ADDON, 7);
		msgTypeMap.put(OP_PHOTO, 8);
		msgTypeMap.put(OP_URL, 9);
		msgTypeMap.put(OP_VACCINE, 10);
		msgTypeMap.put(OP_HELPER, 11);
	}

	/**
	 * 将PushMessage转化为 bmbaby://clearType=xx 标准的支持跳转的请求类型
	 */
	public static String getRequestStr(PushMessage pushMessage) {
		NotifyInfo info = App.getApp().getNotifyInfo();

		// clearType always keeps the original type, even when the messageType below is replaced.
		String requestStr = "bmbaby://clearType="
				+ pushMessage.getMessageType() + "&";

		String req = "messageType=" + pushMessage.getMessageType();

		switch (pushMessage.getMessageType()) {
		case 2:// feed feed=?
			if (info.getNotifyCount(pushMessage.getMessageType()) > 1) {
				requestStr += "messageType=5";
			} else {
				requestStr += (req + "&feed=" + pushMessage.getFeed());
			}
			break;
		case 3:// 3：user（用户） user=?
		case 5:// 5：like（赞） user=?
			if (info.getNotifyCount(pushMessage.getMessageType()) > 1) {
				requestStr += "messageType=5";
			} else {
				requestStr += (req + "&user=" + pushMessage.getUser());
			}
			break;
		case 4:// 4：activity activity=?
			requestStr += (req + "&activity=" + pushMessage.getActivity());
			break;
		case 6:// 6：tag 圈子 tag=?
			requestStr += (req + "&tag=" + pushMessage.getTag());
			break;
		case 7:// 7：addon（热门话题） addon=?
		case 8:// 8：addonPhotoBook(热门话题的相册) addon=?
			requestStr += (req + "&addon=" + pushMessage.getAddon());
			break;
		case 9:// 9：url url=?
			// URL-encoded so that any & or = inside the URL does not split the parameters; case 9
			// of switchPage decodes it.
			requestStr += (req + "&url=" + URLEncoder.encode(pushMessage
					.getUrl()));
			break;
		// Nothing follows the trailing &, so the string has no messageType, and switchPage only
		// clears the red dot.
		case 10:// 接种 vaccine=native_register_id#remind_type#vaccineId
			break;
		case 11:// 11：helper
			requestStr += req;
			break;
		}
		return requestStr;
	}

	/**
	 * 跳转页面
	 * 
	 * @param activity
	 * @param dataStr
	 *            是固定格式，bmbaby:// 开头
	 */
	public static void switchPage(Activity activity, final String dataStr) {
		LogUtil.appInfo("SwitchActivity启动！ dataStr:" + dataStr);
		if (StringUtils.isEmpty(dataStr)
				|| dataStr.indexOf("bmbaby://") < 0
				|| dataStr.indexOf("=") < 0)
			return;

		// 解析出 request 请求标志
		String deliver = dataStr.substring("bmbaby://".length());
		// Parameters are split on & and then on =. Keys are trimmed and lowercased, so "clearType"
		// is looked up as "cleartype".
		String para[] = deliver.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (String s : para) {
			if (StringUtils.isNotBlank(s)) {
				String[] kv = s.split("=");
				if (kv.length == 1) {
					map.put(kv[0].trim().toLowerCase(), "");
				} else if (kv.length == 2) {
					map.put(kv[0].trim().toLowerCase(), kv[1].trim());
				} else if (kv.length > 2) {
					map.put(kv[0].trim().toLowerCase(),
							s.substring(kv[0].length() + 1).trim());
				}
			}
		}

		// A missing or non-numeric clearType is only logged; dispatch continues.
		String str = map.get("cleartype");
		try {
			int type = Integer.valueOf(str);
			App app = App.getApp();
			// 清除tab上的红点
			app.getNotifyInfo().clear(type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		str = map.get(MSG_TYPE.toLowerCase());

		// A missing or non-numeric messageType ends the method before any navigation.
		if (StringUtils.isBlank(str) || !StringUtils.isNumeric(str)) {
			return;
		}
		// A missing id (a null passed to a parser), a bad number or a failed cast lands in the
		// catch, and the method does nothing more.
		try {
			int type = Integer.valueOf(str);
			switch (type) {
			case 2:// 2：feed feed=?
				long feedId = Long.parseLong(map.get(OP_FEED));
				FeedNavigator.getInst().showFeedDetail(activity, feedId);
				break;
			case 3:// 3：user（用户） user=?
				long uid = Long.parseLong(map.get(OP_USER));
				BabyNavigator.getInst().gotoInfo(activity, uid);
				break;
			case 4:// 4：activity activity=?
				// 活动id（1, 2, 3, 等等）
				int aid = Integer.parseInt(map.get(OP_ACTIVITY));
				DiscoveryNavigator.getInst().gotoAcitivity(activity, aid, 0);
				break;
			case 5:// 5:like（赞）
					// 切换tab
				((HomeTabActivity) activity).showTab(4);
				break;
			case 6:// 6：tag 圈子 tag=?
				long tagId = Long.parseLong(map.get(OP_TAG));
				DiscoveryNavigator.getInst().gotoTagOrAddonDetail(activity, "TYPE_DETAIL_TAG", tagId, "热门标签", 0);
				break;
			case 7:// 7：热门话题 addon=?
				long addonId = Long.parseLong(map.get(OP_ADDON));
				DiscoveryNavigator.getInst().gotoTagOrAddonDetail(activity, "TYPE_DETAIL_ADDON", addonId, "热门标签", 0);
				break;

			case 8:// 8：addon(热门话题的相册) addon=?
				// Here the addon id is parsed as an int, while case 7 parses it as a long.
				CameraManager.getInst().openCamera(activity, 0, Integer.parseInt(map.get(OP_ADDON)));
				break;

			case 9:// 9：url
				// Decoding reverses the URLEncoder step in getRequestStr.
				WebViewActivity.startWebViewActivity(activity, "网页", URLDecoder.decode(map.get("url")));
				break;

			case 10:// 10 接种
				String vaccine = map.get("vaccine");
				// native_register_id#remind_type#vaccineId
				String[] vaccines = vaccine.split("#");
				// A value with fewer than three #-separated parts is ignored. "12#1#345" gives
				// register id 12, remind type 1 and vaccine 345.
				if (vaccines.length >= 3) {
					long native_register_id = Long.valueOf(vaccines[0]);
					int remind_type = Integer.valueOf(vaccines[1]);
					long vaccineId = Long.valueOf(vaccines[2]);
					BabyNavigator.getInst().gotoVaccine(activity,
							 native_register_id,remind_type, vaccineId);
				}
				break;

			case 11:// 11 助手
				// With no babies the activity switches to tab 1; otherwise the helper opens for
				// the first baby.
				if (App.getApp().getUserInfo().getBabyItems().isEmpty()) {
					((HomeTabActivity) activity).showTab(1);
				} else {
					BabyNavigator.getInst().gotoHelper(activity,
							(BabyItem) App.getApp().getUserInfo().getBabyItems().get(0));
				}
			}
		} catch (Exception e) {
			return;
		}

	}

}
