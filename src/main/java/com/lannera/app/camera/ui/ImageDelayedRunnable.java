/*
 * Delayed step of ImageLoadCallback: when run, it calls applyActivityAddon on the activity that
 * loaded the image.
 */
package com.lannera.app.camera.ui;

class ImageDelayedRunnable implements java.lang.Runnable {
	final ImageLoadCallback callback;

	ImageDelayedRunnable(ImageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.applyActivityAddon();
	}
}
