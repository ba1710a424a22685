/*
 * Closes YaoqingActivity when the user confirms the alert shown after fetching an invite code
 * fails.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class InviteCodeErrorClickListener implements DialogInterface.OnClickListener {
	final InviteCodeTask task;
	
	InviteCodeErrorClickListener(InviteCodeTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}

}
