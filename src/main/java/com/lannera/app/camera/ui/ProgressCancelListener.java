/*
 * Cancelling the progress dialog of AddonDetailLoadTask finishes AddonDetailActivity.
 */
package com.lannera.app.camera.ui;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final AddonDetailLoadTask task;

	ProgressCancelListener(AddonDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.finish();
	}
}
