/*
 * When the follow progress dialog is cancelled, cancels the activity's running task without
 * interrupting its thread, so AsyncTask calls onCancelled instead of onPostExecute.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class FollowToggleCancelListener implements OnCancelListener {

	final FollowToggleTask task;

	FollowToggleCancelListener(FollowToggleTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (task.activity.feedLoadTask != null) {
			task.activity.feedLoadTask.cancel(false);
		}
	}
}
