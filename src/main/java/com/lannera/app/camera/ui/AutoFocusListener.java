/*
 * Autofocus callback that calls the camera activity's autoFocus only when the camera reports
 * success, so a failed focus triggers nothing.
 */
package com.lannera.app.camera.ui;

import android.hardware.Camera;

/**
 * 自动对焦
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
	final AutoFocusThread owner;

	AutoFocusListener(AutoFocusThread autoFocusThread) {
		this.owner = autoFocusThread;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success)
			this.owner.activity.autoFocus();
	}
}
