/*
 * Posts status-bar notifications with a custom RemoteViews layout, keeping one Notification object
 * per id in the app's NotifyInfo store, where the slot is the id minus 1000. The single instance
 * from getInst holds the NotificationManager and one RemoteViews that is reused and rewritten for
 * every notification shown.
 */
package com.lannera.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.lannera.app.App;
import com.lannera.app.R;

import java.util.Date;

public class NotifyUtil {
	private NotificationManager nm;
	private static NotifyUtil mInstance;
	/**
	 * Shared by all notifications; each showNotification call overwrites its title, content and
	 * time text.
	 */
	private RemoteViews remotePointViews;

	private NotifyUtil() {
		// 获取NotificationManager实例
		remotePointViews = new RemoteViews(App.getApp().getPackageName(),
				R.layout.notify_remote);
		nm = (NotificationManager) App.getApp().getSystemService(
				Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 单例
	 */
	public static NotifyUtil getInst() {
		// Created on the first call, then returned unchanged.
		if (mInstance == null) {
			synchronized (NotifyUtil.class) {
				mInstance = new NotifyUtil();
			}
		}
		return mInstance;
	}

	/**
	 * 显示通知
	 */
	public void showNotification(int noid, String title, String content,
			PendingIntent pendingIntent) {
		// Stored at slot noid - 1000, so id 1003 uses slot 3. A stored notification is updated in
		// place instead of being recreated.
		Notification notification = App.getApp().getNotifyInfo()
				.getNotification(noid - 1000);
		if (notification == null) {
			notification = new Notification(R.drawable.b_icon, title,
					System.currentTimeMillis());
			App.getApp().getNotifyInfo()
					.setNotification(noid - 1000, notification);
		}
		notification.setLatestEventInfo(App.getApp(), title, content,
				pendingIntent);
		// Auto-cancel removes the notification when it is tapped. The defaults are then replaced
		// so that only the sound plays.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 声音提示
		notification.defaults = Notification.DEFAULT_SOUND;
		remotePointViews.setTextViewText(R.id.remote_title, title);
		remotePointViews.setTextViewText(R.id.remote_content, content);
		new Date();
		// Pattern "a hh:mm" gives a 12-hour time with its AM/PM marker.
		remotePointViews.setTextViewText(R.id.remote_datetime,
				DateUtil.dtFormat(new Date(), "a hh:mm"));
		notification.contentView = remotePointViews;
		notification.when = System.currentTimeMillis();
		// Reposting the same id replaces the notification already shown.
		nm.notify(noid, notification);
	}
}
