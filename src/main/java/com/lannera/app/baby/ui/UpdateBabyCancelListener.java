/*
 * When the saving dialog is cancelled, cancels the activity's saveTask if it exists and is not
 * already cancelled. With cancel(false), AsyncTask skips onPostExecute.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class UpdateBabyCancelListener implements DialogInterface.OnCancelListener{
	
	final UpdateBabyTask task;
	
	UpdateBabyCancelListener(UpdateBabyTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.task.activity.saveTask != null && !this.task.activity.saveTask.isCancelled()) {
			this.task.activity.saveTask.cancel(false);
		}
	}

}
