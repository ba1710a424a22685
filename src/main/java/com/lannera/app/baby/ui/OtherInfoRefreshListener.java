/*
 * Pulling in either direction requests the same refresh of ten feed items for the shown baby, with
 * results going to the activity's handler.
 */
package com.lannera.app.baby.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lannera.addon.data.FeedManager;

class OtherInfoRefreshListener implements OnRefreshListener2<ListView> {

	final OtherInfoActivity activity;

	OtherInfoRefreshListener(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag values differ from GrowHistoryLoadTask's call, which passes true, false. Their
		// meaning lives in FeedManager.
		FeedManager.getInst().updateFeedList(activity.baby, 10, false, true, activity.handler);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up does not page further. It repeats exactly the pull-down request.
		FeedManager.getInst().updateFeedList(activity.baby, 10, false, true, activity.handler);
	}
}
