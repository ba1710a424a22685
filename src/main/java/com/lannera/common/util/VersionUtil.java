/*
 * Reads the app's own versionCode and versionName from its PackageInfo. If the package lookup
 * fails, the result is 0 or an empty string.
 */
package com.lannera.common.util;

import android.content.pm.PackageManager;

import com.lannera.app.App;

/**
 * 版本工具类
 * 
 * 
 */
public class VersionUtil {

	/**
	 * 获取应用版本号
	 * 
	 * @return
	 */
	public final static int getVersionCode() {
		try {
			// Flags 0 asks only for the basic package fields, which include both version values.
			return App
					.getApp()
					.getPackageManager()
					.getPackageInfo(App.getApp().getPackageName(),
							0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 获取应用版本名称
	 * 
	 * @return
	 */
	public final static String getVersionName() {
		String versionName = "";
		try {
			versionName = App
					.getApp()
					.getPackageManager()
					.getPackageInfo(App.getApp().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
