/*
 * Tapping the attached view asks the photo-submit screen to confirm discarding the current edit.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final PhotoSubmitActivity activity;

	SubmitClickListener(final PhotoSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.confirmDiscardEdit();
	}
}
