/*
 * Waits 100 ms off the UI thread, then starts autofocus on the camera screen's camera if one is
 * open; an interrupted sleep is only logged.
 */
package com.lannera.app.camera.ui;

class AutoFocusThread extends Thread {

	final ActivityCamera activity;

	AutoFocusThread(final ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (activity.camera != null) {
			activity.camera.autoFocus(new AutoFocusListener(this));
		}
	}
}
