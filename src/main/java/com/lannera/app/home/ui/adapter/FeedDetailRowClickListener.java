/*
 * Handles a click on one feed row by opening the feed viewer on the adapter's list, starting at
 * that row's position.
 */
package com.lannera.app.home.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.feed.FeedNavigator;

import java.util.ArrayList;

class FeedDetailRowClickListener implements View.OnClickListener {
	int position;
	final FeedDetailAdapter adapter;
	
	FeedDetailRowClickListener(FeedDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the adapter to be built with an Activity context; the copied list
		// means later changes to the adapter's list object do not alter what the viewer received.
		FeedNavigator.getInst().showFeeds((Activity) adapter.context, new ArrayList<FeedItemDetail>(adapter.feeds), position);
	}
    
}
