package com.lannera.app.camera.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	FinishClickListener(ActivityCamera paramActivityCamera) {
		this.activity = paramActivityCamera;
	}

	public void onClick(View paramView) {
		// Closes the camera screen, and the surface teardown then releases the camera.
		this.activity.finish();
	}
}
