/*
 * Closes the camera flow through the shared camera manager when the photo-save screen's close view
 * is tapped.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.app.camera.CameraManager;

class CloseClickListener implements View.OnClickListener {

	final PhotoSaveActivity activity;

	CloseClickListener(final PhotoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		CameraManager.getInst().close();
	}
}
