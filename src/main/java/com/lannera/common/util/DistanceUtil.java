package com.lannera.common.util;

import com.lannera.app.App;
import com.lannera.common.DeviceInfo;

/**
 * 界面尺寸计算
 */
public class DistanceUtil {

	/**
	 * 发现页一行三张图（FeedTriView）每张的高度：与宽度相同，为屏宽减去六个2dp边距后的三分之一
	 */
	public static int getActivityHeight() {
		return (DeviceInfo.getInstance().getmScreenWidth() - DeviceInfo.dip2px(App.getApp(), 12)) / 3;
	}

	/**
	 * 相机相册每格照片的边长：三列，无间距
	 */
	public static int getCameraAlbumWidth() {
		return DeviceInfo.getInstance().getmScreenWidth() / 3;
	}
}
