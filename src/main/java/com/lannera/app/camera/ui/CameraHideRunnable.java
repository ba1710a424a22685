/*
 * Runnable that calls ActivityCamera.hideControls when run, for example when posted to a handler.
 */
package com.lannera.app.camera.ui;

class CameraHideRunnable implements java.lang.Runnable {
	final ActivityCamera activity;

	CameraHideRunnable(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideControls();
	}
}
