/*
 * Click handler that opens sharing for the feed at the activity's current index, passing that
 * feed's share data and image URL to ShareUtils.openShare.
 */
package com.lannera.app.feed.ui;

import android.view.View;

import com.lannera.common.util.ShareUtils;

class ShareClickListener implements View.OnClickListener {
	final FeedListActivity activity;

	ShareClickListener(FeedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when the list is null, when the index is past the end (size 3, index 3),
		// or when the entry has no feed.
		if(activity.feeds!=null && activity.feeds.size()>activity.index &&
				activity.feeds.get(activity.index).getFeed()!=null) {
			ShareUtils.openShare(activity,activity.feeds.get(activity.index).getFeed().getShare(),activity.feeds.get(activity.index).getFeed().getImageUrl());
		}
	}
}
