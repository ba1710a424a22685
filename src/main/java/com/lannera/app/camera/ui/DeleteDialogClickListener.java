/*
 * On confirming the delete dialog, starts a background thread that removes the photo files, then
 * finishes the submit screen without waiting for the deletion.
 */
package com.lannera.app.camera.ui;

import android.content.DialogInterface;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {

	final PhotoSubmitActivity activity;

	DeleteDialogClickListener(final PhotoSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		try {
			new DeleteImageThread(this).start();
		} catch (Exception e) {
			;
		}
		activity.finish();
	}
}
