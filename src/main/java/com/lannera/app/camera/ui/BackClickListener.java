/*
 * Click handler that closes the crop activity by calling finish on it.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivityCropPhoto activity;

	BackClickListener(ActivityCropPhoto activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
