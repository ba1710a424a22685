/*
 * Cancels the person-edit screen's updateTask, if present and not already cancelled, when its
 * progress dialog is cancelled. The held task is used only to reach the activity.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class UpdatePersonCancelListener implements DialogInterface.OnCancelListener{
	
	final UpdatePersonTask task;
	
	UpdatePersonCancelListener(UpdatePersonTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.task.activity.updateTask != null
				&& !this.task.activity.updateTask.isCancelled()) {
			this.task.activity.updateTask.cancel(false);
		}
	}

}
