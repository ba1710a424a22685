package com.lannera.app.discovery.adapter;

import android.view.View;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.feed.FeedNavigator;

import java.util.ArrayList;

/**
 * Opens the feed viewer at the feed whose index the clicked view's tag holds.
 */
class FeedClickListener implements View.OnClickListener {
	final FeedAdapter adapter;

	FeedClickListener(FeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The list is copied, so a later setFeeds does not change what the viewer receives.
		FeedNavigator.getInst().showFeeds(adapter.context,
				new ArrayList<FeedItemDetail>(adapter.feeds), (Integer) v.getTag());
	}
}
