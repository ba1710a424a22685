/*
 * Queries Dianping's business search near the device and hands the parsed result to a callback on
 * the main thread. It builds query parameters from the last known location, or from the city and
 * region when none is known, signs them, and runs the GET in an AsyncTask.
 */
package com.lannera.common.util;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.lannera.common.Constants;
import com.lannera.common.DeviceInfo;
import com.lannera.thirdparty.dianping.MapItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class MapUtils {
	
	private static final String appKey = "YOUR_APP_KEY";
	private static final String secret = "YOUR_APP_SECRET";
	
	private final static String REQ_URL = "http://api.dianping.com/v1/business/find_businesses&category=%E5%B0%8F%E5%8C%BA,%E4%BA%B2%E5%AD%90,%E5%85%AC%E5%9B%AD&city=%E4%B8%8A%E6%B5%B7&latitude=%2031.30600263&longitude=%20121.50601000&sort=1&limit=20&offset_type=1&out_offset_type=1&platform=2";
	private final static String POI_REQ_URL = "http://api.dianping.com/v1/business/find_businesses";
	
	/**
	 * Receives null when the request or the parsing fails.
	 */
	public interface POIQueryCallback{
		void onPoiSearched(MapItem mapItem);
	}
	
	
	public static void getPoiPlaces(final Context context, String key, int limit , final POIQueryCallback callback) {
		Map<String, String> para = new HashMap<String, String>();
		final DeviceInfo.CityInfo cityInfo = DeviceInfo.getInstance().getCityInfo(false);
		Location location = DeviceInfo.getInstance().getLastLocation(false);
		//查询的 分类
		para.put("category", "亲子,公园,景点郊游,小区,学校");
		// A latitude of exactly 0 counts as no fix, so the search falls back to city and region.
		if (location != null && location.getLatitude()!=0){
			para.put("latitude", "" + location.getLatitude());
			para.put("longitude", "" + location.getLongitude());
			para.put("radius", "2000");
			para.put("sort", "7");
		}else{
			if (cityInfo != null && StringUtils.isNotEmpty(cityInfo.getCity())){
				para.put("city", cityInfo.getCity());
			}
			if (cityInfo != null && StringUtils.isNotEmpty(cityInfo.getRegion())){
				para.put("region", cityInfo.getRegion());
			}
		}
		para.put("limit", "" + limit);
		para.put("format", "json");
		if (StringUtils.isNotEmpty(key)){
			para.put("keyword", key);
		}
		// The signature is SHA-1 over appKey, then each key immediately followed by its value in
		// sorted key order, then secret, as uppercase hex. The raw values are signed, not the
		// URI-encoded ones.
		StringBuilder builder = new StringBuilder();
		String[] paraKeys = para.keySet().toArray(new String[] {});
		Arrays.sort(paraKeys);
		builder.append(appKey);
		for (String paraKey : paraKeys) {
			builder.append(paraKey).append(para.get(paraKey));
		}
		builder.append(secret);
		String sign = new String(Hex.encodeHex(DigestUtils.sha(builder.toString()))).toUpperCase();
		StringBuilder paramBuilder = new StringBuilder();
		paramBuilder.append("appkey=").append(appKey).append("&sign=").append(sign);
		// Parameter order in the URL follows the HashMap, not the sorted order used for the
		// signature.
		for (Map.Entry<String, String> entry : para.entrySet()) {
			paramBuilder.append('&').append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
		}
		final String parameters = paramBuilder.toString();
		LogUtil.appError(POI_REQ_URL + "?"  + parameters);
		final HttpGet request = new HttpGet(Constants.url(POI_REQ_URL) + "?"  + parameters);
		new AsyncTask<Void, Void, MapItem>() {
			@Override
			protected MapItem doInBackground(Void... params) {
				try {
					HttpResponse response = MyHttpClient.execute(context, request);
					String result = MyHttpClient.getStringFromResponse(response, "UTF-8");
					LogUtil.appError(result);
					return JSON.parseObject(result, MapItem.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(MapItem result) {
				// onPostExecute runs on the main thread, so the callback may touch views.
				callback.onPoiSearched(result);
			}
		}.execute();
	}
}
