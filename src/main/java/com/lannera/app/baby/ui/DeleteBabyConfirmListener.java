/*
 * Confirm handler for the delete warning: starts a DeleteBabyTask on the edit-baby activity,
 * reached through the sheet listener chain. The which argument is ignored, so any button wired
 * here deletes.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

class DeleteBabyConfirmListener implements DialogInterface.OnClickListener{

	final DeleteBabyClickListener parentListener;
	
	DeleteBabyConfirmListener(DeleteBabyClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeleteBabyTask deleteBabyTask = new DeleteBabyTask(parentListener.panel.activity);
		deleteBabyTask.execute();
	}

}
