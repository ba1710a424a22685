/*
 * Switches one upload entry between held and uploading when its thumbnail is tapped. The
 * thumbnail's selected state records which mode the entry is in, and each tap broadcasts
 * "BRAODCAST_UPLOAD".
 */
package com.lannera.app.baby.adapter;

import android.content.Intent;
import android.view.View;

import com.lannera.app.App;
import com.lannera.service.FeedUploader;

class UploadToggleListener implements View.OnClickListener {
	
	final UploadAdapter adapter;
  final private FeedViewHolder holder;
  final private int position;
  
	
	UploadToggleListener(UploadAdapter adapter, FeedViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The state is flipped first and then read back, so the branch acts on the new state:
		// selected means put on hold, unselected means upload again.
		holder.thumbView.setSelected(!holder.thumbView.isSelected());
		if(holder.thumbView.isSelected()) {
			FeedUploader.getInst().holdUploading(adapter.items.get(position));
		}else {
			FeedUploader.getInst().uploadFeeds(adapter.items.get(position).getFeeds());
		}
		Intent it = new Intent("BRAODCAST_UPLOAD");
		App.getAppInstance().sendBroadcast(it);
	}
}
