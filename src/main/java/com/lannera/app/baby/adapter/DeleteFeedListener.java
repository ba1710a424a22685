/*
 * Removes one upload entry from the adapter's list when the user confirms a dialog. It cancels
 * that entry's feeds in the shared FeedUploader, refreshes the list, and broadcasts
 * "BRAODCAST_UPLOAD" so listeners can update.
 */
package com.lannera.app.baby.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.lannera.app.App;
import com.lannera.service.FeedUploader;

class DeleteFeedListener implements DialogInterface.OnClickListener {
	
	final UploadCancelListener cancelListener;
  final private int position;
	
	DeleteFeedListener(UploadCancelListener cancelListener, int position) {
		this.cancelListener = cancelListener;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position is the one captured when the dialog was built, so the list must not have
		// shifted since then. The removed item itself is handed to removeFeeds.
		FeedUploader.getInst().removeFeeds(cancelListener.adapter.items.remove(position));
		cancelListener.adapter.notifyDataSetChanged();
		Intent it = new Intent("BRAODCAST_UPLOAD");
		App.getAppInstance().sendBroadcast(it);
	}
}
