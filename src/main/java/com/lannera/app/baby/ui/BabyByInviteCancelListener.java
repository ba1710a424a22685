/*
 * Cancels the owning BabyByInviteTask when its progress dialog is cancelled, leaving any running
 * request uninterrupted.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class BabyByInviteCancelListener implements DialogInterface.OnCancelListener {
	
	final BabyByInviteTask task;
	
	BabyByInviteCancelListener(BabyByInviteTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(false);
	}

}
