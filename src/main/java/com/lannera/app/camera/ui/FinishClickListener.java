/*
 * Click handler that closes the camera activity by calling finish on it.
 */
package com.lannera.app.camera.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ActivityCamera activity;

	FinishClickListener(ActivityCamera activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
