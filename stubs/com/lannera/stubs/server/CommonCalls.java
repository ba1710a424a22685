package com.lannera.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.api.request.DeviceToken;
import com.lannera.stubs.server.Router.Call;
import com.lannera.stubs.server.Router.Handler;
import com.lannera.stubs.server.Store.Feed;
import com.lannera.stubs.server.Store.Tag;
import com.lannera.stubs.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: CommonFacade (devices, push settings, the upload
 * token, discovery, search of users and tags).
 */
final class CommonCalls {

	static void register(Map<String, Handler> h) {
		Handler device = c -> {
			DeviceToken token = c.o(0);
			JSONObject o = (JSONObject) JSON.toJSON(token);
			o.put("session", c.token);
			User user = c.uid == null ? null : c.store.users.get(c.uid);
			List<JSONObject> devices = user == null ? c.store.anonymousDevices : user.devices;
			devices.removeIf(d -> d.getString("uuid") != null && d.getString("uuid").equals(token.getUuid()));
			devices.add(o);
			return "";
		};
		h.put("CommonFacade.devices", device);
		h.put("CommonFacade.deviceToken", device);
		h.put("CommonFacade.updatePush", c -> {
			User me = c.me();
			me.settings = (JSONObject) JSON.toJSON(c.o(0));
			return "";
		});
		h.put("CommonFacade.getPushSetting", c -> c.me().settings);
		h.put("CommonFacade.getUploadToken", c -> {
			c.me();
			return Storage.uploadToken(c.store);
		});
		Handler discovery = c -> {
			JSONObject model = new JSONObject(true);
			List<JSONObject> activities = c.store.activities();
			model.put("latestActivity", activities.size() > 0 ? activities.get(0) : null);
			model.put("lastActivity", activities.size() > 1 ? activities.get(1) : null);
			String city = c.s(0);
			if (UserCalls.isBlank(city) && c.uid != null && c.store.users.get(c.uid) != null) {
				// the app sends no city: the babies of the user's own city
				city = c.store.users.get(c.uid).city;
			}
			if (!UserCalls.isBlank(city)) {
				model.put("sameCityFeeds", tagModel(c, c.store.tag(city, 1)));
			}
			JSONArray recommend = new JSONArray();
			for (JSONObject t : c.store.list("hotTags")) {
				recommend.add(tagModel(c, c.store.tags.get(t.getLongValue("id"))));
			}
			model.put("recommendTagFeeds", recommend);
			return model;
		};
		h.put("CommonFacade.queryDiscovery", discovery);
		h.put("CommonFacade.queryCachedDiscovery", discovery);
		h.put("CommonFacade.searchUserList", c -> {
			List<User> found = new ArrayList<User>();
			String keyword = c.s(0);
			for (User u : c.store.users.values()) {
				if (Store.contains(u.nickName, keyword) || (keyword != null && keyword.equals(u.mobile))) {
					found.add(u);
				}
			}
			return c.store.persons(Store.page(found, c.i(1), c.i(2)), c.uid);
		});
		h.put("CommonFacade.searchTagList", CommonCalls::searchTags);
	}

	/** Tags whose name holds the keyword, as many as asked from an offset. */
	static Object searchTags(Call c) {
		List<Tag> found = new ArrayList<Tag>();
		for (Tag t : c.store.tags.values()) {
			if (Store.contains(t.name, c.s(0))) {
				found.add(t);
			}
		}
		JSONArray list = new JSONArray();
		for (Tag t : Store.page(found, c.i(1), c.i(2))) {
			list.add(c.store.tagJson(t));
		}
		return list;
	}

	/** A tag with its record count and its latest three photos. */
	private static JSONObject tagModel(Call c, Tag tag) {
		List<Feed> feeds = c.store.tagFeeds(tag);
		StringBuilder images = new StringBuilder();
		for (Feed f : Store.page(feeds, 0, 3)) {
			images.append(images.length() > 0 ? "," : "").append(f.imageUrl);
		}
		JSONObject o = new JSONObject(true);
		o.put("tag", c.store.tagJson(tag));
		o.put("count", feeds.size());
		o.put("imageUrls", images.toString());
		return o;
	}
}
