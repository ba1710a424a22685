package com.lannera.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: Dianping's find_businesses, which MapUtils asks for
 * places near the user, answered from the seed's places.
 */
final class PoiSearch {

	static JSONObject find(Store store, Map<String, String> params) {
		JSONObject reply = new JSONObject(true);
		// Only the presence of appkey and sign is checked in this stub. Dianping's service also
		// checks that the sign matches the request's parameters before it answers.
		if (params.get("appkey") == null || params.get("sign") == null) {
			JSONObject error = new JSONObject(true);
			error.put("errorCode", 10001);
			error.put("errorMessage", "missing appkey or sign");
			reply.put("status", "ERROR");
			reply.put("error", error);
			return reply;
		}
		String keyword = params.get("keyword");
		String category = params.get("category");
		double lat = number(params.get("latitude")), lng = number(params.get("longitude"));
		boolean near = !Double.isNaN(lat) && !Double.isNaN(lng);
		double radius = Double.isNaN(number(params.get("radius"))) ? 2000 : number(params.get("radius"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject place : store.list("places")) {
			if (keyword != null && !Store.contains(place.getString("name"), keyword) && !Store.contains(place.getString("address"), keyword)) {
				continue;
			}
			if (category != null && Collections.disjoint(Arrays.asList(category.split(",")), place.getJSONArray("categories"))) {
				continue;
			}
			JSONObject b = new JSONObject(true);
			b.put("business_id", place.getLongValue("id"));
			b.put("name", place.getString("name"));
			b.put("address", place.getString("address"));
			b.put("city", place.getString("city"));
			b.put("regions", new JSONArray(Collections.<Object>singletonList(place.getString("region"))));
			b.put("categories", place.getJSONArray("categories"));
			b.put("latitude", place.getDoubleValue("latitude"));
			b.put("longitude", place.getDoubleValue("longitude"));
			if (near) {
				double distance = distance(lat, lng, place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
				if (distance > radius) {
					continue;
				}
				b.put("distance", Math.round(distance));
			} else if (!same(params.get("city"), place.getString("city")) || !same(params.get("region"), place.getString("region"))) {
				continue;
			}
			found.add(b);
		}
		if (near) {
			Collections.sort(found, (a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
		}
		double limit = number(params.get("limit"));
		List<JSONObject> page = Store.page(found, 0, Double.isNaN(limit) ? 20 : (int) limit);
		reply.put("status", "OK");
		reply.put("total_count", found.size());
		reply.put("count", page.size());
		reply.put("businesses", new JSONArray(new ArrayList<Object>(page)));
		return reply;
	}

	/** No filter, or the same place name with or without its 市/区 ending. */
	private static boolean same(String asked, String name) {
		if (asked == null || asked.length() == 0) {
			return true;
		}
		return name != null && asked.replaceAll("[市区县]$", "").equals(name.replaceAll("[市区县]$", ""));
	}

	private static double number(String s) {
		try {
			return s == null ? Double.NaN : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** Metres between two points on the earth. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
