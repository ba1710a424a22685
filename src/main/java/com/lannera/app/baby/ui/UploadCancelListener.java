/*
 * When the upload progress dialog is cancelled, cancels the given AddBabyTask and re-enables the
 * submit button so the form can be sent again.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

import com.lannera.app.R;

class UploadCancelListener implements DialogInterface.OnCancelListener {
	final AddBabySubmitClickListener activity;
	
	private final AddBabyTask task;
	UploadCancelListener(AddBabySubmitClickListener activity, AddBabyTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(false);
		activity.activity.findViewById(R.id.submit).setEnabled(true);
	}

}
