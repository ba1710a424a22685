package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannera.stubs.server.Router.Fail;
import com.lannera.stubs.server.Router.Handler;

import java.util.Map;

/**
 * Part of the stand-in for the app's server: AddonFacade (the operators' addon packages and their
 * addons, hot tags, tag search). Hot packages are built into the app: their addons reach it only
 * through getHotAddons, not through the store's lists.
 */
final class AddonCalls {

	static void register(Map<String, Handler> h) {
		h.put("AddonFacade.getHotTags", c -> {
			JSONArray list = new JSONArray();
			for (JSONObject t : c.store.list("hotTags")) {
				list.add(c.store.tagJson(c.store.tags.get(t.getLongValue("id"))));
			}
			return list;
		});
		h.put("AddonFacade.getPackages", c -> {
			JSONArray list = new JSONArray();
			for (JSONObject pkg : c.store.list("addonPackages")) {
				if (pkg.getIntValue("type") == c.i(0) && !pkg.getBooleanValue("hot")) {
					JSONObject o = new JSONObject(true);
					o.putAll(pkg);
					JSONArray addons = pkg.getJSONArray("addons");
					StringBuilder ids = new StringBuilder();
					for (int i = 0; addons != null && i < addons.size(); i++) {
						ids.append(i > 0 ? "," : "").append(addons.getJSONObject(i).getLongValue("id"));
					}
					o.remove("addons");
					o.put("addonIds", ids.toString());
					o.put("count", addons == null ? 0 : addons.size());
					list.add(o);
				}
			}
			return list;
		});
		h.put("AddonFacade.getHotAddons", c -> {
			JSONArray list = new JSONArray();
			for (JSONObject pkg : c.store.list("addonPackages")) {
				if (pkg.getIntValue("type") == c.i(0) && pkg.getBooleanValue("hot")) {
					list.addAll(addons(pkg));
				}
			}
			return list;
		});
		h.put("AddonFacade.getAddon", c -> {
			JSONObject addon = c.store.addon(c.l(0));
			if (addon == null) {
				throw new Fail(0, "配件不存在");
			}
			return addon;
		});
		h.put("AddonFacade.getAddons", c -> {
			JSONObject pkg = c.store.find("addonPackages", c.l(0));
			if (pkg == null || pkg.getBooleanValue("hot")) {
				throw new Fail(0, "配件包不存在");
			}
			return addons(pkg);
		});
		h.put("AddonFacade.searchTags", CommonCalls::searchTags);
	}

	private static JSONArray addons(JSONObject pkg) {
		JSONArray list = new JSONArray();
		JSONArray addons = pkg.getJSONArray("addons");
		for (int i = 0; addons != null && i < addons.size(); i++) {
			list.add(Store.addonJson(pkg, addons.getJSONObject(i)));
		}
		return list;
	}
}
