/*
 * Restarts the upload of one adapter entry's feeds when the user confirms a dialog, then
 * broadcasts "BRAODCAST_UPLOAD". It reads the entry through the adapter held by the shared
 * UploadCancelListener.
 */
package com.lannera.app.baby.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.lannera.app.App;
import com.lannera.service.FeedUploader;

class UploadFeedListener implements DialogInterface.OnClickListener {
	
	final UploadCancelListener cancelListener;
  final private FeedViewHolder holder;
  final private int position;
	
	UploadFeedListener(UploadCancelListener cancelListener, FeedViewHolder holder, int position) {
		this.cancelListener = cancelListener;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The thumbnail's selected state is the "held" flag that UploadToggleListener flips, so
		// clearing it keeps the icon in step with the resumed upload.
		holder.thumbView.setSelected(false);
		FeedUploader.getInst().uploadFeeds(cancelListener.adapter.items.get(position).getFeeds());
		Intent it = new Intent("BRAODCAST_UPLOAD");
		App.getAppInstance().sendBroadcast(it);
	}
}
