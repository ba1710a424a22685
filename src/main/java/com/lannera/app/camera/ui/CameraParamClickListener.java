package com.lannera.app.camera.ui;

import android.view.View;

class CameraParamClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	CameraParamClickListener(ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	/**
	 * Passes whichever camera the activity holds at the moment of the tap.
	 */
	public void onClick(View paramView) {
		this.activity.showParams(this.activity.camera);
	}
}
