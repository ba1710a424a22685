/*
 * Click listener tied to ActivityCamera; its onClick runs no code.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	CameraClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
