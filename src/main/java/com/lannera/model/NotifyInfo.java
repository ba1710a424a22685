/*
 * Tracks, per notification type code, the latest system Notification and how many notifications of
 * that type have arrived. Both are kept in SparseArrays keyed by the type constant.
 */
package com.lannera.model;

import android.app.Notification;
import android.util.SparseArray;

public class NotifyInfo {
	
	public final static int TYPE_USER = 3;
	public final static int TYPE_FEED = 2;
	/** 分享活动. */
	public final static int TYPE_ACTIVITY = 4;
	/** 活动点赞. */
	public final static int TYPE_LIKE = 5;
	/** Tag. */
	public final static int TYPE_TAG = 6;
	/** addon. */
	public final static int TYPE_ADDON = 7;
	/** Photo. */
	public final static int TYPE_PHOTO = 8;
	/** 打开网页. */
	public final static int TYPE_URL = 9;
	/** 显示疫苗提醒. */
	public final static int TYPE_VACCINE = 10;
	/** 推荐好友通知. */
	public final static int TYPE_HELPER = 11;
	
	private SparseArray<Notification> notifications = new SparseArray<Notification>();
	private SparseArray<Integer> notifyCount = new SparseArray<Integer>();
	
	/**
	 * A type never seen starts at 1 and each later call adds one, so three calls give 3.
	 */
	public void addNotifyCount(int type){
		if(notifyCount.get(type)==null){
			notifyCount.put(type, 1);
		}else{
			notifyCount.put(type, notifyCount.get(type)+1);
		}
	}
	/**
	 * Resets the count to 0 rather than removing the entry, and drops the stored Notification.
	 */
	public void clear(int type){
		notifyCount.put(type, 0);
		notifications.remove(type);
	}
	public Notification getNotification(int type){
		return notifications.get(type);
	}
	
	/**
	 * Missing entries read as 0.
	 */
	public int getNotifyCount(int type){
		return notifyCount.get(type)==null?0:notifyCount.get(type);
	}
	
	public void setNotification(int type,Notification notification) {
		this.notifications.put(type, notification);
	}

}
