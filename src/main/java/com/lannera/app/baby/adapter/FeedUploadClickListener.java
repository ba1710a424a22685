/*
 * Retries uploading a batch when its row is tapped, acting only for statuses 3 and 4.
 */
package com.lannera.app.baby.adapter;

import android.view.View;

import com.lannera.service.FeedUploader;
import com.lannera.service.UploadBatch;

/**
* 上传失败项的重传监听器
*/
class FeedUploadClickListener implements View.OnClickListener {
	
	final UploadAdapter adapter;
	private final UploadBatch feedItem;
	
	FeedUploadClickListener(UploadAdapter adapter, UploadBatch item) {
		this.adapter = adapter;
		this.feedItem = item;
	}
	
	@Override
	public void onClick(View v) {
		int status = feedItem.getStatus();
		switch (status) {
		case 3:
			FeedUploader.getInst().uploadFeeds(feedItem.getFeeds());
			break;
		case 4:
			// If uploadFeeds returns false for status 4, the batch becomes status 3 and the list
			// is redrawn.
			if(!FeedUploader.getInst().uploadFeeds(feedItem.getFeeds())){
				feedItem.setStatus(3);
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
}
