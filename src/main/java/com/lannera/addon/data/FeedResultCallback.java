/*
 * Handles a feed page result by merging it into FeedManager's per-baby cached list. It then
 * broadcasts the baby id under an action chosen by whether the own or the other view asked. On
 * failure it sends the same action with a fail flag and leaves the cache as it was.
 */
package com.lannera.addon.data;

import android.content.Intent;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.App;
import com.lannera.app.ResultCallback;

import java.util.List;

class FeedResultCallback implements ResultCallback<List<FeedTimeLineItem>> {
	final FeedManager feedManager;
	private final boolean refresh;
	private final BabyItem baby;
	private final int pageSize;
	private final boolean other;
	
	@Override
	public void onFail() {
		Intent i = null;
		if(other) {
			i = new Intent("BRAODCAST_OTHER_BABY_FEED");
		}else {
			i = new Intent("BRAODCAST_MY_BABY_FEED");
		}
		i.putExtra("BRAODCAST_BABY_ID", baby.getId());
		i.putExtra("PARAM_RESULT_FAIL", true);
		App.getApp().sendBroadcast(i);
	}
	
	@Override
	public void onSuccess(List<FeedTimeLineItem> result) {
		// In paging mode, a result shorter than pageSize marks the last page; for example, 7 items
		// for pageSize 10. The birth-day item is added only when the cached list is non-empty.
		if(!refresh) {
			if(result.size()>0) {
				feedManager.getFeedItems(baby).addAll(result);
			}
			// last page reached: append the birth-day item unless it is already there
			if(result.size()<pageSize && feedManager.getFeedItems(baby).size()>0 && !(feedManager.getFeedItems(baby).get(feedManager.getFeedItems(baby).size()-1).getLocalType() == 9 && feedManager.getFeedItems(baby).get(feedManager.getFeedItems(baby).size()-1).getSpecialDateType() == 2)) {
				FeedTimeLineItem specialDayItem = new FeedTimeLineItem(baby.getBirthday(), 9);
				specialDayItem.setSpecialDateType(2);
				feedManager.getFeedItems(baby).add(specialDayItem);
			}
		}else {
			// A refresh replaces the whole cached list with the new page and adds no birth-day
			// item.
			feedManager.getFeedItems(baby).clear();
			feedManager.getFeedItems(baby).addAll(result);
		}
		Intent i = null;
		if(other) {
			i = new Intent("BRAODCAST_OTHER_BABY_FEED");
		}else {
			i = new Intent("BRAODCAST_MY_BABY_FEED");
		}
		i.putExtra("BRAODCAST_BABY_ID", baby.getId());
		App.getApp().sendBroadcast(i);
	}

	FeedResultCallback(FeedManager manager, boolean refresh, BabyItem baby,
			int pageSize, boolean other) {
		feedManager = manager;
		this.refresh = refresh;
		this.baby = baby;
		this.pageSize = pageSize;
		this.other = other;
	}
}
