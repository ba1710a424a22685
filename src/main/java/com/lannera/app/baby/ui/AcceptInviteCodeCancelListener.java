/*
 * Cancels the owning AcceptInviteCodeTask when its progress dialog is cancelled, without
 * interrupting a request already running.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class AcceptInviteCodeCancelListener implements DialogInterface.OnCancelListener {
	
	final AcceptInviteCodeTask task;
	
	AcceptInviteCodeCancelListener(AcceptInviteCodeTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(false);
	}

}
