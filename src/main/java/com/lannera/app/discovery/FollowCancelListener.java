package com.lannera.app.discovery;

import android.content.DialogInterface;

/**
 * Cancels the adapter's follow task when the progress dialog is cancelled.
 */
class FollowCancelListener implements DialogInterface.OnCancelListener {

	final FollowTask task;
	
	FollowCancelListener(FollowTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels the adapter's latest follow task; false lets a running request finish without
		// being interrupted.
		if (task.adapter.followTask != null)
			task.adapter.followTask.cancel(false);
	}

	
	
}
