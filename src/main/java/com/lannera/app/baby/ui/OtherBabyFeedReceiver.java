/*
 * Handles the other-baby feed broadcast. When it reports success for the baby shown in
 * OtherInfoActivity, the feeds are read from FeedManager, processed for another user's view and
 * pushed into the feed adapter. Any broadcast with this action ends the pull-to-refresh, even for
 * another baby or a failure.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.FeedTimeLineItem;

import java.util.List;

class OtherBabyFeedReceiver extends BroadcastReceiver {

	final OtherInfoActivity activity;

	OtherBabyFeedReceiver(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		String action = data.getAction();
		if (action.equals("BRAODCAST_OTHER_BABY_FEED")) {
			// A missing id reads as 0, and a missing fail flag counts as success.
			long id = data.getLongExtra("BRAODCAST_BABY_ID", 0);
			boolean success = !data.getBooleanExtra("PARAM_RESULT_FAIL", false);
			if (success && activity.baby.getId() == id) {
				List<FeedTimeLineItem> items = FeedManager.getInst().getFeedItems(activity.baby);
				items = FeedManager.getInst().processFeeds4Other(activity.baby, items);
				activity.feedAdapter.updateFeeds(activity.baby, items);
				activity.feedAdapter.notifyDataSetChanged();
			}
			activity.feedList.onRefreshComplete();
		}
	}
}
