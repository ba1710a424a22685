/*
 * Handles taps on photo grid cells: in edit mode a tap adds or removes that feed from the
 * selection, otherwise it opens the feed viewer at that position.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.api.vo.FeedItemDetail;
import com.lannera.app.feed.FeedNavigator;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoDetailActivity activity;
	
	PhotoItemClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.isEditing()) {
			if (activity.feedSelected.contains(activity.feeds.get(position))) {
				activity.feedSelected.remove(activity.feeds.get(position));
			} else {
				activity.feedSelected.add(activity.feeds.get(position));
			}
			activity.photoAdapter.notifyDataSetChanged();
		} else {
			// Passes a copy of the feeds, so later paging or deletes on this screen don't change
			// the viewer's list.
			FeedNavigator.getInst().showFeeds(activity, new ArrayList<FeedItemDetail>(activity.feeds), position);
		}
	}
}
