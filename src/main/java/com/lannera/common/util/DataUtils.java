package com.lannera.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lannera.common.basic.BaseApplication;

/**
 * 本地数据存储工具类<br>
 * All values live in one SharedPreferences file. Objects are stored as fastjson text under a key
 * and read back with getObject.
 */
public class DataUtils {

	private static final String PREFERENCES_NAME = "lannera_data";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void setStringPreferences(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * @return the stored text, or "" when the key was never set
	 */
	public static String getStringPreferences(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static void setBooleanPreferences(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * @return the stored flag, or false when the key was never set
	 */
	public static boolean getBooleanPreferences(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	/**
	 * 读取以JSON保存的对象
	 * @return the object, or null when nothing (or "") is stored or the text does not parse
	 */
	public static <T> T getObject(Class<T> clazz, String key) {
		String json = getStringPreferences(BaseApplication.getApp(), key);
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			LogUtil.e("DataUtils", "unreadable " + key, e);
			return null;
		}
	}
}
