/*
 * Refreshes the uploading screen's list from FeedUploader's current items each time the upload
 * broadcast arrives; other actions are ignored.
 */
package com.lannera.app.baby.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannera.service.FeedUploader;

class UploadReceiver extends BroadcastReceiver {

	final UploadingActivity activity;
	
	UploadReceiver(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is matched against this literal string, so the sender must use exactly the
		// same spelling.
		if (intent.getAction().equals("BRAODCAST_UPLOAD")) {
			activity.uploadAdapter.setItems(FeedUploader.getInst().getUploadItems());
			activity.uploadAdapter.notifyDataSetChanged();
		}
	}
}
