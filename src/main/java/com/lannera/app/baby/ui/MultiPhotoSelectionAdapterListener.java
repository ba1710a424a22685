/*
 * Keeps the activity's selected-photo map in step with picks from the album fragments and
 * refreshes the count label after each change.
 */
package com.lannera.app.baby.ui;

import com.lannera.api.vo.FeedItem;
import com.lannera.app.baby.adapter.ImageSelectionListener;

class MultiPhotoSelectionAdapterListener implements ImageSelectionListener {

	final MultiPhotoActivity activity;

	MultiPhotoSelectionAdapterListener(MultiPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void addImage(FeedItem feedItem) {
		// The map is keyed by local image, so picking the same image twice replaces the entry and
		// the count stays the same.
		activity.feedItems.put(feedItem.getLocalImage(), feedItem);
		activity.countText.setText("已经选中" + activity.feedItems.size() + "张");
	}

	@Override
	public void removeImage(FeedItem feedItem) {
		activity.feedItems.remove(feedItem.getLocalImage());
		activity.countText.setText("已经选中" + activity.feedItems.size() + "张");
	}
}
